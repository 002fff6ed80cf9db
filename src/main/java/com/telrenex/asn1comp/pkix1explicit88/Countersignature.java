/*
 * Gives the CMS SignerInfo structure a second name in this package. All fields and constructors
 * come from SignerInfo, and the only addition is its own type metadata: a SEQUENCE (tag 16) whose
 * field list and tag decoders are looked up by reference to SignerInfo. getTypeInfo returns this
 * metadata in place of the parent's.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.telrenex.asn1comp.cms.SignerInfo;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class Countersignature extends SignerInfo {

    /**
    * Default constructor
    */
    public Countersignature() {}


    /**
     * Omits the signed and unsigned attribute sets and passes the five required parts to the
     * matching SignerInfo constructor in the same order.
     */
    public Countersignature(
        com.telrenex.asn1comp.cms.CMSVersion     version,
        com.telrenex.asn1comp.cms.SignerIdentifier         sid,
        com.telrenex.asn1comp.cms.DigestAlgorithmIdentifier                  digestAlgorithm,
        com.telrenex.asn1comp.cms.SignatureAlgorithmIdentifier         signatureAlgorithm,
        com.telrenex.asn1comp.cms.SignatureValue signature)
    {
        super(version, sid, digestAlgorithm, signatureAlgorithm, signature);
    }


    /**
     * Takes all seven parts, with the attribute sets in their sequence positions: signedAttrs
     * after digestAlgorithm and unsignedAttrs last.
     */
    public Countersignature(
        com.telrenex.asn1comp.cms.CMSVersion     version,
        com.telrenex.asn1comp.cms.SignerIdentifier         sid,
        com.telrenex.asn1comp.cms.DigestAlgorithmIdentifier                  digestAlgorithm,
        com.telrenex.asn1comp.cms.SignedAttributes       signedAttrs,
        com.telrenex.asn1comp.cms.SignatureAlgorithmIdentifier         signatureAlgorithm,
        com.telrenex.asn1comp.cms.SignatureValue signature,
        com.telrenex.asn1comp.cms.UnsignedAttributes     unsignedAttrs)
    {
        super(version, sid, digestAlgorithm, signedAttrs, signatureAlgorithm, signature, unsignedAttrs);
    }


    /**
     * The field list and tag decoders are named by QName instead of being copied, so any change to
     * SignerInfo's layout carries over here. Only the names and the SEQUENCE tag belong to this
     * type.
     */
    public static final SequenceInfo c_typeinfo = new SequenceInfo(
        new Tags(new short[] {16}, new XTags(0, null, "Countersignature", null)),
        new QName("com.telrenex.asn1comp.pkix1explicit88", "Countersignature"),
        new QName("PKIX1Explicit88", "Countersignature"),
        18,
        null,
        new FieldsRef(new QName("com.telrenex.asn1comp.cms", "SignerInfo")),
        0x0,
        new TagDecodersRef(new QName("com.telrenex.asn1comp.cms", "SignerInfo")),
        0x0, null, null);


    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }


    /**
     * Overrides the SignerInfo metadata, so an instance is handled under the Countersignature
     * name.
     */
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
}
