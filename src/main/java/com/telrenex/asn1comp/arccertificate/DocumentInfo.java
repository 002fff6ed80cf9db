/*
 * ASN.1 SEQUENCE of a document identifier, an optional list of file identifiers and a
 * DocumentHash, kept in mComponents slots 0, 1 and 2. Constructors allocate the three slots before
 * any setter runs, and the two-argument form leaves slot 1 null. hasFileIDs and deleteFileIDs work
 * on slot 1 through the inherited presence calls. Decoding uses createInstance for empty field
 * objects and the tag decoders in c_typeinfo, which let the optional middle field be skipped.
 */
package com.telrenex.asn1comp.arccertificate;

import com.obvivia.asn1.AbstractData;
import com.obvivia.metadata.AbstractBounds;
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

public class DocumentInfo extends com.obvivia.asn1.Sequence
{
	public DocumentInfo()
	{
		mComponents = new AbstractData[3];
	}
	
	/**
	 * Skips fileIDs: slot 1 keeps the array default of null, and docHash still goes to slot 2, not
	 * slot 1.
	 */
	public DocumentInfo(DocumentIdentifier docID, DocumentHash docHash)
	{
		mComponents = new AbstractData[3];
		setDocID(docID);
		setDocHash(docHash);
	}
	
	public DocumentInfo(DocumentIdentifier docID, FileIDs fileIDs, DocumentHash docHash)
	{
		mComponents = new AbstractData[3];
		setDocID(docID);
		setFileIDs(fileIDs);
		setDocHash(docHash);
	}
	
	public static TypeInfo getStaticTypeInfo()
	{
		return c_typeinfo;
	}
	
	/**
	 * Slot numbers match the field table. Index 1 yields an empty FileIDs even though that field
	 * can be absent, and any index outside 0 to 2 throws InternalError.
	 */
	public AbstractData createInstance(int index)
	{
		AbstractData element;
		switch (index)
		{
		case 0:
			element = new DocumentIdentifier();
			break;
		case 1:
			element = new FileIDs();
			break;
		case 2:
			element = new DocumentHash();
			break;
		default:
			throw new InternalError("AbstractCollection.createInstance()");
		}
		return element;
	}
	
	public void deleteFileIDs()
	{
		setComponentAbsent(1);
	}
	
	public DocumentHash getDocHash()
	{
		return (DocumentHash)mComponents[2];
	}
	
	public DocumentIdentifier getDocID()
	{
		return (DocumentIdentifier)mComponents[0];
	}
	
	public FileIDs getFileIDs()
	{
		return (FileIDs)mComponents[1];
	}
	
	public TypeInfo getTypeInfo()
	{
		return c_typeinfo;
	}
	
	public boolean hasFileIDs()
	{
		return componentIsPresent(1);
	}
	
	/**
	 * Fills all three slots, including the optional one, so afterwards slot 1 holds an empty
	 * FileIDs instead of null.
	 */
	public void initComponents()
	{
		mComponents[0] = new DocumentIdentifier();
		mComponents[1] = new FileIDs();
		mComponents[2] = new DocumentHash();
	}
	
	public void setDocHash(DocumentHash value)
	{
		mComponents[2] = value;
	}
	
	public void setDocID(DocumentIdentifier value)
	{
		mComponents[0] = value;
	}
	
	public void setFileIDs(FileIDs value)
	{
		mComponents[1] = value;
	}
	
	/**
	 * FileIDs is described inline: a leading tag -32768 before universal 16, a size with lower
	 * value 1 and null upper value, and elements referenced as FileIdentifier. Its entry carries
	 * 3, while the other two fields carry 2. The decoders work per position. Tag 12 picks docID.
	 * At the next position, -32768 picks fileIDs and 16 goes straight to docHash, which is how an
	 * absent fileIDs is passed over. The last decoder accepts only 16.
	 */
	public static final SequenceInfo c_typeinfo = new SequenceInfo(
			new Tags(new short[]{(short)16}, new XTags(0, null, "DocumentInfo", null)),
			new QName("com.telrenex.asn1comp.arccertificate", "DocumentInfo"),
			new QName("ARCCertificate", "DocumentInfo"), 
			18, 
			null,
			new Fields(
					new SequenceFieldInfo[]{
							new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.arccertificate", "DocumentIdentifier")), 
									"docID", 0, 2, null),
							new SequenceFieldInfo(new TypeInfoRef(new ContainerInfo(
									new Tags(new short[]{(short)-32768, (short)16}, 
											new XTags(0, null, "FileIDs", null)), 
									new QName("com.telrenex.asn1comp.arccertificate", "FileIDs"),
									new QName("ARCCertificate", "FileIDs"), 
									18, 
									new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new com.obvivia.asn1.INTEGER(1), null, 0))), 
									new Bounds(Long.valueOf(1), null), 
									new TypeInfoRef(new QName("com.telrenex.asn1comp.arccertificate", "FileIdentifier")))), 
									"fileIDs", 1, 3, null),
							new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.arccertificate", "DocumentHash")), 
									"docHash", 2, 2, null) }), 
			0,
			new TagDecoders(
					new TagDecoder[]{
							new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)12, 0)}), 
							new TagDecoder(new TagDecoderElement[]{
									new TagDecoderElement((short)-32768, 1), 
									new TagDecoderElement((short)16, 2) }), 
							new TagDecoder(new TagDecoderElement[]{
									new TagDecoderElement((short)16, 2) }) }), 
			0,
			null, 
			null);


}
