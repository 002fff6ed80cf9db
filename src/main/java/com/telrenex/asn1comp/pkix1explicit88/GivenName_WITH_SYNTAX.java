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
 * This class represents a declared type, &quot;GivenName_WITH_SYNTAX&quot; type assignment that has been
 * defined in the ASN.1 specification.  The complete ASN.1 type definition is shown below.
 * 
 * <pre>
 * <b>GivenName-WITH-SYNTAX ::=  CHOICE  {
 *          utf8String  UTF8String (SIZE (1..32768)),
 *          printableString  PrintableString (SIZE (1..32768)) (FROM (PrintableString:paInfo)),
 *          teletexString  TeletexString (SIZE (1..32768)),
 *          universalString  UniversalString (SIZE (1..32768)) (FROM (UniversalString:paInfo)),
 *          bmpString  BMPString (SIZE (1..32768)) (FROM (BMPString:paInfo))
 *     }</b>
 * </pre>
 */
public class GivenName_WITH_SYNTAX extends Choice {
    /**
     * The alternative numbers run 1 to 5 with no gaps. The static block stores each alternative at
     * slot (number - 1) and the tag decoder points at the same slots, so renumbering one means
     * changing all three.
     */
    public static final int bmpString_chosen = 5;

    public static final ChoiceInfo c_typeinfo;

    public static final int printableString_chosen = 2;

    public static final int teletexString_chosen = 3;

    public static final int universalString_chosen = 4;

    public static final int utf8String_chosen = 1;

    public static GivenName_WITH_SYNTAX createGivenName_WITH_SYNTAXWithBmpString(BMPString give) {
        GivenName_WITH_SYNTAX asn1Obj = new GivenName_WITH_SYNTAX();
        asn1Obj.setBmpString(give);
        return asn1Obj;
    }

    public static GivenName_WITH_SYNTAX createGivenName_WITH_SYNTAXWithPrintableString(PrintableString give) {
        GivenName_WITH_SYNTAX asn1Obj = new GivenName_WITH_SYNTAX();
        asn1Obj.setPrintableString(give);
        return asn1Obj;
    }

    public static GivenName_WITH_SYNTAX createGivenName_WITH_SYNTAXWithTeletexString(TeletexString give) {
        GivenName_WITH_SYNTAX asn1Obj = new GivenName_WITH_SYNTAX();
        asn1Obj.setTeletexString(give);
        return asn1Obj;
    }

    public static GivenName_WITH_SYNTAX createGivenName_WITH_SYNTAXWithUniversalString(UniversalString give) {
        GivenName_WITH_SYNTAX asn1Obj = new GivenName_WITH_SYNTAX();
        asn1Obj.setUniversalString(give);
        return asn1Obj;
    }

    public static GivenName_WITH_SYNTAX createGivenName_WITH_SYNTAXWithUtf8String(UTF8String16 give) {
        GivenName_WITH_SYNTAX asn1Obj = new GivenName_WITH_SYNTAX();
        asn1Obj.setUtf8String(give);
        return asn1Obj;
    }

