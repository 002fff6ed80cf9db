/*
 * Represents a choice between two country-code forms: a NumericString under x121-dcc-code or a
 * PrintableString under iso-3166-alpha2-code. The inherited Choice state holds the selection as a
 * value plus a flag. The flag uses the public constants 1 and 2, while the metadata lists the same
 * alternatives at positions 0 and 1. The setters and the static factories write the value and then
 * the flag, the has methods read the flag back, and createInstance builds an empty value for a
 * given flag.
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

public class PhysicalDeliveryCountryName extends Choice
{

    /**
     * These are the flag values the setters store and the has methods compare against. Each is one
     * more than its alternative's position in the metadata field list; for example,
     * iso-3166-alpha2-code sits at position 1 and uses flag 2.
     */
    public static final int x121_dcc_code_chosen = 1;
    public static final int iso_3166_alpha2_code_chosen = 2;


    /**
     * Keyed by flag value, not metadata position: 1 yields an empty NumericString, 2 an empty
     * PrintableString, and any other value, including 0, throws InternalError.
     */
    @Override
    public com.obvivia.asn1.AbstractData createInstance(int choiceID)
    {
        switch (choiceID) {
            case 1 : return new com.obvivia.asn1.NumericString();
            case 2 : return new com.obvivia.asn1.PrintableString();
            default :
                throw new InternalError("Choice.createInstance()");
        }
    }


    //
    // hasIso_3166_alpha2_code()
    //
    public boolean hasIso_3166_alpha2_code()
    {
        // True only while the flag is 2; after a later setX121_dcc_code call the flag becomes 1,
        // so this returns false, because the single flag holds only one value.
        return (getChosenFlag() == 2);
    }

    //
    // hasX121_dcc_code()
    //
    public boolean hasX121_dcc_code()
    {
        return (getChosenFlag() == 1);
    }


    @Override
    public boolean isPDU()
    {
        return true;
    }

    /**
     * Leaves no alternative selected by any code in this class; what getChosenFlag reports in that
     * state is decided by Choice.
     */
    public PhysicalDeliveryCountryName()
    {
        super();
    }


    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }


    /**
     * Returns the same static metadata as getStaticTypeInfo, so all instances share it.
     */
    @Override
    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }


    //
    // createPhysicalDeliveryCountryNameWithX121_dcc_code(com.obvivia.asn1.NumericString)
    //
    public static PhysicalDeliveryCountryName createPhysicalDeliveryCountryNameWithX121_dcc_code(com.obvivia.asn1.NumericString elt)
    {
        // Builds an empty choice and then selects x121-dcc-code, so the result reports
        // hasX121_dcc_code as true. The value is stored as given, with no length check here.
        PhysicalDeliveryCountryName ret = new PhysicalDeliveryCountryName();
        ret.setX121_dcc_code(elt);
        return ret;
    }

    //
    // createPhysicalDeliveryCountryNameWithIso_3166_alpha2_code(com.obvivia.asn1.PrintableString)
    //
    public static PhysicalDeliveryCountryName createPhysicalDeliveryCountryNameWithIso_3166_alpha2_code(com.obvivia.asn1.PrintableString elt)
    {
        // Same pattern as the other factory, but the result reports hasIso_3166_alpha2_code as
        // true.
        PhysicalDeliveryCountryName ret = new PhysicalDeliveryCountryName();
        ret.setIso_3166_alpha2_code(elt);
        return ret;
    }

    //
    // setX121_dcc_code(com.obvivia.asn1.NumericString)
    //
    public void setX121_dcc_code(com.obvivia.asn1.NumericString elt)
    {
        // Writes the value first and then flag 1; a null elt goes straight to setChosenValue, and
        // Choice decides how to handle it.
        setChosenValue(elt);
        setChosenFlag(1);
    }

    //
    // setIso_3166_alpha2_code(com.obvivia.asn1.PrintableString)
    //
    public void setIso_3166_alpha2_code(com.obvivia.asn1.PrintableString elt)
    {
        // Mirrors setX121_dcc_code with flag 2 and overwrites the flag left by any earlier
        // selection.
        setChosenValue(elt);
        setChosenFlag(2);
    }


    /**
     * Built once when the class loads and kept in a static final, so both type-info getters hand
     * out one object.
     */
    public static final ChoiceInfo c_typeinfo = _init();
    private static ChoiceInfo _init()
    {
        Tags tags;
        // The choice gets no tag array of its own, only its name; its alternatives are told apart
        // by their own tags.
        tags = new Tags(null, new XTags(0, null, "PhysicalDeliveryCountryName", null));

        ChoiceInfo choiceinfo;
        Fields fields;
        TagDecoder tagDecoder;

        FieldInfo infos[] = new FieldInfo[2];
        // x121-dcc-code must be exactly 3 characters from the NumericString alphabet. The length
        // appears both as a single-value size constraint and as Bounds 3 to 3, so the two must be
        // changed together.
        infos[0] = new FieldInfo(new TypeInfoRef(
                new KMCStringInfo(new Tags(new short[] {18},
                           new XTags(0, null,
                                     "NumericString",
                                     null)),
                           new QName("com.obvivia.asn1", "NumericString"),
                           new QName("builtin", "NumericString"),
                           18,
                           new Intersection(new SizeConstraint(new SingleValueConstraint(new INTEGER(3))), new PermittedAlphabetConstraint(NumericStringPAInfo.pa)),
                           new Bounds(new Long(3), new Long(3)),
                           NumericStringPAInfo.paInfo)), "x121-dcc-code", 0, 2);
        // iso-3166-alpha2-code must be exactly 2 PrintableString characters, with the same pairing
        // of constraint and Bounds.
        infos[1] = new FieldInfo(new TypeInfoRef(
                new KMCStringInfo(new Tags(new short[] {19},
                           new XTags(0, null,
                                     "PrintableString",
                                     null)),
                           new QName("com.obvivia.asn1", "PrintableString"),
                           new QName("builtin", "PrintableString"),
                           18,
                           new Intersection(new SizeConstraint(new SingleValueConstraint(new INTEGER(2))), new PermittedAlphabetConstraint(PrintableStringPAInfo.pa)),
                           new Bounds(new Long(2), new Long(2)),
                           PrintableStringPAInfo.paInfo)), "iso-3166-alpha2-code", 1, 2);
        fields = new Fields(infos);

        // Tag 18 maps to position 0 and tag 19 to position 1, matching the tag each field declares
        // above and its position in infos.
        TagDecoderElement tagDecoderElts[] = new TagDecoderElement[2];
        tagDecoderElts[0] = new TagDecoderElement((short) 18, 0);
        tagDecoderElts[1] = new TagDecoderElement((short) 19, 1);
        tagDecoder = new TagDecoder(tagDecoderElts);

        // Assembles the ChoiceInfo from the empty outer tags, the Java and schema names, the
        // fields and the decoder.
        choiceinfo = new ChoiceInfo(tags, new QName("com.telrenex.asn1comp.pkix1explicit88", "PhysicalDeliveryCountryName"), new QName("PKIX1Explicit88", "PhysicalDeliveryCountryName"), 18, null, fields, 0, tagDecoder, null);

        return choiceinfo;
    }

}
