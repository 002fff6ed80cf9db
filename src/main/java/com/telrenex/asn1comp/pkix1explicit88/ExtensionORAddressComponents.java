package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.PrintableString;
import com.obvivia.asn1.TeletexString;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SetInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

/**
 * Reuses the PDSParameter fields and differs only in type name and type info. Tag 19
 * (PrintableString) maps to field 0 and tag 20 (TeletexString) maps to field 1.
 */
public class ExtensionORAddressComponents extends PDSParameter{

	/**
	 * The field list is referenced from PDSParameter, so any change to PDSParameter's fields also
	 * changes this type.
	 */
	public static final SetInfo c_typeinfo = new SetInfo(new Tags(new short[]{17}, new XTags(0, null, "ExtensionORAddressComponents", null)), new QName("com.telrenex.asn1comp.pkix1explicit88", "ExtensionORAddressComponents"), new QName("PKIX1Explicit88", "ExtensionORAddressComponents"), 131090, null, new FieldsRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "PDSParameter")), 0, new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 19, 0), new TagDecoderElement((short) 20, 1)}), null, null);
	
	public ExtensionORAddressComponents(){}

	public ExtensionORAddressComponents(PrintableString printable_string, TeletexString teletex_string){
		super(printable_string, teletex_string);
	}
	
	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}
	
	@Override
	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}

	@Override
	public boolean isPDU() {
		return true;
	}

}
