/*
 * Holds a UTF8String value, tag 12 like UTF8String, on AbstractString16 storage; its metadata
 * pairs the Java name UTF8String16 with the builtin name UTF8String.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;

public class UTF8String16
        extends AbstractString16
{
    /**
     * Metadata information for the <code>UTF8String16</code> class.
     */
    public static final VectorInfo c_typeinfo = new VectorInfo(
                    new Tags(new short[]{12}),
                    new QName("com.obvivia.asn1", "UTF8String16"),
                    new QName("builtin", "UTF8String"),
                    0, null, null);


    public UTF8String16()
    {
    }

    public UTF8String16(String value)
    {
        super.setValue(value);
    }

    public UTF8String16(char[] value)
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
     * Left non-final, unlike in UTF8String, so a subclass may route itself to a different visitor
     * overload.
     */
    public Object selectPrimitive(AbstractDataVisitor visitor)
    {
        return visitor.getPrimitive(this);
    }
}
