/*
 * Models the three-part ASN.1 SEQUENCE of an attribute certificate: a certificate body, a
 * signature algorithm identifier and a signature bit string, kept in slots 0, 1 and 2 of
 * mComponents. c_typeinfo gives the metadata layer the same fields in the same order. Its tag
 * decoders pair tag 16 with slots 0 and 1 and tag 3 with slot 2. createInstance and initComponents
 * build a default object for each slot, and the typed getters and setters read and write those
 * slots directly.
 */
package com.telrenex.asn1comp.pkixattributecertificate;

import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BitString;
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

public class AttributeCertificate extends Sequence
{
	/** Static handle to metadata typeinfo object */
	public static final SequenceInfo c_typeinfo = new SequenceInfo(
		new Tags( new short[]{16},
				new XTags( 0, null, "AttributeCertificate", null)
				),
		new QName("com.telrenex.asn1comp.pkixattributecertificate","AttributeCertificate"),
		new QName("PKIXAttributeCertificate","AttributeCertificate"),
		18, null,
		new Fields(
			new SequenceFieldInfo[]{
				new SequenceFieldInfo(
					new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixattributecertificate","AttributeCertificateInfo")),
					"acinfo", 0, 2, null),
				new SequenceFieldInfo(
					new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88","AlgorithmIdentifier")),
					"signatureAlgorithm", 1, 2, null),
				new SequenceFieldInfo(
					new TypeInfoRef(new QName("com.obvivia.asn1","BitString")),
					"signatureValue", 2, 2, null)
			}
		), 0, new TagDecoders(
			new TagDecoder[] {
				new TagDecoder(new TagDecoderElement[]
				{
				new TagDecoderElement((short)16, 0)
				}),
				new TagDecoder(new TagDecoderElement[]
				{
				new TagDecoderElement((short)16, 1)
				}),
				new TagDecoder(new TagDecoderElement[]
				{
				new TagDecoderElement((short)3, 2)
				})
			}
		),0, null, null
	);

	public AttributeCertificate()
	{
		// All three slots start null, so the getters return null until the setters, the
		// three-argument constructor or initComponents fill them.
		mComponents = new AbstractData[3];
	}

	public AttributeCertificate(AttributeCertificateInfo value_0, AlgorithmIdentifier value_1, BitString value_2)
	{
		this();
		setAcinfo(value_0);
		setSignatureAlgorithm(value_1);
		setSignatureValue(value_2);
	}

	public static TypeInfo getStaticTypeInfo()
	{
		return c_typeinfo;
	}

	/**
	 * The index is a component position; for example 1 yields an empty AlgorithmIdentifier. Any
	 * index outside 0 to 2 throws InternalError.
	 */
	public AbstractData createInstance(int index)
	{
		switch(index)
		{
			case 0:
				return new AttributeCertificateInfo();
			case 1:
				return new AlgorithmIdentifier();
			case 2:
				return new BitString();
			default:
				throw new InternalError("AbstractCollection.createInstance()");
		}
	}

	public AttributeCertificateInfo getAcinfo()
	{
		return (AttributeCertificateInfo)mComponents[0];
	}

	public AlgorithmIdentifier getSignatureAlgorithm()
	{
		return (AlgorithmIdentifier)mComponents[1];
	}

	public BitString getSignatureValue()
	{
		return (BitString)mComponents[2];
	}

	public TypeInfo getTypeInfo()
	{
		return c_typeinfo;
	}

	public void initComponents()
	{
		mComponents[0] = new AttributeCertificateInfo();
		mComponents[1] = new AlgorithmIdentifier();
		mComponents[2] = new BitString();
	}

	/**
	 * Only this class, of those defined alongside it, returns true here.
	 */
	public boolean isPDU()
	{
		return true;
	}

	/**
	 * Setters store the given reference without copying it, and passing null empties the slot
	 * again.
	 */
	public void setAcinfo(AttributeCertificateInfo data)
	{
		mComponents[0] = data;
	}

	public void setSignatureAlgorithm(AlgorithmIdentifier data)
	{
		mComponents[1] = data;
	}

	public void setSignatureValue(BitString data)
	{
		mComponents[2] = data;
	}

}
