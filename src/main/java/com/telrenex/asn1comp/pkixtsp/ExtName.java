/*
 * Re-declares the GeneralName choice as the PDU type ExtName, borrowing its field list from
 * GeneralName by reference. It adds one static factory per alternative and set/has pairs keyed on
 * an integer chosen flag. Each setter stores the value and then the flag, each has method compares
 * the flag, and createInstance builds an empty value for the alternative a flag selects. Flags run
 * 1 to 9 in the order otherName, rfc822Name, dNSName, x400Address, directoryName, ediPartyName,
 * uniformResourceIdentifier, iPAddress, registeredID. Each flag is one above the field index in
 * the metadata, where tags 0x8000 to 0x8008 map to indices 0 to 8.
 */
package com.telrenex.asn1comp.pkixtsp;

import com.telrenex.asn1comp.pkix1explicit88.Name;
import com.telrenex.asn1comp.pkix1explicit88.ORAddress;
import com.telrenex.asn1comp.pkix1implicit88.AnotherName;
import com.telrenex.asn1comp.pkix1implicit88.EDIPartyName;
import com.telrenex.asn1comp.pkix1implicit88.GeneralName;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.IA5String;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OctetString;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XSegmentedTagDecoder;
import com.obvivia.metadata.XTagDecoder;
import com.obvivia.metadata.XTagDecoderElement;
import com.obvivia.metadata.XTagDecoderSegment;
import com.obvivia.metadata.XTags;

public class ExtName extends GeneralName {
	// Constructors
	public static ExtName createExtNameWithOtherName(AnotherName value) {
		ExtName g = new ExtName();
		g.setOtherName(value);
		return g;
	}

	public static ExtName createExtNameWithRfc822Name(IA5String value) {
		ExtName g = new ExtName();
		g.setRfc822Name(value);
		return g;
	}

	public static ExtName createExtNameWithDNSName(IA5String value) {
		ExtName g = new ExtName();
		g.setDNSName(value);
		return g;
	}

	public static ExtName createExtNameWithX400Address(ORAddress value) {
		ExtName g = new ExtName();
		g.setX400Address(value);
		return g;
	}

	public static ExtName createExtNameWithDirectoryName(Name value) {
		ExtName g = new ExtName();
		g.setDirectoryName(value);
		return g;
	}

	public static ExtName createExtNameWithEdiPartyName(EDIPartyName value) {
		ExtName g = new ExtName();
		g.setEdiPartyName(value);
		return g;
	}

	public static ExtName createExtNameWithUniformResourceIdentifier(IA5String value) {
		ExtName g = new ExtName();
		g.setUniformResourceIdentifier(value);
		return g;
	}

	public static ExtName createExtNameWithIPAddress(OctetString value) {
		ExtName g = new ExtName();
		g.setIPAddress(value);
		return g;
	}

	public static ExtName createExtNameWithRegisteredID(ObjectIdentifier value) {
		ExtName g = new ExtName();
		g.setRegisteredID(value);
		return g;
	}

	public ExtName() {
		super();
	}

