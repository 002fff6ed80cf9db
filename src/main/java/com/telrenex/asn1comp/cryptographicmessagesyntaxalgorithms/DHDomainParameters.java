/*
 * Holds an ASN.1 SEQUENCE of five components in a fixed array: p, g and q at indexes 0 to 2, j at
 * 3 and validationParms at 4. Typed getters and setters read and write those slots directly.
 * createInstance and initComponents supply empty component objects by index. The static descriptor
 * lists the same five fields and their tags, which fixes the encoding and decoding order. Only j
 * and validationParms have has and delete methods, and they are also the two field entries whose
 * fourth argument is 3 rather than 2.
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

public class DHDomainParameters extends Sequence {
    /**
     * Shared descriptor built once in the static block and returned by both type-info methods.
     */
    public static final SequenceInfo c_typeinfo;
    
    /**
     * Five slots, one per field, all null until a setter or initComponents fills them, so getters
     * return null on a fresh object.
     */
    public DHDomainParameters() {
        this.mComponents = new AbstractData[5];
    }
    
    /**
     * Sets only p, g and q, and leaves slots 3 and 4 null. The argument order p, g, q matches the
     * index order here, but Dss_Parms and KCDSAParameters put q before g.
     */
    public DHDomainParameters(HugeInteger p, HugeInteger g, HugeInteger q) {
        this.mComponents = new AbstractData[5];
        this.setP(p);
        this.setG(g);
        this.setQ(q);
    }
    
    public DHDomainParameters(HugeInteger p, HugeInteger g, HugeInteger q, HugeInteger j, ValidationParms validationParms) {
        this.mComponents = new AbstractData[5];
        this.setP(p);
        this.setG(g);
        this.setQ(q);
        this.setJ(j);
        this.setValidationParms(validationParms);
    }
    
    public static TypeInfo getStaticTypeInfo() {
        return DHDomainParameters.c_typeinfo;
    }
    
    /**
     * Returns a new empty object for index i: an integer for 0 to 3 and a ValidationParms for 4.
     * Any other index, such as 5 or -1, throws InternalError, so the switch must grow whenever a
     * field is added.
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
                return new ValidationParms();
            }
            default: {
                throw new InternalError("AbstractCollection.createInstance()");
            }
        }
    }
    
    /**
     * Marks component 3 absent through the base class; this index must stay in step with the j
     * entry in the descriptor.
     */
    public void deleteJ() {
        this.setComponentAbsent(3);
    }
    
    public void deleteValidationParms() {
        this.setComponentAbsent(4);
    }
    
    public HugeInteger getG() {
        return (HugeInteger)this.mComponents[1];
    }
    
    public HugeInteger getJ() {
        return (HugeInteger)this.mComponents[3];
    }
    
    public HugeInteger getP() {
        return (HugeInteger)this.mComponents[0];
    }
    
    public HugeInteger getQ() {
        return (HugeInteger)this.mComponents[2];
    }
    
    public TypeInfo getTypeInfo() {
        return DHDomainParameters.c_typeinfo;
    }
    
    public ValidationParms getValidationParms() {
        return (ValidationParms)this.mComponents[4];
    }
    
    public boolean hasJ() {
        return this.componentIsPresent(3);
    }
    
    public boolean hasValidationParms() {
        return this.componentIsPresent(4);
    }
    
    /**
     * Fills every slot, including the optional ones, with a fresh empty value and replaces
     * anything already set.
     */
    public void initComponents() {
        this.mComponents[0] = new HugeInteger();
        this.mComponents[1] = new HugeInteger();
        this.mComponents[2] = new HugeInteger();
        this.mComponents[3] = new HugeInteger();
        this.mComponents[4] = new ValidationParms();
    }
    
    public boolean isPDU() {
        return true;
    }
    
    public void setG(HugeInteger g) {
        this.mComponents[1] = g;
    }
    
    public void setJ(HugeInteger j) {
        this.mComponents[3] = j;
    }
    
    public void setP(HugeInteger p) {
        this.mComponents[0] = p;
    }
    
    public void setQ(HugeInteger q) {
        this.mComponents[2] = q;
    }
    
    public void setValidationParms(ValidationParms validationParms) {
        this.mComponents[4] = validationParms;
    }
    
    static {
        // In the decoder table, slot 3 accepts tag 2 (INTEGER) as j or tag 16 (SEQUENCE) as
        // validationParms, and slot 4 accepts only tag 16. A SEQUENCE tag arriving after q
        // therefore means j was left out. Reordering fields requires changing Fields, TagDecoders,
        // the accessors and createInstance together.
        c_typeinfo = new SequenceInfo(new Tags(new short[] { 16 }, new XTags(0, null, "DHDomainParameters", null)), new QName("com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms", "DHDomainParameters"), new QName("CryptographicMessageSyntaxAlgorithms", "DHDomainParameters"), 18, null, new Fields(new SequenceFieldInfo[] { new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "HugeInteger")), "p", 0, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "HugeInteger")), "g", 1, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "HugeInteger")), "q", 2, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "HugeInteger")), "j", 3, 3, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms", "ValidationParms")), "validationParms", 4, 3, null) }), 0, new TagDecoders(new TagDecoder[] { new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)2, 0) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)2, 1) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)2, 2) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)2, 3), new TagDecoderElement((short)16, 4) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)16, 4) }) }), 0, null, null);
    }
}
