package com.telrenex.asn1comp.pkixcmp;

import com.obvivia.asn1.BadObjectIdentifierException;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

/**
 * An OBJECT IDENTIFIER with universal tag 6. The two nulls in its metadata mean it declares no
 * further constraints.
 */
public class KeyPairParamReqValue extends ObjectIdentifier {
    
    /**
     * Type metadata definition
     */
    public final static VectorInfo c_typeinfo = new VectorInfo(
        new Tags(new short[] {6}, 
        new XTags(0, null, "KeyPairParamReqValue", null)), 
        new QName("com.telrenex.asn1comp.pkixcmp", "KeyPairParamReqValue"),
        new QName("PKIXCMP", "KeyPairParamReqValue"),
        18,
        null, null
    );
    
    /**
     * Creates a "blank" instance of this Class.
     */
    public KeyPairParamReqValue() {
        super();
    }
    /**
     * Creates an instance of this Class initialized to the
     * passed-in String from which to create the object identifier.
     * 
     * @param val A String from which to create the object identifier
     * @throws BadObjectIdentifierException when the String does not
     * represent a valid object identifier
     */
    public KeyPairParamReqValue(String val) throws BadObjectIdentifierException {
        // val must be a valid object identifier string. Otherwise BadObjectIdentifierException is
        // thrown and no instance is created.
        super(val);
    }
    
    /**
     * Creates an instance of this Class initialized to the
     * passed-in bytes from which to create the object identifier.
     *
     * @param val the bytes from which to create the object identifier
     */
    public KeyPairParamReqValue(byte[] val) {
        // The bytes are handed straight to ObjectIdentifier; nothing here checks them.
        super(val);
    }

    /**
     * Returns the metadata associated with the type, KeyPairParamReqValue. This metadata is suitable for passing to the com.obvivia.asn1.Coder encode and decode methods.
     * @return The VectorInfo associated with the type, KeyPairParamReqValue.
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
