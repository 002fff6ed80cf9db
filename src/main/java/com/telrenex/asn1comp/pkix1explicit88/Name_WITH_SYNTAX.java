/*
 * Models a CHOICE among five character-string alternatives, each limited to 1 to 32768 characters,
 * together with the metadata the ASN.1 runtime uses to encode and decode it. An alternative is
 * held as the chosen value plus an integer flag from 1 to 5. The static create methods build an
 * instance and call the matching setter, and each has method compares the stored flag with that
 * alternative's number. When decoding, the tag decoder in c_typeinfo maps an incoming universal
 * tag to a field index from 0 to 4, which is one less than the chosen flag, and createInstance
 * supplies an empty value for a given flag.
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

/**
 * All state lives in Choice as one chosen value and one flag, so each setter replaces the previous
 * alternative and at most one has method returns true at a time.
 */
public class Name_WITH_SYNTAX extends Choice {

    public Name_WITH_SYNTAX() {
        super();
    }

    public static Name_WITH_SYNTAX createName_WITH_SYNTAXWithBmpString(BMPString bmpString) {
        Name_WITH_SYNTAX name_WITH_SYNTAX = new Name_WITH_SYNTAX();
        name_WITH_SYNTAX.setBmpString(bmpString);
        return name_WITH_SYNTAX;
    }
    public boolean hasBmpString() {
        // The literal 5 must stay equal to bmpString_chosen and to the flag that setBmpString
        // stores, or a BMP value would never be reported as present.
        return this.getChosenFlag() == 5;
    }

    public void setBmpString(BMPString bmpString) {
        // The value and the flag are written together because the has methods read only the flag;
        // setting one without the other would leave them out of step.
        this.setChosenValue(bmpString);
        this.setChosenFlag(5);
    }
    public static Name_WITH_SYNTAX createName_WITH_SYNTAXWithPrintableString(PrintableString printableString) {
        Name_WITH_SYNTAX name_WITH_SYNTAX = new Name_WITH_SYNTAX();
        name_WITH_SYNTAX.setPrintableString(printableString);
        return name_WITH_SYNTAX;
    }
    public boolean hasPrintableString() {
        return this.getChosenFlag() == 2;
    }

    public void setPrintableString(PrintableString printableString) {
        this.setChosenValue(printableString);
        this.setChosenFlag(2);
    }
    public static Name_WITH_SYNTAX createName_WITH_SYNTAXWithTeletexString(TeletexString teletexString) {
        Name_WITH_SYNTAX name_WITH_SYNTAX = new Name_WITH_SYNTAX();
        name_WITH_SYNTAX.setTeletexString(teletexString);
        return name_WITH_SYNTAX;
    }
    public boolean hasTeletexString() {
        return this.getChosenFlag() == 3;
    }

    public void setTeletexString(TeletexString teletexString) {
        this.setChosenValue(teletexString);
        this.setChosenFlag(3);
    }
    public static Name_WITH_SYNTAX createName_WITH_SYNTAXWithUniversalString(UniversalString universalString) {
        Name_WITH_SYNTAX name_WITH_SYNTAX = new Name_WITH_SYNTAX();
        name_WITH_SYNTAX.setUniversalString(universalString);
        return name_WITH_SYNTAX;
    }
    public boolean hasUniversalString() {
        return this.getChosenFlag() == 4;
    }

    public void setUniversalString(UniversalString universalString) {
        this.setChosenValue(universalString);
        this.setChosenFlag(4);
    }
    public static Name_WITH_SYNTAX createName_WITH_SYNTAXWithUtf8String(UTF8String16 utf8String) {
        Name_WITH_SYNTAX name_WITH_SYNTAX = new Name_WITH_SYNTAX();
        name_WITH_SYNTAX.setUtf8String(utf8String);
        return name_WITH_SYNTAX;
    }
    public boolean hasUtf8String() {
        // Flag 1 is utf8String_chosen, the lowest alternative number, while its field index in
        // c_typeinfo is 0.
        return this.getChosenFlag() == 1;
    }

    public void setUtf8String(UTF8String16 utf8String) {
        this.setChosenValue(utf8String);
        this.setChosenFlag(1);
    }

