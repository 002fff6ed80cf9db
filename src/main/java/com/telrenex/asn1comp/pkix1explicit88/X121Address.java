/*
 * Defines a NumericString subtype whose metadata limits values to 1 to 16 characters from the
 * NumericString permitted alphabet. The constructors pass the text straight to the base class, and
 * both type-info getters return the static c_typeinfo.
 */
package com.telrenex.asn1comp.pkix1explicit88;

public class X121Address extends com.obvivia.asn1.NumericString
{
	/**
	 * The Intersection joins the size range 1..16 with the alphabet constraint; the separate
	 * Bounds object repeats the same limits of 1 and 16.
	 */
	public static final com.obvivia.metadata.KMCStringInfo c_typeinfo = new com.obvivia.metadata.KMCStringInfo(
			new com.obvivia.metadata.Tags(new short[] { 18 }, new com.obvivia.metadata.XTags(
					0, null, "X121Address", null)),
					new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "X121Address"),
					new com.obvivia.metadata.QName("PKIX1Explicit88", "X121Address"),
					18,
					new com.obvivia.metadata.Intersection(
							new com.obvivia.metadata.SizeConstraint(
									new com.obvivia.metadata.ValueRangeConstraint(
											new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1), new com.obvivia.asn1.INTEGER(16), 0))), 
											new com.obvivia.metadata.PermittedAlphabetConstraint(com.obvivia.metadata.NumericStringPAInfo.pa)), 
											new com.obvivia.metadata.Bounds(new Long(1L), new Long(16L)), com.obvivia.metadata.NumericStringPAInfo.paInfo);

	public X121Address()
	{
	}

	public X121Address(String str) {
		super(str);
	}

	public X121Address(char[] val) {
		super(val);
	}

	public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

	public com.obvivia.metadata.TypeInfo getTypeInfo() {
		return c_typeinfo;
	}
}
