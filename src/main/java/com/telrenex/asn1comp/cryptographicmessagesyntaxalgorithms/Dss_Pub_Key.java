/*
 * An ASN.1 INTEGER (universal tag 2) whose module name is Dss-Pub-Key. The Java class name uses
 * underscores because hyphens are not allowed in identifiers, while the descriptor keeps the
 * hyphenated form.
 */
package com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms;

import com.obvivia.asn1.INTEGER;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class Dss_Pub_Key extends INTEGER {
    public static final IntegerInfo c_typeinfo;
    
    public Dss_Pub_Key() {
    }
    
    /**
     * The short, int and long overloads pass the value unchanged to INTEGER; nothing here checks
     * its range or sign.
     */
    public Dss_Pub_Key(short i) {
        super(i);
    }
    
    public Dss_Pub_Key(int i) {
        super(i);
    }
    
    public Dss_Pub_Key(long l) {
        super(l);
    }
    
    public static TypeInfo getStaticTypeInfo() {
        return Dss_Pub_Key.c_typeinfo;
    }
    
    public TypeInfo getTypeInfo() {
        return Dss_Pub_Key.c_typeinfo;
    }
    
    public boolean isPDU() {
        return true;
    }
    
    static {
        c_typeinfo = new IntegerInfo(new Tags(new short[] { 2 }, new XTags(0, null, "Dss-Pub-Key", null)), new QName("com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms", "Dss_Pub_Key"), new QName("CryptographicMessageSyntaxAlgorithms", "Dss-Pub-Key"), 18, null, null, null);
    }
}
