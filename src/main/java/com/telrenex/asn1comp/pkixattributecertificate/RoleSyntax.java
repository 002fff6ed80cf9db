/*
 * Models the RoleSyntax SEQUENCE as a two-slot component array, with slot 0 holding the
 * roleAuthority GeneralNames and slot 1 holding the roleName GeneralName. The static c_typeinfo
 * describes the tags, field names and constraints for both slots, and getTypeInfo and
 * getStaticTypeInfo both return it. The accessors read and write mComponents directly by index.
 * createInstance and initComponents build fresh empty members in the same index order, so the slot
 * numbers in the metadata, the switch and the accessors must stay in step.
 */
package com.telrenex.asn1comp.pkixattributecertificate;

import com.telrenex.asn1comp.pkix1implicit88.GeneralName;
import com.telrenex.asn1comp.pkix1implicit88.GeneralNames;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.FieldsRef;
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
import com.obvivia.metadata.XSegmentedTagDecoder;
import com.obvivia.metadata.XTagDecoder;
import com.obvivia.metadata.XTagDecoderElement;
import com.obvivia.metadata.XTagDecoderSegment;
import com.obvivia.metadata.XTags;

public class RoleSyntax extends Sequence {
	/**
	 * roleAuthority is declared under tag 0x8000 with a size bound of at least one entry and no
	 * upper limit. roleName is an inline GeneralName choice under tag 0x8001, whose nine
	 * alternatives map tags 0x8000 to 0x8008, and element names, to indexes 0 to 8. The first tag
	 * table maps 0x8000 to slot 0 and 0x8001 to slot 1, so input that begins with 0x8001 goes
	 * straight to roleName. The second table accepts only 0x8001.
	 */
	public static final SequenceInfo c_typeinfo=new SequenceInfo(new Tags(new short[] {(short)(0x10)},new XTags(0,null,"RoleSyntax",null)),new QName("com.telrenex.asn1comp.pkixattributecertificate","RoleSyntax"),new QName("PKIXAttributeCertificate","RoleSyntax"),18,null,new Fields(new SequenceFieldInfo[] {new SequenceFieldInfo(new TypeInfoRef(new ContainerInfo(new Tags(new short[] {(short)0x8000},new XTags(0,null,"GeneralNames",null)),new QName("com.telrenex.asn1comp.pkix1implicit88","GeneralNames"),new QName("PKIX1Implicit88","GeneralNames"),18,new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1),null,0))),new Bounds(new Long(1L),null),new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88","GeneralName")))),"roleAuthority",0,3,null),new SequenceFieldInfo(new TypeInfoRef(new ChoiceInfo(new Tags(new short[] {(short)0x8001},new XTags(0,null,"GeneralName",null)),new QName("com.telrenex.asn1comp.pkix1implicit88","GeneralName"),new QName("PKIX1Implicit88","GeneralName"),18,null,new FieldsRef(new QName("com.telrenex.asn1comp.pkix1implicit88","GeneralName")),0,new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short)0x8000,0),new TagDecoderElement((short)0x8001,1),new TagDecoderElement((short)0x8002,2),new TagDecoderElement((short)0x8003,3),new TagDecoderElement((short)0x8004,4),new TagDecoderElement((short)0x8005,5),new TagDecoderElement((short)0x8006,6),new TagDecoderElement((short)0x8007,7),new TagDecoderElement((short)0x8008,8)}),new XSegmentedTagDecoder(new XTagDecoder[] {new XTagDecoderSegment(null,new XTagDecoderElement[] {new XTagDecoderElement("dNSName",2),new XTagDecoderElement("directoryName",4),new XTagDecoderElement("ediPartyName",5),new XTagDecoderElement("iPAddress",7),new XTagDecoderElement("otherName",0),new XTagDecoderElement("registeredID",8),new XTagDecoderElement("rfc822Name",1),new XTagDecoderElement("uniformResourceIdentifier",6),new XTagDecoderElement("x400Address",3)})}))),"roleName",1,2,null)}),0,new TagDecoders(new TagDecoder[] {new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short)0x8000,0),new TagDecoderElement((short)0x8001,1)}),new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short)0x8001,1)})}),0,null,null);

	/**
	 * Both slots start null, so call initComponents or the setters before reading members.
	 */
	public RoleSyntax() {
		super();
		mComponents = new AbstractData[2];
	}

	/**
	 * Sets only roleName and leaves roleAuthority null in slot 0.
	 */
	public RoleSyntax(GeneralName lvalue_roleName) {
		super();
		mComponents = new AbstractData[2];
		setRoleName(lvalue_roleName);
	}

	public RoleSyntax(GeneralNames lvalue_roleAuthority, GeneralName lvalue_roleName) {
		super();
		mComponents = new AbstractData[2];
		setRoleAuthority(lvalue_roleAuthority);
		setRoleName(lvalue_roleName);
	}

	/**
	 * Return the TypeInfo for this class.
	 */
	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

	/**
	 * Return a new instance of the component at the given index.
	 */
	public AbstractData createInstance(int componentIndex) {
		// Index 0 yields an empty GeneralNames and index 1 an empty GeneralName. Any other index,
		// for example 2, falls through to the InternalError below.
		switch (componentIndex) {
		case 0:
			return new GeneralNames();
		case 1:
			return new GeneralName();
		}
		throw new InternalError("AbstractCollection.createInstance()");
	}

	/**
	 * Marks slot 0 absent through the base class, which is the same state hasRoleAuthority reads.
	 */
	public void deleteRoleAuthority() {
		setComponentAbsent(0);
	}

	/**
	 * Get the roleAuthority member of this class.
	 */
	public GeneralNames getRoleAuthority() {
		return (GeneralNames) mComponents[0];
	}

	/**
	 * Get the roleName member of this class.
	 */
	public GeneralName getRoleName() {
		return (GeneralName) mComponents[1];
	}

	/**
	 * Return the TypeInfo for this class.
	 */
	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}

	public boolean hasRoleAuthority() {
		return componentIsPresent(0);
	}

	/**
	 * Initialize the instance data for this class.
	 */
	public void initComponents() {
		// Replaces both slots with new empty objects, discarding any values already set.
		mComponents[0] = new GeneralNames();
		mComponents[1] = new GeneralName();
	}

	public boolean isPDU() {
		return true;
	}

	/**
	 * Set the roleAuthority member of this class.
	 */
	public void setRoleAuthority(GeneralNames newValue) {
		// Stores the given reference as is, without copying, so later changes to the caller's
		// object show up in this sequence.
		mComponents[0] = newValue;
	}

	/**
	 * Set the roleName member of this class.
	 */
	public void setRoleName(GeneralName newValue) {
		mComponents[1] = newValue;
	}
} // End Class RoleSyntax
