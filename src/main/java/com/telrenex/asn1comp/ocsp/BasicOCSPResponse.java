/*
 * Holds a signed OCSP response as a four-slot sequence: response data, signature algorithm,
 * signature bits and an optional list of certificates. Each typed getter and setter reads or
 * writes one fixed slot of mComponents, and createInstance builds an empty value for a slot by the
 * same index. c_typeinfo lists the fields and their tags in that same order for the library.
 * Certs, the nested list type, holds Certificate elements.
 */
package com.telrenex.asn1comp.ocsp;

import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.telrenex.asn1comp.pkix1explicit88.Certificate;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BitString;
import com.obvivia.asn1.Sequence;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.ContainerInfo;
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

public class BasicOCSPResponse extends Sequence {

    public BasicOCSPResponse() {
        // All four slots start null until a setter or initComponents fills them.
        mComponents = new AbstractData[4];
    }

    /**
     * Leaves the certs slot (3) unset. The four-argument form also supplies certificates.
     */
    public BasicOCSPResponse(ResponseData tbsResponseData, AlgorithmIdentifier signatureAlgorithm, BitString signature) {
        mComponents = new AbstractData[4];
        setTbsResponseData(tbsResponseData);
        setSignatureAlgorithm(signatureAlgorithm);
        setSignature(signature);
    }

    public BasicOCSPResponse(ResponseData tbsResponseData, AlgorithmIdentifier signatureAlgorithm, BitString signature, Certs certs) {
        mComponents = new AbstractData[4];
        setTbsResponseData(tbsResponseData);
        setSignatureAlgorithm(signatureAlgorithm);
        setSignature(signature);
        setCerts(certs);
    }

    /**
     * Index order must match the slots used by the getters and by the field list in c_typeinfo.
     * For example, index 2 yields an empty BitString, the type getSignature casts slot 2 to. Any
     * index outside 0 to 3 raises InternalError.
     */
    public AbstractData createInstance(int index) {
        switch (index) {
        	case 0:
        		return new ResponseData();

        	case 1:
        		return new AlgorithmIdentifier();

        	case 2:
        		return new BitString();

        	case 3:
        		return new Certs();
        }
        throw new InternalError("AbstractCollection.createInstance()");
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Only casts slot 3. Certs is the only field here with has and delete methods, so check
     * hasCerts before relying on the result.
     */
    public Certs getCerts() {
        return (Certs)mComponents[3];
    }

    public BitString getSignature() {
        return (BitString)mComponents[2];
    }

    public AlgorithmIdentifier getSignatureAlgorithm() {
        return (AlgorithmIdentifier)mComponents[1];
    }

    public ResponseData getTbsResponseData() {
        return (ResponseData)mComponents[0];
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Asks the superclass whether slot 3 counts as present. deleteCerts is its counterpart.
     */
    public boolean hasCerts() {
        return componentIsPresent(3);
    }

    /**
     * Fills every slot with an empty value, including the optional certs slot. Call deleteCerts
     * afterwards to leave it out.
     */
    public void initComponents() {
        mComponents[0] = new ResponseData();
        mComponents[1] = new AlgorithmIdentifier();
        mComponents[2] = new BitString();
        mComponents[3] = new Certs();
    }

    public boolean isPDU() {
        return true;
    }

    public void setCerts(Certs value) {
        mComponents[3] = value;
    }

    public void setSignature(BitString value) {
        mComponents[2] = value;
    }

    public void setSignatureAlgorithm(AlgorithmIdentifier value) {
        mComponents[1] = value;
    }

    public void setTbsResponseData(ResponseData value) {
        mComponents[0] = value;
    }

    /**
     * Marks slot 3 absent through the superclass rather than writing the slot directly.
     */
    public void deleteCerts() {
        setComponentAbsent(3);
    }

    /**
     * Field entries follow slots 0 to 3. Certs carries 3 in the fourth argument where the other
     * three carry 2. Each TagDecoder maps a tag to a slot: 16 (SEQUENCE) for slots 0 and 1, 3 (BIT
     * STRING) for slot 2, and -32768 for the certs slot. That last tag is also the first tag Certs
     * lists in its own Tags.
     */
    public static final SequenceInfo c_typeinfo = new SequenceInfo(new Tags(new short[]{16}, new XTags(0, null, "BasicOCSPResponse", null)), new QName("com.telrenex.asn1comp.ocsp", "BasicOCSPResponse"), new QName("OCSP", "BasicOCSPResponse"), 18, null, new Fields(new SequenceFieldInfo[]
    	    {new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.ocsp", "ResponseData")), "tbsResponseData", 0, 2, null),
    	     new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")), "signatureAlgorithm", 1, 2, null),
    	     new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "BitString")), "signature", 2, 2, null),
    	     new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.ocsp", "BasicOCSPResponse$Certs")), "certs", 3, 3, null)}), 0, new TagDecoders(new TagDecoder[]{new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)16, 0)}),
    	                                                                                                                                                                        new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)16, 1)}),
    	                                                                                                                                                                        new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)3, 2)}),
    	                                                                                                                                                                        new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)-32768, 3)})}), 0, null, null);

    /**
     * List of Certificate values for the certs slot. Like AcceptableResponses, each typed method
     * locks the list and delegates to SequenceOf.
     */
    public static class Certs extends SequenceOf {

        public Certs() {
        }

        public Certs(Certificate[] value) {
            super(value);
        }

        public synchronized void add(Certificate value) {
            super.addElement(value);
        }

        /**
         * Makes an empty Certificate on each call, matching the element TypeInfoRef in c_typeinfo.
         */
        public AbstractData createInstance() {
            return new Certificate();
        }

        public synchronized Certificate get(int index) {
            return (Certificate)super.getElement(index);
        }

        public TypeInfo getTypeInfo() {
            return c_typeinfo;
        }

        public static TypeInfo getStaticTypeInfo() {
            return c_typeinfo;
        }

        public synchronized void insert(Certificate value, int index) {
            super.insertElement(value, index);
        }

        public synchronized void remove(Certificate value) {
            super.removeElement(value);
        }

        public synchronized void set(Certificate value, int index) {
            super.setElement(value, index);
        }

        /**
         * Carries two tags, -32768 and then 16 (SEQUENCE), and names the builtin SEQUENCE OF type
         * rather than a type of the OCSP module.
         */
        public static final ContainerInfo c_typeinfo = new ContainerInfo(new Tags(new short[]{-32768, 16}, new XTags(0, null, "SEQUENCE_OF", null)), new QName("com.telrenex.asn1comp.ocsp", "BasicOCSPResponse$Certs"), new QName("builtin", "SEQUENCE OF"), 18, null, null, new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "Certificate")));
    }

}
