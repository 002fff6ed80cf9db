/*
 * Models a three-field SEQUENCE stored by index in the base class array mComponents: algorithm
 * (LinkAlgorithmIdentifier) in slot 0, identifier (INTEGER) in slot 1 and members (Nodes) in slot
 * 2. The first two fields have has and delete methods, while members has neither. Every accessor
 * reads or writes one fixed slot. createInstance and initComponents use the same index order as
 * the field list in the metadata.
 */
package com.telrenex.asn1comp.pkixtsp;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class Link extends Sequence {
	// Constructors
	public Link() {
		// Three slots, one per field; they stay null until a setter or initComponents fills them.
		mComponents = new AbstractData[3];
	}

	/**
	 * The long is wrapped in a new INTEGER and the INTEGER-taking constructor does the rest.
	 */
	public Link(LinkAlgorithmIdentifier algorithm, long identifier, Nodes members) {
		this(algorithm, new INTEGER(identifier), members);
	}

	public Link(LinkAlgorithmIdentifier algorithm, INTEGER identifier, Nodes members) {
		mComponents = new AbstractData[3];
		setAlgorithm(algorithm);
		setIdentifier(identifier);
		setMembers(members);
	}

	/**
	 * Sets only members; slots 0 and 1 stay null, so algorithm and identifier are unset.
	 */
	public Link(Nodes members) {
		mComponents = new AbstractData[3];
		setMembers(members);
	}

	// Metadata
	public static final SequenceInfo c_typeinfo = new SequenceInfo(new Tags(new short[] { 0x10 }, new XTags(0, null,
			"Link", null)), new QName("com.telrenex.asn1comp.pkixtsp", "Link"), new QName("PKIXTSP", "Link"), 18,
			null, new Fields(new SequenceFieldInfo[] { new SequenceFieldInfo(new TypeInfoRef(new SequenceInfo(
					new Tags(new short[] { (short) 0x8000 }, new XTags(0, null, "LinkAlgorithmIdentifier", null)),
					new QName("com.telrenex.asn1comp.pkixtsp", "LinkAlgorithmIdentifier"), new QName(
							"PKIXTSP", "LinkAlgorithmIdentifier"), 18,
					null, new FieldsRef(new QName("com.telrenex.asn1comp.pkixtsp", "LinkAlgorithmIdentifier")), 0,
					new TagDecodersRef(new QName("com.telrenex.asn1comp.pkixtsp", "LinkAlgorithmIdentifier")), 0
					, null, null)), "algorithm", 0, 3
					, null),
					new SequenceFieldInfo(new TypeInfoRef(new IntegerInfo(new Tags(new short[] { (short) 0x8001 },
							new XTags(0, null, "INTEGER", null)), new QName("com.obvivia.asn1", "INTEGER"),
							new QName("builtin", "INTEGER"), 18
							, null
							, null, null)), "identifier", 1, 3, null), new SequenceFieldInfo(new TypeInfoRef(
							new QName("com.telrenex.asn1comp.pkixtsp", "Nodes")), "members", 2, 2, null) }), 0,
			new TagDecoders(new TagDecoder[] { new TagDecoder(new TagDecoderElement[] {
					new TagDecoderElement((short) 0x8000, 0), new TagDecoderElement((short) 0x8001, 1),
					new TagDecoderElement((short) 0x10, 2) }),
					new TagDecoder(
							new TagDecoderElement[] { new TagDecoderElement((short) 0x8001, 1),
									new TagDecoderElement((short) 0x10, 2) }),
					new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short) 0x10, 2) }) }), 0
			, null, null);

	/**
	 * In the metadata, algorithm carries tag 0x8000, identifier tag 0x8001, and members the Nodes
	 * type under tag 0x10. The three tag decoders shrink in order: the first accepts all three
	 * tags, the second only 0x8001 and 0x10, the third only 0x10. Once a field is passed its tag
	 * is no longer accepted, and members is the only tag left at the last step.
	 */
	public static TypeInfo getStaticTypeInfo() {
		return (TypeInfo) c_typeinfo;
	}

	public boolean isPDU() {
		return true;
	}

	public TypeInfo getTypeInfo() {
		return (TypeInfo) c_typeinfo;
	}

	/**
	 * Returns an empty value for the field at the given index, 0 to 2 as in the metadata; any
	 * other index throws InternalError.
	 */
	public AbstractData createInstance(int index) {
		switch (index) {
			case 0:
				return new LinkAlgorithmIdentifier();
			case 1:
				return new INTEGER();
			case 2:
				return new Nodes();
			default:
				throw new InternalError("AbstractCollection.createInstance()");
		}
	}

	/**
	 * Overwrites all three slots with fresh empty values, including algorithm and identifier, and
	 * discards whatever was set before.
	 */
	public void initComponents() {
		mComponents[0] = new LinkAlgorithmIdentifier();
		mComponents[1] = new INTEGER();
		mComponents[2] = new Nodes();
	}

	public LinkAlgorithmIdentifier getAlgorithm() {
		return (LinkAlgorithmIdentifier) mComponents[0];
	}

	public boolean hasAlgorithm() {
		return componentIsPresent(0);
	}

	/**
	 * Stores the given reference straight into slot 0; no copy is made here.
	 */
	public void setAlgorithm(LinkAlgorithmIdentifier value) {
		mComponents[0] = value;
	}

	public void deleteAlgorithm() {
		setComponentAbsent(0);
	}

	/**
	 * Casts slot 1 and reads it as a long. After the members-only constructor that slot is null,
	 * so an identifier must be set before this is called.
	 */
	public long getIdentifier() {
		return ((INTEGER) mComponents[1]).longValue();
	}

	public boolean hasIdentifier() {
		return componentIsPresent(1);
	}

	/**
	 * Wraps the long in a new INTEGER and stores it through the INTEGER setter into slot 1.
	 */
	public void setIdentifier(long value) {
		setIdentifier(new INTEGER(value));
	}

	public void setIdentifier(INTEGER value) {
		mComponents[1] = value;
	}

	public void deleteIdentifier() {
		setComponentAbsent(1);
	}

	/**
	 * Casts slot 2 to Nodes; members has no has or delete method, unlike the other two fields.
	 */
	public Nodes getMembers() {
		return (Nodes) mComponents[2];
	}

	public void setMembers(Nodes value) {
		mComponents[2] = value;
	}

}
