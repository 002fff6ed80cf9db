/*
 * Models an ASN.1 SEQUENCE of an object identifier, accessMethod, followed by a GeneralName,
 * accessLocation, kept in slots 0 and 1 of the inherited mComponents array. The static c_typeinfo
 * gives the field order and the tags that select each field during decoding. createInstance and
 * initComponents create the matching object for each slot, and the typed getters cast the slot
 * contents back.
 */
package com.telrenex.asn1comp.pkix1implicit88;

public class AccessDescription extends com.obvivia.asn1.Sequence
{
	/**
	 * Universal tag 6 (OBJECT IDENTIFIER) selects field 0. Any of nine consecutive tag values,
	 * -32768 through -32760, selects field 1.
	 */
	public static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(
			new com.obvivia.metadata.Tags(new short[] { 16 }, new com.obvivia.metadata.XTags(
					0, null, "AccessDescription", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88", "AccessDescription"),
					new com.obvivia.metadata.QName("PKIX1Implicit88", "AccessDescription"),
					18,
					null,
					new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[] {
							new com.obvivia.metadata.SequenceFieldInfo(
									new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.obvivia.asn1", "ObjectIdentifier")), "accessMethod", 0, 2, null),
									new com.obvivia.metadata.SequenceFieldInfo(
											new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralName")), "accessLocation", 1, 2, null) }),
											0, new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] {
													new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { new com.obvivia.metadata.TagDecoderElement((short) 6, 0)}),
													new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {
															new com.obvivia.metadata.TagDecoderElement((short) -32768, 1), new com.obvivia.metadata.TagDecoderElement((short) -32767, 1), 
															new com.obvivia.metadata.TagDecoderElement((short) -32766, 1), new com.obvivia.metadata.TagDecoderElement((short) -32765, 1),
															new com.obvivia.metadata.TagDecoderElement((short) -32764, 1), new com.obvivia.metadata.TagDecoderElement((short) -32763, 1),
															new com.obvivia.metadata.TagDecoderElement((short) -32762, 1), new com.obvivia.metadata.TagDecoderElement((short) -32761, 1),
															new com.obvivia.metadata.TagDecoderElement((short) -32760, 1)
													}) }), 0, null,
													null);

	public AccessDescription()
	{
		// Both slots start out null until initComponents or the setters run.
		mComponents = new com.obvivia.asn1.AbstractData[2];
	}

	public AccessDescription(com.obvivia.asn1.ObjectIdentifier accessMethod, GeneralName accessLocation) {
		mComponents = new com.obvivia.asn1.AbstractData[2];
		setAccessMethod(accessMethod);
		setAccessLocation(accessLocation);
	}

	public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

	/**
	 * Returns a fresh object for the requested slot, an ObjectIdentifier for 0 and a GeneralName
	 * for 1, in metadata order; any other index throws InternalError.
	 */
	public com.obvivia.asn1.AbstractData createInstance(int i) {
		switch (i) {
		case 0:	return new com.obvivia.asn1.ObjectIdentifier();
		case 1:	return new GeneralName();
		}
		throw new InternalError("AbstractCollection.createInstance()");
	}

	/**
	 * Returns null when slot 1 was never set.
	 */
	public GeneralName getAccessLocation() {
		return (GeneralName)mComponents[1];
	}

	public com.obvivia.asn1.ObjectIdentifier getAccessMethod() {
		return (com.obvivia.asn1.ObjectIdentifier)mComponents[0];
	}

	public com.obvivia.metadata.TypeInfo getTypeInfo() {
		return c_typeinfo;
	}

	/**
	 * Replaces the current contents with new empty objects, discarding any earlier values.
	 */
	public void initComponents() {
		mComponents[0] = new com.obvivia.asn1.ObjectIdentifier();
		mComponents[1] = new GeneralName();
	}

	/**
	 * Keeps the caller's reference, so later changes to that GeneralName show through this object.
	 */
	public void setAccessLocation(GeneralName _accessLocation) {
		mComponents[1] = _accessLocation;
	}

	public void setAccessMethod(com.obvivia.asn1.ObjectIdentifier _accessMethod) {
		mComponents[0] = _accessMethod;
	}
}
