package com.telrenex.asn1comp.pkix1explicit88;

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
 * Represents the ASN.1 type:
 * Certificate  ::=  SEQUENCE  {
 *         tbsCertificate       TBSCertificate,
 *         signatureAlgorithm   AlgorithmIdentifier,
 *         signature            BIT STRING  }
 */
public class Certificate extends Sequence {
    /** Type information for Certificate. */
    public final static SequenceInfo c_typeinfo =
        new SequenceInfo(
            new Tags(
                new short[] { 0x10 },
                new XTags(
                    0,
                    null, // No ALIAS
                    "Certificate",
                    null)),
            new QName("com.telrenex.asn1comp.pkix1explicit88", "Certificate"),
            new QName("PKIX1Explicit88", "Certificate"),
            0x12,
            null, // No Constraints
            new Fields(
                new SequenceFieldInfo[]{
                    new SequenceFieldInfo(
                        new TypeInfoRef(
                            new QName(
                                "com.telrenex.asn1comp.pkix1explicit88",
                                "TBSCertificate")),
                        "tbsCertificate",
                        0,
                        2,
                        null),
                    new SequenceFieldInfo(
                        new TypeInfoRef(
                            new QName(
                                "com.telrenex.asn1comp.pkix1explicit88",
                                "AlgorithmIdentifier")),
                        "signatureAlgorithm",
                        1,
                        2,
                        null),
                    new SequenceFieldInfo(
                        new TypeInfoRef(
                            new QName(
                                "com.obvivia.asn1",
                                "BitString")),
                        "signature",
                        2,
                        2,
                        null)
                }),
            0,
            new TagDecoders(
                new TagDecoder[] { 
                    new TagDecoder(
                        new TagDecoderElement[] {
                            new TagDecoderElement((short) 0x10, 0) }),
                    new TagDecoder(
                     new TagDecoderElement[] {
                         new TagDecoderElement((short) 0x10, 1) }),
                    new TagDecoder(
                     new TagDecoderElement[] {
                         new TagDecoderElement((short) 0x03, 2) })
                }),
            0,
            null,
            null);

    /**
     * Default constructor for the Certificate class.
     */
    public Certificate() {
        // Three slots, one per field, with each index fixed by the field order in c_typeinfo: 0
        // tbsCertificate, 1 signatureAlgorithm, 2 signature. All slots stay null until set or until
        // initComponents runs.
        mComponents = new AbstractData[3];
    }

    /**
     * Constructor for the Certificate class.
     * @param tbsCertificate       {@link TBSCertificate}
     * @param algorithm   {@link AlgorithmIdentifier}
     * @param signature            {@link BitString}
     */
    public Certificate(        TBSCertificate tbsCertificate,              AlgorithmIdentifier algorithm,              BitString signature) {
        mComponents = new AbstractData[3];

        // The setters store the references as passed, so a null argument leaves that slot null.
        setTbsCertificate    (tbsCertificate);
        setAlgorithm(algorithm);
        setSignature            (signature);
    }
    /**
     * Returns the static metadata for this class.
     * @return TypeInfo instance containing metadata for type <i>Certificate</i>
     */
    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
    /**
     * Creates new instance of component specified by <i>index<i>.
     * @param index component's index
     */
    public AbstractData createInstance(int index) {
        // Indexes must match the field positions in c_typeinfo and its tag decoders. Universal tag
        // 0x10 (SEQUENCE) maps to indexes 0 and 1, and tag 0x03 (BIT STRING) maps to index 2.
        switch (index) {

            case          0: return new TBSCertificate();
            case          1: return new AlgorithmIdentifier();
            case          2: return new BitString();
            
            default: 
                // Any index outside 0 to 2 has no field, so it fails with an error instead of
                // returning null.
                throw new InternalError("AbstractCollection.createInstance()");
        }
    }
    /**
     * Returns the value of <i>signatureAlgorithm</i> component.
     * @return {@link AlgorithmIdentifier}
     */
    public AlgorithmIdentifier getAlgorithm() {
        // Returns null while slot 1 is unset. The cast holds for values placed by setAlgorithm or
        // initComponents.
        return (AlgorithmIdentifier)mComponents[1];
    }
    /**
     * Return the value of <i>signature</i> component.
     * @return {@link BitString}
     */
    public BitString getSignature() {
        // Returns null until a signature is set or initComponents runs.
        return (BitString)mComponents[2];
    }
    /**
     * Return the value of <i>tbsCertificate</i> component.
     * @return {@link TBSCertificate}
     */
    public TBSCertificate getTbsCertificate() {
        return (TBSCertificate)mComponents[0];
    }
    /**
     * For internal use only.
     */
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
    /**
     * Initializes default values for <i>Certificate</i> class.
     */
    public void initComponents() {
        // Fills every slot with a fresh default and replaces any values already set. The types
        // follow createInstance index by index.
        mComponents[0] = new TBSCertificate();
        mComponents[1] = new AlgorithmIdentifier();
        mComponents[2] = new BitString();
    }
    /**
     * Returns whether Certificate class is a pdu.
     * @return <i>true</i> if pdu
     */
    public boolean isPDU() {
        return true;
    }
    /**
     * Sets the <i>signatureAlgorithm</i> component.
     * @param algorithm {@link AlgorithmIdentifier} for <i>signatureAlgorithm</i> component.
     */
    public void setAlgorithm(AlgorithmIdentifier algorithm) {
        mComponents[1] = algorithm;
    }
    /**
     * Sets the <i>signature</i> component.
     * @param signature {@link BitString} for <i>signature</i> component.
     */
    public void setSignature(BitString signature) {
        mComponents[2] = signature;
    }
    /**
     * Sets the <i>tbsCertificate</i> component.
     * @param tbsCertificate {@link TBSCertificate} for <i>tbsCertificate</i> component.
     */
    public void setTbsCertificate(TBSCertificate tbsCertificate) {
        // Slot 0 must stay the tbsCertificate, matching field index 0 in c_typeinfo and in
        // createInstance.
        mComponents[0] = tbsCertificate;
    }
}
