/*
 * Defines the PKCS-1 Version INTEGER type with two named values, two-prime as 0 and multi as 1. It
 * follows the same pattern as TrailerField: instance methods expose the static constants and type
 * info. The constructors accept any int, long or short and do not limit it to the named values.
 */
package com.telrenex.asn1comp.pkcs_1;

import com.obvivia.asn1.INTEGER;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class Version extends INTEGER
{
 // NUMBERS Version

    public static final long cFirstNumber = 0;

    public static final boolean cLinearNumbers = false;

    /**
     * The Java name uses an underscore, while the metadata member name in c_typeinfo is two-prime
     * with a hyphen.
     */
    public static final Version two_prime = new Version(0);

    public static final Version multi = new Version(1);

    /**
     * The order follows the values 0 then 1, matching the MemberList in c_typeinfo;
     * getNamedNumbers returns this array itself.
     */
    public static final Version[] cNamedNumbers =
        {
          two_prime,
          multi
        };

    public Version()
    {
    }

    public Version(int value)
    {
        super(value);
    }

    public Version(long value)
    {
        super(value);
    }

    public Version(short value)
    {
        super(value);
    }

    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Returns 0, which equals two_prime, the lower of the two named values.
     */
    public long getFirstNumber()
    {
        return cFirstNumber;
    }

    public INTEGER[] getNamedNumbers()
    {
        return cNamedNumbers;
    }

    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    public boolean hasLinearNumbers()
    {
        return cLinearNumbers;
    }

    public static final IntegerInfo c_typeinfo = new IntegerInfo(
            new Tags(new short[] { 2 }, new XTags(0, null, "Version", null)), new QName("", "Version"),
            new QName("PKCS-1", "Version"), 18, null, null, new MemberList(new MemberListElement[] {
                    new MemberListElement("two-prime", 0L), new MemberListElement(
                            "multi", 1L) }));
}
