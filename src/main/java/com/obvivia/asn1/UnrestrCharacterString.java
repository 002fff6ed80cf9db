/*
 * Models a CHARACTER STRING value as a two-component SEQUENCE. Slot 0 of the inherited mComponents
 * array holds the identification and slot 1 the string-value octets. The getters, setters,
 * createInstance and initComponents all index by those same positions, and every type lookup
 * returns the one static metadata object, with tag 29.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.EmbeddedPDVInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;

/**
 * A CHARACTER STRING value (X.680 clause 44): SEQUENCE { identification, string-value OCTET STRING }.
 */
public class UnrestrCharacterString extends Sequence {

    /**
     * The field numbers 0 and 1 here must match the mComponents slots the accessors use;
     * reordering the fields alone would make them read the wrong component.
     */
    public static final EmbeddedPDVInfo c_typeinfo = new EmbeddedPDVInfo(
        new Tags(new short[] {29}),
        new QName("com.obvivia.asn1", "UnrestrCharacterString"),
        new QName("builtin", "CHARACTER STRING"),
        0, null,
        new Fields(new SequenceFieldInfo[] {
            new SequenceFieldInfo(new TypeInfoRef(EmbeddedPDV.Identification.c_typeinfo), "identification", 0, 2, null),
            new SequenceFieldInfo(new TypeInfoRef(OctetString.c_typeinfo), "string-value", 1, 2, null)}),
        0, null, 0, null);

    public UnrestrCharacterString() {
        // Both slots stay null until they are set or initComponents fills them, so the getters can
        // return null.
        mComponents = new AbstractData[2];
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    public EmbeddedPDV.Identification getIdentification() {
        return (EmbeddedPDV.Identification)mComponents[0];
    }

    public void setIdentification(EmbeddedPDV.Identification value) {
        mComponents[0] = value;
    }

    public OctetString getStringValue() {
        return (OctetString)mComponents[1];
    }

    public void setStringValue(OctetString value) {
        mComponents[1] = value;
    }

    /**
     * Gives a fresh empty component for the slot at index; any index other than 0 or 1 throws
     * InternalError.
     */
    public AbstractData createInstance(int index) {
        switch (index) {
            case 0:
                return new EmbeddedPDV.Identification();
            case 1:
                return new OctetString();
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    public void initComponents() {
        mComponents[0] = new EmbeddedPDV.Identification();
        mComponents[1] = new OctetString();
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
