/*
 * Models a four-component SEQUENCE at mComponents indices 0 to 3. It holds an enumerated digested
 * object type, an optional object identifier for other object types, an AlgorithmIdentifier and a
 * BitString digest. The constructors size the array to four and fill it through the setters; the
 * three-argument form leaves index 1 null. DigestedObjectType is a nested ENUMERATED with three
 * shared constants numbered 0, 1 and 2. Its publicKey constant serves as the default for index 0
 * and as the object used for number lookups.
 */
package com.telrenex.asn1comp.pkixattributecertificate;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Enumerated;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.EnumeratedInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class ObjectDigestInfo extends Sequence {

	/**
	 * The second decoder table accepts either tag 6, selecting otherObjectTypeID, or tag 16,
	 * selecting digestAlgorithm. The other tables each expect one tag: 10 (ENUMERATED), 16 and 3
	 * (BIT STRING).
	 */
	public static final SequenceInfo c_typeinfo = new SequenceInfo(new Tags(new short[]{16}, new XTags(0,null,"ObjectDigestInfo",null)), new QName("com.telrenex.asn1comp.pkixattributecertificate","ObjectDigestInfo"), new QName("PKIXAttributeCertificate","ObjectDigestInfo"), 18, null, new Fields(new SequenceFieldInfo[]{new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixattributecertificate","ObjectDigestInfo$DigestedObjectType")), "digestedObjectType", (short) 0, (short) 2, null),new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1","ObjectIdentifier")), "otherObjectTypeID", (short) 1, (short) 3, null),new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88","AlgorithmIdentifier")), "digestAlgorithm", (short) 2, (short) 2, null),new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1","BitString")), "objectDigest", (short) 3, (short) 2, null)}), (short) 0, new TagDecoders(new TagDecoder[]{new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 10, (short) 0)}),new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 6, (short) 1),new TagDecoderElement((short) 16, (short) 2)}),new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 16, (short) 2)}),new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 3, (short) 3)})}), 0, null, null);
	

	public ObjectDigestInfo() {
		super();
		this.mComponents = new AbstractData[4];
	}
	
	
	
	/**
	 * Omits otherObjectTypeID, leaving index 1 null; the arguments skip from index 0 to index 2.
	 */
	public ObjectDigestInfo(com.telrenex.asn1comp.pkixattributecertificate.ObjectDigestInfo.DigestedObjectType digestedObjectType, com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier digestAlgorithm, com.obvivia.asn1.BitString objectDigest) {
		super();
		this.mComponents = new AbstractData[4];
		setDigestedObjectType(digestedObjectType);
		setDigestAlgorithm(digestAlgorithm);
		setObjectDigest(objectDigest);
	}
	

	public ObjectDigestInfo(com.telrenex.asn1comp.pkixattributecertificate.ObjectDigestInfo.DigestedObjectType digestedObjectType, com.obvivia.asn1.ObjectIdentifier otherObjectTypeID, com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier digestAlgorithm, com.obvivia.asn1.BitString objectDigest) {
		super();
		this.mComponents = new AbstractData[4];
		setDigestedObjectType(digestedObjectType);
		setOtherObjectTypeID(otherObjectTypeID);
		setDigestAlgorithm(digestAlgorithm);
		setObjectDigest(objectDigest);
	}
	

	/**
	 * Case 0 returns the shared publicKey constant rather than a new object. The other cases build
	 * fresh empty components, and unknown indices throw InternalError.
	 */
	public AbstractData createInstance(int param) {
		AbstractData value = null;
		switch (param) {
			case 0 :
				value = com.telrenex.asn1comp.pkixattributecertificate.ObjectDigestInfo.DigestedObjectType.publicKey;
			break;
			case 1 :
				value = new com.obvivia.asn1.ObjectIdentifier();
			break;
			case 2 :
				value = new com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier();
			break;
			case 3 :
				value = new com.obvivia.asn1.BitString();
			break;
			default :
				throw new InternalError("AbstractCollection.createInstance()");
		}
		return value;
	};
	

	/**
	 * Marks index 1 absent; hasOtherObjectTypeID checks the same index.
	 */
	public void deleteOtherObjectTypeID() {
		setComponentAbsent((short) 1);
	}
	

	public com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier getDigestAlgorithm() {
		return (com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier) mComponents[2];
	}
	

	public com.telrenex.asn1comp.pkixattributecertificate.ObjectDigestInfo.DigestedObjectType getDigestedObjectType() {
		return (com.telrenex.asn1comp.pkixattributecertificate.ObjectDigestInfo.DigestedObjectType) mComponents[0];
	}
	

	public com.obvivia.asn1.BitString getObjectDigest() {
		return (com.obvivia.asn1.BitString) mComponents[3];
	}
	

	public com.obvivia.asn1.ObjectIdentifier getOtherObjectTypeID() {
		return (com.obvivia.asn1.ObjectIdentifier) mComponents[1];
	}
	

	public TypeInfo getTypeInfo() {
		return ObjectDigestInfo.c_typeinfo;
	}
	

	public boolean hasOtherObjectTypeID() {
		return (componentIsPresent((short) 1));
	}
	

	/**
	 * Index 0 receives the shared publicKey constant, so a freshly initialised object reports
	 * digested type 0 until setDigestedObjectType is called.
	 */
	public void initComponents() {
		mComponents[0] = com.telrenex.asn1comp.pkixattributecertificate.ObjectDigestInfo.DigestedObjectType.publicKey;
		mComponents[1] = new com.obvivia.asn1.ObjectIdentifier();
		mComponents[2] = new com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier();
		mComponents[3] = new com.obvivia.asn1.BitString();
	}
	

	public void setDigestAlgorithm(com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier param) {
		mComponents[2] = param;
	}
	

	/**
	 * Stores param as given. Passing a constant such as publicKeyCert puts that shared object in
	 * index 0.
	 */
	public void setDigestedObjectType(com.telrenex.asn1comp.pkixattributecertificate.ObjectDigestInfo.DigestedObjectType param) {
		mComponents[0] = param;
	}
	

	public void setObjectDigest(com.obvivia.asn1.BitString param) {
		mComponents[3] = param;
	}
	

	public void setOtherObjectTypeID(com.obvivia.asn1.ObjectIdentifier param) {
		mComponents[1] = param;
	}
	

	public static TypeInfo getStaticTypeInfo() {
		return ObjectDigestInfo.c_typeinfo;
	}
	

	/**
	 * Each named value is a single static instance built with its number. cNamedNumbers lists
	 * them, and valueOf finds one by number through lookupValue.
	 */
	public static final class DigestedObjectType extends Enumerated {

		/**
		 * Holds the same 0 that getFirstNumber returns as a literal.
		 */
		public static final long cFirstNumber = 0L;
		/**
		 * Holds the same false that hasLinearNumbers returns as a literal.
		 */
		public static final boolean cLinearNumbers = false;
		public static final com.telrenex.asn1comp.pkixattributecertificate.ObjectDigestInfo.DigestedObjectType publicKey = new com.telrenex.asn1comp.pkixattributecertificate.ObjectDigestInfo.DigestedObjectType(0L);
		public static final com.telrenex.asn1comp.pkixattributecertificate.ObjectDigestInfo.DigestedObjectType publicKeyCert = new com.telrenex.asn1comp.pkixattributecertificate.ObjectDigestInfo.DigestedObjectType(1L);
		public static final com.telrenex.asn1comp.pkixattributecertificate.ObjectDigestInfo.DigestedObjectType otherObjectTypes = new com.telrenex.asn1comp.pkixattributecertificate.ObjectDigestInfo.DigestedObjectType(2L);
		
		/**
		 * Entries are in number order, publicKey 0, publicKeyCert 1 and otherObjectTypes 2,
		 * matching the MemberList in c_typeinfo.
		 */
		public static final DigestedObjectType[] cNamedNumbers = { publicKey, publicKeyCert, otherObjectTypes};
		/**
		 * The last argument names publicKey, number 0, the same value the no-argument constructor
		 * uses.
		 */
		public static final EnumeratedInfo c_typeinfo = new EnumeratedInfo(new Tags(new short[]{10}, new XTags(0,null,"ENUMERATED",null)), new QName("com.telrenex.asn1comp.pkixattributecertificate","ObjectDigestInfo$DigestedObjectType"), new QName("builtin","ENUMERATED"), 18, null, new MemberList(new MemberListElement[]{new MemberListElement("publicKey", 0L), new MemberListElement("publicKeyCert", 1L), new MemberListElement("otherObjectTypes", 2L)}), 0, publicKey);

		
		/**
		 * Starts at number 0, the value of publicKey, but as a separate object.
		 */
		public DigestedObjectType() {
			super(0L);
		}
		
		/**
		 * Accepts any long; nothing here checks iVal against the three named numbers.
		 */
		public DigestedObjectType(long iVal) {
			super(iVal);
		}
		

		public long getFirstNumber() {
			return 0L;
		}
		

		public Enumerated [] getNamedNumbers() {
			return cNamedNumbers;
		}
		

		public boolean hasLinearNumbers() {
			return false;
		}
		

		public TypeInfo getTypeInfo() {
			return DigestedObjectType.c_typeinfo;
		}
		

		public static TypeInfo getStaticTypeInfo() {
			return DigestedObjectType.c_typeinfo;
		}
		

		/**
		 * Delegates the search to lookupValue on the publicKey constant and casts the result.
		 * lookupValue decides what comes back for a number outside 0 to 2.
		 */
		public static com.telrenex.asn1comp.pkixattributecertificate.ObjectDigestInfo.DigestedObjectType valueOf(long n) {
			return (com.telrenex.asn1comp.pkixattributecertificate.ObjectDigestInfo.DigestedObjectType) publicKey.lookupValue(n);
		}
	}

}
