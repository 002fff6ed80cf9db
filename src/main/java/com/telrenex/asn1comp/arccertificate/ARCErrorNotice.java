/*
 * ASN.1 SEQUENCE pairing a PKIStatusInfo with a GeneralName identifier that can be left absent,
 * stored by position in the inherited mComponents array at slots 0 and 1. Constructors size that
 * array to 2 before any setter runs. Every getter, setter and createInstance case uses the same
 * slot numbers as the field table in c_typeinfo. Presence of the second slot is queried and
 * cleared through the inherited componentIsPresent and setComponentAbsent calls with index 1.
 */
package com.telrenex.asn1comp.arccertificate;

import com.telrenex.asn1comp.pkix1implicit88.GeneralName;
import com.telrenex.asn1comp.pkixcmp.PKIStatusInfo;
import com.obvivia.asn1.AbstractData;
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

public class ARCErrorNotice extends com.obvivia.asn1.Sequence
{
	public ARCErrorNotice()
	{
		// The array must exist before use because the setters and initComponents write into it
		// directly; with this or the one-argument constructor, slot 1 stays null.
		mComponents = new AbstractData[2];
	}
	
	public ARCErrorNotice(PKIStatusInfo transactionStatus)
	{
		mComponents = new AbstractData[2];
		setTransactionStatus(transactionStatus);
	}
	
	public ARCErrorNotice(PKIStatusInfo transactionStatus, GeneralName transactionIdentifier)
	{
		mComponents = new AbstractData[2];
		setTransactionStatus(transactionStatus);
		setTransactionIdentifier(transactionIdentifier);
	}
	
	public static TypeInfo getStaticTypeInfo()
	{
		return c_typeinfo;
	}
	
	/**
	 * Slot numbers match the field table: 0 yields an empty PKIStatusInfo, 1 an empty GeneralName,
	 * and any other index throws InternalError.
	 */
	public AbstractData createInstance(int index)
	{
		AbstractData element;
		switch (index)
		{
		case 0:
			element = new PKIStatusInfo();
			break;
		case 1:
			element = new GeneralName();
			break;
		default:
			throw new InternalError("AbstractCollection.createInstance()");
		}
		return element;
	}
	
	public void deleteTransactionIdentifier()
	{
		setComponentAbsent(1);
	}
	
	public GeneralName getTransactionIdentifier()
	{
		// Returns slot 1 as stored, so it is null after the one-argument constructor when no
		// identifier was ever set.
		return (GeneralName)mComponents[1];
	}
	
	public PKIStatusInfo getTransactionStatus()
	{
		return (PKIStatusInfo)mComponents[0];
	}
	
	public TypeInfo getTypeInfo()
	{
		return c_typeinfo;
	}
	
	public boolean hasTransactionIdentifier()
	{
		return componentIsPresent(1);
	}
	
	/**
	 * Unlike the constructors, this fills both slots, so afterwards the identifier slot holds an
	 * empty GeneralName rather than null.
	 */
	public void initComponents()
	{
		mComponents[0] = new PKIStatusInfo();
		mComponents[1] = new GeneralName();
	}
	
	public void setTransactionIdentifier(GeneralName value)
	{
		mComponents[1] = value;
	}
	
	public void setTransactionStatus(PKIStatusInfo value)
	{
		mComponents[0] = value;
	}
	
	/**
	 * Field entries carry 2 for the status and 3 for the identifier, the one with has/delete
	 * accessors. In the decoders, tag 16 selects field 0, while the second decoder maps nine
	 * consecutive tag values, -32768 through -32760, all to field 1.
	 */
	public static final SequenceInfo c_typeinfo = new SequenceInfo(
			new Tags(new short[]{(short)16}, new XTags(0, null, "ARCErrorNotice", null)),
			new QName("com.telrenex.asn1comp.arccertificate", "ARCErrorNotice"),
			new QName("ARCCertificate", "ARCErrorNotice"), 
			18, 
			null,
			new Fields(
					new SequenceFieldInfo[]{
							new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixcmp", "PKIStatusInfo")), 
									"transactionStatus", 0, 2, null),
							new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralName")), 
									"transactionIdentifier", 1, 3, null) }), 
			0,
			new TagDecoders(
					new TagDecoder[]{
							new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)16, 0)}), 
							new TagDecoder(new TagDecoderElement[]{
									new TagDecoderElement((short)-32768, 1), 
									new TagDecoderElement((short)-32767, 1), 
									new TagDecoderElement((short)-32766, 1),
									new TagDecoderElement((short)-32765, 1),
									new TagDecoderElement((short)-32764, 1),
									new TagDecoderElement((short)-32763, 1),
									new TagDecoderElement((short)-32762, 1),
									new TagDecoderElement((short)-32761, 1),
									new TagDecoderElement((short)-32760, 1)
							}) }), 
			0,
			null, 
			null);


}
