package com.telrenex.asn1comp.pkcs_12;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

/**
 * A PKCS-12 SafeContents: a SEQUENCE OF SafeBag. Elements keep the order in which they were added
 * or inserted.
 */
public class SafeContents extends SequenceOf
{
    /**
     * Create and initialize a new instance.
     */
    public SafeContents()
    {
    }

    /**
     * Create and initialize a new instance with an initial value.
     */
    public SafeContents(SafeBag[] initialValue)
    {
        super(initialValue);
    }

    /**
     * Provides access to the data object's typeinfo.  This method is provided to avoid making
     * an expensive copy of the data object's typeinfo.
     *
     * @return the type information associated with this data object
     */
    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Appends the specified element to the SequenceOf object.
     *
     * @param element
     */
    public synchronized void add(SafeBag element)
    {
        // synchronized, like every element method here, so changes and reads on one instance lock
        // the same monitor.
        super.addElement(element);
    }

    /**
     * Creates a new instance of this type's data object.
     *
     * @return the newly created data object
     */
    public AbstractData createInstance()
    {
        // The SafeBag no-arg constructor does not call initComponents, so all three slots of the
        // new bag are null.
        return new SafeBag();
    }

    /**
     * Returns the element at the specified position in this Vector.
     *
     * @param index
     *            index of element to return.
     * @return object at the specified index
     */
    public synchronized SafeBag get(int index)
    {
        return (SafeBag)super.getElement(index);
    }

    /**
     * Provides access to the data object's typeinfo.  This method is provided to avoid making
     * an expensive copy of the data object's typeinfo.
     *
     * @return the type information associated with the run-time instance of this data object
     */
    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Inserts the specified object as an element at the specified position
     * in the Vector.
     *
     * @param element
     *            an Object.
     * @param index
     *            the index at which the element is to be inserted.
     */
    public synchronized void insert(SafeBag element, int index)
    {
        super.insertElement(element, index);
    }

    /**
     * Removes the first occurrence of the specified element in this Vector.
     * If the Vector does not contain the element, it is unchanged
     *
     * @param element
     */
    public synchronized void remove(SafeBag element)
    {
        super.removeElement(element);
    }

    /**
     * Replaces the element at the specified position in this Vector with the
     * specified element.
     *
     * @param element
     *            an Object.
     * @param index
     *            the index at which the element is to be set.
     */
    public synchronized void set(SafeBag element, int index)
    {
        super.setElement(element, index);
    }

    /**
     * Tag 16 is SEQUENCE. The element type is named by the string "SafeBag" in this package, so
     * renaming or moving SafeBag breaks this reference.
     */
    public static final ContainerInfo c_typeinfo = new ContainerInfo(
        new Tags(new short[]{16}, new XTags(0, null, "SafeContents", null)), 
        new QName("com.telrenex.asn1comp.pkcs_12", "SafeContents"), 
        new QName("PKCS-12", "SafeContents"), 
        18, 
        null, 
        null, 
        new TypeInfoRef(new QName("com.telrenex.asn1comp.pkcs_12", "SafeBag"))
    );

}
