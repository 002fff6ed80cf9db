package com.telrenex.asn1comp.clienthsmcert;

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

/**
 * An instance of this class represents a token distribution URL signature value.
 */
public class TokenDistributionURLSigVal extends Sequence
{
    /**
     * Constructs an instance of this class.
     *
     * @see #TokenDistributionURLSigVal(TDUToBeSigned,
     * AlgorithmIdentifier,
     * SignerAndSerialNumber, BitString)
     *
     */
    public TokenDistributionURLSigVal()
    {
        // Four slots, one per field in c_typeinfo, all null until set.
        mComponents = new AbstractData[4];
    }

    /**
     * Constructs an instance of this class with the specified values for the fields.
     *
     * @param par_toBeSigned
     *   The to be signed object of this signature value.
     * <p>
     * @param par_signatureAlgorithm
     *   The algorithm of this signature value.
     * <p>
     * @param par_signerAndSerialNumber
     *   The signer information of this signature value.
     * <p>
     * @param par_signature
     *   The signature of this signature value.
     *
     * @see #TokenDistributionURLSigVal()
     *
     */
    public TokenDistributionURLSigVal(TDUToBeSigned par_toBeSigned,
        AlgorithmIdentifier par_signatureAlgorithm,
        SignerAndSerialNumber par_signerAndSerialNumber,
        BitString par_signature)
    {
        // The array must exist before the setters run. Each setter fills only its own slot.
        mComponents = new AbstractData[4];
        setToBeSigned(par_toBeSigned);
        setSignatureAlgorithm(par_signatureAlgorithm);
        setSignerAndSerialNumber(par_signerAndSerialNumber);
        setSignature(par_signature);
    }

    /**
     * The layout matches SignatureTokenSigVal, except that toBeSigned is a TDUToBeSigned and
     * signature is a BIT STRING (tag 0x03) rather than an OCTET STRING. The first three fields
     * again all share tag 0x10, so field order decides where each decoded SEQUENCE goes.
     */
    public static final SequenceInfo c_typeinfo = new SequenceInfo(
        new Tags(new short[] {0x10},
            new XTags(0, null, "TokenDistributionURLSigVal", null)),
        new QName("com.telrenex.asn1comp.clienthsmcert",
            "TokenDistributionURLSigVal"),
        new QName("ClientHSMCert", "TokenDistributionURLSigVal"),
        18,
        null,
        new Fields(new SequenceFieldInfo [] {
            new SequenceFieldInfo(
                new TypeInfoRef(new QName("com.telrenex.asn1comp.clienthsmcert",
                    "TDUToBeSigned")), "toBeSigned", 0, 2, null),
            new SequenceFieldInfo(
                new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88",
                    "AlgorithmIdentifier")), "signatureAlgorithm", 1, 2, null),
            new SequenceFieldInfo(
                new TypeInfoRef(new QName("com.telrenex.asn1comp.clienthsmcert",
                    "SignerAndSerialNumber")), "signerAndSerialNumber", 2, 2, null),
            new SequenceFieldInfo(
                new TypeInfoRef(new QName("com.obvivia.asn1",
                    "BitString")), "signature", 3, 2, null) }),
        0,
        new TagDecoders(new TagDecoder [] {
            new TagDecoder(new TagDecoderElement [] {
                new TagDecoderElement((short)0x10, 0) }),
            new TagDecoder(new TagDecoderElement [] {
                new TagDecoderElement((short)0x10, 1) }),
            new TagDecoder(new TagDecoderElement [] {
                new TagDecoderElement((short)0x10, 2) }),
            new TagDecoder(new TagDecoderElement [] {
                new TagDecoderElement((short)0x3, 3) }) }),
        0,
        null,
        null);

    /**
     * Returns a reference to the typeInfo object that describes this type.
     * @return typeInfo
     */
    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Creates an instance in the decoder.
     * @param index
     *   The index of the component to create.
     * @return
     *   An instance object for use during decode.
     */
    public AbstractData createInstance(int index)
    {
        // Slot 3 must be built as BitString, since getSignature casts to BitString, not
        // OctetString.
        switch(index) {
        case 0:
            return new TDUToBeSigned();
        case 1:
            return new AlgorithmIdentifier();
        case 2:
            return new SignerAndSerialNumber();
        case 3:
            return new BitString();
        }
        // Any index other than 0 to 3 means the metadata and this switch no longer agree.
        throw new InternalError("AbstractCollection.createInstance()");
    }

    /**
     * Retrieves the value of the <i>signature</i> component.
     */
    public BitString getSignature()
    {
        return (BitString)mComponents[3];
    }

    /**
     * Retrieves the value of the <i>signatureAlgorithm</i> component.
     */
    public AlgorithmIdentifier getSignatureAlgorithm()
    {
        return (AlgorithmIdentifier)mComponents[1];
    }

    /**
     * Retrieves the value of the <i>signerAndSerialNumber</i> component.
     */
    public SignerAndSerialNumber getSignerAndSerialNumber()
    {
        return (SignerAndSerialNumber)mComponents[2];
    }

    /**
     * Retrieves the value of the <i>toBeSigned</i> component.
     */
    public TDUToBeSigned getToBeSigned()
    {
        return (TDUToBeSigned)mComponents[0];
    }

    /**
     * Obtains the <code>typeInfo</code> metadata for this type.
     *
     * @return
     *   The type information for this object.
     */
    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Initializes components
     */
    public void initComponents()
    {
        // Discards any current values, and toBeSigned starts as an empty list.
        mComponents[0] = new TDUToBeSigned();
        mComponents[1] = new AlgorithmIdentifier();
        mComponents[2] = new SignerAndSerialNumber();
        mComponents[3] = new BitString();
    }

    /**
     * Indicates true if this is an ASN.1 module-level type declaration.
     * @return
     *   True if this type corresponds to a top-level type reference in
     *   some ASN.1 module, otherwise false.
     */
    public boolean isPDU()
    {
        // True lets this signed value be encoded and decoded as a type of its own.
        return true;
    }

    /**
     * Sets the value of the <i>signature</i> component.
     * @param par_signature
     *   The signature of this signature value.
     */
    public void setSignature(BitString par_signature)
    {
        // Stores the reference as given, with no copy and no null check.
        mComponents[3] = par_signature;
    }

    /**
     * Sets the value of the <i>signatureAlgorithm</i> component.
     * @param par_signatureAlgorithm
     *   The algorithm of this signature value.
     */
    public void setSignatureAlgorithm(AlgorithmIdentifier par_signatureAlgorithm)
    {
        mComponents[1] = par_signatureAlgorithm;
    }

    /**
     * Sets the value of the <i>signerAndSerialNumber</i> component.
     * @param par_signerAndSerialNumber
     *   The signer information of this signature value.
     */
    public void setSignerAndSerialNumber(SignerAndSerialNumber par_signerAndSerialNumber)
    {
        mComponents[2] = par_signerAndSerialNumber;
    }

    /**
     * Sets the value of the <i>toBeSigned</i> component.
     * @param par_toBeSigned
     *   The to be signed object of this signature value.
     */
    public void setToBeSigned(TDUToBeSigned par_toBeSigned)
    {
        mComponents[0] = par_toBeSigned;
    }
}
