package com.telrenex.asn1comp.clienthsmcert;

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

/**
 * An instance of this class represents a signature token signature value.
 */
public class SignatureTokenSigVal extends Sequence
{
    /**
     * Constructs an instance of this class.
     *
     * @see #SignatureTokenSigVal(CHSMToBeSigned, AlgorithmIdentifier,
     * SignerAndSerialNumber, OctetString)
     *
     */
    public SignatureTokenSigVal()
    {
        // Four slots, one per field in c_typeinfo, all null until they are set or decoded.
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
     * @see #SignatureTokenSigVal()
     *
     */
    public SignatureTokenSigVal(CHSMToBeSigned par_toBeSigned,
        AlgorithmIdentifier par_signatureAlgorithm,
        SignerAndSerialNumber par_signerAndSerialNumber,
        OctetString par_signature)
    {
        // The array must exist before the setters run. Each setter fills only its own slot, so
        // their order here does not matter.
        mComponents = new AbstractData[4];
        setToBeSigned(par_toBeSigned);
        setSignatureAlgorithm(par_signatureAlgorithm);
        setSignerAndSerialNumber(par_signerAndSerialNumber);
        setSignature(par_signature);
    }

    /**
     * toBeSigned, signatureAlgorithm and signerAndSerialNumber all carry tag 0x10 (SEQUENCE), so
     * the tag alone cannot tell them apart. Only signature, tagged 0x04 (OCTET STRING), is
     * distinct. Reordering these fields changes which slot a decoded SEQUENCE lands in.
     */
    public static final SequenceInfo c_typeinfo = new SequenceInfo(
        new Tags(new short[] {0x10},
            new XTags(0, null, "SignatureTokenSigVal", null)),
        new QName("com.telrenex.asn1comp.clienthsmcert", "SignatureTokenSigVal"),
        new QName("ClientHSMCert", "SignatureTokenSigVal"),
        18,
        null,
        new Fields(new SequenceFieldInfo [] {
            new SequenceFieldInfo(
                new TypeInfoRef(new QName("com.telrenex.asn1comp.clienthsmcert",
                    "CHSMToBeSigned")), "toBeSigned", 0, 2, null),
            new SequenceFieldInfo(
                new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88",
                    "AlgorithmIdentifier")), "signatureAlgorithm", 1, 2, null),
            new SequenceFieldInfo(
                new TypeInfoRef(new QName("com.telrenex.asn1comp.clienthsmcert",
                    "SignerAndSerialNumber")), "signerAndSerialNumber", 2, 2, null),
            new SequenceFieldInfo(
                new TypeInfoRef(new QName("com.obvivia.asn1",
                    "OctetString")), "signature", 3, 2, null) }),
        0,
        new TagDecoders(new TagDecoder [] {
            new TagDecoder(new TagDecoderElement [] {
                new TagDecoderElement((short)0x10, 0) }),
            new TagDecoder(new TagDecoderElement [] {
                new TagDecoderElement((short)0x10, 1) }),
            new TagDecoder(new TagDecoderElement [] {
                new TagDecoderElement((short)0x10, 2) }),
            new TagDecoder(new TagDecoderElement [] {
                new TagDecoderElement((short)0x4, 3) }) }),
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
        // Cases follow the field indices in c_typeinfo. Slot 2 is built as SignerAndSerialNumber,
        // which is the type getSignerAndSerialNumber casts to.
        switch(index) {
        case 0:
            return new CHSMToBeSigned();
        case 1:
            return new AlgorithmIdentifier();
        case 2:
            return new SignerAndSerialNumber();
        case 3:
            return new OctetString();
        }
        // Reached only if an index beyond 3 is asked for, meaning the metadata and this switch
        // disagree.
        throw new InternalError("AbstractCollection.createInstance()");
    }

    /**
     * Retrieves the value of the <i>signature</i> component.
     */
    public OctetString getSignature()
    {
        // The getters are ordered by name, not by slot. Slot 3 is signature, the last field.
        return (OctetString)mComponents[3];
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
    public CHSMToBeSigned getToBeSigned()
    {
        return (CHSMToBeSigned)mComponents[0];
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
        // Discards any current values and leaves each field as a new empty object.
        mComponents[0] = new CHSMToBeSigned();
        mComponents[1] = new AlgorithmIdentifier();
        mComponents[2] = new SignerAndSerialNumber();
        mComponents[3] = new OctetString();
    }

    /**
     * Indicates true if this is an ASN.1 module-level type declaration.
     * @return
     *   True if this type corresponds to a top-level type reference in
     *   some ASN.1 module, otherwise false.
     */
    public boolean isPDU()
    {
        // True marks this as a type declared at module level, so it can be encoded or decoded on
        // its own rather than only inside another type.
        return true;
    }

    /**
     * Sets the value of the <i>signature</i> component.
     * @param par_signature
     *   The signature of this signature value.
     */
    public void setSignature(OctetString par_signature)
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
    public void setToBeSigned(CHSMToBeSigned par_toBeSigned)
    {
        mComponents[0] = par_toBeSigned;
    }
}
