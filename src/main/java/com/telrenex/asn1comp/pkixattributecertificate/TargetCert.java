/*
 * Models a three-component sequence whose slots hold an IssuerSerial, a GeneralName and an
 * ObjectDigestInfo. c_typeinfo gives the Sequence base class the field names, slot indexes and tag
 * decoders for that layout. The values live in the inherited mComponents array at fixed indexes 0,
 * 1 and 2. Every constructor, getter, setter, createInstance and initComponents uses those same
 * indexes, so moving a field means changing all of them together. Only slots 1 and 2 have has and
 * delete methods, which go through the inherited presence tracking; slot 0 is only read or
 * replaced.
 */
package com.telrenex.asn1comp.pkixattributecertificate;

import com.telrenex.asn1comp.pkix1implicit88.GeneralName;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class TargetCert extends Sequence
{
	/**
	 * The third argument of each SequenceFieldInfo is the slot index used throughout the class.
	 * The fourth argument is 2 for targetCertificate and 3 for the two fields that get has/delete
	 * methods. The TagDecoders hold one list per position: the first maps a single tag to slot 0,
	 * the second maps nine tag values to slot 1 and one to slot 2, and the third maps one tag to
	 * slot 2.
	 */
	public static final SequenceInfo c_typeinfo = new SequenceInfo(new Tags (new short [] { 16 }, new XTags (0, null, "TargetCert", null)), new QName ("com.telrenex.asn1comp.pkixattributecertificate", "TargetCert"), new QName ("PKIXAttributeCertificate", "TargetCert"), 18, null, new Fields (new SequenceFieldInfo [] { new SequenceFieldInfo (new TypeInfoRef (new QName ("com.telrenex.asn1comp.pkixattributecertificate", "IssuerSerial")), "targetCertificate", 0, 2, null), new SequenceFieldInfo (new TypeInfoRef (new QName ("com.telrenex.asn1comp.pkix1implicit88", "GeneralName")), "targetName", 1, 3, null), new SequenceFieldInfo (new TypeInfoRef (new QName ("com.telrenex.asn1comp.pkixattributecertificate", "ObjectDigestInfo")), "certDigestInfo", 2, 3, null) }), 0, new TagDecoders (new TagDecoder [] { new TagDecoder (new TagDecoderElement [] { new TagDecoderElement ((short) 16, 0) }), new TagDecoder (new TagDecoderElement [] { new TagDecoderElement ((short) -32768, 1), new TagDecoderElement ((short) -32767, 1), new TagDecoderElement ((short) -32766, 1), new TagDecoderElement ((short) -32765, 1), new TagDecoderElement ((short) -32764, 1), new TagDecoderElement ((short) -32763, 1), new TagDecoderElement ((short) -32762, 1), new TagDecoderElement ((short) -32761, 1), new TagDecoderElement ((short) -32760, 1), new TagDecoderElement ((short) 16, 2) }), new TagDecoder (new TagDecoderElement [] { new TagDecoderElement ((short) 16, 2) }) }), 0, null, null);

    {
        // This instance initializer runs before any constructor body, so the setters called from
        // the constructors always find a three-slot array; every slot starts as null.
        mComponents = new AbstractData [3];
    }

    public TargetCert ()
    {
    }

    /**
     * Fills only slot 0; targetName and certDigestInfo stay null until they are set or
     * initComponents runs.
     */
    public TargetCert (IssuerSerial targetCertificate)
    {
        setTargetCertificate (targetCertificate);
    }

    public TargetCert (IssuerSerial targetCertificate, GeneralName targetName, ObjectDigestInfo certDigestInfo)
    {
        setTargetCertificate (targetCertificate);
        setTargetName (targetName);
        setCertDigestInfo (certDigestInfo);
    }

    public static TypeInfo getStaticTypeInfo ()
    {
        return c_typeinfo;
    }

    /**
     * Returns a new empty object of the type that belongs at slot idx; any index outside 0 to 2
     * throws InternalError.
     */
    @Override
    public AbstractData createInstance (int idx)
    {
        switch (idx)
        {
        case 0:
            return new IssuerSerial ();

        case 1:
            return new GeneralName ();

        case 2:
            return new ObjectDigestInfo ();
        
        default:
            throw new InternalError ("AbstractCollection.createInstance()");
        }
    }

    /**
     * Marks slot 2 absent through the inherited presence tracking; hasCertDigestInfo reads the
     * same index.
     */
    public void deleteCertDigestInfo ()
    {
        setComponentAbsent (2);
    }

    public void deleteTargetName ()
    {
        setComponentAbsent (1);
    }

    public ObjectDigestInfo getCertDigestInfo ()
    {
        return (ObjectDigestInfo) mComponents [2];
    }

    public IssuerSerial getTargetCertificate ()
    {
        return (IssuerSerial) mComponents [0];
    }

    public GeneralName getTargetName ()
    {
        return (GeneralName) mComponents [1];
    }

    @Override
    public TypeInfo getTypeInfo ()
    {
        return c_typeinfo;
    }

    public boolean hasCertDigestInfo ()
    {
        return componentIsPresent (2);
    }

    public boolean hasTargetName ()
    {
        return componentIsPresent (1);
    }

    /**
     * Overwrites all three slots with fresh empty values, including the two that have has/delete
     * methods, and drops anything set earlier.
     */
    @Override
    public void initComponents ()
    {
        mComponents [0] = new IssuerSerial ();

        mComponents [1] = new GeneralName ();

        mComponents [2] = new ObjectDigestInfo ();
    }

    /**
     * Stores the reference as given, null included, without copying it; getCertDigestInfo hands
     * back that same object.
     */
    public void setCertDigestInfo (ObjectDigestInfo certDigestInfo)
    {
        mComponents [2] = certDigestInfo;
    }

    public void setTargetCertificate (IssuerSerial targetCertificate)
    {
        mComponents [0] = targetCertificate;
    }

    public void setTargetName (GeneralName targetName)
    {
        mComponents [1] = targetName;
    }
}
