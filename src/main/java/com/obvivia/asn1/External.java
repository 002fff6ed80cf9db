package com.obvivia.asn1;

/** External is an ASN.1 SEQUENCE defined in the com.obvivia.asn1 module. */
public class External extends com.obvivia.asn1.Sequence {
    
    /**
     * Universal tag 8 is the ASN.1 EXTERNAL tag. Field indices 0 to 3 match the mComponents slots
     * used by the accessors below. In the tag tables, tag 6 (OBJECT IDENTIFIER) selects slot 0,
     * tag 2 (INTEGER) slot 1 and tag 7 (ObjectDescriptor) slot 2. The three negative tags all
     * select slot 3; they are the same tags given to the alternatives of External.Encoding. Table
     * k lists only tags for slot k and later, so the tables shrink from six entries to three.
     * Field order here, slot order in the constructors and createInstance cases must stay in step.
     */
    public static final com.obvivia.metadata.SequenceInfo c_typeinfo = 
            new com.obvivia.metadata.SequenceInfo (
            	new com.obvivia.metadata.Tags (
            		new short [] { 8 }), 
            	new com.obvivia.metadata.QName ("com.obvivia.asn1", "External"), 
            	new com.obvivia.metadata.QName ("builtin", "EXTERNAL"), 
            	2, 
            	null, 
            	new com.obvivia.metadata.Fields (new com.obvivia.metadata.SequenceFieldInfo [] {
                	new com.obvivia.metadata.SequenceFieldInfo (
                		new com.obvivia.metadata.TypeInfoRef (
                			new com.obvivia.metadata.QName ("com.obvivia.asn1", "ObjectIdentifier")), "direct-reference", 0, 3, null), 
                	new com.obvivia.metadata.SequenceFieldInfo (
                		new com.obvivia.metadata.TypeInfoRef (
                			new com.obvivia.metadata.QName ("com.obvivia.asn1", "INTEGER")), "indirect-reference", 1, 3, null), 
                	new com.obvivia.metadata.SequenceFieldInfo (
                		new com.obvivia.metadata.TypeInfoRef (
                			new com.obvivia.metadata.QName ("com.obvivia.asn1", "ObjectDescriptor")), "data-value-descriptor", 2, 3, null), 
                	new com.obvivia.metadata.SequenceFieldInfo (
                		new com.obvivia.metadata.TypeInfoRef (
                			new com.obvivia.metadata.QName ("com.obvivia.asn1", "External$Encoding")), "encoding", 3, 2, null)}), 
            	0, 
            	new com.obvivia.metadata.TagDecoders (new com.obvivia.metadata.TagDecoder [] {
                	new com.obvivia.metadata.TagDecoder (new com.obvivia.metadata.TagDecoderElement [] {
                    	new com.obvivia.metadata.TagDecoderElement((short) -32768, 3), 
                    	new com.obvivia.metadata.TagDecoderElement((short) -32767, 3), 
                    	new com.obvivia.metadata.TagDecoderElement((short) -32766, 3), 
                    	new com.obvivia.metadata.TagDecoderElement((short) 2, 1), 
                    	new com.obvivia.metadata.TagDecoderElement((short) 6, 0), 
                    	new com.obvivia.metadata.TagDecoderElement((short) 7, 2)}), 
                	new com.obvivia.metadata.TagDecoder (new com.obvivia.metadata.TagDecoderElement [] {
                    	new com.obvivia.metadata.TagDecoderElement((short) -32768, 3), 
                    	new com.obvivia.metadata.TagDecoderElement((short) -32767, 3), 
                    	new com.obvivia.metadata.TagDecoderElement((short) -32766, 3), 
                    	new com.obvivia.metadata.TagDecoderElement((short) 2, 1), 
                    	new com.obvivia.metadata.TagDecoderElement((short) 7, 2)}), 
                	new com.obvivia.metadata.TagDecoder (new com.obvivia.metadata.TagDecoderElement [] {
                    	new com.obvivia.metadata.TagDecoderElement((short) -32768, 3), 
                    	new com.obvivia.metadata.TagDecoderElement((short) -32767, 3), 
                    	new com.obvivia.metadata.TagDecoderElement((short) -32766, 3), 
                    	new com.obvivia.metadata.TagDecoderElement((short) 7, 2)}), 
                	new com.obvivia.metadata.TagDecoder (new com.obvivia.metadata.TagDecoderElement [] {
                    	new com.obvivia.metadata.TagDecoderElement((short) -32768, 3), 
                    	new com.obvivia.metadata.TagDecoderElement((short) -32767, 3), 
                    	new com.obvivia.metadata.TagDecoderElement((short) -32766, 3)})}), 
            	0);    
        
        
    /** Constructs a default External. */
    public External ()
    {
        // All four slots start null; nothing is created until a setter or initComponents runs.
        mComponents = new AbstractData [4];
        mComponents [0] = null;
        mComponents [1] = null;
        mComponents [2] = null;
        mComponents [3] = null;
	}

	
	/** Constructs a default External with the specified Encoding. */
	public External (Encoding encoding)
	{
        mComponents = new AbstractData [4];
        mComponents [0] = null;
        mComponents [1] = null;
        mComponents [2] = null;
        mComponents [3] = null;
		// The three optional references stay null; only the encoding slot is filled.
		setEncoding (encoding);
	}


