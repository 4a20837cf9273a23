package com.lorronix.myanmarconsumersunion.model.enums;

/**
 * Business-logic codes a result can carry.
 */
public enum BLCode {
    /**
     * A code the response sends that is not named here reads as a null BLCode.
     */
    NO_INTERNET_CONNECTION_AVAILABLE
}
