/*
 * Represents the ASN.1 BIT STRING type UsageType, whose named bits are online (0), mobile (1) and
 * paperEnable (2). The int constants give these bit positions, and c_typeinfo lists the same names
 * and positions for the runtime.
 */
package com.telrenex.asn1comp.arccertificate;

import com.obvivia.asn1.BitString;
import com.obvivia.metadata.BitStringInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class UsageType extends BitString {

    public static final int online = 0;

    public static final int mobile = 1;

    public static final int paperEnable = 2;

    public UsageType() {
    }

    public UsageType(byte bits[]) {
        super(bits);
    }

    /**
     * Both byte-array constructors hand the bits straight to BitString, and this form also passes
     * unusedBits along.
     */
    public UsageType(byte bits[], int unusedBits) {
        super(bits, unusedBits);
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public boolean isPDU() {
        return true;
    }

    /**
     * The MemberList entries name the same bit positions as the int constants above and must be
     * kept in step with them.
     */
    public static final BitStringInfo c_typeinfo = new BitStringInfo(new Tags(new short[] { 3 },
            new XTags(0, null, "UsageType", null)), new QName("com.telrenex.asn1comp.arccertificate",
            "UsageType"), new QName("ARCCertificate", "UsageType"), 18, null, null,
            new MemberList(new MemberListElement[] { new MemberListElement("online", 0L),
                    new MemberListElement("mobile", 1L), new MemberListElement("paperEnable", 2L) }));

}
