/*
 * Holds three integer members, k1, k2 and k3, in slots 0 to 2 of mComponents. The static block
 * lists the three fields and gives each slot its own decoder, all keyed on tag value 2. The
 * constructors size the array to 3 and then fill it through the setters. The long-based
 * constructor and setters wrap each number in a new INTEGER and delegate to the INTEGER versions,
 * while the getters unwrap back to long.
 */
package com.telrenex.asn1comp.sec1_v1_9;

public class Pentanomial extends com.obvivia.asn1.Sequence {

	public static final com.obvivia.metadata.SequenceInfo c_typeinfo;

	static {
		com.obvivia.metadata.XTags xtags = new com.obvivia.metadata.XTags(
			0,
			null,
			"Pentanomial",
			null
		);

		short[] tagValues = new short[1];
		tagValues[0] = 16;

		com.obvivia.metadata.Tags tags = new com.obvivia.metadata.Tags(  
			tagValues,
			xtags
		);

		com.obvivia.metadata.QName javaTypeQName = new com.obvivia.metadata.QName(
			"com.telrenex.asn1comp.sec1_v1_9",
			"Pentanomial"
		);

		com.obvivia.metadata.QName ossTypeQName = new com.obvivia.metadata.QName(
			"SEC1-v1-9",
			"Pentanomial"
		);

		// The array order sets the slots: k1 is 0, k2 is 1 and k3 is 2. The setters, getters and
		// createInstance use the same numbers.
		com.obvivia.metadata.SequenceFieldInfo[] seqFields = 
			new com.obvivia.metadata.SequenceFieldInfo[3];

		com.obvivia.metadata.QName k1_fieldQName = new com.obvivia.metadata.QName(
			"com.obvivia.asn1",
			"INTEGER"
		);

		com.obvivia.metadata.TypeInfoRef k1_fieldTypeInfo = new com.obvivia.metadata.TypeInfoRef(
			k1_fieldQName
		);

		seqFields[0] = 
			new com.obvivia.metadata.SequenceFieldInfo(
				k1_fieldTypeInfo,
				"k1",
				0,
				2,
				null
		);
		com.obvivia.metadata.QName k2_fieldQName = new com.obvivia.metadata.QName(
			"com.obvivia.asn1",
			"INTEGER"
		);

		com.obvivia.metadata.TypeInfoRef k2_fieldTypeInfo = new com.obvivia.metadata.TypeInfoRef(
			k2_fieldQName
		);

		seqFields[1] = 
			new com.obvivia.metadata.SequenceFieldInfo(
				k2_fieldTypeInfo,
				"k2",
				1,
				2,
				null
		);
		com.obvivia.metadata.QName k3_fieldQName = new com.obvivia.metadata.QName(
			"com.obvivia.asn1",
			"INTEGER"
		);

		com.obvivia.metadata.TypeInfoRef k3_fieldTypeInfo = new com.obvivia.metadata.TypeInfoRef(
			k3_fieldQName
		);

		seqFields[2] = 
			new com.obvivia.metadata.SequenceFieldInfo(
				k3_fieldTypeInfo,
				"k3",
				2,
				2,
				null
		);

		com.obvivia.metadata.Fields fields = new com.obvivia.metadata.Fields(
			seqFields
		);
		// Every member has tag value 2, so the three decoders differ only in the slot they name:
		// 0, 1 or 2.
		com.obvivia.metadata.TagDecoder[] decoders =
			new com.obvivia.metadata.TagDecoder[3];

		com.obvivia.metadata.TagDecoderElement[] memberTags_0 =
			new com.obvivia.metadata.TagDecoderElement[1];

		memberTags_0[0] = 
			new com.obvivia.metadata.TagDecoderElement(
				(short) 2,
				0
		);

		decoders[0] = new com.obvivia.metadata.TagDecoder(
			memberTags_0
		);

		com.obvivia.metadata.TagDecoderElement[] memberTags_1 =
			new com.obvivia.metadata.TagDecoderElement[1];

		memberTags_1[0] = 
			new com.obvivia.metadata.TagDecoderElement(
				(short) 2,
				1
		);

		decoders[1] = new com.obvivia.metadata.TagDecoder(
			memberTags_1
		);

		com.obvivia.metadata.TagDecoderElement[] memberTags_2 =
			new com.obvivia.metadata.TagDecoderElement[1];

		memberTags_2[0] = 
			new com.obvivia.metadata.TagDecoderElement(
				(short) 2,
				2
		);

		decoders[2] = new com.obvivia.metadata.TagDecoder(
			memberTags_2
		);

		com.obvivia.metadata.TagDecoders decoderVector =
			new com.obvivia.metadata.TagDecoders(
				decoders
		);

		c_typeinfo = new com.obvivia.metadata.SequenceInfo(
			tags,
			javaTypeQName,
			ossTypeQName,
			0x12,
			null,
			fields,
			0,
			decoderVector,
			0,
			null,
			null
		);
	}	

