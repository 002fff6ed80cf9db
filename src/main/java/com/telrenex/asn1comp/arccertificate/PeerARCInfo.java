/*
 * Models the two-field SEQUENCE PeerARCInfo, pairing a GeneralNames value with a
 * PackageIdentifier, stored by position in the inherited mComponents array: index 0 holds peerARC
 * and index 1 holds peerARCPackageID. The getters, setters, initComponents, createInstance and the
 * field list in c_typeinfo all rely on that same order, so moving a field means changing every one
 * of them together. Setters keep the reference they are given, and getters cast the slot back to
 * its declared type.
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

public class PeerARCInfo extends com.obvivia.asn1.Sequence
{
    public PeerARCInfo()
    {
        // The new array has two null slots, so both getters return null until a setter or
        // initComponents fills them.
        mComponents = new com.obvivia.asn1.AbstractData[2];
    }

    public PeerARCInfo(com.telrenex.asn1comp.pkix1implicit88.GeneralNames peerARC, com.telrenex.asn1comp.arccertificate.PackageIdentifier peerARCPackageID)
    {
        mComponents = new com.obvivia.asn1.AbstractData[2];
        // Neither argument is checked, so passing null simply leaves that field empty.
        setPeerARC(peerARC);
        setPeerARCPackageID(peerARCPackageID);
    }

    static public TypeInfo getStaticTypeInfo() { return c_typeinfo; }

    public TypeInfo getTypeInfo() { return c_typeinfo; }

    public void initComponents()
    {
        // Overwrites both slots with fresh empty values, discarding anything that was set before.
        mComponents[0] = new com.telrenex.asn1comp.pkix1implicit88.GeneralNames();
        mComponents[1] = new com.telrenex.asn1comp.arccertificate.PackageIdentifier();
    }

    public AbstractData createInstance(int choiceId)
    {
        // Switches on the field position, not on a tag: 0 gives an empty GeneralNames for peerARC,
        // 1 an empty PackageIdentifier for peerARCPackageID, and any other number ends in
        // InternalError.
        switch (choiceId)
        {
            case 0:
                return new com.telrenex.asn1comp.pkix1implicit88.GeneralNames();
            case 1:
                return new com.telrenex.asn1comp.arccertificate.PackageIdentifier();
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    /**
     * Optional flags are all zero, so neither field is marked optional. Each field has one tag
     * decoder: an element tagged 0x0010, the universal SEQUENCE tag, goes to field 0, and one
     * tagged 0x000C, the universal UTF8String tag, goes to field 1, matching the component order
     * above.
     */
    public static final SequenceInfo c_typeinfo =
            new SequenceInfo(
                    new Tags(new short [] {0x0010},
                            new XTags(0, null, "PeerARCInfo", null)),
                    new QName("com.telrenex.asn1comp.arccertificate", "PeerARCInfo"),
                    new QName("ARCCertificate", "PeerARCInfo"),
                    18,
                    /* Type reference info */ null,
                    new Fields(new SequenceFieldInfo[]{
                            new SequenceFieldInfo(
                                    new TypeInfoRef (new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralNames")),
                                    "peerARC",
                                    0,
                                    2,
                                    /* Value constraint */ null),
                            new SequenceFieldInfo(
                                    new TypeInfoRef (new QName("com.telrenex.asn1comp.arccertificate", "PackageIdentifier")),
                                    "peerARCPackageID",
                                    1,
                                    2,
                                    /* Value constraint */ null)}),
                    /* Max extended index   */ 0,
                    new TagDecoders(new TagDecoder [] {
                            new TagDecoder(new TagDecoderElement [] { new TagDecoderElement((short)0x0010, (short)0x0000)}),
                            new TagDecoder(new TagDecoderElement [] { new TagDecoderElement((short)0x000C, (short)0x0001)})}),
                    /* Optional flags       */ 0000000000,
                    /* Default specification */ null,
                    /* Table constraint     */ null);
/* Mutators and accessors */

    public com.telrenex.asn1comp.pkix1implicit88.GeneralNames getPeerARC()
    {
        // Unchecked cast of slot 0; it yields null while the slot is still empty.
        return (com.telrenex.asn1comp.pkix1implicit88.GeneralNames)mComponents[0];
    }

    public com.telrenex.asn1comp.arccertificate.PackageIdentifier getPeerARCPackageID()
    {
        return (com.telrenex.asn1comp.arccertificate.PackageIdentifier)mComponents[1];
    }

    public void setPeerARC(com.telrenex.asn1comp.pkix1implicit88.GeneralNames value)
    {
        mComponents[0] = value;
    }

    public void setPeerARCPackageID(com.telrenex.asn1comp.arccertificate.PackageIdentifier value)
    {
        mComponents[1] = value;
    }

}
