/*
 * Models the body of an attribute certificate as an ASN.1 SEQUENCE of nine components, each held
 * at a fixed position in mComponents. That position is the shared key across c_typeinfo's field
 * list, its tag decoders, createInstance, initComponents and every getter and setter, so moving a
 * component means changing all of them together. Only issuerUniqueID and extensions, at positions
 * 7 and 8, have presence tests and delete methods. The nested Attributes class is the list type
 * stored at position 6.
 */
package com.telrenex.asn1comp.pkixattributecertificate;

import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.telrenex.asn1comp.pkix1explicit88.Attribute_1;
import com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber;
import com.telrenex.asn1comp.pkix1explicit88.Extensions;
import com.telrenex.asn1comp.pkix1explicit88.UniqueIdentifier;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Sequence;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.ContainerInfo;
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

/**
 * In c_typeinfo each tag decoder lists which tag leads to which component index. The eighth
 * decoder pairs tag 3 with issuerUniqueID and tag 16 with extensions, so either may come after
 * attributes, while the last accepts only tag 16 for extensions. The issuer decoder has two
 * entries that both lead to index 2, so that component is matched by either tag.
 */
public class AttributeCertificateInfo extends Sequence
{
	/** Static handle to metadata typeinfo object */
	public static final SequenceInfo c_typeinfo = new SequenceInfo(
		new Tags( new short[]{16},
				new XTags( 0, null, "AttributeCertificateInfo", null)
				),
		new QName("com.telrenex.asn1comp.pkixattributecertificate","AttributeCertificateInfo"),
		new QName("PKIXAttributeCertificate","AttributeCertificateInfo"),
		18, null,
		new Fields(
			new SequenceFieldInfo[]{
				new SequenceFieldInfo(
					new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixattributecertificate","AttCertVersion")),
					"version", 0, 2, null),
				new SequenceFieldInfo(
					new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixattributecertificate","Holder")),
					"holder", 1, 2, null),
				new SequenceFieldInfo(
					new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixattributecertificate","AttCertIssuer")),
					"issuer", 2, 2, null),
				new SequenceFieldInfo(
					new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88","AlgorithmIdentifier")),
					"signature", 3, 2, null),
				new SequenceFieldInfo(
					new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88","CertificateSerialNumber")),
					"serialNumber", 4, 2, null),
				new SequenceFieldInfo(
					new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixattributecertificate","AttCertValidityPeriod")),
					"attrCertValidityPeriod", 5, 2, null),
				new SequenceFieldInfo(
					new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixattributecertificate","AttributeCertificateInfo$Attributes")),
					"attributes", 6, 2, null),
				new SequenceFieldInfo(
					new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88","UniqueIdentifier")),
					"issuerUniqueID", 7, 3, null),
				new SequenceFieldInfo(
					new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88","Extensions")),
					"extensions", 8, 3, null)
			}
		), 0, new TagDecoders(
			new TagDecoder[] {
				new TagDecoder(new TagDecoderElement[]
				{
				new TagDecoderElement((short)2, 0)
				}),
				new TagDecoder(new TagDecoderElement[]
				{
				new TagDecoderElement((short)16, 1)
				}),
				new TagDecoder(new TagDecoderElement[]
				{
				new TagDecoderElement((short)-32768, 2),
				new TagDecoderElement((short)16, 2)
				}),
				new TagDecoder(new TagDecoderElement[]
				{
				new TagDecoderElement((short)16, 3)
				}),
				new TagDecoder(new TagDecoderElement[]
				{
				new TagDecoderElement((short)2, 4)
				}),
				new TagDecoder(new TagDecoderElement[]
				{
				new TagDecoderElement((short)16, 5)
				}),
				new TagDecoder(new TagDecoderElement[]
				{
				new TagDecoderElement((short)16, 6)
				}),
				new TagDecoder(new TagDecoderElement[]
				{
				new TagDecoderElement((short)3, 7),
				new TagDecoderElement((short)16, 8)
				}),
				new TagDecoder(new TagDecoderElement[]
				{
				new TagDecoderElement((short)16, 8)
				})
			}
		),0, null, null
	);

