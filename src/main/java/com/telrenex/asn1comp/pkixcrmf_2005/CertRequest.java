/*
 * Holds a certificate request body as a three-slot sequence: an INTEGER request id in slot 0, a
 * CertTemplate in slot 1 and an optional Controls in slot 2. Each constructor allocates
 * mComponents before calling the setters. The long overloads wrap the id into an INTEGER and route
 * it to the INTEGER setter or constructor, and only the controls slot has has and delete methods.
 * CertReq extends this class and reuses its field and tag decoder metadata by name, so a change to
 * the slot order here also affects CertReq.
 */
package com.telrenex.asn1comp.pkixcrmf_2005;

@SuppressWarnings("serial")
public class CertRequest extends com.obvivia.asn1.Sequence {

	//--------------------------------------------------------------------------
	public CertRequest() {
		// Leaves all three slots null until they are set or until initComponents runs.
		mComponents = new com.obvivia.asn1.AbstractData[3];
	}
	//--------------------------------------------------------------------------
	public CertRequest(long certReqId, CertTemplate certTemplate) {
		// Fills only the id and the template; controls stays null.
		mComponents = new com.obvivia.asn1.AbstractData[3];
		setCertReqId(certReqId);
		setCertTemplate(certTemplate);
	}
	//--------------------------------------------------------------------------
	public CertRequest(long certReqId, CertTemplate certTemplate, Controls controls) {
		// Converts the id to an INTEGER and forwards to the three-argument INTEGER constructor, so
		// allocation and setter order live in one place.
		this(new com.obvivia.asn1.INTEGER(certReqId), certTemplate, controls);
	}
	//--------------------------------------------------------------------------
	public CertRequest(com.obvivia.asn1.INTEGER certReqId, CertTemplate certTemplate, Controls controls) {
		mComponents = new com.obvivia.asn1.AbstractData[3];
		setCertReqId(certReqId);
		setCertTemplate(certTemplate);
		setControls(controls);
	}
	//--------------------------------------------------------------------------
	public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}
	//--------------------------------------------------------------------------
	public com.obvivia.asn1.AbstractData createInstance(int componentIndex) {
		// Indexes follow the slot order: 0 makes an empty INTEGER, 1 a CertTemplate and 2 a
		// Controls; any other index raises InternalError.
		switch(componentIndex) {
		case 0:
			return new com.obvivia.asn1.INTEGER();
		case 1:
			return new CertTemplate();
		case 2:
			return new Controls();
		default:
			throw new InternalError("AbstractCollection.createInstance()");
		}
	}
	//--------------------------------------------------------------------------
	public void deleteControls() {
		// Clears the presence of slot 2 through the inherited helper; slots 0 and 1 have no delete
		// method.
		setComponentAbsent(2);
	}
	//--------------------------------------------------------------------------
	public long getCertReqId() {
		// Slot 0 must hold an INTEGER; for example, after setCertReqId(7) this returns 7.
		return ((com.obvivia.asn1.INTEGER)mComponents[0]).longValue();
	}
	//--------------------------------------------------------------------------
	public CertTemplate getCertTemplate() {
		return (CertTemplate)mComponents[1];
	}
	//--------------------------------------------------------------------------
	public Controls getControls() {
		return (Controls)mComponents[2];
	}
	//--------------------------------------------------------------------------
	public com.obvivia.metadata.TypeInfo getTypeInfo() {
		return c_typeinfo;
	}
	//--------------------------------------------------------------------------
	public boolean hasControls() {
		return componentIsPresent(2);
	}
	//--------------------------------------------------------------------------
	public void initComponents() {
		// Replaces all three slots with fresh empty objects, including controls.
		mComponents[0] = new com.obvivia.asn1.INTEGER();
		mComponents[1] = new CertTemplate();
		mComponents[2] = new Controls();
	}
	//--------------------------------------------------------------------------
	public void setCertReqId(long value) {
		// Wraps the primitive (7 becomes new INTEGER(7)) and stores it through the INTEGER
		// overload, so both overloads end in the same slot assignment.
		setCertReqId(new com.obvivia.asn1.INTEGER(value));
	}
	//--------------------------------------------------------------------------
	public void setCertReqId(com.obvivia.asn1.INTEGER value) {
		mComponents[0] = value;
	}
	//--------------------------------------------------------------------------
	public void setCertTemplate(CertTemplate value) {
		mComponents[1] = value;
	}
	//--------------------------------------------------------------------------
	public void setControls(Controls value) {
		mComponents[2] = value;
	}
	//--------------------------------------------------------------------------
	public static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[] {16}, new com.obvivia.metadata.XTags(0, null, "CertRequest", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "CertRequest"), new com.obvivia.metadata.QName("PKIXCRMF-2005", "CertRequest"), 18, null, new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[] {new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.obvivia.asn1", "INTEGER")), "certReqId", 0, 2, null), new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "CertTemplate")), "certTemplate", 1, 2, null), new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "Controls")), "controls", 2, 3, null)}), 0, new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] {new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short) 2, 0)}), new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short) 16, 1)}), new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short) 16, 2)})}), 0, null, null);
}
