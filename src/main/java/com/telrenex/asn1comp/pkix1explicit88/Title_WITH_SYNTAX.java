/*
 * Models a value that holds exactly one of five string kinds, each limited to 1 to 64 characters
 * by its metadata, and tracks which one through an integer flag kept by the Choice base class. The
 * set methods store a value and then its flag, the has methods read only the flag, and the static
 * factories build a new instance and call one setter. createInstance turns a flag into a fresh
 * empty string object of the matching class. The static c_typeinfo describes the alternatives,
 * their size and alphabet limits, and the tag-to-field table, and every instance shares it.
 */
package com.telrenex.asn1comp.pkix1explicit88;

/** 
 * The ASN.1 definition of Title_WITH_SYNTAX is shown below.
 * <BR>
 * <BR>Title_WITH_SYNTAX ::= CHOICE {utf8String UTF8String (SIZE(1..64)), printableString PrintableString (SIZE(1..64)), teletexString TeletexString (SIZE(1..64)), universalString UniversalString (SIZE(1..64)), bmpString BMPString (SIZE(1..64))}
 */
public class Title_WITH_SYNTAX extends com.obvivia.asn1.Choice 
{
	
	
	
	
	public Title_WITH_SYNTAX()
	{
	}
	
	
	/**
	 * Flag values run from 1 to 5, each one more than the zero-based field index that c_typeinfo
	 * gives the same alternative, so printableString is flag 2 and field 1.
	 */
	public static final int utf8String_chosen = 1;
	public static final int printableString_chosen = 2;
	public static final int teletexString_chosen = 3;
	public static final int universalString_chosen = 4;
	public static final int bmpString_chosen = 5;
	
	/**
	 * Maps a flag to a new, empty object of that alternative's class without changing this
	 * instance; for example, flag 4 yields a new UniversalString.
	 */
	public com.obvivia.asn1.AbstractData createInstance(int chosenFlag) {
		com.obvivia.asn1.AbstractData component;
		
		switch (chosenFlag) {
			// The UTF8String alternative is held in the UTF8String16 class, the same class its
			// metadata names.
			case utf8String_chosen: component = new com.obvivia.asn1.UTF8String16(); break;
			case printableString_chosen: component = new com.obvivia.asn1.PrintableString(); break;
			case teletexString_chosen: component = new com.obvivia.asn1.TeletexString(); break;
			case universalString_chosen: component = new com.obvivia.asn1.UniversalString(); break;
			case bmpString_chosen: component = new com.obvivia.asn1.BMPString(); break;
			// Any flag outside 1 to 5, such as 0 or 6, has no alternative and ends in an
			// InternalError rather than a null component.
			default:
				throw new InternalError("Choice.createInstance()");
		} /* END switch */
		
		return component;
	}
	
	
	/**
	 * True only while the stored flag equals utf8String_chosen; it looks at the flag alone, not at
	 * whether a value is held.
	 */
	public boolean hasUtf8String() {
		return (getChosenFlag() == utf8String_chosen);
	}
	
	
	/**
	 * Stores the value first and the flag second so both describe the same alternative; calling
	 * another setter later replaces both, leaving only the newest alternative selected.
	 */
	public void setUtf8String(com.obvivia.asn1.UTF8String16 value) {
		setChosenValue((com.obvivia.asn1.AbstractData)value);
		setChosenFlag(utf8String_chosen);
	}
	
	
	public boolean hasPrintableString() {
		return (getChosenFlag() == printableString_chosen);
	}
	
	
	public void setPrintableString(com.obvivia.asn1.PrintableString value) {
		setChosenValue((com.obvivia.asn1.AbstractData)value);
		setChosenFlag(printableString_chosen);
	}
	
	
	public boolean hasTeletexString() {
		return (getChosenFlag() == teletexString_chosen);
	}
	
	
	public void setTeletexString(com.obvivia.asn1.TeletexString value) {
		setChosenValue((com.obvivia.asn1.AbstractData)value);
		setChosenFlag(teletexString_chosen);
	}
	
	
	public boolean hasUniversalString() {
		return (getChosenFlag() == universalString_chosen);
	}
	
	
	public void setUniversalString(com.obvivia.asn1.UniversalString value) {
		setChosenValue((com.obvivia.asn1.AbstractData)value);
		setChosenFlag(universalString_chosen);
	}
	
	
	public boolean hasBmpString() {
		return (getChosenFlag() == bmpString_chosen);
	}
	
	
	public void setBmpString(com.obvivia.asn1.BMPString value) {
		setChosenValue((com.obvivia.asn1.AbstractData)value);
		setChosenFlag(bmpString_chosen);
	}
	
	
	
	
	/**
	 * Each factory is shorthand for constructing an empty instance and calling the matching
	 * setter, so the result answers true from just the one has method for that alternative.
	 */
	public static Title_WITH_SYNTAX createTitle_WITH_SYNTAXWithUtf8String(com.obvivia.asn1.UTF8String16 component) {
		Title_WITH_SYNTAX newCollection = new Title_WITH_SYNTAX();
		
		newCollection.setUtf8String(component);
		
		return newCollection;
	}
	
	
	
