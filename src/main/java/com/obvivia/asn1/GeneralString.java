package com.obvivia.asn1;

/** GeneralString is an ASN.1 VECTOR defined in the com.obvivia.asn1 module. */
public class GeneralString extends com.obvivia.asn1.AbstractString16 
{    
    /**
     * Universal tag 27 is the ASN.1 GeneralString tag.
     */
    public static final com.obvivia.metadata.VectorInfo c_typeinfo = 
            new com.obvivia.metadata.VectorInfo (
            	new com.obvivia.metadata.Tags (
            		new short [] { 27 }), 
            		new com.obvivia.metadata.QName ("com.obvivia.asn1", "GeneralString"), 
            		new com.obvivia.metadata.QName ("builtin", "GeneralString"), 
            	0, 
            	null, 
            	null);
        
    
    /** 
     * Constructs a default GeneralString. 
     */
    public GeneralString()
    {
        super();
    }
    
    
    /** 
     * Constructs a GeneralString with the specified String value. 
     * 
     * @param   value       The value.
     */
    public GeneralString(String value)
    {
        // Both value constructors go through the superclass setValue, so any checks it applies to
        // String input also apply here.
        super.setValue(value);
    }
    
    
    /** 
     * Constructs a GeneralString with the specified char array value. 
     * 
     * @param   value       The value.
     */
    public GeneralString(char [] value)
    {
        // Any checks setValue applies to char arrays apply to this constructor too.
        super.setValue(value);
    }
	
	
	/**
	 * Returns a reference to the static TypeInfo object for the GeneralString type.
     * 
     * @return  A reference to a VectorInfo object.
	 */
	public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
    {
		return c_typeinfo;
	}
    
    
    /**
     * Returns a reference to the VectorInfo for the GeneralString type.
     * 
     * @return  A reference to a TypeInfo object.
     */
    public final com.obvivia.metadata.TypeInfo getBuiltinTypeInfo()
    {
        // getBuiltinTypeInfo and getTypeInfo return the same object, since this type has no
        // subtype of its own.
        return c_typeinfo;
    }
    
    
    /**
     * Returns a reference to the TypeInfo object for the GeneralString type.
     * 
     * @return  A reference to a VectorInfo object.
     */
    public com.obvivia.metadata.TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }
    
    
    /**
     * Returns selectPrimitive(this) of the specified visitor.
     * 
     * @param   visitor     A reference to an AbstractDataVisitor object.
     * 
     * @return  An object of type <TT>Object</TT>.
     */
    public final Object selectPrimitive(AbstractDataVisitor visitor)
    {
        // Calls the GeneralString overload of getPrimitive, selected at compile time by this
        // parameter type.
        return visitor.getPrimitive (this);
    }
}
