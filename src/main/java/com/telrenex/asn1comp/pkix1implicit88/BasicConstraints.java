package com.telrenex.asn1comp.pkix1implicit88;

/**
* ASN.1 SEQUENCE type BasicConstraints.
*/
public class BasicConstraints
extends com.obvivia.asn1.Sequence
{
    /**
    * Default value of the <code>cA</code> field.
    */
    public static final com.obvivia.asn1.BOOLEAN cA__default = new com.obvivia.asn1.BOOLEAN ( false );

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
        // Field 0 has a default rather than plain optionality. The first TagDecoder accepts tag 1
        // (BOOLEAN) or tag 2 (INTEGER), so cA may be omitted. After cA only tag 2 is accepted.
        // pathLenConstraint declares a range from 0 with no upper bound.
        c_typeinfo = new com.obvivia.metadata.SequenceInfo(
            new com.obvivia.metadata.Tags(
                new short[] { 16 },
                new com.obvivia.metadata.XTags(0, null, "BasicConstraints", null)),
            new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88", "BasicConstraints"),
            new com.obvivia.metadata.QName("PKIX1Implicit88", "BasicConstraints"),
            18,
            null,
            new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[] { 
                new com.obvivia.metadata.SequenceFieldInfo(
                    new com.obvivia.metadata.TypeInfoRef(
                        new com.obvivia.metadata.QName("com.obvivia.asn1", "BOOLEAN")),
                     "cA",
                     0,
                     3,
                     cA__default),
                new com.obvivia.metadata.SequenceFieldInfo(
                    new com.obvivia.metadata.TypeInfoRef(
                        new com.obvivia.metadata.IntegerInfo(
                            new com.obvivia.metadata.Tags(
                                new short[] { 2 },
                                new com.obvivia.metadata.XTags(0, null, "INTEGER", null)),
                            new com.obvivia.metadata.QName("com.obvivia.asn1", "INTEGER"),
                            new com.obvivia.metadata.QName("builtin", "INTEGER"),
                            18,
                            new com.obvivia.metadata.ValueRangeConstraint(new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER (0), null, 0)),
                            new com.obvivia.metadata.Bounds(new Long(0L), null),
                            null)),
                     "pathLenConstraint",
                     1,
                     3,
                     null)
            }),
            0,
            new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] { 
                new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { 
                    new com.obvivia.metadata.TagDecoderElement((short)1, 0), 
                    new com.obvivia.metadata.TagDecoderElement((short)2, 1) 
                 }), 
                new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { 
                    new com.obvivia.metadata.TagDecoderElement((short)2, 1) 
                 }) 
             }),
                0,
                null,
                null);
    }

    /**
    * Create an empty instance of this SEQUENCE.
    */
    public BasicConstraints()
    {
        // Both slots start null, so getPathLenConstraint on a fresh instance throws
        // NullPointerException until slot 1 is set.
        mComponents = new com.obvivia.asn1.AbstractData[2];
    }

    /**
    * Create an instance of this SEQUENCE with the given field values.
    *
    * @param cA
    *      Initial value for the <code>cA</code> field.
    *
    * @param pathLenConstraint
    *      Initial value for the <code>pathLenConstraint</code> field.
    */
    public BasicConstraints(
        com.obvivia.asn1.BOOLEAN cA,
        com.obvivia.asn1.INTEGER pathLenConstraint)
    {
        // Arguments are stored as given; a null pathLenConstraint leaves slot 1 empty.
        mComponents = new com.obvivia.asn1.AbstractData[2];
        setCA(cA);
        setPathLenConstraint(pathLenConstraint);
    }

    /**
    * Create an instance of this SEQUENCE with the given field values.
    *
    * @param cA
    *      Initial value for the <code>cA</code> field.
    *
    * @param pathLenConstraint
    *      Initial value for the <code>pathLenConstraint</code> field.
    */
    public BasicConstraints(
        boolean cA, long pathLenConstraint)
    {
        // Always sets both fields. To omit pathLenConstraint, call deletePathLenConstraint
        // afterwards or use the object constructor.
        this ( new com.obvivia.asn1.BOOLEAN(cA), new com.obvivia.asn1.INTEGER(pathLenConstraint));
    }

    /**
    * @return Created component object based on the child's index.
    */
    public com.obvivia.asn1.AbstractData createInstance(
        int pChildIndex)
    {
        switch (pChildIndex)
        {
        case 0:
            return new com.obvivia.asn1.BOOLEAN();

        case 1:
            return new com.obvivia.asn1.INTEGER();

        default:
            // Only indices 0 and 1 exist; any other index is thrown as an Error.
            throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    /**
    * Marks the <code>cA</code> field as absent; getCA then returns the default value.
    *
    * @see #hasCA
    * @see #getCA
    * @see #setCAToDefault
    */
    public void deleteCA()
    {
        setComponentAbsent(0);
    }

    /**
    * Marks the optional <code>pathLenConstraint</code> field as absent.
    *
    * @see #hasPathLenConstraint
    * @see #getPathLenConstraint
    */
    public void deletePathLenConstraint()
    {
        setComponentAbsent(1);
    }

    /**
    * Get the value of the <code>cA</code> field, or the default value if
    * the field is absent.
    */
    public boolean getCA()
    {
        // When cA is absent this returns the default, false, instead of reading the slot.
        return (hasCA() ? (com.obvivia.asn1.BOOLEAN)mComponents[0] : cA__default).booleanValue();
    }

    /**
    * Get the value of the <code>pathLenConstraint</code> field.
    */
    public long getPathLenConstraint()
    {
        // No presence or null check: an empty slot throws NullPointerException, so test
        // hasPathLenConstraint first.
        return ((com.obvivia.asn1.INTEGER)mComponents[1]).longValue();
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
    * Determine if the <code>cA</code> element is present
    * @return true if the element is present
    */
    public boolean hasCA()
    {
        return componentIsPresent(0);
    }

    /**
    * Determine if the <code>cA</code> element has a default value.
    * @return true, as the element has a default value.
    */
    public boolean hasDefaultCA()
    {
        // Always true, because cA declares a default in the metadata.
        return true;
    }

    /**
    * Determine if the <code>pathLenConstraint</code> element is present
    * @return true if the element is present
    */
    public boolean hasPathLenConstraint()
    {
        return componentIsPresent(1);
    }

    /**
    * Fill every field with a new empty component.
    */
    public void initComponents()
    {
        mComponents[0] = new com.obvivia.asn1.BOOLEAN();
        mComponents[1] = new com.obvivia.asn1.INTEGER();
    }

    /**
    * Determine if this object is also a PDU root.
    *
    * @return true if this object is also a PDU root.
    */
    public boolean isPDU()
    {
        return true;
    }

    /**
    * Set the value of the <code>cA</code> field.
    */
    public void setCA(
        com.obvivia.asn1.BOOLEAN pCA)
    {
        mComponents[0] = pCA;
    }

    /**
    * Sets the value of <code>cA</code> to the
    * given <code>boolean</code> value.
    *
    * @param aBoolean The <code>boolean</code> value to set.
    */
    public void setCA(
        boolean aBoolean)
    {
        setCA(new com.obvivia.asn1.BOOLEAN(aBoolean));
    }

    /**
    * Set the cA element to its default value.
    */
    public void setCAToDefault()
    {
        // Stores the shared static cA__default instance itself, not a copy.
        setCA(cA__default);
    }

    /**
    * Set the value of the <code>pathLenConstraint</code> field.
    */
    public void setPathLenConstraint(
        com.obvivia.asn1.INTEGER pPathLenConstraint)
    {
        mComponents[1] = pPathLenConstraint;
    }

    /**
    * Sets the value of <code>pathLenConstraint</code> to the
    * given <code>long</code> value.
    *
    * @param aLong The <code>long</code> value to set.
    */
    public void setPathLenConstraint(
        long aLong)
    {
        // Wraps the long in a new INTEGER; the range from 0 is declared only in the metadata.
        setPathLenConstraint(new com.obvivia.asn1.INTEGER(aLong));
    }
}
