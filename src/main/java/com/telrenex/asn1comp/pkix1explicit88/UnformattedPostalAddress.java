package com.telrenex.asn1comp.pkix1explicit88;

/** 
 * The ASN.1 definition of UnformattedPostalAddress is shown below.
 * <BR>
 * <BR>UnformattedPostalAddress ::= SET {printable-address SEQUENCE SIZE(1..6) OF PrintableString (SIZE(1..30)), teletex-string TeletexString (SIZE(1..180))}
 */
public class UnformattedPostalAddress extends com.obvivia.asn1.Set 
{
	
	
	
	
	/**
	 * Allocates the two component slots. Both stay null until a setter or initComponents fills
	 * them.
	 */
	public UnformattedPostalAddress()
	{
		mComponents = new com.obvivia.asn1.AbstractData[2];
	}
	
	/**
	 * The array must exist before the setters run, because they write straight into it. Null
	 * arguments are stored as given.
	 */
	public UnformattedPostalAddress(
		Printable_address printable_address,
		com.obvivia.asn1.TeletexString teletex_string) {
			mComponents = new com.obvivia.asn1.AbstractData[2];
			setPrintable_address(printable_address);
			setTeletex_string(teletex_string);
	}
	
	
	/**
	 * Index 0 is printable-address and index 1 is teletex-string. This is the same order as
	 * mComponents and the fields in c_typeinfo. Any other index raises InternalError.
	 */
	public com.obvivia.asn1.AbstractData createInstance(int i)
	{
		com.obvivia.asn1.AbstractData component;
		
		switch (i) {
			case 0: component = new Printable_address(); break;
			case 1: component = new com.obvivia.asn1.TeletexString(); break;
			default:
				throw new InternalError("AbstractCollection.createInstance()");
		} /* END switch */
		
		return component;
	}
	
	
	
	/**
	 *  Checks the 'printable-address' field within the SET to see if it has a value.
	 *  @return true if the 'printable-address' field has a value
	 */
	public boolean hasPrintable_address() {
		return componentIsPresent(0);
	}
	
	
	/**
	 *  Returns the 'printable-address' field reference.
	 *  @return  the Printable_address.
	 */
	public Printable_address getPrintable_address() {
		// Returns the stored reference. After the default constructor it stays null until a value
		// is set.
		return (Printable_address)mComponents[0];
	}
	
	
	/**
	 *  Sets the 'printable-address' field, specifying the previously allocated Printable_address.
	 *  @param printable_address  A Printable_address
	 */
	public void setPrintable_address(Printable_address printable_address) {
		// Writes the slot directly, and no SIZE(1..6) check is made here.
		mComponents[0] = (com.obvivia.asn1.AbstractData)printable_address;
	}
	
	
	/**
	 *  Removes the 'printable-address' field from the SET.
	 */
	public void deletePrintable_address() {
		setComponentAbsent(0);
	}
	
	
	/**
	 *  Checks the 'teletex-string' field within the SET to see if it has a value.
	 *  @return true if the 'teletex-string' field has a value
	 */
	public boolean hasTeletex_string() {
		return componentIsPresent(1);
	}
	
	
	/**
	 *  Returns the 'teletex-string' field reference.
	 *  @return  the TeletexString.
	 */
	public com.obvivia.asn1.TeletexString getTeletex_string() {
		return (com.obvivia.asn1.TeletexString)mComponents[1];
	}
	
	
	/**
	 *  Sets the 'teletex-string' field, specifying the previously allocated TeletexString.
	 *  @param teletex_string  A TeletexString
	 */
	public void setTeletex_string(com.obvivia.asn1.TeletexString teletex_string) {
		mComponents[1] = (com.obvivia.asn1.AbstractData)teletex_string;
	}
	
	/**
	 *  Removes the 'teletex-string' field from the SET.
	 */
	public void deleteTeletex_string() {
		setComponentAbsent(1);
	}
	
	
	/**
	 * Holds 1 to 6 PrintableString lines, each 1 to 30 characters long. Those ranges live only in
	 * c_typeinfo below, and none of these methods checks them. Every element method synchronizes
	 * on this instance.
	 */
	@SuppressWarnings("serial")
	static public class Printable_address extends com.obvivia.asn1.SequenceOf 
	{
		
		
		
		
		public Printable_address()
		{
		}
		
		
		
		
		/**
		 *  This constructor is used to initialize the "Printable_address" object with an existing array of (PrintableString) components.
		 *  @param newComponents  An array of PrintableString
		 */
		public Printable_address(com.obvivia.asn1.PrintableString[] newComponents)
		{
			super(newComponents);
		}
		
		
		
		
		
		/**
		 *  This method adds the specified PrintableString to the end of the SEQUENCE_OF collection.
		 *  @param value a PrintableString
		 */
		public synchronized void add(com.obvivia.asn1.PrintableString value)
		{
			super.addElement(value);
		}
		
		
		/**
		 *  This method creates an PrintableString for use with the SEQUENCE_OF collection.
		 *  @return an PrintableString
		 */
		public com.obvivia.asn1.AbstractData createInstance()
		{
			return new com.obvivia.asn1.PrintableString();
		}
		
		
		
