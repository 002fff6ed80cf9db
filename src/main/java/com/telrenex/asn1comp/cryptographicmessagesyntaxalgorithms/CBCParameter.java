/*
 * An ASN.1 OCTET STRING value (universal tag 4) that reuses IV's byte storage and constructors but
 * carries its own type descriptor, registered as CBCParameter in the
 * CryptographicMessageSyntaxAlgorithms module.
 */
package com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms;

import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class CBCParameter extends IV {
    public static final VectorInfo c_typeinfo;
    
    public CBCParameter() {
    }
    
    public CBCParameter(byte[] data) {
        super(data);
    }
    
    public static TypeInfo getStaticTypeInfo() {
        return CBCParameter.c_typeinfo;
    }
    
    /**
     * Overrides IV's version, so this class reports its own descriptor even though the tag is the
     * same.
     */
    public TypeInfo getTypeInfo() {
        return CBCParameter.c_typeinfo;
    }
    
    /**
     * Always true, flagging this type as a PDU in its own right.
     */
    public boolean isPDU() {
        return true;
    }
    
    static {
        c_typeinfo = new VectorInfo(new Tags(new short[] { 4 }, new XTags(0, null, "CBCParameter", null)), new QName("com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms", "CBCParameter"), new QName("CryptographicMessageSyntaxAlgorithms", "CBCParameter"), 18, null, null);
    }
}
