/*
 * Holds an ordered list of BuiltInDomainDefinedAttribute entries as a SEQUENCE OF. Typed wrappers
 * sit over the SequenceOf element storage, and the static metadata limits the list to between one
 * and four entries.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

@SuppressWarnings({"unchecked", "rawtypes"})
public class BuiltInDomainDefinedAttributes extends SequenceOf {

    // Starts empty, which is below the declared minimum size of 1 until an element is added.
    public BuiltInDomainDefinedAttributes() {}
    public BuiltInDomainDefinedAttributes(BuiltInDomainDefinedAttribute[] value) { super(value); }

    // The typed add, get, insert, remove and set wrappers synchronize on this instance and do no
    // size check, so a fifth element is accepted here even though the declared range is 1..4.
    public synchronized void add(BuiltInDomainDefinedAttribute value) { super.addElement(value); }

    public synchronized BuiltInDomainDefinedAttribute get(int index) { return (BuiltInDomainDefinedAttribute)(super.getElement(index));}

    public synchronized void insert(BuiltInDomainDefinedAttribute value, int index) { super.insertElement(value, index); }

    public synchronized void remove(BuiltInDomainDefinedAttribute value) { super.removeElement(value); }

    public synchronized void set(BuiltInDomainDefinedAttribute value, int index) { super.setElement(value, index); }

    // Supplies an empty BuiltInDomainDefinedAttribute, with both slots null, for each new element.
    public AbstractData createInstance() {
        return new BuiltInDomainDefinedAttribute();
    }

    // SEQUENCE OF metadata (universal tag 16) with size 1..4, repeated as Bounds(1, 4). The
    // element type is named by QName and has to match BuiltInDomainDefinedAttribute's class name.
    public static final ContainerInfo c_typeinfo = 
        new ContainerInfo(
            new Tags(
                new short[] { 16 }, 
                new XTags(0, null, "BuiltInDomainDefinedAttributes", null)), 
            new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "BuiltInDomainDefinedAttributes"), 
            new com.obvivia.metadata.QName("PKIX1Explicit88", "BuiltInDomainDefinedAttributes"), 18,
            new SizeConstraint(
                new ValueRangeConstraint(
                    new AbstractBounds(
                        new INTEGER(1), new INTEGER(4), 
                        0))),
            new Bounds(new Long(1L), new Long(4L)),
            new TypeInfoRef(
                new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "BuiltInDomainDefinedAttribute")));

    public TypeInfo getTypeInfo() { return c_typeinfo; }

    public static TypeInfo getStaticTypeInfo() { return c_typeinfo; }
}
