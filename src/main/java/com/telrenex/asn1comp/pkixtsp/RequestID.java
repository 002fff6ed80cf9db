/*
 * Wraps an ASN.1 OCTET STRING as the RequestID type. Its metadata declares tag 4 and a size of at
 * least one byte with no upper limit. The constructors pass straight to OctetString, and
 * getTypeInfo returns this descriptor so that instances carry the RequestID name.
 */
package com.telrenex.asn1comp.pkixtsp;

import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.OctetString;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class RequestID extends OctetString {
    public static final VectorInfo c_typeinfo =
        new VectorInfo(new Tags(new short []{4},
                     new XTags(0,null,"RequestID",null)),new QName("com.telrenex.asn1comp.pkixtsp",
                        "RequestID"),new QName("PKIXTSP","RequestID"),18,
                        new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(
                            new INTEGER(1),null,0))),new Bounds(new Long(1),null));
    public RequestID() {
        super();
    }

    public RequestID(byte[] value) {
        // No length check happens here; the one-byte minimum appears only in c_typeinfo.
        super(value);
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
}
