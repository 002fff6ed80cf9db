package com.telrenex.asn1comp.pkixcmp;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.BitStringInfo;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

/**
 *	An abstraction of a CMP message; that is, the `top level structure'
 *	in the syntax.
 *
 *	<p>ASN.1:
 *	<pre>
 *		PKIMessage  ::=  SEQUENCE  {
 *				header           PKIHeader,
 *				body             PKIBody,
 *				protection   [0] PKIProtection OPTIONAL,
 *				extraCerts   [1] SEQUENCE SIZE (1..MAX) OF CMPCertificate
 *									OPTIONAL
 *		}
 *
 *	</pre>
 *	@see PKIMessages
 */

public class PKIMessage extends Sequence
{

	/**
	 *	Constructor: empty.
	 */
	public PKIMessage()
	{
		// One slot per field, in declaration order: 0 header, 1 body, 2 protection, 3 extraCerts.
		// The accessors, createInstance, initComponents and the Fields table in c_typeinfo all use
		// these indices, so they must change together.
		mComponents = new AbstractData[4];
	}

	/**
	 *	Constructor: all mandatory fields.
	 */
	public PKIMessage(PKIHeader header, PKIBody body)
	{
		// Slots 2 and 3 stay null here, so getProtection and getExtraCerts return null until their
		// setters are called.
		mComponents = new AbstractData[4];
		setHeader(header);
		setBody(body);
	}

	/**
	 *	Constructor: all fields.
	 */
	public PKIMessage(
		PKIHeader header,
		PKIBody body,
		PKIProtection protection,
		CMPCertificates extraCerts)
	{
		// Arguments are stored as given. No setter checks for null, so passing null for an
		// optional field leaves its slot null.
		mComponents = new AbstractData[4];
		setHeader(header);
		setBody(body);
		setProtection(protection);
		setExtraCerts(extraCerts);
	}

	/**
	 *	Gets the TypeInfo for this field.
	 */
	public TypeInfo getTypeInfo()
	{
		// Every instance returns the same static metadata object.
		return c_typeinfo;
	}

	/**
	 *	Method required by framework.
	 *	@param index framework parameter
	 */
	public AbstractData createInstance(int index)
	{
		// Each index yields an empty object of the type held in the matching slot. Any index
		// outside 0..3 throws InternalError.
		switch (index)
		{
			case 0 : return new PKIHeader();
			case 1 : return new PKIBody();
			case 2 : return new PKIProtection();
			case 3 : return new CMPCertificates();
			default : throw new InternalError("AbstractCollection.createInstance()");
		}
	}

	/**
	 *	Gets the header value.
	 */
	public PKIHeader getHeader()
	{
		// Returns null after the empty constructor, until setHeader is called.
		return ((PKIHeader)(mComponents[0]));
	}

	/**
	 *	Sets the header value.
	 */
	public void setHeader(PKIHeader value)
	{
		mComponents[0] = value;
	}

	/**
	 *	Gets the body value.
	 */
	public PKIBody getBody()
	{
		return ((PKIBody)(mComponents[1]));
	}

	/**
	 *	Sets the body value.
	 */
	public void setBody(PKIBody value)
	{
		mComponents[1] = value;
	}

	/**
	 *	Tests for the protection field presence.
	 */
	public boolean hasProtection()
	{
		return (componentIsPresent(2));
	}

	/**
	 *	Gets the protection value.
	 *	Completely optional, so you should test for its presence first.
	 *	@see #hasProtection
	 */
	public PKIProtection getProtection()
	{
		// The cast lets null through, so an unset slot comes back as null rather than throwing.
		return ((PKIProtection)(mComponents[2]));
	}

	/**
	 *	Sets the protection value.
	 */
	public void setProtection(PKIProtection value)
	{
		// The reference itself is stored, so later changes to that object show through this
		// message.
		mComponents[2] = value;
	}

	/**
	 *	Sets the protection value absent.
	 */
	public void deleteProtection()
	{
		setComponentAbsent(2);
	}

	/**
	 *	Tests for the extraCerts field presence.
	 */
	public boolean hasExtraCerts()
	{
		return (componentIsPresent(3));
	}

	/**
	 *	Gets the extraCerts value.
	 *	Completely optional, so you should test for its presence first.
	 *	@see #hasExtraCerts
	 */
	public CMPCertificates getExtraCerts()
	{
		// Behaves like getProtection when the slot was never set.
		return ((CMPCertificates)(mComponents[3]));
	}

	/**
	 *	Sets the extraCerts value.
	 */
	public void setExtraCerts(CMPCertificates value)
	{
		mComponents[3] = value;
	}

