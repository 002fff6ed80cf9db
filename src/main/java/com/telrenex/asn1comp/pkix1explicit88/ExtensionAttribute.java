package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.OpenType;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

/**
 * Sequence of an integer type code, limited to 0..256 in the metadata, and an open-type value.
 * This class does not interpret the value's content.
 */
public class ExtensionAttribute extends Sequence{

	public static final SequenceInfo c_typeinfo = new SequenceInfo(new Tags(new short[]{16}, new XTags(0, null, "ExtensionAttribute", null)), new QName("com.telrenex.asn1comp.pkix1explicit88", "ExtensionAttribute"), new QName("PKIX1Explicit88", "ExtensionAttribute"), 18, null, new Fields(new SequenceFieldInfo[]{new SequenceFieldInfo(new TypeInfoRef(new IntegerInfo(new Tags(new short[]{-32768}, new XTags(0, null, "INTEGER", null)), new QName("com.obvivia.asn1", "INTEGER"), new QName("builtin", "INTEGER"), 18, new ValueRangeConstraint(new AbstractBounds(new INTEGER(0), new INTEGER(256), 0)), new Bounds(new Long(0), new Long(256)), null)), "extension-attribute-type", 0, 2, null), new SequenceFieldInfo(new TypeInfoRef(new TypeInfo(new Tags(new short[]{-32767}, new XTags(0, null, "OPEN_TYPE", null)), new QName("com.obvivia.asn1", "OpenType"), new QName("builtin", "OpenType"), 18, null)), "extension-attribute-value", 1, 2, null)}), 0, new TagDecoders(new TagDecoder[]{new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) -32768, 0)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) -32767, 1)})}), 0, null, null);
	
	public ExtensionAttribute(){
		mComponents = new AbstractData[2];
	}

	public ExtensionAttribute(INTEGER extension_attribute_type, OpenType extension_attribute_value){
		mComponents = new AbstractData[2];
		setExtension_attribute_type(extension_attribute_type);
		setExtension_attribute_value(extension_attribute_value);
	}

	/**
	 * The range 0..256 is not checked here. A value outside it is only caught against the metadata
	 * constraint.
	 */
	public ExtensionAttribute(long extension_attribute_type, OpenType extension_attribute_value){
		this(new INTEGER(extension_attribute_type), extension_attribute_value);
	}
	
	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

	@Override
	public AbstractData createInstance(int componentIndex) {

		// Index 0 is the type and index 1 is the value. Any other index throws InternalError.
		switch (componentIndex) {

		case 0:
			return new INTEGER();

		case 1:
			return new OpenType();

		default:
			throw new InternalError("AbstractCollection.createInstance()");
		}
	}

	public long getExtension_attribute_type() {
		// Throws NullPointerException if the type was never set, for example after the no-argument
		// constructor.
		return ((INTEGER) mComponents[0]).longValue();
	}

	public OpenType getExtension_attribute_value() {
		return (OpenType) mComponents[1];
	}

	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}

	@Override
	public void initComponents() {
		mComponents[0] = new INTEGER();
		mComponents[1] = new OpenType();
	}

	public void setExtension_attribute_type(INTEGER extension_attribute_type) {
		mComponents[0] = extension_attribute_type;
	}

	public void setExtension_attribute_type(long extension_attribute_type) {
		// Wraps the long in a new INTEGER. The 0..256 limit is not enforced.
		setExtension_attribute_type(new INTEGER(extension_attribute_type));
	}

	public void setExtension_attribute_value(OpenType extension_attribute_value) {
		mComponents[1] = extension_attribute_value;
	}
	
}
