/*
 * Models a signed version-1 attribute certificate as a three-component ASN.1 SEQUENCE. Slots 0 to
 * 2 of mComponents hold the certificate body from AttributeCertificateInfoV1, the signature
 * algorithm and the signature bits, in that order. The c_typeinfo metadata, together with
 * createInstance and initComponents, lets the obvivia runtime build and decode it. isPDU marks it
 * as a top-level unit, and callers use the typed getters and setters.
 */
package com.telrenex.asn1comp.attributecertificateversion1;

import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BitString;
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

public class AttributeCertificateV1 extends Sequence {
    /**
     * Each field position has one tag decoder accepting a single tag: SEQUENCE (16) for acInfo,
     * SEQUENCE for signatureAlgorithm and BIT STRING (3) for signature. This leaves no field that
     * decoding can skip, unlike the optional fields in the body type.
     */
    public final static SequenceInfo c_typeinfo = new SequenceInfo(
            new Tags(new short[]{16}, new XTags(0, null, "AttributeCertificateV1", null)),
            new QName("com.telrenex.asn1comp.attributecertificateversion1", "AttributeCertificateV1"),
            new QName("AttributeCertificateVersion1", "AttributeCertificateV1"), 18, null,
            new Fields(new SequenceFieldInfo[]{
                new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.attributecertificateversion1", "AttributeCertificateInfoV1")), "acInfo", 0, 2, null),
                new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")), "signatureAlgorithm", 1, 2, null),
                new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "BitString")), "signature", 2, 2, null)
            }), 0, new TagDecoders(new TagDecoder[]{
                new TagDecoder(new TagDecoderElement[]{
                    new TagDecoderElement((short) 16, 0)
                }),
                new TagDecoder(new TagDecoderElement[]{
                    new TagDecoderElement((short) 16, 1)
                }),
                new TagDecoder(new TagDecoderElement[]{
                    new TagDecoderElement((short) 3, 2)
                })
            }), 0, null, null);

    /**
     * Allocates the three slots, all null until a setter or initComponents fills them.
     */
    public AttributeCertificateV1() {
        mComponents = new AbstractData[3];
    }

    public AttributeCertificateV1(AttributeCertificateInfoV1 acinfov1, AlgorithmIdentifier algorithmidentifier, BitString bitstring) {
        mComponents = new AbstractData[3];
        setAcInfo(acinfov1);
        setSignatureAlgorithm(algorithmidentifier);
        setSignature(bitstring);
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    @Override
    public AbstractData createInstance(int i) {
        switch (i) {
        case 0:
            return new AttributeCertificateInfoV1();
        case 1:
            return new AlgorithmIdentifier();
        case 2:
            return new BitString();
        default:
            throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    /**
     * Getters cast the slot directly with no presence check, so an unset slot reads as null.
     */
    public AttributeCertificateInfoV1 getAcInfo() {
        return (AttributeCertificateInfoV1)mComponents[0];
    }

    public BitString getSignature() {
        return (BitString)mComponents[2];
    }

    public AlgorithmIdentifier getSignatureAlgorithm() {
        return (AlgorithmIdentifier)mComponents[1];
    }

    @Override
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    @Override
    public void initComponents() {
        // Replaces all three slots with new empty objects, including a fresh empty body.
        mComponents[0] = new AttributeCertificateInfoV1();
        mComponents[1] = new AlgorithmIdentifier();
        mComponents[2] = new BitString();
    }

    /**
     * Always returns true; AttributeCertificateInfoV1 does not override this method.
     */
    @Override
    public boolean isPDU() {
        return true;
    }

    /**
     * Setters assign the slot directly, null included, in the same slot order createInstance uses.
     */
    public void setAcInfo(AttributeCertificateInfoV1 acinfov1) {
        mComponents[0] = acinfov1;
    }

    public void setSignature(BitString bitstring) {
        mComponents[2] = bitstring;
    }

    public void setSignatureAlgorithm(AlgorithmIdentifier algorithmidentifier) {
        mComponents[1] = algorithmidentifier;
    }
}
