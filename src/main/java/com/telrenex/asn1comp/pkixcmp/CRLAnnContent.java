/*
 * Holds an ordered list of CertificateList values as the PKIXCMP type CRLAnnContent, on top of the
 * runtime's SequenceOf. The typed add, get, insert, remove and set methods are synchronized
 * wrappers that pass through to the untyped element operations. createInstance and the static
 * c_typeinfo tell the runtime which element to build and how the list is tagged.
 */
package com.telrenex.asn1comp.pkixcmp;

import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

/*
	CRLAnnContent ::= SEQUENCE OF CertificateList
*/
public class CRLAnnContent extends SequenceOf {


public CRLAnnContent(){
	super();
}


public CRLAnnContent(com.telrenex.asn1comp.pkix1explicit88.CertificateList[] values){
	super(values);
}



public synchronized void add(com.telrenex.asn1comp.pkix1explicit88.CertificateList element){
	super.addElement(element);
}

/**
 * Builds one new, empty CertificateList, which must stay the same type that c_typeinfo names as
 * the element.
 */
public com.obvivia.asn1.AbstractData createInstance(){
	return new com.telrenex.asn1comp.pkix1explicit88.CertificateList();
}

public synchronized com.telrenex.asn1comp.pkix1explicit88.CertificateList get(int index){
	return (com.telrenex.asn1comp.pkix1explicit88.CertificateList)super.getElement(index);
}


static public TypeInfo getStaticTypeInfo(){
	return c_typeinfo;
}

public TypeInfo getTypeInfo(){
	return c_typeinfo;
}


public synchronized void insert(com.telrenex.asn1comp.pkix1explicit88.CertificateList element, int index){
	super.insertElement(element, index);
}


public synchronized void remove(com.telrenex.asn1comp.pkix1explicit88.CertificateList element){
	super.removeElement(element);
}


public synchronized void set(com.telrenex.asn1comp.pkix1explicit88.CertificateList element, int index){
	super.setElement(element, index);
}

/**
 * Universal tag 16 marks a SEQUENCE. The two nulls in the constraint and bounds positions mean no
 * size limit, unlike CertRepMessage.CaPubs.
 */
static final public ContainerInfo c_typeinfo = new ContainerInfo(new Tags(new short[]{16},new XTags(0, null, "CRLAnnContent", null)), new QName("com.telrenex.asn1comp.pkixcmp", "CRLAnnContent"), new QName("PKIXCMP", "CRLAnnContent"), 18, null, null, new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "CertificateList")));


}
