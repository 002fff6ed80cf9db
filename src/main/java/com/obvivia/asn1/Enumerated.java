package com.obvivia.asn1;

/**
 * Base class for all enumerated types.
 * 
 * <P>
 * An enumerated type appears in ASN.1 source as follows:
 * 
 * <PRE>
 *      Rank::=ENUMERATED{
 *                   captain    (0),
 *                   major      (-2),
 *                   lieutenant (2),
 *                   ensign,
 *                   ...,
 *                   seaman} (0..4)
 * </PRE>
 * <P>
 * The generated class <TT>Rank</TT> would be declared as
 *
 * <PRE>
 * public class Rank extends com.obvivia.asn1.Enumerated {
 *      public Rank () {...}
 *      public Rank (long val) {...}
 *      ...
 *      
 *      public static final Rank captain;
 *      public static final Rank major;
 *      public static final Rank lieutenant;
 *      public static final Rank ensign;
 *      public static final Rank seaman;
 *      public static final Rank unknown;
 *      
 *           ...
 * }
 * </PRE>
 * Note the extra <TT>unknown</TT> enumerated element. The unknown enumerator
 * is provided to handle data which is encoded with enumeration indices 
 * that weren't anticipated when the generated code was compiled.
 *
 */
public abstract class Enumerated extends com.obvivia.asn1.AbstractData 
{
    
    /**
     * Universal tag 10 is the ASN.1 ENUMERATED tag.
     */
    private static final com.obvivia.metadata.Tags c_tags = 
            new com.obvivia.metadata.Tags (
            	new short [] { 10 });    
    private static final com.obvivia.metadata.QName c_name = 
            new com.obvivia.metadata.QName ("com.obvivia.asn1", "Enumerated");    
    private static final com.obvivia.metadata.QName c_builtinname = 
            new com.obvivia.metadata.QName ("builtin", "ENUMERATED");
    /**
     * Shared by every subclass through getBuiltinTypeInfo, which is final.
     */
    public static final com.obvivia.metadata.EnumeratedInfo c_typeinfo = 
            new com.obvivia.metadata.EnumeratedInfo (c_tags, c_name, c_builtinname, 0, null, null, 0, null);    
    public long mValue;    
    
    
    /** Constructs a default Enumerated. */
    public Enumerated()
    {
    }
    
    
    /** Constructs an Enumerated from the specified long value. */
    public Enumerated(long value)
    {
        mValue = value;
    }
    
    
    /** This method is a synonym for the equalTo(Enumerated) method. */
    public final boolean abstractEqualTo(com.obvivia.asn1.AbstractData object)
    {
		// Throws ClassCastException if the argument is not an Enumerated.
		return equalTo ((Enumerated) object);
	}
    
    
    /** 
     *  Confirms that the argument is an Enumerated class
     * 
     *  @param   object  the object to be checked against the Enumerated class.
     **/
    public final void checkCompatibility( Enumerated object ) 
    {
        // A null argument passes, so callers that go on to dereference it throw
        // NullPointerException instead.
        if ( object != null ) 
        {
			// The argument must be this object's runtime class or a subclass of it; a value of a
			// different enumerated type is rejected.
			if ( ! getClass().isInstance( object ) ) 
            {
                throw new ClassCastException( object.getClass().getName() );
            }
        }
    }
    
    /**
     * Returns a clone of this Object.  This method returns the current object.
     * 
     * @return A reference to the current object.
     **/
    public Object clone ()
    {
		// Instances act as shared constants, and equalTo compares identity, so a clone must be the
		// same object.
		return this;
	}
    
    /** 
     * Performs magnitude comparison of this object and another <TT>Enumerated</TT> object.
     * Unknown enumerations are defined as the maximum value.
     * 
     * @param   other       object to be compared with this object
     *
     * @return  zero, if the two objects are equivalent;
     *          a negative integer, if this object is less than the other; 
     *          a positive integer, if this object is greater than the other
     */
    public final int compareTo (Enumerated other)
    {
        checkCompatibility (other);
        
        // A null other passes checkCompatibility and then throws NullPointerException here.
        if ((isUnknownEnumerator ()) && (other.isUnknownEnumerator ()))
        {
            // both unknown
            return 0;
        }
        
        // Unknown sorts after every known value, whatever that value's number is.
        if (isUnknownEnumerator ())
        {
            // other is not unknown
            return 1;
        }
        
        if (other.isUnknownEnumerator ())
        {
            // this is not unknown
            return -1;
        }
        
        if (this == other)
        {
            // short circuit compare to self
            return 0;
        }
        
        // Known values order by number, not by declaration; in the class comment's example,
        // captain (0) compares greater than major (-2).
        if (mValue < other.mValue)
        {
            return -1;
        }
        
        if (mValue > other.mValue)
        {
            return 1;
        }
        
        return 0;
    }    
      
