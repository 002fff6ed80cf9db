/*
 * Holds the parameter structure named PBES2-params in module PKCS5v2-0, a SEQUENCE of a key
 * derivation function and an encryption scheme. Each of those is itself a SEQUENCE of an algorithm
 * OBJECT IDENTIFIER and an optional open-type parameters value. All three classes keep their
 * values in the inherited mComponents array at slots 0 and 1, and the getters and setters read and
 * write those slots directly. The static c_typeinfo descriptors record tags, field names and
 * constraints, and the nested descriptors tie each parameters value to its algorithm through the
 * pBES2_KDFs and pBES2_Encs tables in PKCS5v2_0.
 */
package com.telrenex.asn1comp.pkcs5v2_0;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ObjectIdentifier;

/**
 * Slot 0 holds the KeyDerivationFunc and slot 1 the EncryptionScheme, matching the field indexes
 * in c_typeinfo. The class offers no delete or has method for either slot.
 */
public class PBES2_params extends com.obvivia.asn1.Sequence {

	/**
	* Constructs an instance with null component values.
	*/
	public PBES2_params() {
		// Both slots stay null until a setter or initComponents fills them.
		mComponents = new AbstractData[2];
	}

	/**
	* Constructs an instance with all component values set.
	*/
	public PBES2_params(KeyDerivationFunc keyDerivationFunc, EncryptionScheme encryptionScheme) {
		// The array is allocated before the setters run, since each setter writes straight into
		// mComponents by index. Null arguments are stored as given, because nothing here checks
		// them.
		mComponents = new AbstractData[2];
		setKeyDerivationFunc(keyDerivationFunc);
		setEncryptionScheme(encryptionScheme);
	}

	/**
	 * Slot 0 is the algorithm identifier and slot 1 its parameters, whose type the descriptor
	 * links to the algorithm chosen.
	 */
	public static class KeyDerivationFunc extends com.obvivia.asn1.Sequence {

		/**
		* Constructs an instance with null component values.
		*/
		public KeyDerivationFunc() {
			mComponents = new AbstractData[2];
		}

		/**
		* Constructs an instance with the algorithm set.
		*/
		public KeyDerivationFunc(ObjectIdentifier algorithm) {
			// Only slot 0 is filled, and slot 1 stays null until setParameters or initComponents
			// is called.
			mComponents = new AbstractData[2];
			setAlgorithm(algorithm);
		}

		/**
		* Constructs an instance with all component values set.
		*/
		public KeyDerivationFunc(ObjectIdentifier algorithm, com.obvivia.asn1.OpenType parameters) {
			mComponents = new AbstractData[2];
			setAlgorithm(algorithm);
			setParameters(parameters);
		}

