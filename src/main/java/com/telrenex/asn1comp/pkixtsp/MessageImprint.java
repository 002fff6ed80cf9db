/*
 * Represents a two-field ASN.1 SEQUENCE: a hash algorithm identifier followed by the hashed
 * message bytes. Both values live in the inherited mComponents array, with slot 0 for the
 * algorithm and slot 1 for the message. The field metadata, the tag decoders, createInstance, and
 * the getters and setters all rely on that same numbering. Every constructor allocates the
 * two-slot array before anything writes to it. The default constructor leaves both slots empty
 * until initComponents or the setters fill them.
 */
package com.telrenex.asn1comp.pkixtsp;

import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.OctetString;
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

public class MessageImprint extends Sequence {
    /**
     * Field indices 0 and 1 match the mComponents slots. The tag decoders send a component tagged
     * 16 (SEQUENCE) to field 0 and one tagged 4 (OCTET STRING) to field 1.
     */
    public static final SequenceInfo c_typeinfo =
        new SequenceInfo(new Tags(new short []{16},
                     new XTags(0,null,"MessageImprint",null)),
                     new QName("com.telrenex.asn1comp.pkixtsp","MessageImprint"),
                     new QName("PKIXTSP","MessageImprint"),18,null,new Fields(
                         new SequenceFieldInfo [] {new SequenceFieldInfo(new TypeInfoRef(
                             new QName("com.telrenex.asn1comp.pkix1explicit88","AlgorithmIdentifier")),
                             "hashAlgorithm",0,2,null),new SequenceFieldInfo(
                             new TypeInfoRef(new QName("com.obvivia.asn1","OctetString")),
                             "hashedMessage",1,2,null)}),0,new TagDecoders(
                             new TagDecoder [] {new TagDecoder(new TagDecoderElement [] {
                             new TagDecoderElement((short)16,0)}),new TagDecoder(
                             new TagDecoderElement [] {new TagDecoderElement((short)4,1)})}),
                             0,null,null);
    public MessageImprint() {
        super();
        // Allocated here because every getter and setter indexes directly into slots 0 and 1.
        mComponents = new AbstractData [2];
    }

    public MessageImprint(AlgorithmIdentifier hashAlgorithm, OctetString hashedMessage) {
        super();
        // The array must exist before the setters below write into it.
        mComponents = new AbstractData [2];
        // Stores the passed objects themselves, so a null argument leaves that slot null.
        setHashAlgorithm(hashAlgorithm);
        setHashedMessage(hashedMessage);
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Uses the mComponents numbering: 0 gives an AlgorithmIdentifier and 1 an OctetString; any
     * other index throws InternalError.
     */
    public AbstractData createInstance(int index) {
        switch (index) {
            case 0:
                return new AlgorithmIdentifier();
            case 1:
                return new OctetString();
        }
        throw new InternalError("AbstractCollection.createInstance()");
    }

    public AlgorithmIdentifier getHashAlgorithm() {
        // Returns slot 0 as stored, or null if nothing was set or initialized.
        return (AlgorithmIdentifier)mComponents[0];
    }

    public OctetString getHashedMessage() {
        return (OctetString)mComponents[1];
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Replaces both slots with fresh empty values and discards anything set earlier.
     */
    public void initComponents() {
        mComponents[0] = new AlgorithmIdentifier();
        mComponents[1] = new OctetString();
    }

    public boolean isPDU() {
        return true;
    }

    public void setHashAlgorithm(AlgorithmIdentifier hashAlgorithm) {
        // No null check is made, so passing null clears slot 0.
        mComponents[0] = hashAlgorithm;
    }

    public void setHashedMessage(OctetString hashedMessage) {
        mComponents[1] = hashedMessage;
    }
}
