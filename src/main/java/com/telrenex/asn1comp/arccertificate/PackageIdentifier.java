/*
 * Defines PackageIdentifier as a UTF8String16 text value with its own ASN.1 metadata, encoded
 * under tag 0x000c, the universal UTF8String tag number. The constructors pass their text straight
 * to the superclass, and both type-info getters return the one static descriptor below.
 */
package com.telrenex.asn1comp.arccertificate;

import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class PackageIdentifier extends com.obvivia.asn1.UTF8String16
{
    public PackageIdentifier() {}

    public PackageIdentifier(String value)
    {
        super(value);
    }

    public PackageIdentifier(char[] value)
    {
        super(value);
    }

    static public TypeInfo getStaticTypeInfo() { return c_typeinfo; }

    public TypeInfo getTypeInfo() { return c_typeinfo; }

    /**
     * The null type specification and null string constraint mean this descriptor declares no size
     * or alphabet limit for the text.
     */
    public static final VectorInfo c_typeinfo =
            new VectorInfo(
                    new Tags(new short [] {0x000c},
                            new XTags(0, null, "PackageIdentifier", null)),
                    new QName("com.telrenex.asn1comp.arccertificate", "PackageIdentifier"),
                    new QName("ARCCertificate", "PackageIdentifier"),
                    18,
                    /* Type specification */ null,
                    /* String constraint */ null);
}
