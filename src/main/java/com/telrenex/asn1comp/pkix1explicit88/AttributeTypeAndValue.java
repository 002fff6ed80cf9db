/*
 * Models AttributeTypeAndValue as a sequence of an object identifier type at index 0 and an
 * open-type value at index 1. Its layout matches AlgorithmIdentifier, but no has or delete methods
 * are offered. The descriptor binds both fields to the object set
 * PKIX1Explicit88.supportedAttributes: the type field is constrained by one column of that set,
 * and the value field is related to the type field. As a result, the value's type is chosen by the
 * identifier held in slot 0.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OpenType;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.ComponentRelation;
import com.obvivia.metadata.ComponentRelationConstraint;
import com.obvivia.metadata.ComponentRelations;
import com.obvivia.metadata.FieldInfoRef;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.OpenTypeInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TableConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class AttributeTypeAndValue extends Sequence
{
    public static final SequenceInfo c_typeinfo;
    
    public AttributeTypeAndValue() {
        this.mComponents = new AbstractData[2];
    }
    
    public AttributeTypeAndValue(final ObjectIdentifier objectIdentifier, final OpenType openType) {
        this.mComponents = new AbstractData[2];
        this.setType(objectIdentifier);
        this.setValue(openType);
    }
    
    public static TypeInfo getStaticTypeInfo() {
        return AttributeTypeAndValue.c_typeinfo;
    }
    
    /**
     * Returns an empty component for index 0 or 1; other indexes throw InternalError, as in
     * AlgorithmIdentifier.
     */
    public AbstractData createInstance(final int n) {
        switch (n) {
            case 0: {
                return new ObjectIdentifier();
            }
            case 1: {
                return new OpenType();
            }
            default: {
                throw new InternalError("AbstractCollection.createInstance()");
            }
        }
    }
    
    public ObjectIdentifier getType() {
        return (ObjectIdentifier)this.mComponents[0];
    }
    
    public TypeInfo getTypeInfo() {
        return AttributeTypeAndValue.c_typeinfo;
    }
    
    public OpenType getValue() {
        return (OpenType)this.mComponents[1];
    }
    
    /**
     * Replaces both slots with empty values, discarding any type and value set earlier.
     */
    public void initComponents() {
        this.mComponents[0] = new ObjectIdentifier();
        this.mComponents[1] = new OpenType();
    }
    
    public void setType(final ObjectIdentifier objectIdentifier) {
        this.mComponents[0] = objectIdentifier;
    }
    
    public void setValue(final OpenType openType) {
        this.mComponents[1] = openType;
    }
    
    static {
        // The type field uses column 1 of supportedAttributes and the value field uses column 0,
        // and the component relation points at field 0 of this same sequence, the type. Reading
        // PKIX1Explicit88.supportedAttributes here initializes PKIX1Explicit88 on first use of
        // this class if it is not already initialized, and the descriptor keeps whatever that
        // field holds at that moment.
        c_typeinfo = new SequenceInfo(new Tags(new short[] { 16 }, new XTags(0, null, "AttributeTypeAndValue", null)), new QName("com.telrenex.asn1comp.pkix1explicit88", "AttributeTypeAndValue"), new QName("PKIX1Explicit88", "AttributeTypeAndValue"), 530, null, new Fields(new SequenceFieldInfo[] { new SequenceFieldInfo(new TypeInfoRef(new VectorInfo(new Tags(new short[] { 6 }, new XTags(0, null, "OBJECT_IDENTIFIER", null)), new QName("com.obvivia.asn1", "ObjectIdentifier"), new QName("builtin", "OBJECT IDENTIFIER"), 18, new TableConstraint(PKIX1Explicit88.supportedAttributes, 1), null)), "type", 0, 274, null), new SequenceFieldInfo(new TypeInfoRef(new OpenTypeInfo(new Tags(null, new XTags(0, null, "OPEN_TYPE", null)), new QName("com.obvivia.asn1", "OpenType"), new QName("builtin", "OpenType"), 18, new ComponentRelationConstraint(new TableConstraint(PKIX1Explicit88.supportedAttributes, 0), new ComponentRelations(new ComponentRelation[] { new ComponentRelation(1, new FieldInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AttributeTypeAndValue"), 0), 1) })), new ComponentRelationConstraint(new TableConstraint(PKIX1Explicit88.supportedAttributes, 0), new ComponentRelations(new ComponentRelation[] { new ComponentRelation(1, new FieldInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AttributeTypeAndValue"), 0), 1) })))), "value", 1, 2, null) }), 0, new TagDecoders(new TagDecoder[] { new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)6, 0) }), null }), 0, null, null);
    }
}
