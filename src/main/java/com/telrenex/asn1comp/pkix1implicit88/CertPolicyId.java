package com.telrenex.asn1comp.pkix1implicit88;

/**
*  ASN.1 OBJECT IDENTIFIER type CertPolicyId.
*/
public class CertPolicyId
extends com.obvivia.asn1.ObjectIdentifier
{
    public static final com.obvivia.metadata.VectorInfo c_typeinfo;

    /**
    * Get the static type information describing this type.
    *
    * @return An instance of VectorInfo describing this type.
    */
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    static
    {
        // Tag 6 is the universal OBJECT IDENTIFIER tag; no constraint is declared (null).
        c_typeinfo = new com.obvivia.metadata.VectorInfo(
            new com.obvivia.metadata.Tags(
                new short[] { 6 },
                new com.obvivia.metadata.XTags(0, null, "CertPolicyId", null)),
            new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88", "CertPolicyId"),
            new com.obvivia.metadata.QName("PKIX1Implicit88", "CertPolicyId"),
            18,
            null,
            null);
    }

    /**
    * Default Constructor
    */
    public CertPolicyId()
    {
        super();
    }

    /**
    * Create an ObjectIdentifier with a string
    *
    * @param streadableForm The string representing the object identifier
    *
    * @exception com.obvivia.asn1.BadObjectIdentifierException
    *		Thrown when the readable form does not contain proper dotted
    *		integers
    */
    public CertPolicyId(
        String streadableForm)
    throws com.obvivia.asn1.BadObjectIdentifierException
    {
        // A string that is not a proper dotted-integer form raises BadObjectIdentifierException.
        super(streadableForm);
    }

    /**
    * Create an ObjectIdentifier with an array of bytes.
    *
    * @param bytes
    *      An array of bytes representing the object identifier.
    */
    public CertPolicyId(
        byte[] bytes)
    {
        // The bytes are passed to the superclass as given.
        super(bytes);
    }

    /**
    * Get the VectorInfo object describing this Vector.
    *
    * @return An instance of VectorInfo describing this type.
    */
    public com.obvivia.metadata.TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }
}
