/*
 * Gives the LinkAlgorithmIdentifier ASN.1 type its own name while reusing the AlgorithmIdentifier
 * structure. Its metadata points at the parent's field list and tag decoders by qualified name.
 * Every constructor hands its arguments straight to the parent.
 */
package com.telrenex.asn1comp.pkixtsp;

import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OpenType;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class LinkAlgorithmIdentifier extends AlgorithmIdentifier {
    /**
     * Tag 16 is the ASN.1 SEQUENCE tag. FieldsRef and TagDecodersRef name the AlgorithmIdentifier
     * entries, so fields and decoding follow that type without being repeated here.
     */
    public static final SequenceInfo c_typeinfo =
        new SequenceInfo(new Tags(new short []{16},
                     new XTags(0,null,"LinkAlgorithmIdentifier",null)),
                     new QName("com.telrenex.asn1comp.pkixtsp","LinkAlgorithmIdentifier"),
                     new QName("PKIXTSP","LinkAlgorithmIdentifier"),18,null,
                     new FieldsRef(new QName("com.telrenex.asn1comp.pkix1explicit88",
                         "AlgorithmIdentifier")),0,
                     new TagDecodersRef(new QName("com.telrenex.asn1comp.pkix1explicit88",
                        "AlgorithmIdentifier")),0,null,null);
    public LinkAlgorithmIdentifier() {
        super();
    }

    public LinkAlgorithmIdentifier(ObjectIdentifier identifier) {
        super(identifier);
    }

    public LinkAlgorithmIdentifier(ObjectIdentifier identifier, OpenType type) {
        super(identifier, type);
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Overrides the parent so an instance reports the LinkAlgorithmIdentifier name rather than
     * AlgorithmIdentifier's.
     */
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
}
