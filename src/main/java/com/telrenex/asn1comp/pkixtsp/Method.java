/*
 * Gives the Method ASN.1 type its own name while reusing the AlgorithmIdentifier structure through
 * name references to the parent's fields and tag decoders. All three constructors pass their
 * arguments straight to the parent.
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

public class Method extends AlgorithmIdentifier {
    /**
     * Tag 16 marks a SEQUENCE. The field list and decoders are shared with AlgorithmIdentifier by
     * reference, not copied.
     */
    public static final SequenceInfo c_typeinfo =
        new SequenceInfo(new Tags(new short []{16},
                     new XTags(0,null,"Method",null)),new QName("com.telrenex.asn1comp.pkixtsp",
                        "Method"),new QName("PKIXTSP","Method"),18,null,new FieldsRef(
                            new QName("com.telrenex.asn1comp.pkix1explicit88","AlgorithmIdentifier")),
                            0,new TagDecodersRef(new QName("com.telrenex.asn1comp.pkix1explicit88",
                                "AlgorithmIdentifier")),0,null,null);
    public Method() {
        super();
    }

    public Method(ObjectIdentifier identifier) {
        super(identifier);
    }

    public Method(ObjectIdentifier identifier, OpenType type) {
        super(identifier,type);
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Overrides the parent so an instance reports the Method descriptor.
     */
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
}
