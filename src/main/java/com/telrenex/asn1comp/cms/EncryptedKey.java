/*
 * Represents the CMS EncryptedKey as a plain OCTET STRING whose metadata carries the universal tag
 * 4. All byte handling is inherited from `OctetString`.
 */
package com.telrenex.asn1comp.cms;

import com.obvivia.asn1.OctetString;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class EncryptedKey extends OctetString
{
    /**
     * Shared by `getStaticTypeInfo` and `getTypeInfo`. The two trailing nulls mean no constraint
     * and no bounds are declared for the value here.
     */
    public static final VectorInfo c_typeinfo = new VectorInfo(new Tags(new short[] {4},
                                                                        new XTags(0,
                                                                                  null,
                                                                                  "EncryptedKey",
                                                                                  null)),
                                                               new QName("com.telrenex.asn1comp.cms",
                                                                         "EncryptedKey"),
                                                               new QName("CMS",
                                                                         "EncryptedKey"),
                                                               18,
                                                               null,
                                                               null);

    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Leaves the value to whatever the `OctetString` no-argument constructor sets.
     */
    public EncryptedKey()
    {
    }

    /**
     * Passes the byte array straight to the `OctetString` constructor.
     */
    public EncryptedKey(byte[] value)
    {
        super(value);
    }
}
