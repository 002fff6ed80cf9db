/*
 * RELATIVE-OID value kept as contents octets in AbstractObjectIdentifier; it differs from
 * ObjectIdentifier in its metadata and in answering true to isRelative.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;

/**
 * A RELATIVE-OID value, held as its contents octets.
 */
public class RelativeObjectIdentifier extends AbstractObjectIdentifier {

    public static final VectorInfo c_typeinfo = new VectorInfo(
        new Tags(new short[] {13}),
        new QName("com.obvivia.asn1", "RelativeObjectIdentifier"),
        new QName("builtin", "RELATIVE-OID"),
        0, null, null);

    public RelativeObjectIdentifier() {
    }

    public RelativeObjectIdentifier(byte[] value) {
        super(value);
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * The one behaviour shown that separates this class from ObjectIdentifier, which returns
     * false.
     */
    protected boolean isRelative() {
        return true;
    }

    public TypeInfo getBuiltinTypeInfo() {
        return c_typeinfo;
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Overridden so the visitor receives a RelativeObjectIdentifier rather than the base type.
     */
    public Object selectPrimitive(AbstractDataVisitor visitor) {
        return visitor.getPrimitive(this);
    }
}
