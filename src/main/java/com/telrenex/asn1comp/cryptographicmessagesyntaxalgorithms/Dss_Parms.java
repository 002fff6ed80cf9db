/*
 * Holds a three-component ASN.1 SEQUENCE with p, q and g at array indexes 0, 1 and 2. All three
 * fields share the same field kind, and none has has or delete methods. Getters and setters read
 * and write those slots, createInstance and initComponents create empty integers by index, and the
 * static descriptor fixes the field order and tags used for encoding and decoding.
 */
package com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.HugeInteger;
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

public class Dss_Parms extends Sequence {
    public static final SequenceInfo c_typeinfo;
    
    /**
     * Three null slots; getters return null until a setter or initComponents fills them.
     */
    public Dss_Parms() {
        this.mComponents = new AbstractData[3];
    }
    
    /**
     * Arguments go in p, q, g order, matching indexes 0 to 2; DHDomainParameters puts g before q
     * instead.
     */
    public Dss_Parms(HugeInteger p, HugeInteger q, HugeInteger g) {
        this.mComponents = new AbstractData[3];
        this.setP(p);
        this.setQ(q);
        this.setG(g);
    }
    
    public static TypeInfo getStaticTypeInfo() {
        return Dss_Parms.c_typeinfo;
    }
    
    /**
     * Each valid index from 0 to 2 yields a new empty integer; index 3 or above, or a negative
     * index, throws InternalError.
     */
    public AbstractData createInstance(int i) {
        switch (i) {
            case 0: {
                return new HugeInteger();
            }
            case 1: {
                return new HugeInteger();
            }
            case 2: {
                return new HugeInteger();
            }
            default: {
                throw new InternalError("AbstractCollection.createInstance()");
            }
        }
    }
    
    /**
     * g is stored at index 2, after q, not at index 1.
     */
    public HugeInteger getG() {
        return (HugeInteger)this.mComponents[2];
    }
    
    public HugeInteger getP() {
        return (HugeInteger)this.mComponents[0];
    }
    
    public HugeInteger getQ() {
        return (HugeInteger)this.mComponents[1];
    }
    
    public TypeInfo getTypeInfo() {
        return Dss_Parms.c_typeinfo;
    }
    
    public void initComponents() {
        this.mComponents[0] = new HugeInteger();
        this.mComponents[1] = new HugeInteger();
        this.mComponents[2] = new HugeInteger();
    }
    
    public boolean isPDU() {
        return true;
    }
    
    public void setG(HugeInteger g) {
        this.mComponents[2] = g;
    }
    
    public void setP(HugeInteger p) {
        this.mComponents[0] = p;
    }
    
    public void setQ(HugeInteger q) {
        this.mComponents[1] = q;
    }
    
    static {
        // Each decoder slot accepts only tag 2 (INTEGER) and maps it to the same index, so
        // decoding takes the three integers strictly in the order p, q, g. The descriptor keeps
        // the hyphenated name Dss-Parms.
        c_typeinfo = new SequenceInfo(new Tags(new short[] { 16 }, new XTags(0, null, "Dss-Parms", null)), new QName("com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms", "Dss_Parms"), new QName("CryptographicMessageSyntaxAlgorithms", "Dss-Parms"), 18, null, new Fields(new SequenceFieldInfo[] { new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "HugeInteger")), "p", 0, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "HugeInteger")), "q", 1, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "HugeInteger")), "g", 2, 2, null) }), 0, new TagDecoders(new TagDecoder[] { new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)2, 0) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)2, 1) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)2, 2) }) }), 0, null, null);
    }
}
