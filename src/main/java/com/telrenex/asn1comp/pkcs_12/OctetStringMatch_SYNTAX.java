package com.telrenex.asn1comp.pkcs_12;

import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;

/**
 * This is a plain OCTET STRING type. Its metadata carries universal tag 4 and the builtin OCTET
 * STRING name, with no added constraint.
 */
public class OctetStringMatch_SYNTAX extends com.obvivia.asn1.OctetString {
    /**
     * Creates an uninitialized object of this class.
     */
    public OctetStringMatch_SYNTAX()
    {
        super();
    }

    /**
     * Creates an initialized object of this class.
     *
     * @param value
     */
    public OctetStringMatch_SYNTAX(byte[] value)
    {
        // The byte array is passed unchanged to the OctetString constructor.
        super(value);
    }

    /** Returns a TypeInfo object describing this data type. */
    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    /** Return metadata about this object */
    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    public static final VectorInfo c_typeinfo = new com.obvivia.metadata.VectorInfo(new com.obvivia.metadata.Tags(new short[] { 4 }, new com.obvivia.metadata.XTags((short)0, null, "OCTET_STRING", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_12", "OctetStringMatch_SYNTAX"), new com.obvivia.metadata.QName("builtin", "OCTET STRING"), (short)18, null, null);
}
