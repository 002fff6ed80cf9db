package com.telrenex.asn1comp.pkcs_12;

/**
 * A BMPString limited to 1..255 characters from the BMP permitted alphabet. The limits appear
 * twice in the metadata, once in the size constraint and once in Bounds, so both must be changed
 * together.
 */
public class FriendlyName_WITH_SYNTAX extends com.obvivia.asn1.BMPString
{
	//Constructors
	public FriendlyName_WITH_SYNTAX()
	{
		super();
	}
	
	/**
	 * The constructor itself does not check the 1..255 length, so an empty or longer string is
	 * still accepted here.
	 */
	public FriendlyName_WITH_SYNTAX(String _string)
	{
		super(_string);
	}
	
	public FriendlyName_WITH_SYNTAX(char[] _string)
	{
		super(_string);
	}
	
	//Internal Static Variables
	//Information
	public static final com.obvivia.metadata.KMCStringInfo c_typeinfo = 
		new com.obvivia.metadata.KMCStringInfo(
			/*type tags*/
			new com.obvivia.metadata.Tags(
				new short[] { 0x1e },
				new com.obvivia.metadata.XTags(
					0,
					null,
					"BMPString",
					null)),
			/*type name*/
			new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_12", "FriendlyName_WITH_SYNTAX"),
			/*type ASN.1 name*/
			new com.obvivia.metadata.QName("builtin", "BMPString"),
			18,
			/*constraint*/
			new com.obvivia.metadata.Intersection(
				new com.obvivia.metadata.SizeConstraint(
					/*size sub constraint*/
					new com.obvivia.metadata.ValueRangeConstraint(
						/*bound specification*/
						new com.obvivia.metadata.AbstractBounds(
							/*lower bound*/
							new com.obvivia.asn1.INTEGER(1),
							/*upper bound*/
							new com.obvivia.asn1.INTEGER(255),
							/*property*/
							0))),
				new com.obvivia.metadata.PermittedAlphabetConstraint(
					/*permitted alphabet specification*/
					com.obvivia.metadata.BMPStringPAInfo.pa)),
			/*bounds*/
			new com.obvivia.metadata.Bounds(
				/*lower bound*/
				new java.lang.Long(1),
				/*upper bound*/
				new java.lang.Long(255)),
			/*character information*/
			com.obvivia.metadata.BMPStringPAInfo.paInfo);
	
	public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
	{
		return c_typeinfo;
	}
	
	public com.obvivia.metadata.TypeInfo getTypeInfo()
	{
		return c_typeinfo;
	}
}
