/*
 * Stores a TeletexString under the TeletexOrganizationName type and attaches static metadata with
 * tag 20, the module's qualified names and a size range of 1 to 64. Each of the three constructors
 * hands its value, a char buffer or nothing directly to the base class.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.metadata.TypeInfo;

public class TeletexOrganizationName extends com.obvivia.asn1.TeletexString {


public TeletexOrganizationName(java.lang.String _value) {
	super(_value);
}

public TeletexOrganizationName() {
	super();
}

public TeletexOrganizationName(char [] _buffer) {
	super(_buffer);
}
/**
 * TeletexOrganizationName: Is this type a PDU type?
 */
public boolean isPDU()
{
	return true;
}


	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}

	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}


public static final com.obvivia.metadata.VectorInfo c_typeinfo;
	static {

		com.obvivia.metadata.SizeConstraint mdata_root_sc;
		{
			com.obvivia.metadata.ValueRangeConstraint mdata_root_sc_vr;
			{
				com.obvivia.metadata.AbstractBounds mdata_root_sc_vr_b;
				// Size range 1 to 64, matched by the Bounds(1, 64) passed to VectorInfo below; an
				// empty name falls below the lower bound.
				mdata_root_sc_vr_b = new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1), new com.obvivia.asn1.INTEGER(64), 0);
				mdata_root_sc_vr = new com.obvivia.metadata.ValueRangeConstraint(mdata_root_sc_vr_b);
			}
			mdata_root_sc = new com.obvivia.metadata.SizeConstraint(mdata_root_sc_vr);
		}
		c_typeinfo = new com.obvivia.metadata.VectorInfo(
			new com.obvivia.metadata.Tags(
				new short[] { (short)20 },
				new com.obvivia.metadata.XTags(0, null, "TeletexOrganizationName", null)),
			new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "TeletexOrganizationName"),
			new com.obvivia.metadata.QName("PKIX1Explicit88", "TeletexOrganizationName"),
			18,
			mdata_root_sc,
			new com.obvivia.metadata.Bounds(1L, 64L));
	}
}
