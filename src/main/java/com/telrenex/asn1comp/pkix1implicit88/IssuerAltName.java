/*
 * Represents IssuerAltName as a GeneralNames list marked as a PDU, so it can be encoded and
 * decoded by itself. It keeps the list behaviour it inherits and supplies its own c_typeinfo,
 * which getTypeInfo and getStaticTypeInfo return in place of any description from GeneralNames.
 */
package com.telrenex.asn1comp.pkix1implicit88;

public class IssuerAltName extends com.telrenex.asn1comp.pkix1implicit88.GeneralNames {
		/**
     * Indicates whether this is a PDU type (and thus can be encoded/decoded directly).
     */
		
		public boolean isPDU() {
        return true;
    }
		
    public IssuerAltName() { }
    
    public IssuerAltName(GeneralName[] elems) {
        super(elems);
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
    
    public static final com.obvivia.metadata.ContainerInfo c_typeinfo;
    
    static {
    
        // Tag 16 is the universal SEQUENCE tag; the element type is GeneralName, and the size
        // constraint and Bounds describe at least one element with no upper limit.
        c_typeinfo = new com.obvivia.metadata.ContainerInfo(
                new com.obvivia.metadata.Tags(new short[]{16}, new com.obvivia.metadata.XTags(0, null, "IssuerAltName", null)),
                new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88", "IssuerAltName"),
                new com.obvivia.metadata.QName("PKIX1Implicit88", "IssuerAltName"), 18,
                new com.obvivia.metadata.SizeConstraint(
                    new com.obvivia.metadata.ValueRangeConstraint(
                        new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1), null, 0 ))
                ),
                new com.obvivia.metadata.Bounds(new Long(1), null  ),
                new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralName"))
            );
    }
}
