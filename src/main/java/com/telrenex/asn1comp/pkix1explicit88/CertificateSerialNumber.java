package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.HugeInteger;
import com.obvivia.metadata.HugeIntegerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

import java.math.BigInteger;

/**
 * Represents the ASN.1 type:
 * CertificateSerialNumber  ::=  INTEGER
 */
public class CertificateSerialNumber extends HugeInteger {
    /** Type information for CertificateSerialNumber. */
    public final static HugeIntegerInfo c_typeinfo =
        new HugeIntegerInfo(
            new Tags(
                new short[] { 0x02 },
                new XTags(
                    0,
                    null, // No ALIAS
                    "CertificateSerialNumber",
                    null)),
            new QName("com.telrenex.asn1comp.pkix1explicit88", "CertificateSerialNumber"),
            new QName("PKIX1Explicit88", "CertificateSerialNumber"),
            0x12,
            null, // No Constraints
            null, // No EXTENSIONINFO
            null,
            null );
    
    /**
     * Default constructor for the CertificateSerialNumber class.
     */
    public CertificateSerialNumber() { }

    /**
     * Constructs the CertificateSerialNumber class
     * from a java.math.BigInteger.
     * @param bigInteger java.math.BigInteger to assign to the HugeInteger
     */
    public CertificateSerialNumber(BigInteger bigInteger) {
        // Backed by BigInteger, so serial numbers wider than a long are kept whole. c_typeinfo
        // declares no constraints, so the metadata does not exclude zero or negative values.
        super(bigInteger);
    }
    /**
     * Returns the static metadata for this class.
     * @return TypeInfo instance containing metadata for type <i>CertificateSerialNumber</i>
     */
    public static TypeInfo getStaticTypeInfo() {
        // Tag 0x02 in c_typeinfo is the universal INTEGER tag; getTypeInfo returns this same
        // object.
        return c_typeinfo;
    }
    /**
     * For internal use only.
     */
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
}
