/*
 * Models the PKIX1Explicit88 TerminalType, an INTEGER limited to 0..256 with six named values from
 * 3 to 8. Each named value is a shared static TerminalType instance, and cNamedNumbers lists them
 * in ascending order. The accessor methods hand these constants and c_typeinfo to the INTEGER base
 * class. The constructors take an int, long or short and pass the value on unchanged.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.INTEGER;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

/**
 * ASN.1:
 * <pre>
 * TerminalType::= INTEGER
 *                     {
 *                     telex(3),
 *                     teletex(4),
 *                     g3-facsimile(5),
 *                     g4-facsimile(6),
 *                     ia5-terminal(7),
 *                     videotex(8)} (0..256)
 * </pre>
 */
public class TerminalType
    extends com.obvivia.asn1.INTEGER
{
    /**
     * The range bounds are themselves built as TerminalType objects during class initialization.
     * Bounds repeats 0..256, so a range change must edit both. Tag 2 is the ASN.1 universal tag
     * for INTEGER.
     */
    public static final IntegerInfo c_typeinfo = new IntegerInfo(
        new Tags(new short[]{2}, new XTags(0, null, "TerminalType", null)), 
        new QName("com.telrenex.asn1comp.pkix1explicit88", "TerminalType"), 
        new QName("PKIX1Explicit88", "TerminalType"), 
        18, 
        new ValueRangeConstraint(new AbstractBounds(new TerminalType(0), new TerminalType(256), 0)),
        new Bounds(0L, 256L),
        new MemberList(new MemberListElement[] {
            new MemberListElement("telex", 3L),
            new MemberListElement("teletex", 4L),
            new MemberListElement("g3-facsimile", 5L),
            new MemberListElement("g4-facsimile", 6L),
            new MemberListElement("ia5-terminal", 7L),
            new MemberListElement("videotex", 8L)
        })
    );

    public static final boolean cLinearNumbers = false;
    /**
     * Equals the value of the first named number, telex, which is 3.
     */
    public static final long cFirstNumber = 3;

    public static final TerminalType telex = new TerminalType(3);
    public static final TerminalType teletex = new TerminalType(4);
    public static final TerminalType g3_facsimile = new TerminalType(5);
    public static final TerminalType g4_facsimile = new TerminalType(6);
    public static final TerminalType ia5_terminal = new TerminalType(7);
    public static final TerminalType videotex = new TerminalType(8);

    /**
     * The order matches the MemberList above, ascending from 3 to 8, so a new named value must be
     * added in both places.
     */
    public static final TerminalType cNamedNumbers[] = { telex, teletex, g3_facsimile, g4_facsimile, ia5_terminal, videotex };

    /**
     * Constructor.
     */
    public TerminalType()
    {
        super();
    }
    
    /**
     * Constructor.
     */
    public TerminalType(int value)
    {
        super(value);
    }

    /**
     * Constructor.
     */
    public TerminalType(long init_value)
    {
        // No range check occurs here, so for example 300 is accepted by this constructor even
        // though c_typeinfo limits values to 0..256.
        super(init_value);
    }

    /**
     * Constructor.
     */
    public TerminalType(short value)
    {
        super(value);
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
    public long getFirstNumber()
    {
        return cFirstNumber;
    }

    /**
     * For internal use only.
     */
    public INTEGER[] getNamedNumbers()
    {
        // Returns the shared static array itself rather than a copy.
        return cNamedNumbers;
    }

    /**
     * For internal use only.
     */
    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * For internal use only.
     */
    public boolean hasLinearNumbers()
    {
        return cLinearNumbers;
    }

    /**
     * Return whether or not the type has the PDU property set to true.
     */
    public boolean isPDU()
    {
        return true;
    }
}
