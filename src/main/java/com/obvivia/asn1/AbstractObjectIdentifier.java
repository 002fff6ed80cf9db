package com.obvivia.asn1;

import java.util.Arrays;

/**
 * Base of OBJECT IDENTIFIER and RELATIVE-OID values, held as their contents octets (X.690).
 */
public abstract class AbstractObjectIdentifier extends AbstractData {

    protected byte[] mValue;

    public AbstractObjectIdentifier() {
    }

    public AbstractObjectIdentifier(byte[] value) {
        mValue = value;
    }

    public byte[] byteArrayValue() {
        return mValue;
    }

    public void setValue(byte[] value) {
        mValue = value;
    }

    public boolean abstractEqualTo(AbstractData other) {
        return (other instanceof AbstractObjectIdentifier)
            && isRelative() == ((AbstractObjectIdentifier)other).isRelative()
            && Arrays.equals(mValue, ((AbstractObjectIdentifier)other).mValue);
    }

    /**
     * Whether this is a RELATIVE-OID (its first node holds one arc, not two).
     */
    protected abstract boolean isRelative();

    /**
     * Equal to any object identifier of the same value, whatever type it was declared as (an OID
     * constant equals a decoded ContentType or AttributeType with the same arcs).
     */
    public boolean equals(Object other) {
        return (other instanceof AbstractObjectIdentifier) && abstractEqualTo((AbstractData)other);
    }

    public int hashCode() {
        return Arrays.hashCode(mValue);
    }

    public Object clone() {
        AbstractObjectIdentifier copy = (AbstractObjectIdentifier)super.clone();
        if (mValue != null)
            copy.mValue = mValue.clone();
        return copy;
    }
}
