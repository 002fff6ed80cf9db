/*
 * Re-declares AlgorithmIdentifier under the name HashFunction. Its metadata points at
 * AlgorithmIdentifier's field list and tag decoders, so it encodes with the same fields under the
 * SEQUENCE tag 0x10. Unlike most types in this package it does not override isPDU.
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

public class HashFunction extends AlgorithmIdentifier {
	// Constructors
	public HashFunction() {
		super();
	}

	public HashFunction(ObjectIdentifier algorithm) {
		super(algorithm);
	}

	/**
	 * The object identifier travels with parameters held as an OpenType. The one-argument
	 * constructor passes only the identifier to the base class.
	 */
	public HashFunction(ObjectIdentifier algorithm, OpenType parameters) {
		super(algorithm, parameters);
	}

	// Metadata
	public static final SequenceInfo c_typeinfo = new SequenceInfo(new Tags(new short[] { 0x10 }, new XTags(0, null,
			"HashFunction", null)), new QName("com.telrenex.asn1comp.pkixtsp", "HashFunction"), new QName("PKIXTSP",
			"HashFunction"), 18
			, null, new FieldsRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")), 0,
			new TagDecodersRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")), 0
			, null, null);

	public static TypeInfo getStaticTypeInfo() {
		return (TypeInfo) c_typeinfo;
	}

	public TypeInfo getTypeInfo() {
		return (TypeInfo) c_typeinfo;
	}

}
