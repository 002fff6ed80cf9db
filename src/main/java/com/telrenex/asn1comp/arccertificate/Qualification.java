/*
 * Models the SEQUENCE Qualification, holding a NomineeInfo at component index 0 and a NomineeRole
 * at index 1, both required. Accessors, initComponents, createInstance and the metadata all use
 * that index order, so they must change together. isPDU returns true, marking the type as a PDU to
 * the library, as Qualifications does and PeerARCInfo does not.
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

public class Qualification extends com.obvivia.asn1.Sequence
{
    public Qualification()
    {
        // Both slots start as null, so getNomineeInfo and getNomineeRole return null until
        // something is stored.
        mComponents = new com.obvivia.asn1.AbstractData[2];
    }

    public Qualification(NomineeInfo nomineeInfo, NomineeRole nomineeRole)
    {
        mComponents = new com.obvivia.asn1.AbstractData[2];
        // The arguments are stored without a null check, one per slot.
        setNomineeInfo(nomineeInfo);
        setNomineeRole(nomineeRole);
    }

    static public TypeInfo getStaticTypeInfo() { return c_typeinfo; }

    public TypeInfo getTypeInfo() { return c_typeinfo; }

    public void initComponents()
    {
        // Replaces both slots with new empty NomineeInfo and NomineeRole objects, dropping any
        // earlier values.
        mComponents[0] = new com.telrenex.asn1comp.arccertificate.NomineeInfo();
        mComponents[1] = new com.telrenex.asn1comp.arccertificate.NomineeRole();
    }

    public AbstractData createInstance(int choiceId)
    {
        // Takes the field position: 0 returns a new NomineeInfo, 1 a new NomineeRole, and any
        // other number throws InternalError.
        switch (choiceId)
        {
            case 0:
                return new com.telrenex.asn1comp.arccertificate.NomineeInfo();
            case 1:
                return new com.telrenex.asn1comp.arccertificate.NomineeRole();
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    /**
     * PeerARCInfo leaves this at the inherited behaviour, while this type reports true.
     */
    public boolean isPDU() { return true; }

    /**
     * Optional flags are zero, so both fields are required. The tag decoders send an element
     * tagged 0x0010, the universal SEQUENCE tag, to field 0 and one tagged 0x0003, the universal
     * BIT STRING tag, to field 1.
     */
    public static final SequenceInfo c_typeinfo =
            new SequenceInfo(
                    new Tags(new short [] {0x0010},
                            new XTags(0, null, "Qualification", null)),
                    new QName("com.telrenex.asn1comp.arccertificate", "Qualification"),
                    new QName("ARCCertificate", "Qualification"),
                    18,
                    /* Type reference info */ null,
                    new Fields(new SequenceFieldInfo[]{
                            new SequenceFieldInfo(
                                    new TypeInfoRef (new QName("com.telrenex.asn1comp.arccertificate", "NomineeInfo")),
                                    "nomineeInfo",
                                    0,
                                    2,
                                    /* Value constraint */ null),
                            new SequenceFieldInfo(
                                    new TypeInfoRef (new QName("com.telrenex.asn1comp.arccertificate", "NomineeRole")),
                                    "nomineeRole",
                                    1,
                                    2,
                                    /* Value constraint */ null)}),
                    /* Max extended index   */ 0,
                    new TagDecoders(new TagDecoder [] {
                            new TagDecoder(new TagDecoderElement [] { new TagDecoderElement((short)0x0010, (short)0x0000)}),
                            new TagDecoder(new TagDecoderElement [] { new TagDecoderElement((short)0x0003, (short)0x0001)})}),
                    /* Optional flags       */ 0000000000,
                    /* Default specification */ null,
                    /* Table constraint     */ null);
/* Mutators and accessors */

    public com.telrenex.asn1comp.arccertificate.NomineeInfo getNomineeInfo()
    {
        // Unchecked cast of slot 0; null if nothing has been stored there yet.
        return (com.telrenex.asn1comp.arccertificate.NomineeInfo)mComponents[0];
    }

    public com.telrenex.asn1comp.arccertificate.NomineeRole getNomineeRole()
    {
        return (com.telrenex.asn1comp.arccertificate.NomineeRole)mComponents[1];
    }

    public void setNomineeInfo(com.telrenex.asn1comp.arccertificate.NomineeInfo value)
    {
        mComponents[0] = value;
    }

    public void setNomineeRole(com.telrenex.asn1comp.arccertificate.NomineeRole value)
    {
        mComponents[1] = value;
    }

}