	public static Title_WITH_SYNTAX createTitle_WITH_SYNTAXWithPrintableString(com.obvivia.asn1.PrintableString component) {
		Title_WITH_SYNTAX newCollection = new Title_WITH_SYNTAX();
		
		newCollection.setPrintableString(component);
		
		return newCollection;
	}
	
	
	
	public static Title_WITH_SYNTAX createTitle_WITH_SYNTAXWithTeletexString(com.obvivia.asn1.TeletexString component) {
		Title_WITH_SYNTAX newCollection = new Title_WITH_SYNTAX();
		
		newCollection.setTeletexString(component);
		
		return newCollection;
	}
	
	
	
	public static Title_WITH_SYNTAX createTitle_WITH_SYNTAXWithUniversalString(com.obvivia.asn1.UniversalString component) {
		Title_WITH_SYNTAX newCollection = new Title_WITH_SYNTAX();
		
		newCollection.setUniversalString(component);
		
		return newCollection;
	}
	
	
	
	public static Title_WITH_SYNTAX createTitle_WITH_SYNTAXWithBmpString(com.obvivia.asn1.BMPString component) {
		Title_WITH_SYNTAX newCollection = new Title_WITH_SYNTAX();
		
		newCollection.setBmpString(component);
		
		return newCollection;
	}
	
	
	
	
	/**
	 * Built once when the class loads and returned by both getTypeInfo and getStaticTypeInfo, so
	 * every instance shares the same description.
	 */
	public static final com.obvivia.metadata.ChoiceInfo c_typeinfo;
	
	
	
