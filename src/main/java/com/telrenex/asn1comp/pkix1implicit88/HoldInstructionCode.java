/*
 * Represents HoldInstructionCode as an OBJECT IDENTIFIER that can be built from a string or from
 * bytes, and marks it as a PDU so it can be encoded and decoded on its own. All instances share
 * the static c_typeinfo.
 */
package com.telrenex.asn1comp.pkix1implicit88;

public class HoldInstructionCode extends com.obvivia.asn1.ObjectIdentifier {
    public HoldInstructionCode() { }
    
    /**
     * Parsing is done by the base class, which may throw BadObjectIdentifierException for a string
     * it cannot accept.
     */
    public HoldInstructionCode(java.lang.String value) throws com.obvivia.asn1.BadObjectIdentifierException {
        super(value);
    }
    
    public HoldInstructionCode(byte[] value) {
        super(value);
    }
    
    /**
     * Indicates whether this is a PDU type (and thus can be encoded/decoded directly).
     */
    
    public boolean isPDU() {
        return true;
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
        // Tag 6 is the universal OBJECT IDENTIFIER tag; no constraint or bounds are given.
        c_typeinfo = new com.obvivia.metadata.VectorInfo(
                new com.obvivia.metadata.Tags(new short[]{6}, new com.obvivia.metadata.XTags(0, null, "HoldInstructionCode", null)),
                new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88", "HoldInstructionCode"),
                new com.obvivia.metadata.QName("PKIX1Implicit88", "HoldInstructionCode"), 18,
                null,
                null
            );
    }
}
