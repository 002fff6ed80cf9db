/*
 * Holds a value's octets in mValue by reference: the constructor keeps the caller's array and
 * byteArrayValue returns that same array.
 */
package com.obvivia.asn1;

import java.util.Arrays;

/**
 * Base of the values held as octets (OCTET STRING, BIT STRING).
 */
public abstract class AbstractBinary extends AbstractData {

    protected byte[] mValue;

    public AbstractBinary() {
    }

    public AbstractBinary(byte[] value) {
        mValue = value;
    }

    public byte[] byteArrayValue() {
        return mValue;
    }

    public int hashCode() {
        return Arrays.hashCode(mValue);
    }

    /**
     * Copies the array so the clone's octets can change apart from the original's.
     */
    public Object clone() {
        AbstractBinary copy = (AbstractBinary)super.clone();
        if (mValue != null)
            copy.mValue = mValue.clone();
        return copy;
    }
}
