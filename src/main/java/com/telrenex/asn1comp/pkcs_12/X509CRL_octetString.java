package com.telrenex.asn1comp.pkcs_12;

import com.obvivia.asn1.OctetString;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

/**
 * An OCTET STRING that holds X509CRL content under its own class name, so other metadata can refer
 * to it by that name.
 */
public class X509CRL_octetString extends OctetString
{
    /**
     * Create and initialize a new instance.
     */
    public X509CRL_octetString()
    {
    }

    /**
     * Create and initialize a new instance.
     * @param value the value
     */
    public X509CRL_octetString(byte[] value)
    {
        // Holds the given bytes as an OCTET STRING value.
        super(value);
    }

    /**
     * Provides access to the data object's typeinfo.  This method is provided to avoid making
     * an expensive copy of the data object's typeinfo.
     *
     * @return the type information associated with this data object
     */
    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Provides access to the data object's typeinfo.  This method is provided to avoid making
     * an expensive copy of the data object's typeinfo.
     *
     * @return the type information associated with the run-time instance of this data object
     */
    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Tag 4 is the ASN.1 universal tag for OCTET STRING. The QName must keep matching this class's
     * package and name.
     */
    public static final VectorInfo c_typeinfo = new VectorInfo(
        new Tags(new short[]{4}, new XTags(0, null, "OCTET_STRING", null)), 
        new QName("com.telrenex.asn1comp.pkcs_12", "X509CRL_octetString"),
        new QName("builtin", "OCTET STRING"), 
        18, 
        null, 
        null
    );

}
