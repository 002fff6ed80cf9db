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
 * CertificateList  ::=  SEQUENCE  {
 *         tbsCertList          TBSCertList,
 *         signatureAlgorithm   AlgorithmIdentifier,
 *         signature            BIT STRING  }
 */
public class CertificateList extends Sequence {
    /** Type information for CertificateList. */
    public final static SequenceInfo c_typeinfo =
        new SequenceInfo(
            new Tags(
                new short[] { 0x10 },
                new XTags(
                    0,
                    null, // No ALIAS
                    "CertificateList",
                    null)),
            new QName("com.telrenex.asn1comp.pkix1explicit88", "CertificateList"),
            new QName("PKIX1Explicit88", "CertificateList"),
            0x12,
            null, // No Constraints
            new Fields(
                new SequenceFieldInfo[]{
                    new SequenceFieldInfo(
                        new TypeInfoRef(
                            new QName(
                                "com.telrenex.asn1comp.pkix1explicit88",
                                "TBSCertList")),
                        "tbsCertList",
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
     * Default constructor for the CertificateList class.
     */
    public CertificateList() {
        // One slot per field, in the order of c_typeinfo: 0 tbsCertList, 1 signatureAlgorithm, 2
        // signature. Every slot is null until a setter or initComponents fills it.
        mComponents = new AbstractData[3];
    }

    /**
     * Constructor for the CertificateList class.
     * @param tbsCertList          {@link TBSCertList}
     * @param signatureAlgorithm   {@link AlgorithmIdentifier}
     * @param signature            {@link BitString}
     */
    public CertificateList(        TBSCertList tbsCertList,              AlgorithmIdentifier signatureAlgorithm,              BitString signature) {
        mComponents = new AbstractData[3];

        // Each setter stores the reference it is given without copying, and a null argument leaves
        // its slot null.
        setTbsCertList    (tbsCertList);
        setSignatureAlgorithm(signatureAlgorithm);
        setSignature            (signature);
    }
    /**
     * Returns the static metadata for this class.
     * @return TypeInfo instance containing metadata for type <i>CertificateList</i>
     */
    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
    /**
     * Creates new instance of component specified by <i>index<i>.
     * @param index component's index
     */
    public AbstractData createInstance(int index) {
        // These cases must line up with the field indexes in c_typeinfo and with the tag decoders.
        // Tag 0x10 (SEQUENCE) selects index 0 or 1, and tag 0x03 (BIT STRING) selects index 2.
        switch (index) {

            case          0: return new TBSCertList();
            case          1: return new AlgorithmIdentifier();
            case          2: return new BitString();
            
            default: 
                // Indexes other than 0, 1 and 2 correspond to no field and raise an error instead
                // of yielding null.
                throw new InternalError("AbstractCollection.createInstance()");
        }
    }
    /**
     * Return the value of <i>signature</i> component.
     * @return {@link BitString}
     */
    public BitString getSignature() {
        // Null until setSignature or initComponents has stored a value in slot 2.
        return (BitString)mComponents[2];
    }
    /**
     * Returns the value of <i>signatureAlgorithm</i> component.
     * @return {@link AlgorithmIdentifier}
     */
    public AlgorithmIdentifier getSignatureAlgorithm() {
        // Returns null while slot 1 is empty. The cast holds for values placed by
        // setSignatureAlgorithm or initComponents.
        return (AlgorithmIdentifier)mComponents[1];
    }
    /**
     * Return the value of <i>tbsCertList</i> component.
     * @return {@link TBSCertList}
     */
    public TBSCertList getTbsCertList() {
        return (TBSCertList)mComponents[0];
    }
    /**
     * For internal use only.
     */
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
    /**
     * Initializes default values for <i>CertificateList</i> class.
     */
    public void initComponents() {
        // Replaces all three slots with fresh defaults, discarding earlier values. The types match
        // createInstance for the same index.
        mComponents[0] = new TBSCertList();
        mComponents[1] = new AlgorithmIdentifier();
        mComponents[2] = new BitString();
    }
    /**
     * Returns whether CertificateList class is a pdu.
     * @return <i>true</i> if pdu
     */
    public boolean isPDU() {
        return true;
    }
    /**
     * Sets the <i>signature</i> component.
     * @param signature {@link BitString} for <i>signature</i> component.
     */
    public void setSignature(BitString signature) {
        mComponents[2] = signature;
    }
    /**
     * Sets the <i>signatureAlgorithm</i> component.
     * @param signatureAlgorithm {@link AlgorithmIdentifier} for <i>signatureAlgorithm</i> component.
     */
    public void setSignatureAlgorithm(AlgorithmIdentifier signatureAlgorithm) {
        mComponents[1] = signatureAlgorithm;
    }
    /**
     * Sets the <i>tbsCertList</i> component.
     * @param tbsCertList {@link TBSCertList} for <i>tbsCertList</i> component.
     */
    public void setTbsCertList(TBSCertList tbsCertList) {
        // Slot 0 is the tbsCertList position. Changing this index would break agreement with
        // c_typeinfo, createInstance and getTbsCertList.
        mComponents[0] = tbsCertList;
    }
}
