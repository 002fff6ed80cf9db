/*
 * Models the Target CHOICE, which holds one of three alternatives at a time: targetName or
 * targetGroup, both GeneralName values, or a targetCert. The Choice base class keeps the chosen
 * value and a flag. Each setter stores both, the has methods compare the flag, and each static
 * create method wraps a new instance and one setter call. Because targetName and targetGroup share
 * a Java type, only the flag tells them apart, and so does their tag in c_typeinfo, 0x8000 or
 * 0x8001.
 */
package com.telrenex.asn1comp.pkixattributecertificate;

import com.telrenex.asn1comp.pkix1implicit88.GeneralName;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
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
import com.obvivia.metadata.XSegmentedTagDecoder;
import com.obvivia.metadata.XTagDecoder;
import com.obvivia.metadata.XTagDecoderElement;
import com.obvivia.metadata.XTagDecoderSegment;
import com.obvivia.metadata.XTags;

public class Target extends Choice {
	/**
	 * Flags run one above the alternatives' positions in c_typeinfo: targetName is position 0 with
	 * flag 1, targetGroup is position 1 with flag 2, and targetCert is position 2 with flag 3.
	 */
	public static final int targetCert_chosen = 3;

	public static final int targetGroup_chosen = 2;

	public static final int targetName_chosen = 1;

