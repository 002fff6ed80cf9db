/*
 * Holds a UTF8String value (ASN.1 universal tag 12) on the string storage inherited from
 * AbstractString16, and all three type-info getters return the one static type record.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;

public class UTF8String
        extends AbstractString16
{
    /**
     * Metadata information for the <code>UTF8String</code> class.
     */
    public static final VectorInfo c_typeinfo = new VectorInfo(
                    new Tags(new short[]{12}),
                    new QName("com.obvivia.asn1", "UTF8String"),
                    new QName("builtin", "UTF8String"),
                    0, null, null);

    public UTF8String()
    {
    }

    public UTF8String(String value)
    {
        super.setValue(value);
    }

    public UTF8String(char[] value)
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

    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Final here, so every subclass reaches the visitor through the UTF8String overload of
     * getPrimitive.
     */
    public final Object selectPrimitive(AbstractDataVisitor visitor)
    {
        return visitor.getPrimitive(this);
    }
}
