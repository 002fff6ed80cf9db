/*
 * Re-declares OCTET STRING (tag 0x04) as Imprint, with no size or value constraint in its
 * metadata; Imprints uses it as its element type.
 */
package com.telrenex.asn1comp.pkixtsp;

import com.obvivia.asn1.OctetString;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class Imprint extends OctetString {
	// Constructors
	public Imprint() {
		super();
	}

	/**
	 * The byte array is handed to OctetString as the string's value.
	 */
	public Imprint(byte[] value) {
		super(value);
	}

	// Metadata
	public static final VectorInfo c_typeinfo = new VectorInfo(new Tags(new short[] { 0x04 }, new XTags(0, null,
			"Imprint", null)), new QName("com.telrenex.asn1comp.pkixtsp", "Imprint"), new QName("PKIXTSP",
			"Imprint"), 18
			, null
			, null);

	public static TypeInfo getStaticTypeInfo() {
		return (TypeInfo) c_typeinfo;
	}

	public TypeInfo getTypeInfo() {
		return (TypeInfo) c_typeinfo;
	}

}
