/*
 * Models a set of FIELD_ID information objects. Its ContainerInfo names FIELD_ID as the element
 * type, and createInstance makes fresh FIELD_ID instances, so the metadata and the factory point
 * at the same element class.
 */
package com.telrenex.asn1comp.sec1_v1_9;

public class FIELD_ID_OSET extends com.obvivia.asn1.InfoObjectSet {

	public static final com.obvivia.metadata.ContainerInfo c_typeinfo;

	static {
		com.obvivia.metadata.QName javaTypeQName = new com.obvivia.metadata.QName(
			"com.telrenex.asn1comp.sec1_v1_9",
			"FIELD_ID_OSET"
		);

		com.obvivia.metadata.QName ossTypeQName = new com.obvivia.metadata.QName(
			"SEC1-v1-9",
			"FIELD-ID"
		);

		com.obvivia.metadata.QName elementQName = new com.obvivia.metadata.QName(
			"com.telrenex.asn1comp.sec1_v1_9",
			"FIELD_ID"
		);

		com.obvivia.metadata.TypeInfoRef elementTypeInfo = new com.obvivia.metadata.TypeInfoRef(
			elementQName
		);

		// The container gets null instead of a Tags object, unlike the tagged types in this
		// package. Its element type is given by the qualified name built above, not by a direct
		// class reference.
		c_typeinfo = new com.obvivia.metadata.ContainerInfo(
			null,
			javaTypeQName,
			ossTypeQName,
			0,
			null,
			null,
			elementTypeInfo
		);
	}

	public FIELD_ID_OSET() {
		super();
	}

	/**
	 * Passes the objects, the first value tag and the module and set names straight to
	 * InfoObjectSet, with no checks in this class.
	 */
	public FIELD_ID_OSET(
		FIELD_ID[] objects,
		int	firstValueTag,
		String			moduleName,
		String			objSetName
		) {
		super(
			objects,
			firstValueTag,
			moduleName,
			objSetName
		);
	}

	public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

	public com.obvivia.asn1.AbstractData createInstance() {
		return new FIELD_ID();
	}

	public com.obvivia.metadata.TypeInfo getTypeInfo() {
		return c_typeinfo;
	} 

} //FIELD_ID_OSET