    /** Constructs an External with the specified values. */
    public External (ObjectIdentifier direct_reference, long indirect_reference, ObjectDescriptor data_value_descriptor, External.Encoding encoding)
    {
        // The long is wrapped in a new INTEGER, and the four-argument constructor below is then
        // used.
        this (direct_reference, new INTEGER (indirect_reference), data_value_descriptor, encoding);
    }


    /** Constructs an External with the specified values. */
    public External (ObjectIdentifier direct_reference, INTEGER indirect_reference, ObjectDescriptor data_value_descriptor, External.Encoding encoding)
    {
        mComponents = new AbstractData [4];
        mComponents [0] = null;
        mComponents [1] = null;
        mComponents [2] = null;
        mComponents [3] = null;
        // Each argument is stored as given, so a null leaves that slot null.
        setDirect_reference (direct_reference);
        setIndirect_reference (indirect_reference);
        setData_value_descriptor (data_value_descriptor);
        setEncoding (encoding);
    }
        
        
    /** Returns a reference to the static TypeInfo object for the External type. */
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }
    
    
    /** Creates a new instance of the component at the specified index. */
    public com.obvivia.asn1.AbstractData createInstance(int index) 
    {
        com.obvivia.asn1.AbstractData result = null;
        
        // Cases follow the slot order of c_typeinfo's fields.
        switch (index)
        {
        case 0 :
            result = new com.obvivia.asn1.ObjectIdentifier ();
            break;
        case 1 :
            result = new com.obvivia.asn1.INTEGER ();
            break;
        case 2 :
            result = new com.obvivia.asn1.ObjectDescriptor ();
            break;
        case 3 :
            result = new External.Encoding ();
            break;
        default :
            // Any index outside 0 to 3 throws InternalError rather than returning null.
            throw new InternalError ("AbstractCollection.createInstance()");

        }
        
        return result;
    }
    
    
	/**
	 *  Marks the data value descriptor component absent. 
	 */	
	public void deleteData_value_descriptor() {
		// Same slot as deleteDataValueDescriptor; both names are kept and must stay in step.
		setComponentAbsent(2);
	}
	
	
	/**
	 *  Marks the data value descriptor component absent. 
	 */	
	public void deleteDataValueDescriptor() {
		setComponentAbsent(2);
	}
	
	
	/**
	 *  Marks the direct reference component absent. 
	 */	
	public void deleteDirect_reference() {
		// Same slot as deleteDirectReference.
		setComponentAbsent(0);
	}
	
	
	/**
	 *  Marks the direct reference component absent. 
	 */	
	public void deleteDirectReference() {
		setComponentAbsent(0);
	}
	
	
	/**
	 *  Marks the indirect reference component absent. 
	 */	
	public void deleteIndirect_reference() {
		// Same slot as deleteIndirectReference.
		setComponentAbsent(1);
	}
	
	
	/**
	 *  Marks the indirect reference component absent. 
	 */	
	public void deleteIndirectReference() {
		setComponentAbsent(1);
	}
	
	
	/** Returns a reference to the SequenceInfo for the External type. */
    public final com.obvivia.metadata.TypeInfo getBuiltinTypeInfo()
    {
        return c_typeinfo;
    }

        
	/**
	 * Returns the data value descriptor component of the External object.
	 *
	 * @return  A reference to an ObjectDescriptor object. 
	 */
    public ObjectDescriptor getData_value_descriptor()
    {
        // Returns null while the slot is unset.
        return (ObjectDescriptor) mComponents[2];
    }
    
    
	/**
	 * Returns the data value descriptor component of the External object.
	 *
	 * @return  A reference to an ObjectDescriptor object. 
	 */
    public ObjectDescriptor getDataValueDescriptor()
    {
        return (ObjectDescriptor) mComponents[2];
    }
    
    
	/**
	 * Returns the direct reference component of the External object.
	 *
	 * @return  A reference to an ObjectIdentifier object. 
	 */
    public ObjectIdentifier getDirect_reference()
    {
        return (ObjectIdentifier) mComponents[0];
    }
    
    
	/**
	 * Returns the direct reference component of the External object.
	 *
	 * @return  A reference to an ObjectIdentifier object. 
	 */
    public ObjectIdentifier getDirectReference()
    {
        return (ObjectIdentifier) mComponents[0];
    }
    
    
	/**
	 * Returns the encoding component of the External object.
	 *
	 * @return  A reference to an Encoding object. 
	 */
    public Encoding getEncoding()
    {
        // Encoding has no has or delete method here, unlike the three optional references.
        return (Encoding) mComponents[3];
    }
    
    
	/**
	 * Returns the indirect reference component of the External object.
	 * 
	 * NOTE: Requires container object to have an assigned value.
	 *
	 * @return  A long value.
	 */
    public long getIndirect_reference()
    {
        // Throws NullPointerException when slot 1 is null, for example after the default
        // constructor.
        return ((com.obvivia.asn1.INTEGER) mComponents [1]).longValue ();
    }
    
    
	/**
	 * Returns the indirect reference component of the External object.
	 * 
	 * NOTE: Requires container object to have an assigned value.
	 *
	 * @return  A long value.
	 */
    public long getIndirectReference()
    {
        // Throws NullPointerException when slot 1 is null.
        return ((com.obvivia.asn1.INTEGER) mComponents [1]).longValue ();
    }

    
    /** Returns a reference to the TypeInfo object for the External instance. */
    public com.obvivia.metadata.TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    
	/**
	 *  Returns true if the data value descriptor component is present. 
	 * @return boolean
	 */	
	public boolean hasData_value_descriptor() {
		return componentIsPresent(2);
	}
	
	
	/**
	 *  Returns true if the data value descriptor component is present. 
	 * @return boolean
	 */	
	public boolean hasDataValueDescriptor ()
    {
		return componentIsPresent(2);
	}
	
	
	/**
	 *  Returns true if the direct reference component is present. 
	 * @return boolean
	 */	
	public boolean hasDirect_reference() {
		return componentIsPresent(0);
	}
	
	
	/**
	 *  Returns true if the direct reference component is present. 
	 * @return boolean
	 */	
	public boolean hasDirectReference ()
    {
		return componentIsPresent(0);
	}
	
	
	/**
	 *  Returns true if the indirect reference component is present. 
	 * @return boolean
	 */	
	public boolean hasIndirect_reference() {
		return componentIsPresent(1);
	}
	
	
	/**
	 *  Returns true if the indirect reference component is present. 
	 * @return boolean
	 */	
	public boolean hasIndirectReference ()
    {
		return componentIsPresent(1);
	}

    
    public void initComponents ()
    {
        // Replaces any existing values with fresh empty instances in all four slots, including the
        // encoding.
        super.mComponents [0] = new com.obvivia.asn1.ObjectIdentifier ();
        super.mComponents [1] = new com.obvivia.asn1.INTEGER ();
        super.mComponents [2] = new com.obvivia.asn1.ObjectDescriptor ();
        super.mComponents [3] = new External.Encoding ();
    }

    
    /** Returns selectPrimitive(this) of the specified visitor. */
    public final Object selectPrimitive (AbstractDataVisitor visitor)
    {
        return visitor.getPrimitive (this);
    }
    
    
	/**
	 *  Sets the data value descriptor component of the External object.
	 */	
	public void setData_value_descriptor(ObjectDescriptor data_value_descriptor)
    {
        // Stores the reference itself; later changes to the argument show through this External.
        mComponents [2] = data_value_descriptor;
    }


	/**
	 *  Sets the data value descriptor component of the External object.
	 */	
	public void setDataValueDescriptor (ObjectDescriptor data_value_descriptor)
    {
        mComponents [2] = data_value_descriptor;
    }


	/**
	 *  Sets the direct reference component of the External object.
	 */	
	public void setDirect_reference(ObjectIdentifier direct_reference)
    {
        mComponents [0] = direct_reference;
    }


	/**
	 *  Sets the direct reference component of the External object.
	 */	
	public void setDirectReference (ObjectIdentifier direct_reference)
    {
        mComponents [0] = direct_reference;
    }


	/**
	 *  Sets the encoding component of the External object.
	 */	
	public void setEncoding(Encoding encoding)
    {
        mComponents [3] = encoding;
    }


	/**
	 *  Sets the indirect reference component of the External object.
	 */	
	public void setIndirect_reference(long indirect_reference)
    {
        // Wraps the long in a new INTEGER each call, replacing any previous object in slot 1.
        setIndirect_reference (new com.obvivia.asn1.INTEGER (indirect_reference));
    }


	/**
	 *  Sets the indirect reference component of the External object.
	 */	
	public void setIndirect_reference(INTEGER indirect_reference)
    {
        mComponents [1] = indirect_reference;
    }


	/**
	 *  Sets the indirect reference component of the External object.
	 */	
	public void setIndirectReference (long indirect_reference)
    {
        // Delegates to the INTEGER overload, which writes the same slot as setIndirect_reference.
        setIndirectReference (new com.obvivia.asn1.INTEGER (indirect_reference));
    }


	/**
	 *  Sets the indirect reference component of the External object.
	 */	
	public void setIndirectReference (INTEGER indirect_reference)
    {
        // Shares slot 1 with setIndirect_reference; the two names are aliases.
        mComponents [1] = indirect_reference;
    }

    /**
     * The CHOICE type of the encoding component of External.
     */
    public static class Encoding extends Choice {

    /**
     * Type information for External.Encoding
     */
    public static final com.obvivia.metadata.ChoiceInfo c_typeinfo =  
            new com.obvivia.metadata.ChoiceInfo (
            	new com.obvivia.metadata.Tags (null), 
            	new com.obvivia.metadata.QName ("com.obvivia.asn1", "External$Encoding"), 
            	new com.obvivia.metadata.QName ("builtin", "CHOICE"), 
            	2, 
            	null, 
            	new com.obvivia.metadata.Fields (new com.obvivia.metadata.FieldInfo [] {
                	new com.obvivia.metadata.FieldInfo (
                		new com.obvivia.metadata.TypeInfoRef (
                			new com.obvivia.metadata.TypeInfo (
                				new com.obvivia.metadata.Tags (
                					new short [] { -32768 }), 
                				new com.obvivia.metadata.QName ("com.obvivia.asn1", "OpenType"), 
                				new com.obvivia.metadata.QName ("builtin", "OpenType"), 
                				2, 
                				null)), "single-ASN1-type", 0, 2), 
                	new com.obvivia.metadata.FieldInfo (
                		new com.obvivia.metadata.TypeInfoRef (
                			new com.obvivia.metadata.VectorInfo (
                				new com.obvivia.metadata.Tags (
                					new short [] { -32767 }), 
                				new com.obvivia.metadata.QName ("com.obvivia.asn1", "OctetString"), 
                				new com.obvivia.metadata.QName ("builtin", "OCTET STRING"), 
                				2, 
                				null, 
                				null)), "octet-aligned", 1, 2), 
                	new com.obvivia.metadata.FieldInfo (
                		new com.obvivia.metadata.TypeInfoRef (
                			new com.obvivia.metadata.BitStringInfo (
                				new com.obvivia.metadata.Tags (
                					new short [] { -32766 }), 
                				new com.obvivia.metadata.QName ("com.obvivia.asn1", "BitString"), 
                				new com.obvivia.metadata.QName ("builtin", "BIT STRING"), 
                				2, 
                				null, 
                				null, 
                				null)), "arbitrary", 2, 2)}), 
            	0, 
            	new com.obvivia.metadata.TagDecoder (new com.obvivia.metadata.TagDecoderElement [] {
                	new com.obvivia.metadata.TagDecoderElement((short) -32768, 0), 
                	new com.obvivia.metadata.TagDecoderElement((short) -32767, 1), 
                	new com.obvivia.metadata.TagDecoderElement((short) -32766, 2)}));    
        
	/**
	 * Choice flag of the single-ASN1-type component.
	 */
    public final static int single_ASN1_type_chosen = 1;

	/**
	 * Choice flag of the single-ASN1-type component.
	 */
    public static final short singleASN1Type_Chosen = single_ASN1_type_chosen;

	/**
	 * Choice flag of the octet-aligned component.
	 */
    public final static int octet_aligned_chosen = 2;

	/**
	 * Choice flag of the octet-aligned component.
	 */
    public static final short octetAligned_Chosen = octet_aligned_chosen;

	/**
	 * Choice flag of the arbitrary component.
	 */
    public final static int arbitrary_chosen = 3;

	/**
	 * Choice flag of the arbitrary component.
	 */
    public static final short arbitrary_Chosen = arbitrary_chosen;
        

    /** Constructs a default External.Encoding. */
    public Encoding ()
    {
        // Starts with no alternative chosen; one of the set methods must be called before the
        // value is usable.
        super ();
    }

    
    /** Constructs an External.Encoding with the specified COMPONENT. */
    public Encoding (com.obvivia.asn1.AbstractData value)
    {
        super (value);
    }

    
    /** Constructs an External.Encoding with an arbitrary COMPONENT. */
    public static Encoding createEncodingWithArbitrary (com.obvivia.asn1.BitString arbitrary)
    {
        // Same result as createWithArbitrary; both factory names are kept.
        Encoding object = new Encoding ();
        object.setArbitrary (arbitrary);
        
        return object;
    }

    
    /** Constructs an External.Encoding with an octet-aligned COMPONENT. */
    public static Encoding createEncodingWithOctet_aligned (com.obvivia.asn1.OctetString octet_aligned)
    {
        // Same result as createWithOctetAligned.
        Encoding object = new Encoding ();
        object.setOctet_aligned (octet_aligned);
        
        return object;
    }

    
    /** Constructs an External.Encoding with a single-ASN1-type COMPONENT. */
    public static Encoding createEncodingWithSingle_ASN1_type (com.obvivia.asn1.OpenType single_ASN1_type)
    {
        // Same result as createWithSingleASN1Type.
        Encoding object = new Encoding ();
        object.setSingle_ASN1_type (single_ASN1_type);
        
        return object;
    }

    
    /** Constructs an External.Encoding with an arbitrary COMPONENT. */
    public static Encoding createWithArbitrary (com.obvivia.asn1.BitString arbitrary)
   	{
   		Encoding object = new Encoding();
   		object.setArbitrary(arbitrary);
   		
   		return object;
   	}


    /** Constructs an External.Encoding with an octet-aligned COMPONENT. */
    public static Encoding createWithOctetAligned (com.obvivia.asn1.OctetString octet_aligned)
   	{
   		Encoding object = new Encoding();
   		object.setOctetAligned(octet_aligned);
   		
   		return object;
   	}


    /** Constructs an External.Encoding with a single-ASN1-type COMPONENT. */
    public static Encoding createWithSingleASN1Type (com.obvivia.asn1.OpenType single_ASN1_type)
   	{
   		Encoding object = new Encoding();
   		object.setSingleASN1Type(single_ASN1_type);
   		
   		return object;
   	}
    
    
    /** Returns a reference to the static TypeInfo object defined for the External.Encoding type. */
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }
    
    
    /** Creates a new instance of an External.Encoding object based on the current COMPONENT. */
    public com.obvivia.asn1.AbstractData createInstance(int index) 
    {
        AbstractData result = null;
        
        // Cases use the choice flags 1 to 3, not zero-based field indices.
        switch (index)
        {
        case single_ASN1_type_chosen :
            result = new OpenType ();
            break;
        case octet_aligned_chosen :
            result = new OctetString ();
            break;
        case arbitrary_chosen :
            result = new BitString ();
            break;
        }
        
        // An unmatched index returns null here, unlike External.createInstance, which throws.
        return result;
    }
    
    
    /** Returns a reference to the TypeInfo object for the External.Encoding instance. */
    public com.obvivia.metadata.TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }
    
    
	/**
	 *  Queries whether the arbitrary component is chosen. 
	 *
	 *  @return TRUE if arbitrary is chosen; otherwise FALSE. 
	 */	
	public boolean hasArbitrary()
   	{
   		// The short and int flag constants hold the same numbers, so either naming style gives the
   		// same answer.
   		return (mChosenFlag == arbitrary_Chosen);
   	}


	/**
	 *  Queries whether the octet aligned component is chosen. 
	 *
	 *  @return TRUE if octet aligned is chosen; otherwise FALSE. 
	 */	
	public boolean hasOctetAligned()
   	{
   		return (mChosenFlag == octetAligned_Chosen);
   	}


	/** Queries whether the octet aligned component is chosen. */
	public boolean hasOctet_aligned()
    {
		// Reads the flag through getChosenFlag, while hasOctetAligned reads mChosenFlag directly.
		return getChosenFlag() == octet_aligned_chosen;
	}


	/**
	 *  Queries whether the single ASN1 type component is chosen. 
	 *
	 *  @return TRUE if single ASN1 type is chosen; otherwise FALSE. 
	 */	
	public boolean hasSingleASN1Type()
   	{
   		return (mChosenFlag == singleASN1Type_Chosen);
   	}


	/** Queries whether the single ASN1 type component is chosen. */
	public boolean hasSingle_ASN1_type()
    {
		return getChosenFlag() == single_ASN1_type_chosen;
	}


	/**
	 *  Sets the Arbitrary choice. 
	 *
	 *  @param arbitrary is a value of com.obvivia.asn1.BitString type. 
	 *  @see Encoding#getChosenFlag 
	 */	
	public void setArbitrary(BitString arbitrary)
   	{
   		// The value is set first and the flag second; every setter in this class follows that
   		// order.
   		setChosenValue(arbitrary);
   		setChosenFlag(arbitrary_Chosen);
   	}


	/**
	 *  Sets the OctetAligned choice. 
	 *
	 *  @param octet_aligned is a value of com.obvivia.asn1.OctetString type. 
	 *  @see Encoding#getChosenFlag 
	 */	
	public void setOctetAligned(OctetString octet_aligned)
   	{
   		setChosenValue(octet_aligned);
   		setChosenFlag(octetAligned_Chosen);
   	}


	/** Sets the OctetAligned choice. */
	public void setOctet_aligned(OctetString octet_aligned)
    {
        // Alias of setOctetAligned; both store the value and set flag 2.
        setChosenValue (octet_aligned);
        setChosenFlag (octet_aligned_chosen);
	}


	/**
	 *  Sets the SingleASN1Type choice. 
	 *
	 *  @param single_ASN1_type is a value of com.obvivia.asn1.OpenType type. 
	 *  @see Encoding#getChosenFlag 
	 */	
	public void setSingleASN1Type(OpenType single_ASN1_type)
   	{
   		setChosenValue(single_ASN1_type);
   		setChosenFlag(singleASN1Type_Chosen);
   	}


	/** Sets the SingleASN1Type choice. */
	public void setSingle_ASN1_type(OpenType single_ASN1_type)
	{
        // Alias of setSingleASN1Type; both store the value and set flag 1.
        setChosenValue (single_ASN1_type);
        setChosenFlag (single_ASN1_type_chosen);
	}
    }
}
