/*
 * Represents a separate OCTET STRING type, also limited to exactly 8 bytes by a size constraint of
 * the single value 8 and bounds of 8 to 8. Both getters return its own static metadata.
 */
package com.telrenex.asn1comp.pkcs5v2_0;

public class SupportingAlgorithms_octetString_2 extends com.obvivia.asn1.OctetString
{
    /* Creates an empty OctetString object */
    public SupportingAlgorithms_octetString_2()
    {
    }


    /**
     * Hands the array straight to OctetString; the length is not checked in this constructor.
     */
    public SupportingAlgorithms_octetString_2(byte[] value)
    {
        super(value);
    }


    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo(){return c_typeinfo;};

    public com.obvivia.metadata.TypeInfo getTypeInfo(){return c_typeinfo;};

    public static final com.obvivia.metadata.VectorInfo c_typeinfo = new com.obvivia.metadata.VectorInfo(
        new com.obvivia.metadata.Tags(
            new short[] {0x4},
            new com.obvivia.metadata.XTags(0, null, "OCTET_STRING", null)
        ),
        new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs5v2_0", "SupportingAlgorithms_octetString_2"),
        new com.obvivia.metadata.QName("builtin", "OCTET STRING"),
        18,
        new com.obvivia.metadata.SizeConstraint(
            new com.obvivia.metadata.SingleValueConstraint(
                new com.obvivia.asn1.INTEGER(8)
            )
        ),
        new com.obvivia.metadata.Bounds(
            new Long(8L),
            new Long(8L)
        )

    );


}
