/*
 * Holds one of five ASN.1 string alternatives for a surname value and records which one is chosen,
 * on top of the library's Choice base. Each setter stores the string through setChosenValue and
 * then stores the matching flag through setChosenFlag. The has methods test only that flag, so the
 * flag alone says which alternative is present. The static factories are a new instance plus one
 * setter call. createInstance builds an empty string object for a given flag number, and
 * c_typeinfo describes the five alternatives, their tags and their size limits to the library's
 * codec.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BMPString;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.PrintableString;
import com.obvivia.asn1.TeletexString;
import com.obvivia.asn1.UTF8String16;
import com.obvivia.asn1.UniversalString;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.TypeInfo;

/**
 * Every setter overwrites the chosen flag, so after two setter calls only the alternative set last
 * reports true from its has method.
 */
public class Surname_WITH_SYNTAX extends Choice {

	/**
	 * The identification number for each choice of this CHOICE
	 */
	public static final int	utf8String_chosen = 1;
	/**
	 * The flag numbers run 1 to 5 with no gaps. Each is one higher than the member id given to the
	 * same alternative in c_typeinfo, e.g. printableString is flag 2 and member id 1.
	 */
	public static final int	printableString_chosen = 2;
	public static final int	teletexString_chosen = 3;
	public static final int	universalString_chosen = 4;
	public static final int	bmpString_chosen = 5;

	/*
	 * Static factory methods for constructed objects
	 */
	public static Surname_WITH_SYNTAX createSurname_WITH_SYNTAXWithBmpString(BMPString bmpString) {
		// Every factory follows the same two steps, a fresh instance and then one setter. Here the
		// flag ends as bmpString_chosen, so hasBmpString() is true and the other four has methods
		// are false.
		Surname_WITH_SYNTAX value = new Surname_WITH_SYNTAX();
		value.setBmpString(bmpString);
		return value;
	}

	/**
	 * Same pattern as the other factories; the result has flag 2, so only hasPrintableString() is
	 * true.
	 */
	public static Surname_WITH_SYNTAX createSurname_WITH_SYNTAXWithPrintableString(PrintableString printableString) {
		Surname_WITH_SYNTAX value = new Surname_WITH_SYNTAX();
		value.setPrintableString(printableString);
		return value;
	}

	public static Surname_WITH_SYNTAX createSurname_WITH_SYNTAXWithTeletexString(TeletexString teletexString) {
		Surname_WITH_SYNTAX value = new Surname_WITH_SYNTAX();
		value.setTeletexString(teletexString);
		return value;
	}

	/**
	 * Same pattern; the result has flag 4, so only hasUniversalString() is true.
	 */
	public static Surname_WITH_SYNTAX createSurname_WITH_SYNTAXWithUniversalString(UniversalString universalString) {
		Surname_WITH_SYNTAX value = new Surname_WITH_SYNTAX();
		value.setUniversalString(universalString);
		return value;
	}

	/**
	 * Same pattern; the result has flag 1, the lowest flag number, so only hasUtf8String() is
	 * true.
	 */
	public static Surname_WITH_SYNTAX createSurname_WITH_SYNTAXWithUtf8String(UTF8String16 utf8String) {
		Surname_WITH_SYNTAX value = new Surname_WITH_SYNTAX();
		value.setUtf8String(utf8String);
		return value;
	}

	public boolean hasBmpString() {
		// Compares only the stored flag with the constant and never looks at the stored value, so
		// a true result says nothing about the string's content.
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

	public void setBmpString(BMPString bmpString) {
		// The value is stored first and the flag second. Both steps are needed: without the flag,
		// the stored string would not be reported as this alternative by any has method.
		setChosenValue(bmpString);
		setChosenFlag(bmpString_chosen);
	}

	public void setPrintableString(PrintableString printableString) {
		setChosenValue(printableString);
		setChosenFlag(printableString_chosen);
	}

	public void setTeletexString(TeletexString teletexString) {
		setChosenValue(teletexString);
		setChosenFlag(teletexString_chosen);
	}

	public void setUniversalString(UniversalString universalString) {
		setChosenValue(universalString);
		setChosenFlag(universalString_chosen);
	}

	/**
	 * The argument type is UTF8String16, the same class createInstance builds for flag 1 and the
	 * one c_typeinfo names for the utf8String field.
	 */
	public void setUtf8String(UTF8String16 utf8String) {
		setChosenValue(utf8String);
		setChosenFlag(utf8String_chosen);
	}
	
	@Override
	public AbstractData createInstance(int memberID) {	
		// Takes a flag number from 1 to 5 and returns a new empty string object of that
		// alternative's class; e.g. 3 gives a TeletexString and 5 gives a BMPString.
		switch(memberID) {
			case	utf8String_chosen:
				return	new UTF8String16();
			case	printableString_chosen:
				return	new PrintableString();
			case	teletexString_chosen:
				return	new TeletexString();
			case	universalString_chosen:
				return	new UniversalString();
			case	bmpString_chosen:
				return	new BMPString();
			// Any number outside 1 to 5, including 0, ends in InternalError and never in a null
			// return.
			default:
				throw new	InternalError("Choice.createInstance()");
		}
	}

	/**
	 * Returns the one shared c_typeinfo for every instance. That metadata lists the five
	 * alternatives in flag order with member ids 0 to 4. It bounds each string's size from 1 to
	 * 32768 and adds permitted-alphabet constraints for the PrintableString, UniversalString and
	 * BMPString alternatives. Its tag decoder maps the tags 0x0c, 0x13, 0x14, 0x1c and 0x1e to
	 * member ids 0 to 4 in that order.
	 */
	@Override
	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}

