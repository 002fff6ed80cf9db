/*
 * Holds a two-field record whose fields are both GeneralSubtrees values: permittedSubtrees at
 * index 0 and excludedSubtrees at index 1 of the inherited mComponents array. Getters and setters
 * read and write those slots directly, while delete and has methods pass the same index to the
 * base class. A caller either uses the two-argument constructor or sets fields one at a time, and
 * initComponents resets both fields to empty values. getTypeInfo and getStaticTypeInfo return the
 * one shared c_typeinfo, which records names, tags, size bounds and field order.
 */
package com.telrenex.asn1comp.pkix1implicit88;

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

public class NameConstraints extends Sequence {

    public NameConstraints() {
        super();
        // Two slots, one per field; they stay null until a setter, the second constructor or
        // initComponents fills them.
        mComponents = new AbstractData [2];
    }

    public NameConstraints(GeneralSubtrees permittedSubtrees, GeneralSubtrees excludedSubtrees) {
        super();
        mComponents = new AbstractData [2];
        // Arguments are stored as given with no check, so a null argument leaves that slot null.
        setPermittedSubtrees(permittedSubtrees);
        setExcludedSubtrees(excludedSubtrees);
    }

    public GeneralSubtrees getPermittedSubtrees() {
        return (GeneralSubtrees)mComponents[0];
    }
    public void setPermittedSubtrees(GeneralSubtrees value) {
        mComponents[0] = value;
    }

    /**
     * Passes index 0 to the base class's setComponentAbsent, the same index hasPermittedSubtrees
     * checks.
     */
    public void deletePermittedSubtrees() {
        setComponentAbsent (0);
    }

    public GeneralSubtrees getExcludedSubtrees() {
        return (GeneralSubtrees)mComponents[1];
    }
    public void setExcludedSubtrees(GeneralSubtrees value) {
        mComponents[1] = value;
    }

    public void deleteExcludedSubtrees() {
        setComponentAbsent (1);
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Returns true, so this type reports itself as a PDU, as PolicyConstraints and PolicyMappings
     * also do but NoticeReference and PolicyInformation do not.
     */
    public boolean isPDU() {
        return true;
    }

    /**
     * Builds an empty value for field 0 or 1; both fields share the GeneralSubtrees type, so both
     * cases return the same kind of object, while any other index, such as 2 or -1, throws
     * InternalError.
     */
    public AbstractData createInstance (int index) {
        if (index < 0 || index > 1) {
            throw new InternalError ("AbstractCollection.createInstance()");
        }
        switch (index) {
            case 0: return new GeneralSubtrees();
            case 1: return new GeneralSubtrees();
        }
        throw new InternalError ("Sequence.createInstance (index)");
    }
    /**
     * Overwrites both slots with new empty GeneralSubtrees, dropping any values set before.
     */
    public void initComponents() {
        mComponents[0] = new GeneralSubtrees();
        mComponents[1] = new GeneralSubtrees();
    }

    public boolean hasPermittedSubtrees() {
        return componentIsPresent(0);
    }

    public boolean hasExcludedSubtrees() {
        return componentIsPresent(1);
    }

    /**
     * Shared metadata, assigned once in the static block below, so it exists before any instance
     * can call getTypeInfo.
     */
    public static final SequenceInfo c_typeinfo;

    static {
        // Each field entry inlines its own list type info: tag 0x8000 for permittedSubtrees and
        // 0x8001 for excludedSubtrees, each with a size lower bound of 1, no upper bound and
        // GeneralSubtree elements. The first tag decoder maps 0x8000 to field 0 and 0x8001 to
        // field 1, while the second maps only 0x8001 to field 1. Keep these tags, the field
        // indices and the mComponents indices used by the accessors in step when editing.
        c_typeinfo =
            new SequenceInfo (
                new Tags (new short[] {(short)0x10}, new XTags (0, null, "NameConstraints", null)),
                new QName ("com.telrenex.asn1comp.pkix1implicit88", "NameConstraints"),
                new QName ("PKIX1Implicit88", "NameConstraints"),
                18,
                null,
                new Fields (new SequenceFieldInfo[] {
                    new SequenceFieldInfo (
                        new TypeInfoRef (new ContainerInfo (
                            new Tags (new short[] {(short)0x8000}, new XTags (0, null, "GeneralSubtrees", null)),
                            new QName ("com.telrenex.asn1comp.pkix1implicit88", "GeneralSubtrees"),
                            new QName ("PKIX1Implicit88", "GeneralSubtrees"),
                            18,
                            new SizeConstraint (new ValueRangeConstraint (new AbstractBounds (new INTEGER (1), null , 0))),
                            new Bounds (new Long (1), null),
                            new TypeInfoRef (new QName ("com.telrenex.asn1comp.pkix1implicit88", "GeneralSubtree"))
                        )),
                        "permittedSubtrees",
                        0,
                        3,
                        null
                    ),
                    new SequenceFieldInfo (
                        new TypeInfoRef (new ContainerInfo (
                            new Tags (new short[] {(short)0x8001}, new XTags (0, null, "GeneralSubtrees", null)),
                            new QName ("com.telrenex.asn1comp.pkix1implicit88", "GeneralSubtrees"),
                            new QName ("PKIX1Implicit88", "GeneralSubtrees"),
                            18,
                            new SizeConstraint (new ValueRangeConstraint (new AbstractBounds (new INTEGER (1), null , 0))),
                            new Bounds (new Long (1), null),
                            new TypeInfoRef (new QName ("com.telrenex.asn1comp.pkix1implicit88", "GeneralSubtree"))
                        )),
                        "excludedSubtrees",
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

}
