package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OpenType;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

/**
 * This class represents a declared type, &quot;HashAlgorithm&quot; type assignment that has been
 * defined in the ASN.1 specification.  The complete ASN.1 type definition is shown below.
 * 
 * <pre>
 * <b>HashAlgorithm ::=  AlgorithmIdentifier</b>
 * </pre>
 */
public class HashAlgorithm extends AlgorithmIdentifier {
    /**
     * This class keeps its own metadata so that the type reports the name HashAlgorithm, while its
     * fields and decoding are taken from AlgorithmIdentifier.
     */
    public static final SequenceInfo c_typeinfo;

    /**
     * Create and initialize an HashAlgorithm.
     */
    public HashAlgorithm() {
        super();
    }

    /**
     * Create and initialize an HashAlgorithm.
     * 
     * @param algorithm The &quot;algorithm&quot; object identifier field value.
     */
    public HashAlgorithm(ObjectIdentifier algorithm) {
        super(algorithm);
    }

    /**
     * Create and initialize an HashAlgorithm.
     * 
     * @param algorithm The &quot;algorithm&quot; object identifier field value.
     * @param parameters The &quot;parameters&quot; open type field value.
     */
    public HashAlgorithm(ObjectIdentifier algorithm, OpenType parameters) {
        super(algorithm, parameters);
    }

    /**
     * Get the static type information describing the metadata for this ASN.1
     * declared type.
     */
    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /*
     * Get the convenience type information describing the metadata for this ASN.1
     * declared type.
     */
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    static {
        // Tag 16 is the universal SEQUENCE tag. Fields and tag decoders are looked up by the
        // qualified name of AlgorithmIdentifier, so any change to that type's fields also applies
        // here, and the names must keep matching that class.
        c_typeinfo = new SequenceInfo(
            new Tags(new short[] {16},
                new XTags(0, null, "HashAlgorithm", null)),
            new QName("com.telrenex.asn1comp.pkix1explicit88", "HashAlgorithm"),
            new QName("PKIX1Explicit88", "HashAlgorithm"),
            18, null,
            new FieldsRef(new QName("com.telrenex.asn1comp.pkix1explicit88",
                "AlgorithmIdentifier")), 0,
            new TagDecodersRef(new QName("com.telrenex.asn1comp.pkix1explicit88",
                "AlgorithmIdentifier")), 0,
            null, null);
    }
}
