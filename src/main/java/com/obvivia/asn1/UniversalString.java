/*
 * Holds a UniversalString value (ASN.1 universal tag 28) on AbstractString32 storage, taking
 * String, char array or int array input through the inherited setters.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.UniversalStringPAInfo;

/**
 * Its metadata is a KMCStringInfo that also carries UniversalStringPAInfo.paInfo, where the
 * UTF8String classes use a plain VectorInfo.
 */
public class UniversalString
        extends AbstractString32
{
    /**
     * Metadata information for the <code>UniversalString</code> class.
     */
    public static final KMCStringInfo c_typeinfo = new KMCStringInfo(
                    new Tags(new short[]{28}),
                    new QName("com.obvivia.asn1", "UniversalString"),
                    new QName("builtin", "UniversalString"),
                    0, null, null, UniversalStringPAInfo.paInfo);

    public UniversalString()
    {
    }

    public UniversalString(String value)
    {
        super.setValue(value);
    }

    public UniversalString(char[] value)
    {
        super.setValue(value);
    }

    public UniversalString(int[] value)
    {
        super.setValue(value);
    }

    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }


    public final TypeInfo getBuiltinTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Overridable, while getBuiltinTypeInfo stays fixed to the static record.
     */
    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    public final Object selectPrimitive(AbstractDataVisitor visitor)
    {
        return visitor.getPrimitive(this);
    }
}