    /**
     * Get the static type information describing the metadata for this ASN.1
     * declared type.
     */
    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * The index is a 1-based alternative number, not a field slot. Anything outside 1..5 throws
     * InternalError, which is an Error, so a catch of Exception will not stop it.
     */
    public AbstractData createInstance(int index) {
        switch (index) {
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

    /*
     * Get the convenience type information describing the metadata for this ASN.1
     * declared type.
     */
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Return true or false depending upon whether the CHOICE has chosen 
     * the &quot;bmpString&quot; alternative.
     */
    public boolean hasBmpString() {
        return getChosenFlag() == GivenName_WITH_SYNTAX.bmpString_chosen;
    }

    /**
     * Return true or false depending upon whether the CHOICE has chosen 
     * the &quot;printableString&quot; alternative.
     */
    public boolean hasPrintableString() {
        return getChosenFlag() == GivenName_WITH_SYNTAX.printableString_chosen;
    }

    /**
     * Return true or false depending upon whether the CHOICE has chosen 
     * the &quot;teletexString&quot; alternative.
     */
    public boolean hasTeletexString() {
        return getChosenFlag() == GivenName_WITH_SYNTAX.teletexString_chosen;
    }

    /**
     * Return true or false depending upon whether the CHOICE has chosen 
     * the &quot;universalString&quot; alternative.
     */
    public boolean hasUniversalString() {
        return getChosenFlag() == GivenName_WITH_SYNTAX.universalString_chosen;
    }

    /**
     * Return true or false depending upon whether the CHOICE has chosen 
     * the &quot;utf8String&quot; alternative.
     */
    public boolean hasUtf8String() {
        return getChosenFlag() == GivenName_WITH_SYNTAX.utf8String_chosen;
    }

    /**
     * Indicates that this type is a PDU.
     */
    public boolean isPDU() {
        // Returning true marks this CHOICE as one that can be encoded or decoded as a top-level
        // value.
        return true;
    }

    /**
     * Set the chosen alternative to &quot;bmpString&quot; and set the value of
     * &quot;bmpString&quot;.
     */
    public void setBmpString(BMPString value) {
        // The value and its alternative number are set as a pair. When adding a new setter, change
        // both, or the has methods and the field metadata will disagree with the stored value.
        setChosenValue(value);
        setChosenFlag(GivenName_WITH_SYNTAX.bmpString_chosen);
    }

    /**
     * Set the chosen alternative to &quot;printableString&quot; and set the value of
     * &quot;printableString&quot;.
     */
    public void setPrintableString(PrintableString value) {
        // The value must meet both the 1..32768 size limit and the PrintableString alphabet, since
        // the static block joins the two constraints with an intersection.
        setChosenValue(value);
        setChosenFlag(GivenName_WITH_SYNTAX.printableString_chosen);
    }

    /**
     * Set the chosen alternative to &quot;teletexString&quot; and set the value of
     * &quot;teletexString&quot;.
     */
    public void setTeletexString(TeletexString value) {
        setChosenValue(value);
        setChosenFlag(GivenName_WITH_SYNTAX.teletexString_chosen);
    }

    /**
     * Set the chosen alternative to &quot;universalString&quot; and set the value of
     * &quot;universalString&quot;.
     */
    public void setUniversalString(UniversalString value) {
        setChosenValue(value);
        setChosenFlag(GivenName_WITH_SYNTAX.universalString_chosen);
    }

    /**
     * Set the chosen alternative to &quot;utf8String&quot; and set the value of
     * &quot;utf8String&quot;.
     */
    public void setUtf8String(UTF8String16 value) {
        setChosenValue(value);
        setChosenFlag(GivenName_WITH_SYNTAX.utf8String_chosen);
    }

    static {
        // There is one slot per alternative, five in all. Slot i describes the alternative whose
        // number is i + 1.
        FieldInfo[] fa = new FieldInfo[5];
        // Every alternative is limited to SIZE (1..32768)
        fa[GivenName_WITH_SYNTAX.utf8String_chosen - 1] = new FieldInfo(
            new TypeInfoRef(new VectorInfo(
                new Tags(new short[] {12}, new XTags(0, null, "UTF8String", null)),
                new QName("com.obvivia.asn1", "UTF8String16"),
                new QName("builtin", "UTF8String16"),
                18,
                new SizeConstraint(new ValueRangeConstraint(
                    new AbstractBounds(new INTEGER(1), new INTEGER(32768), 0))),
                null)),
            "utf8String",
            utf8String_chosen - 1, 2);
        // The size and alphabet limits are intersected, so a value must pass both. The Bounds
        // entry repeats the 1..32768 length limit alongside the metadata.
        fa[GivenName_WITH_SYNTAX.printableString_chosen - 1] = new FieldInfo(
            new TypeInfoRef(new KMCStringInfo(
                new Tags(new short[] {19}, new XTags(0, null, "PrintableString", null)),
                new QName("com.obvivia.asn1", "PrintableString"),
                new QName("builtin", "PrintableString"),
                18,
                new Intersection(
                    new SizeConstraint(new ValueRangeConstraint(
                        new AbstractBounds(new INTEGER(1), new INTEGER(32768), 0))),
                    new PermittedAlphabetConstraint(PrintableStringPAInfo.pa)),
                new Bounds(new Long(1L), new Long(32768L)),
                PrintableStringPAInfo.paInfo)),
            "printableString",
            printableString_chosen - 1, 2);
        // TeletexString gets only the size limit and no permitted alphabet, unlike the printable,
        // universal and BMP alternatives.
        fa[GivenName_WITH_SYNTAX.teletexString_chosen - 1] = new FieldInfo(
            new TypeInfoRef(new VectorInfo(
                new Tags(new short[] {20}, new XTags(0, null, "TeletexString", null)),
                new QName("com.obvivia.asn1", "TeletexString"),
                new QName("builtin", "TeletexString"),
                18,
                new SizeConstraint(new ValueRangeConstraint(
                    new AbstractBounds(new INTEGER(1), new INTEGER(32768), 0))),
                new Bounds(new Long(1L), new Long(32768L)))),
            "teletexString",
            teletexString_chosen - 1, 2);
        fa[GivenName_WITH_SYNTAX.universalString_chosen - 1] = new FieldInfo(
            new TypeInfoRef(new KMCStringInfo(
                new Tags(new short[] {28}, new XTags(0, null, "UniversalString", null)),
                new QName("com.obvivia.asn1", "UniversalString"),
                new QName("builtin", "UniversalString"),
                18,
                new Intersection(
                    new SizeConstraint(new ValueRangeConstraint(
                        new AbstractBounds(new INTEGER(1), new INTEGER(32768), 0))),
                    new PermittedAlphabetConstraint(UniversalStringPAInfo.pa)),
                new Bounds(new Long(1L), new Long(32768L)),
                UniversalStringPAInfo.paInfo)),
            "universalString",
            universalString_chosen - 1, 2);
        fa[GivenName_WITH_SYNTAX.bmpString_chosen - 1] = new FieldInfo(
            new TypeInfoRef(new KMCStringInfo(
                new Tags(new short[] {30}, new XTags(0, null, "BMPString", null)),
                new QName("com.obvivia.asn1", "BMPString"),
                new QName("builtin", "BMPString"),
                18,
                new Intersection(
                    new SizeConstraint(new ValueRangeConstraint(
                        new AbstractBounds(new INTEGER(1), new INTEGER(32768), 0))),
                    new PermittedAlphabetConstraint(BMPStringPAInfo.pa)),
                new Bounds(new Long(1L), new Long(32768L)),
                BMPStringPAInfo.paInfo)),
            "bmpString",
            bmpString_chosen - 1, 2);
        // The CHOICE carries no tag of its own, so the decoder selects an alternative from the
        // universal tag of the element. These are 12 UTF8String, 19 PrintableString, 20
        // TeletexString, 28 UniversalString and 30 BMPString. Each tag must be distinct and must
        // map to the slot of the matching field.
        c_typeinfo = new ChoiceInfo(
            new Tags(null, new XTags(0, null, "CHOICE", null)),
            new QName("com.telrenex.asn1comp.pkix1explicit88",
                "GivenName_WITH_SYNTAX"), new QName("builtin", "CHOICE"),
            18, null,
            new Fields(fa), 0,
            new TagDecoder(new TagDecoderElement[] {
                    new TagDecoderElement((short) 12, utf8String_chosen - 1),
                    new TagDecoderElement((short) 19, printableString_chosen - 1),
                    new TagDecoderElement((short) 20, teletexString_chosen - 1),
                    new TagDecoderElement((short) 28, universalString_chosen - 1),
                    new TagDecoderElement((short) 30, bmpString_chosen - 1)}),
            null);
    }
}
