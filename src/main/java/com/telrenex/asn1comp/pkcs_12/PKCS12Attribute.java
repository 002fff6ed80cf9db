/*
 * Models an attribute as an ASN.1 SEQUENCE of an object identifier and a SET OF open-type values,
 * with the static c_typeinfo metadata describing its tags, field order and constraints. Both
 * components live in the inherited mComponents array: slot 0 holds the identifier and slot 1 the
 * value set. Getters cast those slots and setters overwrite them. createInstance and
 * initComponents build empty components by the same indexes. The nested AttrValues wraps the
 * inherited SetOf storage with typed, synchronized accessors.
 */
package com.telrenex.asn1comp.pkcs_12;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TypeInfo;

public class PKCS12Attribute extends com.obvivia.asn1.Sequence {
    /**
     * Sizes the component array to two but leaves both slots null until the setters or
     * initComponents fill them.
     */
    public PKCS12Attribute()
    {
        super();
        mComponents = new AbstractData[2];
    }

    /**
     * Stores the given references directly in slots 0 and 1 through the setters, with no copying.
     */
    public PKCS12Attribute(ObjectIdentifier attrId, PKCS12Attribute.AttrValues attrValues)
    {
        super();
        mComponents = new AbstractData[2];
        setAttrId(attrId);
        setAttrValues(attrValues);
    }

    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Builds an empty component for an index that follows the field order in c_typeinfo: 0 gives
     * an ObjectIdentifier and 1 gives an AttrValues. Any other index, such as 2, falls through the
     * switch and throws InternalError.
     */
    public AbstractData createInstance(int index)
    {
        switch (index) {
            case 0:
                return new ObjectIdentifier();
            case 1:
                return new PKCS12Attribute.AttrValues();
        }
        throw new InternalError("AbstractCollection.createInstance()");
    }

    /**
     * Casts slot 0, so it returns null if the object came from the no-arg constructor and nothing
     * was set.
     */
    public ObjectIdentifier getAttrId()
    {
        return (ObjectIdentifier)mComponents[0];
    }

    public PKCS12Attribute.AttrValues getAttrValues()
    {
        return (PKCS12Attribute.AttrValues)mComponents[1];
    }

    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Replaces both slots with fresh empty objects, discarding any values set earlier.
     */
    public void initComponents()
    {
        mComponents[0] = new ObjectIdentifier();
        mComponents[1] = new PKCS12Attribute.AttrValues();
    }

    public void setAttrId(ObjectIdentifier arg1)
    {
        mComponents[0] = arg1;
    }

    public void setAttrValues(PKCS12Attribute.AttrValues arg1)
    {
        mComponents[1] = arg1;
    }

    /**
     * Field 0, attrId, carries a table constraint on pKCS12AttrSet. The tag decoders map universal
     * tag 6 (OBJECT IDENTIFIER) to index 0 and tag 17 (SET) to index 1. These indexes must stay in
     * step with createInstance and the slot numbers used by the accessors.
     */
    public static final SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[] { 16 }, new com.obvivia.metadata.XTags((short)0, null, "PKCS12Attribute", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_12", "PKCS12Attribute"), new com.obvivia.metadata.QName("PKCS-12", "PKCS12Attribute"), (short)530, null, new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[] { new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.VectorInfo(new com.obvivia.metadata.Tags(new short[] { 6 }, new com.obvivia.metadata.XTags((short)0, null, "OBJECT_IDENTIFIER", null)), new com.obvivia.metadata.QName("com.obvivia.asn1", "ObjectIdentifier"), new com.obvivia.metadata.QName("builtin", "OBJECT IDENTIFIER"), (short)18, new com.obvivia.metadata.TableConstraint(com.telrenex.asn1comp.pkcs_12.PKCS_12.pKCS12AttrSet, (short)3), null)), "attrId", (short)0, (short)274, null), new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_12", "PKCS12Attribute$AttrValues")), "attrValues", (short)1, (short)2, null) }), (short)0, new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] { new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { new com.obvivia.metadata.TagDecoderElement((short)6, (short)0) }), new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { new com.obvivia.metadata.TagDecoderElement((short)17, (short)1) }) }), (short)0, null, null);

    /**
     * SET OF container whose elements are open types, stored through the inherited SetOf element
     * methods.
     */
    public static class AttrValues extends com.obvivia.asn1.SetOf {
        public AttrValues()
        {
            super();
        }

        public AttrValues(com.obvivia.asn1.OpenType[] elementData)
        {
            super(elementData);
        }

        public static TypeInfo getStaticTypeInfo()
        {
            return c_typeinfo;
        }

        /**
         * Appends through addElement. Like the other accessors it is synchronized, so concurrent
         * calls on one instance share its lock.
         */
        public synchronized void add(com.obvivia.asn1.OpenType value)
        {
            this.addElement(value);
        }

        /**
         * Element factory: each new element starts as an empty OpenType.
         */
        public com.obvivia.asn1.AbstractData createInstance()
        {
            return new com.obvivia.asn1.OpenType();
        }

        public synchronized com.obvivia.asn1.OpenType get(int index)
        {
            return (com.obvivia.asn1.OpenType)getElement(index);
        }

        public TypeInfo getTypeInfo()
        {
            return c_typeinfo;
        }

        /**
         * Takes the value first and the position second, the reverse of the usual index-first
         * order.
         */
        public synchronized void insert(com.obvivia.asn1.OpenType arg1, int index)
        {
            this.insertElement(arg1, index);
        }

        /**
         * Removes by value, not by position.
         */
        public synchronized void remove(com.obvivia.asn1.OpenType value)
        {
            this.removeElement(value);
        }

        public synchronized void set(com.obvivia.asn1.OpenType arg1, int index)
        {
            this.setElement(arg1, index);
        }

        /**
         * The element metadata links each open type to field 0 of PKCS12Attribute, the attrId,
         * through the pKCS12AttrSet table. This ties the type of every value in the set to the
         * enclosing attribute's identifier.
         */
        public static final ContainerInfo c_typeinfo = new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[] { 17 }, new com.obvivia.metadata.XTags((short)0, null, "SET_OF", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_12", "PKCS12Attribute$AttrValues"), new com.obvivia.metadata.QName("builtin", "SET OF"), (short)18, null, null, new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.OpenTypeInfo(new com.obvivia.metadata.Tags(null, new com.obvivia.metadata.XTags((short)0, null, "OPEN_TYPE", null)), new com.obvivia.metadata.QName("com.obvivia.asn1", "OpenType"), new com.obvivia.metadata.QName("builtin", "OpenType"), (short)18, new com.obvivia.metadata.ComponentRelationConstraint(new com.obvivia.metadata.TableConstraint(com.telrenex.asn1comp.pkcs_12.PKCS_12.pKCS12AttrSet, (short)0), new com.obvivia.metadata.ComponentRelations(new com.obvivia.metadata.ComponentRelation[] { new com.obvivia.metadata.ComponentRelation((short)3, new com.obvivia.metadata.FieldInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_12", "PKCS12Attribute"), (short)0), (short)1) })), new com.obvivia.metadata.ComponentRelationConstraint(new com.obvivia.metadata.TableConstraint(com.telrenex.asn1comp.pkcs_12.PKCS_12.pKCS12AttrSet, (short)0), new com.obvivia.metadata.ComponentRelations(new com.obvivia.metadata.ComponentRelation[] { new com.obvivia.metadata.ComponentRelation((short)3, new com.obvivia.metadata.FieldInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_12", "PKCS12Attribute"), (short)0), (short)1) })))));
    }
}
