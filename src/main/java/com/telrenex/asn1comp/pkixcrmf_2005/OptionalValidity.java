/*
 * Models a sequence of two optional Time values, notBefore and notAfter, kept in the inherited
 * mComponents array at indices 0 and 1. The static c_typeinfo describes the sequence and both
 * fields to the runtime. createInstance supplies a fresh Time for whichever index needs one, and
 * the get, set, has and delete methods each read or change a single slot. A constructor must
 * allocate the array before any accessor runs, and initComponents replaces both slots with new
 * empty Time objects.
 */
package com.telrenex.asn1comp.pkixcrmf_2005;

import com.telrenex.asn1comp.pkix1explicit88.Time;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class OptionalValidity
	extends Sequence
{
	public static final SequenceInfo c_typeinfo;
	static
	{
		Tags tags = new Tags(new short[]
			{ 16 }, new XTags(0, null,
			"OptionalValidity", null));
		QName qname = new QName(
			"com.telrenex.asn1comp.pkixcrmf_2005", "OptionalValidity");
		QName qname2 = new QName(
			"PKIXCRMF-2005", "OptionalValidity");
		SequenceFieldInfo[] fields = new SequenceFieldInfo[2];
		// notBefore is field index 0 and embeds the Time choice description inline, with its own
		// decoder over the tag values Time accepts; the 3 passed here is shared by every field in
		// these files that also has has and delete methods.
		fields[0] = new SequenceFieldInfo(
			new TypeInfoRef(new ChoiceInfo(new Tags(
				new short[] { -32768 }, new XTags(0, null,
					"Time", null)), new QName(
				"com.telrenex.asn1comp.pkix1explicit88", "Time"),
				new QName("PKIX1Explicit88", "Time"), 18,
				null, new FieldsRef(new QName(
					"com.telrenex.asn1comp.pkix1explicit88", "Time")), 0,
				new TagDecoder(
					new TagDecoderElement[] {
						new TagDecoderElement(
							(short) 23,
							0),
						new TagDecoderElement(
							(short) 24,
							1) }),
				null)), "notBefore", 0,
			3, null);
		fields[1] = new SequenceFieldInfo(
			new TypeInfoRef(new ChoiceInfo(new Tags(
				new short[] { -32767 }, new XTags(0, null,
					"Time", null)), new QName(
				"com.telrenex.asn1comp.pkix1explicit88", "Time"),
				new QName("PKIX1Explicit88", "Time"), 18,
				null, new FieldsRef(new QName(
					"com.telrenex.asn1comp.pkix1explicit88", "Time")), 0,
				new TagDecoder(
					new TagDecoderElement[] {
						new TagDecoderElement(
							(short) 23,
							0),
						new TagDecoderElement(
							(short) 24,
							1) }),
				null)), "notAfter", 1,
			3, null);
		c_typeinfo = new SequenceInfo(tags, qname, qname2,
			18,
			null,
			new Fields(fields),
			0,
			new TagDecoders(
				new TagDecoder[] {
					new TagDecoder(
						new TagDecoderElement[] {
							new TagDecoderElement(
								(short) -32768,
								0),
							new TagDecoderElement(
								(short) -32767,
								1) }),
					new TagDecoder(
						new TagDecoderElement[] {
							new TagDecoderElement(
								(short) -32767,
								1) }) }),
			0,
			null, null);
	}

	public OptionalValidity()
	{
		// Both slots start null, so the getters return null until a setter, initComponents or
		// decoding fills them.
		mComponents = new AbstractData[2];
	}

	/**
	 * A null argument leaves that slot empty, exactly as the no-argument constructor does.
	 */
	public OptionalValidity(Time notBefore, Time notAfter)
	{
		mComponents = new AbstractData[2];
		setNotBefore(notBefore);
		setNotAfter(notAfter);
	}

	public TypeInfo getTypeInfo()
	{
		return (c_typeinfo);
	}

	public static TypeInfo getStaticTypeInfo()
	{
		return (c_typeinfo);
	}

	/**
	 * Indices follow the field numbering 0 and 1, and both need a new Time; any other index throws
	 * InternalError.
	 */
	public AbstractData createInstance(int index)
	{
		switch (index)
		{
			case 0:
				return (new Time());
			case 1:
				return (new Time());
			default:
				throw new InternalError("AbstractCollection.createInstance()");
		}
	}

	public Time getNotAfter()
	{
		return ((Time) mComponents[1]);
	}

	public Time getNotBefore()
	{
		return ((Time) mComponents[0]);
	}

	/**
	 * Presence comes from the base class's componentIsPresent for slot 1, not from a null check on
	 * the getter.
	 */
	public boolean hasNotAfter()
	{
		return (componentIsPresent(1));
	}

	public boolean hasNotBefore()
	{
		return (componentIsPresent(0));
	}

	public void initComponents()
	{
		mComponents[0] = new Time();
		mComponents[1] = new Time();
	}

	public void setNotAfter(Time notAfter)
	{
		mComponents[1] = notAfter;
	}

	public void setNotBefore(Time notBefore)
	{
		mComponents[0] = notBefore;
	}

	/**
	 * Marks slot 1 absent through the base class instead of assigning null here.
	 */
	public void deleteNotAfter()
	{
		setComponentAbsent(1);
	}

	public void deleteNotBefore()
	{
		setComponentAbsent(0);
	}
}
