/*
 * Wraps an ASN.1 BIT STRING under the name KeyUsage, with universal tag 3, and names its nine
 * bits. The int constants give each bit's position and match the names in the MemberList of
 * c_typeinfo one for one, so the two must change together. Both type-info methods return that one
 * static description.
 */
package com.telrenex.asn1comp.pkix1implicit88;

import com.obvivia.asn1.BitString;
import com.obvivia.metadata.BitStringInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class KeyUsage extends BitString {
    /**
     * Bit position 0; the constants run consecutively up to decipherOnly at 8, so a value using
     * every named position needs 9 bits.
     */
    public static final int digitalSignature = 0;

    public static final int nonRepudiation = 1;

    public static final int keyEncipherment = 2;

    public static final int dataEncipherment = 3;

    public static final int keyAgreement = 4;

    public static final int keyCertSign = 5;

    public static final int cRLSign = 6;

    public static final int encipherOnly = 7;

    public static final int decipherOnly = 8;

    public static final BitStringInfo c_typeinfo = new BitStringInfo(new Tags(
            new short[] { 3 }, new XTags(0, null, "KeyUsage", null)),
            new QName("com.telrenex.asn1comp.pkix1implicit88", "KeyUsage"),
            new QName("PKIX1Implicit88", "KeyUsage"), 18, null, null,
            new MemberList(new MemberListElement[] {
                    new MemberListElement("digitalSignature", 0),
                    new MemberListElement("nonRepudiation", 1),
                    new MemberListElement("keyEncipherment", 2),
                    new MemberListElement("dataEncipherment", 3),
                    new MemberListElement("keyAgreement", 4),
                    new MemberListElement("keyCertSign", 5),
                    new MemberListElement("cRLSign", 6),
                    new MemberListElement("encipherOnly", 7),
                    new MemberListElement("decipherOnly", 8) }));

    public KeyUsage() {
    }

    /**
     * Passes both the bytes and numberOfBits to BitString; with all nine named positions in use
     * the bits span 2 bytes, since 9 bits exceed one byte.
     */
    public KeyUsage(byte[] value, int numberOfBits) {
        super(value, numberOfBits);
    }

    public KeyUsage(byte[] value) {
        super(value);
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Returns true, as IssuingDistributionPoint does.
     */
    public boolean isPDU() {
        return true;
    }
}
