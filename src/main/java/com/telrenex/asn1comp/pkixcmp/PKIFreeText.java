/*
 * Models a SEQUENCE OF UTF8String16 text entries with at least one element and no upper limit.
 * Typed, synchronized wrappers forward to the inherited element operations, and createInstance
 * supplies new empty elements to the base class.
 */
package com.telrenex.asn1comp.pkixcmp;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.asn1.UTF8String16;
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

public class PKIFreeText extends SequenceOf {

    /**
     * The size constraint and the Bounds both set a lower bound of 1 and leave the upper bound
     * null, meaning no limit. An instance left empty, as the no-argument constructor makes it,
     * therefore falls below the limit.
     */
    public static final ContainerInfo c_typeinfo = new ContainerInfo(
        new Tags(new short[]{16}, new XTags(0, null, "PKIFreeText", null)),
        new QName("com.telrenex.asn1comp.pkixcmp", "PKIFreeText"),
        new QName("PKIXCMP", "PKIFreeText"),
        18,
        new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))),
        new Bounds(new Long(1L), null),
        new TypeInfoRef(new QName("com.obvivia.asn1", "UTF8String16"))
    );

    public PKIFreeText() {
    }

    public PKIFreeText(UTF8String16[] value) {
        super(value);
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Each wrapper is synchronized on this instance, so calls through these wrappers run one at a
     * time; get casts the stored element back to UTF8String16.
     */
    public synchronized void add(UTF8String16 element) {
        super.addElement(element);
    }

    @Override
    public AbstractData createInstance() {
        return new UTF8String16();
    }

    public synchronized UTF8String16 get(int index) {
        return (UTF8String16) super.getElement(index);
    }

    @Override
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public synchronized void insert(UTF8String16 element, int index) {
        super.insertElement(element, index);
    }

    @Override
    public boolean isPDU() {
        return true;
    }

    public synchronized void remove(UTF8String16 element) {
        super.removeElement(element);
    }

    public synchronized void set(UTF8String16 element, int index) {
        super.setElement(element, index);
    }
}
