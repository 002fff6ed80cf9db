/*
 * Defines the PKCS-1 TrailerField INTEGER type with one named value, trailerFieldBC, equal to 1.
 * Instance methods expose the static constants, so code holding only the INTEGER base type can ask
 * for the first number, the named values and the linear-numbers flag. The constructors pass any
 * int, long or short to INTEGER unchanged, so values other than 1 can still be built.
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

public class TrailerField extends INTEGER
{
 // NUMBERS trailerField

    public static final long cFirstNumber = 1;

    /**
     * hasLinearNumbers returns this flag, false for this type.
     */
    public static final boolean cLinearNumbers = false;

    public static final TrailerField trailerFieldBC = new TrailerField(1);

    /**
     * Lists every named value; getNamedNumbers returns this shared array itself.
     */
    public static final TrailerField[] cNamedNumbers =
        {
          trailerFieldBC
        };

    public TrailerField()
    {
    }

    public TrailerField(int value)
    {
        super(value);
    }

    public TrailerField(long value)
    {
        super(value);
    }

    public TrailerField(short value)
    {
        super(value);
    }

    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Returns 1, the same value as trailerFieldBC, the only named number.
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

    /**
     * The MemberList repeats the name and value of trailerFieldBC, so the metadata and the Java
     * constant agree on 1.
     */
    public static final IntegerInfo c_typeinfo = new IntegerInfo(
        new Tags(
          new short[] { 2 },
          new XTags(0, null, "TrailerField", null)
        ),
        new QName("", "TrailerField"),
        new QName("PKCS-1", "TrailerField"),
        18,
        null,
        null,
        new MemberList(
          new MemberListElement[] {
            new MemberListElement("trailerFieldBC", 1L)
          }
        )
      );
}
