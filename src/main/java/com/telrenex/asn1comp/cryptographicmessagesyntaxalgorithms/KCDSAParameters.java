/*
 * Holds a five-component ASN.1 SEQUENCE: p, q and g at indexes 0 to 2, j at 3 and a
 * KCDSAValidationParms at 4. Getters and setters act directly on those array slots, and
 * createInstance and initComponents build empty components by index. The static descriptor records
 * the same order and tags. The layout mirrors DHDomainParameters except that q comes before g and
 * slot 4 holds a KCDSAValidationParms. As there, only j and validationParms have has and delete
 * methods and a fourth field argument of 3.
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

public class KCDSAParameters extends Sequence {
    /**
     * Built once in the static block and returned by both type-info methods.
     */
    public static final SequenceInfo c_typeinfo;
    
    /**
     * Five slots, all null until they are set or until initComponents runs.
     */
    public KCDSAParameters() {
        this.mComponents = new AbstractData[5];
    }
    
    /**
     * Sets p, q and g in that order; j and validationParms stay null. Passing arguments in
     * DHDomainParameters order (p, g, q) would silently swap q and g.
     */
    public KCDSAParameters(HugeInteger p, HugeInteger q, HugeInteger g) {
        this.mComponents = new AbstractData[5];
        this.setP(p);
        this.setQ(q);
        this.setG(g);
    }
    
    /**
     * Stores all five values as given; a null j or validationParms is kept as null, and no
     * presence check is made.
     */
    public KCDSAParameters(HugeInteger p, HugeInteger q, HugeInteger g, HugeInteger j, KCDSAValidationParms validationParms) {
        this.mComponents = new AbstractData[5];
        this.setP(p);
        this.setQ(q);
        this.setG(g);
        this.setJ(j);
        this.setValidationParms(validationParms);
    }
    
    public static TypeInfo getStaticTypeInfo() {
        return KCDSAParameters.c_typeinfo;
    }
    
    /**
     * Returns a new empty value for index i: an integer for 0 to 3, a KCDSAValidationParms for 4,
     * and InternalError for anything else.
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
            case 3: {
                return new HugeInteger();
            }
            case 4: {
                return new KCDSAValidationParms();
            }
            default: {
                throw new InternalError("AbstractCollection.createInstance()");
            }
        }
    }
    
    public void deleteJ() {
        this.setComponentAbsent(3);
    }
    
    /**
     * Uses index 4, which must match the validationParms entry in the descriptor.
     */
    public void deleteValidationParms() {
        this.setComponentAbsent(4);
    }
    
    public HugeInteger getG() {
        return (HugeInteger)this.mComponents[2];
    }
    
    public HugeInteger getJ() {
        return (HugeInteger)this.mComponents[3];
    }
    
    public HugeInteger getP() {
        return (HugeInteger)this.mComponents[0];
    }
    
    public HugeInteger getQ() {
        return (HugeInteger)this.mComponents[1];
    }
    
    public TypeInfo getTypeInfo() {
        return KCDSAParameters.c_typeinfo;
    }
    
    public KCDSAValidationParms getValidationParms() {
        return (KCDSAValidationParms)this.mComponents[4];
    }
    
    public boolean hasJ() {
        return this.componentIsPresent(3);
    }
    
    public boolean hasValidationParms() {
        return this.componentIsPresent(4);
    }
    
    /**
     * Replaces every slot, including the optional ones, with a fresh empty object.
     */
    public void initComponents() {
        this.mComponents[0] = new HugeInteger();
        this.mComponents[1] = new HugeInteger();
        this.mComponents[2] = new HugeInteger();
        this.mComponents[3] = new HugeInteger();
        this.mComponents[4] = new KCDSAValidationParms();
    }
    
    public boolean isPDU() {
        return true;
    }
    
    public void setG(HugeInteger g) {
        this.mComponents[2] = g;
    }
    
    public void setJ(HugeInteger j) {
        this.mComponents[3] = j;
    }
    
    public void setP(HugeInteger p) {
        this.mComponents[0] = p;
    }
    
    public void setQ(HugeInteger q) {
        this.mComponents[1] = q;
    }
    
    public void setValidationParms(KCDSAValidationParms validationParms) {
        this.mComponents[4] = validationParms;
    }
    
    static {
        // In the decoder table, slot 3 accepts tag 2 as j or tag 16 as validationParms, and slot 4
        // accepts only tag 16. A SEQUENCE tag arriving after g therefore means j was left out.
        // Field order, this table, the accessors and createInstance must change together.
        c_typeinfo = new SequenceInfo(new Tags(new short[] { 16 }, new XTags(0, null, "KCDSAParameters", null)), new QName("com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms", "KCDSAParameters"), new QName("CryptographicMessageSyntaxAlgorithms", "KCDSAParameters"), 18, null, new Fields(new SequenceFieldInfo[] { new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "HugeInteger")), "p", 0, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "HugeInteger")), "q", 1, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "HugeInteger")), "g", 2, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "HugeInteger")), "j", 3, 3, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms", "KCDSAValidationParms")), "validationParms", 4, 3, null) }), 0, new TagDecoders(new TagDecoder[] { new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)2, 0) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)2, 1) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)2, 2) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)2, 3), new TagDecoderElement((short)16, 4) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)16, 4) }) }), 0, null, null);
    }
}
