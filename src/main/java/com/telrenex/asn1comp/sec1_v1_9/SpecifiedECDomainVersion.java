/*
 * SpecifiedECDomainVersion is an INTEGER subclass with three named values, ecdpVer1 to ecdpVer3,
 * standing for 1 to 3. It exposes them through getNamedNumbers, together with its first number,
 * its linear-numbers flag and its own metadata.
 */
package com.telrenex.asn1comp.sec1_v1_9;

public class SpecifiedECDomainVersion
	extends com.obvivia.asn1.INTEGER {

	public static final long cFirstNumber = 1;
	public static final boolean cLinearNumbers = false;
	public static final com.telrenex.asn1comp.sec1_v1_9.SpecifiedECDomainVersion ecdpVer1 = new SpecifiedECDomainVersion(1);
	public static final com.telrenex.asn1comp.sec1_v1_9.SpecifiedECDomainVersion ecdpVer2 = new SpecifiedECDomainVersion(2);
	public static final com.telrenex.asn1comp.sec1_v1_9.SpecifiedECDomainVersion ecdpVer3 = new SpecifiedECDomainVersion(3);

	/**
	 * Unlike the version field metadata inside SpecifiedECDomain, this metadata carries no value
	 * constraint, only the name list for 1, 2 and 3.
	 */
	public static final com.obvivia.metadata.IntegerInfo c_typeinfo =
		new com.obvivia.metadata.IntegerInfo(  // class metadata
		new com.obvivia.metadata.Tags(
			new short[]{2},
			new com.obvivia.metadata.XTags(
				0,
				null,
				"SpecifiedECDomainVersion",
				null
			)
		),
		new com.obvivia.metadata.QName(
			"com.telrenex.asn1comp.sec1_v1_9",
			"SpecifiedECDomainVersion"
		),
		new com.obvivia.metadata.QName(
			"SEC1-v1-9",
			"SpecifiedECDomainVersion"
		),
		(short)18,
		null,
		null,
		new com.obvivia.metadata.MemberList(
			new com.obvivia.metadata.MemberListElement[]{
				new com.obvivia.metadata.MemberListElement(
					"ecdpVer1",
					1
				),
				new com.obvivia.metadata.MemberListElement(
					"ecdpVer2",
					2
				),
				new com.obvivia.metadata.MemberListElement(
					"ecdpVer3",
					3
				)
			}
		)
	);

	/**
	 * Must stay declared after the three constants: static fields initialise in source order, and
	 * an earlier declaration would fill the array with nulls.
	 */
	public static final com.telrenex.asn1comp.sec1_v1_9.SpecifiedECDomainVersion[] cNamedNumbers = { ecdpVer1, ecdpVer2, ecdpVer3 };

	public SpecifiedECDomainVersion() {
		super();
	}

	public SpecifiedECDomainVersion(short value) {
		super(value);
	}

	public SpecifiedECDomainVersion(int value) {
		super(value);
	}

	public SpecifiedECDomainVersion(long value) {
		super(value);
	}

	public long getFirstNumber() {
		return cFirstNumber;
	}

	/**
	 * Returns the shared static array itself, not a copy.
	 */
	public com.obvivia.asn1.INTEGER[] getNamedNumbers() {
		return cNamedNumbers;
	}

	public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

	public com.obvivia.metadata.TypeInfo getTypeInfo() {
		return c_typeinfo;
	}

	public boolean hasLinearNumbers() {
		return cLinearNumbers;
	}
}