		/**
		 * The algorithm field is constrained to column 0 of PKCS5v2_0.pBES2_KDFs. The parameters
		 * open type is constrained to column 1 of the same table through a relation back to field
		 * 0, which pairs each parameters value with the row its algorithm selects. The tag
		 * decoders map tag 6 to component 0 and hold null for the untagged open type.
		 */
		public static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[] {16},new com.obvivia.metadata.XTags(0,null,"SEQUENCE",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs5v2_0","PBES2_params$KeyDerivationFunc"),new com.obvivia.metadata.QName("builtin","SEQUENCE"),530,null,new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[] {new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.VectorInfo(new com.obvivia.metadata.Tags(new short[] {6},new com.obvivia.metadata.XTags(0,null,"OBJECT_IDENTIFIER",null)),new com.obvivia.metadata.QName("com.obvivia.asn1","ObjectIdentifier"),new com.obvivia.metadata.QName("builtin","OBJECT IDENTIFIER"),18,new com.obvivia.metadata.TableConstraint(PKCS5v2_0.pBES2_KDFs, 0),null)),"algorithm",0,274,null),new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.OpenTypeInfo(new com.obvivia.metadata.Tags(null,new com.obvivia.metadata.XTags(0,null,"OPEN_TYPE",null)),new com.obvivia.metadata.QName("com.obvivia.asn1","OpenType"),new com.obvivia.metadata.QName("builtin","OpenType"),18,new com.obvivia.metadata.ComponentRelationConstraint(new com.obvivia.metadata.TableConstraint(PKCS5v2_0.pBES2_KDFs, 1),new com.obvivia.metadata.ComponentRelations(new com.obvivia.metadata.ComponentRelation[] {new com.obvivia.metadata.ComponentRelation(0,new com.obvivia.metadata.FieldInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs5v2_0","PBES2_params$KeyDerivationFunc"),0),0)})),new com.obvivia.metadata.ComponentRelationConstraint(new com.obvivia.metadata.TableConstraint(PKCS5v2_0.pBES2_KDFs, 1),new com.obvivia.metadata.ComponentRelations(new com.obvivia.metadata.ComponentRelation[] {new com.obvivia.metadata.ComponentRelation(0,new com.obvivia.metadata.FieldInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs5v2_0","PBES2_params$KeyDerivationFunc"),0),0)})))),"parameters",1,3,null)}),0,new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] {new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)6,0)}),null}),0,null,null);

		/**
		 * Storing a new algorithm leaves slot 1 untouched, so parameters set for an earlier
		 * algorithm stay in place.
		 */
		public void setAlgorithm(ObjectIdentifier algorithm) {
			mComponents[0] = algorithm;
		}
		public ObjectIdentifier getAlgorithm() {
			// Returns null if slot 0 was never set.
			return ((ObjectIdentifier)(mComponents[0]));
		}

		public void setParameters(com.obvivia.asn1.OpenType parameters) {
			mComponents[1] = parameters;
		}

		public com.obvivia.asn1.OpenType getParameters() {
			return ((com.obvivia.asn1.OpenType)(mComponents[1]));
		}

		/**
		 * Only slot 1 has delete and has methods, while slot 0, the algorithm, has neither.
		 */
		public void deleteParameters() {
			setComponentAbsent(1);
		}

		public boolean hasParameters() {
			return (componentIsPresent(1));
		}

		/**
		* Returns the type descriptor for this Java class.
		*/
		public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
			return (c_typeinfo);
		}

		/**
		* Sets all component values to new instances.
		*/
		public void initComponents() {
			// Replaces both slots with new objects, discarding any values already set.
			mComponents[0] = new ObjectIdentifier();
			mComponents[1] = new com.obvivia.asn1.OpenType();
		}

		/**
		* Creates an instance of a non-primitive component type.
		*/
		public com.obvivia.asn1.AbstractData createInstance(int componentIndex) {
			// Indexes follow the field order in c_typeinfo, with 0 for algorithm and 1 for
			// parameters.
			switch (componentIndex) {
			case 0: return new ObjectIdentifier();
			case 1: return new com.obvivia.asn1.OpenType();
			}
			// Any index other than 0 or 1 ends here with an InternalError. Because it is an Error
			// rather than an Exception, catch (Exception) blocks do not catch it.
			throw new InternalError("AbstractCollection.createInstance()");
		}

		/**
		* Returns the type descriptor for this instance.
		*/
		public com.obvivia.metadata.TypeInfo getTypeInfo() {
			return (c_typeinfo);
		}

	}

	/**
	 * Same shape as KeyDerivationFunc, but its descriptor constrains algorithm and parameters by
	 * the pBES2_Encs table instead of pBES2_KDFs.
	 */
	public static class EncryptionScheme extends com.obvivia.asn1.Sequence {

		/**
		* Constructs an instance with null component values.
		*/
		public EncryptionScheme() {
			mComponents = new AbstractData[2];
		}

		/**
		* Constructs an instance with the algorithm set.
		*/
		public EncryptionScheme(ObjectIdentifier algorithm) {
			mComponents = new AbstractData[2];
			setAlgorithm(algorithm);
		}

		/**
		* Constructs an instance with all component values set.
		*/
		public EncryptionScheme(ObjectIdentifier algorithm, com.obvivia.asn1.OpenType parameters) {
			mComponents = new AbstractData[2];
			setAlgorithm(algorithm);
			setParameters(parameters);
		}

		/**
		 * Mirrors the KeyDerivationFunc descriptor with pBES2_Encs in place of pBES2_KDFs. Column
		 * 0 constrains the algorithm, and column 1 constrains the parameters in relation to field
		 * 0. The QName strings spell the binary name PBES2_params$EncryptionScheme and must be
		 * kept in step with the class name.
		 */
		public static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[] {16},new com.obvivia.metadata.XTags(0,null,"SEQUENCE",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs5v2_0","PBES2_params$EncryptionScheme"),new com.obvivia.metadata.QName("builtin","SEQUENCE"),530,null,new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[] {new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.VectorInfo(new com.obvivia.metadata.Tags(new short[] {6},new com.obvivia.metadata.XTags(0,null,"OBJECT_IDENTIFIER",null)),new com.obvivia.metadata.QName("com.obvivia.asn1","ObjectIdentifier"),new com.obvivia.metadata.QName("builtin","OBJECT IDENTIFIER"),18,new com.obvivia.metadata.TableConstraint(PKCS5v2_0.pBES2_Encs, 0),null)),"algorithm",0,274,null),new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.OpenTypeInfo(new com.obvivia.metadata.Tags(null,new com.obvivia.metadata.XTags(0,null,"OPEN_TYPE",null)),new com.obvivia.metadata.QName("com.obvivia.asn1","OpenType"),new com.obvivia.metadata.QName("builtin","OpenType"),18,new com.obvivia.metadata.ComponentRelationConstraint(new com.obvivia.metadata.TableConstraint(PKCS5v2_0.pBES2_Encs, 1),new com.obvivia.metadata.ComponentRelations(new com.obvivia.metadata.ComponentRelation[] {new com.obvivia.metadata.ComponentRelation(0,new com.obvivia.metadata.FieldInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs5v2_0","PBES2_params$EncryptionScheme"),0),0)})),new com.obvivia.metadata.ComponentRelationConstraint(new com.obvivia.metadata.TableConstraint(PKCS5v2_0.pBES2_Encs, 1),new com.obvivia.metadata.ComponentRelations(new com.obvivia.metadata.ComponentRelation[] {new com.obvivia.metadata.ComponentRelation(0,new com.obvivia.metadata.FieldInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs5v2_0","PBES2_params$EncryptionScheme"),0),0)})))),"parameters",1,3,null)}),0,new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] {new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)6,0)}),null}),0,null,null);

		public void setAlgorithm(ObjectIdentifier algorithm) {
			mComponents[0] = algorithm;
		}
		public ObjectIdentifier getAlgorithm() {
			return ((ObjectIdentifier)(mComponents[0]));
		}

		/**
		 * Stores the object without checking that it fits the algorithm in slot 0, since that
		 * pairing is described only by the descriptor above.
		 */
		public void setParameters(com.obvivia.asn1.OpenType parameters) {
			mComponents[1] = parameters;
		}

		public com.obvivia.asn1.OpenType getParameters() {
			return ((com.obvivia.asn1.OpenType)(mComponents[1]));
		}

		public void deleteParameters() {
			setComponentAbsent(1);
		}

		public boolean hasParameters() {
			return (componentIsPresent(1));
		}

		/**
		* Returns the type descriptor for this Java class.
		*/
		public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
			return (c_typeinfo);
		}

		/**
		* Sets all component values to new instances.
		*/
		public void initComponents() {
			mComponents[0] = new ObjectIdentifier();
			mComponents[1] = new com.obvivia.asn1.OpenType();
		}

		/**
		* Creates an instance of a non-primitive component type.
		*/
		public com.obvivia.asn1.AbstractData createInstance(int componentIndex) {
			// Index 0 yields an ObjectIdentifier and index 1 an OpenType, and any other index
			// falls through to the throw below.
			switch (componentIndex) {
			case 0: return new ObjectIdentifier();
			case 1: return new com.obvivia.asn1.OpenType();
			}
			throw new InternalError("AbstractCollection.createInstance()");
		}

		/**
		* Returns the type descriptor for this instance.
		*/
		public com.obvivia.metadata.TypeInfo getTypeInfo() {
			return (c_typeinfo);
		}

	}

	/**
	 * Callers build a KeyDerivationFunc and an EncryptionScheme first and then place them here.
	 * The reference is assigned directly, not copied, so later changes to the nested object show
	 * through.
	 */
	public void setKeyDerivationFunc(KeyDerivationFunc keyDerivationFunc) {
		mComponents[0] = keyDerivationFunc;
	}

	/**
	 * Returns null until a value arrives through a constructor, the setter or initComponents.
	 */
	public KeyDerivationFunc getKeyDerivationFunc() {
		return ((KeyDerivationFunc)(mComponents[0]));
	}

	public void setEncryptionScheme(EncryptionScheme encryptionScheme) {
		mComponents[1] = encryptionScheme;
	}

	public EncryptionScheme getEncryptionScheme() {
		return ((EncryptionScheme)(mComponents[1]));
	}

	/**
	* Returns the type descriptor for this Java class.
	*/
	public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
		return (c_typeinfo);
	}

	/**
	* Sets all component values to new instances.
	*/
	public void initComponents() {
		// Each nested instance comes from its no-argument constructor, so its own algorithm and
		// parameters slots are still null. Calling initComponents on each nested object fills
		// those as well.
		mComponents[0] = new KeyDerivationFunc();
		mComponents[1] = new EncryptionScheme();
	}

	/**
	* Creates an instance of a non-primitive component type.
	*/
	public com.obvivia.asn1.AbstractData createInstance(int componentIndex) {
		// Slot 0 yields a KeyDerivationFunc and slot 1 an EncryptionScheme. This matches the outer
		// c_typeinfo, whose two tag decoders both expect tag 16 and are told apart by position.
		switch (componentIndex) {
		case 0: return new KeyDerivationFunc();
		case 1: return new EncryptionScheme();
		}
		throw new InternalError("AbstractCollection.createInstance()");
	}

	/**
	* Returns the type descriptor for this instance.
	*/
	public com.obvivia.metadata.TypeInfo getTypeInfo() {
		// Returns the outer descriptor, declared below, which names the nested types through QName
		// strings rather than their own c_typeinfo fields.
		return (c_typeinfo);
	}

	/**
	* Type information for the ASN.1 type.
	* This is where the names and tags of the ASN.1 type are stored.
	*/
	public static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[] {16},new com.obvivia.metadata.XTags(0,null,"PBES2-params",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs5v2_0","PBES2_params"),new com.obvivia.metadata.QName("PKCS5v2-0","PBES2-params"),18,null,new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[] {new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs5v2_0","PBES2_params$KeyDerivationFunc")),"keyDerivationFunc",0,2,null),new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs5v2_0","PBES2_params$EncryptionScheme")),"encryptionScheme",1,2,null)}),0,new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] {new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)16,0)}),new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)16,1)})}),0,null,null);

}
