/*
 * Models an ASN.1 CHOICE of five string alternatives, each limited to 1 to 64 characters in its
 * metadata. The static c_typeinfo lists the alternatives as fields 0 to 4. It also holds a tag
 * decoder that maps each universal tag (12, 19, 20, 28, 30) to one field index. Values are built
 * by the create factories or the set methods, which store a value together with a chosen flag. The
 * has methods read that flag back, and createInstance turns a flag into an empty value of the
 * matching string class.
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

public class OrganizationalUnitName_WITH_SYNTAX extends Choice {

	/**
	 * Chosen flags run one above the field index given in c_typeinfo: bmpString is field 4 and
	 * flag 5, and utf8String is field 0 and flag 1. Keep the constants, the field list and
	 * createInstance in step when adding or reordering alternatives.
	 */
	public static final int bmpString_chosen = 5;
	public static final int printableString_chosen = 2;
	public static final int teletexString_chosen = 3;
	public static final int universalString_chosen = 4;
	public static final int utf8String_chosen = 1;
	
	/**
	 * Shared by every instance and assigned once in the static block below; getTypeInfo and
	 * getStaticTypeInfo both return this same object.
	 */
	public static final ChoiceInfo c_typeinfo;

	/**
	 * Each create factory makes an empty choice and passes the value to the matching set method,
	 * so the result carries that alternative's flag.
	 */
	public static OrganizationalUnitName_WITH_SYNTAX createOrganizationalUnitName_WITH_SYNTAXWithBmpString(BMPString value) {		
		OrganizationalUnitName_WITH_SYNTAX v = new OrganizationalUnitName_WITH_SYNTAX();
		v.setBmpString(value);
		return v;
	}

	public static OrganizationalUnitName_WITH_SYNTAX createOrganizationalUnitName_WITH_SYNTAXWithPrintableString(PrintableString value) {		
		OrganizationalUnitName_WITH_SYNTAX v = new OrganizationalUnitName_WITH_SYNTAX();
		v.setPrintableString(value);
		return v;
	}

	public static OrganizationalUnitName_WITH_SYNTAX createOrganizationalUnitName_WITH_SYNTAXWithTeletexString(TeletexString value) {		
		OrganizationalUnitName_WITH_SYNTAX v = new OrganizationalUnitName_WITH_SYNTAX();
		v.setTeletexString(value);
		return v;
	}

	public static OrganizationalUnitName_WITH_SYNTAX createOrganizationalUnitName_WITH_SYNTAXWithUniversalString(UniversalString value) {		
		OrganizationalUnitName_WITH_SYNTAX v = new OrganizationalUnitName_WITH_SYNTAX();
		v.setUniversalString(value);
		return v;
	}

	public static OrganizationalUnitName_WITH_SYNTAX createOrganizationalUnitName_WITH_SYNTAXWithUtf8String(UTF8String16 value) {		
		OrganizationalUnitName_WITH_SYNTAX v = new OrganizationalUnitName_WITH_SYNTAX();
		v.setUtf8String(value);
		return v;
	}

	/**
	 * Lets callers reach the metadata without an instance, and returns the same object that
	 * getTypeInfo returns.
	 */
	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

	static {
		// The tag decoder pairs each universal string tag with the field index of the alternative
		// carrying that tag; for example, tag 30 maps to index 4, the bmpString field, whose flag
		// is 5. The PrintableString, UniversalString and BMPString entries intersect the 1 to 64
		// size range with a permitted-alphabet constraint. The UTF8String and TeletexString
		// entries carry the size range alone.
		c_typeinfo = new ChoiceInfo(new Tags(null, new XTags(0, null, "CHOICE", null)), new QName("com.telrenex.asn1comp.pkix1explicit88", "OrganizationalUnitName_WITH_SYNTAX"), new QName("builtin", "CHOICE"), 18, null, new Fields(new FieldInfo[]{
			new FieldInfo(new TypeInfoRef(new VectorInfo(new Tags(new short[] {12}, new XTags(0, null, "UTF8String", null)), new QName("com.obvivia.asn1", "UTF8String16"), new QName("builtin", "UTF8String16"), 18, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(64), 0))), null)), "utf8String", 0, 2),
			new FieldInfo(new TypeInfoRef(new KMCStringInfo(new Tags(new short[] {19}, new XTags(0, null, "PrintableString", null)), new QName("com.obvivia.asn1", "PrintableString"), new QName("builtin", "PrintableString"), 18, new Intersection(new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(64), 0))), new PermittedAlphabetConstraint(PrintableStringPAInfo.pa)), new Bounds(new Long(1), new Long(64)), PrintableStringPAInfo.paInfo)), "printableString", 1, 2),
			new FieldInfo(new TypeInfoRef(new VectorInfo(new Tags(new short[] {20}, new XTags(0, null, "TeletexString", null)), new QName("com.obvivia.asn1", "TeletexString"), new QName("builtin", "TeletexString"), 18, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(64), 0))), new Bounds(new Long(1), new Long(64)))), "teletexString", 2, 2),
			new FieldInfo(new TypeInfoRef(new KMCStringInfo(new Tags(new short[] {28}, new XTags(0, null, "UniversalString", null)), new QName("com.obvivia.asn1", "UniversalString"), new QName("builtin", "UniversalString"), 18, new Intersection(new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(64), 0))), new PermittedAlphabetConstraint(UniversalStringPAInfo.pa)), new Bounds(new Long(1), new Long(64)), UniversalStringPAInfo.paInfo)), "universalString", 3, 2),
			new FieldInfo(new TypeInfoRef(new KMCStringInfo(new Tags(new short[] {30}, new XTags(0, null, "BMPString", null)), new QName("com.obvivia.asn1", "BMPString"), new QName("builtin", "BMPString"), 18, new Intersection(new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(64), 0))), new PermittedAlphabetConstraint(BMPStringPAInfo.pa)), new Bounds(new Long(1), new Long(64)), BMPStringPAInfo.paInfo)), "bmpString", 4, 2),
		}), 0, new TagDecoder(new TagDecoderElement[]{
			new TagDecoderElement((short)12, 0),
			new TagDecoderElement((short)19, 1),
			new TagDecoderElement((short)20, 2),
			new TagDecoderElement((short)28, 3),
			new TagDecoderElement((short)30, 4),
		
		}), null);
	}
	
	/**
	 * Returns a new empty value of the class that belongs to the given chosen flag; for example,
	 * flag 3 gives a TeletexString. Any flag outside 1 to 5 throws InternalError.
	 */
	public AbstractData createInstance(int chosenFlag) {
		switch(chosenFlag) {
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

	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}
	
	/**
	 * Each has method compares the current chosen flag with one constant, so at most one of them
	 * is true at a time.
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
	
	public boolean isPDU() {
		return true;
	}
	
	/**
	 * Each set method stores the value first and then records the alternative's flag, replacing
	 * whatever alternative was chosen before.
	 */
	public void setBmpString(BMPString value) {
		setChosenValue(value);
		setChosenFlag(bmpString_chosen);
	}
	
	public void setPrintableString(PrintableString value) {
		setChosenValue(value);
		setChosenFlag(printableString_chosen);
	}
	
	public void setTeletexString(TeletexString value) {
		setChosenValue(value);
		setChosenFlag(teletexString_chosen);
	}
	
	public void setUniversalString(UniversalString value) {
		setChosenValue(value);
		setChosenFlag(universalString_chosen);
	}
	
	public void setUtf8String(UTF8String16 value) {
		setChosenValue(value);
		setChosenFlag(utf8String_chosen);
	}
	
}
