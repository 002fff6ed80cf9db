package com.telrenex.asn1comp.pkixcmp;

import com.obvivia.asn1.AbstractData;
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

/**
 *	Contains status information of a transaction.
 *
 *	<p>ASN.1:
 *	<pre>
 *		PKIStatusInfo  ::=  SEQUENCE  {
 *			status        PKIStatus,
 *			statusString  PKIFreeText  OPTIONAL,
 *			failInfo      PKIFailureInfo  OPTIONAL
 *		}
 *	</pre>
 *
 */

public class PKIStatusInfo extends Sequence
{
	/**
	 *	Constructor: empty.
	 */
	public PKIStatusInfo()
	{
		// Three slots, in declaration order: 0 status, 1 statusString, 2 failInfo. They match
		// createInstance, the accessors, initComponents and the Fields table in c_typeinfo.
		mComponents = new AbstractData[3];
	}

	/**
	 *	Constructor: all mandatory fields.
	 */
	public PKIStatusInfo(PKIStatus status)
	{
		// statusString and failInfo stay null until their setters are called.
		mComponents = new AbstractData[3];
		setStatus(status);
	}

	/**
	 *	Constructor: all fields.
	 */
	public PKIStatusInfo(
		PKIStatus status,
		PKIFreeText statusString,
		PKIFailureInfo failInfo)
	{
		// Values are stored as given, so null for an optional field leaves its slot null.
		mComponents = new AbstractData[3];
		setStatus(status);
		setStatusString(statusString);
		setFailInfo(failInfo);
	}

	/**
	 *	Gets the TypeInfo for this field.
	 */
	public TypeInfo getTypeInfo()
	{
		return c_typeinfo;
	}

	/**
	 *	Method required by framework.
	 *	@param index framework parameter
	 */
	public AbstractData createInstance(int index)
	{
		// Any index outside 0..2 throws InternalError.
		switch (index)
		{
			case 0 : return new PKIStatus();
			case 1 : return new PKIFreeText();
			case 2 : return new PKIFailureInfo();
			default : throw new InternalError("AbstractCollection.createInstance()");
		}
	}

	/**
	 *	Gets the status value.
	 */
	public PKIStatus getStatus()
	{
		// status is mandatory, but this returns null after the empty constructor until setStatus
		// is called.
		return ((PKIStatus)(mComponents[0]));
	}

	/**
	 *	Sets the status value.
	 */
	public void setStatus(PKIStatus value)
	{
		mComponents[0] = value;
	}

	/**
	 *	Tests for the statusString field presence.
	 */
	public boolean hasStatusString()
	{
		return (componentIsPresent(1));
	}

	/**
	 *	Gets the statusString value.
	 *	Completely optional, so you should test for its presence first.
	 *	@see #hasStatusString
	 */
	public PKIFreeText getStatusString()
	{
		// Returns null when the slot was never set, as after the one-argument constructor.
		return ((PKIFreeText)(mComponents[1]));
	}

	/**
	 *	Sets the statusString value.
	 */
	public void setStatusString(PKIFreeText value)
	{
		mComponents[1] = value;
	}

	/**
	 *	Sets the statusString value absent.
	 */
	public void deleteStatusString()
	{
		setComponentAbsent(1);
	}

	/**
	 *	Tests for the failInfo field presence.
	 */
	public boolean hasFailInfo()
	{
		return (componentIsPresent(2));
	}

	/**
	 *	Gets the failInfo value.
	 *	Completely optional, so you should test for its presence first.
	 *	@see #hasFailInfo
	 */
	public PKIFailureInfo getFailInfo()
	{
		// Same as getStatusString: returns null when the slot was never set.
		return ((PKIFailureInfo)(mComponents[2]));
	}

	/**
	 *	Sets the failInfo value.
	 */
	public void setFailInfo(PKIFailureInfo value)
	{
		mComponents[2] = value;
	}

	/**
	 *	Sets the failInfo value absent.
	 */
	public void deleteFailInfo()
	{
		setComponentAbsent(2);
	}

	/**
	 *	Initializes the field values.
	 */
	public void initComponents()
	{
		// The optional fields also get empty objects here instead of null.
		mComponents[0] = new PKIStatus();
		mComponents[1] = new PKIFreeText();
		mComponents[2] = new PKIFailureInfo();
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
				new XTags(0, null, "PKIStatusInfo", null)),
			new QName("com.telrenex.asn1comp.pkixcmp", "PKIStatusInfo"),
			new QName("PKIXCMP", "PKIStatusInfo"),
			18,
			null,
			new Fields(new SequenceFieldInfo[] {
						new SequenceFieldInfo(
							new TypeInfoRef(
								new QName("com.telrenex.asn1comp.pkixcmp", "PKIStatus")),
							"status",
							0,
							2,
							null
							),
						new SequenceFieldInfo(
							new TypeInfoRef(
								new QName("com.telrenex.asn1comp.pkixcmp", "PKIFreeText")),
							"statusString",
							1,
							3,
							null
							),
						new SequenceFieldInfo(
							new TypeInfoRef(
								new QName("com.telrenex.asn1comp.pkixcmp", "PKIFailureInfo")),
							"failInfo",
							2,
							3,
							null
							)
				}),
			0,
			new TagDecoders(
	  new TagDecoder[] {
		new TagDecoder(
			new TagDecoderElement[] {
				new TagDecoderElement((short)0x0002, 0)
			}),
		new TagDecoder(
			new TagDecoderElement[] {
				new TagDecoderElement((short)0x0003, 2),
				new TagDecoderElement((short)0x0010, 1)
			}),
		new TagDecoder(
			new TagDecoderElement[] {
				new TagDecoderElement((short)0x0003, 2)
			})
		}),
		0,
		null,
		null
	);

	/** Returns reference to collection metadata. */
	public static TypeInfo getStaticTypeInfo() { return c_typeinfo; }
}
