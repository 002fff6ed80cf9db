/*
 * Pairs two TeletexString components, type in slot 0 and value in slot 1 of the inherited
 * mComponents array, and publishes their layout through the static c_typeinfo. Both components are
 * mandatory and have no presence methods or defaults. The getters return the raw slot, so each is
 * null until the two-argument constructor, a setter or initComponents stores something. The
 * metadata gives both fields tag 20 but different size limits: 1 to 8 for type and 1 to 128 for
 * value.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.TeletexString;
import com.obvivia.metadata.TypeInfo;

public class TeletexDomainDefinedAttribute extends com.obvivia.asn1.Sequence {

/**
 * TeletexDomainDefinedAttribute: constructor
 */
public TeletexDomainDefinedAttribute() {
	// Both slots start null, so getType and getValue return null until something is stored.
	mComponents = new AbstractData[2];
}

/**
 * TeletexDomainDefinedAttribute: constructor
 */
public
TeletexDomainDefinedAttribute(TeletexString _type, TeletexString _value)
{
	mComponents = new AbstractData[2];

	// type must go to slot 0 and value to slot 1, the order that createInstance, the field list
	// and the tag decoders assume.
	setType(_type);
	setValue(_value);
}

/**
 * TeletexDomainDefinedAttribute: Creates a new complex object used "internally".  That is, used within this Sequence.
 */
public AbstractData createInstance(int i)
{
	// Both slots hold a plain TeletexString, so the index only picks the slot, not the type; any
	// index other than 0 or 1 ends in InternalError.
	switch (i) {
		case 0 : return new TeletexString();
		case 1 : return new TeletexString();
	}
	throw new InternalError("AbstractCollection.createInstance()");
}

/**
 * TeletexDomainDefinedAttribute:  Gets the value of Type.
 */
public TeletexString getType()
{
	// Casts the slot back from the base array. The result is a plain TeletexString; the 1-to-8
	// size limit for this field is expressed in c_typeinfo, not here.
	return (TeletexString) mComponents[0];
}

/**
 * TeletexDomainDefinedAttribute:  Sets the value of Type.
 */
public void setType(TeletexString _type) 
{
	mComponents[0] = _type;
}

/**
 * TeletexDomainDefinedAttribute:  Gets the value of Value.
 */
public TeletexString getValue()
{
	return (TeletexString) mComponents[1];
}

/**
 * TeletexDomainDefinedAttribute:  Sets the value of Value.
 */
public void setValue(TeletexString _value) 
{
	mComponents[1] = _value;
}


	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}

	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}


/** Assign fields to the Sequence object's component variables.
  */
public void initComponents()
{
	// Overwrites both slots with fresh, empty strings and discards any earlier values.
	mComponents[0] = new TeletexString();
	mComponents[1] = new TeletexString();
}

