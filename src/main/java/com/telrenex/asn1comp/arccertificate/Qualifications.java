/*
 * Models a SEQUENCE OF Qualification whose declared size is at least one element with no upper
 * limit. The typed get, add, insert, set and remove methods only cast and delegate to the
 * inherited element methods, holding this object's monitor while they do. createInstance supplies
 * a blank Qualification whenever the library needs a new element.
 */
package com.telrenex.asn1comp.arccertificate;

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

public class Qualifications extends com.obvivia.asn1.SequenceOf
{
    public Qualifications() {}

    /**
     * This constructor does not check the element count itself; the one-element minimum is
     * declared only in c_typeinfo.
     */
    public Qualifications(Qualification [] initElements)
    {
        super(initElements);
    }

    static public TypeInfo getStaticTypeInfo() { return c_typeinfo; }

    public TypeInfo getTypeInfo() { return c_typeinfo; }

    /**
     * Synchronized on this object, so calls through these wrappers on one instance run one at a
     * time; the result is cast back to Qualification.
     */
    public synchronized Qualification get(int index)
    {
        return (Qualification)super.getElement(index);
    }

    public synchronized void add(Qualification element)
    {
        super.addElement(element);
    }

    public synchronized void insert(Qualification element, int index)
    {
        // The element comes first and the index second, in both insert and set.
        super.insertElement(element, index);
    }

    public synchronized void set(Qualification element, int index)
    {
        super.setElement(element, index);
    }

    public synchronized void remove(Qualification element)
    {
        super.removeElement(element);
    }

    public com.obvivia.asn1.AbstractData createInstance()
    {
        // Takes no index because every element has the same type.
        return new Qualification();
    }

    /**
     * Marks the list as a PDU to the library, the same as Qualification.
     */
    public boolean isPDU() { return true; }

    /**
     * The size constraint has a lower bound of INTEGER 1 and a null upper bound, and Bounds(1,
     * null) repeats the same range, so an empty list falls outside the declared size while three
     * elements, for example, fall inside.
     */
    public static final ContainerInfo c_typeinfo =
            new ContainerInfo(
                    new Tags(new short [] {0x0010},
                            new XTags(0, null, "Qualifications", null)),
                    new QName("com.telrenex.asn1comp.arccertificate", "Qualifications"),
                    new QName("ARCCertificate", "Qualifications"),
                    18,
                    /* DER SIZE constraint  */ new SizeConstraint(
                    new ValueRangeConstraint(
                            new AbstractBounds(new com.obvivia.asn1.INTEGER(1), null, 0))),
                    new Bounds(new Long(1), null) /* Size count bounds   */,
                    new TypeInfoRef(new QName("com.telrenex.asn1comp.arccertificate", "Qualification")));
}