	public Pentanomial() {
		super();

		// All three slots start null. Calling a getter before a setter or initComponents casts
		// null and then throws NullPointerException on longValue.
		mComponents = new com.obvivia.asn1.AbstractData[3];
	}	

	/**
	 * Initialize with the specified values.
	 */
	public Pentanomial(
		com.obvivia.asn1.INTEGER	k1,
		com.obvivia.asn1.INTEGER	k2,
		com.obvivia.asn1.INTEGER	k3
		) {
		super();

		// This must run before the setters below, because they index into the array.
		mComponents = new com.obvivia.asn1.AbstractData[3];

		this.setK1(k1);
		this.setK2(k2);
		this.setK3(k3);
	}

	/**
	 * Initialize with the specified values.
	 */
	public Pentanomial(
		long	k1,
		long	k2,
		long	k3
		) {
		// Example: new Pentanomial(2, 3, 7) wraps 2, 3 and 7 in three new INTEGER objects and
		// hands them to the INTEGER constructor, which stores them in slots 0, 1 and 2.
		this(
			new com.obvivia.asn1.INTEGER(k1),
			new com.obvivia.asn1.INTEGER(k2),
			new com.obvivia.asn1.INTEGER(k3)
		);
	}

	public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

	public long getK1() {
		// A null slot throws NullPointerException here instead of returning a default value.
		return ((com.obvivia.asn1.INTEGER)mComponents[0]).longValue();
	}

	public long getK2() {
		return ((com.obvivia.asn1.INTEGER)mComponents[1]).longValue();
	}

	public long getK3() {
		return ((com.obvivia.asn1.INTEGER)mComponents[2]).longValue();
	}

	public com.obvivia.metadata.TypeInfo getTypeInfo() {
		return c_typeinfo;
	}

	/*
	 * Invoke the default constructor for the class.
	 */
	public com.obvivia.asn1.AbstractData createInstance(int fieldNum) {

		// Every valid slot yields an empty INTEGER. Any fieldNum outside 0 to 2 throws
		// InternalError.
		switch (fieldNum) {

			case 0: // k1
				return new com.obvivia.asn1.INTEGER();
			case 1: // k2
				return new com.obvivia.asn1.INTEGER();
			case 2: // k3
				return new com.obvivia.asn1.INTEGER();
			default:
				throw new InternalError("AbstractCollection.createInstance()");
		} // switch(fieldNum)
	}

	/**
	 * Overwrites all three slots with fresh INTEGERs and drops any values set earlier.
	 */
	public void initComponents() { 
		/* Construct all component fields */

		mComponents[0] = new com.obvivia.asn1.INTEGER();
		mComponents[1] = new com.obvivia.asn1.INTEGER();
		mComponents[2] = new com.obvivia.asn1.INTEGER();
	}

	public void setK1(
		com.obvivia.asn1.INTEGER	k1
		) {

		mComponents[0] = k1;
	}

	public void setK1(
		long	k1
		) {

		// Each call creates a new INTEGER, so the object previously in slot 0 is replaced, not
		// changed in place.
		this.setK1(new com.obvivia.asn1.INTEGER(k1));
	}

	public void setK2(
		com.obvivia.asn1.INTEGER	k2
		) {

		mComponents[1] = k2;
	}

	public void setK2(
		long	k2
		) {

		this.setK2(new com.obvivia.asn1.INTEGER(k2));
	}

	public void setK3(
		com.obvivia.asn1.INTEGER	k3
		) {

		mComponents[2] = k3;
	}

	public void setK3(
		long	k3
		) {

		this.setK3(new com.obvivia.asn1.INTEGER(k3));
	}

} // Pentanomial
