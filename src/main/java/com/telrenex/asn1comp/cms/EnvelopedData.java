/*
 * Models the CMS EnvelopedData SEQUENCE, held in a five-slot `mComponents` array. Its fields are
 * version, optional originatorInfo, recipientInfos, encryptedContentInfo and optional
 * unprotectedAttrs. The static `c_typeinfo` gives each field its index and type, and its tag
 * decoders tell the decoding runtime which index an incoming tag belongs to. `createInstance` then
 * builds the object for that index. Every accessor, has and delete method works on a fixed slot,
 * so indexes 0 to 4 must match across the field table, `createInstance`, `initComponents` and the
 * getters and setters.
 */
package com.telrenex.asn1comp.cms;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

/**
 * The second tag decoder lists two candidates: tag -32768 for component 1 and tag 17 for component
 * 2. This is because originatorInfo may be left out, so a tag 17 element directly after version is
 * taken as recipientInfos. The third decoder accepts only tag 17 for component 2. Tags 16 and
 * -32767 then select slots 3 and 4.
 */
public class EnvelopedData extends Sequence
{
    /**
     * Field table in encoding order: version 0, originatorInfo 1, recipientInfos 2,
     * encryptedContentInfo 3, unprotectedAttrs 4. The two entries that carry 3 instead of 2 are
     * the two fields with has and delete methods. originatorInfo's type is declared inline but
     * points back, by name, to the field and decoder tables of the `OriginatorInfo` class.
     * unprotectedAttrs has a size lower bound of 1 and no upper bound over `Attribute_1` elements.
     */
    public static final SequenceInfo c_typeinfo = new SequenceInfo(new Tags(new short[] {16},
                                                                            new XTags(0,
                                                                                      null,
                                                                                      "EnvelopedData",
                                                                                      null)),
                                                                   new QName("com.telrenex.asn1comp.cms",
                                                                             "EnvelopedData"),
                                                                   new QName("CMS",
                                                                             "EnvelopedData"),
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
      new SequenceFieldInfo(new TypeInfoRef(new SequenceInfo(new Tags(new short[] {-32768},
                                                                      new XTags(0,
                                                                                null,
                                                                                "OriginatorInfo",
                                                                                null)),
                                                             new QName("com.telrenex.asn1comp.cms",
                                                                       "OriginatorInfo"),
                                                             new QName("CMS",
                                                                       "OriginatorInfo"),
                                                             18,
                                                             null,
                                                             new FieldsRef(new QName("com.telrenex.asn1comp.cms",
                                                                                     "OriginatorInfo")),
                                                             0,
                                                             new TagDecodersRef(new QName("com.telrenex.asn1comp.cms",
                                                                                          "OriginatorInfo")),
                                                             0,
                                                             null,
                                                             null)),
                            "originatorInfo",
                            1,
                            3,
                            null),
      new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.cms",
                                                      "RecipientInfos")),
                            "recipientInfos",
                            2,
                            2,
                            null),
      new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.cms",
                                                      "EncryptedContentInfo")),
                            "encryptedContentInfo",
                            3,
                            2,
                            null),
      new SequenceFieldInfo(new TypeInfoRef(new ContainerInfo(new Tags(new short[] {-32767},
                                                                       new XTags(0,
                                                                                 null,
                                                                                 "UnprotectedAttributes",
                                                                                 null)),
                                                              new QName("com.telrenex.asn1comp.cms",
                                                                        "UnprotectedAttributes"),
                                                              new QName("CMS",
                                                                        "UnprotectedAttributes"),
                                                              18,
                                                              new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1),
                                                                                                                             null,
                                                                                                                             0))),
                                                              new Bounds(new Long(1),
                                                                         null),
                                                              new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88",
                                                                                        "Attribute_1")))),
                            "unprotectedAttrs",
                            4,
                            3,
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
        new TagDecoderElement((short) -32768,
                              1),
        new TagDecoderElement((short) 17,
                              2)
      }),
      new TagDecoder(new TagDecoderElement[]
      {
        new TagDecoderElement((short) 17,
                              2)
      }),
      new TagDecoder(new TagDecoderElement[]
      {
        new TagDecoderElement((short) 16,
                              3)
      }),
      new TagDecoder(new TagDecoderElement[]
      {
        new TagDecoderElement((short) -32767,
                              4)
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
     * Maps ids 0 to 4 to the five field classes in table order. For example, 3 yields a new
     * `EncryptedContentInfo` and 1 a new `OriginatorInfo`. Any other id reaches the default branch
     * and raises `InternalError`.
     */
    public AbstractData createInstance(int componentId)
    {
        switch (componentId)
        {
            case 0:
                return new CMSVersion();

            case 1:
                return new OriginatorInfo();

            case 2:
                return new RecipientInfos();

            case 3:
                return new EncryptedContentInfo();

            case 4:
                return new UnprotectedAttributes();

            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    /**
     * Marks slot 1 absent. `hasOriginatorInfo` checks this same index.
     */
    public void deleteOriginatorInfo()
    {
        setComponentAbsent(1);
    }

    /**
     * Marks slot 4 absent, paired with `hasUnprotectedAttrs` on the same index.
     */
    public void deleteUnprotectedAttrs()
    {
        setComponentAbsent(4);
    }

    /**
     * Slot 3, which both argument-taking constructors set.
     */
    public EncryptedContentInfo getEncryptedContentInfo()
    {
        return (EncryptedContentInfo) mComponents[3];
    }

    /**
     * Returns slot 1 as is, which is null when originatorInfo was never set, for example after the
     * three-argument constructor.
     */
    public OriginatorInfo getOriginatorInfo()
    {
        return (OriginatorInfo) mComponents[1];
    }

    /**
     * Slot 2, a required field that both argument-taking constructors set.
     */
    public RecipientInfos getRecipientInfos()
    {
        return (RecipientInfos) mComponents[2];
    }

    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Returns slot 4, likewise null when unprotectedAttrs was never set.
     */
    public UnprotectedAttributes getUnprotectedAttrs()
    {
        return (UnprotectedAttributes) mComponents[4];
    }

    public CMSVersion getVersion()
    {
        return (CMSVersion) mComponents[0];
    }

    /**
     * Reports on slot 1, the same index `deleteOriginatorInfo` and `setOriginatorInfo` use.
     */
    public boolean hasOriginatorInfo()
    {
        return componentIsPresent(1);
    }

    /**
     * Reports on slot 4, the same index `deleteUnprotectedAttrs` and `setUnprotectedAttrs` use.
     */
    public boolean hasUnprotectedAttrs()
    {
        return componentIsPresent(4);
    }

    /**
     * Fills all five slots, both optional ones included, with empty instances and drops any
     * earlier values.
     */
    public void initComponents()
    {
        mComponents[0] = new CMSVersion();
        mComponents[1] = new OriginatorInfo();
        mComponents[2] = new RecipientInfos();
        mComponents[3] = new EncryptedContentInfo();
        mComponents[4] = new UnprotectedAttributes();
    }

    /**
     * Always true, reporting EnvelopedData as a PDU.
     */
    public boolean isPDU()
    {
        return true;
    }

    /**
     * Stores the reference directly in slot 3, with no null or type check.
     */
    public void setEncryptedContentInfo(EncryptedContentInfo aValue)
    {
        mComponents[3] = aValue;
    }

    /**
     * Stores the reference directly in slot 1, with no null or type check.
     */
    public void setOriginatorInfo(OriginatorInfo aValue)
    {
        mComponents[1] = aValue;
    }

    /**
     * Stores the reference directly in slot 2. recipientInfos sits after the optional slot 1 in
     * encoding order.
     */
    public void setRecipientInfos(RecipientInfos aValue)
    {
        mComponents[2] = aValue;
    }

    public void setUnprotectedAttrs(UnprotectedAttributes aValue)
    {
        mComponents[4] = aValue;
    }

    public void setVersion(CMSVersion aValue)
    {
        mComponents[0] = aValue;
    }

    /**
     * All five slots start null. Fill them through `initComponents` or the setters before using
     * the getters.
     */
    public EnvelopedData()
    {
        mComponents = new AbstractData[5];
    }

    /**
     * Sets only the required slots 0, 2 and 3, so the optional slots 1 and 4 stay null.
     */
    public EnvelopedData(CMSVersion version, RecipientInfos recipientInfos, EncryptedContentInfo encryptedContentInfo)
    {
        mComponents = new AbstractData[5];
        setVersion(version);
        setRecipientInfos(recipientInfos);
        setEncryptedContentInfo(encryptedContentInfo);
    }

    /**
     * Sets every slot in field order. Passing null for either optional argument leaves that slot
     * as the three-argument constructor would.
     */
    public EnvelopedData(CMSVersion version, OriginatorInfo originatorInfo, RecipientInfos recipientInfos, EncryptedContentInfo encryptedContentInfo, UnprotectedAttributes unprotectedAttrs)
    {
        mComponents = new AbstractData[5];
        setVersion(version);
        setOriginatorInfo(originatorInfo);
        setRecipientInfos(recipientInfos);
        setEncryptedContentInfo(encryptedContentInfo);
        setUnprotectedAttrs(unprotectedAttrs);
    }
}
