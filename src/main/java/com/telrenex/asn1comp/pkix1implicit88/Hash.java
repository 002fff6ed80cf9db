/*
 * Represents the Hash type as an OCTET STRING; the byte-array constructor hands its value straight
 * to the base class, and c_typeinfo gives its metadata.
 */
package com.telrenex.asn1comp.pkix1implicit88;

public class Hash extends com.obvivia.asn1.OctetString {
    public Hash() { }
    
    public Hash(byte[] value) {
        super(value);
    }
    
    /**
     *  Gets the metadata information for this type.
     */
    
    public com.obvivia.metadata.TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
    
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
    
    public static final com.obvivia.metadata.VectorInfo c_typeinfo;

    static {
        // Tag 4 is the universal OCTET STRING tag; the two trailing nulls fill the places where
        // other types here pass a constraint and bounds.
        c_typeinfo = new com.obvivia.metadata.VectorInfo(
                new com.obvivia.metadata.Tags(new short[]{4}, new com.obvivia.metadata.XTags(0, null, "Hash", null)),
                new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88", "Hash"),
                new com.obvivia.metadata.QName("PKIX1Implicit88", "Hash"), 18,
                null,
                null
            );
    }
}
