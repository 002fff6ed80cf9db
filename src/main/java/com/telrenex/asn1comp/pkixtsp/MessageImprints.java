/*
 * Holds an ordered list of MessageImprint values as an ASN.1 SEQUENCE OF, with a declared minimum
 * of one entry. add, get, insert, remove and set each lock the list object and delegate to the
 * base element methods. createInstance gives the base class an empty MessageImprint, whose
 * components are both still unset.
 */
package com.telrenex.asn1comp.pkixtsp;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

public class MessageImprints extends SequenceOf {
    /**
     * Size constraint and Bounds both give a lower limit of one element and no upper limit; the
     * element type is the MessageImprint sequence, named by qualified name.
     */
    public static final ContainerInfo c_typeinfo =
        new ContainerInfo(new Tags(new short []{16},
                     new XTags(0,null,"MessageImprints",null)),new QName(
                        "com.telrenex.asn1comp.pkixtsp","MessageImprints"),
                        new QName("PKIXTSP","MessageImprints"),18,new SizeConstraint(
                            new ValueRangeConstraint(new AbstractBounds(new INTEGER(1),
                                null,0))),new Bounds(new Long(1),null),new TypeInfoRef(
                                new QName("com.telrenex.asn1comp.pkixtsp","MessageImprint")));
    public MessageImprints() {
        super();
    }

    public MessageImprints(MessageImprint[] imprints) {
        super(imprints);
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    public synchronized void add(MessageImprint imprint) {
        super.addElement(imprint);
    }

    /**
     * Returns a MessageImprint built by its default constructor, so both of its components start
     * out null.
     */
    public AbstractData createInstance() {
        return new MessageImprint();
    }

    /**
     * The cast relies on every stored element being a MessageImprint, which the typed mutators
     * ensure.
     */
    public synchronized MessageImprint get(int index) {
        return (MessageImprint)super.getElement(index);
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public synchronized void insert(MessageImprint imprint, int index) {
        super.insertElement(imprint,index);
    }

    public synchronized void remove(MessageImprint imprint) {
        super.removeElement(imprint);
    }

    public synchronized void set(MessageImprint imprint, int index) {
        super.setElement(imprint,index);
    }
}
