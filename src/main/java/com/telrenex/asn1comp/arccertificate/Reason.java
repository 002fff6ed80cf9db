/*
 * Models the BIT STRING Reason with three named bits: userRequest at position 0, arcRequest at 1
 * and expired at 2. The int constants give those positions to code, and the MemberList in
 * c_typeinfo gives the same names and numbers to the library metadata.
 */
package com.telrenex.asn1comp.arccertificate;

import com.obvivia.metadata.BitStringInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class Reason extends com.obvivia.asn1.BitString
{
    /**
     * The value of each constant is a bit position, not a mask, so several reasons can be set in
     * one value.
     */
    static public final int  userRequest  = 0;
    static public final int  arcRequest  = 1;
    static public final int  expired  = 2;

    public Reason() {}

    public Reason(byte[]valueBits)
    {
        super(valueBits);
    }

    /**
     * valueBitCount says how many bits of valueBits belong to the value; a count of 3, for
     * example, covers exactly the three named bits.
     */
    public Reason(byte[]valueBits, int valueBitCount)
    {
        super(valueBits, valueBitCount);
    }

    static public TypeInfo getStaticTypeInfo() { return c_typeinfo; }

    public TypeInfo getTypeInfo() { return c_typeinfo; }

    /**
     * The member numbers here must stay equal to the int constants above, or the name in the
     * metadata and the position used in code would point at different bits.
     */
    public static final BitStringInfo c_typeinfo =
            new BitStringInfo(
                    new Tags(new short [] {0x0003},
                            new XTags(0, null, "Reason", null)),
                    new QName("com.telrenex.asn1comp.arccertificate", "Reason"),
                    new QName("ARCCertificate", "Reason"),
                    18,
                    /* String constraint    */ null,
                    /* Encoding Control Section */ null,
                    new MemberList(new MemberListElement [] {
                            new MemberListElement("userRequest", 0),
                            new MemberListElement("arcRequest", 1),
                            new MemberListElement("expired", 2) }));

}
