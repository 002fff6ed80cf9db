/*
 * Gives the ASN.1 NULL type the PKCS-1 name SHA1Parameters by returning its own type info from
 * both accessors; RSASSA_PSS_params uses it as the parameters inside its default algorithms.
 */
package com.telrenex.asn1comp.pkcs_1;

import com.obvivia.asn1.Null;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class SHA1Parameters extends Null
{
    /**
     * Tag 5 is the universal ASN.1 NULL tag, matching the Null base class.
     */
    public static final TypeInfo c_typeinfo = new TypeInfo(
            new Tags(new short[] { 5 }, new XTags(0, null, "SHA1Parameters", null)), new QName("",
                    "SHA1Parameters"), new QName("PKCS-1", "SHA1Parameters"), 18, null);

    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }
}
