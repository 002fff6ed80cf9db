/*
 * Models a SEQUENCE OF Targets. createInstance supplies an empty Targets for each new element. The
 * synchronized add, get, insert, remove and set methods narrow the element type before delegating
 * to the SequenceOf element methods.
 */
package com.telrenex.asn1comp.pkixattributecertificate;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class ProxyInfo extends SequenceOf {

	public static final ContainerInfo c_typeinfo = new ContainerInfo(new Tags(new short[]{16}, new XTags(0,null,"ProxyInfo",null)), new QName("com.telrenex.asn1comp.pkixattributecertificate","ProxyInfo"), new QName("PKIXAttributeCertificate","ProxyInfo"), 18, null, null, new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixattributecertificate","Targets")));
	

	public ProxyInfo() {
		super();
	}
	
	
	
	/**
	 * Starts the list with the given Targets through the SequenceOf constructor.
	 */
	public ProxyInfo(Targets [] initVals) {
		super(initVals);
	}
	

	public AbstractData createInstance() {
		return new com.telrenex.asn1comp.pkixattributecertificate.Targets();
	}
	

	public TypeInfo getTypeInfo() {
		return ProxyInfo.c_typeinfo;
	}
	

	public static TypeInfo getStaticTypeInfo() {
		return ProxyInfo.c_typeinfo;
	}
	

	public synchronized void add(Targets elem) {
		super.addElement(elem);
	}
	

	public synchronized com.telrenex.asn1comp.pkixattributecertificate.Targets get(int n) {
		return (com.telrenex.asn1comp.pkixattributecertificate.Targets) super.getElement(n);
	}
	

	/**
	 * The element comes first and the index second, as in set.
	 */
	public synchronized void insert(com.telrenex.asn1comp.pkixattributecertificate.Targets elem, int n) {
		super.insertElement(elem, n);
	}
	

	/**
	 * Returns true, as IetfAttrSyntax does.
	 */
	public boolean isPDU() {
		return true;
	}
	

	public synchronized void remove(com.telrenex.asn1comp.pkixattributecertificate.Targets elem) {
		super.removeElement(elem);
	}
	

	public synchronized void set(com.telrenex.asn1comp.pkixattributecertificate.Targets elem, int n) {
		super.setElement(elem, n);
	}
	

}
