package com.telrenex.asn1comp.idnumber88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BitString;
import com.obvivia.asn1.PrintableString;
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
 * an instance of the ASN.1 type "IDNumber88.HashContent".
 *       
 * ASN.1:
 * ---------------------------------
 * 
 * HashContent ::= SEQUENCE {
 *     idn PrintableString,
 *     randomNum BIT STRING
 * }
 * 
 * ---------------------------------
 *
 */
public class HashContent extends Sequence
{


    // ===========================================================================

    /**
     * This static method returns an instance of TypeInfo class describing ASN.1 
     * structure of this class.
     *
     * @return The TypeInfo instance describing ASN.1 structure of this class.
     */
    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    public static final SequenceInfo c_typeinfo;
    static
    {
        // Both fields are mandatory, shown by the 2 after each index, and untagged, so decoding is
        // purely positional. Decoder 0 accepts only idn and decoder 1 only randomNum. Index 0 for
        // idn and 1 for randomNum must agree with createInstance, initComponents and the
        // accessors.
        SequenceInfo ti = new SequenceInfo(new Tags(new short[] {16}, new XTags(0, null, "HashContent", null)), new QName("com.telrenex.asn1comp.idnumber88", "HashContent"), new QName("IDNumber88", "HashContent"), 18, null, new Fields(new SequenceFieldInfo[] {new
                        SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "PrintableString")), "idn", 0, 2, null), new SequenceFieldInfo
                        (new TypeInfoRef(new QName("com.obvivia.asn1", "BitString")), "randomNum", 1, 2, null)}), 0, new TagDecoders(new TagDecoder[]
                        {new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short)19, 0)}), new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short)3, 1)})}), 0, null, null); c_typeinfo = ti;
    }


    // ===========================================================================

    /**
     * Class constructor.<br>
     * The array of components is also allocated by this constructor.
     *
     */
    public HashContent()
    {
        // Two slots, idn at 0 and randomNum at 1, both null until set.
        super();
        // allocate component array 
        mComponents = new AbstractData[2];
    }


    /**
     * Class constructor.<br>
     * The array of components is also allocated by this constructor.  
     *
     * @param idn This <code>PrintableString</code> corresponds
     * to the ASN.1 <code>idn</code> field. 
     * @param randomNum This <code>BitString</code> corresponds
     * to the ASN.1 <code>randomNum</code> field. 
     */
    public HashContent(
        PrintableString idn, 
        BitString randomNum)
    {
        super();

        // allocate component array 
        mComponents = new AbstractData[2];

        // Both values are stored by reference without checks, so a null leaves a mandatory field
        // unset.
        setIdn(idn);
        setRandomNum(randomNum);
    }


    /**
     * Returns a new instance of the component type at the given index.
     *
     * @param index Index of the component to create.
     *
     * @return A new instance of the component type.
     */
    @Override
    public AbstractData createInstance(int index)
    {

        // Any index other than 0 or 1 ends in InternalError.
        switch(index)
        {
        case 0:
            return new PrintableString();
        case 1:
            return new BitString();
        }
        throw new InternalError("AbstractCollection.createInstance()");

    }

    /** 
     * Access method for the <code>idn</code> property of this instance. 
     *
     * @return PrintableString The value of the <code>idn</code> property.
     *
     * @see #setIdn 
     */  
    public PrintableString getIdn()
    {
        // Returns the slot as stored. After the no-argument constructor it is null until setIdn or
        // initComponents fills it.
        return (PrintableString)mComponents[0];
    }

    /** 
     * Access method for the <code>randomNum</code> property of this instance. 
     *
     * @return BitString The value of the <code>randomNum</code> property.
     *
     * @see #setRandomNum 
     */  
    public BitString getRandomNum()
    {
        return (BitString)mComponents[1];
    }

    /**
     * Implements the abstract method of <code>AbstractData</code> to retrieve the 
     * <code>TypeInfo</code> object describing the type of this object.
     *
     * @return TypeInfo describing the ASN.1 type corresponding to this object.
     */
    @Override
    public TypeInfo getTypeInfo() 
    {
        return c_typeinfo;
    }

    /**
     * Initialize components array of the class.
     */
    @Override
    public void initComponents()
    {
        // Replaces both slots with empty values, discarding anything set before.
        mComponents[0] = new PrintableString();
        mComponents[1] = new BitString();
    }

    /**
     * This method returns boolean value, indicating whether or not the
     * type is PDU type.
     *
     * @return boolean value, indicating whether or not the type is PDU type.
     */
    @Override
    public boolean isPDU()
    {
        return true; 
    }

        
    /**
     * This method sets the value of the <code>idn</code> property of this instance.
     *
     * @param idn The value for the <code>idn</code> property.
     *
     * @see #getIdn
     */
    public void setIdn(PrintableString idn)
    {
        mComponents[0] = idn;
    }
        
    /**
     * This method sets the value of the <code>randomNum</code> property of this instance.
     *
     * @param randomNum The value for the <code>randomNum</code> property.
     *
     * @see #getRandomNum
     */
    public void setRandomNum(BitString randomNum)
    {
        mComponents[1] = randomNum;
    }
        
}
