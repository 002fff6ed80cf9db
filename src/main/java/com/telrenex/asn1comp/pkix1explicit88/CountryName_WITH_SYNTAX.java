/*
 * A PrintableString limited to exactly two characters from the PrintableString alphabet. The three
 * constructors pass their arguments straight to PrintableString, and c_typeinfo attaches the
 * length and alphabet constraint under this type's own name.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.INTEGER;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.Intersection;
import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.PermittedAlphabetConstraint;
import com.obvivia.metadata.PrintableStringPAInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SingleValueConstraint;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class CountryName_WITH_SYNTAX extends com.obvivia.asn1.PrintableString {

    /**
    * Default constructor
    */
    public CountryName_WITH_SYNTAX() {}


    /**
    * @param new_value String initializer.
    */
    public CountryName_WITH_SYNTAX(String new_value) {
        super(new_value);
    }


    /**
     * Forwards the character array to the PrintableString constructor unchanged.
     */
    public CountryName_WITH_SYNTAX(char[] charData) {
        super(charData);
    }


    /**
     * Keeps the plain PrintableString tag 19, so on the wire it looks the same as any
     * PrintableString. It differs in its own QName and in a size constraint that is a single
     * value, 2, which gives the fixed Bounds of 2..2.
     */
    public static final KMCStringInfo c_typeinfo = new KMCStringInfo(
        new Tags(new short[] {19}, new XTags(0, null, "PrintableString", null)),
        new QName("com.telrenex.asn1comp.pkix1explicit88", "CountryName_WITH_SYNTAX"),
        new QName("builtin", "PrintableString"),
        18,
        new Intersection(
            new SizeConstraint(new SingleValueConstraint(new INTEGER(2))),
            new PermittedAlphabetConstraint(PrintableStringPAInfo.pa)),
        new Bounds(new Long(2), new Long(2)),
        PrintableStringPAInfo.paInfo);


    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }


    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
}
