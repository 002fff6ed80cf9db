/*
 * Holds a two-member sequence, an object identifier and a list of EC points, in the inherited
 * mComponents array at slots 0 and 1. The static block describes both members and maps each
 * member's tag value to its slot. createInstance and initComponents build empty members for the
 * same slots, and the getters and setters read and write them by index. The nested Points class is
 * the list type for slot 1, with ECPoint as its element. Every constructor sizes mComponents to 2
 * before any setter runs.
 */
package com.telrenex.asn1comp.sec1_v1_9;

public class NamedMultiples extends com.obvivia.asn1.Sequence {

	public static final com.obvivia.metadata.SequenceInfo c_typeinfo;

	static {
		com.obvivia.metadata.XTags xtags = new com.obvivia.metadata.XTags(
			0,
			null,
			"NamedMultiples",
			null
		);

		short[] tagValues = new short[1];
		tagValues[0] = 16;

		com.obvivia.metadata.Tags tags = new com.obvivia.metadata.Tags(  
			tagValues,
			xtags
		);

		com.obvivia.metadata.QName javaTypeQName = new com.obvivia.metadata.QName(
			"com.telrenex.asn1comp.sec1_v1_9",
			"NamedMultiples"
		);

		com.obvivia.metadata.QName ossTypeQName = new com.obvivia.metadata.QName(
			"SEC1-v1-9",
			"NamedMultiples"
		);

		// The order of this array fixes the slot numbers used in the rest of the class: multiples
		// is 0 and points is 1.
		com.obvivia.metadata.SequenceFieldInfo[] seqFields = 
			new com.obvivia.metadata.SequenceFieldInfo[2];

		com.obvivia.metadata.QName multiples_fieldQName = new com.obvivia.metadata.QName(
			"com.obvivia.asn1",
			"ObjectIdentifier"
		);

		com.obvivia.metadata.TypeInfoRef multiples_fieldTypeInfo = new com.obvivia.metadata.TypeInfoRef(
			multiples_fieldQName
		);

		// The third argument, 0, is the slot in mComponents that the getters and setters below
		// also use for multiples.
		seqFields[0] = 
			new com.obvivia.metadata.SequenceFieldInfo(
				multiples_fieldTypeInfo,
				"multiples",
				0,
				2,
				null
		);
		// The dollar sign matches Java's binary name for the nested class NamedMultiples.Points.
		com.obvivia.metadata.QName points_fieldQName = new com.obvivia.metadata.QName(
			"com.telrenex.asn1comp.sec1_v1_9",
			"NamedMultiples$Points"
		);

		com.obvivia.metadata.TypeInfoRef points_fieldTypeInfo = new com.obvivia.metadata.TypeInfoRef(
			points_fieldQName
		);

		seqFields[1] = 
			new com.obvivia.metadata.SequenceFieldInfo(
				points_fieldTypeInfo,
				"points",
				1,
				2,
				null
		);

		com.obvivia.metadata.Fields fields = new com.obvivia.metadata.Fields(
			seqFields
		);
		// There is one decoder per member. The first maps tag value 6 to slot 0 and the second
		// maps tag value 16 to slot 1.
		com.obvivia.metadata.TagDecoder[] decoders =
			new com.obvivia.metadata.TagDecoder[2];

		com.obvivia.metadata.TagDecoderElement[] memberTags_0 =
			new com.obvivia.metadata.TagDecoderElement[1];

		memberTags_0[0] = 
			new com.obvivia.metadata.TagDecoderElement(
				(short) 6,
				0
		);

		decoders[0] = new com.obvivia.metadata.TagDecoder(
			memberTags_0
		);

		com.obvivia.metadata.TagDecoderElement[] memberTags_1 =
			new com.obvivia.metadata.TagDecoderElement[1];

		memberTags_1[0] = 
			new com.obvivia.metadata.TagDecoderElement(
				(short) 16,
				1
		);

		decoders[1] = new com.obvivia.metadata.TagDecoder(
			memberTags_1
		);

		com.obvivia.metadata.TagDecoders decoderVector =
			new com.obvivia.metadata.TagDecoders(
				decoders
		);

		c_typeinfo = new com.obvivia.metadata.SequenceInfo(
			tags,
			javaTypeQName,
			ossTypeQName,
			0x12,
			null,
			fields,
			0,
			decoderVector,
			0,
			null,
			null
		);
	}	

	public NamedMultiples() {
		super();

		// The array is created after super(), so both slots start null, and the getters return
		// null until a setter or initComponents fills them.
		mComponents = new com.obvivia.asn1.AbstractData[2];
	}	

	/**
	 * Initialize with the specified values.
	 */
	public NamedMultiples(
		com.obvivia.asn1.ObjectIdentifier	multiples,
		NamedMultiples.Points	points
		) {
		super();

		// This has to come before the setters below, which index straight into the array.
		mComponents = new com.obvivia.asn1.AbstractData[2];

		this.setMultiples(multiples);
		this.setPoints(points);
	}


	public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

