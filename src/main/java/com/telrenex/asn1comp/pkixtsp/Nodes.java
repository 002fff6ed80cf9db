/*
 * Holds an ordered list of Node choices as an ASN.1 SEQUENCE OF, with a declared minimum of one
 * entry. The typed mutators and get lock the list object and forward to the base element methods.
 * createInstance hands the base class an empty Node with no alternative chosen yet.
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

public class Nodes extends SequenceOf {
    /**
     * Declares at least one Node and no upper limit, in both the size constraint and the Bounds;
     * the element type is referenced by the qualified name of Node.
     */
    public static final ContainerInfo c_typeinfo =
        new ContainerInfo(new Tags(new short []{16},
                     new XTags(0,null,"Nodes",null)),new QName("com.telrenex.asn1comp.pkixtsp",
                        "Nodes"),new QName("PKIXTSP","Nodes"),18,new SizeConstraint(
                            new ValueRangeConstraint(new AbstractBounds(new INTEGER(1),
                                null,0))),new Bounds(new Long(1),null),new TypeInfoRef(
                                new QName("com.telrenex.asn1comp.pkixtsp","Node")));
    public Nodes() {
        super();
    }

    public Nodes(Node[] nodes) {
        super(nodes);
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    public synchronized void add(Node node) {
        super.addElement(node);
    }

    public AbstractData createInstance() {
        return new Node();
    }

    /**
     * The cast assumes the element at index is a Node, as add, insert and set store.
     */
    public synchronized Node get(int index) {
        return (Node)super.getElement(index);
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public synchronized void insert(Node node, int index) {
        super.insertElement(node,index);
    }

    public synchronized void remove(Node node) {
        super.removeElement(node);
    }

    public synchronized void set(Node node, int index) {
        super.setElement(node,index);
    }
}
