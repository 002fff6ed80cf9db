package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.OctetString;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

/**
 * Represents the ASN.1 type:
 * CMSMessageDigest ::= OCTET STRING
 */
public class CMSMessageDigest extends OctetString {
    /** Type information for CMSMessageDigest. */
    public final static VectorInfo c_typeinfo =
        new VectorInfo(
            new Tags(
                new short[] { 0x04 },
                new XTags(
                    0,
                    null, // No ALIAS
                    "CMSMessageDigest",
                    null)),
            new QName("com.telrenex.asn1comp.pkix1explicit88", "CMSMessageDigest"),
            new QName("PKIX1Explicit88", "CMSMessageDigest"),
            0x12,
            null, // No Constraints
            null // No EXTENSIONINFO
        );

    /**
     * Default constructor for the CMSMessageDigest class.
     */
    public CMSMessageDigest() { }

    /**
     * Constructs the CMSMessageDigest class
     * from a byte array.
     * @param bytes byte array to assign to the binary string
     */
    public CMSMessageDigest(byte[] bytes) {
        // The bytes are taken as the digest value. c_typeinfo declares no constraints, so the
        // metadata allows any length, including zero.
        super(bytes);
    }
    /**
     * Returns the static metadata for this class.
     * @return TypeInfo instance containing metadata for type <i>CMSMessageDigest</i>
     */
    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
    /**
     * For internal use only.
     */
    public TypeInfo getTypeInfo() {
        // Returns the same static object as getStaticTypeInfo, so instance and class lookups agree
        // on tag 0x04, the universal OCTET STRING tag.
        return c_typeinfo;
    }
}
