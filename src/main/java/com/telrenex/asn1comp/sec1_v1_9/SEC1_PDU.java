/*
 * A top-level choice among three alternatives: an EC private key, a subject public key info and
 * shared info. The static block gives each alternative its own two-value tag array and a
 * SequenceInfo that refers by name to that type's fields and decoders. It then builds one decoder
 * that maps each alternative's first tag value to its field index. At run time the selection is
 * held as a value plus a chosen flag. The setters and the create factories set both, and the has
 * methods compare the flag with the constants 1 to 3.
 */
package com.telrenex.asn1comp.sec1_v1_9;

public class SEC1_PDU extends com.obvivia.asn1.Choice {

	public static final com.obvivia.metadata.ChoiceInfo c_typeinfo;

	static {
		com.obvivia.metadata.XTags xtags = new com.obvivia.metadata.XTags(
			0,
			null,
			"SEC1-PDU",
			null
		);

		com.obvivia.metadata.Tags tags = new com.obvivia.metadata.Tags(  
			null,
			xtags
		);

		com.obvivia.metadata.QName javaTypeQName = new com.obvivia.metadata.QName(
			"com.telrenex.asn1comp.sec1_v1_9",
			"SEC1_PDU"
		);

		com.obvivia.metadata.QName ossTypeQName = new com.obvivia.metadata.QName(
			"SEC1-v1-9",
			"SEC1-PDU"
		);

		// Index 0 is privateKey, 1 is spki and 2 is sharedinfo. The same indices appear in the
		// FieldInfo entries and in the decoder below.
		com.obvivia.metadata.FieldInfo[] choiceFields = 
			new com.obvivia.metadata.FieldInfo[3];

		{
			// Each alternative has two tag values. The first is the one the decoder below matches
			// on, and the second, 16, is the same value the sequence types in this package carry.
			short[] fieldTags_0 = new short[2];
			fieldTags_0[0] = (short) 0x8000;
			fieldTags_0[1] = 16;

			com.obvivia.metadata.XTags fieldXTags_0 = new com.obvivia.metadata.XTags(
				0,
				null,
				"ECPrivateKey",
				null
			);

			com.obvivia.metadata.Tags fieldTags_0_0 = new com.obvivia.metadata.Tags(
				fieldTags_0,
				fieldXTags_0
			);

			com.obvivia.metadata.QName fieldJavaTypeQName_0 = new com.obvivia.metadata.QName(
				"com.telrenex.asn1comp.sec1_v1_9",
				"ECPrivateKey"
			);

			com.obvivia.metadata.QName fieldOssTypeQName_0 = new com.obvivia.metadata.QName(
				"SEC1-v1-9",
				"ECPrivateKey"
			);

			com.obvivia.metadata.QName fieldQName_0 = new com.obvivia.metadata.QName(
			"com.telrenex.asn1comp.sec1_v1_9",
				"ECPrivateKey"
			);
			// The fields and decoders refer to ECPrivateKey by qualified name instead of being
			// repeated here, so this entry adds only the outer tags and the names.
			com.obvivia.metadata.FieldsRef fieldsInfo_0 = new com.obvivia.metadata.FieldsRef(
				fieldQName_0
			);

			com.obvivia.metadata.QName decodersQName_0 = new com.obvivia.metadata.QName(
				"com.telrenex.asn1comp.sec1_v1_9",
				"ECPrivateKey"
			);

			com.obvivia.metadata.TagDecodersRef componentRef_0 =
				new com.obvivia.metadata.TagDecodersRef(
					decodersQName_0
			);

			com.obvivia.metadata.SequenceInfo fieldTypeInfo_0 = 
				new com.obvivia.metadata.SequenceInfo(
					fieldTags_0_0,
					fieldJavaTypeQName_0,
					fieldOssTypeQName_0,
					0x12,
					null,
					fieldsInfo_0,
					0,
					componentRef_0,
					0,
					null,
					null
			);

			com.obvivia.metadata.TypeInfoRef choiceFieldInfo_0 = 
				new com.obvivia.metadata.TypeInfoRef(
					fieldTypeInfo_0
			);

			choiceFields[0] = new com.obvivia.metadata.FieldInfo(
				choiceFieldInfo_0,
				"privateKey",
				0,
				2
			);
		}
		{
			short[] fieldTags_1 = new short[2];
			fieldTags_1[0] = (short) 0x8001;
			fieldTags_1[1] = 16;

			com.obvivia.metadata.XTags fieldXTags_1 = new com.obvivia.metadata.XTags(
				0,
				null,
				"SubjectPublicKeyInfo",
				null
			);

			com.obvivia.metadata.Tags fieldTags_1_0 = new com.obvivia.metadata.Tags(
				fieldTags_1,
				fieldXTags_1
			);

			// This alternative's type lives in the pkix1explicit88 package and module, unlike the
			// other two, which are in SEC1-v1-9.
			com.obvivia.metadata.QName fieldJavaTypeQName_1 = new com.obvivia.metadata.QName(
				"com.telrenex.asn1comp.pkix1explicit88",
				"SubjectPublicKeyInfo"
			);

			com.obvivia.metadata.QName fieldOssTypeQName_1 = new com.obvivia.metadata.QName(
				"PKIX1Explicit88",
				"SubjectPublicKeyInfo"
			);

			com.obvivia.metadata.QName fieldQName_1 = new com.obvivia.metadata.QName(
			"com.telrenex.asn1comp.pkix1explicit88",
				"SubjectPublicKeyInfo"
			);
			com.obvivia.metadata.FieldsRef fieldsInfo_1 = new com.obvivia.metadata.FieldsRef(
				fieldQName_1
			);

			com.obvivia.metadata.QName decodersQName_1 = new com.obvivia.metadata.QName(
				"com.telrenex.asn1comp.pkix1explicit88",
				"SubjectPublicKeyInfo"
			);

			com.obvivia.metadata.TagDecodersRef componentRef_1 =
				new com.obvivia.metadata.TagDecodersRef(
					decodersQName_1
			);

			com.obvivia.metadata.SequenceInfo fieldTypeInfo_1 = 
				new com.obvivia.metadata.SequenceInfo(
					fieldTags_1_0,
					fieldJavaTypeQName_1,
					fieldOssTypeQName_1,
					0x12,
					null,
					fieldsInfo_1,
					0,
					componentRef_1,
					0,
					null,
					null
			);

			com.obvivia.metadata.TypeInfoRef choiceFieldInfo_1 = 
				new com.obvivia.metadata.TypeInfoRef(
					fieldTypeInfo_1
			);

			choiceFields[1] = new com.obvivia.metadata.FieldInfo(
				choiceFieldInfo_1,
				"spki",
				1,
				2
			);
		}
		{
			short[] fieldTags_2 = new short[2];
			// The leading tag values are 0x8000, 0x8001 and 0x8004, which are not consecutive. The
			// decoder entries below repeat exactly these values.
			fieldTags_2[0] = (short) 0x8004;
			fieldTags_2[1] = 16;

			com.obvivia.metadata.XTags fieldXTags_2 = new com.obvivia.metadata.XTags(
				0,
				null,
				"ASN1SharedInfo",
				null
			);

			com.obvivia.metadata.Tags fieldTags_2_0 = new com.obvivia.metadata.Tags(
				fieldTags_2,
				fieldXTags_2
			);

			com.obvivia.metadata.QName fieldJavaTypeQName_2 = new com.obvivia.metadata.QName(
				"com.telrenex.asn1comp.sec1_v1_9",
				"ASN1SharedInfo"
			);

			com.obvivia.metadata.QName fieldOssTypeQName_2 = new com.obvivia.metadata.QName(
				"SEC1-v1-9",
				"ASN1SharedInfo"
			);

			com.obvivia.metadata.QName fieldQName_2 = new com.obvivia.metadata.QName(
			"com.telrenex.asn1comp.sec1_v1_9",
				"ASN1SharedInfo"
			);
			com.obvivia.metadata.FieldsRef fieldsInfo_2 = new com.obvivia.metadata.FieldsRef(
				fieldQName_2
			);

			com.obvivia.metadata.QName decodersQName_2 = new com.obvivia.metadata.QName(
				"com.telrenex.asn1comp.sec1_v1_9",
				"ASN1SharedInfo"
			);

			com.obvivia.metadata.TagDecodersRef componentRef_2 =
				new com.obvivia.metadata.TagDecodersRef(
					decodersQName_2
			);

			com.obvivia.metadata.SequenceInfo fieldTypeInfo_2 = 
				new com.obvivia.metadata.SequenceInfo(
					fieldTags_2_0,
					fieldJavaTypeQName_2,
					fieldOssTypeQName_2,
					0x12,
					null,
					fieldsInfo_2,
					0,
					componentRef_2,
					0,
					null,
					null
			);

			com.obvivia.metadata.TypeInfoRef choiceFieldInfo_2 = 
				new com.obvivia.metadata.TypeInfoRef(
					fieldTypeInfo_2
			);

			choiceFields[2] = new com.obvivia.metadata.FieldInfo(
				choiceFieldInfo_2,
				"sharedinfo",
				2,
				2
			);
		}

		com.obvivia.metadata.Fields fields = new com.obvivia.metadata.Fields(
			choiceFields
		);
		// A single decoder holds all three entries and maps a leading tag value to a field index.
		// For example, 0x8001 leads to index 1, which is spki.
		com.obvivia.metadata.TagDecoderElement[] memberTags =
			new com.obvivia.metadata.TagDecoderElement[3];

		memberTags[0] = 
			new com.obvivia.metadata.TagDecoderElement(
				(short) 0x8000,
				0
		);
		memberTags[1] = 
			new com.obvivia.metadata.TagDecoderElement(
				(short) 0x8001,
				1
		);
		memberTags[2] = 
			new com.obvivia.metadata.TagDecoderElement(
				(short) 0x8004,
				2
		);

		com.obvivia.metadata.TagDecoder decoder =
			new com.obvivia.metadata.TagDecoder(
				memberTags
		);

		c_typeinfo = new com.obvivia.metadata.ChoiceInfo(
			tags,
			javaTypeQName,
			ossTypeQName,
			0x16,
			null,
			fields,
			0,
			decoder,
			null
		);
	}	

