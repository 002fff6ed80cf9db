package com.telrenex.asn1comp.clienthsmcert;

import com.telrenex.asn1comp.cms.IssuerAndSerialNumber;
import com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber;
import com.telrenex.asn1comp.pkix1explicit88.Name;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

/**
 * An instance of this class represents signer information on
 * a signature value.
 */
public class SignerAndSerialNumber extends IssuerAndSerialNumber
{
    /**
     * Constructs an instance of this class.
     *
     * @see #SignerAndSerialNumber(Name, CertificateSerialNumber)
     *
     */
    public SignerAndSerialNumber()
    {
    }

    /**
     * Constructs an instance of this class with the specified values for the
     * fields.
     *
     * @param par_issuer
     *   The distinguished name of the issuer.
     * <p>
     * @param par_serialNumber
     *   The serial number of the certificate.
     *
     * @see #SignerAndSerialNumber()
     *
     */
    public SignerAndSerialNumber(Name par_issuer,
        CertificateSerialNumber par_serialNumber)
    {
        // Both values go to IssuerAndSerialNumber, which owns the component slots. This class adds
        // no fields of its own.
        super(par_issuer, par_serialNumber);
    }

    /**
     * Fields and tag decoders are taken by reference from IssuerAndSerialNumber, so this type's
     * layout and decoding always follow that type and only the names here differ. A change there
     * changes this type as well.
     */
    public static final SequenceInfo c_typeinfo = new SequenceInfo(
        new Tags(new short[] {0x10},
            new XTags(0, null, "SignerAndSerialNumber", null)),
        new QName("com.telrenex.asn1comp.clienthsmcert", "SignerAndSerialNumber"),
        new QName("ClientHSMCert", "SignerAndSerialNumber"),
        18,
        null,
        new FieldsRef(
            new QName("com.telrenex.asn1comp.cms", "IssuerAndSerialNumber")),
        0,
        new TagDecodersRef(
            new QName("com.telrenex.asn1comp.cms", "IssuerAndSerialNumber")),
        0,
        null,
        null);

    /**
     * Returns a reference to the typeInfo object that describes this type.
     * @return typeInfo
     */
    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Obtains the <code>typeInfo</code> metadata for this type.
     *
     * @return
     *   The type information for this object.
     */
    public TypeInfo getTypeInfo()
    {
        // Overridden so that an instance reports this type's metadata and names, not those of
        // IssuerAndSerialNumber.
        return c_typeinfo;
    }
}
