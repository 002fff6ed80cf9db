/*
 * Identifies one certificate by a hash algorithm, hashes of its issuer's name and key, and its
 * serial number, stored as four fixed slots of mComponents. Getters, setters, createInstance and
 * initComponents all use the same index for each field. c_typeinfo lists the fields and their
 * decoding tags in that order. Unlike BasicOCSPResponse and OCSPRequest, CertID has no has or
 * delete methods for any field.
 */
package com.telrenex.asn1comp.ocsp;

import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber;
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

public class CertID extends Sequence {

    public CertID() {
        // Slots start null until the four-argument constructor, the setters or initComponents fill
        // them.
        mComponents = new AbstractData[4];
    }

    /**
     * Each setter stores its argument's reference in its slot as given, with no check.
     */
    public CertID(AlgorithmIdentifier hashAlgorithm, OctetString issuerNameHash, OctetString issuerKeyHash, CertificateSerialNumber serialNumber) {
        mComponents = new AbstractData[4];
        setHashAlgorithm(hashAlgorithm);
        setIssuerNameHash(issuerNameHash);
        setIssuerKeyHash(issuerKeyHash);
        setSerialNumber(serialNumber);
    }

    /**
     * Slots 1 and 2 both yield an OctetString, so only the index tells the issuer name hash from
     * the key hash. Indices outside 0 to 3 raise InternalError.
     */
    public AbstractData createInstance(int index) {
        switch (index) {
        	case 0:
        		return new AlgorithmIdentifier();

        	case 1:
        		return new OctetString();

        	case 2:
        		return new OctetString();

        	case 3:
        		return new CertificateSerialNumber();
        }
        throw new InternalError("AbstractCollection.createInstance()");
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    public AlgorithmIdentifier getHashAlgorithm() {
        return (AlgorithmIdentifier)mComponents[0];
    }

    /**
     * Reads slot 2, not 1. The methods are in name order, but the slots follow field order, in
     * which issuerNameHash comes first. Swapping the indices here or in the setters would exchange
     * the two hashes.
     */
    public com.obvivia.asn1.OctetString getIssuerKeyHash() {
        return (OctetString)mComponents[2];
    }

    public com.obvivia.asn1.OctetString getIssuerNameHash() {
        return (OctetString)mComponents[1];
    }

    public CertificateSerialNumber getSerialNumber() {
        return (CertificateSerialNumber)mComponents[3];
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public void initComponents() {
        mComponents[0] = new AlgorithmIdentifier();
        mComponents[1] = new OctetString();
        mComponents[2] = new OctetString();
        mComponents[3] = new CertificateSerialNumber();
    }

    public void setHashAlgorithm(AlgorithmIdentifier value) {
        mComponents[0] = value;
    }

    public void setIssuerKeyHash(OctetString value) {
        mComponents[2] = value;
    }

    public void setIssuerNameHash(OctetString value) {
        mComponents[1] = value;
    }

    public void setSerialNumber(CertificateSerialNumber value) {
        mComponents[3] = value;
    }

    /**
     * The decoding tag for each slot is 16 (SEQUENCE) for the algorithm, 4 (OCTET STRING) for both
     * hashes and 2 (INTEGER) for the serial number. Every field entry carries 2 in its fourth
     * argument, unlike certs in BasicOCSPResponse.
     */
    public static final SequenceInfo c_typeinfo = new SequenceInfo(new Tags(new short[]{16}, new XTags(0, null, "CertID", null)), new QName("com.telrenex.asn1comp.ocsp", "CertID"), new QName("OCSP", "CertID"), 18, null, new Fields(new SequenceFieldInfo[]
    	    {new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")), "hashAlgorithm", 0, 2, null),
    	     new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "OctetString")), "issuerNameHash", 1, 2, null),
    	     new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "OctetString")), "issuerKeyHash", 2, 2, null),
    	     new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "CertificateSerialNumber")), "serialNumber", 3, 2, null)}), 0, new TagDecoders(new TagDecoder[]{new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)16, 0)}),
    	                                                                                                                                                                        new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)4, 1)}),
    	                                                                                                                                                                        new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)4, 2)}),
    	                                                                                                                                                                        new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)2, 3)})}), 0, null, null);
}
