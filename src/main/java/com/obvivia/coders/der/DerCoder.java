package com.obvivia.coders.der;

import com.obvivia.asn1.ASN1Project;
import com.obvivia.asn1.BitString;
import com.obvivia.asn1.Set;
import com.obvivia.asn1.SetOf;
import com.obvivia.asn1.UTCTime;
import com.obvivia.coders.ber.BerCoder;

/**
 * Distinguished Encoding Rules coder: BER with definite lengths only, primitive strings, BOOLEAN
 * TRUE as 0xFF, the components of a SET in the order of their tags, the elements of a SET OF in
 * the order of their encodings, no trailing zero bits in BIT STRINGs with named bits, and UTCTime
 * in its canonical form.
 */
public class DerCoder extends BerCoder
{
    public DerCoder(ASN1Project proj)
    {
        super(proj, cDEFINITE, 0, 0);
    }

    public DerCoder()
    {
        super();
    }

    public boolean usingDefiniteLength()
    {
        return true;
    }

    public boolean isValidVariant(int variant)
    {
        return variant == cDEFINITE;
    }

    public Object getPrimitive(SetOf object)
    {
        return DerSetOf.c_primitive;
    }

    public Object getPrimitive(Set object)
    {
        return DerSet.c_primitive;
    }

    public Object getPrimitive(BitString object)
    {
        return DerBitString.c_primitive;
    }

    public Object getPrimitive(UTCTime object)
    {
        return DerUTCTime.c_primitive;
    }

    public String toString()
    {
        return DER_CODER;
    }
}
