/*
 * Holds a PKIHeader SEQUENCE value as twelve component slots in the inherited mComponents array,
 * numbered from 0 for pvno to 11 for generalInfo. The static c_typeinfo table describes the same
 * twelve fields in the same order, with their types, tags and decoding tables. createInstance and
 * initComponents build one object of the matching type for each index, so the table, those two
 * methods and the slot numbers in the accessors must all agree. Each typed get, set, has and
 * delete method touches one fixed slot, and only the nine fields at indices 3 to 11 have has and
 * delete methods. The nested Pvno class is an INTEGER with two named values.
 */
package com.telrenex.asn1comp.pkixcmp;

import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.telrenex.asn1comp.pkix1implicit88.GeneralName;
import com.telrenex.asn1comp.pkix1implicit88.KeyIdentifier;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.GeneralizedTime;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.OctetString;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XSegmentedTagDecoder;
import com.obvivia.metadata.XTagDecoder;
import com.obvivia.metadata.XTagDecoderElement;
import com.obvivia.metadata.XTagDecoderSegment;
import com.obvivia.metadata.XTagDecoders;
import com.obvivia.metadata.XTags;

//Define PKIHeader
public class PKIHeader extends Sequence {

	/**
	 * INTEGER subtype used for the pvno field at index 0; its named constants, the MemberList
	 * inside its c_typeinfo and the getters below all use the same two values, 1 and 2.
	 */
	public static class Pvno extends INTEGER {

		//
		// Constructors
		//

		public Pvno() {
		}

		/**
		 * The short, int and long constructors all pass the value unchanged to INTEGER, and none
		 * of these bodies compares it with the named values.
		 */
		public Pvno(short value) {
			super(value);
		}

		public Pvno(int value) {
			super(value);
		}

		public Pvno(long value) {
			super(value);
		}

		

		//
		// Concrete type constants
		//
		public static final Pvno cmp1999 = new Pvno(1);
		/**
		 * cmp1999 and cmp2000 are single static instances holding 1 and 2, the same name and value
		 * pairs given in the MemberList of c_typeinfo.
		 */
		public static final Pvno cmp2000 = new Pvno(2);
		

		/**
		 * Ordered by value, 1 then 2. getNamedNumbers hands back this array itself, not a copy, so
		 * writing into the returned array changes it for every Pvno.
		 */
		public static final Pvno [] cNamedNumbers = {
			cmp1999,
			cmp2000
			};

		public static final boolean cLinearNumbers = false;
		/**
		 * Equals 1, the smallest of the two named values.
		 */
		public static final long cFirstNumber = 1;

		//
		// INTEGER type metadata
		//
		public static final IntegerInfo c_typeinfo = new IntegerInfo(
					new Tags(new short [] {
						2},
					new XTags(0, null, "INTEGER", null)),
					new QName("com.telrenex.asn1comp.pkixcmp", "PKIHeader$Pvno"),
					new QName("builtin", "INTEGER"),
					18,
					null,
					null,
					new MemberList(new MemberListElement [] {
						new MemberListElement("cmp1999", 1L),
						new MemberListElement("cmp2000", 2L)}
					));

		//
		// INTEGER type metadata access methods
		//
		public static TypeInfo getStaticTypeInfo() {
			return c_typeinfo;
		}

		//
		// INTEGER type metadata access methods
		//
		public TypeInfo getTypeInfo() {
			// The static and instance accessors return the same IntegerInfo object, so every Pvno
			// shares one metadata instance.
			return c_typeinfo;
		}

		public long getFirstNumber() {
			return cFirstNumber;
		}

		/**
		 * Declared to return INTEGER [] while the array it returns holds Pvno elements, so callers
		 * see the named values only through the base type.
		 */
		public INTEGER [] getNamedNumbers() {
			return cNamedNumbers;
		}

		public boolean hasLinearNumbers() {
			return cLinearNumbers;
		}
	}

	//
	// Constructors
	//
	public PKIHeader() {
		// Allocates all twelve slots as null. No component object exists until a setter or
		// initComponents fills a slot, and until then each getter returns null.
		mComponents = new AbstractData[12];
	}

