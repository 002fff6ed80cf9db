/*
 * Gives a PrintableString the PKIX1Explicit88 type TerminalIdentifier, limited to 1 to 24
 * characters from the PrintableString alphabet. The constructors pass their argument straight to
 * PrintableString, and both type-info methods return the single static c_typeinfo.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.INTEGER;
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
 * ASN.1:
 * <pre>
 * TerminalIdentifier::= PrintableString (SIZE (1..24))
 * </pre>
 */
public class TerminalIdentifier
    extends com.obvivia.asn1.PrintableString
{
    /**
     * The constraint is an Intersection, so a value must satisfy both the 1..24 size limit and the
     * permitted alphabet. Tag 19 is the ASN.1 universal tag for PrintableString. Bounds repeats
     * the size limit, so both must change together.
     */
    public static final KMCStringInfo c_typeinfo = new KMCStringInfo(
        new Tags(new short[]{19}, new XTags(0, null, "TerminalIdentifier", null)), 
        new QName("com.telrenex.asn1comp.pkix1explicit88", "TerminalIdentifier"), 
        new QName("PKIX1Explicit88", "TerminalIdentifier"), 
        18, 
        new Intersection(new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(24), 0))), new PermittedAlphabetConstraint(PrintableStringPAInfo.pa)),
        new Bounds(1L, 24L), 
        PrintableStringPAInfo.paInfo
    );

    /**
     * Constructor.
     */
    public TerminalIdentifier()
    {
        super();
    }
    
    /**
     * Constructor.
     */
    public TerminalIdentifier(String str)
    {
        super(str);
    }

    /**
     * Constructor.
     */
    public TerminalIdentifier(char data[])
    {
        // The char array goes to PrintableString unchanged; its length and characters are not
        // checked against the constraint here.
        super(data);
    }

    /**
     * For internal use only.
     */
    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * For internal use only.
     */
    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }
}
