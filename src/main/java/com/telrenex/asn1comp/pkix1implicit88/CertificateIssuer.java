package com.telrenex.asn1comp.pkix1implicit88;

/**
*  ASN.1 SEQUENCE OF GeneralName.
*/
public class CertificateIssuer
extends GeneralNames
{
    /**
     * Hides GeneralNames.c_typeinfo, so the static getStaticTypeInfo resolves by the class it is
     * called on.
     */
    public static final com.obvivia.metadata.ContainerInfo c_typeinfo;

    /**
    * Get the static type information describing this type.
    *
    * @return An instance of ContainerInfo describing this type.
    */
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    static
    {
        // Same SIZE of at least 1 and same GeneralName element type as GeneralNames, but with its
        // own name. getTypeInfo returns this object instead of the parent's.
        c_typeinfo = new com.obvivia.metadata.ContainerInfo(
            new com.obvivia.metadata.Tags(
                new short[] { 16 },
                new com.obvivia.metadata.XTags(0, null, "CertificateIssuer", null)),
            new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88", "CertificateIssuer"),
            new com.obvivia.metadata.QName("PKIX1Implicit88", "CertificateIssuer"),
            18,
            new com.obvivia.metadata.SizeConstraint(new com.obvivia.metadata.ValueRangeConstraint(new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1), null, 0))),
            new com.obvivia.metadata.Bounds(new Long(1L), null),
            new com.obvivia.metadata.TypeInfoRef(
                new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralName")));
    }

    /**
    * Default Constructor
    */
    public CertificateIssuer()
    {
        super();
    }

    /**
    * Create a CertificateIssuer with an array of elements.
    *
    * @param array Elements to initialize the SequenceOf object.
    */
    public CertificateIssuer(
        GeneralName[] array)
    {
        // The array is passed to the superclass as given.
        super(array);
    }

    /**
    * Get the ContainerInfo describing this SequenceOf.
    *
    * @return An instance of ContainerInfo describing this type.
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
