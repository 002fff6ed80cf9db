/*
 * Models an ASN.1 SEQUENCE of an object identifier, type-id, and an open-type value, held in slots
 * 0 and 1 of the inherited mComponents array. The metadata uses the ASN.1 field name type-id,
 * while the Java accessors use type_id because a hyphen cannot appear in a Java identifier. The
 * metadata, the factory and the accessors all use the same slot order.
 */
package com.telrenex.asn1comp.pkix1implicit88;

public class AnotherName extends com.obvivia.asn1.Sequence
{
	/**
	 * The value field's type info is built inline as the builtin OpenType rather than referenced
	 * by name. Decoding maps universal tag 6 to field 0 and tag value -32768 to field 1.
	 */
	public static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(
			new com.obvivia.metadata.Tags(new short[] { 16 }, new com.obvivia.metadata.XTags(
					0, null, "AnotherName", null)), 
					new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88", "AnotherName"),
					new com.obvivia.metadata.QName("PKIX1Implicit88", "AnotherName"),
					18,
					null,
					new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[] {
							new com.obvivia.metadata.SequenceFieldInfo(
									new com.obvivia.metadata.TypeInfoRef(
											new com.obvivia.metadata.QName("com.obvivia.asn1", "ObjectIdentifier")), "type-id", 0, 2, null),
											new com.obvivia.metadata.SequenceFieldInfo(
													new com.obvivia.metadata.TypeInfoRef(
															new com.obvivia.metadata.TypeInfo(
																	new com.obvivia.metadata.Tags(new short[] { -32768 }, new com.obvivia.metadata.XTags(0, null, "OPEN_TYPE", null)), 
																	new com.obvivia.metadata.QName("com.obvivia.asn1", "OpenType"), 
																	new com.obvivia.metadata.QName("builtin", "OpenType"), 18, null)), "value", 1, 2, null) }), 
																	0, new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] {
																			new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { new com.obvivia.metadata.TagDecoderElement((short) 6, 0) }),
																			new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { new com.obvivia.metadata.TagDecoderElement((short) -32768, 1)
																	}) }), 0, null,
																	null);

	public AnotherName()
	{
		mComponents = new com.obvivia.asn1.AbstractData[2];
	}

	/**
	 * Each setter writes only its own slot, so the call order does not change the result.
	 */
	public AnotherName(com.obvivia.asn1.ObjectIdentifier type_id, com.obvivia.asn1.OpenType value) {
		mComponents = new com.obvivia.asn1.AbstractData[2];
		setType_id(type_id);
		setValue(value);
	}

	public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

	/**
	 * Index 0 yields an ObjectIdentifier and index 1 an empty OpenType; any other index throws
	 * InternalError.
	 */
	public com.obvivia.asn1.AbstractData createInstance(int i)
	{
		switch (i) {
		case 0:	return new com.obvivia.asn1.ObjectIdentifier();
		case 1:	return new com.obvivia.asn1.OpenType();
		}
		throw new InternalError("AbstractCollection.createInstance()");
	}

	public com.obvivia.metadata.TypeInfo getTypeInfo() {
		return c_typeinfo;
	}

	public com.obvivia.asn1.ObjectIdentifier getType_id()
	{
		return (com.obvivia.asn1.ObjectIdentifier)mComponents[0];
	}

	/**
	 * Returns whatever OpenType was stored, or null if slot 1 is unset.
	 */
	public com.obvivia.asn1.OpenType getValue()
	{
		return (com.obvivia.asn1.OpenType)mComponents[1];
	}

	/**
	 * Overwrites both slots with fresh empty objects.
	 */
	public void initComponents()
	{
		mComponents[0] = new com.obvivia.asn1.ObjectIdentifier();
		mComponents[1] = new com.obvivia.asn1.OpenType();
	}

	public void setType_id(com.obvivia.asn1.ObjectIdentifier _type_id)
	{
		mComponents[0] = _type_id;
	}

	public void setValue(com.obvivia.asn1.OpenType _value)
	{
		mComponents[1] = _value;
	}
}
