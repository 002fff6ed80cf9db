/*
 * Defines a SET type with the same two fields as PDSParameter, taking its constructors, accessors
 * and field list from that class and differing only in the static metadata that names it
 * UniquePostalName.
 */
package com.telrenex.asn1comp.pkix1explicit88;

/** 
 * The ASN.1 definition of UniquePostalName is shown below.
 * <BR>
 * <BR>UniquePostalName ::= PDSParameter
 */
public class UniquePostalName extends com.telrenex.asn1comp.pkix1explicit88.PDSParameter 
{
	
	
	
	
	public UniquePostalName()
	{
		super();
	}
	
	public UniquePostalName(
		com.obvivia.asn1.PrintableString printable_string,
		com.obvivia.asn1.TeletexString teletex_string) {
			// Hands both strings straight to the PDSParameter constructor and leaves storing them
			// to it.
			super(
			printable_string,
			teletex_string);
	}
	
	
	
	
	
	public static final com.obvivia.metadata.SetInfo c_typeinfo;
	
	
	
	static {
		// The field list is a reference to PDSParameter's fields rather than its own copy, and the
		// tag decoder sends PrintableString (tag 19) to field 0 and TeletexString (tag 20) to
		// field 1.
		c_typeinfo = new com.obvivia.metadata.SetInfo(
			new com.obvivia.metadata.Tags(new short[] {17}, new com.obvivia.metadata.XTags(0, null, "UniquePostalName", null)),
				new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "UniquePostalName"),
				new com.obvivia.metadata.QName("PKIX1Explicit88","UniquePostalName"),
				131090,
			
			null,
			new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "PDSParameter")),
			0,
			new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {
				new com.obvivia.metadata.TagDecoderElement((short)19, 0),
				new com.obvivia.metadata.TagDecoderElement((short)20, 1)
			}),
			null,
			null);
	}
	
	
	public com.obvivia.metadata.TypeInfo getTypeInfo() {
		return c_typeinfo;
	}
	
	
	
	public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}
	public boolean isPDU()
	{
		return true;
	}
}
