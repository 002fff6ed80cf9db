/*
 * Holds exactly one of five string forms of a common name (UTF8, Printable, Teletex, Universal or
 * BMP), each limited to 1 to 64 characters by the metadata in c_typeinfo. Each setter stores its
 * value in the Choice base through setChosenValue and then records which alternative it is with
 * setChosenFlag, so the latest setter call wins and each has method just compares that flag. The
 * static create methods wrap a new instance and one setter call. The field table in c_typeinfo and
 * the switch in createInstance list the alternatives in the same order, with each flag constant
 * one more than its field index.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.Choice;
import com.obvivia.asn1.INTEGER;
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

public class CommonName_WITH_SYNTAX extends Choice {

    /**
     * Compares only the stored flag, so it is false both when nothing has been chosen yet and when
     * another alternative was set later.
     */
    public boolean hasUtf8String() {
        return getChosenFlag() == utf8String_chosen;
    }


    /**
     * The value is stored before the flag, and together they replace whatever alternative was held
     * before. The same pattern repeats in every setter below.
     */
    public void setUtf8String(com.obvivia.asn1.UTF8String16 new_value) {
        setChosenValue(new_value);
        setChosenFlag(utf8String_chosen);
    }


    /**
     * Creates an instance and sets the UTF8 alternative in one step, so the result never starts
     * out with no alternative chosen.
     */
    public static CommonName_WITH_SYNTAX createCommonName_WITH_SYNTAXWithUtf8String(com.obvivia.asn1.UTF8String16 new_value) {
        CommonName_WITH_SYNTAX aCommonName_WITH_SYNTAX = new CommonName_WITH_SYNTAX();
        aCommonName_WITH_SYNTAX.setUtf8String(new_value);
        return aCommonName_WITH_SYNTAX;
    }


    public boolean hasPrintableString() {
        return getChosenFlag() == printableString_chosen;
    }


    public void setPrintableString(com.obvivia.asn1.PrintableString new_value) {
        setChosenValue(new_value);
        setChosenFlag(printableString_chosen);
    }


    public static CommonName_WITH_SYNTAX createCommonName_WITH_SYNTAXWithPrintableString(com.obvivia.asn1.PrintableString new_value) {
        CommonName_WITH_SYNTAX aCommonName_WITH_SYNTAX = new CommonName_WITH_SYNTAX();
        aCommonName_WITH_SYNTAX.setPrintableString(new_value);
        return aCommonName_WITH_SYNTAX;
    }


    public boolean hasTeletexString() {
        return getChosenFlag() == teletexString_chosen;
    }


    public void setTeletexString(com.obvivia.asn1.TeletexString new_value) {
        setChosenValue(new_value);
        setChosenFlag(teletexString_chosen);
    }


    public static CommonName_WITH_SYNTAX createCommonName_WITH_SYNTAXWithTeletexString(com.obvivia.asn1.TeletexString new_value) {
        CommonName_WITH_SYNTAX aCommonName_WITH_SYNTAX = new CommonName_WITH_SYNTAX();
        aCommonName_WITH_SYNTAX.setTeletexString(new_value);
        return aCommonName_WITH_SYNTAX;
    }


    public boolean hasUniversalString() {
        return getChosenFlag() == universalString_chosen;
    }


    public void setUniversalString(com.obvivia.asn1.UniversalString new_value) {
        setChosenValue(new_value);
        setChosenFlag(universalString_chosen);
    }


    public static CommonName_WITH_SYNTAX createCommonName_WITH_SYNTAXWithUniversalString(com.obvivia.asn1.UniversalString new_value) {
        CommonName_WITH_SYNTAX aCommonName_WITH_SYNTAX = new CommonName_WITH_SYNTAX();
        aCommonName_WITH_SYNTAX.setUniversalString(new_value);
        return aCommonName_WITH_SYNTAX;
    }


    public boolean hasBmpString() {
        return getChosenFlag() == bmpString_chosen;
    }


    public void setBmpString(com.obvivia.asn1.BMPString new_value) {
        setChosenValue(new_value);
        setChosenFlag(bmpString_chosen);
    }


    public static CommonName_WITH_SYNTAX createCommonName_WITH_SYNTAXWithBmpString(com.obvivia.asn1.BMPString new_value) {
        CommonName_WITH_SYNTAX aCommonName_WITH_SYNTAX = new CommonName_WITH_SYNTAX();
        aCommonName_WITH_SYNTAX.setBmpString(new_value);
        return aCommonName_WITH_SYNTAX;
    }


    /**
     * Flags 1 to 5 follow the field order 0 to 4 in c_typeinfo, shifted by one, and none of them
     * is 0. For example printableString_chosen is 2 and matches the field at index 1.
     * createInstance switches on these same values, so renumbering one means changing both places.
     */
    public static final int utf8String_chosen = 1;
    public static final int printableString_chosen = 2;
    public static final int teletexString_chosen = 3;
    public static final int universalString_chosen = 4;
    public static final int bmpString_chosen = 5;


    /**
     * The CHOICE itself has no tag of its own, so each alternative carries its own universal tag:
     * 12, 19, 20, 28 and 30. Every alternative has the size range 1 to 64. PrintableString,
     * UniversalString and BMPString also intersect that range with their permitted-alphabet
     * constraint, but TeletexString has only the size range. The TagDecoder maps each tag to a
     * field index, so tag 19 picks index 1, which is printableString, whose flag is 2.
     */
    public static final ChoiceInfo c_typeinfo = new ChoiceInfo(
        new Tags(null, new XTags(0, null, "CHOICE", null)),
        new QName("com.telrenex.asn1comp.pkix1explicit88", "CommonName_WITH_SYNTAX"),
        new QName("builtin", "CHOICE"),
        18,
        null,
        new Fields(new FieldInfo[] {
            new FieldInfo(
                new TypeInfoRef(
                    new VectorInfo(
                        new Tags(new short[] {12}, new XTags(0, null, "UTF8String", null)),
                        new QName("com.obvivia.asn1", "UTF8String16"),
                        new QName("builtin", "UTF8String16"),
                        18,
                        new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(64), 0))),
                        null)),
                "utf8String", 0, 0x0002),
            new FieldInfo(
                new TypeInfoRef(
                    new KMCStringInfo(
                        new Tags(new short[] {19}, new XTags(0, null, "PrintableString", null)),
                        new QName("com.obvivia.asn1", "PrintableString"),
                        new QName("builtin", "PrintableString"),
                        18,
                        new Intersection(
                            new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(64), 0))),
                            new PermittedAlphabetConstraint(PrintableStringPAInfo.pa)),
                        new Bounds(new Long(1), new Long(64)),
                        PrintableStringPAInfo.paInfo)),
                "printableString", 1, 0x0002),
            new FieldInfo(
                new TypeInfoRef(
                    new VectorInfo(
                        new Tags(new short[] {20}, new XTags(0, null, "TeletexString", null)),
                        new QName("com.obvivia.asn1", "TeletexString"),
                        new QName("builtin", "TeletexString"),
                        18,
                        new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(64), 0))),
                        new Bounds(new Long(1), new Long(64)))),
                "teletexString", 2, 0x0002),
            new FieldInfo(
                new TypeInfoRef(
                    new KMCStringInfo(
                        new Tags(new short[] {28}, new XTags(0, null, "UniversalString", null)),
                        new QName("com.obvivia.asn1", "UniversalString"),
                        new QName("builtin", "UniversalString"),
                        18,
                        new Intersection(
                            new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(64), 0))),
                            new PermittedAlphabetConstraint(UniversalStringPAInfo.pa)),
                        new Bounds(new Long(1), new Long(64)),
                        UniversalStringPAInfo.paInfo)),
                "universalString", 3, 0x0002),
            new FieldInfo(
                new TypeInfoRef(
                    new KMCStringInfo(
                        new Tags(new short[] {30}, new XTags(0, null, "BMPString", null)),
                        new QName("com.obvivia.asn1", "BMPString"),
                        new QName("builtin", "BMPString"),
                        18,
                        new Intersection(
                            new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(64), 0))),
                            new PermittedAlphabetConstraint(BMPStringPAInfo.pa)),
                        new Bounds(new Long(1), new Long(64)),
                        BMPStringPAInfo.paInfo)),
                "bmpString", 4, 0x0002) }
        ),
        0x0,
        new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)12, 0),
        new TagDecoderElement((short)19, 1),
        new TagDecoderElement((short)20, 2),
        new TagDecoderElement((short)28, 3),
        new TagDecoderElement((short)30, 4) }),
        null);


    /**
     * Returns the same shared static object as getTypeInfo, so callers can get the metadata
     * without an instance.
     */
    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }


    /**
     * Always reports true, marking this type as one that can be encoded or decoded on its own.
     */
    @Override
    public boolean isPDU() {
        return true;
    }


    @Override
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }


    /**
     * Builds an empty value of the Java class that matches the alternative number, using the flag
     * numbering rather than the field index. For example, 3 yields a new TeletexString.
     */
    @Override
    public com.obvivia.asn1.AbstractData createInstance(int alternative) {
        com.obvivia.asn1.AbstractData a_new_value = null;

        switch(alternative) {
            case utf8String_chosen:
                a_new_value = new com.obvivia.asn1.UTF8String16();
                break;
            case printableString_chosen:
                a_new_value = new com.obvivia.asn1.PrintableString();
                break;
            case teletexString_chosen:
                a_new_value = new com.obvivia.asn1.TeletexString();
                break;
            case universalString_chosen:
                a_new_value = new com.obvivia.asn1.UniversalString();
                break;
            case bmpString_chosen:
                a_new_value = new com.obvivia.asn1.BMPString();
                break;
            // Any number outside 1 to 5, such as 0 or 6, ends in an InternalError, which is an
            // Error and not a checked or runtime exception.
            default:
                throw new InternalError("Choice.createInstance()");
        }

        return a_new_value;
    }

}
