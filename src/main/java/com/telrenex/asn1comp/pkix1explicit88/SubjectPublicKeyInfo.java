/*
 * Represents a two-part ASN.1 SEQUENCE (universal tag 16) that holds an AlgorithmIdentifier in
 * slot 0 and a BitString public key in slot 1 of the inherited mComponents array. Each constructor
 * allocates the two-slot array first, because every getter and setter indexes into it. The default
 * constructor leaves both slots null until the setters or initComponents fill them. createInstance
 * and the c_typeinfo tag decoders use the same 0/1 ordering.
 */
package com.telrenex.asn1comp.pkix1explicit88;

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

public class SubjectPublicKeyInfo extends Sequence 
{
    /**
     * Field metadata lists algorithm at index 0 and subjectPublicKey at index 1. The decoders
     * expect tag 16, a nested SEQUENCE, for the first and tag 3, BIT STRING, for the second.
     */
    public static final SequenceInfo c_typeinfo = new SequenceInfo(new Tags(new short[]{0x10},new XTags(0,null,"SubjectPublicKeyInfo",null)),new QName("com.telrenex.asn1comp.pkix1explicit88","SubjectPublicKeyInfo"),new QName("PKIX1Explicit88","SubjectPublicKeyInfo"),0x12,null,new Fields(new SequenceFieldInfo[]{new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88","AlgorithmIdentifier")),"algorithm",0,2,null),new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1","BitString")),"subjectPublicKey",1,2,null)}),0,new TagDecoders(new TagDecoder[]{new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)0x10,0)}),new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)3,1)})}),0,null,null);
    
    public SubjectPublicKeyInfo()
    {
        // Allocates the two slots here; without this, any getter or setter would hit a null array.
        mComponents = new AbstractData[2];
    }

    
    public SubjectPublicKeyInfo(AlgorithmIdentifier algorithm,BitString subjectPublicKey)
    {
        mComponents = new AbstractData[2];
        setAlgorithm(algorithm);
        setSubjectPublicKey(subjectPublicKey);
    }

    
    public static TypeInfo getStaticTypeInfo()
    {

        return c_typeinfo;

    }

    
    /**
     * Index 0 yields an empty AlgorithmIdentifier and index 1 an empty BitString; any other index
     * throws InternalError.
     */
    public AbstractData createInstance(int index)
    {
        switch(index)
        {
            case 0:
                return new AlgorithmIdentifier();
                
            case 1:
                return new BitString();
                
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }

    }


    /**
     * Casts slot 0 as it stands, returning null if nothing has been set or initialised yet.
     */
    public AlgorithmIdentifier getAlgorithm()
    {
        return (AlgorithmIdentifier) mComponents[0];
    }

    public BitString getSubjectPublicKey()
    {
        return (BitString) mComponents[1];
    }


    
    public TypeInfo getTypeInfo()
    {

        return c_typeinfo;

    }


    /**
     * Overwrites both slots with fresh empty objects, discarding any values stored before.
     */
    public void initComponents()
    {
        mComponents[0] = new AlgorithmIdentifier();
        mComponents[1] = new BitString();
    }

    
    public boolean isPDU()
    {

        return true;

    }


    public void setAlgorithm(AlgorithmIdentifier value)
    {
        mComponents[0] = value;
    }

    public void setSubjectPublicKey(BitString value)
    {
        mComponents[1] = value;
    }

}
