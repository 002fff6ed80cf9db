/*
 * Defines Version as an ASN.1 INTEGER (universal tag 2) with three named values: v1, v2 and v3
 * hold 0, 1 and 2. The getter overrides hand the base INTEGER class the static constants, namely
 * the named values, the first number and the linear-numbers flag.
 */
package com.telrenex.asn1comp.pkix1explicit88;

public class Version extends com.obvivia.asn1.INTEGER
{
	public static final long cFirstNumber = 0;

	/**
	 * The named values count up from cFirstNumber, which is 0, so v3 carries 2 rather than 3, the
	 * same as in the MemberList below.
	 */
	public static final Version v1 = new Version(0);
	public static final Version v2 = new Version(1);
	public static final Version v3 = new Version(2);

	public static final Version[] cNamedNumbers = { v1, v2, v3 };

	public static final boolean cLinearNumbers = false;

	public static final com.obvivia.metadata.IntegerInfo c_typeinfo = new com.obvivia.metadata.IntegerInfo(
			new com.obvivia.metadata.Tags(new short[] { 2 }, new com.obvivia.metadata.XTags(
					0, null, "Version", null)),
			new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "Version"),
			new com.obvivia.metadata.QName("PKIX1Explicit88", "Version"),
			18,
			null,
			null,
			new com.obvivia.metadata.MemberList(new com.obvivia.metadata.MemberListElement[] {
					new com.obvivia.metadata.MemberListElement("v1", 0L), new com.obvivia.metadata.MemberListElement("v2", 1L), new com.obvivia.metadata.MemberListElement("v3", 2L) }));

	public Version()
	{
	}

	public Version(int i) {
		super(i);
	}

	public Version(long i) {
		super(i);
	}

	public Version(short i) {
		super(i);
	}

	public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

	public long getFirstNumber() {
		return cFirstNumber;
	}

	/**
	 * Returns the shared static array itself, ordered v1, v2, v3.
	 */
	public com.obvivia.asn1.INTEGER[] getNamedNumbers() {
		return cNamedNumbers;
	}

	public com.obvivia.metadata.TypeInfo getTypeInfo() {
		return c_typeinfo;
	}

	public boolean hasLinearNumbers() {
		return cLinearNumbers;
	}
}