	/**
	 * The chosen-flag values run one above the zero-based field indices in the metadata. For
	 * example, spki is index 1 in the tables above but flag 2.
	 */
	public static final int privateKey_chosen = 0x1;
	public static final int spki_chosen = 0x2;
	public static final int sharedinfo_chosen = 0x3;

	public SEC1_PDU() {
		super();
	}	

	/**
	 * Builds an empty choice and selects privateKey through the setter, so the value and the flag
	 * are set together.
	 */
	public static SEC1_PDU createSEC1_PDUWithPrivateKey(
		ECPrivateKey value) {
		SEC1_PDU val = new SEC1_PDU();
		val.setPrivateKey(value);
		return val;
	}

	public static SEC1_PDU createSEC1_PDUWithSpki(
		com.telrenex.asn1comp.pkix1explicit88.SubjectPublicKeyInfo value) {
		SEC1_PDU val = new SEC1_PDU();
		val.setSpki(value);
		return val;
	}

	public static SEC1_PDU createSEC1_PDUWithSharedinfo(
		ASN1SharedInfo value) {
		SEC1_PDU val = new SEC1_PDU();
		val.setSharedinfo(value);
		return val;
	}

	public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

	public com.obvivia.metadata.TypeInfo getTypeInfo() {
		return c_typeinfo;
	}

