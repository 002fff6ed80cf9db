/*
 * Represents a choice among three alternatives: an EncryptedKey, KeyGenParameters, or a BOOLEAN
 * named archiveRemGenPrivKey. The inherited Choice keeps one chosen value and an int flag. Each
 * setter stores the value and then the flag, and each has method compares that flag with a single
 * constant, so at most one has method is true at a time. The static factory methods build an empty
 * choice and call the matching setter. The chosen flags 1 to 3 are one higher than the field
 * indices 0 to 2 in c_typeinfo, and createInstance follows the flag numbering.
 */
package com.telrenex.asn1comp.pkixcrmf_2005;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BOOLEAN;
import com.obvivia.asn1.Choice;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;
import com.obvivia.metadata.XTagsProperties;

public class PKIArchiveOptions
	extends Choice
{
	/**
	 * Flag values passed to setChosenFlag and tested by the has methods; in field order they are
	 * encryptedPrivKey 1, keyGenParameters 2 and archiveRemGenPrivKey 3.
	 */
	public static final int archiveRemGenPrivKey_chosen = 3;
	public static final int encryptedPrivKey_chosen = 1;
	public static final int keyGenParameters_chosen = 2;
	public static final ChoiceInfo c_typeinfo;
	static
	{
		// The choice gets no tag array of its own, unlike the sequences, which each pass one tag
		// value.
		Tags tags = new Tags(null,
			new XTags(0, null,
				"PKIArchiveOptions", null));
		QName qname = new QName(
			"com.telrenex.asn1comp.pkixcrmf_2005", "PKIArchiveOptions");
		QName qname2 = new QName(
			"PKIXCRMF-2005", "PKIArchiveOptions");
		FieldInfo[] fields = new FieldInfo[3];
		fields[0] = new FieldInfo(
			new TypeInfoRef(new ChoiceInfo(new Tags(
				new short[] { -32768 }, new XTags(0, null,
					"EncryptedKey", null)), new QName(
				"com.telrenex.asn1comp.pkixcrmf_2005", "EncryptedKey"),
				new QName("PKIXCRMF-2005", "EncryptedKey"),
				18, null,
				new FieldsRef(new QName(
					"com.telrenex.asn1comp.pkixcrmf_2005", "EncryptedKey")), 0,
				new TagDecoder(
					new TagDecoderElement[] {
						new TagDecoderElement(
							(short) -32768,
							1),
						new TagDecoderElement(
							(short) 16,
							0) }),
				null)), "encryptedPrivKey", 0, 2);
		fields[1] = new FieldInfo(
			new TypeInfoRef(new VectorInfo(new Tags(
				new short[] { -32767 }, new XTags(0, null,
					"KeyGenParameters", null)), new QName(
				"com.telrenex.asn1comp.pkixcrmf_2005", "KeyGenParameters"),
				new QName("PKIXCRMF-2005", "KeyGenParameters"),
				18, null, null)),
			"keyGenParameters", 1, 2);
		// The BOOLEAN alternative's type description lists member names false and true with the
		// values 0 and 1.
		fields[2] = new FieldInfo(
			new TypeInfoRef(new TypeInfo(
				new Tags(
					new short[] { -32766 },
					new XTags(4194304, null,
						"BOOLEAN",
						new XTagsProperties(null, null, null,
							null, null, new MemberList(
								new MemberListElement[] {
									new MemberListElement(
										"false",
										0L),
									new MemberListElement(
										"true",
										1L) }), null, null))),
				new QName("com.obvivia.asn1", "BOOLEAN"),
				new QName("builtin", "BOOLEAN"), 18, null)),
			"archiveRemGenPrivKey",
			2, 2);
		c_typeinfo = new ChoiceInfo(tags, qname, qname2,
			18,
			null,
			new Fields(fields),
			0,
			new TagDecoder(
				new TagDecoderElement[] { new TagDecoderElement(
					(short) -32768, 0),
					new TagDecoderElement(
						(short) -32767,
						1),
					new TagDecoderElement(
						(short) -32766,
						2) }),
			null);
	}

	public PKIArchiveOptions()
	{
	}

	public boolean isPDU()
	{
		return (true);
	}

	/**
	 * The new instance stays unset only inside this method, because the setter fixes both the
	 * value and the flag before it is returned.
	 */
	public static PKIArchiveOptions createPKIArchiveOptionsWithArchiveRemGenPrivKey(BOOLEAN value)
	{
		PKIArchiveOptions temp = new PKIArchiveOptions();
		temp.setArchiveRemGenPrivKey(value);
		return temp;
	}

	/**
	 * Wraps the primitive in a BOOLEAN and reuses the overload above, so both factories build the
	 * choice the same way.
	 */
	public static PKIArchiveOptions createPKIArchiveOptionsWithArchiveRemGenPrivKey(boolean value)
	{
		return (createPKIArchiveOptionsWithArchiveRemGenPrivKey(new BOOLEAN(
			value)));
	}

	public static PKIArchiveOptions createPKIArchiveOptionsWithEncryptedPrivKey(EncryptedKey value)
	{
		PKIArchiveOptions temp = new PKIArchiveOptions();
		temp.setEncryptedPrivKey(value);
		return temp;
	}

	public static PKIArchiveOptions createPKIArchiveOptionsWithKeyGenParameters(KeyGenParameters value)
	{
		PKIArchiveOptions temp = new PKIArchiveOptions();
		temp.setKeyGenParameters(value);
		return temp;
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
	 * Switches on flag numbers, not field indices: createInstance(1) yields the EncryptedKey for
	 * field 0, and 0 or 4 throws InternalError.
	 */
	public AbstractData createInstance(int index)
	{
		switch (index)
		{
			case 1:
				return (new EncryptedKey());
			case 2:
				return (new KeyGenParameters());
			case 3:
				return (new BOOLEAN());
			default:
				throw new InternalError("Choice.createInstance()");
		}
	}

	/**
	 * A later call to any other setter overwrites the flag, so calling setEncryptedPrivKey after
	 * this makes hasArchiveRemGenPrivKey false and hasEncryptedPrivKey true.
	 */
	public void setArchiveRemGenPrivKey(BOOLEAN value)
	{
		super.setChosenValue(value);
		super.setChosenFlag(3);
	}

	public void setArchiveRemGenPrivKey(boolean value)
	{
		setArchiveRemGenPrivKey(new BOOLEAN(value));
	}

	public void setEncryptedPrivKey(EncryptedKey value)
	{
		super.setChosenValue(value);
		super.setChosenFlag(1);
	}

	public void setKeyGenParameters(KeyGenParameters value)
	{
		super.setChosenValue(value);
		super.setChosenFlag(2);
	}

	public boolean hasArchiveRemGenPrivKey()
	{
		return (this.getChosenFlag() == 3);
	}

	public boolean hasEncryptedPrivKey()
	{
		return (this.getChosenFlag() == 1);
	}

	public boolean hasKeyGenParameters()
	{
		return (this.getChosenFlag() == 2);
	}
}
