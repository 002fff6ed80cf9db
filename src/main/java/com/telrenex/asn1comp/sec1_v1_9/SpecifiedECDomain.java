/*
 * SpecifiedECDomain models an ASN.1 SEQUENCE of seven components: version, fieldID, curve, base,
 * order, cofactor and hash. Their values live in the inherited mComponents array, one slot per
 * component, in field-list order. The static c_typeinfo describes each slot's type, constraints
 * and tags, and createInstance and initComponents build matching empty values by the same indexes,
 * so the three must stay aligned. The nested FieldID pairs an object identifier with an open-type
 * value whose type is tied to that identifier through the SEC1_v1_9.fieldTypes table. Only
 * cofactor and hash have has/delete methods; the other slots have just getters and setters.
 */
package com.telrenex.asn1comp.sec1_v1_9;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ComponentRelation;
import com.obvivia.metadata.ComponentRelationConstraint;
import com.obvivia.metadata.ComponentRelations;
import com.obvivia.metadata.Constraints;
import com.obvivia.metadata.ExtensibleConstraint;
import com.obvivia.metadata.FieldInfoRef;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.OpenTypeInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.SingleValueConstraint;
import com.obvivia.metadata.TableConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.Unions;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class SpecifiedECDomain extends Sequence {

	/**
	 * Slot 0 is fieldType, an OBJECT IDENTIFIER (universal tag 6), and slot 1 is parameters, an
	 * open type that has no tag of its own.
	 */
	public static class FieldID extends Sequence {
		/**
		 * The parameters field carries a component relation that points back at field 0 of this
		 * same class, so the fieldTypes row used to type parameters is the one picked by the
		 * fieldType value. The second TagDecoders entry is null because an open type has no fixed
		 * tag to match on.
		 */
		public static final SequenceInfo c_typeinfo = new SequenceInfo(  // class metadata
			new Tags(
				new short[]{16},
				new XTags(
					0,
					null,
					"SEQUENCE",
					null
				)
			),
			new QName(
				"com.telrenex.asn1comp.sec1_v1_9",
				"SpecifiedECDomain$FieldID"
			),
			new QName(
				"builtin",
				"SEQUENCE"
			),
			(short)530,
			null,
			new Fields(
				new SequenceFieldInfo[]{
					new SequenceFieldInfo(
						new TypeInfoRef(
							new VectorInfo(
								new Tags(
									new short[]{6},
									new XTags(
										0,
										null,
										"OBJECT_IDENTIFIER",
										null
									)
								),
								new QName(
									"com.obvivia.asn1",
									"ObjectIdentifier"
								),
								new QName(
									"builtin",
									"OBJECT IDENTIFIER"
								),
								(short)18,
								new TableConstraint(
									SEC1_v1_9.fieldTypes,
									(short)0
								),
								null
							)
						),
						"fieldType",
						(short)0,
						(short)274,
						null
					),
					new SequenceFieldInfo(
						new TypeInfoRef(
							new OpenTypeInfo(
								new Tags(
									null,
									new XTags(
										0,
										null,
										"OPEN_TYPE",
										null
									)
								),
								new QName(
									"com.obvivia.asn1",
									"OpenType"
								),
								new QName(
									"builtin",
									"OpenType"
								),
								(short)18,
								new ComponentRelationConstraint(
									new TableConstraint(
										SEC1_v1_9.fieldTypes,
										(short)1
									),
									new ComponentRelations(
										new ComponentRelation[]{
											new ComponentRelation(
												(short)0,
												new FieldInfoRef(
													new QName(
														"com.telrenex.asn1comp.sec1_v1_9",
														"SpecifiedECDomain$FieldID"
													),
													(short)0
												),
												(short)0
											)
										}
									)
								),
								new ComponentRelationConstraint(
									new TableConstraint(
										SEC1_v1_9.fieldTypes,
										(short)1
									),
									new ComponentRelations(
										new ComponentRelation[]{
											new ComponentRelation(
												(short)0,
												new FieldInfoRef(
													new QName(
														"com.telrenex.asn1comp.sec1_v1_9",
														"SpecifiedECDomain$FieldID"
													),
													(short)0
												),
												(short)0
											)
										}
									)
								)
							)
						),
						"parameters",
						(short)1,
						(short)2,
						null
					)
				}
			),
			(short)0,
			new TagDecoders(
				new TagDecoder[]{
					new TagDecoder(
						new TagDecoderElement[]{
							new TagDecoderElement(
								(short)6,
								(short)0
							)
						}
					),
					null
				}
			),
			(short)0,
			null,
			null
		);

		/**
		 * Leaves both slots null; initComponents or the setters must fill them before the getters
		 * return anything.
		 */
		public FieldID() {
			mComponents = new AbstractData[2];
		}

		/**
		 * Stores both arguments by reference through the setters, so later changes to them show
		 * through this object.
		 */
		public FieldID(
			com.obvivia.asn1.ObjectIdentifier p_FieldType_0,
			com.obvivia.asn1.OpenType p_Parameters_1
		) {
			mComponents = new AbstractData[2];

			setFieldType(p_FieldType_0);
			setParameters(p_Parameters_1);
		}

		/**
		 * Returns a fresh value of the same type initComponents uses for slot anIndex; any index
		 * other than 0 or 1 throws InternalError rather than returning null.
		 */
		public com.obvivia.asn1.AbstractData createInstance(int anIndex) {
			switch (anIndex) {
				case 0:
					return new com.obvivia.asn1.ObjectIdentifier();
				case 1:
					return new com.obvivia.asn1.OpenType();
				default:
					// INTERNAL ERROR!
					throw new InternalError("AbstractCollection.createInstance()");
			}
		}

		public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
			return c_typeinfo;
		}

		/**
		 * Casts slot 0 directly, returning null until the slot is set or initComponents runs.
		 */
		public com.obvivia.asn1.ObjectIdentifier getFieldType() {
			return (com.obvivia.asn1.ObjectIdentifier)mComponents[0];
		}

		public com.obvivia.asn1.OpenType getParameters() {
			return (com.obvivia.asn1.OpenType)mComponents[1];
		}

		/**
		 * Returns the same shared c_typeinfo as getStaticTypeInfo, so every instance reports
		 * identical metadata.
		 */
		public com.obvivia.metadata.TypeInfo getTypeInfo() {
			return c_typeinfo;
		}

		/**
		 * Replaces both slots with new empty values, discarding whatever they held.
		 */
		public void initComponents() {

			mComponents[0] = new com.obvivia.asn1.ObjectIdentifier();
			mComponents[1] = new com.obvivia.asn1.OpenType();
		}

		/**
		 * Keeps the caller's object itself; because parameters is related to fieldType through
		 * fieldTypes, changing fieldType also changes which row parameters is matched against.
		 */
		public void setFieldType(com.obvivia.asn1.ObjectIdentifier aFieldType) {
			mComponents[0] = aFieldType;
		}

		public void setParameters(com.obvivia.asn1.OpenType aParameters) {
			mComponents[1] = aParameters;
		}
	}

	/**
	 * Describes the outer SEQUENCE. Version is an INTEGER allowed the values 1, 2 and 3 (named
	 * ecdpVer1 to ecdpVer3) under an extensible constraint, and the other six fields name their
	 * types. Each TagDecoders entry maps a tag to a component index: tag 2 to version, 16 to
	 * fieldID, 16 to curve, 4 to base and 2 to order. At position 5, tag 2 selects cofactor and
	 * tag 16 selects hash, so a SEQUENCE met where cofactor could appear is matched to hash.
	 * Position 6 accepts only tag 16.
	 */
	public static final SequenceInfo c_typeinfo = new SequenceInfo(  // class metadata
		new Tags(
			new short[]{16},
			new XTags(
				0,
				null,
				"SpecifiedECDomain",
				null
			)
		),
		new QName(
			"com.telrenex.asn1comp.sec1_v1_9",
			"SpecifiedECDomain"
		),
		new QName(
			"SEC1-v1-9",
			"SpecifiedECDomain"
		),
		(short)22,
		null,
		new Fields(
			new SequenceFieldInfo[]{
				new SequenceFieldInfo(
					new TypeInfoRef(
						new IntegerInfo(
							new Tags(
								new short[]{2},
								new XTags(
									0,
									null,
									"SpecifiedECDomainVersion",
									null
								)
							),
							new QName(
								"com.telrenex.asn1comp.sec1_v1_9",
								"SpecifiedECDomainVersion"
							),
							new QName(
								"SEC1-v1-9",
								"SpecifiedECDomainVersion"
							),
							(short)22,
							new ExtensibleConstraint(
								new Unions(
									new Constraints[]{
										new SingleValueConstraint(
											new SpecifiedECDomainVersion(
												1
											)
										),
										new SingleValueConstraint(
											new SpecifiedECDomainVersion(
												2
											)
										),
										new SingleValueConstraint(
											new SpecifiedECDomainVersion(
												3
											)
										)
									}
								),
								null
							),
							new Bounds(
								new java.lang.Long(
									"1"
								),
								new java.lang.Long(
									"3"
								)
							),
							new MemberList(
								new MemberListElement[]{
									new MemberListElement(
										"ecdpVer1",
										1
									),
									new MemberListElement(
										"ecdpVer2",
										2
									),
									new MemberListElement(
										"ecdpVer3",
										3
									)
								}
							)
						)
					),
					"version",
					(short)0,
					(short)2,
					null
				),
				new SequenceFieldInfo(
					new TypeInfoRef(
						new QName(
							"com.telrenex.asn1comp.sec1_v1_9",
							"SpecifiedECDomain$FieldID"
						)
					),
					"fieldID",
					(short)1,
					(short)2,
					null
				),
				new SequenceFieldInfo(
					new TypeInfoRef(
						new QName(
							"com.telrenex.asn1comp.sec1_v1_9",
							"Curve"
						)
					),
					"curve",
					(short)2,
					(short)2,
					null
				),
				new SequenceFieldInfo(
					new TypeInfoRef(
						new QName(
							"com.telrenex.asn1comp.sec1_v1_9",
							"ECPoint"
						)
					),
					"base",
					(short)3,
					(short)2,
					null
				),
				new SequenceFieldInfo(
					new TypeInfoRef(
						new QName(
							"com.obvivia.asn1",
							"HugeInteger"
						)
					),
					"order",
					(short)4,
					(short)2,
					null
				),
				new SequenceFieldInfo(
					new TypeInfoRef(
						new QName(
							"com.obvivia.asn1",
							"HugeInteger"
						)
					),
					"cofactor",
					(short)5,
					(short)3,
					null
				),
				new SequenceFieldInfo(
					new TypeInfoRef(
						new QName(
							"com.telrenex.asn1comp.pkix1explicit88",
							"HashAlgorithm"
						)
					),
					"hash",
					(short)6,
					(short)3,
					null
				)
			}
		),
		(short)0,
		new TagDecoders(
			new TagDecoder[]{
				new TagDecoder(
					new TagDecoderElement[]{
						new TagDecoderElement(
							(short)2,
							(short)0
						)
					}
				),
				new TagDecoder(
					new TagDecoderElement[]{
						new TagDecoderElement(
							(short)16,
							(short)1
						)
					}
				),
				new TagDecoder(
					new TagDecoderElement[]{
						new TagDecoderElement(
							(short)16,
							(short)2
						)
					}
				),
				new TagDecoder(
					new TagDecoderElement[]{
						new TagDecoderElement(
							(short)4,
							(short)3
						)
					}
				),
				new TagDecoder(
					new TagDecoderElement[]{
						new TagDecoderElement(
							(short)2,
							(short)4
						)
					}
				),
				new TagDecoder(
					new TagDecoderElement[]{
						new TagDecoderElement(
							(short)2,
							(short)5
						),
						new TagDecoderElement(
							(short)16,
							(short)6
						)
					}
				),
				new TagDecoder(
					new TagDecoderElement[]{
						new TagDecoderElement(
							(short)16,
							(short)6
						)
					}
				)
			}
		),
		(short)0,
		null,
		null
	);

	/**
	 * Allocates seven null slots; the value needs initComponents or the setters before the getters
	 * return anything.
	 */
	public SpecifiedECDomain() {
		mComponents = new AbstractData[7];
	}

	/**
	 * Sets all seven components, optional ones included, storing each argument reference as given.
	 */
	public SpecifiedECDomain(
		SpecifiedECDomainVersion p_Version_0,
		SpecifiedECDomain.FieldID p_FieldID_1,
		Curve p_Curve_2,
		ECPoint p_Base_3,
		com.obvivia.asn1.HugeInteger p_Order_4,
		com.obvivia.asn1.HugeInteger p_Cofactor_5,
		com.telrenex.asn1comp.pkix1explicit88.HashAlgorithm p_Hash_6
	) {
		mComponents = new AbstractData[7];

		setVersion(p_Version_0);
		setFieldID(p_FieldID_1);
		setCurve(p_Curve_2);
		setBase(p_Base_3);
		setOrder(p_Order_4);
		setCofactor(p_Cofactor_5);
		setHash(p_Hash_6);
	}

	/**
	 * Sets the five leading components and leaves slots 5 and 6 (cofactor and hash) null.
	 */
	public SpecifiedECDomain(
		SpecifiedECDomainVersion p_Version_0,
		SpecifiedECDomain.FieldID p_FieldID_1,
		Curve p_Curve_2,
		ECPoint p_Base_3,
		com.obvivia.asn1.HugeInteger p_Order_4
	) {
		mComponents = new AbstractData[7];

		setVersion(p_Version_0);
		setFieldID(p_FieldID_1);
		setCurve(p_Curve_2);
		setBase(p_Base_3);
		setOrder(p_Order_4);
	}

	/**
	 * Maps each slot index to a new empty value of that field's type. Cases 4 and 5 both yield
	 * HugeInteger because order and cofactor share that type. Any index outside 0 to 6 throws
	 * InternalError.
	 */
	public com.obvivia.asn1.AbstractData createInstance(int anIndex) {
		switch (anIndex) {
			case 0:
				return new SpecifiedECDomainVersion();
			case 1:
				return new SpecifiedECDomain.FieldID();
			case 2:
				return new Curve();
			case 3:
				return new ECPoint();
			case 4:
				return new com.obvivia.asn1.HugeInteger();
			case 5:
				return new com.obvivia.asn1.HugeInteger();
			case 6:
				return new com.telrenex.asn1comp.pkix1explicit88.HashAlgorithm();
			default:
				// INTERNAL ERROR!
				throw new InternalError("AbstractCollection.createInstance()");
		}
	}

	/**
	 * Marks cofactor, slot 5, absent through the base class; hasCofactor queries presence at the
	 * same index.
	 */
	public void deleteCofactor() {
		setComponentAbsent(5);
	}

	/**
	 * Does the same for hash, slot 6.
	 */
	public void deleteHash() {
		setComponentAbsent(6);
	}

	public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

	/**
	 * Like the other getters, this casts its slot directly, so it returns null for a slot never
	 * set.
	 */
	public ECPoint getBase() {
		return (ECPoint)mComponents[3];
	}

	/**
	 * Reads slot 5 with no presence check; hasCofactor is the way to ask whether cofactor is
	 * present.
	 */
	public com.obvivia.asn1.HugeInteger getCofactor() {
		return (com.obvivia.asn1.HugeInteger)mComponents[5];
	}

	public Curve getCurve() {
		return (Curve)mComponents[2];
	}

	public SpecifiedECDomain.FieldID getFieldID() {
		return (SpecifiedECDomain.FieldID)mComponents[1];
	}

	public com.telrenex.asn1comp.pkix1explicit88.HashAlgorithm getHash() {
		return (com.telrenex.asn1comp.pkix1explicit88.HashAlgorithm)mComponents[6];
	}

	public com.obvivia.asn1.HugeInteger getOrder() {
		return (com.obvivia.asn1.HugeInteger)mComponents[4];
	}

	public com.obvivia.metadata.TypeInfo getTypeInfo() {
		return c_typeinfo;
	}

	public SpecifiedECDomainVersion getVersion() {
		return (SpecifiedECDomainVersion)mComponents[0];
	}

	public boolean hasCofactor() {
		return componentIsPresent(5);
	}

	public boolean hasHash() {
		return componentIsPresent(6);
	}

	/**
	 * Fills all seven slots with new empty values, cofactor and hash included, replacing whatever
	 * was there.
	 */
	public void initComponents() {

		mComponents[0] = new SpecifiedECDomainVersion();
		mComponents[1] = new SpecifiedECDomain.FieldID();
		mComponents[2] = new Curve();
		mComponents[3] = new ECPoint();
		mComponents[4] = new com.obvivia.asn1.HugeInteger();
		mComponents[5] = new com.obvivia.asn1.HugeInteger();
		mComponents[6] = new com.telrenex.asn1comp.pkix1explicit88.HashAlgorithm();
	}

	/**
	 * Always returns true, marking SpecifiedECDomain as a PDU type; the nested FieldID does not
	 * override this method.
	 */
	public boolean isPDU() {
		return true;
	}

	/**
	 * Like every setter here, this stores the reference without copying or checking it; passing
	 * null puts null in the slot.
	 */
	public void setBase(ECPoint aBase) {
		mComponents[3] = aBase;
	}

	public void setCofactor(com.obvivia.asn1.HugeInteger aCofactor) {
		mComponents[5] = aCofactor;
	}

	public void setCurve(Curve aCurve) {
		mComponents[2] = aCurve;
	}

	public void setFieldID(SpecifiedECDomain.FieldID aFieldID) {
		mComponents[1] = aFieldID;
	}

	public void setHash(com.telrenex.asn1comp.pkix1explicit88.HashAlgorithm aHash) {
		mComponents[6] = aHash;
	}

	public void setOrder(com.obvivia.asn1.HugeInteger aOrder) {
		mComponents[4] = aOrder;
	}

	/**
	 * The metadata names only 1 to 3 for version, but this setter itself does not check the value.
	 */
	public void setVersion(SpecifiedECDomainVersion aVersion) {
		mComponents[0] = aVersion;
	}
}
