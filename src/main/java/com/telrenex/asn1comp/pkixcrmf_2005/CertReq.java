/*
 * Provides the CertReq type as a subclass of CertRequest. It reuses the parent's three-slot
 * layout, accessors and constructors, but answers with its own metadata and reports itself as a
 * PDU.
 */
package com.telrenex.asn1comp.pkixcrmf_2005;

@SuppressWarnings("serial")
public class CertReq extends CertRequest {

	//--------------------------------------------------------------------------
	public CertReq() {
		super();
	}
	//--------------------------------------------------------------------------
	public CertReq(long certReqId, CertTemplate certTemplate) {
		// Forwards to the two-argument parent constructor, which leaves the controls slot null.
		super(certReqId, certTemplate);
	}
	//--------------------------------------------------------------------------
	public CertReq(long certReqId, CertTemplate certTemplate, Controls controls) {
		// Wraps the id in an INTEGER and calls the parent's INTEGER constructor directly rather
		// than the parent's long overload, with the same result: all three slots are set.
		super(new com.obvivia.asn1.INTEGER(certReqId), certTemplate, controls);
	}
	//--------------------------------------------------------------------------
	public CertReq(com.obvivia.asn1.INTEGER certReqId, CertTemplate certTemplate, Controls controls) {
		super(certReqId, certTemplate, controls);
	}
	//--------------------------------------------------------------------------
	public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}
	//--------------------------------------------------------------------------
	public com.obvivia.metadata.TypeInfo getTypeInfo() {
		// Overrides the parent so that a CertReq reports its own c_typeinfo and not the one from
		// CertRequest.
		return c_typeinfo;
	}
	//--------------------------------------------------------------------------
	public boolean isPDU() {
		return true;
	}
	//--------------------------------------------------------------------------
	public static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[] {16}, new com.obvivia.metadata.XTags(0, null, "CertReq", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "CertReq"), new com.obvivia.metadata.QName("PKIXCRMF-2005", "CertReq"), 18, null, new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "CertRequest")), 0, new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "CertRequest")), 0, null, null);
}
