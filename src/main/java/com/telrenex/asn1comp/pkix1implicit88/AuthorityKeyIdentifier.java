package com.telrenex.asn1comp.pkix1implicit88;

/**
* ASN.1 SEQUENCE type AuthorityKeyIdentifier.
*/
public class AuthorityKeyIdentifier
extends com.obvivia.asn1.Sequence
{
    /**
     * Built once in the static block; getStaticTypeInfo and getTypeInfo both return this same
     * shared object.
     */
    public static final com.obvivia.metadata.SequenceInfo c_typeinfo;

    /**
    * Get the static type information describing this type.
    *
    * @return An instance of SequenceInfo describing this type.
    */
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    static
    {
        // Field positions 0, 1 and 2 here must match the mComponents slots used by the accessors
        // and by createInstance; reordering only one side would mix up fields. authorityCertIssuer
        // declares SIZE of at least 1 with no upper bound, so an empty GeneralNames does not meet
        // it. The three TagDecoders list, for each position, which field tags may come next. At
        // the start all three are accepted, after keyIdentifier only the last two, and after
        // authorityCertIssuer only the serial number. Fields therefore keep their declared order,
        // but a later one may appear without the earlier ones.
        c_typeinfo = new com.obvivia.metadata.SequenceInfo(
            new com.obvivia.metadata.Tags(
                new short[] { 16 },
                new com.obvivia.metadata.XTags(0, null, "AuthorityKeyIdentifier", null)),
            new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88", "AuthorityKeyIdentifier"),
            new com.obvivia.metadata.QName("PKIX1Implicit88", "AuthorityKeyIdentifier"),
            18,
            null,
            new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[] { 
                new com.obvivia.metadata.SequenceFieldInfo(
                    new com.obvivia.metadata.TypeInfoRef(
                        new com.obvivia.metadata.VectorInfo(
                            new com.obvivia.metadata.Tags(
                                new short[] { -32768 },
                                new com.obvivia.metadata.XTags(0, null, "KeyIdentifier", null)),
                            new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88", "KeyIdentifier"),
                            new com.obvivia.metadata.QName("PKIX1Implicit88", "KeyIdentifier"),
                            18,
                            null,
                            null)),
                     "keyIdentifier",
                     0,
                     3,
                     null),
                new com.obvivia.metadata.SequenceFieldInfo(
                    new com.obvivia.metadata.TypeInfoRef(
                        new com.obvivia.metadata.ContainerInfo(
                            new com.obvivia.metadata.Tags(
                                new short[] { -32767 },
                                new com.obvivia.metadata.XTags(0, null, "GeneralNames", null)),
                            new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralNames"),
                            new com.obvivia.metadata.QName("PKIX1Implicit88", "GeneralNames"),
                            18,
                            new com.obvivia.metadata.SizeConstraint(new com.obvivia.metadata.ValueRangeConstraint(new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1), null, 0))),
                            new com.obvivia.metadata.Bounds(new Long(1L), null),
                            new com.obvivia.metadata.TypeInfoRef(
                                new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralName")))),
                     "authorityCertIssuer",
                     1,
                     3,
                     null),
                new com.obvivia.metadata.SequenceFieldInfo(
                    new com.obvivia.metadata.TypeInfoRef(
                        new com.obvivia.metadata.HugeIntegerInfo(
                            new com.obvivia.metadata.Tags(
                                new short[] { -32766 },
                                new com.obvivia.metadata.XTags(0, null, "CertificateSerialNumber", null)),
                            new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "CertificateSerialNumber"),
                            new com.obvivia.metadata.QName("PKIX1Explicit88", "CertificateSerialNumber"),
                            18,
                            null,
                            null,
                            null,
                            null)),
                     "authorityCertSerialNumber",
                     2,
                     3,
                     null)
            }),
            0,
            new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] { 
                new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { 
                    new com.obvivia.metadata.TagDecoderElement((short)-32768, 0), 
                    new com.obvivia.metadata.TagDecoderElement((short)-32767, 1), 
                    new com.obvivia.metadata.TagDecoderElement((short)-32766, 2) 
                 }), 
                new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { 
                    new com.obvivia.metadata.TagDecoderElement((short)-32767, 1), 
                    new com.obvivia.metadata.TagDecoderElement((short)-32766, 2) 
                 }), 
                new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { 
                    new com.obvivia.metadata.TagDecoderElement((short)-32766, 2) 
                 }) 
             }),
                0,
                null,
                null);
    }

    /**
    * Create an empty instance of this SEQUENCE.
    */
    public AuthorityKeyIdentifier()
    {
        // One slot per field; every slot stays null until it is set.
        mComponents = new com.obvivia.asn1.AbstractData[3];
    }

    /**
    * Create an instance of this SEQUENCE with the given field values.
    *
    * @param keyIdentifier
    *      Initial value for the <code>keyIdentifier</code> field.
    *
    * @param authorityCertIssuer
    *      Initial value for the <code>authorityCertIssuer</code> field.
    *
    * @param authorityCertSerialNumber
    *      Initial value for the <code>authorityCertSerialNumber</code> field.
    */
    public AuthorityKeyIdentifier (
        KeyIdentifier keyIdentifier,
        GeneralNames authorityCertIssuer,
        com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber authorityCertSerialNumber )
    {
        // The arguments are stored as given, with no null check and no copy.
        mComponents = new com.obvivia.asn1.AbstractData[3];
        setKeyIdentifier ( keyIdentifier );
        setAuthorityCertIssuer ( authorityCertIssuer );
        setAuthorityCertSerialNumber ( authorityCertSerialNumber );
    }

    /**
    * @return Created component object based on the child's index.
    */
    public com.obvivia.asn1.AbstractData createInstance (
        int pChildIndex)
    {
        // Valid indices are 0 to 2, the same positions the metadata gives the fields.
        switch (pChildIndex)
        {
        case 0:
            return new KeyIdentifier ();

        case 1:
            return new GeneralNames ();

        case 2:
            return new com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber ();

        default:
            // Any other index means the caller and the metadata disagree; it is thrown as an
            // Error, not as a checked exception.
            throw new InternalError ( "AbstractCollection.createInstance()" );
        }
    }

    /**
    * Marks the optional <code>keyIdentifier</code> field as absent.
    *
    * @see #hasKeyIdentifier
    * @see #getKeyIdentifier
    */
    public void deleteKeyIdentifier ()
    {
        setComponentAbsent ( 0 );
    }

    /**
    * Marks the optional <code>authorityCertIssuer</code> field as absent.
    *
    * @see #hasAuthorityCertIssuer
    * @see #getAuthorityCertIssuer
    */
    public void deleteAuthorityCertIssuer ()
    {
        setComponentAbsent ( 1 );
    }

    /**
    * Marks the optional <code>authorityCertSerialNumber</code> field as absent.
    *
    * @see #hasAuthorityCertSerialNumber
    * @see #getAuthorityCertSerialNumber
    */
    public void deleteAuthorityCertSerialNumber ()
    {
        setComponentAbsent ( 2 );
    }

    /**
    * Get the value of the <code>authorityCertIssuer</code> field.
    */
    public GeneralNames getAuthorityCertIssuer ()
    {
        // Returns the slot as stored, with no presence check; test hasAuthorityCertIssuer first.
        return (GeneralNames)mComponents[1];
    }

    /**
    * Get the value of the <code>authorityCertSerialNumber</code> field.
    */
    public com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber getAuthorityCertSerialNumber ()
    {
        // Returns the slot as stored, with no presence check; test hasAuthorityCertSerialNumber
        // first.
        return (com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber)mComponents[2];
    }

    /**
    * Get the value of the <code>keyIdentifier</code> field.
    */
    public KeyIdentifier getKeyIdentifier ()
    {
        // Returns the slot as stored, with no presence check; test hasKeyIdentifier first.
        return (KeyIdentifier)mComponents[0];
    }

    /**
    * Get the SequenceInfo object describing this Sequence.
    *
    * @return An instance of SequenceInfo describing this type.
    */
    public com.obvivia.metadata.TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    /**
    * Determine if the <code>authorityCertIssuer</code> element is present
    * @return true if the element is present
    */
    public boolean hasAuthorityCertIssuer ()
    {
        return componentIsPresent ( 1 );
    }

    /**
    * Determine if the <code>authorityCertSerialNumber</code> element is present
    * @return true if the element is present
    */
    public boolean hasAuthorityCertSerialNumber ()
    {
        return componentIsPresent ( 2 );
    }

    /**
    * Determine if the <code>keyIdentifier</code> element is present
    * @return true if the element is present
    */
    public boolean hasKeyIdentifier ()
    {
        return componentIsPresent ( 0 );
    }

    /**
    * Fill every field with a new empty component.
    */
    public void initComponents ()
    {
        // Overwrites all three slots with new empty values and discards whatever they held before.
        mComponents[0] = new KeyIdentifier ();
        mComponents[1] = new GeneralNames ();
        mComponents[2] = new com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber ();
    }

    /**
    * Determine if this object is also a PDU root.
    *
    * @return true if this object is also a PDU root.
    */
    public boolean isPDU ()
    {
        // True lets this type be encoded or decoded on its own as a top-level value.
        return true;
    }

    /**
    * Set the value of the <code>authorityCertIssuer</code> field.
    */
    public void setAuthorityCertIssuer (
        GeneralNames pAuthorityCertIssuer )
    {
        mComponents[1] = pAuthorityCertIssuer;
    }

    /**
    * Set the value of the <code>authorityCertSerialNumber</code> field.
    */
    public void setAuthorityCertSerialNumber (
        com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber pAuthorityCertSerialNumber )
    {
        mComponents[2] = pAuthorityCertSerialNumber;
    }

    /**
    * Set the value of the <code>keyIdentifier</code> field.
    */
    public void setKeyIdentifier (
        KeyIdentifier pKeyIdentifier )
    {
        mComponents[0] = pKeyIdentifier;
    }
}