public static final com.obvivia.metadata.SequenceInfo c_typeinfo;
	static {

		/** Field info for root field : type.
		  */
		com.obvivia.metadata.TypeInfoRef mf_root_type;
		{
			com.obvivia.metadata.VectorInfo mdata_root_type;
			{
				com.obvivia.metadata.SizeConstraint mdata_root_type_sc;
				{
					com.obvivia.metadata.ValueRangeConstraint mdata_root_type_sc_vr;
					{
						com.obvivia.metadata.AbstractBounds mdata_root_type_sc_vr_b;
						// Size range 1 to 8 for type, repeated in Bounds(1, 8) below; the value
						// field builds its 1-to-128 range the same way.
						mdata_root_type_sc_vr_b = new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1), new com.obvivia.asn1.INTEGER(8), 0);
						mdata_root_type_sc_vr = new com.obvivia.metadata.ValueRangeConstraint(mdata_root_type_sc_vr_b);
					}
					mdata_root_type_sc = new com.obvivia.metadata.SizeConstraint(mdata_root_type_sc_vr);
				}
				// A field-level description of the builtin TeletexString that carries this field's
				// own size limits, not those of a named module type.
				mdata_root_type = new com.obvivia.metadata.VectorInfo(new com.obvivia.metadata.Tags(new short[] { (short) 20}, new com.obvivia.metadata.XTags(0, null, "TeletexString", null)), new com.obvivia.metadata.QName("com.obvivia.asn1", "TeletexString"), new com.obvivia.metadata.QName("builtin", "TeletexString"), 18, mdata_root_type_sc, new com.obvivia.metadata.Bounds(1L, 8L));
			}
			mf_root_type = new com.obvivia.metadata.TypeInfoRef(mdata_root_type);
		}

		/** Field info for root field : value.
		  */
		com.obvivia.metadata.TypeInfoRef mf_root_value;
		{
			com.obvivia.metadata.VectorInfo mdata_root_value;
			{
				com.obvivia.metadata.SizeConstraint mdata_root_value_sc;
				{
					com.obvivia.metadata.ValueRangeConstraint mdata_root_value_sc_vr;
					{
						com.obvivia.metadata.AbstractBounds mdata_root_value_sc_vr_b;
						mdata_root_value_sc_vr_b = new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1), new com.obvivia.asn1.INTEGER(128), 0);
						mdata_root_value_sc_vr = new com.obvivia.metadata.ValueRangeConstraint(mdata_root_value_sc_vr_b);
					}
					mdata_root_value_sc = new com.obvivia.metadata.SizeConstraint(mdata_root_value_sc_vr);
				}
				mdata_root_value = new com.obvivia.metadata.VectorInfo(new com.obvivia.metadata.Tags(new short[] { (short) 20}, new com.obvivia.metadata.XTags(0, null, "TeletexString", null)), new com.obvivia.metadata.QName("com.obvivia.asn1", "TeletexString"), new com.obvivia.metadata.QName("builtin", "TeletexString"), 18, mdata_root_value_sc, new com.obvivia.metadata.Bounds(1L, 128L));
			}
			mf_root_value = new com.obvivia.metadata.TypeInfoRef(mdata_root_value);
		}

		// Both entries pass 2 as the fourth argument, as the mandatory fields of TBSCertificate
		// do, and neither has a default.
		com.obvivia.metadata.Fields c_root_fieldList = new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[] {
			new com.obvivia.metadata.SequenceFieldInfo(mf_root_type, "type", 0, 2, null),
			new com.obvivia.metadata.SequenceFieldInfo(mf_root_value, "value", 1, 2, null)});

		/** Tag decoder for index = 0.
		  */
		com.obvivia.metadata.TagDecoder mdata_tagdecoder_0;
		{
			com.obvivia.metadata.TagDecoderElement[] mdata_tagdecoder_0_elements = new com.obvivia.metadata.TagDecoderElement[1];
			// Both positions expect tag 20 because both fields are TeletexStrings. Since neither
			// field is optional, the position decides the slot: the decoder at 0 maps to slot 0,
			// and the decoder at 1 maps to slot 1.
			mdata_tagdecoder_0_elements[0] = new com.obvivia.metadata.TagDecoderElement((short) 20, 0);
			mdata_tagdecoder_0 = new com.obvivia.metadata.TagDecoder(mdata_tagdecoder_0_elements);
		}

		/** Tag decoder for index = 1.
		  */
		com.obvivia.metadata.TagDecoder mdata_tagdecoder_1;
		{
			com.obvivia.metadata.TagDecoderElement[] mdata_tagdecoder_1_elements = new com.obvivia.metadata.TagDecoderElement[1];
			mdata_tagdecoder_1_elements[0] = new com.obvivia.metadata.TagDecoderElement((short) 20, 1);
			mdata_tagdecoder_1 = new com.obvivia.metadata.TagDecoder(mdata_tagdecoder_1_elements);
		}

		com.obvivia.metadata.TagDecoders c_tagDecoders = new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] {
			mdata_tagdecoder_0, mdata_tagdecoder_1});

		// Describes the whole pair as a sequence with tag 16, using the field list and decoders
		// above.
		c_typeinfo = new com.obvivia.metadata.SequenceInfo(
			new com.obvivia.metadata.Tags(
				new short[] { (short)16 },
				new com.obvivia.metadata.XTags(0, null, "TeletexDomainDefinedAttribute", null)),
			new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "TeletexDomainDefinedAttribute"),
			new com.obvivia.metadata.QName("PKIX1Explicit88", "TeletexDomainDefinedAttribute"),
			18,
			null,
			c_root_fieldList,
			0,
			c_tagDecoders,
			0,
			null,
			null);
	}
}
