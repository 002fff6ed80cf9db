/*
 * Keeps the characters in one String, so sizes and indexes count UTF-16 units, and a character
 * outside the Basic Multilingual Plane counts as two.
 */
package com.obvivia.asn1;

/**
 * Base of the character strings whose characters fit in 16 bits.
 */
public abstract class AbstractString16 extends AbstractString {

    /**
     * Starts empty, so a new value has size 0; setValue may make it null, which getSize also reads
     * as 0.
     */
    protected String mValue = "";

    public AbstractString16() {
    }

    public void setValue(String value) {
        mValue = value;
    }

    public void setValue(char[] value) {
        mValue = value == null ? null : new String(value);
    }

    public String stringValue() {
        return mValue;
    }

    public char[] charArrayValue() {
        return mValue == null ? null : mValue.toCharArray();
    }

    public int getSize() {
        return mValue == null ? 0 : mValue.length();
    }

    public int getChar(int index) {
        return mValue.charAt(index);
    }
}
