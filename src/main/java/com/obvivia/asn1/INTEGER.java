package com.obvivia.asn1;

import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;

/**
 * Holds an ASN.1 INTEGER in one public long, so only 64-bit values fit; intValue() and
 * shortValue() keep only the low bits.
 */
public class INTEGER extends AbstractData
    implements Comparable<INTEGER> {
    
//////////////////////////////////////
// Variables
    
    public long mValue;
    public static final IntegerInfo c_typeinfo = new IntegerInfo(
        new Tags(
            new short[]{(short)2}),
        new QName("com.obvivia.asn1", "INTEGER"),
        new QName("builtin", "INTEGER"), (short)0, null, null, null);
    
    
    
//////////////////////////////////////
// Constructors
    
    public INTEGER() {
    }
    
    /**
     * Constructor with a pre-set value
     */
    public INTEGER(int value) {
        setValue(value);
    }

    /**
     * Constructor with a pre-set value
     */
    public INTEGER(long value) {
        setValue(value);
    }

    /**
     * Constructor with a pre-set value
     */
    public INTEGER(short value) {
        setValue(value);
    }
    
    
    
//////////////////////////////////////
// Class methods

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
    
    
    
//////////////////////////////////////
// Methods
    
    public final int abstractCompareTo(AbstractData data) {
        // Validate rhs
        if (this == data)
            return 0;
        // A null argument throws here, while abstractEqualTo(null) returns false. Any argument
        // that is not an INTEGER fails the cast with ClassCastException.
        if (data == null)
            throw new NullPointerException();
        // compare me to the value
        return this.compareTo((INTEGER)data);
    }
    
    public final boolean abstractEqualTo(AbstractData value) {
        return this.equalTo((INTEGER)value);
    }
    
    public final int compareTo(INTEGER value) {
        if (this == value)
            return 0;
        // Compares directly, because returning the difference could overflow, for example
        // Long.MIN_VALUE minus 1. A null argument throws NullPointerException here.
        if (mValue < value.mValue)
            return -1;
        else if (mValue > value.mValue)
            return 1;
        else
            return 0;
    }
    
    /**
     * Determine if this is equal to the given value.
     */
    public final boolean equalTo(INTEGER value) {
        if (this == value)
            return true;
        if (value == null)
            return false;
        return (mValue == value.mValue);
    }
    
    public final TypeInfo getBuiltinTypeInfo() {
        return c_typeinfo;
    }
    
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
    
    /** {@inheritDoc} */
    public int hashCode() {
        // Only the low 32 bits are kept, so 1L and 4294967297L share a hash code. Equal values
        // still always hash alike.
        return (int)mValue;
    }
    
    /**
     * Get the value as an <code>int</code>.
     */
    public final int intValue() {
        // Truncates to the low 32 bits, so 4294967297L gives 1.
        return (int)mValue;
    }
    
    /**
     * Get the value as a <code>long</code>.
     */
    public final long longValue() {
        return mValue;
    }
    
    public final Object selectPrimitive(AbstractDataVisitor visitor) {
        return visitor.getPrimitive(this);
    }
    
    /**
     * Set the value to the given integer.
     */
    public final void setValue(int value) {
        mValue = value;
    }

    /**
     * Set the value to the given integer.
     */
    public final void setValue(long value) {
        mValue = value;
    }

    /**
     * Set the value to the given integer.
     */
    public final void setValue(short value) {
        mValue = value;
    }

    /**
     * Get the value as a <code>short</code>.
     */
    public final short shortValue() {
        // Truncates to the low 16 bits, so 65537 gives 1.
        return (short)mValue;
    }
    
}