	public AttributeCertificateInfo()
	{
		// All nine slots start null, so the getters return null until a constructor, setter or
		// initComponents fills them.
		mComponents = new AbstractData[9];
	}

	/**
	 * Sets only the seven components that lack presence methods, leaving issuerUniqueID and
	 * extensions null.
	 */
	public AttributeCertificateInfo(AttCertVersion version, Holder holder, AttCertIssuer issuer, AlgorithmIdentifier signature, CertificateSerialNumber serialNumber, AttCertValidityPeriod attrCertValidityPeriod, Attributes attributes)
	{
		this();
		setVersion(version);
		setHolder(holder);
		setIssuer(issuer);
		setSignature(signature);
		setSerialNumber(serialNumber);
		setAttrCertValidityPeriod(attrCertValidityPeriod);
		setAttributes(attributes);
	}

	/**
	 * Sets all nine components; the last two arguments are stored as given, null included.
	 */
	public AttributeCertificateInfo(AttCertVersion version, Holder holder, AttCertIssuer issuer, AlgorithmIdentifier signature, CertificateSerialNumber serialNumber, AttCertValidityPeriod attrCertValidityPeriod, Attributes attributes, UniqueIdentifier issuerUniqueID, Extensions extensions)
	{
		this();
		setVersion(version);
		setHolder(holder);
		setIssuer(issuer);
		setSignature(signature);
		setSerialNumber(serialNumber);
		setAttrCertValidityPeriod(attrCertValidityPeriod);
		setAttributes(attributes);
		setIssuerUniqueID(issuerUniqueID);
		setExtensions(extensions);
	}

	public static TypeInfo getStaticTypeInfo()
	{
		return c_typeinfo;
	}

	/**
	 * Maps a component position to a fresh default object of that slot's type, for example 4 to an
	 * empty CertificateSerialNumber and 6 to an empty Attributes list. Any index outside 0 to 8
	 * throws InternalError.
	 */
	public AbstractData createInstance(int index)
	{
		switch(index)
		{
			case 0:
				return new AttCertVersion();
			case 1:
				return new Holder();
			case 2:
				return new AttCertIssuer();
			case 3:
				return new AlgorithmIdentifier();
			case 4:
				return new CertificateSerialNumber();
			case 5:
				return new AttCertValidityPeriod();
			case 6:
				return new Attributes();
			case 7:
				return new UniqueIdentifier();
			case 8:
				return new Extensions();
			default:
				throw new InternalError("AbstractCollection.createInstance()");
		}
	}

	/**
	 * Clears position 8 through the Sequence base class rather than assigning the slot;
	 * hasExtensions reads the same position back through componentIsPresent.
	 */
	public void deleteExtensions()
	{
		setComponentAbsent(8);
	}

	/**
	 * Works like deleteExtensions but for position 7, paired with hasIssuerUniqueID.
	 */
	public void deleteIssuerUniqueID()
	{
		setComponentAbsent(7);
	}

	public AttCertValidityPeriod getAttrCertValidityPeriod()
	{
		return (AttCertValidityPeriod)mComponents[5];
	}

	public Attributes getAttributes()
	{
		return (Attributes)mComponents[6];
	}

	public Extensions getExtensions()
	{
		return (Extensions)mComponents[8];
	}

	public Holder getHolder()
	{
		return (Holder)mComponents[1];
	}

	public AttCertIssuer getIssuer()
	{
		return (AttCertIssuer)mComponents[2];
	}

	public UniqueIdentifier getIssuerUniqueID()
	{
		return (UniqueIdentifier)mComponents[7];
	}

	public CertificateSerialNumber getSerialNumber()
	{
		return (CertificateSerialNumber)mComponents[4];
	}

	public AlgorithmIdentifier getSignature()
	{
		return (AlgorithmIdentifier)mComponents[3];
	}

