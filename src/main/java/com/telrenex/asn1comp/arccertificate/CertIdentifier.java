/*
 * ASN.1 CHOICE that holds either an IssuerAndSerialNumber or a SubjectKeyIdentifier, tracked by an
 * inherited chosen flag set to 1 or 2. Each setter stores the value and then the flag, and each
 * static factory method wraps a new instance around one setter call. The has methods compare the
 * flag. c_typeinfo embeds full type descriptions of both alternatives, each with its own leading
 * tag value, and a decoder that maps those values to fields.
 */
package com.telrenex.asn1comp.arccertificate;

import com.telrenex.asn1comp.cms.IssuerAndSerialNumber;
import com.telrenex.asn1comp.cms.SubjectKeyIdentifier;
import com.obvivia.asn1.AbstractData;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class CertIdentifier extends com.obvivia.asn1.Choice
{
	/**
	 * Flag values start at 1 and are the keys createInstance switches on, while the field table in
	 * c_typeinfo numbers the same alternatives 0 and 1.
	 */
	public static final int issuerAndSerialNumber_chosen = 1;
	public static final int subjectKeyIdentifier_chosen = 2;
	
	public CertIdentifier()		
	{
	}
	
	public static CertIdentifier createCertIdentifierWithIssuerAndSerialNumber(IssuerAndSerialNumber value)
	{
		CertIdentifier newObj = new CertIdentifier();
		newObj.setIssuerAndSerialNumber(value);
		return newObj;
	}
	
	public static CertIdentifier createCertIdentifierWithSubjectKeyIdentifier(SubjectKeyIdentifier value)
	{
		CertIdentifier newObj = new CertIdentifier();
		newObj.setSubjectKeyIdentifier(value);
		return newObj;
	}
	
	public static TypeInfo getStaticTypeInfo()
	{
		return c_typeinfo;
	}
	
	/**
	 * Keyed by chosen flag, not field position: 1 gives an IssuerAndSerialNumber, 2 a
	 * SubjectKeyIdentifier, and 0 or any other value throws InternalError.
	 */
	public AbstractData createInstance(int index)
	{
		AbstractData element;
		switch (index)
		{
		case 1:
			element = new IssuerAndSerialNumber();
			break;
		case 2:
			element = new SubjectKeyIdentifier();
			break;
		default:
			throw new InternalError("Choice.createInstance()");
		}
		return element;
	}
	
	public TypeInfo getTypeInfo()
	{
		return c_typeinfo;
	}
	
	public boolean hasIssuerAndSerialNumber()
	{
		return getChosenFlag() == issuerAndSerialNumber_chosen;
	}
	
	public boolean hasSubjectKeyIdentifier()
	{
		return getChosenFlag() == subjectKeyIdentifier_chosen;
	}
	
	/**
	 * Replaces whatever alternative was held before; after this call hasIssuerAndSerialNumber
	 * returns true and hasSubjectKeyIdentifier returns false.
	 */
	public void setIssuerAndSerialNumber(IssuerAndSerialNumber value)
	{
		setChosenValue(value);
		setChosenFlag(issuerAndSerialNumber_chosen);
	}
	
	public void setSubjectKeyIdentifier(SubjectKeyIdentifier value)
	{
		setChosenValue(value);
		setChosenFlag(subjectKeyIdentifier_chosen);
	}
	
	/**
	 * The choice itself has a null tag array. Each alternative pairs a distinct leading value with
	 * its universal tag, 16 for SEQUENCE and 4 for OCTET STRING, and the TagDecoder maps -32768 to
	 * field 0 and -32767 to field 1.
	 */
	public static final ChoiceInfo c_typeinfo = new ChoiceInfo(
			new Tags(null, new XTags(0, null, "CertIdentifier", null)),
			new QName("com.telrenex.asn1comp.arccertificate", "CertIdentifier"),
			new QName("ARCCertificate", "CertIdentifier"), 
			18, 
			null,
			new Fields(
					new FieldInfo[]{
							new FieldInfo(new TypeInfoRef(new SequenceInfo(
									new Tags(new short[]{(short)-32768, (short)16}, 
											new XTags(0, null, "IssuerAndSerialNumber", null)), 
									new QName("com.telrenex.asn1comp.cms", "IssuerAndSerialNumber"),
									new QName("CMS", "IssuerAndSerialNumber"),
									18, 
									null,
									new FieldsRef(new QName("com.telrenex.asn1comp.cms", "IssuerAndSerialNumber")), 
									0,
									new TagDecodersRef(new QName("com.telrenex.asn1comp.cms", "IssuerAndSerialNumber")), 
									0,
									null, null)), 
									"issuerAndSerialNumber", 0, 2),
							new FieldInfo(new TypeInfoRef(new VectorInfo(
									new Tags(new short[]{(short)-32767, (short)4}, 
											new XTags(0, null, "SubjectKeyIdentifier", null)), 
									new QName("com.telrenex.asn1comp.cms", "SubjectKeyIdentifier"), 
									new QName("CMS", "SubjectKeyIdentifier"),
									18,
									null,
									null)), 
									"subjectKeyIdentifier", 1, 2) }), 
			0, 
			new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)-32768, 0), 
					new TagDecoderElement((short)-32767, 1)}), 
			null);


}
