/*
 * Models a three-part ASN.1 sequence (request information, data and an optional transaction
 * identifier) as a Sequence subclass. The values live in the inherited mComponents array at fixed
 * slots 0, 1 and 2. The static block builds one SequenceInfo holding the field types, names and
 * per-position tag decoders, and both getTypeInfo and getStaticTypeInfo return it. The base class
 * fills slots by index through createInstance and initComponents, and the typed getters and
 * setters read and write the same slots, so slot numbers must agree everywhere.
 */
package com.telrenex.asn1comp.pkixdvcs;

import com.telrenex.asn1comp.pkix1implicit88.GeneralName;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Sequence;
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

public class DVCSRequest extends Sequence {

    /**
     * Built once in the static block and returned for every instance; the slot layout used by the
     * accessors must match the field list inside it.
     */
    public static final SequenceInfo c_typeinfo;

    static {
        short stags[] = { 0x0010 };

        XTags xtags = new XTags(0, null, "DVCSRequest", null);
        Tags xtagsOuter = new Tags(stags, xtags);
        // The third argument of each entry is the slot index in mComponents. The fourth is 3 only
        // for transactionIdentifier, the one component that also has has and delete methods, and 2
        // for the two components without them.
        Fields fields = new Fields(new SequenceFieldInfo[] {
            new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixdvcs", "DVCSRequestInformation")), "requestInformation", 0, 2, null),
            new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixdvcs", "Data")), "data", 1, 2, null),
            new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralName")), "transactionIdentifier", 2, 3, null)});

        // One decoder per position in the sequence: entry i lists the tag codes accepted when
        // decoding reaches position i, each paired with the slot it fills.
        TagDecoder tkelements[] = new TagDecoder[3];
        tkelements[0] = new TagDecoder(new TagDecoderElement[] {
            new TagDecoderElement( (short)0x0010, 0)});
        // Two different tag codes both lead to slot 1, so data is accepted in either of two
        // encodings.
        tkelements[1] = new TagDecoder(new TagDecoderElement[] {
            new TagDecoderElement( (short)0x0004, 1),
            new TagDecoderElement( (short)0x0010, 1)});
        // Nine tag codes, all paired with slot 2; any of them at the third position is read as the
        // transaction identifier.
        tkelements[2] = new TagDecoder(new TagDecoderElement[] {
            new TagDecoderElement( (short)0x8000, 2),
            new TagDecoderElement( (short)0x8001, 2),
            new TagDecoderElement( (short)0x8002, 2),
            new TagDecoderElement( (short)0x8003, 2),
            new TagDecoderElement( (short)0x8004, 2),
            new TagDecoderElement( (short)0x8005, 2),
            new TagDecoderElement( (short)0x8006, 2),
            new TagDecoderElement( (short)0x8007, 2),
            new TagDecoderElement( (short)0x8008, 2)});

        TagDecoders tagDecoders = new TagDecoders(tkelements);

        c_typeinfo = new SequenceInfo(xtagsOuter,
                new QName("com.telrenex.asn1comp.pkixdvcs", "DVCSRequest"),
                new QName("PKIXDVCS", "DVCSRequest"), 18, null, fields, 0, tagDecoders,
                0, null, null);

    }

    /**
     * Slots start as null; the base class can fill them later through initComponents or
     * createInstance.
     */
    public DVCSRequest() {
        mComponents = new AbstractData[3];
    }

    /**
     * Leaves slot 2 null, so no transaction identifier is stored unless setTransactionIdentifier
     * is called later.
     */
    public DVCSRequest(DVCSRequestInformation requestInformation, Data data)
    {
        mComponents = new AbstractData[3];

        setRequestInformation(requestInformation);
        setData(data);
    }

    public DVCSRequest(DVCSRequestInformation requestInformation, Data data, GeneralName transactionIdentifier)
    {
        mComponents = new AbstractData[3];

        setRequestInformation(requestInformation);
        setData(data);
        setTransactionIdentifier(transactionIdentifier);
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    @Override
    public AbstractData createInstance(int componentNumber) {
        switch (componentNumber) {
        case 0:
            return new DVCSRequestInformation();
        case 1:
            return new Data();
        case 2:
            return new GeneralName();
        default:
            throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    /**
     * Hands slot 2 to the base class's setComponentAbsent, and hasTransactionIdentifier asks the
     * base class about the same slot.
     */
    public void deleteTransactionIdentifier() {
        setComponentAbsent(2);
    }

    public Data getData() {
        return (Data)mComponents[1];
    }

    public DVCSRequestInformation getRequestInformation() {
        return (DVCSRequestInformation)mComponents[0];
    }

    public GeneralName getTransactionIdentifier() {
        return (GeneralName)mComponents[2];
    }

    @Override
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public boolean hasTransactionIdentifier() {
        return componentIsPresent(2);
    }

    @Override
    public void initComponents() {
        mComponents[0] = new DVCSRequestInformation();
        mComponents[1] = new Data();
        mComponents[2] = new GeneralName();
    }

    @Override
    public boolean isPDU() {
        return true;
    }

    public void setData(Data value) {
        mComponents[1] = value;
    }

    public void setRequestInformation(DVCSRequestInformation value) {
        mComponents[0] = value;
    }

    public void setTransactionIdentifier(GeneralName value) {
        mComponents[2] = value;
    }

}
