/*
 * Narrows X121Address to a NetworkAddress type of 1 to 16 characters from the numeric-string
 * alphabet, encoded under universal tag 18, the NumericString tag. The constructors only pass
 * their text to the parent, and getTypeInfo returns this class's own metadata, so the runtime
 * checks against these limits and this type name.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.INTEGER;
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

public class NetworkAddress extends X121Address {

    public NetworkAddress() {
        super();
    }

    public NetworkAddress(String s) {
        super(s);
    }

    public NetworkAddress(char[] chars) {
        super(chars);
    }

    /**
     * Overriding this makes an instance report the NetworkAddress name and the 1 to 16 limit
     * instead of whatever X121Address reports.
     */
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    public static final KMCStringInfo c_typeinfo;
    static {
        // The same limit appears twice, as the SizeConstraint range and as the Bounds, so a change
        // to the length must update both.
        c_typeinfo = new KMCStringInfo(
                new Tags(new short[] { 18 }, new XTags(0, null, "NetworkAddress", null)),
                new QName("com.telrenex.asn1comp.pkix1explicit88", "NetworkAddress"),
                new QName("PKIX1Explicit88", "NetworkAddress"), 18, new Intersection( new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(
                 new INTEGER(1), new INTEGER(16), 0))), new PermittedAlphabetConstraint(NumericStringPAInfo.pa)), new Bounds(Long.valueOf(1L),
                 Long.valueOf(16L)), NumericStringPAInfo.paInfo);
    }
}
