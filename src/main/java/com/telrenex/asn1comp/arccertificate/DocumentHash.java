/*
 * ASN.1 SEQUENCE pairing a HashAlgorithm with a BitString, held by position in mComponents slots 0
 * and 1. Constructors size the array before the setters write to it. createInstance and
 * initComponents build empty values for the same slots, and c_typeinfo gives the runtime the field
 * order and the tag expected at each position. Neither field has has/delete accessors.
 */
package com.telrenex.asn1comp.arccertificate;

import com.telrenex.asn1comp.idnumber88.HashAlgorithm;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BitString;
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

public class DocumentHash extends com.obvivia.asn1.Sequence
{
	public DocumentHash()
	{
		mComponents = new AbstractData[2];
	}
	
	/**
	 * Both arguments are stored by reference as given, and null is not checked here.
	 */
	public DocumentHash(HashAlgorithm hashAlg, BitString hashedDocument)
	{
		mComponents = new AbstractData[2];
		setHashAlg(hashAlg);
		setHashedDocument(hashedDocument);
	}
	
	public static TypeInfo getStaticTypeInfo()
	{
		return c_typeinfo;
	}
	
	/**
	 * Index 0 gives an empty HashAlgorithm and 1 an empty BitString; any other index throws
	 * InternalError.
	 */
	public AbstractData createInstance(int index)
	{
		AbstractData element;
		switch (index)
		{
		case 0:
			element = new HashAlgorithm();
			break;
		case 1:
			element = new BitString();
			break;
		default:
			throw new InternalError("AbstractCollection.createInstance()");
		}
		return element;
	}
	
	public HashAlgorithm getHashAlg()
	{
		return (HashAlgorithm)mComponents[0];
	}
	
	public BitString getHashedDocument()
	{
		return (BitString)mComponents[1];
	}
	
	public TypeInfo getTypeInfo()
	{
		return c_typeinfo;
	}
	
	public void initComponents()
	{
		mComponents[0] = new HashAlgorithm();
		mComponents[1] = new BitString();
	}
	
	public void setHashAlg(HashAlgorithm value)
	{
		mComponents[0] = value;
	}
	
	public void setHashedDocument(BitString value)
	{
		mComponents[1] = value;
	}
	
	/**
	 * Both field entries carry 2. The first decoder takes tag 16 for hashAlg, and the second takes
	 * tag 3, the universal BIT STRING number, for hashedDocument.
	 */
	public static final SequenceInfo c_typeinfo = new SequenceInfo(
			new Tags(new short[]{(short)16}, new XTags(0, null, "DocumentHash", null)),
			new QName("com.telrenex.asn1comp.arccertificate", "DocumentHash"),
			new QName("ARCCertificate", "DocumentHash"), 
			18, 
			null,
			new Fields(
					new SequenceFieldInfo[]{
							new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.idnumber88", "HashAlgorithm")), 
									"hashAlg", 0, 2, null),
							new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "BitString")), 
									"hashedDocument", 1, 2, null) }), 
			0,
			new TagDecoders(
					new TagDecoder[]{
							new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)16, 0)}), 
							new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)3, 1)}) }), 
			0,
			null, 
			null);


}
