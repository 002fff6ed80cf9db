/*
 * Models CertReqMessages as an ordered sequence-of collection whose elements are CertReqMsg
 * values. The typed add, get, insert, remove and set methods are synchronized on the instance and
 * forward to the inherited element methods. createInstance supplies empty CertReqMsg elements, and
 * c_typeinfo records the element type and a lower bound on size.
 */
package com.telrenex.asn1comp.pkixcrmf_2005;

@SuppressWarnings("serial")
public class CertReqMessages extends com.obvivia.asn1.SequenceOf {

	//--------------------------------------------------------------------------
	public CertReqMessages() {
		super();
	}
	//--------------------------------------------------------------------------
	public CertReqMessages(CertReqMsg[] data) {
		super(data);
	}
	//--------------------------------------------------------------------------
	public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}
	//--------------------------------------------------------------------------
	public synchronized void add(CertReqMsg value) {
		// Synchronized on this collection, like the other typed mutators and get, so calls from
		// several threads on one instance run one at a time; createInstance and getTypeInfo take
		// no lock.
		super.addElement(value);
	}
	//--------------------------------------------------------------------------
	public com.obvivia.asn1.AbstractData createInstance() {
		return new CertReqMsg();
	}
	//--------------------------------------------------------------------------
	public synchronized CertReqMsg get(int arrayIndex) {
		return (CertReqMsg)super.getElement(arrayIndex);
	}
	//--------------------------------------------------------------------------
	public com.obvivia.metadata.TypeInfo getTypeInfo() {
		return c_typeinfo;
	}
	//--------------------------------------------------------------------------
	public synchronized void insert(CertReqMsg value, int atIndex) {
		// Position handling, including indexes past the end, is left to insertElement.
		super.insertElement(value, atIndex);
	}
	//--------------------------------------------------------------------------
	public synchronized void remove(CertReqMsg value) {
		// Which element gets removed, and what happens when the value is not present, is decided
		// by removeElement.
		super.removeElement(value);
	}
	//--------------------------------------------------------------------------
	public synchronized void set(CertReqMsg value, int atIndex) {
		super.setElement(value, atIndex);
	}
	//--------------------------------------------------------------------------
	public static final com.obvivia.metadata.ContainerInfo c_typeinfo = new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[] {16}, new com.obvivia.metadata.XTags(0, null, "CertReqMessages", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "CertReqMessages"), new com.obvivia.metadata.QName("PKIXCRMF-2005", "CertReqMessages"), 18, new com.obvivia.metadata.SizeConstraint(new com.obvivia.metadata.ValueRangeConstraint(new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1), null, 0))), new com.obvivia.metadata.Bounds(new Long(1), null), new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "CertReqMsg")));
}
