package com.telrenex.asn1comp.cms;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.SetOf;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

/**
 * SET OF SignerInfo under universal tag 17. Its metadata carries no size constraint, unlike the
 * attribute sets, which require at least one element.
 */
public class SignerInfos extends SetOf {

    public static final ContainerInfo c_typeinfo;

    /**
     * Creates a new instance of SignerInfos.
     */
    public SignerInfos() {
    }

    /**
     * Creates a new instance of SignerInfos.
     *
     * @param initialValue Initial value for the vector
     */
    public SignerInfos(SignerInfo[] initialValue) {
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
    public synchronized void add(SignerInfo value) {
        // The typed methods lock on this instance and only narrow the element type to SignerInfo.
        super.addElement(value);
    }

    /**
     * Every element made by this factory is an empty SignerInfo.
     */
    public AbstractData createInstance() {
        return new SignerInfo();
    }

    /**
     * Returns the current element in the vector.
     *
     * @param index Index of element to retrieve
     * @return Element at specified index
     */
    public synchronized SignerInfo get(int index) {
        // The cast throws ClassCastException if an element of another type was stored through the
        // untyped base-class methods.
        return ((SignerInfo) super.getElement(index));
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
    public synchronized void insert(SignerInfo value, int index) {
        super.insertElement(value, index);
    }

    /**
     * Removes the specified element from the vector.
     *
     * @param element Element to remove
     */
    public synchronized void remove(SignerInfo element) {
        super.removeElement(element);
    }

    /**
     * Changes the current element in the vector.
     *
     * @param value New element value
     * @param index Index of element
     */
    public synchronized void set(SignerInfo value, int index) {
        super.setElement(value, index);
    }

    static {
        QName commonQName47 = new QName("com.telrenex.asn1comp.cms", "SignerInfo");
        XTags commonTags48 = new XTags(0, null, "SignerInfos", null);

        Tags commonTags47 = new Tags(new short[] {17}, commonTags48);

        c_typeinfo = new ContainerInfo(commonTags47, new QName("com.telrenex.asn1comp.cms", "SignerInfos"), new QName("CMS", "SignerInfos"), 18, null, null, new TypeInfoRef(commonQName47));

    }

}
