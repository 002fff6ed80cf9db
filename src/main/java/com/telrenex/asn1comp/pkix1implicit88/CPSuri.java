package com.telrenex.asn1comp.pkix1implicit88;

/**
*  ASN.1 IA5String type CPSuri.
*/
public class CPSuri
extends com.obvivia.asn1.IA5String
{
    /**
     * Shared metadata, built once; getTypeInfo returns it for every instance.
     */
    public static final com.obvivia.metadata.KMCStringInfo c_typeinfo;

    /**
    * Get the static type information describing this type.
    *
    * @return An instance of KMCStringInfo describing this type.
    */
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    static
    {
        // Tag 22 is the universal IA5String tag. Characters are limited to the IA5 permitted
        // alphabet, and no size limit is declared (null).
        c_typeinfo = new com.obvivia.metadata.KMCStringInfo(
            new com.obvivia.metadata.Tags(
                new short[] { 22 },
                new com.obvivia.metadata.XTags(0, null, "CPSuri", null)),
            new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88", "CPSuri"),
            new com.obvivia.metadata.QName("PKIX1Implicit88", "CPSuri"),
            18,
            new com.obvivia.metadata.PermittedAlphabetConstraint(com.obvivia.metadata.IA5StringPAInfo.pa),
            null,
            com.obvivia.metadata.IA5StringPAInfo.paInfo);
    }

    /**
    * Default Constructor
    */
    public CPSuri()
    {
        super();
    }

    /**
    * Create a CPSuri with a Java String data type.
    *
    * @param aString Initial value.
    */
    public CPSuri(
        String aString)
    {
        super(aString);
    }

    /**
    * Create a CPSuri with a character array.
    *
    * @param charArray Initial value.
    */
    public CPSuri(
        char[] charArray)
    {
        super(charArray);
    }

    /**
    * Get the KMCStringInfo object describing this IA5String.
    *
    * @return An instance of KMCStringInfo describing this type.
    */
    public com.obvivia.metadata.TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    /**
    * Determine if this object is also a PDU root.
    *
    * @return true if this object is also a PDU root.
    */
    public boolean isPDU()
    {
        // True lets this type be encoded or decoded on its own as a top-level value.
        return true;
    }
}
