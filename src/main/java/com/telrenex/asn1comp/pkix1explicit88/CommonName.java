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

/**
 * Represents the ASN.1 type:
 * CommonName       ::= PrintableString (SIZE (1..64))
 */
public class CommonName extends PrintableString {
    /** Type information for CommonName. */
    public final static KMCStringInfo c_typeinfo =
        new KMCStringInfo(
            new Tags(
                new short[] { 0x13 },
                new XTags(
                    0,
                    null, // No ALIAS
                    "CommonName",
                    null)),
            new QName("com.telrenex.asn1comp.pkix1explicit88", "CommonName"),
            new QName("PKIX1Explicit88", "CommonName"),
            0x12,
            new Intersection(
                    new SizeConstraint(
                        new ValueRangeConstraint(
                            new AbstractBounds(
                                new INTEGER(1),
                                new INTEGER(64),
                                0))),
                    new PermittedAlphabetConstraint(
                        PrintableStringPAInfo.pa)),
            new Bounds(
                new Long(1),
                new Long(64)),
            PrintableStringPAInfo.paInfo);
    
    /**
     * Default constructor for the CommonName class.
     */
    public CommonName() { }

    /**
     * Constructs the CommonName class
     * from a String.
     * @param string String to assign to the PrintableString
     */
    public CommonName(String string) {
        // c_typeinfo limits the value to 1 to 64 characters, intersected with the PrintableString
        // permitted alphabet. An empty string or one of 65 characters falls outside the size
        // limit.
        super(string);
    }
    /**
     * Constructs the CommonName class
     * from a char array.
     * @param chars array of characters to assign to the PrintableString
     */
    public CommonName(char[] chars) {
        // The same size and alphabet limits apply to a char array, whose length must be 1 to 64.
        super(chars);
    }
    /**
     * Returns the static metadata for this class.
     * @return TypeInfo instance containing metadata for type <i>CommonName</i>
     */
    public static TypeInfo getStaticTypeInfo() {
        // Tag 0x13 is the universal PrintableString tag. The Bounds of 1 and 64 repeat the size
        // constraint and must change together with it.
        return c_typeinfo;
    }
    /**
     * For internal use only.
     */
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
    /**
     * Returns whether CommonName class is a pdu.
     * @return <i>true</i> if pdu
     */
    public boolean isPDU() {
        return true;
    }
}
