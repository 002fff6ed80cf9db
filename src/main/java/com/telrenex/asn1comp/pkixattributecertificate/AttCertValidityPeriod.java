/*
 * Holds a pair of GeneralizedTime components, notBeforeTime at index 0 and notAfterTime at index 1
 * of mComponents. The constructor, setters, getters, createInstance and initComponents all share
 * that mapping, and c_typeinfo gives each position its own single-entry decoder table.
 */
package com.telrenex.asn1comp.pkixattributecertificate;

import com.obvivia.asn1.AbstractData;

public class AttCertValidityPeriod extends com.obvivia.asn1.Sequence {
    
    public AttCertValidityPeriod() {
	mComponents = new AbstractData[2];
    }
    
    /**
     * Parameters come in notBefore then notAfter order; the array is allocated first because both
     * setters write into it.
     */
    public AttCertValidityPeriod( com.obvivia.asn1.GeneralizedTime that_GeneralizedTime,
		   com.obvivia.asn1.GeneralizedTime that_GeneralizedTime_A) {
	mComponents = new AbstractData[2];
	setNotBeforeTime(that_GeneralizedTime);
	setNotAfterTime(that_GeneralizedTime_A);
    }
    
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
	return c_typeinfo;
    }
    
    /**
     * Both indexes yield the same type; any index other than 0 or 1 throws InternalError.
     */
    public com.obvivia.asn1.AbstractData createInstance(int i) {
	switch (i) {
	case 0:
	    return new com.obvivia.asn1.GeneralizedTime();
	case 1:
	    return new com.obvivia.asn1.GeneralizedTime();
	default:
	    throw new java.lang.InternalError("AbstractCollection.createInstance()");
	}
    }

    /**
     * Returns the same object the setter stored, not a copy.
     */
    public com.obvivia.asn1.GeneralizedTime getNotAfterTime() {
	return (com.obvivia.asn1.GeneralizedTime) mComponents[1];
    }

    public com.obvivia.asn1.GeneralizedTime getNotBeforeTime() {
	return (com.obvivia.asn1.GeneralizedTime) mComponents[0];
    }

    public com.obvivia.metadata.TypeInfo getTypeInfo() {
	return c_typeinfo;
    }

    public void initComponents() {
	mComponents[0] = new com.obvivia.asn1.GeneralizedTime();
	mComponents[1] = new com.obvivia.asn1.GeneralizedTime();
    }

    public void setNotAfterTime(com.obvivia.asn1.GeneralizedTime that_GeneralizedTime) {
	mComponents[1] = that_GeneralizedTime;
    }

    public void setNotBeforeTime(com.obvivia.asn1.GeneralizedTime that_GeneralizedTime) {
	mComponents[0] = that_GeneralizedTime;
    }

    /**
     * Both fields reference the GeneralizedTime type, and the two decoder tables each map the same
     * tag to their own position, 0 then 1, so the fields are told apart by their order.
     */
    final public static com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[] {16},new com.obvivia.metadata.XTags(0,null,"AttCertValidityPeriod",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixattributecertificate","AttCertValidityPeriod"),new com.obvivia.metadata.QName("PKIXAttributeCertificate","AttCertValidityPeriod"),18,null,new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[] {new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.obvivia.asn1","GeneralizedTime")),"notBeforeTime",0,2,null),new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.obvivia.asn1","GeneralizedTime")),"notAfterTime",1,2,null)}),0,new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] {new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)24,0)}),new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)24,1)})}),0,null,null);
}
