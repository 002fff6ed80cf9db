/*
 * An ASN.1 OCTET STRING (universal tag 4) registered as IV in the
 * CryptographicMessageSyntaxAlgorithms module. Byte storage and the byte[] constructor come from
 * OctetString, and CBCParameter extends this class with its own descriptor.
 */
package com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms;

import com.obvivia.asn1.OctetString;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class IV extends OctetString {
    public static final VectorInfo c_typeinfo;
    
    public IV() {
    }
    
    public IV(byte[] data) {
        super(data);
    }
    
    public static TypeInfo getStaticTypeInfo() {
        return IV.c_typeinfo;
    }
    
    /**
     * A subclass that does not override this method reports IV's descriptor; CBCParameter
     * overrides it.
     */
    public TypeInfo getTypeInfo() {
        return IV.c_typeinfo;
    }
    
    static {
        c_typeinfo = new VectorInfo(new Tags(new short[] { 4 }, new XTags(0, null, "IV", null)), new QName("com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms", "IV"), new QName("CryptographicMessageSyntaxAlgorithms", "IV"), 18, null, null);
    }
}
