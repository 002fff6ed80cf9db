/*
 * Holds a UTF8String value, tag 12, on the storage of AbstractString32, pairing the Java name
 * UTF8String32 with the builtin UTF8String in its metadata.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;

public class UTF8String32
        extends AbstractString32
{
    /**
     * Metadata information for the <code>UTF8String32</code> class.
     */
    public static final VectorInfo c_typeinfo = new VectorInfo(
                    new Tags(new short[]{12}),
                    new QName("com.obvivia.asn1", "UTF8String32"),
                    new QName("builtin", "UTF8String"),
                    0, null, null);

    public UTF8String32()
    {
    }

    public UTF8String32(String value)
    {
        super.setValue(value);
    }

    public UTF8String32(char[] value)
    {
        super.setValue(value);
    }

    /**
     * Accepts an int array in addition to a String or char array, and passes it unchanged to the
     * AbstractString32 setter.
     */
    public UTF8String32(int[] value)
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
     * Non-final, so subclasses can choose another visitor overload.
     */
    public Object selectPrimitive(AbstractDataVisitor visitor)
    {
        return visitor.getPrimitive(this);
    }
}
