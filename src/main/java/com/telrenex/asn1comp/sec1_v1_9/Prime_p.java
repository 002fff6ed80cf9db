/*
 * Represents a prime as an integer of any size. It extends HugeInteger so that values come in as
 * BigInteger, and the static block attaches tag value 2 and the module names in one
 * HugeIntegerInfo shared by both type-info accessors.
 */
package com.telrenex.asn1comp.sec1_v1_9;

public class Prime_p extends com.obvivia.asn1.HugeInteger {

	public static final com.obvivia.metadata.HugeIntegerInfo c_typeinfo;

	static {
		com.obvivia.metadata.XTags xtags = new com.obvivia.metadata.XTags(
			0,
			null,
			"Prime-p",
			null
		);

		short[] tagValues = new short[1];
		tagValues[0] = 2;

		com.obvivia.metadata.Tags tags = new com.obvivia.metadata.Tags(  
			tagValues,
			xtags
		);

		com.obvivia.metadata.QName javaTypeQName = new com.obvivia.metadata.QName(
			"com.telrenex.asn1comp.sec1_v1_9",
			"Prime_p"
		);

		com.obvivia.metadata.QName ossTypeQName = new com.obvivia.metadata.QName(
			"SEC1-v1-9",
			"Prime-p"
		);

		c_typeinfo = new com.obvivia.metadata.HugeIntegerInfo(
			tags,
			javaTypeQName,
			ossTypeQName,
			0x12,
			null,
			null,
			null,
			null
		);
	}	

	public Prime_p() {
		super();
	}	

	/**
	 * Initialize with the specified BigInteger.
	 */
	public Prime_p(
		java.math.BigInteger	value
		) {
		// This class checks no range, sign or primality. The BigInteger goes to HugeInteger as is.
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

} // Prime_p
