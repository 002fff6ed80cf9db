package com.telrenex.asn1comp.idnumber88;

import com.telrenex.asn1comp.pkix1explicit88.VID;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BitString;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.Fields;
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

/**
 * A SEQUENCE with two fields in fixed order: index 0 is vid and index 1 is randomNum. The field
 * table, the tag decoders, createInstance, initComponents and the accessors all use this order, so
 * they must change together.
 */
public class EncryptContent extends Sequence {

	/**
	 * Fields lists vid before randomNum, which gives their order in the sequence. The tag decoders
	 * map tag 0x10 (universal SEQUENCE) to index 0 and tag 0x03 (universal BIT STRING) to index 1,
	 * matching that order.
	 */
	public static final SequenceInfo c_typeinfo = new SequenceInfo(
	                                                              new Tags(new short[]{16}, new XTags(0,
	                                                                        null, "EncryptContent", null)),
	                                                              new QName("com.telrenex.asn1comp.idnumber88", "EncryptContent"),
	                                                              new QName("IDNumber88","EncryptContent"), 18, null,
	                                                              new Fields(new SequenceFieldInfo[] {
	                                                               new SequenceFieldInfo(new TypeInfoRef(
	                                                                        new QName(
	                                                                           "com.telrenex.asn1comp.pkix1explicit88",
	                                                                           "VID")), "vid", 0, 2, null),
	                                        new SequenceFieldInfo(
	                                           new TypeInfoRef(new QName("com.obvivia.asn1", "BitString")),
	                                           "randomNum", 1, 2, null)
	   		                               } ), 0, new TagDecoders(
	                                           new TagDecoder[] { new TagDecoder(
	                                              new TagDecoderElement[] { new TagDecoderElement((short)0x10, 0) } ),
	                                              new TagDecoder(
	                                                 new TagDecoderElement[] {
	                                                    new TagDecoderElement((short)0x03, 1) } ) } ), 0,
	                                    null, null);

	/**
    * This constructor instantiates an empty object with room for
    * both sequence fields.
    *
    */
	public EncryptContent(){
		super();
		// There is one slot per field, and both stay null until a setter or initComponents fills
		// them.
		super.mComponents = new AbstractData[2];
	}

	/**
    * This constructor instantiates an object for the specified
    * Fields within the Sequence.
	*
	* @param vid vid member.
	* @param randomNum randomNum member.
    */
	public EncryptContent(VID vid,
											BitString randomNum
																						){
		// The array must exist before the setters run, because they write into it by index.
		super.mComponents = new AbstractData[2];
		setVid(vid);
		setRandomNum(randomNum);
	}

	/**
    * This function retrieves the type metadata information object that
    * describes the EncryptContent.
    *
    * @return The TypeInfo object.
    */
	static public TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

	/**
	 * This function retrieves the TypeInfo for the EncryptContent class.
	 *
	 * @return The TypeInfo for the EncryptContent type.
	 */
	@Override
	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}

	/**
    * This function returns true.
    *
    * @return Returns true.
    */
	@Override
	public boolean isPDU() {
		// True lets this type be encoded and decoded on its own as a top-level PDU.
		return true;
	}

	/**
    * This function creates the sequence component instance for the
    * specified field index.
    *
	* @param index The field specifier.
    * @return AbstractData object.
    */
	@Override
	public AbstractData createInstance(int index) {
		// Any index other than 0 or 1 ends in an InternalError.
		switch(index) {
		case 0:
			return new VID();
		case 1:
			return new BitString();
		default:
			throw new InternalError("AbstractCollection.createInstance()");
		}
	}

	/**
    * This function sets the initial values of all contained
    * components.
    *
    */
	@Override
	public void initComponents(){
		// This puts fresh empty values in both fields and drops anything set earlier.
		mComponents[0] = new VID();
		mComponents[1] = new BitString();
	}

	/**
    * This function retrieves the vid member.
    *
    * @return The vid member .
    */
	public VID getVid(){
		// Returns null if vid has never been set.
		return (VID)mComponents[0];
	}

	/**
    * This function assigns the specified object to the
    * vid member.
    *
    * @param vid The vid member.
    */
	public void setVid(VID vid){
		// A null argument is stored as given and leaves the field empty.
		mComponents[0] = vid;
	}

	/**
    * This function retrieves the randomNum member.
    *
    * @return The randomNum member .
    */
	public BitString getRandomNum(){
		// Returns null if randomNum has never been set.
		return (BitString)mComponents[1];
	}

	/**
    * This function assigns the specified object to the
    * randomNum member.
    *
    * @param randomNum The randomNum member.
    */
	public void setRandomNum(BitString randomNum){
		// The field is typed as a plain BitString, not ASN1BitString, matching the com.obvivia.asn1
		// BitString reference in the field table.
		mComponents[1] = randomNum;
	}
}
