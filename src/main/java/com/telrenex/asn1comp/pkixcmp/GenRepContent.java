package com.telrenex.asn1comp.pkixcmp;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

/**
 * A SEQUENCE OF InfoTypeAndValue with no declared size limit, because the constraint and bounds in
 * its metadata are null. It is the same shape as GenMsgContent and differs only in its names.
 */
public class GenRepContent extends SequenceOf {
    
    /**
     * Type metadata definition
     */
    public final static ContainerInfo c_typeinfo = new ContainerInfo(
        new Tags(new short[] {16},
        new XTags(0, null, "GenRepContent", null)),
        new QName("com.telrenex.asn1comp.pkixcmp", "GenRepContent"),
        new QName("PKIXCMP", "GenRepContent"),
        18, null, null, 
        new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixcmp", "InfoTypeAndValue"))
    );
    
    /**
     * Creates a "blank" instance of this Class.
     */
    public GenRepContent() {
        // Starts with no elements.
        super();
    }
    
    /**
     * Creates an instance of this Class, populating it with values from the passed in array.
     * @param val An array of type InfoTypeAndValue, with which to populate this list
     */
    public GenRepContent(InfoTypeAndValue[] val) {
        // Each array entry becomes one list element, in array order.
        super(val);
    }
    
    /**
     * Returns the metadata associated with the type, GenRepContent. This metadata is suitable for passing to the com.obvivia.asn1.Coder encode and decode methods.
     * @return The ContainerInfo associated with the type, GenRepContent. 
     */
    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
    
    /**
     * Inserts the specified element at the end of the list.
     * @param val an element of type InfoTypeAndValue to be added to the list.
     */
    public synchronized void add(InfoTypeAndValue val) {
        // All list accessors synchronize on this instance. Code that iterates across several calls
        // must hold the same lock to see a consistent list.
        super.addElement(val);
    }
    
    /**
     * An AbstractData factory method that creates an instance of the AbstractData class associated with the element type of this list.
     * @return The returned AbstractData instance will be of the appropriate AbstractData sub-type.
     */
    @Override
    public AbstractData createInstance() {
        // The decoder calls this to create each element, so it must return the element type named
        // in c_typeinfo.
        return new InfoTypeAndValue();
    }
    
    /**
     * Returns the element located at the specified position, indexed from zero, in the list.
     * @param index The parameter specifies the index at which to obtain an InfoTypeAndValue item. The first item in the list is located at position 0.
     * @return of type InfoTypeAndValue located at the specified position. 
     */
    public synchronized InfoTypeAndValue get(int index) {
        // The cast relies on every element being an InfoTypeAndValue, which the typed mutators
        // ensure.
        return (InfoTypeAndValue) super.getElement(index);
    }
    
    /**
     * Returns the metadata associated with the associated instance of this class.
     * @return TypeInfo
     */
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
    
    /**
     * Inserts the specified element at the specified position in this list.
     * @param val an element of type InfoTypeAndValue to be added to the list.
     * @param index The index of the list at which to insert the specified element. The index parameter is zero-based, so to insert the item to the beginning of the list set index to 0. 
     */
    public synchronized void insert(InfoTypeAndValue val, int index) {
        // Index 0 inserts at the front; later elements shift one place toward the end.
        super.insertElement(val, index);
    }
    
    /**
     * Removes the specified element from this list.
     * @param val an element of type InfoTypeAndValue to be removed from the list.
     */
    public synchronized void remove(InfoTypeAndValue val) {
        // Removes by the element passed in, not by position.
        super.removeElement(val);
    }
    
    /**
     * Replaces the element at the specified position in this list with the specified element.
     * @param val an element of type InfoTypeAndValue to be stored at the specified position.
     * @param index The index of the element to replace. The index parameter is zero-based, so to change the item at the beginning of the list, set index to 0. 
     */
    public synchronized void set(InfoTypeAndValue val, int index) {
        // Overwrites the element at index and keeps the list length the same.
        super.setElement(val, index);
    }
}
