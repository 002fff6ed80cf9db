/*
 * Defines a PrintableString type of 1 to 64 characters from the PrintableString alphabet, encoded
 * under universal tag 19. The constructors pass an empty, String or char[] value straight to
 * PrintableString, and both type-info methods return the single KMCStringInfo built in the static
 * block, which carries this type's name and limits.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.PrintableString;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.Intersection;
import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.PermittedAlphabetConstraint;
import com.obvivia.metadata.PrintableStringPAInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

public class OrganizationName extends PrintableString {

    public OrganizationName() {
        super();
    }

    public OrganizationName(String s) {
        super(s);
    }

    public OrganizationName(char[] chars) {
        super(chars);
    }

    /**
     * Returning this class's own metadata is what makes the 64-character limit and the
     * OrganizationName name apply to an instance instead of the plain PrintableString ones.
     */
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    public static final KMCStringInfo c_typeinfo;
    static {
        // The length of 64 appears in both the SizeConstraint and the Bounds, and a change to the
        // limit has to update both.
        c_typeinfo = new KMCStringInfo(
                new Tags(new short[] { 19 }, new XTags(0, null, "OrganizationName", null)),
                new QName("com.telrenex.asn1comp.pkix1explicit88", "OrganizationName"),
                new QName("PKIX1Explicit88", "OrganizationName"), 18, new Intersection( new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(
                 new INTEGER(1), new INTEGER(64), 0))), new PermittedAlphabetConstraint(PrintableStringPAInfo.pa)), new Bounds(Long.valueOf(1L),
                 Long.valueOf(64L)), PrintableStringPAInfo.paInfo);
    }
}
