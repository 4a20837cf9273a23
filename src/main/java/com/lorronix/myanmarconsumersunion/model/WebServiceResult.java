package com.lorronix.myanmarconsumersunion.model;

import com.lorronix.myanmarconsumersunion.model.enums.BLCode;

/**
 * The envelope of every portal response: an error flag with its code and message, and the data.
 */
public class WebServiceResult<T> {

    private boolean error;
    /**
     * Gson maps the code by constant name, and a name it does not know becomes null.
     */
    private BLCode blCode;
    private String message;
    private T data;

    public boolean hasError() {
        return error;
    }

    public BLCode getBLCode() {
        return blCode;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
