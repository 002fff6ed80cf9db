/*
 * Holds a set of MATCHING_RULE information objects, using metadata that carries no tags and names
 * MATCHING_RULE as its component type. The four-argument constructor passes the objects, a type
 * code and the names of the open-type and unique fields straight to the InfoObjectSet superclass.
 */
package com.telrenex.asn1comp.pkcs_12;

public class MATCHING_RULE_OSET extends com.obvivia.asn1.InfoObjectSet
{
	//Constructors
	public MATCHING_RULE_OSET()
	{
		super();
	}
	
	public MATCHING_RULE_OSET(MATCHING_RULE[] objects,
				int type, 
				String openTypeFieldName, 
				String uniqueFieldName)
	{
		super(objects, type, openTypeFieldName, uniqueFieldName);
	}
	
	//Information
	public static final com.obvivia.metadata.ContainerInfo c_typeinfo = 
		new com.obvivia.metadata.ContainerInfo(
			/*type tags*/
			null,
			/*type name*/
			new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_12", "MATCHING_RULE_OSET"),
			/*type ASN.1 name*/
			new com.obvivia.metadata.QName("PKCS-12", "MATCHING-RULE"),
			0,
			/*constraint*/
			null,
			/*column annotations*/
			null,
			/*component info ref*/
			new com.obvivia.metadata.TypeInfoRef(
				/*type name*/
				new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_12", "MATCHING_RULE")));
	
	public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
	{
		return c_typeinfo;
	}
	
	public com.obvivia.metadata.TypeInfo getTypeInfo()
	{
		return c_typeinfo;
	}
	
	/**
	 * Each element built here is an empty MATCHING_RULE whose unique field index is already 1 from
	 * its constructor.
	 */
	public com.obvivia.asn1.AbstractData createInstance()
	{
		return new MATCHING_RULE();
	}
}
