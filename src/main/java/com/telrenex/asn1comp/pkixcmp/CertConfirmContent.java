/*
 * Holds an ordered list of CertStatus values as the PKIXCMP type CertConfirmContent, built on the
 * runtime's SequenceOf. Its synchronized add, get, insert, remove and set methods only narrow the
 * untyped element operations to CertStatus. createInstance and c_typeinfo give the runtime the
 * element factory and the tagging.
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
	CertConfirmContent ::= SEQUENCE OF CertStatus
*/
public class CertConfirmContent extends SequenceOf {


public CertConfirmContent(){
	super();
}


public CertConfirmContent(com.telrenex.asn1comp.pkixcmp.CertStatus[] values){
	super(values);
}



public synchronized void add(com.telrenex.asn1comp.pkixcmp.CertStatus element){
	super.addElement(element);
}

public com.obvivia.asn1.AbstractData createInstance(){
	return new com.telrenex.asn1comp.pkixcmp.CertStatus();
}

/**
 * The cast relies on the element at index being a CertStatus, which the typed add, insert and set
 * methods and createInstance provide.
 */
public synchronized com.telrenex.asn1comp.pkixcmp.CertStatus get(int index){
	return (com.telrenex.asn1comp.pkixcmp.CertStatus)super.getElement(index);
}


static public TypeInfo getStaticTypeInfo(){
	return c_typeinfo;
}

public TypeInfo getTypeInfo(){
	return c_typeinfo;
}


public synchronized void insert(com.telrenex.asn1comp.pkixcmp.CertStatus element, int index){
	super.insertElement(element, index);
}


public synchronized void remove(com.telrenex.asn1comp.pkixcmp.CertStatus element){
	super.removeElement(element);
}


public synchronized void set(com.telrenex.asn1comp.pkixcmp.CertStatus element, int index){
	super.setElement(element, index);
}

/**
 * Tagged as a plain SEQUENCE (universal 16) with no size limit; the element type is found by name.
 */
static final public ContainerInfo c_typeinfo = new ContainerInfo(new Tags(new short[]{16},new XTags(0, null, "CertConfirmContent", null)), new QName("com.telrenex.asn1comp.pkixcmp", "CertConfirmContent"), new QName("PKIXCMP", "CertConfirmContent"), 18, null, null, new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixcmp", "CertStatus")));


}
