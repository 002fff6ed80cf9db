/*
 * Defines a NumericString type of 1 to 32 characters drawn from the numeric-string alphabet and
 * encoded under universal tag 18. The three constructors hand an empty, String or char[] value
 * straight to NumericString. Both getTypeInfo and getStaticTypeInfo return the one KMCStringInfo
 * built in the static block, which carries this type's name, size limit and permitted alphabet.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.NumericString;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.Intersection;
import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.NumericStringPAInfo;
import com.obvivia.metadata.PermittedAlphabetConstraint;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

public class NumericUserIdentifier extends NumericString {

    public NumericUserIdentifier() {
        super();
    }

    public NumericUserIdentifier(String s) {
        super(s);
    }

    public NumericUserIdentifier(char[] chars) {
        super(chars);
    }

    /**
     * Returning this class's metadata rather than the parent's is what applies the 32-character
     * limit and the NumericUserIdentifier name to an instance.
     */
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    public static final KMCStringInfo c_typeinfo;
    static {
        // The limit of 32 is stated in both the SizeConstraint and the Bounds and must be kept
        // equal in both places.
        c_typeinfo = new KMCStringInfo(
                new Tags(new short[] { 18 }, new XTags(0, null, "NumericUserIdentifier", null)),
                new QName("com.telrenex.asn1comp.pkix1explicit88", "NumericUserIdentifier"),
                new QName("PKIX1Explicit88", "NumericUserIdentifier"), 18, new Intersection( new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(
                 new INTEGER(1), new INTEGER(32), 0))), new PermittedAlphabetConstraint(NumericStringPAInfo.pa)), new Bounds(Long.valueOf(1L),
                 Long.valueOf(32L)), NumericStringPAInfo.paInfo);
    }
}
