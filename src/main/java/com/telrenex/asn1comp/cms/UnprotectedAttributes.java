package com.telrenex.asn1comp.cms;

import com.telrenex.asn1comp.pkix1explicit88.Attribute_1;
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

/**
 * SET OF Attribute_1 under universal tag 17 that must hold at least one attribute. It mirrors
 * UnauthAttributes and UnsignedAttributes in element type and bounds.
 */
public class UnprotectedAttributes extends SetOf {

    public static final ContainerInfo c_typeinfo;

    /**
     * Creates a new instance of UnprotectedAttributes.
     */
    public UnprotectedAttributes() {
    }

    /**
     * Creates a new instance of UnprotectedAttributes.
     *
     * @param initialValue Initial value for the vector
     */
    public UnprotectedAttributes(Attribute_1[] initialValue) {
        super(initialValue);
    }

    public static TypeInfo getStaticTypeInfo() {

        return c_typeinfo;
    }

    /**
     * Adds the specified instance to the vector.
     *
     * @param value Element to add
     */
    public synchronized void add(Attribute_1 value) {
        // Locks on this instance. The typed methods only narrow the element type to Attribute_1.
        super.addElement(value);
    }

    /**
     * Every element made by this factory is an empty Attribute_1.
     */
    public AbstractData createInstance() {
        return new Attribute_1();
    }

    /**
     * Returns the current element in the vector.
     *
     * @param index Index of element to retrieve
     * @return Element at specified index
     */
    public synchronized Attribute_1 get(int index) {
        // Throws ClassCastException if an element of another type was stored through the
        // base-class methods.
        return ((Attribute_1) super.getElement(index));
    }

    public TypeInfo getTypeInfo() {

        return c_typeinfo;
    }

    /**
     * Inserts the specified element into the vector.
     *
     * @param value Element to insert
     * @param index Index of insertion
     */
    public synchronized void insert(Attribute_1 value, int index) {
        super.insertElement(value, index);
    }

    /**
     * Removes the specified element from the vector.
     *
     * @param element Element to remove
     */
    public synchronized void remove(Attribute_1 element) {
        super.removeElement(element);
    }

    /**
     * Changes the current element in the vector.
     *
     * @param value New element value
     * @param index Index of element
     */
    public synchronized void set(Attribute_1 value, int index) {
        super.setElement(value, index);
    }

    static {
        XTags commonTags48 = new XTags(0, null, "UnprotectedAttributes", null);

        Tags commonTags47 = new Tags(new short[] {17}, commonTags48);

        // Minimum size 1 with no maximum, so an empty set falls outside the range. Bounds(1, null)
        // below must state the same range.
        SizeConstraint sizeConstraint13 = new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0)));
        QName commonQName42 = new QName("com.telrenex.asn1comp.pkix1explicit88", "Attribute_1");

        c_typeinfo = new ContainerInfo(commonTags47, new QName("com.telrenex.asn1comp.cms", "UnprotectedAttributes"), new QName("CMS", "UnprotectedAttributes"), 18, sizeConstraint13, new Bounds(new Long(1), null), new TypeInfoRef(commonQName42));

    }

}
