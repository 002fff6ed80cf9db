/*
 * Represents InhibitAnyPolicy as a PDU-level INTEGER that reuses SkipCerts for its value handling,
 * with each constructor passing its value unchanged to SkipCerts. It adds only its own metadata,
 * which gives a minimum value of zero and no maximum.
 */
package com.telrenex.asn1comp.pkix1implicit88;

public class InhibitAnyPolicy extends com.telrenex.asn1comp.pkix1implicit88.SkipCerts {
    public InhibitAnyPolicy() { }
    
    public InhibitAnyPolicy(int value) {
        super(value);
    }
    
		public InhibitAnyPolicy(long value) {
        super(value);
    }
		
		public InhibitAnyPolicy(short value) {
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
    
    public static final com.obvivia.metadata.IntegerInfo c_typeinfo;
    
    static {
        // Tag 2 is the universal INTEGER tag. The lower bound is an InhibitAnyPolicy of 0, built
        // while c_typeinfo is still null because this initializer has not finished. Bounds repeats
        // that minimum as a Long, and the null upper limits leave values open above.
        c_typeinfo = new com.obvivia.metadata.IntegerInfo(
                new com.obvivia.metadata.Tags(new short[]{2}, new com.obvivia.metadata.XTags(0, null, "InhibitAnyPolicy", null)),
                new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88", "InhibitAnyPolicy"),
                new com.obvivia.metadata.QName("PKIX1Implicit88", "InhibitAnyPolicy"), 18,
                new com.obvivia.metadata.ValueRangeConstraint(new com.obvivia.metadata.AbstractBounds( new com.telrenex.asn1comp.pkix1implicit88.InhibitAnyPolicy( 0), null, 0)),
                new com.obvivia.metadata.Bounds(new Long( 0), null), null);
    }
}
