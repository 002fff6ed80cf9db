/*
 * Models a sequence of three components: GeneralNames at slot 0, IssuerSerial at slot 1 and
 * ObjectDigestInfo at slot 2, each with its own get, set, has and delete method. The field layout
 * and tag decoders in c_typeinfo use the same slot indexes as mComponents, createInstance and
 * initComponents, so all four must be kept in step. Unlike TargetCert, every field here carries
 * the flag 3 in its SequenceFieldInfo, and every field can be reported absent through the
 * inherited presence methods.
 */
package com.telrenex.asn1comp.pkixattributecertificate;

import com.telrenex.asn1comp.pkix1implicit88.GeneralNames;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class V2Form extends Sequence
{
	/**
	 * baseCertificateID and objectDigestInfo are not plain type references. Each is an inline
	 * SequenceInfo that borrows the fields and tag decoders of IssuerSerial or ObjectDigestInfo
	 * through FieldsRef and TagDecodersRef, but carries its own tag value in Tags. There are three
	 * decoder lists, one per position, and each names only its own slot or later ones: the first
	 * maps tags to slots 1, 2 and 0, the second to slots 1 and 2, and the third to slot 2 alone.
	 */
	public static final SequenceInfo c_typeinfo = new SequenceInfo(new Tags (new short [] { 16 }, new XTags (0, null, "V2Form", null)), new QName ("com.telrenex.asn1comp.pkixattributecertificate", "V2Form"), new QName ("PKIXAttributeCertificate", "V2Form"), 18, null, new Fields (new SequenceFieldInfo [] { new SequenceFieldInfo (new TypeInfoRef (new QName ("com.telrenex.asn1comp.pkix1implicit88", "GeneralNames")), "issuerName", 0, 3, null), new SequenceFieldInfo (new TypeInfoRef (new SequenceInfo (new Tags (new short [] { (short) 0xFFFF8000 }, new XTags (0, null, "IssuerSerial", null)), new QName ("com.telrenex.asn1comp.pkixattributecertificate", "IssuerSerial"), new QName ("PKIXAttributeCertificate", "IssuerSerial"), 18, null, new FieldsRef (new QName ("com.telrenex.asn1comp.pkixattributecertificate", "IssuerSerial")), 0, new TagDecodersRef (new QName ("com.telrenex.asn1comp.pkixattributecertificate", "IssuerSerial")), 0, null, null)), "baseCertificateID", 1, 3, null), new SequenceFieldInfo (new TypeInfoRef (new SequenceInfo (new Tags (new short [] { (short) 0xFFFF8001 }, new XTags (0, null, "ObjectDigestInfo", null)), new QName ("com.telrenex.asn1comp.pkixattributecertificate", "ObjectDigestInfo"), new QName ("PKIXAttributeCertificate", "ObjectDigestInfo"), 18, null, new FieldsRef (new QName ("com.telrenex.asn1comp.pkixattributecertificate", "ObjectDigestInfo")), 0, new TagDecodersRef (new QName ("com.telrenex.asn1comp.pkixattributecertificate", "ObjectDigestInfo")), 0, null, null)), "objectDigestInfo", 2, 3, null) }), 0, new TagDecoders (new TagDecoder [] { new TagDecoder (new TagDecoderElement [] { new TagDecoderElement ((short) 0xFFFF8000, 1), new TagDecoderElement ((short) 0xFFFF8001, 2), new TagDecoderElement ((short) 16, 0) }), new TagDecoder (new TagDecoderElement [] { new TagDecoderElement ((short) 0xFFFF8000, 1), new TagDecoderElement ((short) 0xFFFF8001, 2) }), new TagDecoder (new TagDecoderElement [] { new TagDecoderElement ((short) 0xFFFF8001, 2) }) }), 0, null, null);

    {
        // The array is allocated in an instance initializer, so it exists before any constructor
        // body, including the three-argument one, calls a setter.
        mComponents = new AbstractData [3];
    }

    public V2Form ()
    {
    }

    /**
     * Each argument goes straight into its slot, so a null argument leaves that slot null.
     */
    public V2Form (GeneralNames issuerName, IssuerSerial baseCertificateID, ObjectDigestInfo objectDigestInfo)
    {
        setIssuerName (issuerName);
        setBaseCertificateID (baseCertificateID);
        setObjectDigestInfo (objectDigestInfo);
    }

    public static TypeInfo getStaticTypeInfo ()
    {
        return c_typeinfo;
    }

    /**
     * Each index gives a new empty object of that slot's type, which matches the types
     * initComponents installs.
     */
    @Override
    public AbstractData createInstance (int idx)
    {
        switch (idx)
        {
        case 0:
            return new GeneralNames ();

        case 1:
            return new IssuerSerial ();

        case 2:
            return new ObjectDigestInfo ();
        
        // Indexes other than 0, 1 and 2 have no component and throw InternalError.
        default:
            throw new InternalError ("AbstractCollection.createInstance()");
        }
    }

    /**
     * Marks slot 1 absent through the inherited presence tracking; hasBaseCertificateID checks the
     * same slot index.
     */
    public void deleteBaseCertificateID ()
    {
        setComponentAbsent (1);
    }

    public void deleteIssuerName ()
    {
        setComponentAbsent (0);
    }

    public void deleteObjectDigestInfo ()
    {
        setComponentAbsent (2);
    }

    public IssuerSerial getBaseCertificateID ()
    {
        return (IssuerSerial) mComponents [1];
    }

    public GeneralNames getIssuerName ()
    {
        return (GeneralNames) mComponents [0];
    }

    public ObjectDigestInfo getObjectDigestInfo ()
    {
        return (ObjectDigestInfo) mComponents [2];
    }

    @Override
    public TypeInfo getTypeInfo ()
    {
        return c_typeinfo;
    }

    public boolean hasBaseCertificateID ()
    {
        return componentIsPresent (1);
    }

    public boolean hasIssuerName ()
    {
        return componentIsPresent (0);
    }

    public boolean hasObjectDigestInfo ()
    {
        return componentIsPresent (2);
    }

    /**
     * Replaces all three slots with fresh empty objects, overwriting any values set through the
     * constructors or setters.
     */
    @Override
    public void initComponents ()
    {
        mComponents [0] = new GeneralNames ();

        mComponents [1] = new IssuerSerial ();

        mComponents [2] = new ObjectDigestInfo ();
    }

    /**
     * Stores the reference directly in slot 1, null included; getBaseCertificateID casts that same
     * slot back.
     */
    public void setBaseCertificateID (IssuerSerial baseCertificateID)
    {
        mComponents [1] = baseCertificateID;
    }

    public void setIssuerName (GeneralNames issuerName)
    {
        mComponents [0] = issuerName;
    }

    public void setObjectDigestInfo (ObjectDigestInfo objectDigestInfo)
    {
        mComponents [2] = objectDigestInfo;
    }
}
