package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.NumericString;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.Intersection;
import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.NumericStringPAInfo;
import com.obvivia.metadata.PermittedAlphabetConstraint;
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
import com.obvivia.metadata.XTags;

/**
 * A choice holding either an e163-4-address sequence or a PresentationAddress. The chosen flag
 * records which alternative is set, and the has methods read it.
 */
public class ExtendedNetworkAddress extends Choice{

	/**
	 * Choice IDs start at 1 and follow the field order in c_typeinfo: field index 0 is ID 1, field
	 * index 1 is ID 2. createInstance and the has methods rely on this mapping.
	 */
	public static final int e163_4_address_chosen = 1;
	public static final int psap_address_chosen = 2;
	/**
	 * The tag decoder maps tag -32768 to field index 1 (psap-address) and tag 16 to field index 0
	 * (e163-4-address, which is a plain SEQUENCE). Reordering or adding alternatives requires
	 * changing both tables.
	 */
	public static final ChoiceInfo c_typeinfo = new ChoiceInfo(new Tags(null, new XTags(0, null, "ExtendedNetworkAddress", null)), new QName("com.telrenex.asn1comp.pkix1explicit88", "ExtendedNetworkAddress"), new QName("PKIX1Explicit88", "ExtendedNetworkAddress"), 18, null, new Fields(new FieldInfo[]{new FieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "ExtendedNetworkAddress$E163_4_address")), "e163-4-address", 0, 2), new FieldInfo(new TypeInfoRef(new SequenceInfo(new Tags(new short[]{-32768}, new XTags(0, null, "PresentationAddress", null)), new QName("com.telrenex.asn1comp.pkix1explicit88", "PresentationAddress"), new QName("PKIX1Explicit88", "PresentationAddress"), 18, null, new FieldsRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "PresentationAddress")), 0, new TagDecodersRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "PresentationAddress")), 0, null, null)), "psap-address", 1, 2)}), 0, new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) -32768, 1), new TagDecoderElement((short) 16, 0)}), null);
	
	/**
	 * The value goes straight into the choice, so the result reports hasE163_4_address() as true.
	 */
	public static ExtendedNetworkAddress createExtendedNetworkAddressWithE163_4_address(E163_4_address value){
		ExtendedNetworkAddress extendedNetworkAddress = new ExtendedNetworkAddress();
		extendedNetworkAddress.setE163_4_address(value);
		return extendedNetworkAddress;
	}
	
	public static ExtendedNetworkAddress createExtendedNetworkAddressWithPsap_address(PresentationAddress value){
		ExtendedNetworkAddress extendedNetworkAddress = new ExtendedNetworkAddress();
		extendedNetworkAddress.setPsap_address(value);
		return extendedNetworkAddress;
	}
	
	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}
	
	@Override
	public AbstractData createInstance(int choiceID) {
		switch (choiceID) {

		case e163_4_address_chosen:
			return new E163_4_address();

		case psap_address_chosen:
			return new PresentationAddress();

		default:
			throw new InternalError("Choice.createInstance()");
		}
	}
	
	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}
	
	public boolean hasE163_4_address(){
		return getChosenFlag() == e163_4_address_chosen;
	}
	
	public boolean hasPsap_address(){
		return getChosenFlag() == psap_address_chosen;
	}
	
	@Override
	public boolean isPDU() {
		return true;
	}

	/**
	 * Each setter replaces whatever alternative was chosen before, so only one alternative is ever
	 * held.
	 */
	public void setE163_4_address(E163_4_address e163_4_address){
		setChosenValue(e163_4_address);
		setChosenFlag(e163_4_address_chosen);
	}
	
	public void setPsap_address(PresentationAddress psap_address){
		setChosenValue(psap_address);
		setChosenFlag(psap_address_chosen);
	}
	
	/**
	 * Sequence of number (NumericString, size 1..15) and an optional sub-address (NumericString,
	 * size 1..40). The size limits live only in the metadata and are not checked by the setters.
	 */
	public static class E163_4_address extends Sequence {
		
		public static final SequenceInfo c_typeinfo = new SequenceInfo(new Tags(new short[]{16}, new XTags(0, null, "SEQUENCE", null)), new QName("com.telrenex.asn1comp.pkix1explicit88", "ExtendedNetworkAddress$E163_4_address"), new QName("builtin", "SEQUENCE"), 18, null, new Fields(new SequenceFieldInfo[]{new SequenceFieldInfo(new TypeInfoRef(new KMCStringInfo(new Tags(new short[]{-32768}, new XTags(0, null, "NumericString", null)), new QName("com.obvivia.asn1", "NumericString"), new QName("builtin", "NumericString"), 18, new Intersection(new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(15), 0))), new PermittedAlphabetConstraint(NumericStringPAInfo.pa)), new Bounds(new Long(1), new Long(15)), NumericStringPAInfo.paInfo)), "number", 0, 2, null), new SequenceFieldInfo(new TypeInfoRef(new KMCStringInfo(new Tags(new short[]{-32767}, new XTags(0, null, "NumericString", null)), new QName("com.obvivia.asn1", "NumericString"), new QName("builtin", "NumericString"), 18, new Intersection(new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(40), 0))), new PermittedAlphabetConstraint(NumericStringPAInfo.pa)), new Bounds(new Long(1), new Long(40)), NumericStringPAInfo.paInfo)), "sub-address", 1, 3, null)}), 0, new TagDecoders(new TagDecoder[]{new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) -32768, 0)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) -32767, 1)})}), 0, null, null);
		
		public E163_4_address(){
			// Slot 0 holds number and slot 1 holds sub-address. Both stay null until a setter or
			// initComponents fills them.
			mComponents = new AbstractData[2];
		}
		
		public static TypeInfo getStaticTypeInfo() {
			return c_typeinfo;
		}
		
		/**
		 * Sub-address is left unset, so slot 1 stays null.
		 */
		public E163_4_address(NumericString number){
			mComponents = new AbstractData[2];
			setNumber(number);
		}
		
		public E163_4_address(NumericString number, NumericString sub_address){
			mComponents = new AbstractData[2];
			setNumber(number);
			setSub_address(sub_address);
		}
		
		@Override
		public AbstractData createInstance(int componentIndex) {
			switch (componentIndex) {

			case 0:
				return new NumericString();

			case 1:
				return new NumericString();

			default:
				// Only indexes 0 and 1 exist. Any other index is an internal error.
				throw new InternalError("AbstractCollection.createInstance()");
			}
		}

		public void deleteSub_address() {
			setComponentAbsent(1);
		}

		public NumericString getNumber() {
			return (NumericString) mComponents[0];
		}

		/**
		 * Slot 1 may be null when only number was given, so check hasSub_address first.
		 */
		public NumericString getSub_address() {
			return (NumericString) mComponents[1];
		}
		
		@Override
		public TypeInfo getTypeInfo() {
			return c_typeinfo;
		}
		
		public boolean hasSub_address() {
			return componentIsPresent(1);
		}
		
		@Override
		public void initComponents() {
			// Also fills the optional sub-address slot, not only the required number.
			mComponents[0] = new NumericString();
			mComponents[1] = new NumericString();
		}

		public void setNumber(NumericString number) {
			mComponents[0] = number;
		}

		public void setSub_address(NumericString sub_address) {
			mComponents[1] = sub_address;
		}

	}

}
