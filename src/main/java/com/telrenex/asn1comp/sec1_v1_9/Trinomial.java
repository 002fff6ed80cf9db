/*
 * Trinomial is an INTEGER subclass that adds only its own metadata and the base type's four
 * constructors.
 */
package com.telrenex.asn1comp.sec1_v1_9;

public class Trinomial
	extends com.obvivia.asn1.INTEGER {

	/**
	 * The metadata has no constraint and no named values, so nothing here limits which integer a
	 * Trinomial holds.
	 */
	public static final com.obvivia.metadata.IntegerInfo c_typeinfo =
		new com.obvivia.metadata.IntegerInfo(  // class metadata
		new com.obvivia.metadata.Tags(
			new short[]{2},
			new com.obvivia.metadata.XTags(
				0,
				null,
				"Trinomial",
				null
			)
		),
		new com.obvivia.metadata.QName(
			"com.telrenex.asn1comp.sec1_v1_9",
			"Trinomial"
		),
		new com.obvivia.metadata.QName(
			"SEC1-v1-9",
			"Trinomial"
		),
		(short)18,
		null,
		null,
		null
	);

	public Trinomial() {
		super();
	}

	public Trinomial(short value) {
		super(value);
	}

	public Trinomial(int value) {
		super(value);
	}

	public Trinomial(long value) {
		super(value);
	}

	public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

	public com.obvivia.metadata.TypeInfo getTypeInfo() {
		return c_typeinfo;
	}
}
