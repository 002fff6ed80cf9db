/*
 * Holds the OCSP UnknownInfo type as an ASN.1 NULL with no fields. It adds only a static type
 * descriptor tagged 5, the universal NULL tag, which getTypeInfo and getStaticTypeInfo both
 * return.
 */
package com.telrenex.asn1comp.ocsp;

public class UnknownInfo extends com.obvivia.asn1.Null
{
    // Constants
    public static final com.obvivia.metadata.TypeInfo c_typeinfo;
    /**
     * Built once at class load; the NULL value itself comes from the superclass.
     */
    static 
    {
        com.obvivia.metadata.Tags tags;
        {
            short tagCodes[] = { 5 };
            com.obvivia.metadata.XTags xtags;
            {
               xtags = new com.obvivia.metadata.XTags(
                       0,
                       null, "UnknownInfo", null);
            }
            tags = new com.obvivia.metadata.Tags(tagCodes, xtags);
        }
        c_typeinfo = new com.obvivia.metadata.TypeInfo(
            tags,
            new com.obvivia.metadata.QName(
                "com.telrenex.asn1comp.ocsp",
                "UnknownInfo"),
            new com.obvivia.metadata.QName(
                "OCSP", "UnknownInfo"),
                18,
                null);
    }

    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    @Override
    public com.obvivia.metadata.TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }    // getTypeInfo()

}    // class UnknownInfo
