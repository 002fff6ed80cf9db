package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.SetOf;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

/**
 * SET OF ExtensionAttribute, with a size of 1..256 in the metadata. An empty set breaks that
 * constraint, and add and remove do not prevent it.
 */
public class ExtensionAttributes extends SetOf {

	public static final ContainerInfo c_typeinfo = new ContainerInfo(new Tags(new short[]{17}, new XTags(0, null,
			"ExtensionAttributes", null)),
			new QName("com.telrenex.asn1comp.pkix1explicit88", "ExtensionAttributes"),
			new QName("PKIX1Explicit88", "ExtensionAttributes"), 18, new SizeConstraint(new ValueRangeConstraint(
					new AbstractBounds(new INTEGER(1), new INTEGER(256), 0))), new Bounds(new Long(1),
							new Long(256)), new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88",
									"ExtensionAttribute")));
	
	public ExtensionAttributes(){}

	public ExtensionAttributes(ExtensionAttribute[] values){
		super(values);
	}

	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}
	
	/**
	 * Typed, synchronized wrappers over the untyped element methods, so callers only place
	 * ExtensionAttribute elements.
	 */
	public synchronized void add(ExtensionAttribute value) {
		super.addElement(value);
	}
	
	@Override
	public AbstractData createInstance() {
		return new ExtensionAttribute();
	}
	
	public synchronized ExtensionAttribute get(int index) {
		return (ExtensionAttribute) super.getElement(index);
	}
	
	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}
	
	public synchronized void insert(ExtensionAttribute value, int index) {
		super.insertElement(value, index);
	}

	public synchronized void remove(ExtensionAttribute value) {
		super.removeElement(value);
	}
	
	public synchronized void set(ExtensionAttribute value, int index) {
		super.setElement(value, index);
	}

}
