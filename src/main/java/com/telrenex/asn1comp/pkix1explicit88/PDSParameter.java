/*
 * Models an ASN.1 SET, universal tag 17, of two optional strings, each limited to 1 to 30
 * characters: a PrintableString at component index 0 and a TeletexString at index 1. Every
 * accessor works on the mComponents array by those fixed indexes. The field order in c_typeinfo,
 * the tag decoder, createInstance and the getters and setters must therefore all agree. The
 * decoder maps tag 19 to index 0 and tag 20 to index 1, and createInstance builds the empty string
 * for an index.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.PrintableString;
import com.obvivia.asn1.Set;
import com.obvivia.asn1.TeletexString;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.Intersection;
import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.PermittedAlphabetConstraint;
import com.obvivia.metadata.PrintableStringPAInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SetInfo;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class PDSParameter extends Set {

	public static final SetInfo c_typeinfo;

	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

	static {
		c_typeinfo = new SetInfo(new Tags(new short[] {17}, new XTags(0, null, "PDSParameter", null)), new QName("com.telrenex.asn1comp.pkix1explicit88", "PDSParameter"), new QName("PKIX1Explicit88", "PDSParameter"), 131090, null, new Fields(new SequenceFieldInfo[]{
			new SequenceFieldInfo(new TypeInfoRef(new KMCStringInfo(new Tags(new short[] {19}, new XTags(0, null, "PrintableString", null)), new QName("com.obvivia.asn1", "PrintableString"), new QName("builtin", "PrintableString"), 18, new Intersection(new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(30), 0))), new PermittedAlphabetConstraint(PrintableStringPAInfo.pa)), new Bounds(new Long(1), new Long(30)), PrintableStringPAInfo.paInfo)), "printable-string", 0, 3, null),
			new SequenceFieldInfo(new TypeInfoRef(new VectorInfo(new Tags(new short[] {20}, new XTags(0, null, "TeletexString", null)), new QName("com.obvivia.asn1", "TeletexString"), new QName("builtin", "TeletexString"), 18, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(30), 0))), new Bounds(new Long(1), new Long(30)))), "teletex-string", 1, 3, null),
		}), 0, new TagDecoder(new TagDecoderElement[]{
			new TagDecoderElement((short)19, 0),
			new TagDecoderElement((short)20, 1),
		
		}), null, null);
	}

	/**
	 * Both constructors allocate the two-slot array before anything else, since every getter and
	 * setter indexes into it.
	 */
	public PDSParameter() {
		mComponents = new AbstractData[2];
	}
	
	/**
	 * Each argument is stored as passed, so passing null leaves that slot holding null.
	 */
	public PDSParameter(PrintableString printable_string, TeletexString teletex_string) {
		mComponents = new AbstractData[2];
		setPrintable_string(printable_string);
		setTeletex_string(teletex_string);
	}
	
	/**
	 * Index 0 yields a PrintableString and index 1 a TeletexString; any other index throws
	 * InternalError.
	 */
	public AbstractData createInstance(int i) {
		switch(i) {
		case 0:
			return new PrintableString();
		case 1:
			return new TeletexString();
		default:
			throw new InternalError("AbstractCollection.createInstance()");
		}
	}
	
	/**
	 * Deleting uses the same slot index that the matching has method tests: 0 for the printable
	 * string and 1 for the teletex string.
	 */
	public void deletePrintable_string() {
		setComponentAbsent(0);
	}
	
	public void deleteTeletex_string() {
		setComponentAbsent(1);
	}
	
	/**
	 * The getters cast the stored slot directly, so they return whatever the setter or constructor
	 * put there.
	 */
	public PrintableString getPrintable_string() {
		return (PrintableString)mComponents[0];
	}

	public TeletexString getTeletex_string() {
		return (TeletexString)mComponents[1];
	}

	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}
	
	public boolean hasPrintable_string() {
		return componentIsPresent(0);
	}
	
	public boolean hasTeletex_string() {
		return componentIsPresent(1);
	}
	
	/**
	 * Fills both slots with new empty strings, replacing any values already set.
	 */
	public void initComponents() {
		mComponents[0] = new PrintableString();
		mComponents[1] = new TeletexString();
	}

	public void setPrintable_string(PrintableString value) {
		mComponents[0] = value;
	}

	public void setTeletex_string(TeletexString value) {
		mComponents[1] = value;
	}
	
}
