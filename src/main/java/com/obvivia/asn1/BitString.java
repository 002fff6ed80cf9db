/*
 * Packs bits into octets and keeps a separate bit count, so the array may hold more bits than the
 * count. Reads check the count, setBit grows both the array and the count through ensureLength,
 * and equality and hashing look only at the counted bits.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.BitStringInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;

/**
 * A BIT STRING value: the bits, first bit in the high bit of the first octet, and how many bits
 * there are. Bits past the end read as 0; setting one grows the string.
 */
public class BitString extends AbstractBinary {

    public static final BitStringInfo c_typeinfo = new BitStringInfo(
        new Tags(new short[] {3}),
        new QName("com.obvivia.asn1", "BitString"),
        new QName("builtin", "BIT STRING"),
        0, null, null, null);

    /**
     * Number of valid bits; it is at most eight times the octet count, which setValue checks.
     */
    protected int mLength;

    public BitString() {
        mValue = new byte[0];
    }

    /**
     * All bits of <code>value</code>.
     */
    public BitString(byte[] value) {
        setValue(value);
    }

    /**
     * The first <code>length</code> bits of <code>value</code>.
     */
    public BitString(byte[] value, int length) {
        setValue(value, length);
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    public void setValue(byte[] value) {
        setValue(value, value == null ? 0 : value.length * 8);
    }

    public void setValue(byte[] value, int length) {
        // Refuses a length beyond the octets, for example 17 bits over 2 octets; with a null array
        // the length is ignored and set to 0.
        if (value != null && (length < 0 || length > value.length * 8))
            throw new IllegalArgumentException("length " + length + " for " + value.length + " octets");
        mValue = value;
        mLength = value == null ? 0 : length;
    }

    /**
     * The number of bits.
     */
    public int getSize() {
        return mLength;
    }

    public boolean getBit(int index) {
        if (index < 0 || index >= mLength)
            return false;
        // index >> 3 picks the octet and 0x80 >> (index & 7) picks the bit inside it, high bit
        // first: index 10 reads octet 1 with mask 0x20.
        return (mValue[index >> 3] & (0x80 >> (index & 7))) != 0;
    }

    public void setBit(int index) {
        ensureLength(index + 1);
        mValue[index >> 3] |= (byte)(0x80 >> (index & 7));
    }

    public void clearBit(int index) {
        if (index < mLength)
            mValue[index >> 3] &= (byte)~(0x80 >> (index & 7));
    }

    private void ensureLength(int length) {
        if (length <= mLength)
            return;
        // Rounds up to whole octets: 9 bits need 2.
        int octets = (length + 7) >> 3;
        if (mValue == null || mValue.length < octets) {
            byte[] v = new byte[octets];
            if (mValue != null)
                System.arraycopy(mValue, 0, v, 0, mValue.length);
            mValue = v;
        }
        // Zeroes the bits between the old and the new count, since the array may still hold 1s
        // there: after setValue({(byte)0xFF}, 3), setBit(5) must leave bits 3 and 4 at 0.
        for (int i = mLength; i < length; i++)
            mValue[i >> 3] &= (byte)~(0x80 >> (i & 7));
        mLength = length;
    }

    /**
     * The number of bits up to and including the last 1 bit (trailing 0 bits dropped).
     */
    public int getSignificantBits() {
        int n = mLength;
        // Walks back from the end past 0 bits: for 10100000 with 8 bits it stops at 3.
        while (n > 0 && !getBit(n - 1))
            n--;
        return n;
    }

    /**
     * The octets in hexadecimal, e.g. "0A1B".
     */
    public String toHexString() {
        StringBuffer sb = new StringBuffer();
        // Covers every octet that holds a counted bit: 12 bits give 2 octets, so 4 hex digits.
        int octets = (mLength + 7) >> 3;
        for (int i = 0; i < octets; i++) {
            sb.append(Character.toUpperCase(Character.forDigit((mValue[i] >> 4) & 0xF, 16)));
            sb.append(Character.toUpperCase(Character.forDigit(mValue[i] & 0xF, 16)));
        }
        return sb.toString();
    }

    public boolean equalTo(BitString other) {
        if (other == null || mLength != other.mLength)
            return false;
        for (int i = 0; i < mLength; i++) {
            if (getBit(i) != other.getBit(i))
                return false;
        }
        return true;
    }

    public boolean abstractEqualTo(AbstractData other) {
        return (other instanceof BitString) && equalTo((BitString)other);
    }

    public int hashCode() {
        // Built only from counted bits, so two values that are equal under equalTo hash alike,
        // whatever their spare bits hold.
        return getSignificantBits() * 31 + mLength;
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