	public com.obvivia.asn1.ObjectIdentifier getMultiples() {
		// A slot that was never set returns null here. The cast cannot fail because setMultiples
		// only accepts an ObjectIdentifier.
		return (com.obvivia.asn1.ObjectIdentifier)mComponents[0];
	}

	public NamedMultiples.Points getPoints() {
		return (NamedMultiples.Points)mComponents[1];
	}

	public com.obvivia.metadata.TypeInfo getTypeInfo() {
		return c_typeinfo;
	}

	/*
	 * Invoke the default constructor for the class.
	 */
	public com.obvivia.asn1.AbstractData createInstance(int fieldNum) {

		// fieldNum is the zero-based slot from the field table. Any value other than 0 or 1 throws
		// InternalError rather than returning null.
		switch (fieldNum) {

			case 0: // multiples
				return new com.obvivia.asn1.ObjectIdentifier();
			case 1: // points
				return new NamedMultiples.Points();
			default:
				throw new InternalError("AbstractCollection.createInstance()");
		} // switch(fieldNum)
	}

	/**
	 * Replaces both slots with new empty members and discards whatever was set before.
	 */
	public void initComponents() { 
		/* Construct all component fields */

		mComponents[0] = new com.obvivia.asn1.ObjectIdentifier();
		mComponents[1] = new NamedMultiples.Points();
	}

	public void setMultiples(
		com.obvivia.asn1.ObjectIdentifier	multiples
		) {

		// Stores the reference as given, including null.
		mComponents[0] = multiples;
	}

	public void setPoints(
		NamedMultiples.Points	points
		) {

		mComponents[1] = points;
	}

	/**
	 * NamedMultiples.points
	 *
	 */
	public static class Points extends com.obvivia.asn1.SequenceOf {

		/**
		 * Shared metadata for the list type: an outer tag value of 16, the generic SEQUENCE OF
		 * name in the builtin module, and ECPoint as the element type.
		 */
		public static final com.obvivia.metadata.ContainerInfo c_typeinfo;

		static {
			com.obvivia.metadata.XTags xtags = new com.obvivia.metadata.XTags(
				0,
				null,
				"SEQUENCE_OF",
				null
			);

			short[] tagValues = new short[1];
			tagValues[0] = 16;

			com.obvivia.metadata.Tags tags = new com.obvivia.metadata.Tags(  
				tagValues,
				xtags
			);

			com.obvivia.metadata.QName javaTypeQName = new com.obvivia.metadata.QName(
				"com.telrenex.asn1comp.sec1_v1_9",
				"NamedMultiples$Points"
			);

			com.obvivia.metadata.QName ossTypeQName = new com.obvivia.metadata.QName(
				"builtin",
				"SEQUENCE OF"
			); 

			com.obvivia.metadata.QName elementQName = new com.obvivia.metadata.QName(
				"com.telrenex.asn1comp.sec1_v1_9",
				"ECPoint"
			);

			com.obvivia.metadata.TypeInfoRef elementTypeInfo = new com.obvivia.metadata.TypeInfoRef(
				elementQName
			);

			c_typeinfo = new com.obvivia.metadata.ContainerInfo(
				tags,
				javaTypeQName,
				ossTypeQName,
				0x12,
				null,
				null,
				elementTypeInfo
			);
		}

		public Points() {
			super();
		}

		/**
		 * Initialize with the specified array.
		 */
		public Points(
			ECPoint[] value
		) {
			super(value);
		}

		/** 
		 * NamedMultiples.Points.add(ElementType e)
		 */
		public synchronized void add(
			ECPoint value
		) {
			// Like get, insert, remove and set, this method is synchronized on the list, so these
			// typed wrappers never run at the same time on one instance.
			super.addElement(value);
		}

		/*
		 * Invoke the default constructor for the vector element type.
		 */
		public com.obvivia.asn1.AbstractData createInstance() {
			// Factory for list elements: each new element starts as an empty ECPoint.
			return new ECPoint();
		}

		/**
		 * NamedMultiples.Points.get(int index)
		 */
		public synchronized ECPoint get(
			int index
		) {
			// The cast relies on every element being an ECPoint, which add, insert, set, the array
			// constructor and createInstance all supply. This method does no index check of its
			// own.
			return (ECPoint) super.getElement(index);
		}

		public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
			return c_typeinfo;
		}

		public com.obvivia.metadata.TypeInfo getTypeInfo() {
			return c_typeinfo;
		}

		/** 
		 * NamedMultiples.Points.insert(ElementType e, int index)
		 */
		public synchronized void insert(
			ECPoint value,
			int index
		) { 
			super.insertElement(value, index);
		}

		/** 
		 * NamedMultiples.Points.remove(ElementType e)
		 */
		public synchronized void remove(
			ECPoint value
		) {
			// Removal is by value, and matching is decided by removeElement.
			super.removeElement(value);
		}

		/** 
		 * NamedMultiples.Points.set(ElementType e, int index)
		 */
		public synchronized void set(
			ECPoint value,
			int index
		) { 
			super.setElement(value, index);
		} 

	} // Points
} // NamedMultiples