	static {
		// Each FieldInfo gives an alternative's name and zero-based index with a size range of 1
		// to 64; PrintableString, UniversalString and BMPString also add a permitted-alphabet
		// constraint. The closing TagDecoder pairs each universal tag with a field index: 12
		// UTF8String to 0, 19 PrintableString to 1, 20 TeletexString to 2, 28 UniversalString to 3
		// and 30 BMPString to 4; adding 1 to the index gives the matching chosen flag.
		c_typeinfo = new com.obvivia.metadata.ChoiceInfo(
			new com.obvivia.metadata.Tags(null, new com.obvivia.metadata.XTags(0, null, "CHOICE", null)),
				new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "Title_WITH_SYNTAX"),
				new com.obvivia.metadata.QName("builtin","CHOICE"),
				18,
			
			null,
			new com.obvivia.metadata.Fields(new com.obvivia.metadata.FieldInfo[] {
				new com.obvivia.metadata.FieldInfo(
					new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.VectorInfo(
							new com.obvivia.metadata.Tags(new short[] {12}, new com.obvivia.metadata.XTags(0, null, "UTF8String", null)),
							new com.obvivia.metadata.QName("com.obvivia.asn1", "UTF8String16"),
							new com.obvivia.metadata.QName("builtin","UTF8String16"),
							18,
						
						new com.obvivia.metadata.SizeConstraint(
							new com.obvivia.metadata.ValueRangeConstraint(
									
									new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1), new com.obvivia.asn1.INTEGER(64), 0)
							)
						),
						null)
					),
					"utf8String",
					0,
					2),
				new com.obvivia.metadata.FieldInfo(
					new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.KMCStringInfo(
							new com.obvivia.metadata.Tags(new short[] {19}, new com.obvivia.metadata.XTags(0, null, "PrintableString", null)),
							new com.obvivia.metadata.QName("com.obvivia.asn1", "PrintableString"),
							new com.obvivia.metadata.QName("builtin","PrintableString"),
							18,
						
						new com.obvivia.metadata.Intersection(
							new com.obvivia.metadata.SizeConstraint(
								new com.obvivia.metadata.ValueRangeConstraint(
										
										new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1), new com.obvivia.asn1.INTEGER(64), 0)
								)
							), 
							new com.obvivia.metadata.PermittedAlphabetConstraint(
								com.obvivia.metadata.PrintableStringPAInfo.pa
							)
						),
						new com.obvivia.metadata.Bounds(new Long(1), new Long(64)),
						com.obvivia.metadata.PrintableStringPAInfo.paInfo)
					),
					"printableString",
					1,
					2),
				new com.obvivia.metadata.FieldInfo(
					new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.VectorInfo(
							new com.obvivia.metadata.Tags(new short[] {20}, new com.obvivia.metadata.XTags(0, null, "TeletexString", null)),
							new com.obvivia.metadata.QName("com.obvivia.asn1", "TeletexString"),
							new com.obvivia.metadata.QName("builtin","TeletexString"),
							18,
						
						new com.obvivia.metadata.SizeConstraint(
							new com.obvivia.metadata.ValueRangeConstraint(
									
									new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1), new com.obvivia.asn1.INTEGER(64), 0)
							)
						),
						new com.obvivia.metadata.Bounds(new Long(1), new Long(64)))
					),
					"teletexString",
					2,
					2),
				new com.obvivia.metadata.FieldInfo(
					new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.KMCStringInfo(
							new com.obvivia.metadata.Tags(new short[] {28}, new com.obvivia.metadata.XTags(0, null, "UniversalString", null)),
							new com.obvivia.metadata.QName("com.obvivia.asn1", "UniversalString"),
							new com.obvivia.metadata.QName("builtin","UniversalString"),
							18,
						
						new com.obvivia.metadata.Intersection(
							new com.obvivia.metadata.SizeConstraint(
								new com.obvivia.metadata.ValueRangeConstraint(
										
										new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1), new com.obvivia.asn1.INTEGER(64), 0)
								)
							), 
							new com.obvivia.metadata.PermittedAlphabetConstraint(
								com.obvivia.metadata.UniversalStringPAInfo.pa
							)
						),
						new com.obvivia.metadata.Bounds(new Long(1), new Long(64)),
						com.obvivia.metadata.UniversalStringPAInfo.paInfo)
					),
					"universalString",
					3,
					2),
				new com.obvivia.metadata.FieldInfo(
					new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.KMCStringInfo(
							new com.obvivia.metadata.Tags(new short[] {30}, new com.obvivia.metadata.XTags(0, null, "BMPString", null)),
							new com.obvivia.metadata.QName("com.obvivia.asn1", "BMPString"),
							new com.obvivia.metadata.QName("builtin","BMPString"),
							18,
						
						new com.obvivia.metadata.Intersection(
							new com.obvivia.metadata.SizeConstraint(
								new com.obvivia.metadata.ValueRangeConstraint(
										
										new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1), new com.obvivia.asn1.INTEGER(64), 0)
								)
							), 
							new com.obvivia.metadata.PermittedAlphabetConstraint(
								com.obvivia.metadata.BMPStringPAInfo.pa
							)
						),
						new com.obvivia.metadata.Bounds(new Long(1), new Long(64)),
						com.obvivia.metadata.BMPStringPAInfo.paInfo)
					),
					"bmpString",
					4,
					2)
			}),
			0,
			new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {
				new com.obvivia.metadata.TagDecoderElement((short)12, 0),
				new com.obvivia.metadata.TagDecoderElement((short)19, 1),
				new com.obvivia.metadata.TagDecoderElement((short)20, 2),
				new com.obvivia.metadata.TagDecoderElement((short)28, 3),
				new com.obvivia.metadata.TagDecoderElement((short)30, 4)
			}),
			null);
	}
	
	
	/**
	 * Returns the shared static description instead of building one per instance.
	 */
	public com.obvivia.metadata.TypeInfo getTypeInfo() {
		return c_typeinfo;
	}
	
	
	
	/**
	 * Gives the same metadata as getTypeInfo without needing an instance.
	 */
	public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}
	/**
	 * Always reports true, marking this type as a PDU for any code that asks.
	 */
	public boolean isPDU()
	{
		return true;
	}
	
}
