/*
 * Holds a TeletexString value (ASN.1 universal tag 20) on the string storage inherited from
 * AbstractString16, and all three type-info getters return the one static type record.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;

public class TeletexString
        extends AbstractString16
{
    /**
     * Metadata information for the <code>TeletexString</code> class.
     */
    public static final VectorInfo c_typeinfo = new VectorInfo(
                    new Tags(new short[]{20}),
                    new QName("com.obvivia.asn1", "TeletexString"),
                    new QName("builtin", "TeletexString"),
                    0, null, null);


    public TeletexString()
    {
    }

    public TeletexString(String value)
    {
        super.setValue(value);
    }

    public TeletexString(char[] value)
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
     * Not final, unlike getBuiltinTypeInfo, so a subclass can report its own metadata here while
     * the builtin record stays fixed.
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
