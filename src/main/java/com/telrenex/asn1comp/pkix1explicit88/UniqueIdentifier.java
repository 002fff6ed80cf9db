package com.telrenex.asn1comp.pkix1explicit88;

/** 
 * The ASN.1 definition of UniqueIdentifier is shown below.
 * <BR>
 * <BR>UniqueIdentifier ::= BIT STRING
 */
public class UniqueIdentifier extends com.obvivia.asn1.BitString 
{
	
	
	
	
	public UniqueIdentifier()
	{
	}
	
	
	/**
	 *  Make and initialize a given size with the specified data.
	 *  @param data an array of bytes with the initial data
	 */
	public UniqueIdentifier(byte[] data)
	{
		super(data);
	}
	
	
	
	
	/**
	 *  Make and initialize a given size with the specified data and length.
	 *  @param data an array of bytes with the initial data
	 *  @param remainderBitLength the number of bits of the most significant
	 *  	byte actually used (from the most significant bit toward the
	 *  	least significant bit)
	 */
	public UniqueIdentifier(byte[] data, int remainderBitLength)
	{
		super(data, remainderBitLength);
	}
	
	
	
	
	
	/**
	 * Built once in the static block and shared by every instance. getTypeInfo and
	 * getStaticTypeInfo return this same object.
	 */
	public static final com.obvivia.metadata.BitStringInfo c_typeinfo;
	
	
	
	static {
		// Tag 3 is the universal BIT STRING tag. The names given here are the ones this type
		// reports when its metadata is read.
		c_typeinfo = new com.obvivia.metadata.BitStringInfo(
			new com.obvivia.metadata.Tags(new short[] {3}, new com.obvivia.metadata.XTags(0, null, "UniqueIdentifier", null)),
				new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "UniqueIdentifier"),
				new com.obvivia.metadata.QName("PKIX1Explicit88","UniqueIdentifier"),
				18,
			
			null,
			null,
			null);
	}
	
	
	public com.obvivia.metadata.TypeInfo getTypeInfo() {
		return c_typeinfo;
	}
	
	
	
	public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}
}