	/**
	 *	Sets the extraCerts value absent.
	 */
	public void deleteExtraCerts()
	{
		setComponentAbsent(3);
	}

	/**
	 *	Initializes the field values.
	 */
	public void initComponents()
	{
		// The optional slots also get empty objects here, not null.
		mComponents[0] = new PKIHeader();
		mComponents[1] = new PKIBody();
		mComponents[2] = new PKIProtection();
		mComponents[3] = new CMPCertificates();
	}

	/**
	 *	Marks this type as a PDU.
	 */
	public boolean isPDU()
	{
		return true;
	}

	/** Reference to the collection metadata */
	public static final SequenceInfo c_typeinfo =
		new  SequenceInfo(
			new Tags(new short[] { 0x0010 },
				new XTags(0, null, "PKIMessage", null)),
			new QName("com.telrenex.asn1comp.pkixcmp", "PKIMessage"),
			new QName("PKIXCMP", "PKIMessage"),
			18,
			null,
			new Fields(new SequenceFieldInfo[] {
						new SequenceFieldInfo(
							new TypeInfoRef(
								new QName("com.telrenex.asn1comp.pkixcmp", "PKIHeader")),
							"header",
							0,
							2,
							null
							),
						new SequenceFieldInfo(
							new TypeInfoRef(
								new QName("com.telrenex.asn1comp.pkixcmp", "PKIBody")),
							"body",
							1,
							2,
							null
							),
						new SequenceFieldInfo(
							new TypeInfoRef(
								new BitStringInfo(
									new Tags(new short[] { (short)0x8000, 0x0003 },
										new XTags(0, null, "PKIProtection", null)),
									new QName("com.telrenex.asn1comp.pkixcmp", "PKIProtection"),
									new QName("PKIXCMP", "PKIProtection"),
									18,
									null,
									null,
									null
								)),
							"protection",
							2,
							3,
							null
							),
						new SequenceFieldInfo(
							new TypeInfoRef(
								new ContainerInfo(
									new Tags(new short[] { (short)0x8001, 0x0010 },
										new XTags(0, null, "CMPCertificates", null)),
									new QName("com.telrenex.asn1comp.pkixcmp", "CMPCertificates"),
									new QName("PKIXCMP", "CMPCertificates"),
									18,
									new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))),
									new Bounds((long)1, null),
									new TypeInfoRef(
										new QName("com.telrenex.asn1comp.pkixcmp", "CMPCertificate"))
									)),
							"extraCerts",
							3,
							3,
							null
							)
				}),
			0,
			new TagDecoders(
	  new TagDecoder[] {
		new TagDecoder(
			new TagDecoderElement[] {
				new TagDecoderElement((short)0x0010, 0)
			}),
		new TagDecoder(
			new TagDecoderElement[] {
				new TagDecoderElement((short)0x8000, 1),
				new TagDecoderElement((short)0x8001, 1),
				new TagDecoderElement((short)0x8002, 1),
				new TagDecoderElement((short)0x8003, 1),
				new TagDecoderElement((short)0x8004, 1),
				new TagDecoderElement((short)0x8005, 1),
				new TagDecoderElement((short)0x8006, 1),
				new TagDecoderElement((short)0x8007, 1),
				new TagDecoderElement((short)0x8008, 1),
				new TagDecoderElement((short)0x8009, 1),
				new TagDecoderElement((short)0x800a, 1),
				new TagDecoderElement((short)0x800b, 1),
				new TagDecoderElement((short)0x800c, 1),
				new TagDecoderElement((short)0x800d, 1),
				new TagDecoderElement((short)0x800e, 1),
				new TagDecoderElement((short)0x800f, 1),
				new TagDecoderElement((short)0x8010, 1),
				new TagDecoderElement((short)0x8011, 1),
				new TagDecoderElement((short)0x8012, 1),
				new TagDecoderElement((short)0x8013, 1),
				new TagDecoderElement((short)0x8014, 1),
				new TagDecoderElement((short)0x8015, 1),
				new TagDecoderElement((short)0x8016, 1),
				new TagDecoderElement((short)0x8017, 1),
				new TagDecoderElement((short)0x8018, 1),
				new TagDecoderElement((short)0x8019, 1),
				new TagDecoderElement((short)0x801a, 1)
			}),
		new TagDecoder(
			new TagDecoderElement[] {
				new TagDecoderElement((short)0x8000, 2),
				new TagDecoderElement((short)0x8001, 3)
			}),
		new TagDecoder(
			new TagDecoderElement[] {
				new TagDecoderElement((short)0x8001, 3)
			})
		}),
		0,
		null,
		null
	);

	/** Returns reference to collection metadata. */
	public static TypeInfo getStaticTypeInfo() { return c_typeinfo; }
}
