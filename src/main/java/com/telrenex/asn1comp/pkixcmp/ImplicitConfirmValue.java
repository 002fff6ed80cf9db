package com.telrenex.asn1comp.pkixcmp;

import com.obvivia.asn1.Null;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

/**
 * An ASN.1 NULL with universal tag 5. It carries no content, so only its presence in a message has
 * meaning.
 */
public class ImplicitConfirmValue extends Null {
    
    /**
     * Type metadata definition
     */
    public final static TypeInfo c_typeinfo = new TypeInfo(
        new Tags(new short[] {5},
        new XTags(0, null, "ImplicitConfirmValue", null)),
        new QName("com.telrenex.asn1comp.pkixcmp", "ImplicitConfirmValue"),
        new QName("PKIXCMP", "ImplicitConfirmValue"), 18, null
    );
    
    /**
     * Creates an instance of this Class.
     */
    public ImplicitConfirmValue() {
        super();
    }
    
    /**
     * Returns the metadata associated with the type, ImplicitConfirmValue. This metadata is suitable for passing to the com.obvivia.asn1.Coder encode and decode methods.
     * @return The TypeInfo associated with the type, ImplicitConfirmValue. 
     */
    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
    
    /**
     * Returns the metadata associated with the associated instance of this class.
     * @return TypeInfo
     */
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
    
    /**
     * Returns true, marking this type as a PDU.
     * @return true
     */
    public boolean isPDU() {
        // Reporting true lets the coder encode and decode this type on its own at top level.
        return true;
    }
}