	public TypeInfo getTypeInfo()
	{
		return c_typeinfo;
	}

	public AttCertVersion getVersion()
	{
		return (AttCertVersion)mComponents[0];
	}

	/**
	 * Presence is read through componentIsPresent at the same position that getExtensions reads
	 * and deleteExtensions clears.
	 */
	public boolean hasExtensions()
	{
		return componentIsPresent(8);
	}

	public boolean hasIssuerUniqueID()
	{
		return componentIsPresent(7);
	}

	/**
	 * Replaces every slot with a new empty object, including the two components the seven-argument
	 * constructor leaves null, so any values set earlier are dropped.
	 */
	public void initComponents()
	{
		mComponents[0] = new AttCertVersion();
		mComponents[1] = new Holder();
		mComponents[2] = new AttCertIssuer();
		mComponents[3] = new AlgorithmIdentifier();
		mComponents[4] = new CertificateSerialNumber();
		mComponents[5] = new AttCertValidityPeriod();
		mComponents[6] = new Attributes();
		mComponents[7] = new UniqueIdentifier();
		mComponents[8] = new Extensions();
	}

	/**
	 * Setters store the reference without copying it, so later changes to the passed object show
	 * through this certificate body.
	 */
	public void setAttrCertValidityPeriod(AttCertValidityPeriod data)
	{
		mComponents[5] = data;
	}

	public void setAttributes(Attributes data)
	{
		mComponents[6] = data;
	}

	public void setExtensions(Extensions data)
	{
		mComponents[8] = data;
	}

	public void setHolder(Holder data)
	{
		mComponents[1] = data;
	}

	public void setIssuer(AttCertIssuer data)
	{
		mComponents[2] = data;
	}

	public void setIssuerUniqueID(UniqueIdentifier data)
	{
		mComponents[7] = data;
	}

	public void setSerialNumber(CertificateSerialNumber data)
	{
		mComponents[4] = data;
	}

	public void setSignature(AlgorithmIdentifier data)
	{
		mComponents[3] = data;
	}

	public void setVersion(AttCertVersion data)
	{
		mComponents[0] = data;
	}

	/**
	 * Holds the list of Attribute_1 elements stored at position 6. Its metadata names Attribute_1
	 * as the element type, and createInstance matches that with a fresh Attribute_1.
	 */
	public static class Attributes extends SequenceOf
	{
		/** Static handle to metadata typeinfo object */
		public static final ContainerInfo c_typeinfo = new ContainerInfo(
			new Tags( new short[]{16},
					new XTags( 0, null, "SEQUENCE_OF", null)
					),
			new QName("com.telrenex.asn1comp.pkixattributecertificate","AttributeCertificateInfo$Attributes"),
			new QName("builtin","SEQUENCE OF"),
			18, null, null,
			new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88","Attribute_1"))
		);

		public Attributes()
		{
			super();
		}

		public Attributes(Attribute_1[] data)
		{
			super(data);
		}

		public static TypeInfo getStaticTypeInfo()
		{
			return c_typeinfo;
		}

		/**
		 * Wrappers are synchronized on the list instance, so concurrent calls through them on one
		 * list run one at a time. Each accepts or returns only Attribute_1, which keeps the cast
		 * in get valid for elements added this way.
		 */
		public synchronized void add(Attribute_1 data)
		{
			super.addElement(data);
		}

		public AbstractData createInstance()
		{
			return new Attribute_1();
		}

		public synchronized Attribute_1 get(int index)
		{
			return (Attribute_1)super.getElement(index);
		}

		public TypeInfo getTypeInfo()
		{
			return c_typeinfo;
		}

		public synchronized void insert(Attribute_1 data, int index)
		{
			super.insertElement(data, index);
		}

		public synchronized void remove(Attribute_1 data)
		{
			super.removeElement(data);
		}

		public synchronized void set(Attribute_1 data, int index)
		{
			super.setElement(data, index);
		}

	}

}
