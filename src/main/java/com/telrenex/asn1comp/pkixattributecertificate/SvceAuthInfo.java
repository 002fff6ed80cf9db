/*
 * Models the SvceAuthInfo SEQUENCE as three slots: service (GeneralName, slot 0), ident
 * (GeneralName, slot 1) and authInfo (OctetString, slot 2). The static c_typeinfo links each slot
 * to its type by name and supplies one tag table per slot. The accessors, createInstance and
 * initComponents all use the same index order. Only authInfo has has and delete methods.
 */
package com.telrenex.asn1comp.pkixattributecertificate;

import com.telrenex.asn1comp.pkix1implicit88.GeneralName;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.OctetString;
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

public class SvceAuthInfo extends Sequence {
	/**
	 * service and ident carry no tag of their own, so their tables each list all nine GeneralName
	 * tags, 0x8000 to 0x8008. Because both tables hold the same tags, an element's position, not
	 * its tag, separates service from ident. The third table maps tag 0x4 to slot 2.
	 */
	public static final SequenceInfo c_typeinfo=new SequenceInfo(new Tags(new short[] {(short)(0x10)},new XTags(0,null,"SvceAuthInfo",null)),new QName("com.telrenex.asn1comp.pkixattributecertificate","SvceAuthInfo"),new QName("PKIXAttributeCertificate","SvceAuthInfo"),18,null,new Fields(new SequenceFieldInfo[] {new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88","GeneralName")),"service",0,2,null),new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88","GeneralName")),"ident",1,2,null),new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1","OctetString")),"authInfo",2,3,null)}),0,new TagDecoders(new TagDecoder[] {new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short)0x8000,0),new TagDecoderElement((short)0x8001,0),new TagDecoderElement((short)0x8002,0),new TagDecoderElement((short)0x8003,0),new TagDecoderElement((short)0x8004,0),new TagDecoderElement((short)0x8005,0),new TagDecoderElement((short)0x8006,0),new TagDecoderElement((short)0x8007,0),new TagDecoderElement((short)0x8008,0)}),new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short)0x8000,1),new TagDecoderElement((short)0x8001,1),new TagDecoderElement((short)0x8002,1),new TagDecoderElement((short)0x8003,1),new TagDecoderElement((short)0x8004,1),new TagDecoderElement((short)0x8005,1),new TagDecoderElement((short)0x8006,1),new TagDecoderElement((short)0x8007,1),new TagDecoderElement((short)0x8008,1)}),new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short)0x4,2)})}),0,null,null);

	/**
	 * All three slots start null until set or filled by initComponents.
	 */
	public SvceAuthInfo() {
		super();
		mComponents = new AbstractData[3];
	}

	/**
	 * Stores service and ident as passed and leaves authInfo null in slot 2.
	 */
	public SvceAuthInfo(GeneralName lvalue_service, GeneralName lvalue_ident) {
		super();
		mComponents = new AbstractData[3];
		setService(lvalue_service);
		setIdent(lvalue_ident);
	}

	public SvceAuthInfo(GeneralName lvalue_service, GeneralName lvalue_ident, OctetString lvalue_authInfo) {
		super();
		mComponents = new AbstractData[3];
		setService(lvalue_service);
		setIdent(lvalue_ident);
		setAuthInfo(lvalue_authInfo);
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
		// Cases 0 and 1 both yield an empty GeneralName, and case 2 an empty OctetString. Index 3
		// or any other value throws InternalError.
		switch (componentIndex) {
		case 0:
			return new GeneralName();
		case 1:
			return new GeneralName();
		case 2:
			return new OctetString();
		}
		throw new InternalError("AbstractCollection.createInstance()");
	}

	/**
	 * Marks slot 2 absent through the base class, which is the state hasAuthInfo reports.
	 */
	public void deleteAuthInfo() {
		setComponentAbsent(2);
	}

	/**
	 * Get the authInfo member of this class.
	 */
	public OctetString getAuthInfo() {
		return (OctetString) mComponents[2];
	}

	/**
	 * Get the ident member of this class.
	 */
	public GeneralName getIdent() {
		return (GeneralName) mComponents[1];
	}

	/**
	 * Get the service member of this class.
	 */
	public GeneralName getService() {
		return (GeneralName) mComponents[0];
	}

	/**
	 * Return the TypeInfo for this class.
	 */
	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}

	public boolean hasAuthInfo() {
		return componentIsPresent(2);
	}

	/**
	 * Initialize the instance data for this class.
	 */
	public void initComponents() {
		// Overwrites all three slots with new empty objects, dropping any earlier values.
		mComponents[0] = new GeneralName();
		mComponents[1] = new GeneralName();
		mComponents[2] = new OctetString();
	}

	public boolean isPDU() {
		return true;
	}

	/**
	 * Set the authInfo member of this class.
	 */
	public void setAuthInfo(OctetString newValue) {
		// Replaces slot 2 directly; deleteAuthInfo is the way to mark the member absent.
		mComponents[2] = newValue;
	}

	/**
	 * Set the ident member of this class.
	 */
	public void setIdent(GeneralName newValue) {
		// Stores the reference without copying it, so passing the same GeneralName to setService
		// and setIdent makes both slots share one object.
		mComponents[1] = newValue;
	}

	/**
	 * Set the service member of this class.
	 */
	public void setService(GeneralName newValue) {
		mComponents[0] = newValue;
	}
} // End Class SvceAuthInfo
