package com.telrenex.asn1comp.pkixcmp;

import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OpenType;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

/**
 * Gets its fields and tag decoders by reference from AlgorithmIdentifier through FieldsRef and
 * TagDecodersRef, so only its names differ. Any change to AlgorithmIdentifier's fields also
 * changes how this type encodes.
 */
public class KeyPairParamRepValue extends AlgorithmIdentifier {
    
    /**
     * Type metadata definition
     */
    public final static SequenceInfo c_typeinfo = new SequenceInfo(
        new Tags(new short[] {16},
        new XTags(0, null, "KeyPairParamRepValue", null)),
        new QName("com.telrenex.asn1comp.pkixcmp", "KeyPairParamRepValue"),
        new QName("PKIXCMP", "KeyPairParamRepValue"),
        18, null,
        new FieldsRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")), 
        0,
        new TagDecodersRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")),
        0,
        null, null
    );
    
    /**
     * Creates a "blank" instance of this Class.
     */
    public KeyPairParamRepValue() {
    }
    
    /**
     * Creates an instance of this Class setting the 'algorithm' field to the passed in value.
     * @param val a value of type OBJECT IDENTIFIER to which to set the 'algorithm' field.
     */
    public KeyPairParamRepValue(ObjectIdentifier val) {
        // Sets only the algorithm field through the parent constructor.
        super(val);
    }
    
    /**
     * Creates an instance of this Class setting the 'algorithm' and 'parameters' fields to the passed in values.
     * @param algorithm the value for the 'algorithm' field.
     * @param parameters the value for the 'parameters' field.
     */
    public KeyPairParamRepValue(ObjectIdentifier algorithm, OpenType parameters) {
        // Both values go to the parent constructor in the parent's field order.
        super(algorithm, parameters);
    }
    
    /**
     * Returns the metadata associated with the type, KeyPairParamRepValue. This metadata is suitable for passing to the com.obvivia.asn1.Coder encode and decode methods.
     * @return The SequenceInfo associated with the type, KeyPairParamRepValue. 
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
