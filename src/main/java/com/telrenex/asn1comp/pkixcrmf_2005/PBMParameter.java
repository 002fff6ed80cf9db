/*
 * Holds four mandatory sequence components, salt, owf, iterationCount and mac, at mComponents
 * indices 0 to 3, in the order the static c_typeinfo declares them. Field types are referenced by
 * qualified name, so each QName must keep matching the class that createInstance returns for the
 * same index. iterationCount is stored as an INTEGER, and the long overloads of the constructor
 * and setter wrap a primitive before it reaches the slot. isPDU returns true for this type.
 */
package com.telrenex.asn1comp.pkixcrmf_2005;

import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.OctetString;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.Fields;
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

public class PBMParameter
	extends Sequence
{
	public static final SequenceInfo c_typeinfo;
	static
	{
		Tags tags = new Tags(new short[]
			{ 16 }, new XTags(0, null, "PBMParameter",
			null));
		QName qname = new QName(
			"com.telrenex.asn1comp.pkixcrmf_2005", "PBMParameter");
		QName qname2 = new QName("PKIXCRMF-2005",
			"PBMParameter");
		SequenceFieldInfo[] fields = new SequenceFieldInfo[4];
		// Every field here is passed 2, unlike the optional fields elsewhere that are built with
		// 3, and none of them has a has or delete method.
		fields[0] = new SequenceFieldInfo(new TypeInfoRef(new QName(
			"com.obvivia.asn1", "OctetString")), "salt", 0,
			2, null);
		fields[1] = new SequenceFieldInfo(
			new TypeInfoRef(new QName(
				"com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")),
			"owf",
			1, 2, null);
		fields[2] = new SequenceFieldInfo(new TypeInfoRef(new QName(
			"com.obvivia.asn1", "INTEGER")), "iterationCount", 2,
			2, null);
		fields[3] = new SequenceFieldInfo(
			new TypeInfoRef(new QName(
				"com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")),
			"mac",
			3, 2, null);
		c_typeinfo = new SequenceInfo(tags, qname, qname2,
			18,
			null,
			new Fields(fields), 0,
			new TagDecoders(
				new TagDecoder[] {
					new TagDecoder(
						new TagDecoderElement[] { new TagDecoderElement(
							(short) 4, 0) }),
					new TagDecoder(
						new TagDecoderElement[] { new TagDecoderElement(
							(short) 16, 1) }),
					new TagDecoder(
						new TagDecoderElement[] { new TagDecoderElement(
							(short) 2, 2) }),
					new TagDecoder(
						new TagDecoderElement[] { new TagDecoderElement(
							(short) 16, 3) }) }),
			0,
			null, null);
	}

	public PBMParameter()
	{
		mComponents = new AbstractData[4];
	}

	public PBMParameter(OctetString salt, AlgorithmIdentifier owf, INTEGER iterationCount, AlgorithmIdentifier mac)
	{
		mComponents = new AbstractData[4];
		setSalt(salt);
		setOwf(owf);
		setIterationCount(iterationCount);
		setMac(mac);
	}

	/**
	 * Delegates to the INTEGER constructor, so an iteration count of 1000 is stored as new
	 * INTEGER(1000) in slot 2.
	 */
	public PBMParameter(OctetString salt, AlgorithmIdentifier owf, long iterationCount, AlgorithmIdentifier mac)
	{
		this(salt, owf, new INTEGER(iterationCount), mac);
	}

	public TypeInfo getTypeInfo()
	{
		return (c_typeinfo);
	}

	public static TypeInfo getStaticTypeInfo()
	{
		return (c_typeinfo);
	}

	public boolean isPDU()
	{
		return (true);
	}

	/**
	 * Indices 1 and 3 both yield AlgorithmIdentifier because owf and mac share a type; an index
	 * outside 0 to 3 throws InternalError.
	 */
	public AbstractData createInstance(int index)
	{
		switch (index)
		{
			case 0:
				return (new OctetString());
			case 1:
				return (new AlgorithmIdentifier());
			case 2:
				return (new INTEGER());
			case 3:
				return (new AlgorithmIdentifier());
			default:
				throw new InternalError("AbstractCollection.createInstance()");
		}
	}

	public AlgorithmIdentifier getMac()
	{
		return ((AlgorithmIdentifier) mComponents[3]);
	}

	public AlgorithmIdentifier getOwf()
	{
		return ((AlgorithmIdentifier) mComponents[1]);
	}

	public OctetString getSalt()
	{
		return ((OctetString) mComponents[0]);
	}

	/**
	 * Unwraps with longValue, so calling this while slot 2 is still null throws
	 * NullPointerException instead of returning a default.
	 */
	public long getIterationCount()
	{
		return (((INTEGER) mComponents[2]).longValue());
	}

	/**
	 * Replaces all four slots with empty objects, discarding any values set before.
	 */
	public void initComponents()
	{
		mComponents[0] = new OctetString();
		mComponents[1] = new AlgorithmIdentifier();
		mComponents[2] = new INTEGER();
		mComponents[3] = new AlgorithmIdentifier();
	}

	public void setMac(AlgorithmIdentifier mac)
	{
		mComponents[3] = mac;
	}

	public void setOwf(AlgorithmIdentifier owf)
	{
		mComponents[1] = owf;
	}

	public void setSalt(OctetString salt)
	{
		mComponents[0] = salt;
	}


	public void setIterationCount(INTEGER iterationCount)
	{
		mComponents[2] = iterationCount;
	}

	/**
	 * Wraps the primitive and routes through the INTEGER setter, so both overloads end in the same
	 * slot assignment.
	 */
	public void setIterationCount(long iterationCount)
	{
		this.setIterationCount(new INTEGER(iterationCount));
	}
}
