/*
 * Keeps a BIT STRING as octets in ByteStorage plus a separate count of significant bits, so the
 * last octet can hold unused bits. Setting storage without a count assumes every bit of every
 * octet is used. Equality streams both storages octet by octet and ignores the unused low bits of
 * the last octet.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.BitStringInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;

import java.io.IOException;
import java.io.InputStream;

/**
 * A BIT STRING too large for memory: its octets in storage and the number of bits used.
 */
public class HugeBitString extends HugeBinaryString implements Sizeable {

    public static final BitStringInfo c_typeinfo = new BitStringInfo(
        new Tags(new short[] {3}),
        new QName("com.obvivia.asn1", "HugeBitString"),
        new QName("builtin", "BIT STRING"),
        0, null, null, null);

    public long mSignificantBits;

    public HugeBitString() {
    }

    public HugeBitString(ByteStorage value) {
        super(value);
        // Without a count, every octet counts in full: 3 octets of storage give 24 bits.
        mSignificantBits = value == null ? 0 : value.getSize() * 8;
    }

    public HugeBitString(ByteStorage value, int significantBits) {
        super(value);
        mSignificantBits = significantBits;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    public void setValue(ByteStorage value) {
        super.setValue(value);
        mSignificantBits = value == null ? 0 : value.getSize() * 8;
    }

    public void setValue(ByteStorage value, int significantBits) {
        // Writes the field directly, and sets the count to 0 when the storage is null, whatever
        // count was passed.
        mValue = value;
        mSignificantBits = value == null ? 0 : significantBits;
    }

    /**
     * The number of bits.
     */
    public int getSize() {
        return (int)mSignificantBits;
    }

    /**
     * Equal when the bit counts match and the stored octets are the same.
     */
    public boolean equalTo(HugeBitString other) {
        if (this == other)
            return true;
        if (other == null || mSignificantBits != other.mSignificantBits)
            return false;
        // Since the bit counts already match, two values with a null storage are equal only when
        // both storages are null.
        if (mValue == null || other.mValue == null)
            return mValue == other.mValue;
        InputStream a = null;
        InputStream b = null;
        try {
            a = mValue.getReader();
            b = other.mValue.getReader();
            // Rounds the bit count up to whole octets, so 10 bits means reading 2 octets.
            long octets = (mSignificantBits + 7) / 8;
            for (long i = 0; i < octets; i++) {
                int x = a.read();
                int y = b.read();
                if (i == octets - 1 && mSignificantBits % 8 != 0) {
                    // Keeps only the used high bits of the last octet. With 10 bits, 10 % 8 is 2,
                    // 0xFF00 >> 2 is 0x3FC0, and masking that with 0xFF gives 0xC0.
                    int mask = (0xFF00 >> (mSignificantBits % 8)) & 0xFF;
                    x &= mask;
                    y &= mask;
                }
                if (x != y)
                    return false;
            }
            return true;
        } catch (IOException e) {
            // A read failure makes the values unequal instead of raising an exception.
            return false;
        } finally {
            try {
                if (a != null)
                    a.close();
                if (b != null)
                    b.close();
            } catch (IOException ignore) {
            }
        }
    }

    public boolean abstractEqualTo(AbstractData other) {
        return (other instanceof HugeBitString) && equalTo((HugeBitString)other);
    }

    public TypeInfo getBuiltinTypeInfo() {
        return c_typeinfo;
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public Object selectPrimitive(AbstractDataVisitor visitor) {
        return visitor.getPrimitive(this);
    }
}
