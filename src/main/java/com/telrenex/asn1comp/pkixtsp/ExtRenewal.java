/*
 * Re-declares TimeStampToken as the PDU type ExtRenewal with the SEQUENCE tag 0x10. Its metadata
 * references TimeStampToken's field list and tag decoders instead of defining its own, so the
 * layout is TimeStampToken's and only the type names differ.
 */
package com.telrenex.asn1comp.pkixtsp;

import com.telrenex.asn1comp.cms.ContentType;
import com.obvivia.asn1.OpenType;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class ExtRenewal extends TimeStampToken {
	// Constructors
	public ExtRenewal() {
		super();
	}

	/**
	 * Both values pass unchanged to the TimeStampToken constructor. The content is an OpenType
	 * held alongside the contentType that identifies it.
	 */
	public ExtRenewal(ContentType contentType, OpenType content) {
		super(contentType, content);
	}

	// Metadata
	public static final SequenceInfo c_typeinfo = new SequenceInfo(new Tags(new short[] { 0x10 }, new XTags(0, null,
			"ExtRenewal", null)), new QName("com.telrenex.asn1comp.pkixtsp", "ExtRenewal"), new QName(
			"PKIXTSP", "ExtRenewal"), 18
			, null, new FieldsRef(new QName("com.telrenex.asn1comp.pkixtsp", "TimeStampToken")), 0, new TagDecodersRef(
			new QName("com.telrenex.asn1comp.pkixtsp", "TimeStampToken")), 0
			, null, null);

	public static TypeInfo getStaticTypeInfo() {
		return (TypeInfo) c_typeinfo;
	}

	public boolean isPDU() {
		return true;
	}

	public TypeInfo getTypeInfo() {
		return (TypeInfo) c_typeinfo;
	}

}
