/*
 * Assembles a certificate request message as a three-slot sequence: slot 0 holds the CertRequest,
 * slot 1 an optional ProofOfPossession and slot 2 an optional RegInfo list. The constructors size
 * mComponents to 3 first, and the setters then fill the slots. The has and delete methods test and
 * clear only the two optional slots through the inherited presence helpers. createInstance and
 * initComponents build empty values in the same slot order, and the nested RegInfo class gives the
 * regInfo field its own sequence-of type of AttributeTypeAndValue elements.
 */
package com.telrenex.asn1comp.pkixcrmf_2005;

@SuppressWarnings("serial")
public class CertReqMsg extends com.obvivia.asn1.Sequence {

	//--------------------------------------------------------------------------
	public CertReqMsg() {
		// All slots start null, so getCertReq returns null until a value is set or initComponents
		// runs.
		mComponents = new com.obvivia.asn1.AbstractData[3];
	}
	//--------------------------------------------------------------------------
	public CertReqMsg(CertRequest certReq) {
		// Sets only slot 0; popo and regInfo stay null.
		mComponents = new com.obvivia.asn1.AbstractData[3];
		setCertReq(certReq);
	}
	//--------------------------------------------------------------------------
	public CertReqMsg(CertRequest certReq, ProofOfPossession popo, RegInfo regInfo) {
		// Allocation comes first because each setter writes into the array; passing null for popo
		// or regInfo stores null in that slot.
		mComponents = new com.obvivia.asn1.AbstractData[3];
		setCertReq(certReq);
		setPopo(popo);
		setRegInfo(regInfo);
	}
	//--------------------------------------------------------------------------
	public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}
	//--------------------------------------------------------------------------
	public com.obvivia.asn1.AbstractData createInstance(int componentIndex) {
		// The index order must match the getters, the setters and the field indexes 0 to 2 in
		// c_typeinfo; for slot 2 it builds the nested RegInfo.
		switch(componentIndex) {
		case 0:
			return new CertRequest();
		case 1:
			return new ProofOfPossession();
		case 2:
			return new RegInfo();
		default:
			// Any index other than 0, 1 or 2 raises InternalError.
			throw new InternalError("AbstractCollection.createInstance()");
		}
	}
	//--------------------------------------------------------------------------
	public void deletePopo() {
		// Marks slot 1 absent through the inherited helper rather than assigning null here;
		// hasPopo then answers through componentIsPresent(1).
		setComponentAbsent(1);
	}
	//--------------------------------------------------------------------------
	public void deleteRegInfo() {
		// Works like deletePopo, but for slot 2; the certReq slot has no delete method.
		setComponentAbsent(2);
	}
	//--------------------------------------------------------------------------
	public CertRequest getCertReq() {
		return (CertRequest)mComponents[0];
	}
	//--------------------------------------------------------------------------
	public ProofOfPossession getPopo() {
		return (ProofOfPossession)mComponents[1];
	}
	//--------------------------------------------------------------------------
	public RegInfo getRegInfo() {
		return (RegInfo)mComponents[2];
	}
	//--------------------------------------------------------------------------
	public com.obvivia.metadata.TypeInfo getTypeInfo() {
		return c_typeinfo;
	}
	//--------------------------------------------------------------------------
	public boolean hasPopo() {
		// Only slots 1 and 2 have presence checks, matching the two fields whose c_typeinfo entry
		// carries 3 instead of 2.
		return componentIsPresent(1);
	}
	//--------------------------------------------------------------------------
	public boolean hasRegInfo() {
		return componentIsPresent(2);
	}
	//--------------------------------------------------------------------------
	public void initComponents() {
		// Fills every slot with a fresh empty object, including both optional ones, and drops
		// whatever was set before.
		mComponents[0] = new CertRequest();
		mComponents[1] = new ProofOfPossession();
		mComponents[2] = new RegInfo();
	}
	//--------------------------------------------------------------------------
	public void setCertReq(CertRequest value) {
		mComponents[0] = value;
	}
	//--------------------------------------------------------------------------
	public void setPopo(ProofOfPossession value) {
		// Stores the given reference directly, so the caller and this message share one
		// ProofOfPossession object.
		mComponents[1] = value;
	}
	//--------------------------------------------------------------------------
	public void setRegInfo(RegInfo value) {
		mComponents[2] = value;
	}
	//--------------------------------------------------------------------------
	public static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[] {16}, new com.obvivia.metadata.XTags(0, null, "CertReqMsg", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "CertReqMsg"), new com.obvivia.metadata.QName("PKIXCRMF-2005", "CertReqMsg"), 18, null, new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[] {new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "CertRequest")), "certReq", 0, 2, null), new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "ProofOfPossession")), "popo", 1, 3, null), new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "CertReqMsg$RegInfo")), "regInfo", 2, 3, null)}), 0, new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] {new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short) 16, 0)}), new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short) 32768, 1), new com.obvivia.metadata.TagDecoderElement((short) 32769, 1), new com.obvivia.metadata.TagDecoderElement((short) 32770, 1), new com.obvivia.metadata.TagDecoderElement((short) 32771, 1), new com.obvivia.metadata.TagDecoderElement((short) 16, 2)}), new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short) 16, 2)})}), 0, null, null);
	//--------------------------------------------------------------------------
	@SuppressWarnings("serial")
	public static class RegInfo extends com.obvivia.asn1.SequenceOf {

		//--------------------------------------------------------------------------
		public RegInfo() {
			// Starts an empty list of AttributeTypeAndValue entries; metadata knows this nested
			// class as CertReqMsg$RegInfo, and that is the name the outer c_typeinfo uses to find
			// it.
			super();
		}
		//--------------------------------------------------------------------------
		public RegInfo(com.telrenex.asn1comp.pkix1explicit88.AttributeTypeAndValue[] data) {
			super(data);
		}
		//--------------------------------------------------------------------------
		public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
			return c_typeinfo;
		}
		//--------------------------------------------------------------------------
		public synchronized void add(com.telrenex.asn1comp.pkix1explicit88.AttributeTypeAndValue value) {
			// Synchronized like the mutators of the outer collections; entries must be
			// AttributeTypeAndValue, which is also the type createInstance builds.
			super.addElement(value);
		}
		//--------------------------------------------------------------------------
		public com.obvivia.asn1.AbstractData createInstance() {
			return new com.telrenex.asn1comp.pkix1explicit88.AttributeTypeAndValue();
		}
		//--------------------------------------------------------------------------
		public synchronized com.telrenex.asn1comp.pkix1explicit88.AttributeTypeAndValue get(int arrayIndex) {
			// The cast relies on the typed methods having stored only AttributeTypeAndValue
			// entries.
			return (com.telrenex.asn1comp.pkix1explicit88.AttributeTypeAndValue)super.getElement(arrayIndex);
		}
		//--------------------------------------------------------------------------
		public com.obvivia.metadata.TypeInfo getTypeInfo() {
			return c_typeinfo;
		}
		//--------------------------------------------------------------------------
		public synchronized void insert(com.telrenex.asn1comp.pkix1explicit88.AttributeTypeAndValue value, int atIndex) {
			super.insertElement(value, atIndex);
		}
		//--------------------------------------------------------------------------
		public synchronized void remove(com.telrenex.asn1comp.pkix1explicit88.AttributeTypeAndValue value) {
			super.removeElement(value);
		}
		//--------------------------------------------------------------------------
		public synchronized void set(com.telrenex.asn1comp.pkix1explicit88.AttributeTypeAndValue value, int atIndex) {
			super.setElement(value, atIndex);
		}
		//--------------------------------------------------------------------------
		public static final com.obvivia.metadata.ContainerInfo c_typeinfo = new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[] {16}, new com.obvivia.metadata.XTags(0, null, "SEQUENCE_OF", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "CertReqMsg$RegInfo"), new com.obvivia.metadata.QName("builtin", "SEQUENCE OF"), 18, new com.obvivia.metadata.SizeConstraint(new com.obvivia.metadata.ValueRangeConstraint(new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1), null, 0))), new com.obvivia.metadata.Bounds(new Long(1), null), new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "AttributeTypeAndValue")));
	}
}
