/*
 * Pairs a name with raw image bytes. The constructor stores the caller's array reference as it is,
 * so later changes to that array show through the getter.
 */
package com.lorronix.myanmarconsumersunion.model;

public class UploadImage {

    private String name;

    private byte[] imgByteArray;

    public UploadImage(final String name, final byte[] imageBytes) {
        this.name = name;
        this.imgByteArray = imageBytes;
    }

    public String getName() {
        return name;
    }

    public byte[] getImgByteArray() {
        return imgByteArray;
    }
}
