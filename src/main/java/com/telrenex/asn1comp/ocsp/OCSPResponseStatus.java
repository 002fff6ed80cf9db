/*
 * Defines the ENUMERATED status type used as field 0 of OCSPResponse. It holds one shared constant
 * per named number, and its metadata lists the same names and values. valueOf resolves a number
 * through the successful constant's lookupValue, and the getters expose the first number, the
 * linearity flag and the named list to the Enumerated base class.
 */
package com.telrenex.asn1comp.ocsp;

public final class OCSPResponseStatus extends com.obvivia.asn1.Enumerated {

   public static final long cFirstNumber = 0;
   /**
    * False because the values run 0, 1, 2, 3 and then 5, 6, with 4 skipped, so they are not an
    * unbroken run from cFirstNumber.
    */
   public static final boolean cLinearNumbers = false;

    /**
     * Defaults to value 0, the same number as successful.
     */
    public OCSPResponseStatus() {
        super(0);
    }

    public OCSPResponseStatus(long value) {
        super(value);
    }

    public com.obvivia.metadata.TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    public boolean hasLinearNumbers() {
        return cLinearNumbers;
    }

    public long getFirstNumber() {
        return cFirstNumber;
    }

    public com.obvivia.asn1.Enumerated[] getNamedNumbers() {
        return cNamedNumbers;
    }

    /**
     * Goes through successful only to reach the instance method lookupValue. The cast assumes the
     * lookup yields one of this class's values.
     */
    public static OCSPResponseStatus valueOf(long value) {
        return (OCSPResponseStatus) successful.lookupValue(value);
    }

    public static final OCSPResponseStatus successful = new OCSPResponseStatus(0);

    public static final OCSPResponseStatus malformedRequest = new OCSPResponseStatus(1);

    public static final OCSPResponseStatus internalError = new OCSPResponseStatus(2);

    public static final OCSPResponseStatus tryLater = new OCSPResponseStatus(3);

    public static final OCSPResponseStatus sigRequired = new OCSPResponseStatus(5);

    public static final OCSPResponseStatus unauthorized = new OCSPResponseStatus(6);


    /**
     * Must keep the same order and values as the MemberList in c_typeinfo, so adding a status
     * means updating both lists.
     */
    public static final OCSPResponseStatus[] cNamedNumbers = new OCSPResponseStatus[] {successful, malformedRequest, internalError, tryLater, sigRequired, unauthorized};

   // Declared after the named values so that the default value is already initialized.
   public static final com.obvivia.metadata.EnumeratedInfo c_typeinfo = new com.obvivia.metadata.EnumeratedInfo(
                        new com.obvivia.metadata.Tags(new short[] {10} 
                                 , new com.obvivia.metadata.XTags(0, null, "OCSPResponseStatus", null)
                        ), new com.obvivia.metadata.QName("com.telrenex.asn1comp.ocsp", "OCSPResponseStatus")
                        , new com.obvivia.metadata.QName("OCSP", "OCSPResponseStatus")
                        , 18, null
                        , new com.obvivia.metadata.MemberList(new com.obvivia.metadata.MemberListElement[] { 
                                           new com.obvivia.metadata.MemberListElement("successful", 0L)
                                        ,   new com.obvivia.metadata.MemberListElement("malformedRequest", 1L)
                                        ,   new com.obvivia.metadata.MemberListElement("internalError", 2L)
                                        ,   new com.obvivia.metadata.MemberListElement("tryLater", 3L)
                                        ,   new com.obvivia.metadata.MemberListElement("sigRequired", 5L)
                                        ,   new com.obvivia.metadata.MemberListElement("unauthorized", 6L)
                                        })
                        , 0, successful);

}
