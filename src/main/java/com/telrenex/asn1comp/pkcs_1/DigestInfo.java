/*
 * Models the PKCS-1 DigestInfo SEQUENCE as a two-slot component array, with slot 0 holding the
 * DigestAlgorithm and slot 1 the digest OCTET STRING. The static c_typeinfo describes the tag, the
 * names, the fields and the per-field tag decoders, and getTypeInfo and getStaticTypeInfo both
 * return that one shared object. The constructors only size the array. A caller either supplies
 * both values or calls initComponents to fill each slot with an empty value, and decoding builds
 * slots through createInstance by field index.
 */
package com.telrenex.asn1comp.pkcs_1;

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

/**
 * DigestInfo ::= SEQUENCE {
 *     digestAlgorithm DigestAlgorithm,
 *     digest Digest
 * }
 */

public class DigestInfo extends Sequence {
    /**
     * Universal tag 16 marks a SEQUENCE. Field indexes 0 and 1 in the field list must match the
     * mComponents slots used by the accessors and by createInstance. The tag decoders send an
     * incoming tag 16 (SEQUENCE) to field 0 and an incoming tag 4 (OCTET STRING) to field 1.
     */
    public static final SequenceInfo c_typeinfo = 
        new SequenceInfo(
            new Tags(new short[] { 16 }, 
            new XTags(0, null, "DigestInfo", null)), 
            new QName("com.telrenex.asn1comp.pkcs_1", "DigestInfo"), 
            new QName("PKCS-1", "DigestInfo"), 
            18, 
            null, 
            new Fields(
                new SequenceFieldInfo[] { 
                    new SequenceFieldInfo(
                        new TypeInfoRef(new QName("com.telrenex.asn1comp.pkcs_1", "DigestAlgorithm")), 
                        "digestAlgorithm", 
                        0, 
                        2, 
                        null), 
                    new SequenceFieldInfo(
                        new TypeInfoRef(new QName("com.obvivia.asn1", "OctetString")), 
                        "digest", 
                        1, 
                        2, 
                        null)
                }
            ), 
        0, 
        new TagDecoders(
            new TagDecoder[] { 
                new TagDecoder(
                    new TagDecoderElement[] {
                        new TagDecoderElement((short) 16, 0)
                    }), 
                new TagDecoder(
                    new TagDecoderElement[] { 
                        new TagDecoderElement((short) 4, 1) 
                    }) 
                }), 
        0, 
        null, 
        null);

    public DigestInfo() {
        super();
        // Both slots start as null, so a getter called before a setter or initComponents returns
        // null.
        super.mComponents = new AbstractData[2];
    }

    public DigestInfo(DigestAlgorithm digestAlgorithm, OctetString digest) {
        super();
        super.mComponents = new AbstractData[2];
        setDigestAlgorithm(digestAlgorithm);
        setDigest(digest);
    }

    public boolean isPDU() {
        return true;
    }

    /**
     * Any index outside 0..1 throws InternalError. Adding a field therefore means extending this
     * switch, the field list and the array size together.
     */
    public AbstractData createInstance(int i) {
        switch (i) {
            case 0:
                return new DigestAlgorithm();
            case 1:
                return new OctetString();
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    public void initComponents() {
        mComponents[0] = new DigestAlgorithm();
        mComponents[1] = new OctetString();
    }

    public DigestAlgorithm getDigestAlgorithm() {
        return (DigestAlgorithm)mComponents[0];
    }

    /**
     * Stores the given reference itself; passing null leaves slot 0 null.
     */
    public void setDigestAlgorithm(DigestAlgorithm digestAlgorithm) {
        mComponents[0] = digestAlgorithm;
    }

    public OctetString getDigest() {
        return (OctetString)mComponents[1];
    }

    public void setDigest(OctetString digest) {
        mComponents[1] = digest;
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
}
