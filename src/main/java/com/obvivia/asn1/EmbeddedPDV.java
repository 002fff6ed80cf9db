/*
 * Models an EMBEDDED PDV as a sequence with two slots: slot 0 holds the identification choice and
 * slot 1 the data-value octets. The typed getters and setters read and write those slots directly
 * by index. createInstance and initComponents supply empty values by the same indices, matching
 * the field order in c_typeinfo. Identification selects one of six alternatives by flag, and two
 * of those share the object identifier type. Syntaxes and ContextNegotiation are two-slot
 * sequences built in the same way as the outer one.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.EmbeddedPDVInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;

/**
 * An EMBEDDED PDV value (X.680 clause 36): SEQUENCE { identification, data-value OCTET STRING }.
 */
public class EmbeddedPDV extends Sequence {

    /**
     * The field order must match the slot indices used below, with identification at 0 and
     * data-value at 1. The identification entry refers to the nested choice by the same qualified
     * name that Identification declares, while data-value uses OctetString's description directly.
     */
    public static final EmbeddedPDVInfo c_typeinfo = new EmbeddedPDVInfo(
        new Tags(new short[] {11}),
        new QName("com.obvivia.asn1", "EmbeddedPDV"),
        new QName("builtin", "EMBEDDED PDV"),
        0, null,
        new Fields(new SequenceFieldInfo[] {
            new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "EmbeddedPDV$Identification")),
                "identification", 0, 2, null),
            new SequenceFieldInfo(new TypeInfoRef(OctetString.c_typeinfo), "data-value", 1, 2, null)}),
        0, null, 0, null);

    public EmbeddedPDV() {
        // Both slots start null, and the typed getters return null until initComponents or the
        // setters fill them.
        mComponents = new AbstractData[2];
    }

    public EmbeddedPDV(Identification identification, OctetString dataValue) {
        // Runs the no-argument constructor first so that the slot array exists before the setters
        // write into it; otherwise they would throw NullPointerException.
        this();
        setIdentification(identification);
        setDataValue(dataValue);
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    public Identification getIdentification() {
        return (Identification)mComponents[0];
    }

    public void setIdentification(Identification value) {
        mComponents[0] = value;
    }

    public OctetString getDataValue() {
        return (OctetString)mComponents[1];
    }

    public void setDataValue(OctetString value) {
        mComponents[1] = value;
    }

    /**
     * Returns a new empty value for a slot: index 0 gives the identification choice and index 1
     * the octets. Any other index is an InternalError, because the type has only two fields.
     */
    public AbstractData createInstance(int index) {
        switch (index) {
            case 0:
                return new Identification();
            case 1:
                return new OctetString();
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    /**
     * Replaces both slots with new empty values, discarding whatever was set before.
     */
    public void initComponents() {
        mComponents[0] = new Identification();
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

    /**
     * How the data value is identified: CHOICE { syntaxes, syntax, presentation-context-id,
     * context-negotiation, transfer-syntax, fixed }; the chosen flags run 1 to 6.
     */
    public static class Identification extends Choice {

        /**
         * Each flag is one more than the index given to the matching field in c_typeinfo; for
         * example, syntaxes is index 0 with flag 1, and fixed is index 5 with flag 6.
         */
        public static final int syntaxes_chosen = 1;
        public static final int syntax_chosen = 2;
        public static final int presentation_context_id_chosen = 3;
        public static final int context_negotiation_chosen = 4;
        public static final int transfer_syntax_chosen = 5;
        public static final int fixed_chosen = 6;

        /**
         * syntax and transfer-syntax both use the object identifier description, so those two
         * alternatives differ only by position and flag, not by type.
         */
        public static final ChoiceInfo c_typeinfo = new ChoiceInfo(
            new Tags(null),
            new QName("com.obvivia.asn1", "EmbeddedPDV$Identification"),
            new QName("builtin", "CHOICE"),
            0, null,
            new Fields(new FieldInfo[] {
                new FieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "EmbeddedPDV$Syntaxes")), "syntaxes", 0, 2),
                new FieldInfo(new TypeInfoRef(ObjectIdentifier.c_typeinfo), "syntax", 1, 2),
                new FieldInfo(new TypeInfoRef(INTEGER.c_typeinfo), "presentation-context-id", 2, 2),
                new FieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "EmbeddedPDV$ContextNegotiation")), "context-negotiation", 3, 2),
                new FieldInfo(new TypeInfoRef(ObjectIdentifier.c_typeinfo), "transfer-syntax", 4, 2),
                new FieldInfo(new TypeInfoRef(Null.c_typeinfo), "fixed", 5, 2)}),
            0, null);

        public Identification() {
        }

        public static TypeInfo getStaticTypeInfo() {
            return c_typeinfo;
        }

        /**
         * Maps a flag to a new empty value of that alternative's type. Flags 2 and 5 both yield an
         * ObjectIdentifier, and flag 0 or anything above 6 is an InternalError.
         */
        public AbstractData createInstance(int flag) {
            switch (flag) {
                case syntaxes_chosen:
                    return new Syntaxes();
                case context_negotiation_chosen:
                    return new ContextNegotiation();
                case syntax_chosen:
                case transfer_syntax_chosen:
                    return new ObjectIdentifier();
                case presentation_context_id_chosen:
                    return new INTEGER();
                case fixed_chosen:
                    return new Null();
                default:
                    throw new InternalError("Choice.createInstance()");
            }
        }

        public TypeInfo getTypeInfo() {
            return c_typeinfo;
        }
    }

    /**
     * A pair of identifiers: SEQUENCE { abstract OBJECT IDENTIFIER, transfer OBJECT IDENTIFIER }
     * for syntaxes.
     */
    public static class Syntaxes extends Sequence {

        /**
         * abstract is slot 0 and transfer is slot 1, and both are object identifiers.
         */
        public static final SequenceInfo c_typeinfo = new SequenceInfo(
            new Tags(new short[] {16}),
            new QName("com.obvivia.asn1", "EmbeddedPDV$Syntaxes"),
            new QName("builtin", "SEQUENCE"),
            0, null,
            new Fields(new SequenceFieldInfo[] {
                new SequenceFieldInfo(new TypeInfoRef(ObjectIdentifier.c_typeinfo), "abstract", 0, 2, null),
                new SequenceFieldInfo(new TypeInfoRef(ObjectIdentifier.c_typeinfo), "transfer", 1, 2, null)}),
            0, null, 0);

        public Syntaxes() {
            mComponents = new AbstractData[2];
        }

        public static TypeInfo getStaticTypeInfo() {
            return c_typeinfo;
        }

        /**
         * Both valid indices produce an ObjectIdentifier, so only the range needs checking; index
         * 2, for example, throws InternalError.
         */
        public AbstractData createInstance(int index) {
            if (index < 0 || index > 1)
                throw new InternalError("AbstractCollection.createInstance()");
            return new ObjectIdentifier();
        }

        public void initComponents() {
            mComponents[0] = new ObjectIdentifier();
            mComponents[1] = new ObjectIdentifier();
        }

        public TypeInfo getTypeInfo() {
            return c_typeinfo;
        }
    }

    /**
     * SEQUENCE { presentation-context-id INTEGER, transfer-syntax OBJECT IDENTIFIER } for
     * context-negotiation.
     */
    public static class ContextNegotiation extends Sequence {

        public static final SequenceInfo c_typeinfo = new SequenceInfo(
            new Tags(new short[] {16}),
            new QName("com.obvivia.asn1", "EmbeddedPDV$ContextNegotiation"),
            new QName("builtin", "SEQUENCE"),
            0, null,
            new Fields(new SequenceFieldInfo[] {
                new SequenceFieldInfo(new TypeInfoRef(INTEGER.c_typeinfo), "presentation-context-id", 0, 2, null),
                new SequenceFieldInfo(new TypeInfoRef(ObjectIdentifier.c_typeinfo), "transfer-syntax", 1, 2, null)}),
            0, null, 0);

        public ContextNegotiation() {
            mComponents = new AbstractData[2];
        }

        public static TypeInfo getStaticTypeInfo() {
            return c_typeinfo;
        }

        /**
         * Index 0 gives the INTEGER for presentation-context-id and index 1 the ObjectIdentifier
         * for transfer-syntax, matching the field order in c_typeinfo.
         */
        public AbstractData createInstance(int index) {
            switch (index) {
                case 0:
                    return new INTEGER();
                case 1:
                    return new ObjectIdentifier();
                default:
                    throw new InternalError("AbstractCollection.createInstance()");
            }
        }

        public void initComponents() {
            mComponents[0] = new INTEGER();
            mComponents[1] = new ObjectIdentifier();
        }

        public TypeInfo getTypeInfo() {
            return c_typeinfo;
        }
    }
}
