package com.obvivia.asn1;

import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;

/**
 * The &Type field of an information object: stands for a type (the one an open type constrained
 * by the object takes), holds no value of its own.
 */
public class ASN1Type extends AbstractData {

    public static final TypeInfo c_typeinfo = new TypeInfo(
        new Tags(null),
        new QName("com.obvivia.asn1", "ASN1Type"),
        new QName("builtin", "Type"),
        0, null);

    private TypeInfo mType;

    public ASN1Type() {
    }

    public ASN1Type(TypeInfo type) {
        mType = type;
    }

    /**
     * The type this field stands for, or null.
     */
    public TypeInfo getType() {
        return mType;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    public boolean abstractEqualTo(AbstractData other) {
        return (other instanceof ASN1Type) && ((ASN1Type)other).mType == mType;
    }

    public TypeInfo getBuiltinTypeInfo() {
        return c_typeinfo;
    }

    public Object selectPrimitive(AbstractDataVisitor visitor) {
        return visitor.getPrimitive(this);
    }
}
