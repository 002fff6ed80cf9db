/*
 * Models an ASN.1 CHOICE among five string types. Each string type is limited to a size of 1 to
 * 128. The setters and static factories store a value together with an int flag from 1 to 5. Each
 * has* method compares the stored flag against one constant. createInstance turns a flag back into
 * an empty object of the matching string class. The static c_typeinfo describes the alternatives,
 * their tags and their constraints, and getTypeInfo and getStaticTypeInfo both return that one
 * shared descriptor.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BMPString;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.PrintableString;
import com.obvivia.asn1.TeletexString;
import com.obvivia.asn1.UTF8String16;
import com.obvivia.asn1.UniversalString;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.BMPStringPAInfo;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.Intersection;
import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.PAInfo;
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

public class LocalityName_WITH_SYNTAX extends Choice {

	/**
	 * The flags run 1 to 5 in the same order as field positions 0 to 4 and the tag decoder entries
	 * in c_typeinfo. Adding or reordering an alternative means changing the constants, the
	 * createInstance switch and c_typeinfo together.
	 */
	public static final int utf8String_chosen = 1;
	public static final int printableString_chosen = 2;
	public static final int teletexString_chosen = 3;
	public static final int universalString_chosen = 4;
	public static final int bmpString_chosen = 5;

	/**
	 * Returns true only when the stored flag equals 1. The other has* methods work the same way
	 * with their own constants.
	 */
	public boolean hasUtf8String() {
		return getChosenFlag() == utf8String_chosen;
	}

	/**
	 * Stores the value first and then the flag. The setter does not check for null or for the 1 to
	 * 128 size bound; that bound is only described in c_typeinfo. The other setters follow the
	 * same two steps.
	 */
	public void setUtf8String(UTF8String16 p_utf8String) {
		setChosenValue(p_utf8String);
		setChosenFlag(utf8String_chosen);
	}

	public boolean hasPrintableString() {
		return getChosenFlag() == printableString_chosen;
	}

	public void setPrintableString(PrintableString p_printableString) {
		setChosenValue(p_printableString);
		setChosenFlag(printableString_chosen);
	}

	public boolean hasTeletexString() {
		return getChosenFlag() == teletexString_chosen;
	}

	public void setTeletexString(TeletexString p_teletexString) {
		setChosenValue(p_teletexString);
		setChosenFlag(teletexString_chosen);
	}

	public boolean hasUniversalString() {
		return getChosenFlag() == universalString_chosen;
	}

	public void setUniversalString(UniversalString p_universalString) {
		setChosenValue(p_universalString);
		setChosenFlag(universalString_chosen);
	}

	public boolean hasBmpString() {
		return getChosenFlag() == bmpString_chosen;
	}

	public void setBmpString(BMPString p_bmpString) {
		setChosenValue(p_bmpString);
		setChosenFlag(bmpString_chosen);
	}

	@Override
	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}

	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

	/**
	 * Returns a fresh, empty object of the class that matches a flag. For example, flag 3 yields a
	 * new TeletexString and flag 5 a new BMPString. Any other value, such as 0 or 6, throws
	 * InternalError, so each case must stay in step with the constants above.
	 */
	@Override
	public AbstractData createInstance(int flag) {
		switch (flag) {
		case utf8String_chosen:
			return new UTF8String16();
		case printableString_chosen:
			return new PrintableString();
		case teletexString_chosen:
			return new TeletexString();
		case universalString_chosen:
			return new UniversalString();
		case bmpString_chosen:
			return new BMPString();
		default:
			throw new InternalError("Choice.createInstance()");
		}
	}

	/**
	 * Always reports this choice as a PDU, the same answer Name gives.
	 */
	@Override
	public boolean isPDU() {
		return true;
	}

	/**
	 * Builds a new choice and selects the UTF8String alternative in one call. The four factories
	 * below do the same for their alternatives.
	 */
	public static LocalityName_WITH_SYNTAX createLocalityName_WITH_SYNTAXWithUtf8String(UTF8String16 p_utf8String) {
		LocalityName_WITH_SYNTAX o = new LocalityName_WITH_SYNTAX();
		o.setUtf8String(p_utf8String);
		return o;
	}

	public static LocalityName_WITH_SYNTAX createLocalityName_WITH_SYNTAXWithPrintableString(PrintableString p_printableString) {
		LocalityName_WITH_SYNTAX o = new LocalityName_WITH_SYNTAX();
		o.setPrintableString(p_printableString);
		return o;
	}

	public static LocalityName_WITH_SYNTAX createLocalityName_WITH_SYNTAXWithTeletexString(TeletexString p_teletexString) {
		LocalityName_WITH_SYNTAX o = new LocalityName_WITH_SYNTAX();
		o.setTeletexString(p_teletexString);
		return o;
	}

	public static LocalityName_WITH_SYNTAX createLocalityName_WITH_SYNTAXWithUniversalString(UniversalString p_universalString) {
		LocalityName_WITH_SYNTAX o = new LocalityName_WITH_SYNTAX();
		o.setUniversalString(p_universalString);
		return o;
	}

	public static LocalityName_WITH_SYNTAX createLocalityName_WITH_SYNTAXWithBmpString(BMPString p_bmpString) {
		LocalityName_WITH_SYNTAX o = new LocalityName_WITH_SYNTAX();
		o.setBmpString(p_bmpString);
		return o;
	}

	/**
	 * One FieldInfo per alternative, listed in flag order. Each carries its universal tag (12, 19,
	 * 20, 28 or 30) and a size constraint of 1 to 128. For PrintableString, UniversalString and
	 * BMPString, that size constraint is intersected with a permitted-alphabet constraint. The
	 * TagDecoder maps an incoming tag to a field position. For example, tag 20 selects position 2,
	 * which is teletexString with flag 3, and tag 30 selects position 4, which is bmpString with
	 * flag 5.
	 */
	public static final ChoiceInfo c_typeinfo = new ChoiceInfo(new Tags((short[]) null, new XTags(0, (short[]) null, "CHOICE", null)), new QName("com.telrenex.asn1comp.pkix1explicit88", "LocalityName_WITH_SYNTAX"), new QName("builtin", "CHOICE"), 18, null, new Fields(new FieldInfo[]{new FieldInfo(new TypeInfoRef(new VectorInfo(new Tags(new short[]{(short) 12}, new XTags(0, (short[]) null, "UTF8String", null)), new QName("com.obvivia.asn1", "UTF8String16"), new QName("builtin", "UTF8String16"), 18, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(128), 0))), null)), "utf8String", 0, 2), new FieldInfo(new TypeInfoRef(new KMCStringInfo(new Tags(new short[]{(short) 19}, new XTags(0, (short[]) null, "PrintableString", null)), new QName("com.obvivia.asn1", "PrintableString"), new QName("builtin", "PrintableString"), 18, new Intersection(new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(128), 0))), new PermittedAlphabetConstraint(PrintableStringPAInfo.pa)), new Bounds(new Long(1L), new Long(128L)), PrintableStringPAInfo.paInfo)), "printableString", 1, 2), new FieldInfo(new TypeInfoRef(new VectorInfo(new Tags(new short[]{(short) 20}, new XTags(0, (short[]) null, "TeletexString", null)), new QName("com.obvivia.asn1", "TeletexString"), new QName("builtin", "TeletexString"), 18, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(128), 0))), new Bounds(new Long(1L), new Long(128L)))), "teletexString", 2, 2), new FieldInfo(new TypeInfoRef(new KMCStringInfo(new Tags(new short[]{(short) 28}, new XTags(0, (short[]) null, "UniversalString", null)), new QName("com.obvivia.asn1", "UniversalString"), new QName("builtin", "UniversalString"), 18, new Intersection(new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(128), 0))), new PermittedAlphabetConstraint(UniversalStringPAInfo.pa)), new Bounds(new Long(1L), new Long(128L)), UniversalStringPAInfo.paInfo)), "universalString", 3, 2), new FieldInfo(new TypeInfoRef(new KMCStringInfo(new Tags(new short[]{(short) 30}, new XTags(0, (short[]) null, "BMPString", null)), new QName("com.obvivia.asn1", "BMPString"), new QName("builtin", "BMPString"), 18, new Intersection(new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(128), 0))), new PermittedAlphabetConstraint(BMPStringPAInfo.pa)), new Bounds(new Long(1L), new Long(128L)), BMPStringPAInfo.paInfo)), "bmpString", 4, 2)}), 0, new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 12, 0), new TagDecoderElement((short) 19, 1), new TagDecoderElement((short) 20, 2), new TagDecoderElement((short) 28, 3), new TagDecoderElement((short) 30, 4)}), null);

}