	/**
	 * Reports this type as a PDU, a value the ASN.1 runtime may handle as a whole message rather
	 * than only as a part of another type.
	 */
	@Override
	public boolean isPDU() {
		return true;
	}

	/**
	 * Gives the same object that getTypeInfo returns, without needing an instance.
	 */
	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

	// Static TypeInfo object
	public static final ChoiceInfo c_typeinfo = new ChoiceInfo(
		// TypeTags
		new com.obvivia.metadata.Tags(
			null, 
			new com.obvivia.metadata.XTags( 
				0, 
				null, 
				"CHOICE",
				null)
		),
		// QName: typeName
		new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88","Surname_WITH_SYNTAX"),
		// QName: builtinTypeName
		new com.obvivia.metadata.QName("builtin","CHOICE"), 
		// Restriction
		0x0012,
		// SizeConstraint
		null,
		// Fields
		new com.obvivia.metadata.Fields(
			new com.obvivia.metadata.FieldInfo[] {
				new com.obvivia.metadata.FieldInfo(
					new com.obvivia.metadata.TypeInfoRef(
						new com.obvivia.metadata.VectorInfo(
							// TypeTags
							new com.obvivia.metadata.Tags(
								new short[] {
									(short)0x0c,
								}, 
								new com.obvivia.metadata.XTags( 
									0,
									null, 
									"UTF8String",
									null)
							),
							// Vector type name
							new com.obvivia.metadata.QName("com.obvivia.asn1","UTF8String16"),
							// Vector builtin type name
							new com.obvivia.metadata.QName("builtin","UTF8String16"),
							// Vector restrictions
							0x0012,
							// Size Constraint
							new com.obvivia.metadata.SizeConstraint(
								// ValueRangeConstraint
								new com.obvivia.metadata.ValueRangeConstraint(
									// AbstractBounds
									new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1), new com.obvivia.asn1.INTEGER(32768), 0))),
							// Bounds
							null
						)
					), 
					// Field name
					"utf8String", 
					// Member id
					0,
					// Field flags
					0x0002), 
				new com.obvivia.metadata.FieldInfo(
					new com.obvivia.metadata.TypeInfoRef(
						new com.obvivia.metadata.KMCStringInfo(
							// Kmcstring TypeTags
							new com.obvivia.metadata.Tags(
								new short[] {
									(short)0x13,
								}, 
								new com.obvivia.metadata.XTags( 
									0,
									null, 
									"PrintableString",
									null)
							),
							// KMCString type name
							new com.obvivia.metadata.QName("com.obvivia.asn1","PrintableString"),
							// KMCString builtin type name
							new com.obvivia.metadata.QName("builtin","PrintableString"),
							// KMCString restrictions
							0x0012,
							// KMCString constraints
							new com.obvivia.metadata.Intersection(
								// Size Constraint
								new com.obvivia.metadata.SizeConstraint(
									// ValueRangeConstraint
									new com.obvivia.metadata.ValueRangeConstraint(
										// AbstractBounds
										new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1), new com.obvivia.asn1.INTEGER(32768), 0))),
								// PermittedAlphabetConstraint
								new com.obvivia.metadata.PermittedAlphabetConstraint(
									// PermittedAlphabet
									com.obvivia.metadata.PrintableStringPAInfo.pa)),
							// Bounds
							new com.obvivia.metadata.Bounds(
								new Long(1L),
								new Long(32768L)), 
							// Permitted alphabet info
							com.obvivia.metadata.PrintableStringPAInfo.paInfo
						)
					), 
					// Field name
					"printableString", 
					// Member id
					1,
					// Field flags
					0x0002), 
				new com.obvivia.metadata.FieldInfo(
					new com.obvivia.metadata.TypeInfoRef(
						new com.obvivia.metadata.VectorInfo(
							// TypeTags
							new com.obvivia.metadata.Tags(
								new short[] {
									(short)0x14,
								}, 
								new com.obvivia.metadata.XTags( 
									0,
									null, 
									"TeletexString",
									null)
							),
							// Vector type name
							new com.obvivia.metadata.QName("com.obvivia.asn1","TeletexString"),
							// Vector builtin type name
							new com.obvivia.metadata.QName("builtin","TeletexString"),
							// Vector restrictions
							0x0012,
							// Size Constraint
							new com.obvivia.metadata.SizeConstraint(
								// ValueRangeConstraint
								new com.obvivia.metadata.ValueRangeConstraint(
									// AbstractBounds
									new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1), new com.obvivia.asn1.INTEGER(32768), 0))),
							// Bounds
							new com.obvivia.metadata.Bounds(
								new Long(1L),
								new Long(32768L))
						)
					), 
					// Field name
					"teletexString", 
					// Member id
					2,
					// Field flags
					0x0002), 
				new com.obvivia.metadata.FieldInfo(
					new com.obvivia.metadata.TypeInfoRef(
						new com.obvivia.metadata.KMCStringInfo(
							// Kmcstring TypeTags
							new com.obvivia.metadata.Tags(
								new short[] {
									(short)0x1c,
								}, 
								new com.obvivia.metadata.XTags( 
									0,
									null, 
									"UniversalString",
									null)
							),
							// KMCString type name
							new com.obvivia.metadata.QName("com.obvivia.asn1","UniversalString"),
							// KMCString builtin type name
							new com.obvivia.metadata.QName("builtin","UniversalString"),
							// KMCString restrictions
							0x0012,
							// KMCString constraints
							new com.obvivia.metadata.Intersection(
								// Size Constraint
								new com.obvivia.metadata.SizeConstraint(
									// ValueRangeConstraint
									new com.obvivia.metadata.ValueRangeConstraint(
										// AbstractBounds
										new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1), new com.obvivia.asn1.INTEGER(32768), 0))),
								// PermittedAlphabetConstraint
								new com.obvivia.metadata.PermittedAlphabetConstraint(
									// PermittedAlphabet
									com.obvivia.metadata.UniversalStringPAInfo.pa)),
							// Bounds
							new com.obvivia.metadata.Bounds(
								new Long(1L),
								new Long(32768L)), 
							// Permitted alphabet info
							com.obvivia.metadata.UniversalStringPAInfo.paInfo
						)
					), 
					// Field name
					"universalString", 
					// Member id
					3,
					// Field flags
					0x0002), 
				new com.obvivia.metadata.FieldInfo(
					new com.obvivia.metadata.TypeInfoRef(
						new com.obvivia.metadata.KMCStringInfo(
							// Kmcstring TypeTags
							new com.obvivia.metadata.Tags(
								new short[] {
									(short)0x1e,
								}, 
								new com.obvivia.metadata.XTags( 
									0,
									null, 
									"BMPString",
									null)
							),
							// KMCString type name
							new com.obvivia.metadata.QName("com.obvivia.asn1","BMPString"),
							// KMCString builtin type name
							new com.obvivia.metadata.QName("builtin","BMPString"),
							// KMCString restrictions
							0x0012,
							// KMCString constraints
							new com.obvivia.metadata.Intersection(
								// Size Constraint
								new com.obvivia.metadata.SizeConstraint(
									// ValueRangeConstraint
									new com.obvivia.metadata.ValueRangeConstraint(
										// AbstractBounds
										new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1), new com.obvivia.asn1.INTEGER(32768), 0))),
								// PermittedAlphabetConstraint
								new com.obvivia.metadata.PermittedAlphabetConstraint(
									// PermittedAlphabet
									com.obvivia.metadata.BMPStringPAInfo.pa)),
							// Bounds
							new com.obvivia.metadata.Bounds(
								new Long(1L),
								new Long(32768L)), 
							// Permitted alphabet info
							com.obvivia.metadata.BMPStringPAInfo.paInfo
						)
					), 
					// Field name
					"bmpString", 
					// Member id
					4,
					// Field flags
					0x0002), 
			}),
		// Flags
		0,
		// TagDecoder
		new com.obvivia.metadata.TagDecoder(
			new com.obvivia.metadata.TagDecoderElement[] {
				new com.obvivia.metadata.TagDecoderElement( (short)0x0c, 0), 
				new com.obvivia.metadata.TagDecoderElement( (short)0x13, 1), 
				new com.obvivia.metadata.TagDecoderElement( (short)0x14, 2), 
				new com.obvivia.metadata.TagDecoderElement( (short)0x1c, 3), 
				new com.obvivia.metadata.TagDecoderElement( (short)0x1e, 4), 
			}
		), 
		null);
}
