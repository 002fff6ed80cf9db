/*
 * Wraps an ASN.1 OBJECT IDENTIFIER as the TSAPolicyId type, tagged 6 with no size constraint. The
 * constructors take either a string form or a byte array and delegate to the parent. getTypeInfo
 * reports this descriptor.
 */
package com.telrenex.asn1comp.pkixtsp;

import com.obvivia.asn1.BadObjectIdentifierException;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class TSAPolicyId extends ObjectIdentifier {
    public static final VectorInfo c_typeinfo =
        new VectorInfo(new Tags(new short []{6},
                     new XTags(0,null,"TSAPolicyId",null)),new QName("com.telrenex.asn1comp.pkixtsp",
                        "TSAPolicyId"),new QName("PKIXTSP","TSAPolicyId"),18,
                        null,null);
    public TSAPolicyId() {
        super();
    }

    public TSAPolicyId(String value) throws BadObjectIdentifierException {
        // Parsing happens in ObjectIdentifier, and its BadObjectIdentifierException passes through
        // to the caller unchanged.
        super(value);
    }

    public TSAPolicyId(byte[] value) {
        super(value);
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
}
