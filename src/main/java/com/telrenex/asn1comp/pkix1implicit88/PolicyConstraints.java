/*
 * Holds a two-field record whose fields are both SkipCerts values: requireExplicitPolicy at index
 * 0 and inhibitPolicyMapping at index 1 of the inherited mComponents array. Each field can be
 * read, set, cleared and tested for presence through its index. The static c_typeinfo gives each
 * field its own tag and a value lower bound of 0. getTypeInfo and getStaticTypeInfo both return
 * that one shared object.
 */
package com.telrenex.asn1comp.pkix1implicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

public class PolicyConstraints extends Sequence {

    public PolicyConstraints() {
        super();
        // Two null slots until a setter, the two-argument constructor or initComponents fills
        // them.
        mComponents = new AbstractData [2];
    }

    public PolicyConstraints(SkipCerts requireExplicitPolicy, SkipCerts inhibitPolicyMapping) {
        super();
        mComponents = new AbstractData [2];
        // Values are stored as passed with no range check here; the lower bound of 0 appears only
        // in c_typeinfo.
        setRequireExplicitPolicy(requireExplicitPolicy);
        setInhibitPolicyMapping(inhibitPolicyMapping);
    }

    public SkipCerts getRequireExplicitPolicy() {
        return (SkipCerts)mComponents[0];
    }
    public void setRequireExplicitPolicy(SkipCerts value) {
        mComponents[0] = value;
    }

    /**
     * Passes index 0 to the base class's setComponentAbsent, the index hasRequireExplicitPolicy
     * tests.
     */
    public void deleteRequireExplicitPolicy() {
        setComponentAbsent (0);
    }

    public SkipCerts getInhibitPolicyMapping() {
        return (SkipCerts)mComponents[1];
    }
    public void setInhibitPolicyMapping(SkipCerts value) {
        mComponents[1] = value;
    }

    public void deleteInhibitPolicyMapping() {
        setComponentAbsent (1);
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Reports this type as a PDU.
     */
    public boolean isPDU() {
        return true;
    }

    /**
     * Both valid indices, 0 and 1, yield a new SkipCerts because the two fields share that type;
     * any other index throws InternalError.
     */
    public AbstractData createInstance (int index) {
        if (index < 0 || index > 1) {
            throw new InternalError ("AbstractCollection.createInstance()");
        }
        switch (index) {
            case 0: return new SkipCerts();
            case 1: return new SkipCerts();
        }
        throw new InternalError ("Sequence.createInstance (index)");
    }
    /**
     * Resets both slots to fresh SkipCerts values, dropping earlier ones.
     */
    public void initComponents() {
        mComponents[0] = new SkipCerts();
        mComponents[1] = new SkipCerts();
    }

    public boolean hasRequireExplicitPolicy() {
        return componentIsPresent(0);
    }

    public boolean hasInhibitPolicyMapping() {
        return componentIsPresent(1);
    }

    /**
     * Each field entry inlines its SkipCerts type info: tag 0x8000 for field 0 and 0x8001 for
     * field 1, a value lower bound of SkipCerts(0) and no upper bound. The first tag decoder maps
     * 0x8000 to field 0 and 0x8001 to field 1, and the second maps only 0x8001 to field 1, the
     * same layout NameConstraints uses.
     */
    public static final SequenceInfo c_typeinfo =
        new SequenceInfo (
            new Tags (new short[] {(short)0x10}, new XTags (0, null, "PolicyConstraints", null)),
            new QName ("com.telrenex.asn1comp.pkix1implicit88", "PolicyConstraints"),
            new QName ("PKIX1Implicit88", "PolicyConstraints"),
            18,
            null,
            new Fields (new SequenceFieldInfo[] {
                new SequenceFieldInfo (
                    new TypeInfoRef (new IntegerInfo (
                        new Tags (new short[] {(short)0x8000}, new XTags (0, null, "SkipCerts", null)),
                        new QName ("com.telrenex.asn1comp.pkix1implicit88", "SkipCerts"),
                        new QName ("PKIX1Implicit88", "SkipCerts"),
                        18,
                        new ValueRangeConstraint (new AbstractBounds (new SkipCerts (0), null , 0)),
                        new Bounds (new Long (0), null),
                        null
                    )),
                    "requireExplicitPolicy",
                    0,
                    3,
                    null
                ),
                new SequenceFieldInfo (
                    new TypeInfoRef (new IntegerInfo (
                        new Tags (new short[] {(short)0x8001}, new XTags (0, null, "SkipCerts", null)),
                        new QName ("com.telrenex.asn1comp.pkix1implicit88", "SkipCerts"),
                        new QName ("PKIX1Implicit88", "SkipCerts"),
                        18,
                        new ValueRangeConstraint (new AbstractBounds (new SkipCerts (0), null , 0)),
                        new Bounds (new Long (0), null),
                        null
                    )),
                    "inhibitPolicyMapping",
                    1,
                    3,
                    null
                ),
            }
        ),
        0,
        new TagDecoders(new TagDecoder[] {
            new TagDecoder(new TagDecoderElement[] {
                new TagDecoderElement((short)0x8000, 0),
                new TagDecoderElement((short)0x8001, 1)
            }),
            new TagDecoder(new TagDecoderElement[] {
                new TagDecoderElement((short)0x8001, 1)
            })
        }),
        0,
        null,
        null
    );

}
