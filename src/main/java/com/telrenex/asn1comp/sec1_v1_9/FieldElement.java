/*
 * Wraps an octet string as a named SEC1 type. The static block attaches one tag value, 4, and the
 * module-qualified names, and both accessors return that one VectorInfo. Holding and handling the
 * bytes is left entirely to OctetString.
 */
package com.telrenex.asn1comp.sec1_v1_9;

public class FieldElement extends com.obvivia.asn1.OctetString {

	public static final com.obvivia.metadata.VectorInfo c_typeinfo;

	static {
		com.obvivia.metadata.XTags xtags = new com.obvivia.metadata.XTags(
			0,
			null,
			"FieldElement",
			null
		);

		short[] tagValues = new short[1];
		tagValues[0] = 4;

		com.obvivia.metadata.Tags tags = new com.obvivia.metadata.Tags(  
			tagValues,
			xtags
		);

		com.obvivia.metadata.QName javaTypeQName = new com.obvivia.metadata.QName(
			"com.telrenex.asn1comp.sec1_v1_9",
			"FieldElement"
		);

		com.obvivia.metadata.QName ossTypeQName = new com.obvivia.metadata.QName(
			"SEC1-v1-9",
			"FieldElement"
		);

		c_typeinfo = new com.obvivia.metadata.VectorInfo(
			tags,
			javaTypeQName,
			ossTypeQName,
			0x12,
			null,
			null
		);
	}	

	public FieldElement() {
		super();
	}	

	/**
	 * Initialize with the specified values.
	 */
	public FieldElement(
		byte[]	value
		) {
		// The byte array goes unchanged to the OctetString constructor, and FieldElement adds no
		// length or content checks.
		super(
			value
		);
	}


	public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

	public com.obvivia.metadata.TypeInfo getTypeInfo() {
		return c_typeinfo;
	} 

} // FieldElement
