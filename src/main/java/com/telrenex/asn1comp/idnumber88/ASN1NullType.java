package com.telrenex.asn1comp.idnumber88;

import com.obvivia.asn1.Null;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

/**
 * A NULL type with universal tag 5. It holds no value, so the only constructor is the implicit
 * default one.
 */
public class ASN1NullType extends Null {

	public static final TypeInfo c_typeinfo = new TypeInfo(new Tags(new short[]{5},
																																 new XTags(0, null, "ASN1NullType", null)),
																														new QName("com.telrenex.asn1comp.idnumber88", "ASN1NullType"),
																														new QName("IDNumber88", "ASN1NullType"),
																														18, null);

	/**
	 * This function retrieves the TypeInfo for the ASN1NullType class.
	 *
	 * @return The TypeInfo for the ASN1NullType type.
	 */
	static public TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

	/**
	 * This function retrieves the TypeInfo for this ASN1NullType.
	 *
	 * @return The TypeInfo for this ASN1NullType.
	 */
	@Override
	public TypeInfo getTypeInfo(){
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
