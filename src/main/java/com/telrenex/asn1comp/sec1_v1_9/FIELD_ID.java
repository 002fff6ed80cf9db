/*
 * Describes an information-object class in the SEC1 module by reusing the field layout of
 * TYPE_IDENTIFIER. The static block builds one SequenceInfo when the class loads, and both
 * type-info accessors return that shared instance.
 */
package com.telrenex.asn1comp.sec1_v1_9;

import com.telrenex.asn1comp.pkcs_12.TYPE_IDENTIFIER;

public class FIELD_ID extends TYPE_IDENTIFIER {

	public static final com.obvivia.metadata.SequenceInfo c_typeinfo;

	static {
		// The Tags built from this carry no tag values, only the extra tag data.
		com.obvivia.metadata.XTags xtags = new com.obvivia.metadata.XTags(
			0,
			null,
			"fake",
			null
		);

		com.obvivia.metadata.Tags tags = new com.obvivia.metadata.Tags(  
			null,
			xtags
		);

		com.obvivia.metadata.QName javaTypeQName = new com.obvivia.metadata.QName(
			"com.telrenex.asn1comp.sec1_v1_9",
			"FIELD_ID"
		);

		com.obvivia.metadata.QName ossTypeQName = new com.obvivia.metadata.QName(
			"SEC1-v1-9",
			"FIELD-ID"
		);

		com.obvivia.metadata.QName superClassFieldsQName = new com.obvivia.metadata.QName(
			"com.telrenex.asn1comp.pkcs_12",
			"TYPE_IDENTIFIER"
		);
		// A FieldsRef points by qualified name at the superclass's field definitions, so no fields
		// are listed in this class.
		com.obvivia.metadata.FieldsRef fieldsInfo = new com.obvivia.metadata.FieldsRef(
			superClassFieldsQName
		);
		c_typeinfo = new com.obvivia.metadata.SequenceInfo(
			tags,
			javaTypeQName,
			ossTypeQName,
			0x12,
			null,
			fieldsInfo,
			0,
			null,
			0,
			null,
			null
		);
	}	

	public FIELD_ID() {
		super();
	}	

	/**
	 * Initialize with the specified values.
	 */
	public FIELD_ID(
		com.obvivia.asn1.ObjectIdentifier	id,
		com.obvivia.asn1.ASN1Type	type
		) {
		// The object identifier and type go straight to TYPE_IDENTIFIER and are not checked here.
		super(
			id,
			type
		);
	}


	public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

	public com.obvivia.metadata.TypeInfo getTypeInfo() {
		return c_typeinfo;
	} 

} // FIELD_ID
