/*
 * Models the CMS ExtendedCertificate SEQUENCE of three fields: extendedCertificateInfo,
 * signatureAlgorithm and signature. They are kept in a three-slot `mComponents` array.
 * `c_typeinfo` supplies field names, indexes and tag decoders, and `createInstance` builds the
 * object for a decoded index. The getters and setters read and write the same fixed slots 0 to 2.
 * Every field entry carries 2, and no field has has or delete methods.
 */
package com.telrenex.asn1comp.cms;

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
 * Slots 0 and 1 both use tag 16, so they cannot be told apart by tag alone. The decoder list names
 * one component per position, putting slot 0 first and slot 1 second.
 */
public class ExtendedCertificate extends Sequence
{
    /**
     * Shared by every instance. The outer tag 16 is the universal SEQUENCE tag, and the field list
     * assigns extendedCertificateInfo to 0, signatureAlgorithm to 1 and signature to 2. The
     * decoders map tag 16 to slot 0, tag 16 again to slot 1 and tag 3 to slot 2. Reordering fields
     * here without reordering the decoders, `createInstance` and the accessors would send decoded
     * values to the wrong slots.
     */
    public static final SequenceInfo c_typeinfo = new SequenceInfo(new Tags(new short[] {16},
                                                                            new XTags(0,
                                                                                      null,
                                                                                      "ExtendedCertificate",
                                                                                      null)),
                                                                   new QName("com.telrenex.asn1comp.cms",
                                                                             "ExtendedCertificate"),
                                                                   new QName("CMS",
                                                                             "ExtendedCertificate"),
                                                                   18,
                                                                   null,
                                                                   new Fields(new SequenceFieldInfo[]
    {
      new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.cms",
                                                      "ExtendedCertificateInfo")),
                            "extendedCertificateInfo",
                            0,
                            2,
                            null),
      new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.cms",
                                                      "SignatureAlgorithmIdentifier")),
                            "signatureAlgorithm",
                            1,
                            2,
                            null),
      new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.cms",
                                                      "Signature")),
                            "signature",
                            2,
                            2,
                            null)
    }),
                                                                   0,
                                                                   new TagDecoders(new TagDecoder[]
    {
      new TagDecoder(new TagDecoderElement[]
      {
        new TagDecoderElement((short) 16,
                              0)
      }),
      new TagDecoder(new TagDecoderElement[]
      {
        new TagDecoderElement((short) 16,
                              1)
      }),
      new TagDecoder(new TagDecoderElement[]
      {
        new TagDecoderElement((short) 3,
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
     * Maps an index from the field table to an empty object of that field's class. For example, 2
     * yields a new `Signature`. Ids outside 0 to 2 reach the default branch.
     */
    public AbstractData createInstance(int componentId)
    {
        switch (componentId)
        {
            case 0:
                return new ExtendedCertificateInfo();

            case 1:
                return new SignatureAlgorithmIdentifier();

            case 2:
                return new Signature();

            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    /**
     * Returns slot 0 as stored, which is null after the no-argument constructor until it is set.
     */
    public ExtendedCertificateInfo getExtendedCertificateInfo()
    {
        return (ExtendedCertificateInfo) mComponents[0];
    }

    /**
     * Returns slot 2, the signature, cast to `Signature`.
     */
    public Signature getSignature()
    {
        return (Signature) mComponents[2];
    }

    /**
     * Returns slot 1 as stored, the `SignatureAlgorithmIdentifier` set by the constructor or
     * setter.
     */
    public SignatureAlgorithmIdentifier getSignatureAlgorithm()
    {
        return (SignatureAlgorithmIdentifier) mComponents[1];
    }

    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Replaces all three slots with empty instances, discarding any earlier values.
     */
    public void initComponents()
    {
        mComponents[0] = new ExtendedCertificateInfo();
        mComponents[1] = new SignatureAlgorithmIdentifier();
        mComponents[2] = new Signature();
    }

    /**
     * Stores the reference directly in slot 0, with no null or type check.
     */
    public void setExtendedCertificateInfo(ExtendedCertificateInfo aValue)
    {
        mComponents[0] = aValue;
    }

    public void setSignature(Signature aValue)
    {
        mComponents[2] = aValue;
    }

    public void setSignatureAlgorithm(SignatureAlgorithmIdentifier aValue)
    {
        mComponents[1] = aValue;
    }

    /**
     * Allocates three null slots. Use `initComponents` or the setters before the getters.
     */
    public ExtendedCertificate()
    {
        mComponents = new AbstractData[3];
    }

    /**
     * Fills all three slots in field order. No field is optional, so there is no shorter
     * constructor.
     */
    public ExtendedCertificate(ExtendedCertificateInfo extendedCertificateInfo, SignatureAlgorithmIdentifier signatureAlgorithm, Signature signature)
    {
        mComponents = new AbstractData[3];
        setExtendedCertificateInfo(extendedCertificateInfo);
        setSignatureAlgorithm(signatureAlgorithm);
        setSignature(signature);
    }
}
