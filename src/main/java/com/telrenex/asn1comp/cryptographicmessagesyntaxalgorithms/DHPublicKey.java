/*
 * An ASN.1 INTEGER (universal tag 2) registered as DHPublicKey in the
 * CryptographicMessageSyntaxAlgorithms module. All value handling comes from INTEGER; this class
 * adds only its own type descriptor and a PDU flag.
 */
package com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms;

import com.obvivia.asn1.INTEGER;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class DHPublicKey extends INTEGER {
    public static final IntegerInfo c_typeinfo;
    
    public DHPublicKey() {
    }
    
    /**
     * The short, int and long overloads pass the value straight to INTEGER's matching constructor,
     * and none of them accepts anything wider than a long.
     */
    public DHPublicKey(short i) {
        super(i);
    }
    
    public DHPublicKey(int i) {
        super(i);
    }
    
    public DHPublicKey(long l) {
        super(l);
    }
    
    public static TypeInfo getStaticTypeInfo() {
        return DHPublicKey.c_typeinfo;
    }
    
    public TypeInfo getTypeInfo() {
        return DHPublicKey.c_typeinfo;
    }
    
    public boolean isPDU() {
        return true;
    }
    
    static {
        c_typeinfo = new IntegerInfo(new Tags(new short[] { 2 }, new XTags(0, null, "DHPublicKey", null)), new QName("com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms", "DHPublicKey"), new QName("CryptographicMessageSyntaxAlgorithms", "DHPublicKey"), 18, null, null, null);
    }
}
