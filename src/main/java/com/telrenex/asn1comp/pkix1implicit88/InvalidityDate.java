/*
 * Represents InvalidityDate as a GeneralizedTime marked as a PDU. Its constructors forward
 * separate date-time fields, an int array of fields or a text form to the base class. The shared
 * c_typeinfo carries its metadata.
 */
package com.telrenex.asn1comp.pkix1implicit88;

public class InvalidityDate extends com.obvivia.asn1.GeneralizedTime {
    public InvalidityDate(int year, int month, int day, int hour, int minute, int second, int millisecond, int timeZone, boolean UTC) {
        super(year, month, day, hour, minute, second, millisecond, timeZone, UTC);
    }
    
    public InvalidityDate() { }
    
    /**
     * The text is parsed by the base class, which can throw BadTimeFormatException.
     */
    public InvalidityDate(java.lang.String value) throws com.obvivia.util.BadTimeFormatException {
        super(value);
    }
    
    public InvalidityDate(int[] fields, boolean UTC) {
        super(fields, UTC);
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
    
    public static final com.obvivia.metadata.TypeInfo c_typeinfo;
    
    static {
        // Tag 24 is the universal GeneralizedTime tag; the plain TypeInfo form, with a null last
        // argument, attaches no constraint.
        c_typeinfo = new com.obvivia.metadata.TypeInfo(
                new com.obvivia.metadata.Tags(new short[]{24}, new com.obvivia.metadata.XTags(0, null, "InvalidityDate", null)),
                new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88", "InvalidityDate"),
                new com.obvivia.metadata.QName("PKIX1Implicit88", "InvalidityDate"), 18,
                null
            );
    }
}
