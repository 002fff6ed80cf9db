/*
 * Represents a validity period as an ASN.1 SEQUENCE of two Time values, notBefore in slot 0 and
 * notAfter in slot 1 of the inherited mComponents array. Both fields share one type, so only their
 * position tells them apart. For that reason c_typeinfo, createInstance, the accessors and
 * initComponents must all keep the same order.
 */
package com.telrenex.asn1comp.pkix1explicit88;

public class Validity extends com.obvivia.asn1.Sequence
{
	/**
	 * Each field's decoder accepts universal tag 23 (UTCTime) or 24 (GeneralizedTime) and maps it
	 * to that field's own index, so an encoded pair is read as notBefore first and notAfter
	 * second.
	 */
	public static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(
			new com.obvivia.metadata.Tags(new short[] { 16 }, new com.obvivia.metadata.XTags(
					0, null, "Validity", null)),
			new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "Validity"),
			new com.obvivia.metadata.QName("PKIX1Explicit88", "Validity"),
			18,
			null,
			new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[] {
					new com.obvivia.metadata.SequenceFieldInfo(
							new com.obvivia.metadata.TypeInfoRef(
									new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "Time")), "notBefore", 0, 2, null),
							new com.obvivia.metadata.SequenceFieldInfo(
									new com.obvivia.metadata.TypeInfoRef(
											new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "Time")), "notAfter", 1, 2, null) }),
											0, new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] {
													new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { new com.obvivia.metadata.TagDecoderElement((short) 23, 0), new com.obvivia.metadata.TagDecoderElement((short) 24, 0)
											}), 
													new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { new com.obvivia.metadata.TagDecoderElement((short) 23, 1), new com.obvivia.metadata.TagDecoderElement((short) 24, 1)
											}) }), 0, null,
													null);

	public Validity()
	{
		mComponents = new com.obvivia.asn1.AbstractData[2];
	}

	/**
	 * Stores both references directly; a null argument leaves that slot null.
	 */
	public Validity(Time notBefore, Time notAfter) {
		mComponents = new com.obvivia.asn1.AbstractData[2];
		setNotBefore(notBefore);
		setNotAfter(notAfter);
	}

	public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

	/**
	 * Both indexes yield a fresh Time; any other index throws InternalError.
	 */
	public com.obvivia.asn1.AbstractData createInstance(int i) {
		switch (i) {
		case 0:	return new Time();
		case 1:	return new Time();
		}
		throw new InternalError("AbstractCollection.createInstance()");
	}

	public Time getNotAfter() {
		return (Time)mComponents[1];
	}

	public Time getNotBefore() {
		return (Time)mComponents[0];
	}

	public com.obvivia.metadata.TypeInfo getTypeInfo() {
		return c_typeinfo;
	}

	public void initComponents() {
		mComponents[0] = new Time();
		mComponents[1] = new Time();
	}

	/**
	 * Writes slot 1; exchanging it with setNotBefore would swap the two ends of the period.
	 */
	public void setNotAfter(Time _notAfter) {
		mComponents[1] = _notAfter;
	}

	public void setNotBefore(Time _notBefore) {
		mComponents[0] = _notBefore;
	}
}
