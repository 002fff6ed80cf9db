/*
 * Models the CMS EncryptedData SEQUENCE, holding its three fields in the `mComponents` array
 * inherited from `Sequence`. The fields are version, encryptedContentInfo and an optional
 * unprotectedAttrs. The static `c_typeinfo` gives each field a name and component index. Its tag
 * decoders map incoming tags to those indexes, and `createInstance` turns an index into a fresh
 * object of the matching class. Getters, setters, has and delete methods all address the fixed
 * slots 0, 1 and 2. The order in `c_typeinfo`, `createInstance`, `initComponents` and the
 * accessors must stay aligned.
 */
package com.telrenex.asn1comp.cms;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

/**
 * The three tag decoders in `c_typeinfo` each name one component. Tag 2 selects slot 0, tag 16
 * selects slot 1, and tag -32767 selects slot 2. A new field needs an entry both in the field list
 * and in this decoder list.
 */
public class EncryptedData extends Sequence
{
    /**
     * Shared by every instance through `getStaticTypeInfo` and `getTypeInfo`. The outer tag 16 is
     * the ASN.1 universal SEQUENCE tag. The field list gives index 0 to version, 1 to
     * encryptedContentInfo and 2 to unprotectedAttrs. Only unprotectedAttrs carries 3 instead of 2
     * in its entry, and it is the only field with has and delete methods here. Its inline
     * container type sets a size lower bound of 1 and no upper bound, so a present attribute set
     * holds one or more `Attribute_1` elements.
     */
    public static final SequenceInfo c_typeinfo = new SequenceInfo(new Tags(new short[] {16},
                                                                            new XTags(0,
                                                                                      null,
                                                                                      "EncryptedData",
                                                                                      null)),
                                                                   new QName("com.telrenex.asn1comp.cms",
                                                                             "EncryptedData"),
                                                                   new QName("CMS",
                                                                             "EncryptedData"),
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
      new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.cms",
                                                      "EncryptedContentInfo")),
                            "encryptedContentInfo",
                            1,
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
                            2,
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
        new TagDecoderElement((short) 16,
                              1)
      }),
      new TagDecoder(new TagDecoderElement[]
      {
        new TagDecoderElement((short) -32767,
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
     * Called with an index from the field table and returns an empty object of that field's class.
     * For example, id 1 yields a new `EncryptedContentInfo`. Any id outside 0 to 2 reaches the
     * default branch, so a new field also needs a case here.
     */
    public AbstractData createInstance(int componentId)
    {
        switch (componentId)
        {
            case 0:
                return new CMSVersion();

            case 1:
                return new EncryptedContentInfo();

            case 2:
                return new UnprotectedAttributes();

            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    /**
     * Marks slot 2 absent through the superclass. `hasUnprotectedAttrs` checks the same index, and
     * the two agree only while both use 2.
     */
    public void deleteUnprotectedAttrs()
    {
        setComponentAbsent(2);
    }

    /**
     * Returns whatever slot 1 holds. That is null after the no-argument constructor until a setter
     * or `initComponents` fills it.
     */
    public EncryptedContentInfo getEncryptedContentInfo()
    {
        return (EncryptedContentInfo) mComponents[1];
    }

    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Returns slot 2 as is, which is null when unprotectedAttrs was never set, for example after
     * the two-argument constructor.
     */
    public UnprotectedAttributes getUnprotectedAttrs()
    {
        return (UnprotectedAttributes) mComponents[2];
    }

    public CMSVersion getVersion()
    {
        return (CMSVersion) mComponents[0];
    }

    public boolean hasUnprotectedAttrs()
    {
        return componentIsPresent(2);
    }

    /**
     * Fills every slot, the optional one included, with an empty instance, replacing any values
     * set earlier.
     */
    public void initComponents()
    {
        mComponents[0] = new CMSVersion();
        mComponents[1] = new EncryptedContentInfo();
        mComponents[2] = new UnprotectedAttributes();
    }

    /**
     * Always true, so EncryptedData is reported as a PDU.
     */
    public boolean isPDU()
    {
        return true;
    }

    /**
     * Stores the given reference directly in slot 1, with no null or type check.
     */
    public void setEncryptedContentInfo(EncryptedContentInfo aValue)
    {
        mComponents[1] = aValue;
    }

    public void setUnprotectedAttrs(UnprotectedAttributes aValue)
    {
        mComponents[2] = aValue;
    }

    public void setVersion(CMSVersion aValue)
    {
        mComponents[0] = aValue;
    }

    /**
     * Allocates three slots and leaves them all null. Call `initComponents` or the setters before
     * relying on the getters.
     */
    public EncryptedData()
    {
        mComponents = new AbstractData[3];
    }

    /**
     * Sets only the required slots 0 and 1, so slot 2 stays null.
     */
    public EncryptedData(CMSVersion version, EncryptedContentInfo encryptedContentInfo)
    {
        mComponents = new AbstractData[3];
        setVersion(version);
        setEncryptedContentInfo(encryptedContentInfo);
    }

    /**
     * Sets all three slots in field order. Passing null for unprotectedAttrs leaves the same slot
     * state as the two-argument constructor.
     */
    public EncryptedData(CMSVersion version, EncryptedContentInfo encryptedContentInfo, UnprotectedAttributes unprotectedAttrs)
    {
        mComponents = new AbstractData[3];
        setVersion(version);
        setEncryptedContentInfo(encryptedContentInfo);
        setUnprotectedAttrs(unprotectedAttrs);
    }
}
