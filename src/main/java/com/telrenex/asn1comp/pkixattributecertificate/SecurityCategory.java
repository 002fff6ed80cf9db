package com.telrenex.asn1comp.pkixattributecertificate;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OpenType;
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
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

/**
 * Unlike RoleSyntax and SvceAuthInfo, this class does not override isPDU and has no delete or has
 * methods, since neither member can be absent.
 */
public class SecurityCategory extends Sequence {
	/**
	 * Both members are required and in fixed order. Each tag decoder accepts a single tag: 0x8000
	 * for the OBJECT IDENTIFIER type at position 0 and 0x8001 for the open-type value at position
	 * 1.
	 */
	public static final SequenceInfo c_typeinfo=new SequenceInfo(new Tags(new short[] {(short)(0x10)},new XTags(0,null,"SecurityCategory",null)),new QName("com.telrenex.asn1comp.pkixattributecertificate","SecurityCategory"),new QName("PKIXAttributeCertificate","SecurityCategory"),18,null,new Fields(new SequenceFieldInfo[] {new SequenceFieldInfo(new TypeInfoRef(new VectorInfo(new Tags(new short[] {(short)0x8000},new XTags(0,null,"OBJECT_IDENTIFIER",null)),new QName("com.obvivia.asn1","ObjectIdentifier"),new QName("builtin","OBJECT IDENTIFIER"),18,null,null)),"type",0,2,null),new SequenceFieldInfo(new TypeInfoRef(new TypeInfo(new Tags(new short[] {(short)0x8001},new XTags(0,null,"OPEN_TYPE",null)),new QName("com.obvivia.asn1","OpenType"),new QName("builtin","OpenType"),18,null)),"value",1,2,null)}),0,new TagDecoders(new TagDecoder[] {new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short)0x8000,0)}),new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short)0x8001,1)})}),0,null,null);

	public SecurityCategory() {
		super();
		mComponents = new AbstractData[2];
	}

	/**
	 * value is held as an OpenType; nothing here checks that its content fits the OID in type.
	 */
	public SecurityCategory(ObjectIdentifier lvalue_type, OpenType lvalue_value) {
		super();
		mComponents = new AbstractData[2];
		setType(lvalue_type);
		setValue(lvalue_value);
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
		switch (componentIndex) {
		case 0:
			return new ObjectIdentifier();
		case 1:
			return new OpenType();
		}
		throw new InternalError("AbstractCollection.createInstance()");
	}

	/**
	 * Get the type member of this class.
	 */
	public ObjectIdentifier getType() {
		return (ObjectIdentifier) mComponents[0];
	}

	/**
	 * Return the TypeInfo for this class.
	 */
	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}

	/**
	 * Get the value member of this class.
	 */
	public OpenType getValue() {
		return (OpenType) mComponents[1];
	}

	/**
	 * Initialize the instance data for this class.
	 */
	public void initComponents() {
		mComponents[0] = new ObjectIdentifier();
		mComponents[1] = new OpenType();
	}

	/**
	 * Set the type member of this class.
	 */
	public void setType(ObjectIdentifier newValue) {
		mComponents[0] = newValue;
	}

	/**
	 * Set the value member of this class.
	 */
	public void setValue(OpenType newValue) {
		mComponents[1] = newValue;
	}
} // End Class SecurityCategory
