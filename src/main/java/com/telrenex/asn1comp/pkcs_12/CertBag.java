/*
 * Models a two-field ASN.1 SEQUENCE (universal tag 0x10) that holds an object identifier and an
 * open-type value, both mandatory, in the inherited mComponents array. The c_typeinfo metadata
 * links the two fields. certId is checked against column 0 of PKCS_12.certTypes_1, and certValue
 * against column 1 of the same table. That second check goes through a component relation whose
 * dominant field is index 0, so the identifier in certId selects the row that governs certValue.
 * The tag decoders route tag 6 to component 0 and the open-type tag entry to component 1, the same
 * indexes that createInstance, initComponents and the accessors use.
 */
package com.telrenex.asn1comp.pkcs_12;

import com.obvivia.asn1.AbstractData;

public class CertBag extends com.obvivia.asn1.Sequence
{
	//Constructors
	public CertBag()
	{
		super();
		// The array has exactly two slots: slot 0 is certId and slot 1 is certValue. Every
		// accessor and createInstance relies on these indexes, and both slots stay null until a
		// setter or initComponents fills them.
		mComponents = new AbstractData[2];
	}
	
	/**
	 * Stores the two given references directly, with no copy or null check. A null argument leaves
	 * its slot null, and later changes to the passed objects show through this bag.
	 */
	public CertBag(com.obvivia.asn1.ObjectIdentifier certId,
				com.obvivia.asn1.OpenType certValue)
	{
		super();
		// The array must exist before the setters run, since each setter writes into it by index.
		mComponents = new AbstractData[2];
		
		setCertId(certId);
		setCertValue(certValue);
	}
	
	//Internal Static Variables
	//Information
	public static final com.obvivia.metadata.SequenceInfo c_typeinfo = 
		new com.obvivia.metadata.SequenceInfo(
			/*type tags*/
			new com.obvivia.metadata.Tags(
				new short[] { 0x10 },
				new com.obvivia.metadata.XTags(
					0,
					null,
					"CertBag",
					null)),
			/*type name*/
			new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_12", "CertBag"),
			/*type ASN.1 name*/
			new com.obvivia.metadata.QName("PKCS-12", "CertBag"),
			530,
			/*constraint*/
			null,
			/*fields*/
			new com.obvivia.metadata.Fields(
				new com.obvivia.metadata.SequenceFieldInfo[]
				{
					new com.obvivia.metadata.SequenceFieldInfo(
						/*info ref*/
						new com.obvivia.metadata.TypeInfoRef(
							new com.obvivia.metadata.VectorInfo(
								/*type tags*/
								new com.obvivia.metadata.Tags(
									new short[] { 0x6 },
									new com.obvivia.metadata.XTags(
										0,
										null,
										"OBJECT_IDENTIFIER",
										null)),
								/*type name*/
								new com.obvivia.metadata.QName("com.obvivia.asn1", "ObjectIdentifier"),
								/*type ASN.1 name*/
								new com.obvivia.metadata.QName("builtin", "OBJECT IDENTIFIER"),
								18,
								/*constraint*/
								new com.obvivia.metadata.TableConstraint(PKCS_12.certTypes_1, 0),
								/*values*/
								null)),
						/*name*/
						"certId",
						0,
						/*properties*/
						274,
						/*attributes*/
						null),
					new com.obvivia.metadata.SequenceFieldInfo(
						/*info ref*/
						new com.obvivia.metadata.TypeInfoRef(
							new com.obvivia.metadata.OpenTypeInfo(
								/*type tags*/
								new com.obvivia.metadata.Tags(
									new short[] { -32768 },
									new com.obvivia.metadata.XTags(
										0,
										null,
										"OPEN_TYPE",
										null)),
								/*type name*/
								new com.obvivia.metadata.QName("com.obvivia.asn1", "OpenType"),
								/*type ASN.1 name*/
								new com.obvivia.metadata.QName("builtin", "OpenType"),
								18,
								/*constraint*/
								new com.obvivia.metadata.ComponentRelationConstraint(
									new com.obvivia.metadata.TableConstraint(PKCS_12.certTypes_1, 1),
									new com.obvivia.metadata.ComponentRelations(
										new com.obvivia.metadata.ComponentRelation[]
										{
											new com.obvivia.metadata.ComponentRelation(
												/*dominant field index*/
												0,
												/*field info ref*/
												new com.obvivia.metadata.FieldInfoRef(
													/*type name*/
													new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_12", "CertBag"),
													/*field index*/
													0),
												/*constraint level*/
												1)
										})),
								/*owner constraint*/
								new com.obvivia.metadata.ComponentRelationConstraint(
									new com.obvivia.metadata.TableConstraint(PKCS_12.certTypes_1, 1),
									new com.obvivia.metadata.ComponentRelations(
										new com.obvivia.metadata.ComponentRelation[]
										{
											new com.obvivia.metadata.ComponentRelation(
												/*dominant field index*/
												0,
												/*field info ref*/
												new com.obvivia.metadata.FieldInfoRef(
													/*type name*/
													new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_12", "CertBag"),
													/*field index*/
													0),
												/*constraint level*/
												1)
										})))),
						/*name*/
						"certValue",
						1,
						/*properties*/
						2,
						/*attributes*/
						null)
				}),
			/*optional comps*/
			0,
			/*tag decoders*/
			new com.obvivia.metadata.TagDecoders(
				new com.obvivia.metadata.TagDecoder[]
				{
					new com.obvivia.metadata.TagDecoder(
						/*tag entries*/
						new com.obvivia.metadata.TagDecoderElement[]
						{
							new com.obvivia.metadata.TagDecoderElement(
								/*tag*/
								(short) 6,
								/*component number*/
								0)
						}),
					new com.obvivia.metadata.TagDecoder(
						/*tag entries*/
						new com.obvivia.metadata.TagDecoderElement[]
						{
							new com.obvivia.metadata.TagDecoderElement(
								/*tag*/
								(short) -32768,
								/*component number*/
								1)
						})
				}),
			/*num root comps*/
			0,
			/*column annotations*/
			null,
			/*component relations*/
			null);
	