	// Metadata
	public static final ChoiceInfo c_typeinfo = new ChoiceInfo(new Tags(null, new XTags(0, null, "ExtName",
			null)), new QName("com.telrenex.asn1comp.pkixtsp", "ExtName"), new QName("PKIXTSP", "ExtName"), 18,
			null, new FieldsRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralName")), 0
			, new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short) 0x8000, 0),
					new TagDecoderElement((short) 0x8001, 1), new TagDecoderElement((short) 0x8002, 2),
					new TagDecoderElement((short) 0x8003, 3), new TagDecoderElement((short) 0x8004, 4),
					new TagDecoderElement((short) 0x8005, 5), new TagDecoderElement((short) 0x8006, 6),
					new TagDecoderElement((short) 0x8007, 7), new TagDecoderElement((short) 0x8008, 8) }),
			new XSegmentedTagDecoder(new XTagDecoder[] { new XTagDecoderSegment(null,
					new XTagDecoderElement[] { new XTagDecoderElement("dNSName", 2),
							new XTagDecoderElement("directoryName", 4),
							new XTagDecoderElement("ediPartyName", 5),
							new XTagDecoderElement("iPAddress", 7),
							new XTagDecoderElement("otherName", 0),
							new XTagDecoderElement("registeredID", 8),
							new XTagDecoderElement("rfc822Name", 1),
							new XTagDecoderElement("uniformResourceIdentifier", 6),
							new XTagDecoderElement("x400Address", 3) }) }));

	/**
	 * The metadata's name decoder lists the alternatives alphabetically, each with its field index
	 * ("dNSName" with 2, "otherName" with 0). The tag decoder lists the same indices in tag order.
	 */
	public static TypeInfo getStaticTypeInfo() {
		return (TypeInfo) c_typeinfo;
	}

	public boolean isPDU() {
		return true;
	}

	public TypeInfo getTypeInfo() {
		return (TypeInfo) c_typeinfo;
	}

	/**
	 * The flag is the 1-based alternative number, not the field index; flag 3 is dNSName, whose
	 * field index is 2. Flags 2, 3 and 7 all yield an IA5String, so the value's type alone does
	 * not tell which alternative it belongs to. Any flag outside 1 to 9, including 0, throws
	 * InternalError.
	 */
	public AbstractData createInstance(int chosenFlag) {
		switch (chosenFlag) {
			case 1:
				return new AnotherName();
			case 2:
				return new IA5String();
			case 3:
				return new IA5String();
			case 4:
				return new ORAddress();
			case 5:
				return new Name();
			case 6:
				return new EDIPartyName();
			case 7:
				return new IA5String();
			case 8:
				return new OctetString();
			case 9:
				return new ObjectIdentifier();
			default:
				throw new InternalError("Choice.createInstance()");
		}
	}

	public void setOtherName(AnotherName value) {
		// The value is stored before the flag; a later call to any setter overwrites both, so only
		// the last alternative set is reported as chosen.
		setChosenValue(value);
		setChosenFlag(1);
	}

	/**
	 * True only while flag 1 is chosen; the has methods read the flag alone and never look at the
	 * stored value.
	 */
	public boolean hasOtherName() {
		return getChosenFlag() == 1;
	}

	public void setRfc822Name(IA5String value) {
		setChosenValue(value);
		setChosenFlag(2);
	}

	public boolean hasRfc822Name() {
		return getChosenFlag() == 2;
	}

	public void setDNSName(IA5String value) {
		setChosenValue(value);
		setChosenFlag(3);
	}

	public boolean hasDNSName() {
		return getChosenFlag() == 3;
	}

	public void setDirectoryName(Name value) {
		setChosenValue(value);
		setChosenFlag(5);
	}

	public boolean hasDirectoryName() {
		return getChosenFlag() == 5;
	}

	public void setEdiPartyName(EDIPartyName value) {
		setChosenValue(value);
		setChosenFlag(6);
	}

	public boolean hasEdiPartyName() {
		return getChosenFlag() == 6;
	}

	public void setUniformResourceIdentifier(IA5String value) {
		setChosenValue(value);
		setChosenFlag(7);
	}

	public boolean hasUniformResourceIdentifier() {
		return getChosenFlag() == 7;
	}

	public void setIPAddress(OctetString value) {
		setChosenValue(value);
		setChosenFlag(8);
	}

	public boolean hasIPAddress() {
		return getChosenFlag() == 8;
	}

	public void setRegisteredID(ObjectIdentifier value) {
		setChosenValue(value);
		setChosenFlag(9);
	}

	public boolean hasRegisteredID() {
		return getChosenFlag() == 9;
	}

	/**
	 * Declared last but using flag 4, between dNSName and directoryName, which matches its
	 * position in createInstance and the factory list.
	 */
	public void setX400Address(ORAddress value) {
		setChosenValue(value);
		setChosenFlag(4);
	}

	public boolean hasX400Address() {
		return getChosenFlag() == 4;
	}
}
