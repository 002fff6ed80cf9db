/*
 * SpecifiedMultiples is a SEQUENCE OF whose elements are Sequence_ pairs, each holding an INTEGER
 * multiple and an ECPoint point. Each Sequence_ keeps its two values in mComponents slots 0 and 1,
 * with c_typeinfo, createInstance and initComponents indexed alike. The outer class wraps the base
 * SequenceOf element methods in typed, synchronized methods. Its metadata names Sequence_ as the
 * element type, which createInstance matches by building an empty Sequence_.
 */
package com.telrenex.asn1comp.sec1_v1_9;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class SpecifiedMultiples extends com.obvivia.asn1.SequenceOf {

	public static class Sequence_ extends Sequence {
		/**
		 * By position, tag 2 (INTEGER) goes to multiple in slot 0 and tag 4 goes to point in slot
		 * 1.
		 */
		public static final SequenceInfo c_typeinfo = new SequenceInfo(  // class metadata
			new Tags(
				new short[]{16},
				new XTags(
					0,
					null,
					"SEQUENCE",
					null
				)
			),
			new QName(
				"com.telrenex.asn1comp.sec1_v1_9",
				"SpecifiedMultiples$Sequence_"
			),
			new QName(
				"builtin",
				"SEQUENCE"
			),
			(short)18,
			null,
			new Fields(
				new SequenceFieldInfo[]{
					new SequenceFieldInfo(
						new TypeInfoRef(
							new QName(
								"com.obvivia.asn1",
								"INTEGER"
							)
						),
						"multiple",
						(short)0,
						(short)2,
						null
					),
					new SequenceFieldInfo(
						new TypeInfoRef(
							new QName(
								"com.telrenex.asn1comp.sec1_v1_9",
								"ECPoint"
							)
						),
						"point",
						(short)1,
						(short)2,
						null
					)
				}
			),
			(short)0,
			new TagDecoders(
				new TagDecoder[]{
					new TagDecoder(
						new TagDecoderElement[]{
							new TagDecoderElement(
								(short)2,
								(short)0
							)
						}
					),
					new TagDecoder(
						new TagDecoderElement[]{
							new TagDecoderElement(
								(short)4,
								(short)1
							)
						}
					)
				}
			),
			(short)0,
			null,
			null
		);

		public Sequence_() {
			mComponents = new AbstractData[2];
		}

		public Sequence_(
			com.obvivia.asn1.INTEGER p_Multiple_0,
			com.telrenex.asn1comp.sec1_v1_9.ECPoint p_Point_1
		) {
			mComponents = new AbstractData[2];

			setMultiple(p_Multiple_0);
			setPoint(p_Point_1);
		}

		/**
		 * Passes the long through setMultiple(long), which wraps it in a new INTEGER, so callers
		 * need not build the wrapper.
		 */
		public Sequence_(
			long p_Multiple_0,
			com.telrenex.asn1comp.sec1_v1_9.ECPoint p_Point_1
		) {
			mComponents = new AbstractData[2];

			setMultiple(p_Multiple_0);
			setPoint(p_Point_1);
		}

		/**
		 * Returns a fresh INTEGER or ECPoint for slots 0 and 1; any other index throws
		 * InternalError.
		 */
		public com.obvivia.asn1.AbstractData createInstance(int anIndex) {
			switch (anIndex) {
				case 0:
					return new com.obvivia.asn1.INTEGER();
				case 1:
					return new com.telrenex.asn1comp.sec1_v1_9.ECPoint();
				default:
					// INTERNAL ERROR!
					throw new InternalError("AbstractCollection.createInstance()");
			}
		}

		public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
			return c_typeinfo;
		}

		/**
		 * Unwraps slot 0 to a long, so it throws NullPointerException when multiple was never set.
		 */
		public long getMultiple() {
			return ((com.obvivia.asn1.INTEGER)mComponents[0]).longValue();
		}

		public com.telrenex.asn1comp.sec1_v1_9.ECPoint getPoint() {
			return (com.telrenex.asn1comp.sec1_v1_9.ECPoint)mComponents[1];
		}

		public com.obvivia.metadata.TypeInfo getTypeInfo() {
			return c_typeinfo;
		}

		public void initComponents() {

			mComponents[0] = new com.obvivia.asn1.INTEGER();
			mComponents[1] = new com.telrenex.asn1comp.sec1_v1_9.ECPoint();
		}

		public void setMultiple(com.obvivia.asn1.INTEGER aMultiple) {
			mComponents[0] = aMultiple;
		}

		/**
		 * Each call makes a new INTEGER and replaces the old object rather than changing its
		 * value.
		 */
		public void setMultiple(long aMultiple) {
			setMultiple(new com.obvivia.asn1.INTEGER(aMultiple));
		}

		public void setPoint(com.telrenex.asn1comp.sec1_v1_9.ECPoint aPoint) {
			mComponents[1] = aPoint;
		}
	}

	/**
	 * The list itself uses tag 16, the same SEQUENCE tag as each element, and refers to Sequence_
	 * by qualified name.
	 */
	public static final ContainerInfo c_typeinfo = new ContainerInfo(  // class metadata
		new Tags(
			new short[]{16},
			new XTags(
				0,
				null,
				"SpecifiedMultiples",
				null
			)
		),
		new QName(
			"com.telrenex.asn1comp.sec1_v1_9",
			"SpecifiedMultiples"
		),
		new QName(
			"SEC1-v1-9",
			"SpecifiedMultiples"
		),
		(short)18,
		null,
		null,
		new TypeInfoRef(
			new QName(
				"com.telrenex.asn1comp.sec1_v1_9",
				"SpecifiedMultiples$Sequence_"
			)
		)
	);

	public SpecifiedMultiples() {
		super();
	}

	public SpecifiedMultiples(com.telrenex.asn1comp.sec1_v1_9.SpecifiedMultiples.Sequence_[] elements) {
		super(elements);
	}

	/**
	 * Like insert, remove, set and get, this takes this instance's lock before delegating, so
	 * these typed wrappers never interleave on one list.
	 */
	public synchronized void add(com.telrenex.asn1comp.sec1_v1_9.SpecifiedMultiples.Sequence_ aSequence_) {
		super.addElement(aSequence_);
	}

	public com.obvivia.asn1.AbstractData createInstance() {
		return new com.telrenex.asn1comp.sec1_v1_9.SpecifiedMultiples.Sequence_();
	}

	/**
	 * Casts the stored element, so an element of another type placed through the base class would
	 * throw ClassCastException here.
	 */
	public synchronized com.telrenex.asn1comp.sec1_v1_9.SpecifiedMultiples.Sequence_ get(int anIndex) {
		return (com.telrenex.asn1comp.sec1_v1_9.SpecifiedMultiples.Sequence_)super.getElement(anIndex);
	}

	public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

	public com.obvivia.metadata.TypeInfo getTypeInfo() {
		return c_typeinfo;
	}

	/**
	 * Takes the element first and the index second, matching the base insertElement and setElement
	 * calls.
	 */
	public synchronized void insert(com.telrenex.asn1comp.sec1_v1_9.SpecifiedMultiples.Sequence_ aSequence_, int anIndex) {
		super.insertElement(aSequence_, anIndex);
	}

	public synchronized void remove(com.telrenex.asn1comp.sec1_v1_9.SpecifiedMultiples.Sequence_ aSequence_) {
		super.removeElement(aSequence_);
	}

	public synchronized void set(com.telrenex.asn1comp.sec1_v1_9.SpecifiedMultiples.Sequence_ aSequence_, int anIndex) {
		super.setElement(aSequence_, anIndex);
	}
}
