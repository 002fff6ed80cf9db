/*
 * Wraps an RDNSequence in an ASN.1 CHOICE that has one alternative. setRdnSequence and the static
 * factory store the sequence with flag 1, and hasRdnSequence tests for that flag. createInstance
 * gives back an empty RDNSequence for that flag. c_typeinfo refers to RDNSequence by qualified
 * name instead of embedding its descriptor.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class Name extends Choice {

	public static final int rdnSequence_chosen = 1;

	public boolean hasRdnSequence() {
		return getChosenFlag() == rdnSequence_chosen;
	}

	/**
	 * Stores the value before the flag, as the setters in LocalityName_WITH_SYNTAX do, with no
	 * null check.
	 */
	public void setRdnSequence(RDNSequence p_rdnSequence) {
		setChosenValue(p_rdnSequence);
		setChosenFlag(rdnSequence_chosen);
	}

	@Override
	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}

	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

	/**
	 * Only flag 1 is accepted. Any other flag, including 0, throws InternalError.
	 */
	@Override
	public AbstractData createInstance(int flag) {
		switch (flag) {
		case rdnSequence_chosen:
			return new RDNSequence();
		default:
			throw new InternalError("Choice.createInstance()");
		}
	}

	@Override
	public boolean isPDU() {
		return true;
	}

	public static Name createNameWithRdnSequence(RDNSequence p_rdnSequence) {
		Name o = new Name();
		o.setRdnSequence(p_rdnSequence);
		return o;
	}

	/**
	 * The decoder maps tag 16, the universal SEQUENCE tag, to field 0, so a SEQUENCE read here
	 * becomes the rdnSequence alternative. The field names RDNSequence by qualified name instead
	 * of building its descriptor inline.
	 */
	public static final ChoiceInfo c_typeinfo = new ChoiceInfo(new Tags((short[]) null, new XTags(0, (short[]) null, "Name", null)), new QName("com.telrenex.asn1comp.pkix1explicit88", "Name"), new QName("PKIX1Explicit88", "Name"), 18, null, new Fields(new FieldInfo[]{new FieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "RDNSequence")), "rdnSequence", 0, 2)}), 0, new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 16, 0)}), null);

}