	/**
	 * The Target choice itself is given no tag numbers, so only its alternatives' tags 0x8000,
	 * 0x8001 and 0x8002 appear in the decoder, which maps them to positions 0, 1 and 2.
	 * targetCert's members and tag tables are referred to by the TargetCert name rather than
	 * written out here.
	 */
	public static final ChoiceInfo c_typeinfo=new ChoiceInfo(new Tags(null,new XTags(0,null,"Target",null)),new QName("com.telrenex.asn1comp.pkixattributecertificate","Target"),new QName("PKIXAttributeCertificate","Target"),18,null,new Fields(new FieldInfo[] {new FieldInfo(new TypeInfoRef(new ChoiceInfo(new Tags(new short[] {(short)0x8000},new XTags(0,null,"GeneralName",null)),new QName("com.telrenex.asn1comp.pkix1implicit88","GeneralName"),new QName("PKIX1Implicit88","GeneralName"),18,null,new FieldsRef(new QName("com.telrenex.asn1comp.pkix1implicit88","GeneralName")),0,new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short)0x8000,0),new TagDecoderElement((short)0x8001,1),new TagDecoderElement((short)0x8002,2),new TagDecoderElement((short)0x8003,3),new TagDecoderElement((short)0x8004,4),new TagDecoderElement((short)0x8005,5),new TagDecoderElement((short)0x8006,6),new TagDecoderElement((short)0x8007,7),new TagDecoderElement((short)0x8008,8)}),new XSegmentedTagDecoder(new XTagDecoder[] {new XTagDecoderSegment(null,new XTagDecoderElement[] {new XTagDecoderElement("dNSName",2),new XTagDecoderElement("directoryName",4),new XTagDecoderElement("ediPartyName",5),new XTagDecoderElement("iPAddress",7),new XTagDecoderElement("otherName",0),new XTagDecoderElement("registeredID",8),new XTagDecoderElement("rfc822Name",1),new XTagDecoderElement("uniformResourceIdentifier",6),new XTagDecoderElement("x400Address",3)})}))),"targetName",0,2),new FieldInfo(new TypeInfoRef(new ChoiceInfo(new Tags(new short[] {(short)0x8001},new XTags(0,null,"GeneralName",null)),new QName("com.telrenex.asn1comp.pkix1implicit88","GeneralName"),new QName("PKIX1Implicit88","GeneralName"),18,null,new FieldsRef(new QName("com.telrenex.asn1comp.pkix1implicit88","GeneralName")),0,new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short)0x8000,0),new TagDecoderElement((short)0x8001,1),new TagDecoderElement((short)0x8002,2),new TagDecoderElement((short)0x8003,3),new TagDecoderElement((short)0x8004,4),new TagDecoderElement((short)0x8005,5),new TagDecoderElement((short)0x8006,6),new TagDecoderElement((short)0x8007,7),new TagDecoderElement((short)0x8008,8)}),new XSegmentedTagDecoder(new XTagDecoder[] {new XTagDecoderSegment(null,new XTagDecoderElement[] {new XTagDecoderElement("dNSName",2),new XTagDecoderElement("directoryName",4),new XTagDecoderElement("ediPartyName",5),new XTagDecoderElement("iPAddress",7),new XTagDecoderElement("otherName",0),new XTagDecoderElement("registeredID",8),new XTagDecoderElement("rfc822Name",1),new XTagDecoderElement("uniformResourceIdentifier",6),new XTagDecoderElement("x400Address",3)})}))),"targetGroup",1,2),new FieldInfo(new TypeInfoRef(new SequenceInfo(new Tags(new short[] {(short)0x8002},new XTags(0,null,"TargetCert",null)),new QName("com.telrenex.asn1comp.pkixattributecertificate","TargetCert"),new QName("PKIXAttributeCertificate","TargetCert"),18,null,new FieldsRef(new QName("com.telrenex.asn1comp.pkixattributecertificate","TargetCert")),0,new TagDecodersRef(new QName("com.telrenex.asn1comp.pkixattributecertificate","TargetCert")),0,null,null)),"targetCert",2,2)}),0,new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short)0x8000,0),new TagDecoderElement((short)0x8001,1),new TagDecoderElement((short)0x8002,2)}),null);

	/**
	 * Sets no alternative; use one of the setters or the static create methods to choose one.
	 */
	public Target() {
		super();
	}

	/**
	 * Create an instance for the specified alternative.
	 */
	public static Target createTargetWithTargetCert(TargetCert value) {
		// Same as new Target() followed by setTargetCert, so the result reports hasTargetCert.
		Target choice = new Target();
		choice.setTargetCert(value);
		return choice;
	}

	/**
	 * Create an instance for the specified alternative.
	 */
	public static Target createTargetWithTargetGroup(GeneralName value) {
		Target choice = new Target();
		choice.setTargetGroup(value);
		return choice;
	}

	/**
	 * Create an instance for the specified alternative.
	 */
	public static Target createTargetWithTargetName(GeneralName value) {
		Target choice = new Target();
		choice.setTargetName(value);
		return choice;
	}

	/**
	 * Return the TypeInfo for this class.
	 */
	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

	/**
	 * Create an instance of the specified alternative.
	 */
	public AbstractData createInstance(int flag) {
		// Switches on the flag constants 1 to 3, not on zero-based positions like the
		// createInstance of the sequence classes, so flag 0 or 4 throws InternalError. Flags 1 and
		// 2 both give an empty GeneralName.
		switch (flag) {
		case targetName_chosen:
			return new GeneralName();
		case targetGroup_chosen:
			return new GeneralName();
		case targetCert_chosen:
			return new TargetCert();
		}
		throw new InternalError("Choice.createInstance()");
	}

	/**
	 * Return the TypeInfo for this class.
	 */
	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}

	public boolean hasTargetCert() {
		// True only while the flag is 3, as setTargetCert leaves it. The three has methods test
		// one flag, so at most one of them is true.
		return getChosenFlag() == targetCert_chosen;
	}

	public boolean hasTargetGroup() {
		return getChosenFlag() == targetGroup_chosen;
	}

	public boolean hasTargetName() {
		return getChosenFlag() == targetName_chosen;
	}

	/**
	 * Set this choice to the specified alternative.
	 */
	public void setTargetCert(TargetCert value) {
		// Stores the value, then sets flag 3, replacing whichever alternative was chosen before.
		setChosenValue(value);
		setChosenFlag(targetCert_chosen);
	}

	/**
	 * Set this choice to the specified alternative.
	 */
	public void setTargetGroup(GeneralName value) {
		// Takes the same GeneralName type as setTargetName. The flag 2 set here selects the
		// targetGroup alternative, tag 0x8001 in c_typeinfo, rather than targetName's 0x8000.
		setChosenValue(value);
		setChosenFlag(targetGroup_chosen);
	}

	/**
	 * Set this choice to the specified alternative.
	 */
	public void setTargetName(GeneralName value) {
		// Stores the reference without copying it, then sets flag 1.
		setChosenValue(value);
		setChosenFlag(targetName_chosen);
	}
} // End Class Target
