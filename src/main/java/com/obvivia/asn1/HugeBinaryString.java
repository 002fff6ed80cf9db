package com.obvivia.asn1;

/**
 * Base of the binary values too large for memory: their octets are in a {@link ByteStorage}.
 */
public abstract class HugeBinaryString extends AbstractData {

    public ByteStorage mValue;

    public HugeBinaryString() {
    }

    public HugeBinaryString(ByteStorage value) {
        mValue = value;
    }

    public ByteStorage byteStorageValue() {
        return mValue;
    }

    public void setValue(ByteStorage value) {
        mValue = value;
    }

    public Object clone() {
        HugeBinaryString copy = (HugeBinaryString)super.clone();
        if (mValue != null)
            copy.mValue = (ByteStorage)mValue.copy();
        return copy;
    }

    public void delete() {
        if (mValue != null)
            mValue.deallocate();
        mValue = null;
    }
}
