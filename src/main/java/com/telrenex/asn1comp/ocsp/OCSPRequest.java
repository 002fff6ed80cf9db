/*
 * Holds an OCSP request as a two-slot sequence: the to-be-signed request and an optional
 * signature. Typed accessors, createInstance and initComponents share slot indices 0 and 1.
 * c_typeinfo describes both fields and their tags, and builds the Signature metadata inline with
 * an extra leading tag.
 */
package com.telrenex.asn1comp.ocsp;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class OCSPRequest extends Sequence {

    public OCSPRequest() {
        mComponents = new AbstractData[2];
    }

    /**
     * Leaves the signature slot unset. The two-argument form fills both slots.
     */
    public OCSPRequest(TBSRequest tbsRequest) {
        mComponents = new AbstractData[2];
        setTbsRequest(tbsRequest);
    }

    public OCSPRequest(TBSRequest tbsRequest, Signature optionalSignature) {
        mComponents = new AbstractData[2];
        setTbsRequest(tbsRequest);
        setOptionalSignature(optionalSignature);
    }

    /**
     * Index 0 yields a TBSRequest and 1 a Signature, matching the getters' casts. Other indices
     * raise InternalError.
     */
    public AbstractData createInstance(int index) {
        switch (index) {
        	case 0:
        		return new TBSRequest();

        	case 1:
        		return new Signature();
        }
        throw new InternalError("AbstractCollection.createInstance()");
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    public Signature getOptionalSignature() {
        return (Signature)mComponents[1];
    }

    public TBSRequest getTbsRequest() {
        return (TBSRequest)mComponents[0];
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Checks slot 1 through the superclass. Call it before getOptionalSignature, which only casts
     * the slot.
     */
    public boolean hasOptionalSignature() {
        return componentIsPresent(1);
    }

    /**
     * Creates an empty signature as well as the request. Call deleteOptionalSignature afterwards
     * if the signature is to be left out.
     */
    public void initComponents() {
        mComponents[0] = new TBSRequest();
        mComponents[1] = new Signature();
    }

    public boolean isPDU() {
        return true;
    }

    public void setOptionalSignature(Signature value) {
        mComponents[1] = value;
    }

    public void setTbsRequest(TBSRequest value) {
        mComponents[0] = value;
    }

    public void deleteOptionalSignature() {
        setComponentAbsent(1);
    }

    /**
     * optionalSignature carries 3 in its fourth argument where tbsRequest carries 2, as certs does
     * in BasicOCSPResponse. Its inline SequenceInfo lists tags -32768 then 16, and the decoder
     * maps 16 to slot 0 and -32768 to slot 1.
     */
    public static final SequenceInfo c_typeinfo = new SequenceInfo(new Tags(new short[]{16}, new XTags(0, null, "OCSPRequest", null)), new QName("com.telrenex.asn1comp.ocsp", "OCSPRequest"), new QName("OCSP", "OCSPRequest"), 18, null, new Fields(new SequenceFieldInfo[]
    	    {new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.ocsp", "TBSRequest")), "tbsRequest", 0, 2, null),
    	     new SequenceFieldInfo(new TypeInfoRef(new SequenceInfo(new Tags(new short[]{-32768, 16}, new XTags(0, null, "Signature", null)), new QName("com.telrenex.asn1comp.ocsp", "Signature"), new QName("OCSP", "Signature"), 18, null, new FieldsRef(new QName("com.telrenex.asn1comp.ocsp", "Signature")), 0, new TagDecodersRef(new QName("com.telrenex.asn1comp.ocsp", "Signature")), 0, null, null)), "optionalSignature", 1, 3, null)}), 0, new TagDecoders(new TagDecoder[]{new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)16, 0)}),
    	                                                                                                                                                                        new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)-32768, 1)})}), 0, null, null);
}
