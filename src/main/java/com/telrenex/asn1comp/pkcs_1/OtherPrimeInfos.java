/*
 * Models OtherPrimeInfos as a SEQUENCE OF OtherPrimeInfo. The SequenceOf element methods are
 * wrapped in typed, synchronized methods that accept or cast to OtherPrimeInfo. c_typeinfo names
 * OtherPrimeInfo as the element type and sets the size limits, and createInstance supplies a fresh
 * empty element for each one being decoded.
 */
package com.telrenex.asn1comp.pkcs_1;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.SequenceOf;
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
 * OtherPrimeInfos ::= SEQUENCE SIZE(1..MAX) OF OtherPrimeInfo
 */

public class OtherPrimeInfos extends SequenceOf {
	/**
	 * The size constraint and Bounds set a lower limit of 1 and no upper limit (null), matching
	 * SIZE(1..MAX). A list with no elements falls below that limit.
	 */
	public static final ContainerInfo c_typeinfo = 
		new ContainerInfo(
			new Tags(new short[] { 16 }, 
			new XTags(0, null, "OtherPrimeInfos", null)), 
			new QName("com.telrenex.asn1comp.pkcs_1", "OtherPrimeInfos"), 
			new QName("PKCS-1", "OtherPrimeInfos"), 
			18, 
			new SizeConstraint(
				new ValueRangeConstraint(
					new AbstractBounds(
						new INTEGER(1), 
						null, 
						0))), 
			new Bounds(
				new Long(1L), 
				null), 
			new TypeInfoRef(new QName("com.telrenex.asn1comp.pkcs_1", "OtherPrimeInfo")));
	
	public OtherPrimeInfos() {
		super();
	}
	
	public OtherPrimeInfos(OtherPrimeInfo[] os) {
		super(os);
	}
	
	public AbstractData createInstance() {
		return new OtherPrimeInfo();
	}

	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

	/**
	 * Each typed wrapper is synchronized on this list, so wrapper calls on one instance run one at
	 * a time.
	 */
	public synchronized void add(OtherPrimeInfo element) {
		super.addElement(element);
	}

	public synchronized OtherPrimeInfo get(int index) {
		return (OtherPrimeInfo) super.getElement(index);
	}

	public synchronized void insert(OtherPrimeInfo element, int index) {
		super.insertElement(element, index);
	}

	public synchronized void remove(OtherPrimeInfo element) {
		super.removeElement(element);
	}

	public synchronized void set(OtherPrimeInfo element, int index) {
		super.setElement(element, index);
	}

	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}
}
