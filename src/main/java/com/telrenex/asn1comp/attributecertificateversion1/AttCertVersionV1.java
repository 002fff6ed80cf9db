/*
 * Represents the ASN.1 INTEGER type AttCertVersionV1, which has one named number, v1, with value
 * 0. The shared v1 instance is the only entry of cNamedNumbers, which getNamedNumbers returns, and
 * c_typeinfo repeats the same name and value for the runtime.
 */
package com.telrenex.asn1comp.attributecertificateversion1;

import com.obvivia.asn1.INTEGER;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class AttCertVersionV1 extends INTEGER {

	public AttCertVersionV1() {
    }

    public AttCertVersionV1(int v) {
        super(v);
    }

    public AttCertVersionV1(long v) {
        super(v);
    }

    public AttCertVersionV1(short v) {
        super(v);
    }

    /**
     * Returns the same 0 as cFirstNumber, which is also the value of v1.
     */
    public long getFirstNumber() {
        return 0L;
    }

    public INTEGER[] getNamedNumbers() {
        return cNamedNumbers;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Matches cLinearNumbers, so the method and the constant must be changed together.
     */
    public boolean hasLinearNumbers() {
        return false;
    }

    public static final long cFirstNumber = 0L;

    public static final boolean cLinearNumbers = false;

    /**
     * v1 is declared before cNamedNumbers, and static fields initialize in textual order. As a
     * result, the array holds the already-built instance rather than null.
     */
    public static final AttCertVersionV1 v1 = new AttCertVersionV1(0);

    public static final AttCertVersionV1 cNamedNumbers[] = { v1 };

    public static final IntegerInfo c_typeinfo = new IntegerInfo(new Tags(new short[] { 2 },
            new XTags(0, null, "AttCertVersionV1", null)), new QName(
            "com.telrenex.asn1comp.attributecertificateversion1", "AttCertVersionV1"), new QName(
            "AttributeCertificateVersion1", "AttCertVersionV1"), 18, null, null,
            new MemberList(new MemberListElement[] { new MemberListElement("v1", 0L) }));

}