	/**
	 * Fills only pvno, sender and recipient, the three fields without has or delete methods; slots
	 * 3 to 11 stay null.
	 */
	public PKIHeader(Pvno pvno, GeneralName sender, GeneralName recipient) {
		// The array has to exist before the setters run, because each setter writes straight into
		// it and would otherwise throw a NullPointerException.
		mComponents = new AbstractData[12];
		setPvno(pvno);
		setSender(sender);
		setRecipient(recipient);
	}

	/**
	 * Takes every field in slot order. Each argument is stored by reference, and a null argument
	 * leaves its slot null.
	 */
	public PKIHeader(Pvno pvno, GeneralName sender, GeneralName recipient, GeneralizedTime messageTime, AlgorithmIdentifier protectionAlg, KeyIdentifier senderKID, KeyIdentifier recipKID, OctetString transactionID, OctetString senderNonce, OctetString recipNonce, PKIFreeText freeText, InfoTypeAndValues generalInfo) {
		mComponents = new AbstractData[12];
		setPvno(pvno);
		setSender(sender);
		setRecipient(recipient);
		setMessageTime(messageTime);
		setProtectionAlg(protectionAlg);
		setSenderKID(senderKID);
		setRecipKID(recipKID);
		setTransactionID(transactionID);
		setSenderNonce(senderNonce);
		setRecipNonce(recipNonce);
		setFreeText(freeText);
		setGeneralInfo(generalInfo);
	}

	//
	// Sequence type metadata
	//

