package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BOOLEAN;
import com.obvivia.asn1.ObjectIdentifier;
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

/**
 * Sequence of extnID, an optional critical flag that defaults to false, and extnValue, in that
 * order.
 */
public class Extension extends Sequence {

	/**
	 * This one shared instance serves as the default value. setCriticalToDefault stores this same
	 * object, so it must not be changed through the component.
	 */
	public final static BOOLEAN critical__default = new BOOLEAN(false);
	/**
	 * After extnID (OID tag 6), the next element is either BOOLEAN (tag 1, critical) or OCTET
	 * STRING (tag 4, extnValue). This lets an omitted critical field be recognised.
	 */
	public final static SequenceInfo c_typeinfo = new SequenceInfo(new Tags(new short[]{16}, new XTags(0, null, "Extension", null)),
			new QName("com.telrenex.asn1comp.pkix1explicit88", "Extension"), new QName("PKIX1Explicit88",
					"Extension"), 18, null, new Fields(new SequenceFieldInfo[]{
							new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "ObjectIdentifier")),
							"extnID", 0, 2, null),
							new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "BOOLEAN")),
							"critical", 1, 3, critical__default),
							new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "OctetString")),
									"extnValue", 2, 2, null)}),
							0,
							new TagDecoders(new TagDecoder[]{new TagDecoder(new TagDecoderElement[]{new TagDecoderElement(
									(short) 6, 0)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 1, 1),
											new TagDecoderElement((short) 4, 2)}), new TagDecoder(new TagDecoderElement[]{
													new TagDecoderElement((short) 4, 2)})}), 0, null,
													null);

	public Extension(){
		mComponents = new AbstractData[3];
	}

	public Extension(ObjectIdentifier extnID, BOOLEAN critical, OctetString extnValue){
		mComponents = new AbstractData[3];
		setExtnID(extnID);
		setCritical(critical);
		setExtnValue(extnValue);
	}

	public Extension(ObjectIdentifier extnID, boolean critical, OctetString extnValue){
		this(extnID, new BOOLEAN(critical), extnValue);
	}
	
	/**
	 * Critical is left unset, so getCritical() returns the default false.
	 */
	public Extension(ObjectIdentifier extnID, OctetString extnValue){
		mComponents = new AbstractData[3];
		setExtnID(extnID);
		setExtnValue(extnValue);
	}

	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

	@Override
	public AbstractData createInstance(int componentIndex) {
		switch (componentIndex) {

		case 0:
			return new ObjectIdentifier();

		case 1:
			return new BOOLEAN();

		case 2:
			return new OctetString();

		default:
			throw new InternalError("AbstractCollection.createInstance()");
		}
	}

	public void deleteCritical() {
		setComponentAbsent(1);
	}

	public boolean getCritical() {
		// When critical is absent, the default is returned. For example, new Extension(id,
		// value).getCritical() gives false.
		return (hasCritical() ? ((BOOLEAN) mComponents[1]) : critical__default).booleanValue();
	}

	public ObjectIdentifier getExtnID() {
		return (ObjectIdentifier) mComponents[0];
	}

	public OctetString getExtnValue() {
		return (OctetString) mComponents[2];
	}

	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}

	public boolean hasCritical() {
		return componentIsPresent(1);
	}

	public boolean hasDefaultCritical() {
		// Always true, because the critical field carries a DEFAULT in the metadata.
		return true;
	}

	public void initComponents() {
		mComponents[0] = new ObjectIdentifier();
		mComponents[1] = new BOOLEAN();
		mComponents[2] = new OctetString();
	}

	public void setCritical(BOOLEAN critical) {
		mComponents[1] = critical;
	}

	public void setCritical(boolean critical) {
		setCritical(new BOOLEAN(critical));
	}

	/**
	 * Stores the shared false instance rather than removing the component.
	 */
	public void setCriticalToDefault() {
		setCritical(critical__default);
	}

	public void setExtnID(ObjectIdentifier extnID) {
		mComponents[0] = extnID;
	}

	public void setExtnValue(OctetString extnValue) {
		mComponents[2] = extnValue;
	}
}
