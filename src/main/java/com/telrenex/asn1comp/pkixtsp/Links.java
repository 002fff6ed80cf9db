/*
 * Holds an ordered list of Link values as an ASN.1 SEQUENCE OF. The typed add, get, insert, remove
 * and set methods wrap the base list's generic element methods, each synchronized on the list
 * object. createInstance supplies a fresh empty Link whenever the base class needs a new element
 * to fill.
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

public class Links extends SequenceOf {
    /**
     * The size constraint and the Bounds both declare a minimum of one element and no maximum. The
     * element type is found through the qualified name of Link.
     */
    public static final ContainerInfo c_typeinfo =
        new ContainerInfo(new Tags(new short []{16},
                     new XTags(0,null,"Links",null)),new QName(
                        "com.telrenex.asn1comp.pkixtsp","Links"),new QName("PKIXTSP",
                        "Links"),18,new SizeConstraint(new ValueRangeConstraint(
                            new AbstractBounds(new INTEGER(1),null,0))),
                        new Bounds(new Long(1),null),new TypeInfoRef(new QName(
                            "com.telrenex.asn1comp.pkixtsp","Link")));
    public Links() {
        super();
    }

    public Links(Link[] links) {
        super(links);
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    public synchronized void add(Link link) {
        super.addElement(link);
    }

    /**
     * Not synchronized; it only builds a new empty Link and touches no list state.
     */
    public AbstractData createInstance() {
        return new Link();
    }

    /**
     * The cast assumes the stored element is a Link, which is what the typed mutators store.
     */
    public synchronized Link get(int index) {
        return (Link)super.getElement(index);
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public synchronized void insert(Link link, int index) {
        super.insertElement(link,index);
    }

    public synchronized void remove(Link link) {
        super.removeElement(link);
    }

    public synchronized void set(Link link, int index) {
        super.setElement(link,index);
    }
}
