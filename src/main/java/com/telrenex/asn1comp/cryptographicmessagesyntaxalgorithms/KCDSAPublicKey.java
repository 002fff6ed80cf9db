/*
 * An ASN.1 INTEGER (universal tag 2) registered as KCDSAPublicKey in the
 * CryptographicMessageSyntaxAlgorithms module. It adds only its own type descriptor and a PDU flag
 * to INTEGER's value handling.
 */
package com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms;

import com.obvivia.asn1.INTEGER;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class KCDSAPublicKey extends INTEGER {
    public static final IntegerInfo c_typeinfo;
    
    public KCDSAPublicKey() {
    }
    
    /**
     * Each numeric overload passes its value unchanged to INTEGER's matching constructor; no range
     * or sign check happens here.
     */
    public KCDSAPublicKey(short i) {
        super(i);
    }
    
    public KCDSAPublicKey(int i) {
        super(i);
    }
    
    public KCDSAPublicKey(long l) {
        super(l);
    }
    
    public static TypeInfo getStaticTypeInfo() {
        return KCDSAPublicKey.c_typeinfo;
    }
    
    public TypeInfo getTypeInfo() {
        return KCDSAPublicKey.c_typeinfo;
    }
    
    /**
     * Always true, flagging this type as a PDU in its own right, as DHPublicKey and Dss_Pub_Key
     * also do.
     */
    public boolean isPDU() {
        return true;
    }
    
    static {
        c_typeinfo = new IntegerInfo(new Tags(new short[] { 2 }, new XTags(0, null, "KCDSAPublicKey", null)), new QName("com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms", "KCDSAPublicKey"), new QName("CryptographicMessageSyntaxAlgorithms", "KCDSAPublicKey"), 18, null, null, null);
    }
}
