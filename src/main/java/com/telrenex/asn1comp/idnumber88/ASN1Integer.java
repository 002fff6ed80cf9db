package com.telrenex.asn1comp.idnumber88;

import com.obvivia.asn1.HugeInteger;
import com.obvivia.metadata.HugeIntegerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

import java.math.BigInteger;

/**
 * An INTEGER type with universal tag 2, built on HugeInteger, so values are not bound to the range
 * of long.
 */
public class ASN1Integer extends HugeInteger {

	public static final HugeIntegerInfo c_typeinfo = new HugeIntegerInfo(
		new Tags(new short[]{2}, new XTags(0, null, "ASN1Integer", null)),
		new QName("com.telrenex.asn1comp.idnumber88", "ASN1Integer"),
		new QName("IDNumber88","ASN1Integer"),
		18, null, null, null, null);

	/**
    * This constructor instantiates an integer without a value.
    *
    */
	public ASN1Integer() {
		super();
	}

	/**
    * This constructor instantiates an integer from the specified
    * <code>BigInteger</code> value.
    *
    * @param value The <code>BigInteger</code> value.
    */
	public ASN1Integer(BigInteger value) {
		// A BigInteger can be any size, so very large or negative values pass through without
		// overflow.
		super(value);
	}

	/**
    * This function retrieves the type metadata information object that
    * describes the ASN1Integer.
    *
    * @return The TypeInfo object.
    */
	static public TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

	/**
    * This function retrieves the type metadata information object that
    * describes the ASN1Integer.
    *
    * @return The TypeInfo object.
    */
	@Override
	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}

	/**
    * This function returns true.
    *
    * @return Returns true.
    */
	@Override
	public boolean isPDU() {
		// True lets this type be encoded and decoded on its own as a top-level PDU.
		return true;
	}
}
