/*
 * Models an encrypted private key as a SEQUENCE of two required values held in the inherited
 * mComponents array: the encryption algorithm at index 0 and the encrypted bytes at index 1. The
 * static c_typeinfo lists the fields in that order, and the getters and setters, initComponents
 * and createInstance use the same indices. The nested EncryptionAlgorithm pairs an OID with
 * optional open-type parameters tied to it through the PKCS_8.keyEncryptionAlgorithms table. It
 * uses the same layout as ASN1PrivateKeyInfo.PrivateKeyAlgorithm.
 */
package com.telrenex.asn1comp.pkcs_8;

// --------------------------------------------------------------------------- 
//                        ASN.1 PDU class 
// --------------------------------------------------------------------------- 

public class EncryptedPrivateKeyInfo
	extends com.obvivia.asn1.Sequence
{
	/**
	 * The TagDecoders map SEQUENCE tag 16 to encryptionAlgorithm at index 0 and OCTET STRING tag 4
	 * to encryptedData at index 1. These positions must stay in step with the accessors and
	 * createInstance.
	 */
	public final static com.obvivia.metadata.SequenceInfo c_typeinfo = 
	new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags (new short[] {16},
					new com.obvivia.metadata.XTags (0, null, "EncryptedPrivateKeyInfo", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_8", "EncryptedPrivateKeyInfo"), new com.obvivia.metadata.QName("PKCS-8", "EncryptedPrivateKeyInfo"), 18, null, new com.obvivia.metadata.Fields ( new  com.obvivia.metadata.SequenceFieldInfo[]{
		new com.obvivia.metadata.SequenceFieldInfo (new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_8", "EncryptedPrivateKeyInfo$EncryptionAlgorithm")), "encryptionAlgorithm", 0, 2, null),
		new com.obvivia.metadata.SequenceFieldInfo (new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_8", "EncryptedData")), "encryptedData", 1, 2, null)}), 0,
			new com.obvivia.metadata.TagDecoders(
					new com.obvivia.metadata.TagDecoder[]{
							new com.obvivia.metadata.TagDecoder(
									new com.obvivia.metadata.TagDecoderElement[]{
											new com.obvivia.metadata.TagDecoderElement((short)16, 0)}),
							new com.obvivia.metadata.TagDecoder(
									new com.obvivia.metadata.TagDecoderElement[]{
											new com.obvivia.metadata.TagDecoderElement((short)4, 1)})}), 0, null, null);


	/**
	 * The outer field list refers to this class by the string
	 * EncryptedPrivateKeyInfo$EncryptionAlgorithm, which matches this nested class's Java binary
	 * name; its own metadata repeats that string.
	 */
	public static class EncryptionAlgorithm
		extends com.obvivia.asn1.Sequence
	{
		/**
		 * The OID is constrained by PKCS_8.keyEncryptionAlgorithms at index 0. The parameters are
		 * constrained by that table at index 1 through a relation to field 0, so the OID selects
		 * the parameters type. Because the open type declares no tag numbers, its TagDecoder entry
		 * is null and only tag 6 leads straight to a field.
		 */
		public final static com.obvivia.metadata.SequenceInfo c_typeinfo = 
		new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags (new short[] {16},
						new com.obvivia.metadata.XTags (0, null, "SEQUENCE", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_8", "EncryptedPrivateKeyInfo$EncryptionAlgorithm"), new com.obvivia.metadata.QName("builtin", "SEQUENCE"), 530, null, new com.obvivia.metadata.Fields ( new  com.obvivia.metadata.SequenceFieldInfo[]{
			new com.obvivia.metadata.SequenceFieldInfo (new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.VectorInfo(new com.obvivia.metadata.Tags (new short[] {6},
							new com.obvivia.metadata.XTags (0, null, "OBJECT_IDENTIFIER", null)), new com.obvivia.metadata.QName("com.obvivia.asn1", "ObjectIdentifier"), new com.obvivia.metadata.QName("builtin", "OBJECT IDENTIFIER"), 18, new com.obvivia.metadata.TableConstraint(com.telrenex.asn1comp.pkcs_8.PKCS_8.keyEncryptionAlgorithms, 0), null)), "algorithm", 0, 274, null),
			new com.obvivia.metadata.SequenceFieldInfo (new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.OpenTypeInfo(new com.obvivia.metadata.Tags (null,
							new com.obvivia.metadata.XTags (0, null, "OPEN_TYPE", null)), new com.obvivia.metadata.QName("com.obvivia.asn1", "OpenType"), new com.obvivia.metadata.QName("builtin", "OpenType"), 18, new com.obvivia.metadata.ComponentRelationConstraint(new com.obvivia.metadata.TableConstraint(com.telrenex.asn1comp.pkcs_8.PKCS_8.keyEncryptionAlgorithms, 1), new com.obvivia.metadata.ComponentRelations ( new  com.obvivia.metadata.ComponentRelation[]{
					new com.obvivia.metadata.ComponentRelation(0, new com.obvivia.metadata.FieldInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_8", "EncryptedPrivateKeyInfo$EncryptionAlgorithm"), 0), 0)})), new com.obvivia.metadata.ComponentRelationConstraint(new com.obvivia.metadata.TableConstraint(com.telrenex.asn1comp.pkcs_8.PKCS_8.keyEncryptionAlgorithms, 1), new com.obvivia.metadata.ComponentRelations ( new  com.obvivia.metadata.ComponentRelation[]{
							new com.obvivia.metadata.ComponentRelation(0, new com.obvivia.metadata.FieldInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_8", "EncryptedPrivateKeyInfo$EncryptionAlgorithm"), 0), 0)})))), "parameters", 1, 3, null)}), 0,
				new com.obvivia.metadata.TagDecoders(
						new com.obvivia.metadata.TagDecoder[]{
								new com.obvivia.metadata.TagDecoder(
										new com.obvivia.metadata.TagDecoderElement[]{
												new com.obvivia.metadata.TagDecoderElement((short)6, 0)}),
								null}), 0, null, null);


		/**
		 * Both slots start null until a setter or initComponents fills them.
		 */
		public EncryptionAlgorithm ()
		{
			mComponents = new com.obvivia.asn1.AbstractData[2];
		}

		/**
		 * Leaves parameters null; supply them with the two-argument form or setParameters.
		 */
		public EncryptionAlgorithm (com.obvivia.asn1.ObjectIdentifier algorithm)
		{
			mComponents = new com.obvivia.asn1.AbstractData[2];
			setAlgorithm (algorithm);
		}

		public EncryptionAlgorithm (com.obvivia.asn1.ObjectIdentifier algorithm, com.obvivia.asn1.OpenType parameters)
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
		 * Whether slot 1 is present is decided by the inherited componentIsPresent.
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
		 * Marks slot 1 absent through the base class rather than assigning it here.
		 */
		public void deleteParameters ()
		{
			this.setComponentAbsent (1);
		}

		/**
		 * Replaces both slots with new empty values, so parameters becomes an empty OpenType
		 * rather than null.
		 */
		public void initComponents ()
		{
			mComponents[0] = new com.obvivia.asn1.ObjectIdentifier();
			mComponents[1] = new com.obvivia.asn1.OpenType();
		}


		/**
		 * Returns a fresh empty value for field index 0 or 1, matching initComponents; any other
		 * index throws InternalError.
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
	 * Allocates two null slots, one for each declared field.
	 */
	public EncryptedPrivateKeyInfo ()
	{
		mComponents = new com.obvivia.asn1.AbstractData[2];
	}

	/**
	 * Both fields are required, so this is the one constructor that sets values; neither slot has
	 * a presence test or a delete method.
	 */
	public EncryptedPrivateKeyInfo (com.telrenex.asn1comp.pkcs_8.EncryptedPrivateKeyInfo.EncryptionAlgorithm encryptionAlgorithm, com.telrenex.asn1comp.pkcs_8.EncryptedData encryptedData)
	{
		mComponents = new com.obvivia.asn1.AbstractData[2];
		setEncryptionAlgorithm (encryptionAlgorithm);
		setEncryptedData (encryptedData);
	}

	public com.telrenex.asn1comp.pkcs_8.EncryptedPrivateKeyInfo.EncryptionAlgorithm getEncryptionAlgorithm ()
	{
		return (com.telrenex.asn1comp.pkcs_8.EncryptedPrivateKeyInfo.EncryptionAlgorithm)mComponents[0];
	}

	public void setEncryptionAlgorithm (com.telrenex.asn1comp.pkcs_8.EncryptedPrivateKeyInfo.EncryptionAlgorithm encryptionAlgorithm)
	{
		mComponents[0] = encryptionAlgorithm;
	}

	public com.telrenex.asn1comp.pkcs_8.EncryptedData getEncryptedData ()
	{
		return (com.telrenex.asn1comp.pkcs_8.EncryptedData)mComponents[1];
	}

	public void setEncryptedData (com.telrenex.asn1comp.pkcs_8.EncryptedData encryptedData)
	{
		mComponents[1] = encryptedData;
	}

	/**
	 * Fills both slots with new empty instances, replacing earlier values.
	 */
	public void initComponents ()
	{
		mComponents[0] = new com.telrenex.asn1comp.pkcs_8.EncryptedPrivateKeyInfo.EncryptionAlgorithm();
		mComponents[1] = new com.telrenex.asn1comp.pkcs_8.EncryptedData();
	}


	/**
	 * Index 0 yields the nested algorithm sequence and index 1 the encrypted bytes, in the order
	 * of c_typeinfo; any other index throws InternalError.
	 */
	public com.obvivia.asn1.AbstractData createInstance (int index)
	{
		switch (index) {
		case 0: return new com.telrenex.asn1comp.pkcs_8.EncryptedPrivateKeyInfo.EncryptionAlgorithm();
		case 1: return new com.telrenex.asn1comp.pkcs_8.EncryptedData();
		default: throw new InternalError("AbstractCollection.createInstance()");
		}
	}

	/**
	 * The static and instance forms return the same descriptor object.
	 */
	public static com.obvivia.metadata.TypeInfo getStaticTypeInfo ()
	{
		return c_typeinfo;
	}

	public com.obvivia.metadata.TypeInfo getTypeInfo ()
	{
		return c_typeinfo;
	}

	/**
	 * Reports true, as ASN1PrivateKeyInfo does; the nested EncryptionAlgorithm does not override
	 * it here.
	 */
	public boolean isPDU ()
	{
		return true;
	}

}
