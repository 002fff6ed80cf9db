/*
 * Models the CMS ExtendedCertificateInfo SEQUENCE of version, an X.509 certificate and an
 * attribute set, held in a three-slot `mComponents` array. The certificate type comes from the
 * pkix1explicit88 package, while the other two are CMS classes. The static `c_typeinfo` gives
 * names, indexes and tag decoders, and `createInstance` builds the class for a decoded index. The
 * accessors use the same fixed slots 0 to 2.
 */
package com.telrenex.asn1comp.cms;

import com.telrenex.asn1comp.pkix1explicit88.Certificate;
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

/**
 * All three field entries carry 2, and the class offers no has or delete methods.
 */
public class ExtendedCertificateInfo extends Sequence
{
    /**
     * Shared metadata. The outer tag 16 is the universal SEQUENCE tag, and the field list assigns
     * version to 0, certificate to 1 and attributes to 2. The decoders map tag 2 to slot 0, tag 16
     * to slot 1 and tag 17 to slot 2, each position naming one component. The attributes field
     * refers to the `UnauthAttributes` type by name rather than declaring a container inline.
     */
    public static final SequenceInfo c_typeinfo = new SequenceInfo(new Tags(new short[] {16},
                                                                            new XTags(0,
                                                                                      null,
                                                                                      "ExtendedCertificateInfo",
                                                                                      null)),
                                                                   new QName("com.telrenex.asn1comp.cms",
                                                                             "ExtendedCertificateInfo"),
                                                                   new QName("CMS",
                                                                             "ExtendedCertificateInfo"),
                                                                   18,
                                                                   null,
                                                                   new Fields(new SequenceFieldInfo[]
    {
      new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.cms",
                                                      "CMSVersion")),
                            "version",
                            0,
                            2,
                            null),
      new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88",
                                                      "Certificate")),
                            "certificate",
                            1,
                            2,
                            null),
      new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.cms",
                                                      "UnauthAttributes")),
                            "attributes",
                            2,
                            2,
                            null)
    }),
                                                                   0,
                                                                   new TagDecoders(new TagDecoder[]
    {
      new TagDecoder(new TagDecoderElement[]
      {
        new TagDecoderElement((short) 2,
                              0)
      }),
      new TagDecoder(new TagDecoderElement[]
      {
        new TagDecoderElement((short) 16,
                              1)
      }),
      new TagDecoder(new TagDecoderElement[]
      {
        new TagDecoderElement((short) 17,
                              2)
      })
    }),
                                                                   0,
                                                                   null,
                                                                   null);

    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Maps ids 0 to 2 to `CMSVersion`, the pkix1explicit88 `Certificate` and `UnauthAttributes`;
     * for example, 1 yields a new `Certificate`. Other ids reach the default branch.
     */
    public AbstractData createInstance(int componentId)
    {
        switch (componentId)
        {
            case 0:
                return new CMSVersion();

            case 1:
                return new Certificate();

            case 2:
                return new UnauthAttributes();

            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    /**
     * Returns slot 2 as stored, which is null after the no-argument constructor until it is set.
     */
    public UnauthAttributes getAttributes()
    {
        return (UnauthAttributes) mComponents[2];
    }

    /**
     * Returns slot 1 cast to the pkix1explicit88 `Certificate`.
     */
    public Certificate getCertificate()
    {
        return (Certificate) mComponents[1];
    }

    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    public CMSVersion getVersion()
    {
        return (CMSVersion) mComponents[0];
    }

    /**
     * Replaces all three slots with empty instances, discarding earlier values.
     */
    public void initComponents()
    {
        mComponents[0] = new CMSVersion();
        mComponents[1] = new Certificate();
        mComponents[2] = new UnauthAttributes();
    }

    public void setAttributes(UnauthAttributes aValue)
    {
        mComponents[2] = aValue;
    }

    /**
     * Stores the reference directly in slot 1, with no null or type check.
     */
    public void setCertificate(Certificate aValue)
    {
        mComponents[1] = aValue;
    }

    public void setVersion(CMSVersion aValue)
    {
        mComponents[0] = aValue;
    }

    /**
     * Allocates three null slots. Fill them before relying on the getters.
     */
    public ExtendedCertificateInfo()
    {
        mComponents = new AbstractData[3];
    }

    /**
     * Fills all three slots in field order. Every field is required, so this is the only
     * argument-taking constructor.
     */
    public ExtendedCertificateInfo(CMSVersion version, Certificate certificate, UnauthAttributes attributes)
    {
        mComponents = new AbstractData[3];
        setVersion(version);
        setCertificate(certificate);
        setAttributes(attributes);
    }
}
