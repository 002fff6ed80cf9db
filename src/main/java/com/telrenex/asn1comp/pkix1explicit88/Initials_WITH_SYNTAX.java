/*
 * Models an ASN.1 CHOICE whose value is one of five string types: UTF8String16, PrintableString,
 * TeletexString, UniversalString or BMPString. The static block builds a ChoiceInfo with each
 * alternative's universal tag, runtime class and size or alphabet constraints. It also builds a
 * tag decoder that maps an incoming tag to a field index. Callers build an instance through a
 * create factory or a set method, each of which stores the value and records its chosen flag. The
 * has methods and createInstance all key on that flag, which is always one above the alternative's
 * field index.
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

public class Initials_WITH_SYNTAX extends Choice {

    /**
     * Each flag equals the alternative's field index in the FieldInfo array plus one. For example,
     * bmpString is fi[4] with field index 4 and flag 5. Keep flags, field indexes and the tag
     * decoder entries in step when adding or reordering alternatives.
     */
    static final public int bmpString_chosen = 5; // chosen flag of bmpString
    static final public int printableString_chosen = 2; // chosen flag of printableString
    static final public int teletexString_chosen = 3; // chosen flag of teletexString
    static final public int universalString_chosen = 4; // chosen flag of universalString
    static final public int utf8String_chosen = 1; // chosen flag of utf8String
    /**
     * Assigned once in the static block below; getStaticTypeInfo and getTypeInfo both return this
     * same object.
     */
    public static final ChoiceInfo c_typeinfo;

    static { // create the TypeInfo object

        // build the FieldInfo array
        FieldInfo[] fi = new FieldInfo[5];
        // The UTF8String alternative uses universal tag 12 and is limited by a size constraint
        // with bounds 1 and 32768. Unlike the PrintableString, TeletexString, UniversalString and
        // BMPString alternatives, it carries no separate Bounds object, and unlike
        // PrintableString, UniversalString and BMPString it has no permitted-alphabet constraint.
        fi[0] = new FieldInfo(
                    new TypeInfoRef(
                        new VectorInfo(
                            new Tags(new short[] { 12, }, new XTags(0, null, "UTF8String", null)),
                            new QName("com.obvivia.asn1", "UTF8String16"),
                            new QName("builtin", "UTF8String16"),
                            18,
                            new SizeConstraint(
                                    new ValueRangeConstraint(
                                            new AbstractBounds(
                                                    new INTEGER(1),
                                                    new INTEGER(32768),
                                                    0))),
                            null)),
                    "utf8String",  //  utf8String
                    0, // field index
                    2);
        // The PrintableString alternative uses tag 19. Its size range of 1 to 32768 is intersected
        // with the PrintableString permitted alphabet, so a value must satisfy both. The same
        // range is repeated as a Bounds object next to the alphabet info.
        fi[1] = new FieldInfo(
                    new TypeInfoRef(
                        new KMCStringInfo(
                            new Tags(new short[] { 19, }, new XTags(0, null, "PrintableString", null)),
                            new QName("com.obvivia.asn1", "PrintableString"),
                            new QName("builtin", "PrintableString"),
                            18,
                            new Intersection(
                                    new SizeConstraint(
                                            new ValueRangeConstraint(
                                                    new AbstractBounds(
                                                            new INTEGER(1),
                                                            new INTEGER(32768),
                                                            0))),
                                    new PermittedAlphabetConstraint(PrintableStringPAInfo.pa)),
                            new Bounds(new Long(1), new Long(32768)),
                            PrintableStringPAInfo.paInfo)),
                    "printableString",  //  printableString
                    1, // field index
                    2);
        // The TeletexString alternative uses tag 20. It has the same 1 to 32768 size range and
        // Bounds but no permitted-alphabet constraint, so like utf8String it is described by a
        // VectorInfo rather than a KMCStringInfo.
        fi[2] = new FieldInfo(
                    new TypeInfoRef(
                        new VectorInfo(
                            new Tags(new short[] { 20, }, new XTags(0, null, "TeletexString", null)),
                            new QName("com.obvivia.asn1", "TeletexString"),
                            new QName("builtin", "TeletexString"),
                            18,
                            new SizeConstraint(
                                    new ValueRangeConstraint(
                                            new AbstractBounds(
                                                    new INTEGER(1),
                                                    new INTEGER(32768),
                                                    0))),
                            new Bounds(new Long(1), new Long(32768)))),
                    "teletexString",  //  teletexString
                    2, // field index
                    2);
        // The UniversalString alternative uses tag 28. As with PrintableString, the size range is
        // intersected with its own permitted alphabet from UniversalStringPAInfo.
        fi[3] = new FieldInfo(
                    new TypeInfoRef(
                        new KMCStringInfo(
                            new Tags(new short[] { 28, }, new XTags(0, null, "UniversalString", null)),
                            new QName("com.obvivia.asn1", "UniversalString"),
                            new QName("builtin", "UniversalString"),
                            18,
                            new Intersection(
                                    new SizeConstraint(
                                            new ValueRangeConstraint(
                                                    new AbstractBounds(
                                                            new INTEGER(1),
                                                            new INTEGER(32768),
                                                            0))),
                                    new PermittedAlphabetConstraint(UniversalStringPAInfo.pa)),
                            new Bounds(new Long(1), new Long(32768)),
                            UniversalStringPAInfo.paInfo)),
                    "universalString",  //  universalString
                    3, // field index
                    2);
        // The BMPString alternative uses tag 30 with the BMPString permitted alphabet. The tag
        // decoder below lists hex tags 0xC, 0x13, 0x14, 0x1C and 0x1E, which are 12, 19, 20, 28
        // and 30 and map to field indexes 0 to 4 in this same order.
        fi[4] = new FieldInfo(
                    new TypeInfoRef(
                        new KMCStringInfo(
                            new Tags(new short[] { 30, }, new XTags(0, null, "BMPString", null)),
                            new QName("com.obvivia.asn1", "BMPString"),
                            new QName("builtin", "BMPString"),
                            18,
                            new Intersection(
                                    new SizeConstraint(
                                            new ValueRangeConstraint(
                                                    new AbstractBounds(
                                                            new INTEGER(1),
                                                            new INTEGER(32768),
                                                            0))),
                                    new PermittedAlphabetConstraint(BMPStringPAInfo.pa)),
                            new Bounds(new Long(1), new Long(32768)),
                            BMPStringPAInfo.paInfo)),
                    "bmpString",  //  bmpString
                    4, // field index
                    2);

        // build the choice type info
        c_typeinfo =
            new ChoiceInfo(
                    new Tags(null, new XTags(0, null, "CHOICE", null)),
                    new QName("com.telrenex.asn1comp.pkix1explicit88", "Initials_WITH_SYNTAX"),
                    new QName("builtin", "CHOICE"),
                    18,
                    null,
                    new Fields(fi),
                    0,
                    // Tag decoder for choice
                    new TagDecoder(
                        new TagDecoderElement[] {
                            new TagDecoderElement((short)0xC, 0), // tag# + field index
                            new TagDecoderElement((short)0x13, 1), // tag# + field index
                            new TagDecoderElement((short)0x14, 2), // tag# + field index
                            new TagDecoderElement((short)0x1C, 3), // tag# + field index
                            new TagDecoderElement((short)0x1E, 4), // tag# + field index
                        }),
                    null);
    }

    /**
     * Builds an empty choice and delegates to the matching setter, so the result already carries
     * its flag. Passing a BMPString yields an instance whose hasBmpString() is true and whose
     * chosen flag is 5.
     */
    public static Initials_WITH_SYNTAX createInitials_WITH_SYNTAXWithBmpString(BMPString bmpString) {
        Initials_WITH_SYNTAX result = new Initials_WITH_SYNTAX();
        result.setBmpString(bmpString);
        return result;
    }

    public static Initials_WITH_SYNTAX createInitials_WITH_SYNTAXWithPrintableString(PrintableString printableString) {
        Initials_WITH_SYNTAX result = new Initials_WITH_SYNTAX();
        result.setPrintableString(printableString);
        return result;
    }

    /**
     * Same pattern as the other factories: the new instance's chosen flag becomes 3, matching the
     * teletexString field at index 2.
     */
    public static Initials_WITH_SYNTAX createInitials_WITH_SYNTAXWithTeletexString(TeletexString teletexString) {
        Initials_WITH_SYNTAX result = new Initials_WITH_SYNTAX();
        result.setTeletexString(teletexString);
        return result;
    }

    public static Initials_WITH_SYNTAX createInitials_WITH_SYNTAXWithUniversalString(UniversalString universalString) {
        Initials_WITH_SYNTAX result = new Initials_WITH_SYNTAX();
        result.setUniversalString(universalString);
        return result;
    }

    public static Initials_WITH_SYNTAX createInitials_WITH_SYNTAXWithUtf8String(UTF8String16 utf8String) {
        Initials_WITH_SYNTAX result = new Initials_WITH_SYNTAX();
        result.setUtf8String(utf8String);
        return result;
    }

    /**
     * Gives the same metadata as getTypeInfo without needing an instance.
     */
    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    @Override
    public AbstractData createInstance(int chosenFlag) {
        // Maps a chosen flag to a fresh, empty value of that alternative's class; flag 2, for
        // example, yields a new PrintableString. Any flag outside 1 to 5, including 0, throws
        // InternalError instead of returning null.
        switch (chosenFlag) {
        case utf8String_chosen :
            return new UTF8String16();
        case printableString_chosen :
            return new PrintableString();
        case teletexString_chosen :
            return new TeletexString();
        case universalString_chosen :
            return new UniversalString();
        case bmpString_chosen :
            return new BMPString();
        default:
            throw new InternalError("Choice.createInstance()");
        }
    }

    @Override
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public boolean hasBmpString() {
        // The chosen flags are distinct, so at most one of the five has methods is true for a
        // given instance. Calling a different setter switches the answer to the new alternative.
        return (getChosenFlag() == bmpString_chosen);
    }

    public boolean hasPrintableString() {
        return (getChosenFlag() == printableString_chosen);
    }

    public boolean hasTeletexString() {
        return (getChosenFlag() == teletexString_chosen);
    }

    public boolean hasUniversalString() {
        return (getChosenFlag() == universalString_chosen);
    }

    public boolean hasUtf8String() {
        return (getChosenFlag() == utf8String_chosen);
    }

    @Override
    public boolean isPDU() {
        // Fixed for this type regardless of which alternative is chosen; LocalPostalAttributes
        // overrides isPDU the same way.
        return true;
    }

    public void setBmpString(BMPString value) {
        // The value is stored first and the flag set second. Calling any setter moves the flag to
        // that alternative, so the has methods then report only the most recent choice.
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

    /**
     * Gives the flag 1, the lowest of the five, matching utf8String's field index 0.
     */
    public void setUtf8String(UTF8String16 value) {
        setChosenValue(value);
        setChosenFlag(utf8String_chosen);
    }

}
