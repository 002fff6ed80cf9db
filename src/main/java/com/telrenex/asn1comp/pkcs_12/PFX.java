package com.telrenex.asn1comp.pkcs_12;

import com.telrenex.asn1comp.cms.ContentInfo;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TypeInfo;

/**
 * pfxPdu  PFX ::= {
 *     version    Version,
 *     authSafe   ContentInfo,
 *     macData    MacData OPTIONAL
 * }
 *
 * The value of version shall be set to 3.
 */
public class PFX extends com.obvivia.asn1.Sequence {
    /**
     * Creates an uninitialized object of this class.
     */
    public PFX()
    {
        super();
        // Slot 0 holds version, 1 holds authSafe and 2 holds macData. createInstance,
        // initComponents and c_typeinfo all rely on this order.
        mComponents = new AbstractData[3];
    }

    /**
     * Creates an initialized object of this class.
     *
     * @param version
     * @param authSafe
     */
    public PFX(PFX.Version version, ContentInfo authSafe)
    {
        super();
        // MacData is optional, so slot 2 stays null here until setMacData is called.
        mComponents = new AbstractData[3];
        setVersion(version);
        setAuthSafe(authSafe);
    }

            /**
     * Creates an initialized object of this class.
     *
     * @param version
     * @param authSafe
     * @param macData
     */
    public PFX(PFX.Version version, ContentInfo authSafe, MacData macData)
    {
        super();
        mComponents = new AbstractData[3];
        setVersion(version);
        setAuthSafe(authSafe);
        setMacData(macData);
    }


    /** Returns a TypeInfo object describing this data type. */
    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    /** Returns a newly allocated AbstractData object based on an integer index. */
    public AbstractData createInstance(final int index)
    {
        // Each index creates the type declared at that position in c_typeinfo. Any other index
        // throws InternalError.
        switch (index) {
            case 0:
                return new PFX.Version();
            case 1:
                return new ContentInfo();
            case 2:
                return new MacData();
        }
        throw new InternalError("AbstractCollection.createInstance()");
    }

    /** Marks component 'macData' as absent */
    public void deleteMacData()
    {
        // Only macData can be deleted, since version and authSafe are mandatory.
        setComponentAbsent(2);
    }

    /** Return the value of component 'authSafe' */
    public ContentInfo getAuthSafe()
    {
        return (ContentInfo)mComponents[1];
    }

    /** Return the value of component 'macData' */
    public MacData getMacData()
    {
        // This may return null. Check hasMacData before using the result.
        return (MacData)mComponents[2];
    }

    /** Return metadata about this object */
    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    /** Return the value of component 'version' */
    public com.telrenex.asn1comp.pkcs_12.PFX.Version getVersion()
    {
        return (com.telrenex.asn1comp.pkcs_12.PFX.Version)mComponents[0];
    }

    /** Returns true if component 'macData' is present. */
    public boolean hasMacData()
    {
        return componentIsPresent(2);
    }

    /** Create and initialize all the component objects. */
    public void initComponents()
    {
        mComponents[0] = new PFX.Version();
        mComponents[1] = new ContentInfo();
        // MacData gets an empty instance whose own components are still null until its
        // initComponents or setters run.
        mComponents[2] = new MacData();
    }

    /** Returns true if this object is a PDU protocol data unit. */
    public boolean isPDU()
    {
        // PFX is marked as a top-level unit, unlike the component types it contains.
        return true;
    }

    /** Set the value of component 'authSafe' */
    public void setAuthSafe(final ContentInfo value)
    {
        mComponents[1] = value;
    }

    /** Set the value of component 'macData' */
    public void setMacData(final MacData value)
    {
        mComponents[2] = value;
    }

    /** Set the value of component 'version' */
    public void setVersion(final PFX.Version value)
    {
        mComponents[0] = value;
    }

    /**
     * Both authSafe and macData carry SEQUENCE tag 16. Only the version field has tag 2. The
     * macData field is the one with the different flag value, matching its OPTIONAL status.
     */
    public static final SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[] { 16 }, new com.obvivia.metadata.XTags((short)0, null, "PFX", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_12", "PFX"), new com.obvivia.metadata.QName("PKCS-12", "PFX"), (short)18, null, new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[] { new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_12", "PFX$Version")), "version", (short)0, (short)2, null), new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "ContentInfo")), "authSafe", (short)1, (short)2, null), new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_12", "MacData")), "macData", (short)2, (short)3, null) }), (short)0, new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] { new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { new com.obvivia.metadata.TagDecoderElement((short)2, (short)0) }), new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { new com.obvivia.metadata.TagDecoderElement((short)16, (short)1) }), new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { new com.obvivia.metadata.TagDecoderElement((short)16, (short)2) }) }), (short)0, null, null);

    /**
     * PFX.Version Version ::= v3
     */
    public static class Version extends com.obvivia.asn1.INTEGER {
        /**
         * Creates an uninitialized object of this class.
         */
        public Version()
        {
            super();
        }

        /**
         * Creates an initialized object of this class.
         *
         * @param value
         */
        public Version(final int value)
        {
            // None of these constructors checks the value. The restriction to 3 exists only in the
            // c_typeinfo constraint and bounds.
            super(value);
        }

        /**
         * Creates an initialized object of this class.
         *
         * @param value
         */
        public Version(final long value)
        {
            super(value);
        }

        /**
         * Creates an initialized object of this class.
         *
         * @param value
         */
        public Version(final short value)
        {
            super(value);
        }

        /** Returns a TypeInfo object describing this data type. */
        public static TypeInfo getStaticTypeInfo()
        {
            return c_typeinfo;
        }

        /** Return the first number used for INTEGERs if there is no first named number. */
        public long getFirstNumber()
        {
            return cFirstNumber;
        }

        /** Returns a reference to the vector of named numbers used for INTEGERs. */
        public INTEGER[] getNamedNumbers()
        {
            return cNamedNumbers;
        }

        /** Return metadata about this object */
        public TypeInfo getTypeInfo()
        {
            return c_typeinfo;
        }

        /** Returns true if the INTEGER does not have all consecutive number values. */
        public boolean hasLinearNumbers()
        {
            // This always returns false for this type.
            return cLinearNumbers;
        }

        /** Integer constant indicating the first of all the named numbers used for this INTEGER. */
        public static final long cFirstNumber = 3L;

        /** Indicates whether the INTEGER has all consecutive valued named numbers. */
        public static final boolean cLinearNumbers = false;

        /** Used for the value of the named number "v3". */
        public static final PFX.Version v3 = new PFX.Version(3);

        /** Array of the named numbers used for this INTEGER. */
        public static final PFX.Version[] cNamedNumbers = {
            PFX.Version.v3,
        };

        /**
         * The single allowed value is 3, with bounds 3 to 3 and the named member v3 = 3. A new
         * Version(3) is built here rather than reusing v3.
         */
        public static final IntegerInfo c_typeinfo = new com.obvivia.metadata.IntegerInfo(new com.obvivia.metadata.Tags(new short[] { 2 }, new com.obvivia.metadata.XTags((short)0, null, "INTEGER", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_12", "PFX$Version"), new com.obvivia.metadata.QName("builtin", "INTEGER"), (short)22, new com.obvivia.metadata.ExtensibleConstraint(new com.obvivia.metadata.SingleValueConstraint(new com.telrenex.asn1comp.pkcs_12.PFX.Version(3)), null), new com.obvivia.metadata.Bounds(new Long(3L), new Long(3L)), new com.obvivia.metadata.MemberList(new com.obvivia.metadata.MemberListElement[] { new com.obvivia.metadata.MemberListElement("v3", 3L) }));
    }
}