	public static final SequenceInfo c_typeinfo = new SequenceInfo(
			new Tags(new short [] {
				16},
			new XTags(0, null, "PKIHeader", null)),
			new QName("com.telrenex.asn1comp.pkixcmp", "PKIHeader"),
			new QName("PKIXCMP", "PKIHeader"),
			18,
			null,
			new Fields(new SequenceFieldInfo [] {
					new SequenceFieldInfo (new TypeInfoRef (new QName("com.telrenex.asn1comp.pkixcmp", "PKIHeader$Pvno")), "pvno", 0, 2, null),
					new SequenceFieldInfo (new TypeInfoRef (new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralName")), "sender", 1, 2, null),
					new SequenceFieldInfo (new TypeInfoRef (new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralName")), "recipient", 2, 2, null),
					new SequenceFieldInfo (new TypeInfoRef (new TypeInfo (
									new Tags(new short [] {
											-32768,
											24},
									new XTags(0, null, "GeneralizedTime", null)),
									new QName("com.obvivia.asn1", "GeneralizedTime"),
									new QName("builtin", "GeneralizedTime"),
									18,
									null)), "messageTime", 3, 3, null),
					new SequenceFieldInfo (new TypeInfoRef (new SequenceInfo(
									new Tags(new short [] {
										-32767,
										16},
									new XTags(0, null, "AlgorithmIdentifier", null)),
									new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier"),
									new QName("PKIX1Explicit88", "AlgorithmIdentifier"),
									18,
									null,
									new FieldsRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")),
									0,
									new TagDecodersRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")),
									0,
									null,
									null)), "protectionAlg", 4, 3, null),
					new SequenceFieldInfo (new TypeInfoRef (new VectorInfo(
									new Tags(new short [] {
										-32766,
										4},
									new XTags(0, null, "KeyIdentifier", null)),
									new QName("com.telrenex.asn1comp.pkix1implicit88", "KeyIdentifier"),
									new QName("PKIX1Implicit88", "KeyIdentifier"),
									18,
									null,
									null)), "senderKID", 5, 3, null),
					new SequenceFieldInfo (new TypeInfoRef (new VectorInfo(
									new Tags(new short [] {
										-32765,
										4},
									new XTags(0, null, "KeyIdentifier", null)),
									new QName("com.telrenex.asn1comp.pkix1implicit88", "KeyIdentifier"),
									new QName("PKIX1Implicit88", "KeyIdentifier"),
									18,
									null,
									null)), "recipKID", 6, 3, null),
					new SequenceFieldInfo (new TypeInfoRef (new VectorInfo(
									new Tags(new short [] {
										-32764,
										4},
									new XTags(0, null, "OCTET_STRING", null)),
									new QName("com.obvivia.asn1", "OctetString"),
									new QName("builtin", "OCTET STRING"),
									18,
									null,
									null)), "transactionID", 7, 3, null),
					new SequenceFieldInfo (new TypeInfoRef (new VectorInfo(
									new Tags(new short [] {
										-32763,
										4},
									new XTags(0, null, "OCTET_STRING", null)),
									new QName("com.obvivia.asn1", "OctetString"),
									new QName("builtin", "OCTET STRING"),
									18,
									null,
									null)), "senderNonce", 8, 3, null),
					new SequenceFieldInfo (new TypeInfoRef (new VectorInfo(
									new Tags(new short [] {
										-32762,
										4},
									new XTags(0, null, "OCTET_STRING", null)),
									new QName("com.obvivia.asn1", "OctetString"),
									new QName("builtin", "OCTET STRING"),
									18,
									null,
									null)), "recipNonce", 9, 3, null),
					new SequenceFieldInfo (new TypeInfoRef (new ContainerInfo(
									new Tags(new short [] {
										-32761,
										16},
									new XTags(0, null, "PKIFreeText", null)),
									new QName("com.telrenex.asn1comp.pkixcmp", "PKIFreeText"),
									new QName("PKIXCMP", "PKIFreeText"),
									18,
									new SizeConstraint(
										new ValueRangeConstraint(
											new AbstractBounds(new INTEGER(1), null, 0))),
									new Bounds(new Long(1L), null),
									new TypeInfoRef (new QName("com.obvivia.asn1", "UTF8String16")))), "freeText", 10, 3, null),
					new SequenceFieldInfo (new TypeInfoRef (new ContainerInfo(
									new Tags(new short [] {
										-32760,
										16},
									new XTags(0, null, "InfoTypeAndValues", null)),
									new QName("com.telrenex.asn1comp.pkixcmp", "InfoTypeAndValues"),
									new QName("PKIXCMP", "InfoTypeAndValues"),
									18,
									new SizeConstraint(
												new ValueRangeConstraint(
													new AbstractBounds(new INTEGER(1), null, 0))),
													new Bounds(new Long(1L), null),
													new TypeInfoRef (new QName("com.telrenex.asn1comp.pkixcmp", "InfoTypeAndValue")))), "generalInfo", 11, 3, null)
		}),
		0,
		new TagDecoders(new TagDecoder [] {
				new TagDecoder(new TagDecoderElement [] {
					new TagDecoderElement((short)2,0)}),
				new TagDecoder(new TagDecoderElement [] {
					new TagDecoderElement((short)-32768,1),
					new TagDecoderElement((short)-32767,1),
					new TagDecoderElement((short)-32766,1),
					new TagDecoderElement((short)-32765,1),
					new TagDecoderElement((short)-32764,1),	
					new TagDecoderElement((short)-32763,1),
					new TagDecoderElement((short)-32762,1),
					new TagDecoderElement((short)-32761,1),
					new TagDecoderElement((short)-32760,1)}),
				new TagDecoder(new TagDecoderElement [] {
					new TagDecoderElement((short)-32768,2),
					new TagDecoderElement((short)-32767,2),
					new TagDecoderElement((short)-32766,2),
					new TagDecoderElement((short)-32765,2),
					new TagDecoderElement((short)-32764,2),
					new TagDecoderElement((short)-32763,2),
					new TagDecoderElement((short)-32762,2),
					new TagDecoderElement((short)-32761,2),
					new TagDecoderElement((short)-32760,2)}),
				new TagDecoder(new TagDecoderElement [] {
					new TagDecoderElement((short)-32768,3),
					new TagDecoderElement((short)-32767,4),
					new TagDecoderElement((short)-32766,5),
					new TagDecoderElement((short)-32765,6),
					new TagDecoderElement((short)-32764,7),
					new TagDecoderElement((short)-32763,8),
					new TagDecoderElement((short)-32762,9),
					new TagDecoderElement((short)-32761,10),
					new TagDecoderElement((short)-32760,11)}),
				new TagDecoder(new TagDecoderElement [] {
					new TagDecoderElement((short)-32767,4),
					new TagDecoderElement((short)-32766,5),
					new TagDecoderElement((short)-32765,6),
					new TagDecoderElement((short)-32764,7),
					new TagDecoderElement((short)-32763,8),
					new TagDecoderElement((short)-32762,9),
					new TagDecoderElement((short)-32761,10),
					new TagDecoderElement((short)-32760,11)}),
				new TagDecoder(new TagDecoderElement [] {
					new TagDecoderElement((short)-32766,5),
					new TagDecoderElement((short)-32765,6),
					new TagDecoderElement((short)-32764,7),
					new TagDecoderElement((short)-32763,8),
					new TagDecoderElement((short)-32762,9),
					new TagDecoderElement((short)-32761,10),
					new TagDecoderElement((short)-32760,11)}),
				new TagDecoder(new TagDecoderElement [] {
					new TagDecoderElement((short)-32765,6),
					new TagDecoderElement((short)-32764,7),
					new TagDecoderElement((short)-32763,8),
					new TagDecoderElement((short)-32762,9),
					new TagDecoderElement((short)-32761,10),
					new TagDecoderElement((short)-32760,11)}),
				new TagDecoder(new TagDecoderElement [] {
					new TagDecoderElement((short)-32764,7),
					new TagDecoderElement((short)-32763,8),
					new TagDecoderElement((short)-32762,9),
					new TagDecoderElement((short)-32761,10),
					new TagDecoderElement((short)-32760,11)}),
				new TagDecoder(new TagDecoderElement [] {
					new TagDecoderElement((short)-32763,8),
					new TagDecoderElement((short)-32762,9),
					new TagDecoderElement((short)-32761,10),
					new TagDecoderElement((short)-32760,11)}),
				new TagDecoder(new TagDecoderElement [] {
					new TagDecoderElement((short)-32762,9),
					new TagDecoderElement((short)-32761,10),
					new TagDecoderElement((short)-32760,11)}), 
				new TagDecoder(new TagDecoderElement [] {
					new TagDecoderElement((short)-32761,10),
					new TagDecoderElement((short)-32760,11)}),
				new TagDecoder(new TagDecoderElement [] {
					new TagDecoderElement((short)-32760,11)})}),
		0,
		null,
		new XTagDecoders(new XTagDecoder [] {
					null,
					null,
					null,
					new XSegmentedTagDecoder(new XTagDecoder [] {
						new XTagDecoderSegment(
							null,
							new XTagDecoderElement [] {
								new XTagDecoderElement("freeText", 10),
								new XTagDecoderElement("generalInfo", 11),
								new XTagDecoderElement("messageTime", 3),
								new XTagDecoderElement("protectionAlg", 4),
								new XTagDecoderElement("recipKID", 6),
								new XTagDecoderElement("recipNonce", 9),
								new XTagDecoderElement("senderKID", 5),
								new XTagDecoderElement("senderNonce", 8),
								new XTagDecoderElement("transactionID", 7)})}),
					new XSegmentedTagDecoder(new XTagDecoder [] {
						new XTagDecoderSegment(
							null,
							new XTagDecoderElement [] {
								new XTagDecoderElement("freeText", 10),
								new XTagDecoderElement("generalInfo", 11),
								new XTagDecoderElement("protectionAlg", 4),
								new XTagDecoderElement("recipKID", 6),
								new XTagDecoderElement("recipNonce", 9),
								new XTagDecoderElement("senderKID", 5),
								new XTagDecoderElement("senderNonce", 8),
								new XTagDecoderElement("transactionID", 7)})}),
					new XSegmentedTagDecoder(new XTagDecoder [] {
						new XTagDecoderSegment(
							null,
							new XTagDecoderElement [] {
								new XTagDecoderElement("freeText", 10),
								new XTagDecoderElement("generalInfo", 11),
								new XTagDecoderElement("recipKID", 6),
								new XTagDecoderElement("recipNonce", 9),
								new XTagDecoderElement("senderKID", 5),
								new XTagDecoderElement("senderNonce", 8),
								new XTagDecoderElement("transactionID", 7)})}),
					new XSegmentedTagDecoder(new XTagDecoder [] {
						new XTagDecoderSegment(
							null,
							new XTagDecoderElement [] {
								new XTagDecoderElement("freeText", 10),
								new XTagDecoderElement("generalInfo", 11),
								new XTagDecoderElement("recipKID", 6),
								new XTagDecoderElement("recipNonce", 9),
								new XTagDecoderElement("senderNonce", 8),
								new XTagDecoderElement("transactionID", 7)})}),
					null,
					null,
					null,
					null,
					null}));

	//
	// Sequence type metadata access methods
	//
	public static TypeInfo getStaticTypeInfo() {
		// The SequenceInfo returned here is built once when the class loads. It lists the twelve
		// fields in slot order with their names and indices. Fields 0 to 2 carry the value 2 and
		// fields 3 to 11 carry the value 3, the same split as the has and delete methods. Its tag
		// decoder rows pair tag values with field indices. Row 0 accepts only tag 2, for pvno.
		// Rows 1 and 2 send nine tag values to sender and recipient. Row 3 maps each of those nine
		// values to its own field, 3 to 11. Each later row k lists only the tags of fields k to
		// 11.
		return c_typeinfo;
	}

	//
	// Sequence type metadata access methods
	//
	public TypeInfo getTypeInfo() {
		// Returns the same object as getStaticTypeInfo. In that table, the name-keyed decoders
		// exist only for positions 3 to 6, and positions 0 to 2 and 7 to 11 hold null. Each of the
		// four lists field names alphabetically with their indices, and each later one drops the
		// name of the field at the position before it, so position 6 no longer offers messageTime,
		// protectionAlg or senderKID. The freeText and generalInfo entries both carry bounds with
		// a lower value of 1 and no upper value.
		return c_typeinfo;
	}

	//
	// Other methods
	//
	public AbstractData createInstance(int index) {
		// Builds an empty object for the given slot, with the same type per index as
		// initComponents and the c_typeinfo field list. For example, index 7, 8 and 9 each give a
		// fresh OctetString, and 1 and 2 each give a GeneralName.
		switch(index) {
		case 0: return new Pvno();
		case 1: return new GeneralName();
		case 2: return new GeneralName();
		case 3: return new GeneralizedTime();
		case 4: return new AlgorithmIdentifier();
		case 5: return new KeyIdentifier();
		case 6: return new KeyIdentifier();
		case 7: return new OctetString();
		case 8: return new OctetString();
		case 9: return new OctetString();
		case 10: return new PKIFreeText();
		case 11: return new InfoTypeAndValues();
		// Any index outside 0 to 11, negative included, throws InternalError instead of returning
		// null.
		default: throw new InternalError("AbstractCollection.createInstance()");
		}
	}

	/**
	 * Replaces every slot with a new default object, discarding whatever values were set before,
	 * including the three set by the short constructor.
	 */
	public void initComponents() {
		mComponents[0] = new Pvno();
		mComponents[1] = new GeneralName();
		mComponents[2] = new GeneralName();
		mComponents[3] = new GeneralizedTime();
		mComponents[4] = new AlgorithmIdentifier();
		mComponents[5] = new KeyIdentifier();
		mComponents[6] = new KeyIdentifier();
		mComponents[7] = new OctetString();
		mComponents[8] = new OctetString();
		mComponents[9] = new OctetString();
		mComponents[10] = new PKIFreeText();
		mComponents[11] = new InfoTypeAndValues();
	}

	public boolean isPDU() {
		// Unconditionally reports this type as a PDU.
		return true;
	}

	/**
	 * Hands the fixed index of freeText, 10, to the inherited setComponentAbsent. Each delete
	 * method below does the same with its own field's index, and pvno, sender and recipient have
	 * no delete method.
	 */
	public void deleteFreeText() {
		setComponentAbsent(10);
	}

	public void deleteGeneralInfo() {
		setComponentAbsent(11);
	}

	public void deleteMessageTime() {
		setComponentAbsent(3);
	}

	public void deleteProtectionAlg() {
		setComponentAbsent(4);
	}

	public void deleteRecipKID() {
		setComponentAbsent(6);
	}

	public void deleteRecipNonce() {
		setComponentAbsent(9);
	}

	public void deleteSenderKID() {
		setComponentAbsent(5);
	}

	public void deleteSenderNonce() {
		setComponentAbsent(8);
	}

	public void deleteTransactionID() {
		setComponentAbsent(7);
	}

	/**
	 * Each getter casts its slot to the field's type. The setters only accept that type, so the
	 * cast matches whatever a setter stored, and an unset slot yields null.
	 */
	public PKIFreeText getFreeText() {
		return (PKIFreeText)mComponents[10];
	}

	public InfoTypeAndValues getGeneralInfo() {
		return (InfoTypeAndValues)mComponents[11];
	}

	public GeneralizedTime getMessageTime() {
		return (GeneralizedTime)mComponents[3];
	}

	public AlgorithmIdentifier getProtectionAlg() {
		return (AlgorithmIdentifier)mComponents[4];
	}

	/**
	 * Slot 0 is typed as the nested Pvno, not plain INTEGER, because setPvno, createInstance and
	 * initComponents all place a Pvno there.
	 */
	public Pvno getPvno() {
		return (Pvno)mComponents[0];
	}

	public KeyIdentifier getRecipKID() {
		return (KeyIdentifier)mComponents[6];
	}

	public OctetString getRecipNonce() {
		return (OctetString)mComponents[9];
	}

	public GeneralName getRecipient() {
		return (GeneralName)mComponents[2];
	}

	public GeneralName getSender() {
		return (GeneralName)mComponents[1];
	}

	public KeyIdentifier getSenderKID() {
		return (KeyIdentifier)mComponents[5];
	}

	public OctetString getSenderNonce() {
		return (OctetString)mComponents[8];
	}

	public OctetString getTransactionID() {
		return (OctetString)mComponents[7];
	}

	/**
	 * Each has method passes its field's fixed index to the inherited componentIsPresent and
	 * returns its answer unchanged. Like the delete methods, they exist only for indices 3 to 11.
	 */
	public boolean hasFreeText() {
		return componentIsPresent(10);
	}

	public boolean hasGeneralInfo() {
		return componentIsPresent(11);
	}

	public boolean hasMessageTime() {
		return componentIsPresent(3);
	}

	public boolean hasProtectionAlg() {
		return componentIsPresent(4);
	}

	public boolean hasRecipKID() {
		return componentIsPresent(6);
	}

	public boolean hasRecipNonce() {
		return componentIsPresent(9);
	}

	public boolean hasSenderKID() {
		return componentIsPresent(5);
	}

	public boolean hasSenderNonce() {
		return componentIsPresent(8);
	}

	public boolean hasTransactionID() {
		return componentIsPresent(7);
	}

	/**
	 * Each setter stores the reference as given into its fixed slot, with no null check and no
	 * copy, so later changes to the passed object show through this header.
	 */
	public void setFreeText(PKIFreeText value) {
		mComponents[10] = value;
	}

	public void setGeneralInfo(InfoTypeAndValues value) {
		mComponents[11] = value;
	}

	public void setMessageTime(GeneralizedTime value) {
		mComponents[3] = value;
	}

	public void setProtectionAlg(AlgorithmIdentifier value) {
		mComponents[4] = value;
	}

	public void setPvno(Pvno value) {
		mComponents[0] = value;
	}

	public void setRecipKID(KeyIdentifier value) {
		mComponents[6] = value;
	}

	public void setRecipNonce(OctetString value) {
		// transactionID, senderNonce and recipNonce all take OctetString, and senderKID and
		// recipKID both take KeyIdentifier, so swapping these setters compiles without error. Only
		// the slot index tells the fields apart.
		mComponents[9] = value;
	}

	public void setRecipient(GeneralName value) {
		mComponents[2] = value;
	}

	public void setSender(GeneralName value) {
		mComponents[1] = value;
	}

	public void setSenderKID(KeyIdentifier value) {
		mComponents[5] = value;
	}

	public void setSenderNonce(OctetString value) {
		mComponents[8] = value;
	}

	public void setTransactionID(OctetString value) {
		// Index 7 is transactionID's slot in c_typeinfo, createInstance and initComponents, and it
		// must stay the same in all three places.
		mComponents[7] = value;
	}
}
