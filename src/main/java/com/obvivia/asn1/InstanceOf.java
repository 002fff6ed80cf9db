/*
 * INSTANCE OF as a two-component SEQUENCE: slot 0 holds the ObjectIdentifier type-id and slot 1 an
 * OpenType carrying the value. The field metadata in c_typeinfo lists these in the same order as
 * the mComponents slots, and createInstance and initComponents build components by those indexes.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;

/**
 * An INSTANCE OF value (X.681 annex C): SEQUENCE { type-id OBJECT IDENTIFIER, value [0] the type }.
 */
public class InstanceOf extends Sequence {

    public static final SequenceInfo c_typeinfo = new SequenceInfo(
        new Tags(new short[] {8}),
        new QName("com.obvivia.asn1", "InstanceOf"),
        new QName("builtin", "INSTANCE OF"),
        0, null,
        new Fields(new SequenceFieldInfo[] {
            new SequenceFieldInfo(new TypeInfoRef(ObjectIdentifier.c_typeinfo), "type-id", 0, 2, null),
            new SequenceFieldInfo(new TypeInfoRef(OpenType.c_typeinfo), "value", 1, 2, null)}),
        0, null, 0);

    public InstanceOf() {
        // Both slots start as null; the getters return null until the setters or initComponents
        // fill them.
        mComponents = new AbstractData[2];
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    public ObjectIdentifier getTypeId() {
        return (ObjectIdentifier)mComponents[0];
    }

    public void setTypeId(ObjectIdentifier value) {
        mComponents[0] = value;
    }

    public OpenType getValue() {
        return (OpenType)mComponents[1];
    }

    public void setValue(OpenType value) {
        mComponents[1] = value;
    }

    /**
     * Makes a fresh empty component for a field index; any index other than 0 or 1 throws
     * InternalError.
     */
    public AbstractData createInstance(int index) {
        switch (index) {
            case 0:
                return new ObjectIdentifier();
            case 1:
                return new OpenType();
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    /**
     * Replaces both slots with new empty values, discarding whatever was set before.
     */
    public void initComponents() {
        mComponents[0] = new ObjectIdentifier();
        mComponents[1] = new OpenType();
    }

    public TypeInfo getBuiltinTypeInfo() {
        return c_typeinfo;
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public Object selectPrimitive(AbstractDataVisitor visitor) {
        return visitor.getPrimitive(this);
    }
}
