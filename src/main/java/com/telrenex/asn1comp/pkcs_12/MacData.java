package com.telrenex.asn1comp.pkcs_12;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.OctetString;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TypeInfo;

/**
 *
 * MacData SEQUENCE {
 *     mac      DigestInfo,
 *     macSalt  OCTET STRING,
 *     iterations INTEGER DEFAULT 1
 * }
 */
public class MacData extends com.obvivia.asn1.Sequence {
    /**
     * Creates an uninitialized object of this class.
     */
    public MacData()
    {
        super();
        // Slot 0 holds mac, 1 holds macSalt and 2 holds iterations. This order must match
        // createInstance, initComponents and the field list in c_typeinfo. Until a component is
        // set, its slot is null.
        mComponents = new AbstractData[3];
    }

    /**
     * Creates an initialized object of this class.
     *
     * @param mac
     * @param macSalt
     */
    public MacData(DigestInfo mac, OctetString macSalt)
    {
        super();
        // Same three-slot layout. Iterations is left null here, so getIterations depends on
        // hasIterations to fall back to the default.
        mComponents = new AbstractData[3];
        setMac(mac);
        setMacSalt(macSalt);
    }

    /**
     * Creates an initialized object of this class.
     *
     * @param mac
     * @param macSalt
     * @param iterations
     */
    public MacData(DigestInfo mac, OctetString macSalt, long iterations)
    {
        // The long is wrapped in a new INTEGER and handed to the INTEGER constructor, which sets
        // all three components.
        this(mac, macSalt, new INTEGER(iterations));
    }

        /**
     * Creates an initialized object of this class.
     *
     * @param mac
     * @param macSalt
     * @param iterations
     */
    public MacData(DigestInfo mac, OctetString macSalt, INTEGER iterations)
    {
        super();
        mComponents = new AbstractData[3];
        setMac(mac);
        setMacSalt(macSalt);
        setIterations(iterations);
    }


    /** Returns a TypeInfo object describing this data type. */
    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    /** Returns a newly allocated AbstractData object based on an integer index. */
    public AbstractData createInstance(final int index)
    {
        // Each index creates the type declared at that position in c_typeinfo. Any other index is
        // an internal inconsistency and throws InternalError.
        switch (index) {
            case 0:
                return new DigestInfo();
            case 1:
                return new OctetString();
            case 2:
                return new INTEGER();
        }
        throw new InternalError("AbstractCollection.createInstance()");
    }

    /** Marks component 'iterations' as absent */
    public void deleteIterations()
    {
        // Once the slot is marked absent, getIterations reports the default of 1 instead of any
        // stored value.
        setComponentAbsent(2);
    }

    /** Return the value of component 'iterations' */
    public long getIterations()
    {
        // If iterations is absent, this returns 1 from iterations__default. An absent iterations
        // and an explicit 1 give the same result here.
        return ((hasIterations())?((INTEGER)mComponents[2]):iterations__default).longValue();
    }

    /** Return the value of component 'mac' */
    public DigestInfo getMac()
    {
        // This returns null on an object made with the no-argument constructor until setMac or
        // initComponents runs.
        return (DigestInfo)mComponents[0];
    }

    /** Return the value of component 'macSalt' */
    public OctetString getMacSalt()
    {
        return (OctetString)mComponents[1];
    }

    /** Return metadata about this object */
    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    /** Returns true, since 'iterations' has a default value. */
    public boolean hasDefaultIterations()
    {
        // This is always true, whether or not iterations is present.
        return true;
    }

    /** Returns true if component 'iterations' is present. */
    public boolean hasIterations()
    {
        // This reports presence only. It does not report whether the stored value differs from the
        // default.
        return componentIsPresent(2);
    }

    /** Create and initialize all the component objects. */
    public void initComponents()
    {
        mComponents[0] = new DigestInfo();
        mComponents[1] = new OctetString();
        // This replaces any existing components. Iterations gets a fresh INTEGER, not
        // iterations__default.
        mComponents[2] = new INTEGER();
    }

    /** Set the value of component 'iterations' */
    public void setIterations(final long value)
    {
        setIterations(new INTEGER(value));
    }

    /** Set the value of component 'iterations' */
    public void setIterations(final INTEGER value)
    {
        // The given object is stored by reference, so later changes to it show through this
        // component.
        mComponents[2] = value;
    }

    /** Set 'iterations' to its default value */
    public void setIterationsToDefault()
    {
        // The component then refers to the shared static iterations__default instance, not to a
        // new INTEGER.
        setIterations(iterations__default);
    }

    /** Set the value of component 'mac' */
    public void setMac(final DigestInfo value)
    {
        mComponents[0] = value;
    }

    /** Set the value of component 'macSalt' */
    public void setMacSalt(final OctetString value)
    {
        mComponents[1] = value;
    }

    /** Constant value indicating the default value for 'iterations' */
    public static final INTEGER iterations__default = new INTEGER(1);
    /**
     * This must stay below iterations__default. Static fields initialise in textual order, so
     * moving it above would pass null as the iterations default. The tag decoders route tag 16 to
     * mac, tag 4 to macSalt and tag 2 to iterations.
     */
    public static final SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[] { 16 }, new com.obvivia.metadata.XTags((short)0, null, "MacData", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_12", "MacData"), new com.obvivia.metadata.QName("PKCS-12", "MacData"), (short)18, null, new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[] { new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_12", "DigestInfo")), "mac", (short)0, (short)2, null), new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.obvivia.asn1", "OctetString")), "macSalt", (short)1, (short)2, null), new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.obvivia.asn1", "INTEGER")), "iterations", (short)2, (short)3, com.telrenex.asn1comp.pkcs_12.MacData.iterations__default) }), (short)0, new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] { new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { new com.obvivia.metadata.TagDecoderElement((short)16, (short)0) }), new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { new com.obvivia.metadata.TagDecoderElement((short)4, (short)1) }), new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { new com.obvivia.metadata.TagDecoderElement((short)2, (short)2) }) }), (short)0, null, null);
}
