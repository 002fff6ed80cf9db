/*
 * Holds a two-component ASN.1 SEQUENCE with r at index 0 and s at index 1. Both are integers
 * listed with the same field kind, so neither has has or delete methods. Accessors read and write
 * the array slots, createInstance and initComponents create empty integers by index, and the
 * static descriptor, registered as Dss-Sig-Value, fixes the order r then s.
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

public class Dss_Sig_Value extends Sequence {
    public static final SequenceInfo c_typeinfo;
    
    /**
     * Both slots start null; getR and getS return null until the values are set.
     */
    public Dss_Sig_Value() {
        this.mComponents = new AbstractData[2];
    }
    
    /**
     * Stores r and s as given, including null.
     */
    public Dss_Sig_Value(HugeInteger r, HugeInteger s) {
        this.mComponents = new AbstractData[2];
        this.setR(r);
        this.setS(s);
    }
    
    public static TypeInfo getStaticTypeInfo() {
        return Dss_Sig_Value.c_typeinfo;
    }
    
    /**
     * Index 0 or 1 yields a new empty integer; index 2 or any other value throws InternalError.
     */
    public AbstractData createInstance(int i) {
        switch (i) {
            case 0: {
                return new HugeInteger();
            }
            case 1: {
                return new HugeInteger();
            }
            default: {
                throw new InternalError("AbstractCollection.createInstance()");
            }
        }
    }
    
    public HugeInteger getR() {
        return (HugeInteger)this.mComponents[0];
    }
    
    public HugeInteger getS() {
        return (HugeInteger)this.mComponents[1];
    }
    
    public TypeInfo getTypeInfo() {
        return Dss_Sig_Value.c_typeinfo;
    }
    
    /**
     * Overwrites both slots with fresh empty integers and discards any r and s already set.
     */
    public void initComponents() {
        this.mComponents[0] = new HugeInteger();
        this.mComponents[1] = new HugeInteger();
    }
    
    public boolean isPDU() {
        return true;
    }
    
    public void setR(HugeInteger r) {
        this.mComponents[0] = r;
    }
    
    public void setS(HugeInteger s) {
        this.mComponents[1] = s;
    }
    
    static {
        // Both decoder slots accept only tag 2 (INTEGER), so decoding fills r and then s strictly
        // in order.
        c_typeinfo = new SequenceInfo(new Tags(new short[] { 16 }, new XTags(0, null, "Dss-Sig-Value", null)), new QName("com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms", "Dss_Sig_Value"), new QName("CryptographicMessageSyntaxAlgorithms", "Dss-Sig-Value"), 18, null, new Fields(new SequenceFieldInfo[] { new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "HugeInteger")), "r", 0, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "HugeInteger")), "s", 1, 2, null) }), 0, new TagDecoders(new TagDecoder[] { new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)2, 0) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)2, 1) }) }), 0, null, null);
    }
}