    /**
     * Returns a fresh empty value for a chosen flag, keyed by the same *_chosen constants the
     * setters use; for example, createInstance(2) yields a new PrintableString, the type that
     * setPrintableString stores with flag 2. Any flag outside 1 to 5, including 0, throws
     * InternalError.
     */
    public AbstractData createInstance(int flag) {
        switch(flag){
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
     * Marks the type as one that can be encoded or decoded on its own as a top-level protocol data
     * unit.
     */
    public boolean isPDU() {
        return true;
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Built once in the static block below; getTypeInfo and getStaticTypeInfo both return this
     * same shared instance.
     */
    public static final ChoiceInfo c_typeinfo;
    public static final int utf8String_chosen = 1;
    public static final int printableString_chosen = 2;
    public static final int teletexString_chosen = 3;
    public static final int universalString_chosen = 4;
    public static final int bmpString_chosen = 5;
    static {
        // One entry per alternative at indexes 0 to 4, with each index equal to the alternative's
        // flag minus one, which the tag decoder at the end relies on.
        FieldInfo[] fields = new FieldInfo[5];

	    // The UTF8 alternative uses universal tag 12 and only a 1 to 32768 size constraint, and
	    // unlike the other four alternatives it passes null instead of a Bounds object.
	    TypeInfo typeinfo_utf8String = new VectorInfo(
		    new Tags(new short[] { 12 }, new XTags(0, null, "UTF8String", null)),
		    new QName("com.obvivia.asn1", "UTF8String16"),
		    new QName("builtin", "UTF8String16"), 18, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(
			    1), new INTEGER(32768), 0))), null);

	    fields[0] = new FieldInfo(new TypeInfoRef(typeinfo_utf8String), "utf8String", 0, 2);

	    // The PrintableString alternative uses tag 19 and joins the size limit with the
	    // PrintableString permitted alphabet through an Intersection, repeating the limits as
	    // Bounds.
	    TypeInfo typeinfo_printableString = new KMCStringInfo(
		    new Tags(new short[] { 19 }, new XTags(0, null, "PrintableString", null)),
		    new QName("com.obvivia.asn1", "PrintableString"),
		    new QName("builtin", "PrintableString"), 18, new Intersection( new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(
			    new INTEGER(1), new INTEGER(32768), 0))), new PermittedAlphabetConstraint(PrintableStringPAInfo.pa)), new Bounds(Long.valueOf(1L),
			    Long.valueOf(32768L)), PrintableStringPAInfo.paInfo);

	    fields[1] = new FieldInfo(new TypeInfoRef(typeinfo_printableString), "printableString", 1, 2);

	    // The TeletexString alternative uses tag 20 and has a size limit but no permitted-alphabet
	    // constraint.
	    TypeInfo typeinfo_teletexString = new VectorInfo(
		    new Tags(new short[] { 20 }, new XTags(0, null, "TeletexString", null)),
		    new QName("com.obvivia.asn1", "TeletexString"),
		    new QName("builtin", "TeletexString"), 18, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1),
			    new INTEGER(32768), 0))), new Bounds(Long.valueOf(1L), Long.valueOf(32768L)));

	    fields[2] = new FieldInfo(new TypeInfoRef(typeinfo_teletexString), "teletexString", 2, 2);

	    // The UniversalString alternative uses tag 28, with the size limit and its own permitted
	    // alphabet.
	    TypeInfo typeinfo_universalString = new KMCStringInfo(
		    new Tags(new short[] { 28 }, new XTags(0, null, "UniversalString", null)),
		    new QName("com.obvivia.asn1", "UniversalString"),
		    new QName("builtin", "UniversalString"), 18, new Intersection( new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(
			    new INTEGER(1), new INTEGER(32768), 0))), new PermittedAlphabetConstraint(UniversalStringPAInfo.pa)), new Bounds(Long.valueOf(1L),
			    Long.valueOf(32768L)), UniversalStringPAInfo.paInfo);

	    fields[3] = new FieldInfo(new TypeInfoRef(typeinfo_universalString), "universalString", 3, 2);

	    // The BMPString alternative uses tag 30, with the same size and alphabet pattern.
	    TypeInfo typeinfo_bmpString = new KMCStringInfo(
		    new Tags(new short[] { 30 }, new XTags(0, null, "BMPString", null)),
		    new QName("com.obvivia.asn1", "BMPString"),
		    new QName("builtin", "BMPString"), 18, new Intersection( new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(
			    new INTEGER(1), new INTEGER(32768), 0))), new PermittedAlphabetConstraint(BMPStringPAInfo.pa)), new Bounds(Long.valueOf(1L),
			    Long.valueOf(32768L)), BMPStringPAInfo.paInfo);

	    fields[4] = new FieldInfo(new TypeInfoRef(typeinfo_bmpString), "bmpString", 4, 2);

	    // The CHOICE passes no tag numbers of its own, so decoding is driven by the tags of its
	    // alternatives: for example, an incoming tag 19 selects field index 1, printableString,
	    // whose flag is printableString_chosen, which is 2.
	    c_typeinfo = new ChoiceInfo(new Tags(null, new XTags(0, null, "CHOICE", null)), new QName("com.telrenex.asn1comp.pkix1explicit88", "Name_WITH_SYNTAX"), new QName("builtin",
		    "CHOICE"), 18, null, new Fields(fields), 0, new TagDecoder( new TagDecoderElement[] { new TagDecoderElement((short) 12, 0),
		    new TagDecoderElement((short) 19, 1), new TagDecoderElement((short) 20, 2), new TagDecoderElement((short) 28, 3),
		    new TagDecoderElement((short) 30, 4) }), null);
	}
}
