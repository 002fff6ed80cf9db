package com.obvivia.asn1;

import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TimeInfo;
import com.obvivia.metadata.TypeInfo;

/**
 * An ASN.1 type that can represent a time and is encoded as a 
 * character string.
 */
public class ISO8601String extends AbstractString16 {
    
    /**
     * Uses universal tag 14 (TIME) with no constraint settings or PER time data, unlike the
     * field-based ISO8601 types. The value stays a character string and is not split into fields.
     */
    public static final TimeInfo c_typeinfo = new TimeInfo(
            new Tags(new short[]{(short)14}), 
            new QName("com.obvivia.asn1", "ISO8601String"),
            new QName("builtin", "TIME"), (short)0, 
            null, null, null);
    
////////////////////////////////////////
// Constructors
    
    /**
     * Create an empty time.  The user must set the value using
     * one of the setValue() methods.
     */
    public ISO8601String() {
        super();
    }
    
    /**
     * Construct the string from a Java chars.
     */
    public ISO8601String(String value) {
        super();
        // super.setValue calls the AbstractString16 version directly, so a subclass override of
        // setValue does not run during construction.
        super.setValue(value);
    }
    
    /**
     * Construct the string from char[].
     */
    public ISO8601String(char[] value) {
        super();
        super.setValue(value);
    }
    
    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
    
    public final TypeInfo getBuiltinTypeInfo() {
        return c_typeinfo;
    }
    
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
    
    
    public final Object selectPrimitive(AbstractDataVisitor visitor) {
        return visitor.getPrimitive(this);
    }
    
}
