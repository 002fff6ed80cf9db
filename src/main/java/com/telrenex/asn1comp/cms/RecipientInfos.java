/*
 * A typed SET OF RecipientInfo built on SetOf. It has synchronized typed wrappers over addElement,
 * getElement, insertElement, removeElement and setElement, and createInstance is the factory for
 * empty elements. The static ContainerInfo uses outer tag 17, the universal SET tag, and declares
 * a size of at least one element.
 */
package com.telrenex.asn1comp.cms;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.SetOf;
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

public class RecipientInfos extends SetOf {
    public static final ContainerInfo c_typeinfo;

    public RecipientInfos() {
    }

    public RecipientInfos(RecipientInfo arecipientinfo[]) {
        super(arecipientinfo);
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    public synchronized void add(RecipientInfo recipientinfo) {
        super.addElement(recipientinfo);
    }

    public AbstractData createInstance() {
        return new RecipientInfo();
    }

    /**
     * Casts the result to RecipientInfo. The index goes straight to getElement, which decides what
     * happens when it is out of range.
     */
    public synchronized RecipientInfo get(int i) {
        return (RecipientInfo)super.getElement(i);
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public synchronized void insert(RecipientInfo recipientinfo, int i) {
        super.insertElement(recipientinfo, i);
    }

    public synchronized void remove(RecipientInfo recipientinfo) {
        super.removeElement(recipientinfo);
    }

    public synchronized void set(RecipientInfo recipientinfo, int i) {
        super.setElement(recipientinfo, i);
    }

    static  {
        // The lower bound 1 and open upper bound are stated twice: once as a SizeConstraint over
        // an INTEGER range, and once as a plain Bounds(1, null). Changing the minimum means
        // changing both.
        c_typeinfo = new ContainerInfo(new Tags(new short[] {
            17
        }, new XTags(0, null, "RecipientInfos", null)),
            new QName("com.telrenex.asn1comp.cms", "RecipientInfos"),
            new QName("CMS", "RecipientInfos"),
            18,
            new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))),
            new Bounds(new Long(1L), null),
            new TypeInfoRef(new QName("com.telrenex.asn1comp.cms", "RecipientInfo")));
    }
}
