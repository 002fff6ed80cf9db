/*
 * Models the PKCS-8 private key structure as a SEQUENCE whose four values sit at fixed indices in
 * the inherited mComponents array: version at 0, privateKeyAlgorithm at 1, privateKey at 2 and the
 * optional attributes at 3. The static c_typeinfo describes the same fields in the same order. The
 * typed getters and setters, initComponents and createInstance all depend on those indices
 * agreeing with it. The nested PrivateKeyAlgorithm follows the same pattern for an algorithm OID
 * and optional open-type parameters, whose type is tied to the OID through the
 * PKCS_8.privateKeyAlgorithms table.
 */
package com.telrenex.asn1comp.pkcs_8;

// --------------------------------------------------------------------------- 
//                        ASN.1 PDU class 
// --------------------------------------------------------------------------- 

public class ASN1PrivateKeyInfo
	extends com.obvivia.asn1.Sequence
{
	/**
	 * Each field entry names the field's type and gives its position. The TagDecoders list maps
	 * the first tag of each field to that position: INTEGER tag 2 selects version at 0, SEQUENCE
	 * tag 16 selects privateKeyAlgorithm at 1, OCTET STRING tag 4 selects privateKey at 2, and
	 * -32768 selects attributes at 3. The attributes field builds its own ContainerInfo with that
	 * tag instead of referring to Attributes.c_typeinfo, which declares tag 17, though both name
	 * Attribute_1 as the element type. Adding or reordering a field means changing this table, the
	 * accessors and createInstance together.
	 */
	public final static com.obvivia.metadata.SequenceInfo c_typeinfo = 
	new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags (new short[] {16},
					new com.obvivia.metadata.XTags (0, null, "ASN1PrivateKeyInfo", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_8", "ASN1PrivateKeyInfo"), new com.obvivia.metadata.QName("PKCS-8", "ASN1PrivateKeyInfo"), 18, null, new com.obvivia.metadata.Fields ( new  com.obvivia.metadata.SequenceFieldInfo[]{
		new com.obvivia.metadata.SequenceFieldInfo (new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_8", "Version")), "version", 0, 2, null),
		new com.obvivia.metadata.SequenceFieldInfo (new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_8", "ASN1PrivateKeyInfo$PrivateKeyAlgorithm")), "privateKeyAlgorithm", 1, 2, null),
		new com.obvivia.metadata.SequenceFieldInfo (new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_8", "ASN1PrivateKey")), "privateKey", 2, 2, null),
		new com.obvivia.metadata.SequenceFieldInfo (new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags (new short[] {-32768},
					new com.obvivia.metadata.XTags (0, null, "Attributes", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_8", "Attributes"), new com.obvivia.metadata.QName("PKCS-8", "Attributes"), 18, null, null, new com.obvivia.metadata.TypeInfoRef(
					new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "Attribute_1")))), "attributes", 3, 3, null)}), 0,
			new com.obvivia.metadata.TagDecoders(
					new com.obvivia.metadata.TagDecoder[]{
							new com.obvivia.metadata.TagDecoder(
									new com.obvivia.metadata.TagDecoderElement[]{
											new com.obvivia.metadata.TagDecoderElement((short)2, 0)}),
							new com.obvivia.metadata.TagDecoder(
									new com.obvivia.metadata.TagDecoderElement[]{
											new com.obvivia.metadata.TagDecoderElement((short)16, 1)}),
							new com.obvivia.metadata.TagDecoder(
									new com.obvivia.metadata.TagDecoderElement[]{
											new com.obvivia.metadata.TagDecoderElement((short)4, 2)}),
							new com.obvivia.metadata.TagDecoder(
									new com.obvivia.metadata.TagDecoderElement[]{
											new com.obvivia.metadata.TagDecoderElement((short)-32768, 3)})}), 0, null, null);


	/**
	 * The outer field list refers to this class by the string
	 * ASN1PrivateKeyInfo$PrivateKeyAlgorithm, which matches this nested class's Java binary name;
	 * its own metadata repeats that string.
	 */
	public static class PrivateKeyAlgorithm
		extends com.obvivia.asn1.Sequence
	{
		/**
		 * The algorithm OID is constrained by PKCS_8.privateKeyAlgorithms at index 0. The
		 * parameters are constrained by the same table at index 1, through a component relation
		 * pointing at field 0 of this class, so the chosen OID decides which parameters type
		 * applies. The open type declares no tag numbers, so its TagDecoder slot is null and only
		 * tag 6, OBJECT IDENTIFIER, maps directly to a field.
		 */
		public final static com.obvivia.metadata.SequenceInfo c_typeinfo = 
		new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags (new short[] {16},
						new com.obvivia.metadata.XTags (0, null, "SEQUENCE", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_8", "ASN1PrivateKeyInfo$PrivateKeyAlgorithm"), new com.obvivia.metadata.QName("builtin", "SEQUENCE"), 530, null, new com.obvivia.metadata.Fields ( new  com.obvivia.metadata.SequenceFieldInfo[]{
			new com.obvivia.metadata.SequenceFieldInfo (new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.VectorInfo(new com.obvivia.metadata.Tags (new short[] {6},
							new com.obvivia.metadata.XTags (0, null, "OBJECT_IDENTIFIER", null)), new com.obvivia.metadata.QName("com.obvivia.asn1", "ObjectIdentifier"), new com.obvivia.metadata.QName("builtin", "OBJECT IDENTIFIER"), 18, new com.obvivia.metadata.TableConstraint(com.telrenex.asn1comp.pkcs_8.PKCS_8.privateKeyAlgorithms, 0), null)), "algorithm", 0, 274, null),
			new com.obvivia.metadata.SequenceFieldInfo (new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.OpenTypeInfo(new com.obvivia.metadata.Tags (null,
							new com.obvivia.metadata.XTags (0, null, "OPEN_TYPE", null)), new com.obvivia.metadata.QName("com.obvivia.asn1", "OpenType"), new com.obvivia.metadata.QName("builtin", "OpenType"), 18, new com.obvivia.metadata.ComponentRelationConstraint(new com.obvivia.metadata.TableConstraint(com.telrenex.asn1comp.pkcs_8.PKCS_8.privateKeyAlgorithms, 1), new com.obvivia.metadata.ComponentRelations ( new  com.obvivia.metadata.ComponentRelation[]{
					new com.obvivia.metadata.ComponentRelation(0, new com.obvivia.metadata.FieldInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_8", "ASN1PrivateKeyInfo$PrivateKeyAlgorithm"), 0), 0)})), new com.obvivia.metadata.ComponentRelationConstraint(new com.obvivia.metadata.TableConstraint(com.telrenex.asn1comp.pkcs_8.PKCS_8.privateKeyAlgorithms, 1), new com.obvivia.metadata.ComponentRelations ( new  com.obvivia.metadata.ComponentRelation[]{
							new com.obvivia.metadata.ComponentRelation(0, new com.obvivia.metadata.FieldInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_8", "ASN1PrivateKeyInfo$PrivateKeyAlgorithm"), 0), 0)})))), "parameters", 1, 3, null)}), 0,
				new com.obvivia.metadata.TagDecoders(
						new com.obvivia.metadata.TagDecoder[]{
								new com.obvivia.metadata.TagDecoder(
										new com.obvivia.metadata.TagDecoderElement[]{
												new com.obvivia.metadata.TagDecoderElement((short)6, 0)}),
								null}), 0, null, null);


		/**
		 * Both slots start null, so the getters return null until a setter or initComponents fills
		 * them.
		 */
		public PrivateKeyAlgorithm ()
		{
			mComponents = new com.obvivia.asn1.AbstractData[2];
		}

		/**
		 * Parameters stay null here; the two-argument form or setParameters supplies them.
		 */
		public PrivateKeyAlgorithm (com.obvivia.asn1.ObjectIdentifier algorithm)
		{
			mComponents = new com.obvivia.asn1.AbstractData[2];
			setAlgorithm (algorithm);
		}

		public PrivateKeyAlgorithm (com.obvivia.asn1.ObjectIdentifier algorithm, com.obvivia.asn1.OpenType parameters)
		{
			mComponents = new com.obvivia.asn1.AbstractData[2];
			setAlgorithm (algorithm);
			setParameters (parameters);
		}

		public com.obvivia.asn1.ObjectIdentifier getAlgorithm ()
		{
			return (com.obvivia.asn1.ObjectIdentifier)mComponents[0];
		}

		public void setAlgorithm (com.obvivia.asn1.ObjectIdentifier algorithm)
		{
			mComponents[0] = algorithm;
		}

		/**
		 * Whether the optional slot 1 is present is decided by the inherited componentIsPresent.
		 */
		public boolean hasParameters ()
		{
			return componentIsPresent (1);
		}

		public com.obvivia.asn1.OpenType getParameters ()
		{
			return (com.obvivia.asn1.OpenType)mComponents[1];
		}

		public void setParameters (com.obvivia.asn1.OpenType parameters)
		{
			mComponents[1] = parameters;
		}

		/**
		 * Marks slot 1 absent through the base class instead of assigning the slot directly.
		 */
		public void deleteParameters ()
		{
			this.setComponentAbsent (1);
		}

		/**
		 * Overwrites both slots with new empty values and discards earlier ones, so parameters
		 * becomes an empty OpenType, not null.
		 */
		public void initComponents ()
		{
			mComponents[0] = new com.obvivia.asn1.ObjectIdentifier();
			mComponents[1] = new com.obvivia.asn1.OpenType();
		}


		/**
		 * Returns a fresh empty value for field index 0 or 1, the same types initComponents uses;
		 * any other index throws InternalError.
		 */
		public com.obvivia.asn1.AbstractData createInstance (int index)
		{
			switch (index) {
			case 0: return new com.obvivia.asn1.ObjectIdentifier();
			case 1: return new com.obvivia.asn1.OpenType();
			default: throw new InternalError("AbstractCollection.createInstance()");
			}
		}

		public static com.obvivia.metadata.TypeInfo getStaticTypeInfo ()
		{
			return c_typeinfo;
		}

		public com.obvivia.metadata.TypeInfo getTypeInfo ()
		{
			return c_typeinfo;
		}

	}


	/**
	 * Allocates four null slots, one for each declared field.
	 */
	public ASN1PrivateKeyInfo ()
	{
		mComponents = new com.obvivia.asn1.AbstractData[4];
	}

	/**
	 * Leaves attributes at slot 3 null; the four-argument constructor or setAttributes sets it.
	 */
	public ASN1PrivateKeyInfo (com.telrenex.asn1comp.pkcs_8.Version version, com.telrenex.asn1comp.pkcs_8.ASN1PrivateKeyInfo.PrivateKeyAlgorithm privateKeyAlgorithm, com.telrenex.asn1comp.pkcs_8.ASN1PrivateKey privateKey)
	{
		mComponents = new com.obvivia.asn1.AbstractData[4];
		setVersion (version);
		setPrivateKeyAlgorithm (privateKeyAlgorithm);
		setPrivateKey (privateKey);
	}

	public ASN1PrivateKeyInfo (com.telrenex.asn1comp.pkcs_8.Version version, com.telrenex.asn1comp.pkcs_8.ASN1PrivateKeyInfo.PrivateKeyAlgorithm privateKeyAlgorithm, com.telrenex.asn1comp.pkcs_8.ASN1PrivateKey privateKey, com.telrenex.asn1comp.pkcs_8.Attributes attributes)
	{
		mComponents = new com.obvivia.asn1.AbstractData[4];
		setVersion (version);
		setPrivateKeyAlgorithm (privateKeyAlgorithm);
		setPrivateKey (privateKey);
		setAttributes (attributes);
	}

	public com.telrenex.asn1comp.pkcs_8.Version getVersion ()
	{
		return (com.telrenex.asn1comp.pkcs_8.Version)mComponents[0];
	}

	public void setVersion (com.telrenex.asn1comp.pkcs_8.Version version)
	{
		mComponents[0] = version;
	}

	public com.telrenex.asn1comp.pkcs_8.ASN1PrivateKeyInfo.PrivateKeyAlgorithm getPrivateKeyAlgorithm ()
	{
		return (com.telrenex.asn1comp.pkcs_8.ASN1PrivateKeyInfo.PrivateKeyAlgorithm)mComponents[1];
	}

	public void setPrivateKeyAlgorithm (com.telrenex.asn1comp.pkcs_8.ASN1PrivateKeyInfo.PrivateKeyAlgorithm privateKeyAlgorithm)
	{
		mComponents[1] = privateKeyAlgorithm;
	}

	public com.telrenex.asn1comp.pkcs_8.ASN1PrivateKey getPrivateKey ()
	{
		return (com.telrenex.asn1comp.pkcs_8.ASN1PrivateKey)mComponents[2];
	}

	public void setPrivateKey (com.telrenex.asn1comp.pkcs_8.ASN1PrivateKey privateKey)
	{
		mComponents[2] = privateKey;
	}

	/**
	 * Slot 3 is the one field here with a presence test and a delete method; presence comes from
	 * the inherited componentIsPresent.
	 */
	public boolean hasAttributes ()
	{
		return componentIsPresent (3);
	}

	public com.telrenex.asn1comp.pkcs_8.Attributes getAttributes ()
	{
		return (com.telrenex.asn1comp.pkcs_8.Attributes)mComponents[3];
	}

	public void setAttributes (com.telrenex.asn1comp.pkcs_8.Attributes attributes)
	{
		mComponents[3] = attributes;
	}

	/**
	 * Marks slot 3 absent through the base class rather than setting it to null here.
	 */
	public void deleteAttributes ()
	{
		this.setComponentAbsent (3);
	}

	/**
	 * Fills all four slots, attributes included, with new empty instances and replaces whatever
	 * was set before.
	 */
	public void initComponents ()
	{
		mComponents[0] = new com.telrenex.asn1comp.pkcs_8.Version();
		mComponents[1] = new com.telrenex.asn1comp.pkcs_8.ASN1PrivateKeyInfo.PrivateKeyAlgorithm();
		mComponents[2] = new com.telrenex.asn1comp.pkcs_8.ASN1PrivateKey();
		mComponents[3] = new com.telrenex.asn1comp.pkcs_8.Attributes();
	}


	/**
	 * The index-to-type mapping must match both initComponents and the field order in c_typeinfo.
	 * Index 3 yields an Attributes set, and indices outside 0 to 3 throw InternalError.
	 */
	public com.obvivia.asn1.AbstractData createInstance (int index)
	{
		switch (index) {
		case 0: return new com.telrenex.asn1comp.pkcs_8.Version();
		case 1: return new com.telrenex.asn1comp.pkcs_8.ASN1PrivateKeyInfo.PrivateKeyAlgorithm();
		case 2: return new com.telrenex.asn1comp.pkcs_8.ASN1PrivateKey();
		case 3: return new com.telrenex.asn1comp.pkcs_8.Attributes();
		default: throw new InternalError("AbstractCollection.createInstance()");
		}
	}

	public static com.obvivia.metadata.TypeInfo getStaticTypeInfo ()
	{
		return c_typeinfo;
	}

	public com.obvivia.metadata.TypeInfo getTypeInfo ()
	{
		return c_typeinfo;
	}

	/**
	 * Reports true for this outer structure; the nested PrivateKeyAlgorithm does not override it
	 * here.
	 */
	public boolean isPDU ()
	{
		return true;
	}

}