		/**
		 *  This method returns the PrintableString from the specified index.
		 *  @param i the index
		 *  @return a PrintableString
		 */
		public synchronized  com.obvivia.asn1.PrintableString get(int i)
		{
			return (com.obvivia.asn1.PrintableString)super.getElement(i);
		}
		
		
		
		/**
		 *  This method inserts the specified PrintableString into the collection at the indicated index location.
		 *  @param value A PrintableString
		 *  @param index The location within the collection
		 */
		public synchronized void insert(com.obvivia.asn1.PrintableString value, int index)
		{
			super.insertElement(value, index);
		}
		
		
		
		/**
		 *  This method removes a PrintableString from the SEQUENCE_OF collection based on reference.
		 *  @param value a reference to the PrintableString
		 */
		public synchronized void remove(com.obvivia.asn1.PrintableString value)
		{
			super.removeElement(value);
		}
		
		
		
		/**
		 *  This method changes the element for a particular index within the collection.
		 *  @param value A PrintableString
		 *  @param index The location within the collection
		 */
		public synchronized void set(com.obvivia.asn1.PrintableString value, int index)
		{
			super.setElement(value, index);
		}
		
		
		
		
		
		public static final com.obvivia.metadata.ContainerInfo c_typeinfo;
		
		
		
		static {
			// This QName must stay equal to the one the outer SetInfo uses to refer to this type,
			// including the dollar-sign nested-class form. If either side is renamed, that link
			// breaks.
			c_typeinfo = new com.obvivia.metadata.ContainerInfo(
				new com.obvivia.metadata.Tags(new short[] {16}, new com.obvivia.metadata.XTags(0, null, "SEQUENCE_OF", null)),
					new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "UnformattedPostalAddress$Printable_address"),
					new com.obvivia.metadata.QName("builtin","SEQUENCE OF"),
					18,
				
				new com.obvivia.metadata.SizeConstraint(
					new com.obvivia.metadata.ValueRangeConstraint(
							
							new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1), new com.obvivia.asn1.INTEGER(6), 0)
					)
				),
				new com.obvivia.metadata.Bounds(new Long(1), new Long(6)),
				new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.KMCStringInfo(
					new com.obvivia.metadata.Tags(new short[] {19}, new com.obvivia.metadata.XTags(0, null, "PrintableString", null)),
					new com.obvivia.metadata.QName("com.obvivia.asn1", "PrintableString"),
					new com.obvivia.metadata.QName("builtin","PrintableString"),
					18,
				
				new com.obvivia.metadata.Intersection(
					new com.obvivia.metadata.SizeConstraint(
						new com.obvivia.metadata.ValueRangeConstraint(
								
								new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1), new com.obvivia.asn1.INTEGER(30), 0)
						)
					), 
					new com.obvivia.metadata.PermittedAlphabetConstraint(
						com.obvivia.metadata.PrintableStringPAInfo.pa
					)
				),
				new com.obvivia.metadata.Bounds(new Long(1), new Long(30)),
				com.obvivia.metadata.PrintableStringPAInfo.paInfo)
				));
		}
		
		
		
		
		public com.obvivia.metadata.TypeInfo getTypeInfo() {
			return c_typeinfo;
		}
		
		
		
		public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
			return c_typeinfo;
		}
	}
	
	
	
	
	public static final com.obvivia.metadata.SetInfo c_typeinfo;
	
	
	
	static {
		// Tag 17 is the universal SET tag. In a SET the fields may arrive in any order, so the
		// TagDecoder picks the field by its tag. Tag 16 (SEQUENCE OF) goes to index 0 and tag 20
		// (TeletexString) goes to index 1. The teletex-string field is limited to 1..180
		// characters.
		c_typeinfo = new com.obvivia.metadata.SetInfo(
			new com.obvivia.metadata.Tags(new short[] {17}, new com.obvivia.metadata.XTags(0, null, "UnformattedPostalAddress", null)),
				new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "UnformattedPostalAddress"),
				new com.obvivia.metadata.QName("PKIX1Explicit88","UnformattedPostalAddress"),
				131090,
			
			null,
			new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[] {
				new com.obvivia.metadata.SequenceFieldInfo(
					new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "UnformattedPostalAddress$Printable_address")),
					"printable-address",
					0,
					3,
					null),
				new com.obvivia.metadata.SequenceFieldInfo(
					new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.VectorInfo(
							new com.obvivia.metadata.Tags(new short[] {20}, new com.obvivia.metadata.XTags(0, null, "TeletexString", null)),
							new com.obvivia.metadata.QName("com.obvivia.asn1", "TeletexString"),
							new com.obvivia.metadata.QName("builtin","TeletexString"),
							18,
						
						new com.obvivia.metadata.SizeConstraint(
							new com.obvivia.metadata.ValueRangeConstraint(
									
									new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1), new com.obvivia.asn1.INTEGER(180), 0)
							)
						),
						new com.obvivia.metadata.Bounds(new Long(1), new Long(180)))
					),
					"teletex-string",
					1,
					3,
					null)
			}),
			0,
			new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {
				new com.obvivia.metadata.TagDecoderElement((short)16, 0),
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
	/**
	 * Replaces both slots with new, empty objects, discarding any values already set.
	 */
	public void initComponents()
	{
		mComponents[0] = new Printable_address();
		mComponents[1] = new com.obvivia.asn1.TeletexString();
	}
}