    /**
     * Equality is determined by the identity of the two objects, not by the
     * magnitude of the enumerations. Two unknown enumerators are equal.
     * To compare enumerations by magnitude, call compareTo(Enumerated);
     * it returns zero only when the enumeration magnitudes are equivalent.
     *  
     * @param   other       object to be compared with this object
     *
     * @return  true if <TT>this</TT> enumeration matches the <TT>other</TT> enumeration 
     */    
    public final boolean equalTo(Enumerated other)
    {
        checkCompatibility( other );
        
        if ( isUnknownEnumerator() && other.isUnknownEnumerator() )
        {
            return true;
        }
        
        // A known value never equals the unknown one, even when the numbers match.
        if ( isUnknownEnumerator() || other.isUnknownEnumerator() ) 
        {
            return false;
        }
        
        // identity comparison
        return (this == other);
    }
    
    /**
     * Returns an array of all named numbers that are assigned to the 
     * Enumerated.
     * 
     * @return Returns a reference to an Enumerated array.
     *
     */
    public Enumerated[] getNamedNumbers()
    {
        // Base version has no list; lookupByIndex, lookupByValue, lookupValue and readResolve
        // throw NullPointerException unless a subclass returns an array.
        return null;
    }
        
    
	/**
     * Returns the least value a Enumerated may have.
     *
     * @return  A long value. 
     */
	public long getFirstNumber()
	{
    	return 0;
    }
    
    
    /** Returns a reference to the EnumeratedInfo for the Enumerated type. */
    public final com.obvivia.metadata.TypeInfo getBuiltinTypeInfo()
    {
        return c_typeinfo;
    }
    
    
    /**
     * Returns the unknown Enumerated element of a Enumerated, 
     * or <TT>null</TT> if there is none.
     *
     * @return  A reference to a Enumerated object. 
     */    
    public com.obvivia.asn1.Enumerated getUnknownEnumerator()
    {
        return null;
    }
    
    
    /**
     * Indicates whether the Enumerated type has linear enumeration values 
	 * or not.  If not, the Enumerated is assumed to have verbose  
	 * enumeration indices in the ASN.1 type definition.
     * 
     * @return boolean
     *
     */
    public boolean hasLinearNumbers()
    {
        // When false, lookupValue falls back to the linear search in lookupByValue.
        return false;
    }

    
	public int hashCode ()
    {
        // The long is truncated to int, so values that differ by a multiple of 2^32 share a hash
        // code.
        return (int) mValue;
    }

	    
    /** Returns a boolean indicating whether the specified Enumerated is the Enumerated object containing unknown values.  */
    public boolean isUnknownEnumerator()
    {
        return false;
    }

        
	/**
     * Returns the Enumerated's value as a <TT>long</TT>.  Note that the Enumerated
	 * is not necesarily a long data type.  
     *
     * @return  A long value containing the Enumerated's value. 
     */
    public final long longValue()
    {
        return mValue;
    }


    /**
     *  Looks up the enumeration and returns result as an Enumerated object.
	 *  Supports retreival of enumerated objects by index number.
     * 
     * @param   index       the index of the enumerator  
     * @return  the the object associated with the specified index.
     **/
    public final com.obvivia.asn1.Enumerated lookupByIndex( long index )
    {
        // The index is narrowed to int; one outside the array throws
        // ArrayIndexOutOfBoundsException.
        return getNamedNumbers() [(int) index];
    }


    /**
     *  Looks up the enumeration and returns result as an Enumerated object.
	 *  Supports retreival of enumerated objects by value.
     *  
	 *  <P>
	 *  Note that it is possible for this function to return null if there is no enumerated value
	 *  for the value specified.
	 *
     * @param   value       The enumeration's value.
     * @return  The Enumerated object associated with the specified value.
     **/
    public final com.obvivia.asn1.Enumerated lookupByValue( long value )
    {
        com.obvivia.asn1.Enumerated [] numbers = getNamedNumbers ();
        // search array linearly
        for( int i = 0 ; i < numbers.length ; i ++ ) 
        {
            // The first element with a matching value wins.
            if( numbers[i].mValue == value ) 
            {
                return numbers[i];
            }
        }
        return null;
    }  
    
      
    /**
     *  Looks up the enumeration and returns result as an Enumerated object.
     * 
     * @param   value       the value of the enumerator 
     * @return  the the object associated with the specified value.
     **/
    public final com.obvivia.asn1.Enumerated lookupValue( long value ) 
    {
        if( hasLinearNumbers() ) 
        {
            // With linear numbers the value maps straight to an array slot; for example, if the
            // first number is 3, value 5 reads index 2.
            return lookupByIndex( value - getFirstNumber() );
        } else {
            return lookupByValue( value );
        }
    }    
	
    
    /** Method used by Java Serialization */
    public Object readResolve() throws java.io.ObjectStreamException
    {
        // Swaps the deserialized copy for the canonical constant, so identity-based equalTo still
        // holds after deserialization. A value with no named number falls back to the unknown
        // enumerator, and an exception is thrown only when neither exists.
        Enumerated enumerated = lookupByValue (mValue);
        
        if (enumerated == null)
        {
            enumerated = getUnknownEnumerator ();
        }
        
        if (enumerated == null)
        {
            throw new java.io.InvalidObjectException ("value not among enumerated: " + mValue);
        }
        
        return enumerated;
    }

    
    /** Returns selectPrimitive(this) of the specified visitor. */
    public Object selectPrimitive( com.obvivia.asn1.AbstractDataVisitor visitor )
    {
        return visitor.getPrimitive (this);
    }
}
