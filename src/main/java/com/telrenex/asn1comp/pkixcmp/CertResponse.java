/*
 * Models a single CertResponse: the request id it answers, a PKIStatusInfo, and optionally a
 * CertifiedKeyPair and an OCTET STRING of response info. Values sit in mComponents slots 0 to 3 in
 * definition order, and every constructor, getter, setter, delete method and createInstance case
 * uses those indices. The long overloads wrap the request id in an INTEGER before storing it, and
 * getCertReqId unwraps it back to a long.
 */
package com.telrenex.asn1comp.pkixcmp;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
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

/*
	CertResponse ::= SEQUENCE {
		certReqId INTEGER,
		status PKIStatusInfo,
		certifiedKeyPair CertifiedKeyPair OPTIONAL,
		rspInfo OCTET STRING OPTIONAL
	}
*/
public class CertResponse extends Sequence {



public CertResponse(){
	super();
	mComponents = new AbstractData[4];
}

/**
 * Sets only the two required fields; slots 2 and 3 stay null.
 */
public CertResponse(long certReqId, com.telrenex.asn1comp.pkixcmp.PKIStatusInfo status){
	super();
	mComponents = new AbstractData[4];
	setCertReqId(certReqId);	
	setStatus(status);
}

/**
 * Wraps the long, so 7 becomes new INTEGER(7), and hands off to the INTEGER constructor.
 */
public CertResponse(long certReqId, com.telrenex.asn1comp.pkixcmp.PKIStatusInfo status, com.telrenex.asn1comp.pkixcmp.CertifiedKeyPair certifiedKeyPair, com.obvivia.asn1.OctetString rspInfo){
	this(new INTEGER(certReqId), status, certifiedKeyPair, rspInfo);
}

public CertResponse(INTEGER certReqId, com.telrenex.asn1comp.pkixcmp.PKIStatusInfo status, com.telrenex.asn1comp.pkixcmp.CertifiedKeyPair certifiedKeyPair, com.obvivia.asn1.OctetString rspInfo){
	super();
	mComponents = new AbstractData[4];
	setCertReqId(certReqId);	
	setStatus(status);	
	setCertifiedKeyPair(certifiedKeyPair);	
	setRspInfo(rspInfo);	
}

/**
 * Case numbers are the slot indices: 0 INTEGER, 1 PKIStatusInfo, 2 CertifiedKeyPair and 3
 * OctetString; any other throws InternalError.
 */
public AbstractData createInstance(int collectionIndex){
	switch(collectionIndex) {
		case 0:
			return new com.obvivia.asn1.INTEGER();
		case 1:
			return new com.telrenex.asn1comp.pkixcmp.PKIStatusInfo();
		case 2:
			return new com.telrenex.asn1comp.pkixcmp.CertifiedKeyPair();
		case 3:
			return new com.obvivia.asn1.OctetString();
		default:
			throw new InternalError("AbstractCollection.createInstance()");
	}
}


public void deleteCertifiedKeyPair(){
	setComponentAbsent(2);
}


public void deleteRspInfo(){
	setComponentAbsent(3);
}


/**
 * Unwraps slot 0 via longValue. If no id was ever set, the slot is null and this throws
 * NullPointerException.
 */
public long getCertReqId(){
	return ((INTEGER)mComponents[0]).longValue();
}


public com.telrenex.asn1comp.pkixcmp.CertifiedKeyPair getCertifiedKeyPair(){
	return (com.telrenex.asn1comp.pkixcmp.CertifiedKeyPair)mComponents[2];
}


public com.obvivia.asn1.OctetString getRspInfo(){
	return (com.obvivia.asn1.OctetString)mComponents[3];
}


public com.telrenex.asn1comp.pkixcmp.PKIStatusInfo getStatus(){
	return (com.telrenex.asn1comp.pkixcmp.PKIStatusInfo)mComponents[1];
}


static public TypeInfo getStaticTypeInfo(){
	return c_typeinfo;
}

public TypeInfo getTypeInfo(){
	return c_typeinfo;
}


public boolean hasCertifiedKeyPair(){
	return componentIsPresent(2);
}


public boolean hasRspInfo(){
	return componentIsPresent(3);
}


/**
 * Fills all four slots with empty values, replacing anything set earlier, including the optional
 * ones.
 */
public void initComponents(){
	mComponents[0] = new com.obvivia.asn1.INTEGER();
	mComponents[1] = new com.telrenex.asn1comp.pkixcmp.PKIStatusInfo();
	mComponents[2] = new com.telrenex.asn1comp.pkixcmp.CertifiedKeyPair();
	mComponents[3] = new com.obvivia.asn1.OctetString();
}


/**
 * Convenience overload that delegates to the INTEGER setter.
 */
public void setCertReqId(long certReqId){
	setCertReqId(new INTEGER(certReqId));
}


public void setCertReqId(INTEGER certReqId){
	mComponents[0] = certReqId;
}


public void setCertifiedKeyPair(com.telrenex.asn1comp.pkixcmp.CertifiedKeyPair certifiedKeyPair){
	mComponents[2] = certifiedKeyPair;
}


public void setRspInfo(com.obvivia.asn1.OctetString rspInfo){
	mComponents[3] = rspInfo;
}


public void setStatus(com.telrenex.asn1comp.pkixcmp.PKIStatusInfo status){
	mComponents[1] = status;
}

/**
 * Field flags are 2 for certReqId and status and 3 for the OPTIONAL certifiedKeyPair and rspInfo.
 * Each position has its own tag decoder: universal 2 (INTEGER) picks certReqId and 16 picks
 * status. At the third position, 4 (OCTET STRING) means certifiedKeyPair was skipped and the value
 * is rspInfo, while 16 means certifiedKeyPair. The last position accepts only 4.
 */
static final public SequenceInfo c_typeinfo = new SequenceInfo(new Tags(new short[]{16},new XTags(0, null, "CertResponse", null)), new QName("com.telrenex.asn1comp.pkixcmp", "CertResponse"), new QName("PKIXCMP", "CertResponse"), 18, null, new Fields(new SequenceFieldInfo[]{new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "INTEGER")), "certReqId", 0, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixcmp", "PKIStatusInfo")), "status", 1, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixcmp", "CertifiedKeyPair")), "certifiedKeyPair", 2, 3, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "OctetString")), "rspInfo", 3, 3, null)}), 0, new TagDecoders(new TagDecoder[]{new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)2, 0)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)16, 1)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)4, 3), new TagDecoderElement((short)16, 2)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)4, 3)})}), 0, null, null);


}