	public boolean hasPrivateKey() {
		return getChosenFlag() == privateKey_chosen;
	}

	public boolean hasSpki() {
		return getChosenFlag() == spki_chosen;
	}

	public boolean hasSharedinfo() {
		return getChosenFlag() == sharedinfo_chosen;
	}

	/**
	 * Tests for an unknown choice index. 
	 */
	public final boolean hasUnknownExtension() {
		// True for any flag above 3, the highest known alternative. Flags 1 to 3 are reported by
		// the has methods instead.
		return getChosenFlag() > 3;
	}

	/*
	 * Invoke the default constructor for the class.
	 */
	public com.obvivia.asn1.AbstractData createInstance(int fieldNum) {

		// Switches on the chosen-flag constants 1 to 3, not on the zero-based metadata indices. A
		// value of 0, or any value above 3, falls through to InternalError.
		switch (fieldNum) {
			case privateKey_chosen:
				return new ECPrivateKey();
			case spki_chosen:
				return new com.telrenex.asn1comp.pkix1explicit88.SubjectPublicKeyInfo();
			case sharedinfo_chosen:
				return new ASN1SharedInfo();
		} // switch (fieldNum)

		throw new InternalError("Choice.createInstance()");
	}

	public boolean isPDU()
	{
		return true;
	}

	public void setPrivateKey(
		ECPrivateKey	privateKey
		) {

		// The value and the flag change together, so the has methods agree with the stored value.
		setChosenValue(privateKey);
		setChosenFlag(privateKey_chosen);
	}

	public void setSpki(
		com.telrenex.asn1comp.pkix1explicit88.SubjectPublicKeyInfo	spki
		) {

		setChosenValue(spki);
		setChosenFlag(spki_chosen);
	}

	public void setSharedinfo(
		ASN1SharedInfo	sharedinfo
		) {

		setChosenValue(sharedinfo);
		setChosenFlag(sharedinfo_chosen);
	}

} // SEC1_PDU
