/*
 * Holds a country code in one of two forms: a 3-character NumericString (x121-dcc-code) or a
 * 2-character PrintableString (iso-3166-alpha2-code). Each setter stores the value and then the
 * matching flag in the Choice base, and the has methods compare that flag. The static create
 * methods wrap a new instance and one setter call. c_typeinfo gives the exact lengths and
 * alphabets and maps tags 18 and 19 to the two alternatives. createInstance builds an empty value
 * for a flag number.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.Choice;
import com.obvivia.asn1.INTEGER;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.Intersection;
import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.NumericStringPAInfo;
import com.obvivia.metadata.PermittedAlphabetConstraint;
import com.obvivia.metadata.PrintableStringPAInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SingleValueConstraint;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class CountryName extends Choice {

    /**
     * The value goes in first and then the flag, replacing any ISO code that was held before.
     */
    public void setX121_dcc_code(com.obvivia.asn1.NumericString new_value) {
        setChosenValue(new_value);
        setChosenFlag(x121_dcc_code_chosen);
    }


    /**
     * Is false when nothing is chosen or when the ISO alternative was set last.
     */
    public boolean hasX121_dcc_code() {
        return getChosenFlag() == x121_dcc_code_chosen;
    }


    /**
     * Replaces any X.121 code that was held before, because both alternatives share the single
     * stored value and flag.
     */
    public void setIso_3166_alpha2_code(com.obvivia.asn1.PrintableString new_value) {
        setChosenValue(new_value);
        setChosenFlag(iso_3166_alpha2_code_chosen);
    }


    public boolean hasIso_3166_alpha2_code() {
        return getChosenFlag() == iso_3166_alpha2_code_chosen;
    }


    /**
     * Returns an instance that already holds the numeric alternative, with the flag set to 1.
     */
    public static CountryName createCountryNameWithX121_dcc_code(com.obvivia.asn1.NumericString new_value) {
        CountryName aCountryName = new CountryName();
        aCountryName.setX121_dcc_code(new_value);
        return aCountryName;
    }


    public static CountryName createCountryNameWithIso_3166_alpha2_code(com.obvivia.asn1.PrintableString new_value) {
        CountryName aCountryName = new CountryName();
        aCountryName.setIso_3166_alpha2_code(new_value);
        return aCountryName;
    }


    /**
     * Each flag is one more than its field index in c_typeinfo: flag 1 matches field 0 and flag 2
     * matches field 1. createInstance relies on the same numbers.
     */
    public static final int x121_dcc_code_chosen = 1;
    public static final int iso_3166_alpha2_code_chosen = 2;


    /**
     * Unlike CommonName_WITH_SYNTAX, this CHOICE has an outer tag, 16385. The size constraints are
     * single values, not ranges, so the Bounds are 3..3 and 2..2: a 2-digit numeric code or a
     * 3-letter printable code is outside them. The TagDecoder picks the alternative from the inner
     * tag, with 18 mapping to field 0 (numeric) and 19 to field 1 (printable).
     */
    public static final ChoiceInfo c_typeinfo = new ChoiceInfo(
        new Tags(new short[] {16385}, new XTags(0, null, "CountryName", null)),
        new QName("com.telrenex.asn1comp.pkix1explicit88", "CountryName"),
        new QName("PKIX1Explicit88", "CountryName"),
        18,
        null,
        new Fields(new FieldInfo[] {
            new FieldInfo(
                new TypeInfoRef(
                    new KMCStringInfo(
                        new Tags(new short[] {18}, new XTags(0, null, "NumericString", null)),
                        new QName("com.obvivia.asn1", "NumericString"),
                        new QName("builtin", "NumericString"),
                        18,
                        new Intersection(
                            new SizeConstraint(new SingleValueConstraint(new INTEGER(3))),
                            new PermittedAlphabetConstraint(NumericStringPAInfo.pa)),
                        new Bounds(new Long(3), new Long(3)),
                        NumericStringPAInfo.paInfo)),
                "x121-dcc-code", 0, 0x0002),
            new FieldInfo(
                new TypeInfoRef(
                    new KMCStringInfo(
                        new Tags(new short[] {19}, new XTags(0, null, "PrintableString", null)),
                        new QName("com.obvivia.asn1", "PrintableString"),
                        new QName("builtin", "PrintableString"),
                        18,
                        new Intersection(
                            new SizeConstraint(new SingleValueConstraint(new INTEGER(2))),
                            new PermittedAlphabetConstraint(PrintableStringPAInfo.pa)),
                        new Bounds(new Long(2), new Long(2)),
                        PrintableStringPAInfo.paInfo)),
                "iso-3166-alpha2-code", 1, 0x0002) }
        ),
        0x0,
        new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)18, 0),
        new TagDecoderElement((short)19, 1) }),
        null);


    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }


    /**
     * Maps flag 1 to an empty NumericString and flag 2 to an empty PrintableString.
     */
    @Override
    public com.obvivia.asn1.AbstractData createInstance(int alternative) {
        com.obvivia.asn1.AbstractData a_new_value = null;

        switch(alternative) {
            case x121_dcc_code_chosen:
                a_new_value = new com.obvivia.asn1.NumericString();
                break;
            case iso_3166_alpha2_code_chosen:
                a_new_value = new com.obvivia.asn1.PrintableString();
                break;
            // Any other number ends in an InternalError.
            default:
                throw new InternalError("Choice.createInstance()");
        }

        return a_new_value;
    }


    /**
     * Returns the same static metadata as getStaticTypeInfo.
     */
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
}