	/**
	 * The static and instance getters return the same shared c_typeinfo, so the field layout and
	 * table constraints are reachable from the class or from any instance.
	 */
	public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
	{
		return c_typeinfo;
	}
	
	public com.obvivia.metadata.TypeInfo getTypeInfo()
	{
		return c_typeinfo;
	}
	
	//Components
	public com.obvivia.asn1.AbstractData createInstance(int componentIndex)
	{
		// Maps a field index to a new empty value of that field's type: 0 gives an
		// ObjectIdentifier and 1 an OpenType.
		switch (componentIndex)
		{
		case 0:
			return new com.obvivia.asn1.ObjectIdentifier();
		case 1:
			return new com.obvivia.asn1.OpenType();
		default:
			// Any index other than 0 or 1 has no field in this two-slot sequence, so it fails with
			// an InternalError instead of returning null.
			throw new java.lang.InternalError("AbstractCollection.createInstance()");
		}
	}
	
	/**
	 * Overwrites both slots with fresh empty values, discarding whatever was stored earlier.
	 */
	public void initComponents()
	{
		mComponents[0] = new com.obvivia.asn1.ObjectIdentifier();
		mComponents[1] = new com.obvivia.asn1.OpenType();
	}
	
	//Methods for basic types
	//Component 0: mandatory
	public void setCertId(com.obvivia.asn1.ObjectIdentifier value)
	{
		mComponents[0] = value;
	}
	
	public com.obvivia.asn1.ObjectIdentifier getCertId()
	{
		// Returns null before setCertId or initComponents. The cast holds while slot 0 is filled
		// only through this class's own methods.
		return (com.obvivia.asn1.ObjectIdentifier)mComponents[0];
	}
	
	//Component 1: mandatory
	public void setCertValue(com.obvivia.asn1.OpenType value)
	{
		mComponents[1] = value;
	}
	
	public com.obvivia.asn1.OpenType getCertValue()
	{
		// Returns the stored OpenType reference itself, or null on a fresh bag. The cast relies on
		// slot 1 being filled through setCertValue, initComponents or the constructor.
		return (com.obvivia.asn1.OpenType)mComponents[1];
	}
}
