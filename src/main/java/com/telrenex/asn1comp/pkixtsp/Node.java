/*
 * Models an ASN.1 CHOICE between imprints, a list of Imprint values, and reference, an INTEGER.
 * The base class keeps one chosen value plus a flag: 1 means imprints and 2 means reference. The
 * setters, the has methods, createInstance and the static factories all use this numbering.
 * Setting either alternative overwrites whatever was chosen before.
 */
package com.telrenex.asn1comp.pkixtsp;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.INTEGER;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

public class Node extends Choice {
    public static final ChoiceInfo c_typeinfo;
    /**
     * These are the flag values that the setters store and the has methods compare. Those methods
     * use the literals 1 and 2 directly, so the constants and literals must stay in step.
     */
    public static final int imprints_chosen = 1;
    public static final int reference_chosen = 2;
    static {
        // The choice itself carries no tag (null tag list). Its alternatives are told apart by
        // tags 32768 and 32769, which the decoder maps to field 0 (imprints) and field 1
        // (reference). The inline Imprints descriptor requires at least one Imprint with no upper
        // limit.
        c_typeinfo = new ChoiceInfo(new Tags(null,new XTags(0,
                null,"Node",null)),new QName("com.telrenex.asn1comp.pkixtsp",
                "Node"),new QName("PKIXTSP","Node"),18,null,new Fields(
                    new FieldInfo [] {new FieldInfo(new TypeInfoRef(
                        new ContainerInfo(new Tags(new short [] {(short)32768},
                        new XTags(0,null,"Imprints",null)),new QName("com.telrenex.asn1comp.pkixtsp",
                        "Imprints"),new QName("PKIXTSP","Imprints"),18,
                        new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1),
                        null,0))),new Bounds(new Long(1),null),new TypeInfoRef(new QName(
                        "com.telrenex.asn1comp.pkixtsp","Imprint")))),"imprints",
                        0,2),new FieldInfo(new TypeInfoRef(new IntegerInfo(
                        new Tags(new short [] {(short)32769},new XTags(0,null,
                        "INTEGER",null)),new QName("com.obvivia.asn1","INTEGER"),
                        new QName("builtin","INTEGER"),18,null,null,null)),"reference",1,2)}),
                        0,new TagDecoder(new TagDecoderElement [] {new TagDecoderElement(
                        (short)32768,0),new TagDecoderElement((short)32769,1)}),
                        null);
    }
    public Node() {
        super();
    }

    public static Node createNodeWithImprints(Imprints imprints) {
        Node node = new Node();
        node.setImprints(imprints);
        return node;
    }

    /**
     * Wraps the long in an INTEGER and defers to the INTEGER overload; for example, 7 yields a
     * node whose value is INTEGER 7 and whose flag is 2.
     */
    public static Node createNodeWithReference(long reference) {
        return Node.createNodeWithReference(new INTEGER(reference));
    }

    public static Node createNodeWithReference(INTEGER reference) {
        Node node = new Node();
        node.setReference(reference);
        return node;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Takes the chosen-flag numbering (1 for imprints, 2 for reference), which differs from the
     * 0-based field indices in c_typeinfo; any other value throws InternalError.
     */
    public AbstractData createInstance(int index) {
        switch (index) {
            case 1:
                return new Imprints();
            case 2:
                return new INTEGER();
        }
        throw new InternalError("Choice.createInstance()");
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Checks only the flag, so it stays true even if imprints was set to null.
     */
    public boolean hasImprints() {
        return getChosenFlag()==1;
    }

    public boolean hasReference() {
        return getChosenFlag()==2;
    }

    public boolean isPDU() {
        return true;
    }

    public void setImprints(Imprints imprints) {
        // Stores the value and then sets the flag; a null argument still marks imprints as chosen.
        setChosenValue(imprints);
        setChosenFlag(1);
    }

    public void setReference(long reference) {
        setReference(new INTEGER(reference));
    }

    /**
     * Replaces any previous alternative, including a chosen imprints list.
     */
    public void setReference(INTEGER reference) {
        setChosenValue(reference);
        setChosenFlag(2);
    }
}
