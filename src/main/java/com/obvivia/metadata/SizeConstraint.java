package com.obvivia.metadata;

import com.obvivia.asn1.AbstractContainer;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractString;
import com.obvivia.asn1.BitString;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.OctetString;

/**
 * A SIZE constraint: the size of a string (characters), OCTET STRING (octets), BIT STRING (bits)
 * or SEQUENCE OF / SET OF (elements) must satisfy the given range or single value.
 */
public class SizeConstraint extends Constraints {

    private final Constraints mSize;

    public SizeConstraint(ValueRangeConstraint size) {
        mSize = size;
    }

    public SizeConstraint(SingleValueConstraint size) {
        mSize = size;
    }

    public Constraints getSize() {
        return mSize;
    }

    /**
     * The size of a value, or -1 when it has none.
     */
    static long sizeOf(AbstractData value) {
        if (value instanceof AbstractString)
            return ((AbstractString)value).getSize();
        if (value instanceof OctetString)
            return ((OctetString)value).getSize();
        if (value instanceof BitString)
            return ((BitString)value).getSize();
        if (value instanceof AbstractContainer)
            return ((AbstractContainer)value).getSize();
        return -1;
    }

    public boolean isSatisfiedBy(AbstractData value) {
        long size = sizeOf(value);
        return size >= 0 && mSize.isSatisfiedBy(new INTEGER(size));
    }
}
