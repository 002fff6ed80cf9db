package com.telrenex.asn1comp.clienthsmcert;

import com.obvivia.asn1.INTEGER;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

/**
 * Token type (USB or smart card).
 */
public class TokenType extends INTEGER
{
    /**
     * Constructs a new TokenType object.
     */
    public TokenType()
    {
    }

    /**
     * Initializes this instance with the given value.
     * @param value
     *   The value to initialize this TokenType object.
     */
    public TokenType(long value)
    {
        // Nothing here limits the value to the named numbers 0 and 1.
        super(value);
    }

    /**
     * Initializes this instance with the given value.
     * @param value
     *   The value to initialize this TokenType object.
     */
    public TokenType(int value)
    {
        super(value);
    }

    /**
     * Initializes this instance with the given value.
     * @param value
     *   The value to initialize this TokenType object.
     */
    public TokenType(short value)
    {
        super(value);
    }

    /**
     * Use a named number.
     */
    public static final TokenType usb = new TokenType(0);

    /**
     * Use a named number.
     */
    public static final TokenType smartcard = new TokenType(1);


    /**
     * The first named number, usb (0).
     */
    public static final long cFirstNumber = 0L;

    /**
     * False means values past the last named one, smartcard (1), are not taken as continuing the
     * named sequence.
     */
    public static final boolean cLinearNumbers = false;

    /**
     * Order and values must match the MemberList in c_typeinfo: usb is 0 and smartcard is 1.
     */
    public static final TokenType[] cNamedNumbers = {
        usb,
        smartcard
    };

    /**
     * Universal tag 0x02 (INTEGER). The member names and numbers here must agree with the usb and
     * smartcard constants.
     */
    public static final IntegerInfo c_typeinfo = new IntegerInfo(
        new Tags(new short[] {0x02}, new XTags(0, null, "TokenType", null)),
        new QName("com.telrenex.asn1comp.clienthsmcert", "TokenType"),
        new QName("ClientHSMCert", "TokenType"),
        18,
        null,
        null,
        new MemberList(new MemberListElement [] {
            new MemberListElement("usb", 0L),
            new MemberListElement("smartcard", 1L)
        }));

    /**
     * Obtains the first number used when serializing the named number
     * integers to a linear sequence.
     * @return The first number ASN.1 used for serialization.
     */
    public long getFirstNumber()
    {
        return cFirstNumber;
    }

    /**
     * Obtain the named number array.
     * @return The array of named numbers.
     */
    public INTEGER[] getNamedNumbers()
    {
        // Returns the shared static array itself, not a copy, so writing into it changes it for
        // every caller.
        return cNamedNumbers;
    }

    /**
     * Obtains the <code>typeInfo</code> metadata for this class.
     * @return The <code>typeInfo</code> metadata for this class.
     */
    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Obtains the <code>typeInfo</code> metadata for this object.
     * @return The <code>typeInfo</code> metadata for this object.
     */
    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Obtains an indication of whether or not the unnamed numbers
     * continue the linear sequence past the last numbered named value.
     * If the sequence of named values is linear then the unnamed values
     * continue the sequence.
     * @return true if the unnamed numbers continue a linear progression
     * from the named numbers; otherwise, false.
     */
    public boolean hasLinearNumbers()
    {
        return cLinearNumbers;
    }
}
