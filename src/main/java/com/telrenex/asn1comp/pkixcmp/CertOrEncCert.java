/*
 * Models the CHOICE CertOrEncCert, whose value is either a CMPCertificate or an EncryptedValue.
 * Each setter stores the value through setChosenValue and then records which alternative it is
 * with setChosenFlag, using 1 or 2. The has methods compare that flag, and createInstance builds
 * an empty alternative for a given flag. The static c_typeinfo gives the runtime the context tags
 * and field metadata for both alternatives.
 */
package com.telrenex.asn1comp.pkixcmp;

import com.obvivia.asn1.Choice;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XSegmentedTagDecoder;
import com.obvivia.metadata.XTagDecoder;
import com.obvivia.metadata.XTagDecoderElement;
import com.obvivia.metadata.XTagDecoderSegment;
import com.obvivia.metadata.XTagDecoders;
import com.obvivia.metadata.XTags;

/*
	CertOrEncCert ::= CHOICE {
		certificate [0] CMPCertificate,
		encryptedCert [1] EncryptedValue
	}
*/
public class CertOrEncCert extends Choice {

/**
 * These numbers are the flags written by setCertificate and setEncryptedCert and the indices
 * accepted by createInstance, so all three must stay in step.
 */
public static final int certificate_chosen = 1;
public static final int encryptedCert_chosen = 2;


public CertOrEncCert(){}


/**
 * Sets the certificate alternative on a new node, so hasCertificate() is true on the result.
 */
static public CertOrEncCert createCertOrEncCertWithCertificate(com.telrenex.asn1comp.pkixcmp.CMPCertificate certificate){
	CertOrEncCert node = new CertOrEncCert();
	node.setCertificate(certificate);
	return node;
}


static public CertOrEncCert createCertOrEncCertWithEncryptedCert(com.telrenex.asn1comp.pkixcrmf_2005.EncryptedValue encryptedCert){
	CertOrEncCert node = new CertOrEncCert();
	node.setEncryptedCert(encryptedCert);
	return node;
}


/**
 * Index 1 yields an empty CMPCertificate and 2 an empty EncryptedValue; any other value throws
 * InternalError.
 */
public com.obvivia.asn1.AbstractData createInstance(int index){
	switch(index) {
		case 1:
			return new com.telrenex.asn1comp.pkixcmp.CMPCertificate();
		case 2:
			return new com.telrenex.asn1comp.pkixcrmf_2005.EncryptedValue();
		default:
			throw new InternalError("Choice.createInstance()");
	}
}


static public TypeInfo getStaticTypeInfo(){
	return c_typeinfo;
}

public TypeInfo getTypeInfo(){
	return c_typeinfo;
}


public boolean hasCertificate(){
	return (getChosenFlag() == 1);
}


public boolean hasEncryptedCert(){
	return (getChosenFlag() == 2);
}


public void setCertificate(com.telrenex.asn1comp.pkixcmp.CMPCertificate certificate){
	setChosenValue(certificate);
	setChosenFlag(1);
}


/**
 * Switches the choice even if a certificate was set before: the flag becomes 2, so hasCertificate
 * then returns false.
 */
public void setEncryptedCert(com.telrenex.asn1comp.pkixcrmf_2005.EncryptedValue encryptedCert){
	setChosenValue(encryptedCert);
	setChosenFlag(2);
}

/**
 * The decoder at the end maps tag code -32768 to field 0 and -32767 to field 1, matching [0]
 * certificate and [1] encryptedCert. The EncryptedValue entry carries tags -32767 then 16. Its
 * name table lists EncryptedValue's fields alphabetically, each paired with its component index.
 */
static final public ChoiceInfo c_typeinfo = new ChoiceInfo(new Tags(null,new XTags(0, null, "CertOrEncCert", null)), new QName("com.telrenex.asn1comp.pkixcmp", "CertOrEncCert"), new QName("PKIXCMP", "CertOrEncCert"), 18, null,
	new Fields(new FieldInfo[]{
		new FieldInfo(new TypeInfoRef(new ChoiceInfo(new Tags(new short[]{-32768},new XTags(0, null, "CMPCertificate", null)), new QName("com.telrenex.asn1comp.pkixcmp", "CMPCertificate"), new QName("PKIXCMP", "CMPCertificate"), 18, null, new FieldsRef(new QName("com.telrenex.asn1comp.pkixcmp", "CMPCertificate")), 0, new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)16, 0)}), null)), "certificate", 0, 2),
		new FieldInfo(new TypeInfoRef(new SequenceInfo(new Tags(new short[]{-32767,16},new XTags(0, null, "EncryptedValue", null)), new QName("com.telrenex.asn1comp.pkixcrmf_2005", "EncryptedValue"), new QName("PKIXCRMF-2005", "EncryptedValue"), 18, null, new FieldsRef(new QName("com.telrenex.asn1comp.pkixcrmf_2005", "EncryptedValue")), 0, new TagDecodersRef(new QName("com.telrenex.asn1comp.pkixcrmf_2005", "EncryptedValue")), 0, null,
			new XTagDecoders(new XTagDecoder[]{new XSegmentedTagDecoder(new XTagDecoder[]{new XTagDecoderSegment(null, new XTagDecoderElement[]{new XTagDecoderElement("encSymmKey", 2), new XTagDecoderElement("encValue", 5), new XTagDecoderElement("intendedAlg", 0), new XTagDecoderElement("keyAlg", 3), new XTagDecoderElement("symmAlg", 1), new XTagDecoderElement("valueHint", 4)})}), null, null, null, null, null}))), "encryptedCert", 1, 2)}),
	0, new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)-32768, 0), new TagDecoderElement((short)-32767, 1)}), null);


}
