/*
 * Models a BIT STRING whose individual bits carry named failure reasons. The int constants give
 * each reason its bit position, and c_typeinfo lists the same names with the same positions for
 * the runtime, so the two tables must stay in agreement. The constructors pass raw content bytes
 * straight to BitString, and both type-info getters return the one static metadata object.
 */
package com.telrenex.asn1comp.pkixcmp;

import com.obvivia.asn1.BitString;
import com.obvivia.metadata.BitStringInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class PKIFailureInfo extends BitString {

    /**
     * The constants are listed alphabetically, but their values are bit positions 0 to 26 with no
     * gaps. For example, badPOP = 9 is the tenth bit; under X.690 numbering, which counts from the
     * high bit of the first byte, that is mask 0x40 of the second byte.
     */
    public static final int addInfoNotAvailable = 17;
    public static final int badAlg = 0;
    public static final int badCertId = 4;
    public static final int badCertTemplate = 19;
    public static final int badDataFormat = 5;
    public static final int badMessageCheck = 1;
    public static final int badPOP = 9;
    public static final int badRecipientNonce = 13;
    public static final int badRequest = 2;
    public static final int badSenderNonce = 18;
    public static final int badTime = 3;
    public static final int certConfirmed = 11;
    public static final int certRevoked = 10;
    public static final int duplicateCertReq = 26;
    public static final int incorrectData = 7;
    public static final int missingTimeStamp = 8;
    public static final int notAuthorized = 23;
    public static final int signerNotTrusted = 20;
    public static final int systemFailure = 25;
    public static final int systemUnavail = 24;
    public static final int timeNotAvailable = 14;
    public static final int transactionIdInUse = 21;
    public static final int unacceptedExtension = 16;
    public static final int unacceptedPolicy = 15;
    public static final int unsupportedVersion = 22;
    public static final int wrongAuthority = 6;
    public static final int wrongIntegrity = 12;

    /**
     * Universal tag 3 marks a BIT STRING. The member list runs in bit order, so a new reason needs
     * both a constant above and an entry here with the same number.
     */
    public static final BitStringInfo c_typeinfo = new BitStringInfo(
        new Tags(new short[]{3}, new XTags(0, null, "PKIFailureInfo", null)),
        new QName("com.telrenex.asn1comp.pkixcmp", "PKIFailureInfo"),
        new QName("PKIXCMP", "PKIFailureInfo"),
        18, null, null, new MemberList(
            new MemberListElement[]{
                new MemberListElement("badAlg", 0L), new MemberListElement("badMessageCheck", 1L), new MemberListElement("badRequest", 2L),
                new MemberListElement("badTime", 3L), new MemberListElement("badCertId", 4L), new MemberListElement("badDataFormat", 5L),
                new MemberListElement("wrongAuthority", 6L), new MemberListElement("incorrectData", 7L), new MemberListElement("missingTimeStamp", 8L),
                new MemberListElement("badPOP", 9L), new MemberListElement("certRevoked", 10L), new MemberListElement("certConfirmed", 11L),
                new MemberListElement("wrongIntegrity", 12L), new MemberListElement("badRecipientNonce", 13L), new MemberListElement("timeNotAvailable", 14L),
                new MemberListElement("unacceptedPolicy", 15L), new MemberListElement("unacceptedExtension", 16L), new MemberListElement("addInfoNotAvailable", 17L),
                new MemberListElement("badSenderNonce", 18L), new MemberListElement("badCertTemplate", 19L), new MemberListElement("signerNotTrusted", 20L),
                new MemberListElement("transactionIdInUse", 21L), new MemberListElement("unsupportedVersion", 22L), new MemberListElement("notAuthorized", 23L),
                new MemberListElement("systemUnavail", 24L), new MemberListElement("systemFailure", 25L), new MemberListElement("duplicateCertReq", 26L)
            }));

    public PKIFailureInfo() {
    }

    public PKIFailureInfo(byte[] data) {
        super(data);
    }

    /**
     * unusedBits counts the padding bits at the end of the last byte that are not part of the
     * value, as in BIT STRING encoding; all 27 named bits fit in four bytes, which leaves 5 bits
     * unused.
     */
    public PKIFailureInfo(byte[] data, int unusedBits) {
        super(data, unusedBits);
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    @Override
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
}
