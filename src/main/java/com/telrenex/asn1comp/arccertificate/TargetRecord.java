/*
 * Models the SEQUENCE TargetRecord, pairing a HugeInteger serialNo at component index 0 with an
 * OperationType opType at index 1, both required. Accessors, initComponents, createInstance and
 * the metadata share that index order. Unlike the other sequences here, the opType slot is filled
 * with the static OperationType.register value rather than a newly built object, both in
 * initComponents and in createInstance.
 */
package com.telrenex.asn1comp.arccertificate;

import com.obvivia.asn1.AbstractData;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class TargetRecord extends com.obvivia.asn1.Sequence
{
    public TargetRecord()
    {
        // Both slots start null, so the getters return null until a setter or initComponents runs.
        mComponents = new com.obvivia.asn1.AbstractData[2];
    }

    public TargetRecord(com.obvivia.asn1.HugeInteger serialNo, com.telrenex.asn1comp.arccertificate.OperationType opType)
    {
        mComponents = new com.obvivia.asn1.AbstractData[2];
        // Neither argument is checked for null before it is stored.
        setSerialNo(serialNo);
        setOpType(opType);
    }

    static public TypeInfo getStaticTypeInfo() { return c_typeinfo; }

    public TypeInfo getTypeInfo() { return c_typeinfo; }

    public void initComponents()
    {
        mComponents[0] = new com.obvivia.asn1.HugeInteger();
        // Every TargetRecord set up this way refers to the same static OperationType.register
        // object until setOpType replaces it.
        mComponents[1] = com.telrenex.asn1comp.arccertificate.OperationType.register;
    }

    public AbstractData createInstance(int choiceId)
    {
        // Position 0 returns a new HugeInteger, position 1 returns the same static
        // OperationType.register reference on each call, and any other number throws
        // InternalError.
        switch (choiceId)
        {
            case 0:
                return new com.obvivia.asn1.HugeInteger();
            case 1:
                return com.telrenex.asn1comp.arccertificate.OperationType.register;
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    /**
     * Optional flags are zero, so both fields are required. The tag decoders send an element
     * tagged 0x0002, the universal INTEGER tag, to field 0 and one tagged 0x000A, the universal
     * ENUMERATED tag, to field 1.
     */
    public static final SequenceInfo c_typeinfo =
            new SequenceInfo(
                    new Tags(new short [] {0x0010},
                            new XTags(0, null, "TargetRecord", null)),
                    new QName("com.telrenex.asn1comp.arccertificate", "TargetRecord"),
                    new QName("ARCCertificate", "TargetRecord"),
                    18,
                    /* Type reference info */ null,
                    new Fields(new SequenceFieldInfo[]{
                            new SequenceFieldInfo(
                                    new TypeInfoRef (new QName("com.obvivia.asn1", "HugeInteger")),
                                    "serialNo",
                                    0,
                                    2,
                                    /* Value constraint */ null),
                            new SequenceFieldInfo(
                                    new TypeInfoRef (new QName("com.telrenex.asn1comp.arccertificate", "OperationType")),
                                    "opType",
                                    1,
                                    2,
                                    /* Value constraint */ null)}),
                    /* Max extended index   */ 0,
                    new TagDecoders(new TagDecoder [] {
                            new TagDecoder(new TagDecoderElement [] { new TagDecoderElement((short)0x0002, (short)0x0000)}),
                            new TagDecoder(new TagDecoderElement [] { new TagDecoderElement((short)0x000A, (short)0x0001)})}),
                    /* Optional flags       */ 0000000000,
                    /* Default specification */ null,
                    /* Table constraint     */ null);
/* Mutators and accessors */

    public com.obvivia.asn1.HugeInteger getSerialNo()
    {
        // Unchecked cast of slot 0; null while the serial number has not been set.
        return (com.obvivia.asn1.HugeInteger)mComponents[0];
    }

    public com.telrenex.asn1comp.arccertificate.OperationType getOpType()
    {
        return (com.telrenex.asn1comp.arccertificate.OperationType)mComponents[1];
    }

    public void setSerialNo(com.obvivia.asn1.HugeInteger value)
    {
        mComponents[0] = value;
    }

    public void setOpType(com.telrenex.asn1comp.arccertificate.OperationType value)
    {
        // Keeps the given reference as is, replacing the static default put there by
        // initComponents.
        mComponents[1] = value;
    }

}
