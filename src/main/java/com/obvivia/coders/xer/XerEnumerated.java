/*
 * Converts ENUMERATED values to and from an empty XER element named by the enumeration identifier,
 * such as <red/>. Both directions use the MemberList that members() finds. Decoding maps the name
 * to a number and then to an Enumerated instance; encoding maps the number back to a name.
 */
package com.obvivia.coders.xer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Enumerated;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.EnumeratedInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

/**
 * ENUMERATED: an empty element named by the enumeration identifier.
 */
public class XerEnumerated extends XerPrimitive
{
    public static XerEnumerated c_primitive = new XerEnumerated();

    static MemberList members(AbstractData data, TypeInfo info)
    {
        // Falls back to the value's built-in type info when the given info is not an
        // EnumeratedInfo; when neither has an enumeration list, the result is null.
        TypeInfo t = info instanceof EnumeratedInfo ? info : data.getBuiltinTypeInfo();

        return t instanceof EnumeratedInfo ? ((EnumeratedInfo)t).getEnumerationList() : null;
    }

    public AbstractData decode(XerCoder coder, AbstractData data, TypeInfo info, XerReader in)
        throws DecoderException, java.io.IOException
    {
        String name = coder.decodeEmptyElementTag(in);
        MemberList list = members(data, info);
        Object value = list == null ? null : list.getMemberValue(name);
        // The result comes from lookupValue and may be a different object from data; an unlisted
        // name or an unmatched number leaves e null.
        Enumerated e = value == null ? null : ((Enumerated)data).lookupValue(((Long)value).longValue());

        // Every failed lookup reaches unknown(), which throws unless overridden.
        if (e == null)
            e = unknown(coder, (Enumerated)data, name);
        if (coder.tracingEnabled())
            coder.trace(new XerTraceContents(name));
        return e;
    }

    /**
     * An identifier this type does not know: refused.
     */
    public Enumerated unknown(XerCoder coder, Enumerated data, String name)
        throws DecoderException
    {
        throw new DecoderException(ExceptionDescriptor._not_enumerated, null, name);
    }

    public void encode(XerCoder coder, AbstractData data, TypeInfo info, XerWriter out)
        throws EncoderException, java.io.IOException
    {
        Enumerated e = (Enumerated)data;
        MemberList list = members(data, info);
        String name = list == null ? null : list.getMemberName(e.longValue());

        // A number with no listed identifier, or one flagged as unknown, cannot be named in XER
        // and is refused with its number.
        if (name == null || e.isUnknownEnumerator())
            throw new EncoderException(ExceptionDescriptor._not_enumerated, null, e.longValue());
        if (coder.tracingEnabled())
            coder.trace(new XerTraceContents(name));
        out.emptyElement(name);
    }

    public boolean isXMLValueList()
    {
        return true;
    }
}
