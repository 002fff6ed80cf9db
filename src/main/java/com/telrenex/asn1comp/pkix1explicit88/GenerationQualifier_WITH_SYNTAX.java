/*
 * Models an ASN.1 CHOICE among five string alternatives, UTF8String, PrintableString,
 * TeletexString, UniversalString and BMPString, each limited to 1 to 32768 characters. A static
 * block builds one FieldInfo per alternative and a TagDecoder from each alternative's universal
 * tag to its field index, then folds both into the shared ChoiceInfo c_typeinfo. Callers pick an
 * alternative through a create factory or a set method, which stores the value and its chosen flag
 * on the base Choice. The has methods compare that flag, and createInstance(flag) builds an empty
 * value of the matching string type.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.BMPStringPAInfo;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Intersection;
import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.PermittedAlphabet;
import com.obvivia.metadata.PermittedAlphabetConstraint;
import com.obvivia.metadata.PrintableStringPAInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.UniversalStringPAInfo;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class GenerationQualifier_WITH_SYNTAX extends Choice {
	public static final ChoiceInfo c_typeinfo;
	public static final int utf8String_chosen = 1;
	public static final int printableString_chosen = 2;
	public static final int teletexString_chosen = 3;
	public static final int universalString_chosen = 4;
	public static final int bmpString_chosen = 5;
	static {
		// field and tag decoder entries are indexed from 0, the chosen flags from 1
	  	FieldInfo fieldarray[] = new FieldInfo[5];
	  		// The UTF8String alternative has universal tag 12 and a length range of 1..32768 given
	  		// only as a size constraint. It passes null where the other four alternatives pass a
	  		// Bounds object.
	  		short mytagvalue12[] = new short[1];
					mytagvalue12[0] = 12;
					QName mydecodablename12 = new QName("com.obvivia.asn1",
							"UTF8String16");

					QName mybuiltinname12 = new QName("builtin",
							"UTF8String16");

					com.obvivia.asn1.INTEGER mylen12lower = new com.obvivia.asn1.INTEGER(
							1);

					com.obvivia.asn1.INTEGER mylen12upper = new com.obvivia.asn1.INTEGER(
							32768);

					ValueRangeConstraint myvrc12 = new ValueRangeConstraint(
							new AbstractBounds(mylen12lower, mylen12upper, 0));
					// The index passed to FieldInfo, 0 here, matches the slot in fieldarray and
					// the index that tag 12 maps to in the tag decoder below.
					fieldarray[0] = new FieldInfo(
							new TypeInfoRef(
									new VectorInfo(
											new Tags(
													mytagvalue12,
													(new XTags(
															0,
															null,
															"UTF8String",
															null))),
											mydecodablename12,
											mybuiltinname12,
											18,
											new SizeConstraint(myvrc12),
											null)),
									"utf8String", 0,
									2);
		  		// The PrintableString alternative has universal tag 19. It is built as a
		  		// KMCStringInfo whose constraint is the Intersection of the 1..32768 size range
		  		// and the PrintableString permitted alphabet, so a value must meet both.
		  		short mytagvalue19[] = new short[1];
							mytagvalue19[0] = 19;
							QName mydecodablename19 = new QName("com.obvivia.asn1",
									"PrintableString");

							QName mybuiltinname19 = new QName("builtin",
									"PrintableString");

							com.obvivia.asn1.INTEGER mylen19lower = new com.obvivia.asn1.INTEGER(
									1);

							com.obvivia.asn1.INTEGER mylen19upper = new com.obvivia.asn1.INTEGER(
									32768);

							ValueRangeConstraint myvrc19 = new ValueRangeConstraint(
									new AbstractBounds(mylen19lower,
											mylen19upper, 0));
							// The shared alphabet object from PrintableStringPAInfo is reused
							// here, and its paInfo is passed as the last KMCStringInfo argument.
							PermittedAlphabet myalphabet19 = PrintableStringPAInfo.pa;
							fieldarray[1] = new FieldInfo(
									new TypeInfoRef(
											(new KMCStringInfo(
													new Tags(
															mytagvalue19,
															(new XTags(
																	0,
																	null,
																	"PrintableString",
																	null))),
													mydecodablename19,
													mybuiltinname19,
													18,
													new Intersection(
															new SizeConstraint(
																	myvrc19),
															new PermittedAlphabetConstraint(
																	myalphabet19)),
													new Bounds(
															new Long(
																	1),
															new Long(
																	32768)),
													PrintableStringPAInfo.paInfo))),
											"printableString",
											1, 2);
			  		// The TeletexString alternative has universal tag 20. It is a plain VectorInfo
			  		// with only the size range and Bounds 1..32768, and no permitted-alphabet
			  		// constraint, unlike the PrintableString, UniversalString and BMPString
			  		// entries.
			  		short mytagvalue20[] = new short[1];
							mytagvalue20[0] = 20;
							QName mydecodablename20 = new QName("com.obvivia.asn1",
									"TeletexString");

							QName mybuiltinname20 = new QName("builtin",
									"TeletexString");

							com.obvivia.asn1.INTEGER mylen20lower = new com.obvivia.asn1.INTEGER(
									1);

							com.obvivia.asn1.INTEGER mylen20upper = new com.obvivia.asn1.INTEGER(
									32768);

							ValueRangeConstraint myvrc20 = new ValueRangeConstraint(
									new AbstractBounds(mylen20lower,
											mylen20upper, 0));
							fieldarray[2] = new FieldInfo(
									new TypeInfoRef(
											(new VectorInfo(
													new Tags(
															mytagvalue20,
															(new XTags(
																	0,
																	null,
																	"TeletexString",
																	null))),
													mydecodablename20,
													mybuiltinname20,
													18,
													new SizeConstraint(myvrc20),
													new Bounds(
															new Long(
																	1),
															new Long(
																	32768))))),
											"teletexString",
											2, 2);
			  		// The UniversalString alternative has universal tag 28. It uses the same
			  		// Intersection pattern as PrintableString, with the UniversalStringPAInfo
			  		// alphabet in place of the printable one.
			  		short mytagvalue28[] = new short[1];
							mytagvalue28[0] = 28;
							QName mydecodablename28 = new QName("com.obvivia.asn1",
									"UniversalString");

							QName mybuiltinname28 = new QName("builtin",
									"UniversalString");

							com.obvivia.asn1.INTEGER mylen28lower = new com.obvivia.asn1.INTEGER(
									1);

							com.obvivia.asn1.INTEGER mylen28upper = new com.obvivia.asn1.INTEGER(
									32768);

							ValueRangeConstraint myvrc28 = new ValueRangeConstraint(
									new AbstractBounds(mylen28lower,
											mylen28upper, 0));
							PermittedAlphabet myalphabet28 = UniversalStringPAInfo.pa;
							fieldarray[3] = new FieldInfo(
									new TypeInfoRef(
											(new KMCStringInfo(
													new Tags(
															mytagvalue28,
															(new XTags(
																	0,
																	null,
																	"UniversalString",
																	null))),
													mydecodablename28,
													mybuiltinname28,
													18,
													new Intersection(
															new SizeConstraint(
																	myvrc28),
															new PermittedAlphabetConstraint(
																	myalphabet28)),
													new Bounds(
															new Long(
																	1),
															new Long(
																	32768)),
													UniversalStringPAInfo.paInfo))),
											"universalString",
											3, 2);
			  		// The BMPString alternative has universal tag 30. It uses the same size and
			  		// alphabet Intersection, with the BMPStringPAInfo alphabet and paInfo.
			  		short mytagvalue30[] = new short[1];
							mytagvalue30[0] = 30;
							QName mydecodablename30 = new QName("com.obvivia.asn1",
									"BMPString");

							QName mybuiltinname30 = new QName("builtin",
									"BMPString");

							com.obvivia.asn1.INTEGER mylen30lower = new com.obvivia.asn1.INTEGER(
									1);

							com.obvivia.asn1.INTEGER mylen30upper = new com.obvivia.asn1.INTEGER(
									32768);

							ValueRangeConstraint myvrc30 = new ValueRangeConstraint(
									new AbstractBounds(mylen30lower,
											mylen30upper, 0));
							PermittedAlphabet myalphabet30 = BMPStringPAInfo.pa;
							fieldarray[4] = new FieldInfo(
									new TypeInfoRef(
											(new KMCStringInfo(
													new Tags(
															mytagvalue30,
															(new XTags(
																	0,
																	null,
																	"BMPString",
																	null))),
													mydecodablename30,
													mybuiltinname30,
													18,
													new Intersection(
															new SizeConstraint(
																	myvrc30),
															new PermittedAlphabetConstraint(
																	myalphabet30)),
													new Bounds(
															new Long(
																	1),
															new Long(
																	32768)),
													BMPStringPAInfo.paInfo))),
											"bmpString",
											4, 2);
		com.obvivia.metadata.Fields fields = new com.obvivia.metadata.Fields(fieldarray);
	  	// Each entry maps a universal tag to a field index, so decoding can pick the alternative
	  	// from the incoming tag. For example, tag 20 maps to index 2, the teletexString field,
	  	// whose chosen flag is 3. The five tags are distinct, so no tag can select two
	  	// alternatives.
	  	TagDecoderElement tdarray[] = new TagDecoderElement[5];
	  		tdarray[0] = new TagDecoderElement((short) 12, 0);
			tdarray[1] = new TagDecoderElement((short) 19, 1);
			tdarray[2] = new TagDecoderElement((short) 20, 2);
			tdarray[3] = new TagDecoderElement((short) 28, 3);
			tdarray[4] = new TagDecoderElement((short) 30, 4);
		TagDecoder tagdecoder = new TagDecoder(tdarray);
		// The CHOICE gets a null tag array because it carries no tag of its own, and each
		// alternative is told apart by its own universal tag through the tag decoder. The fields
		// and tagdecoder built above are passed in here.
		c_typeinfo = new ChoiceInfo (
		  new Tags(null,
			new XTags (0, null, "CHOICE", null)),
		  new QName("com.telrenex.asn1comp.pkix1explicit88",
		  	"GenerationQualifier_WITH_SYNTAX"),
		  new QName("builtin",
			"CHOICE"),
		  18,
		  null,
		  fields, 0,
		  tagdecoder, null);
	}

	/**
	 * Each create factory builds an empty choice and calls the matching setter, so the returned
	 * object already holds both the value and its chosen flag.
	 */
	public static GenerationQualifier_WITH_SYNTAX createGenerationQualifier_WITH_SYNTAXWithBmpString(com.obvivia.asn1.BMPString bmpString) {
		GenerationQualifier_WITH_SYNTAX choice = new GenerationQualifier_WITH_SYNTAX();
		choice.setBmpString(bmpString);
		return choice;
	}

	public static GenerationQualifier_WITH_SYNTAX createGenerationQualifier_WITH_SYNTAXWithPrintableString(com.obvivia.asn1.PrintableString printableString) {
		GenerationQualifier_WITH_SYNTAX choice = new GenerationQualifier_WITH_SYNTAX();
		choice.setPrintableString(printableString);
		return choice;
	}

	public static GenerationQualifier_WITH_SYNTAX createGenerationQualifier_WITH_SYNTAXWithTeletexString(com.obvivia.asn1.TeletexString teletexString) {
		GenerationQualifier_WITH_SYNTAX choice = new GenerationQualifier_WITH_SYNTAX();
		choice.setTeletexString(teletexString);
		return choice;
	}

	public static GenerationQualifier_WITH_SYNTAX createGenerationQualifier_WITH_SYNTAXWithUniversalString(com.obvivia.asn1.UniversalString universalString) {
		GenerationQualifier_WITH_SYNTAX choice = new GenerationQualifier_WITH_SYNTAX();
		choice.setUniversalString(universalString);
		return choice;
	}

	public static GenerationQualifier_WITH_SYNTAX createGenerationQualifier_WITH_SYNTAXWithUtf8String(com.obvivia.asn1.UTF8String16 utf8String) {
		GenerationQualifier_WITH_SYNTAX choice = new GenerationQualifier_WITH_SYNTAX();
		choice.setUtf8String(utf8String);
		return choice;
	}

	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}	
	
	/**
	 * Builds an empty value of the string type for a chosen flag, using the same 1-based numbering
	 * as the setters. For example, flag 4 yields a UniversalString, which sits at field index 3.
	 */
	public AbstractData createInstance (int flag) {
		switch (flag) {
			case utf8String_chosen:
				return new com.obvivia.asn1.UTF8String16();
			case printableString_chosen:
				return new com.obvivia.asn1.PrintableString();
			case teletexString_chosen:
				return new com.obvivia.asn1.TeletexString();
			case universalString_chosen:
				return new com.obvivia.asn1.UniversalString();
			case bmpString_chosen:
				return new com.obvivia.asn1.BMPString();
			// A flag outside 1..5, such as 0 or 6, has no alternative and ends in an InternalError
			// rather than a null result.
			default:
				throw new InternalError ("Choice.createInstance()");
		} // end switch
	}

	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}

	/**
	 * Each has method only compares the current chosen flag. At most one has method returns true
	 * at a time, whichever setter or factory ran last.
	 */
	public boolean hasBmpString() {
		return getChosenFlag() == bmpString_chosen;
	}

	public boolean hasPrintableString() {
		return getChosenFlag() == printableString_chosen;
	}

	public boolean hasTeletexString() {
		return getChosenFlag() == teletexString_chosen;
	}

	public boolean hasUniversalString() {
		return getChosenFlag() == universalString_chosen;
	}

	public boolean hasUtf8String() {
		return getChosenFlag() == utf8String_chosen;
	}

	/**
	 * Unlike Extensions, this class overrides isPDU, and it returns true unconditionally.
	 */
	public boolean isPDU() {
		return true;
	}

	/**
	 * Each setter stores the value first and then records its flag. A later setter replaces both,
	 * so only the last alternative set is kept.
	 */
	public void setBmpString(com.obvivia.asn1.BMPString bmpString) {
		setChosenValue(bmpString);
		setChosenFlag(bmpString_chosen);
	}

	public void setPrintableString(com.obvivia.asn1.PrintableString printableString) {
		setChosenValue(printableString);
		setChosenFlag(printableString_chosen);
	}

	public void setTeletexString(com.obvivia.asn1.TeletexString teletexString) {
		setChosenValue(teletexString);
		setChosenFlag(teletexString_chosen);
	}

	public void setUniversalString(com.obvivia.asn1.UniversalString universalString) {
		setChosenValue(universalString);
		setChosenFlag(universalString_chosen);
	}

	public void setUtf8String(com.obvivia.asn1.UTF8String16 utf8String) {
		setChosenValue(utf8String);
		setChosenFlag(utf8String_chosen);
	}
}
