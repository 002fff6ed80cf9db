package com.telrenex.asn1comp.pkix1implicit88;

import com.obvivia.asn1.Enumerated;

/**
*  Typesafe Enumeration
*/
public final class CRLReason
extends com.obvivia.asn1.Enumerated
{
    /**
    * The first enumerated object ID.
    */
    public static final long cFirstNumber = 0L;

    /**
    * Whether the named numbers form a linear sequence.
    */
    public static final boolean cLinearNumbers = false;

    /**
     * These constants must stay above cNamedNumbers and c_typeinfo. Static fields are initialized
     * in textual order, so moving them below would put nulls into the array and into the default
     * value.
     */
    public static final CRLReason unspecified = new CRLReason ( 0L ); 
    public static final CRLReason keyCompromise = new CRLReason ( 1L ); 
    public static final CRLReason cACompromise = new CRLReason ( 2L ); 
    public static final CRLReason affiliationChanged = new CRLReason ( 3L ); 
    public static final CRLReason superseded = new CRLReason ( 4L ); 
    public static final CRLReason cessationOfOperation = new CRLReason ( 5L ); 
    public static final CRLReason certificateHold = new CRLReason ( 6L ); 
    /**
     * Value 7 is skipped, which is why cLinearNumbers is false.
     */
    public static final CRLReason removeFromCRL = new CRLReason ( 8L ); 
    public static final CRLReason privilegeWithdrawn = new CRLReason ( 9L ); 
    public static final CRLReason aACompromise = new CRLReason ( 10L ); 

    /**
    * Create a CRLReason object with the default value 
    */
    public CRLReason ()
    {
        // cFirstNumber is 0, so the default object holds the same value as unspecified.
        this ( cFirstNumber );
    }

    /**
     * Lists the same members as the MemberList in c_typeinfo, in the same order.
     */
    public static final CRLReason[] cNamedNumbers =
    {
        unspecified, 
        keyCompromise, 
        cACompromise, 
        affiliationChanged, 
        superseded, 
        cessationOfOperation, 
        certificateHold, 
        removeFromCRL, 
        privilegeWithdrawn, 
        aACompromise, 
    };

    public static final com.obvivia.metadata.EnumeratedInfo c_typeinfo;

    static
    {
        // Tag 10 is the universal ENUMERATED tag. The last argument, unspecified, is the default
        // member.
        c_typeinfo = new com.obvivia.metadata.EnumeratedInfo(
            new com.obvivia.metadata.Tags(
                new short[] { 10 },
                new com.obvivia.metadata.XTags(0, null, "CRLReason", null)),
            new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88", "CRLReason"),
            new com.obvivia.metadata.QName("PKIX1Implicit88", "CRLReason"),
            18,
            null,
            new com.obvivia.metadata.MemberList(new com.obvivia.metadata.MemberListElement[] { 
                new com.obvivia.metadata.MemberListElement("unspecified", 0L), 
                new com.obvivia.metadata.MemberListElement("keyCompromise", 1L), 
                new com.obvivia.metadata.MemberListElement("cACompromise", 2L), 
                new com.obvivia.metadata.MemberListElement("affiliationChanged", 3L), 
                new com.obvivia.metadata.MemberListElement("superseded", 4L), 
                new com.obvivia.metadata.MemberListElement("cessationOfOperation", 5L), 
                new com.obvivia.metadata.MemberListElement("certificateHold", 6L), 
                new com.obvivia.metadata.MemberListElement("removeFromCRL", 8L), 
                new com.obvivia.metadata.MemberListElement("privilegeWithdrawn", 9L), 
                new com.obvivia.metadata.MemberListElement("aACompromise", 10L) 
             }),
            0,
            unspecified);
    }

    /**
    * Create an encodeable object with the given value.
    *
    * @param aEnumValue
    *      The long value of the object.
    */
    public CRLReason(long aEnumValue)
    {
        super(aEnumValue);
    }

    /**
    * Get the first enumerated object ID.
    *
    * @return The first enumerated object ID.
    */
    public long getFirstNumber()
    {
        return cFirstNumber;
    }

    /**
    * Get the EnumeratedInfo object describing this Enumerated.
    *
    * @return An instance of EnumeratedInfo describing this type.
    */
    public com.obvivia.metadata.TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    /**
    * Return the array of named numbers of this Enumerated.
    * 
    * @return The named numbers of this Enumerated. 
    */
    public Enumerated[] getNamedNumbers()
    {
        return cNamedNumbers;
    }

    /**
    * Determine if the named numbers form a linear sequence.
    *
    * @return false, as the values are not linear.
    */
    public boolean hasLinearNumbers()
    {
        return cLinearNumbers;
    }

    /**
    * Get the enumerated object with domain value <em>value</em>.
    */
    public static CRLReason valueOf(long value)
    {
        // Looks the value up through the unspecified instance; the result is cast to CRLReason.
        return (CRLReason) unspecified.lookupValue(value);
    }

    /**
    * Return the static type information describing this type.
    *
    * @return An instance of EnumeratedInfo describing this type.
    */
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }
}
