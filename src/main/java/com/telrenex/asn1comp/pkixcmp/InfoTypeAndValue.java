package com.telrenex.asn1comp.pkixcmp;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OpenType;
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

/**
 * Holds a SEQUENCE with infoType, an OBJECT IDENTIFIER with tag 6, in slot 0 and infoValue, an
 * open type, in slot 1. The second tag decoder is null, so any tag that follows infoType is taken
 * as infoValue. Only infoValue has has and delete methods.
 */
public class InfoTypeAndValue extends Sequence {
    
    /**
     * Type metadata definition
     */
    public final static SequenceInfo c_typeinfo = new SequenceInfo(
        new Tags(new short[] {16},
        new XTags(0, null, "InfoTypeAndValue", null)),
        new QName("com.telrenex.asn1comp.pkixcmp", "InfoTypeAndValue"),
        new QName("PKIXCMP", "InfoTypeAndValue"),
        18, null,
        new Fields( new SequenceFieldInfo[] { 
            new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "ObjectIdentifier")), "infoType", 0, 2, null),
            new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "OpenType")), "infoValue", 1, 3, null)
        }), 
        0,
        new TagDecoders( new TagDecoder[] { 
            new TagDecoder( new TagDecoderElement[] {
                new TagDecoderElement( (short) 6, 0)}    //+infoType
            ),
            null    // this component can be any type of tagged data
        }),
        0,
        null, null
    );
    
    /**
     * Creates a "blank" instance of this Class.
     */
    public InfoTypeAndValue() {
        // The array length must equal the two fields in the metadata, and both slots start as
        // null.
        mComponents = new AbstractData[2];
    }
    
    /**
     * Creates an instance of this Class setting the 'infoType' field to the passed in value.
     * @param val a value of type OBJECT IDENTIFIER to which to set the 'infoType' field.
     */
    public InfoTypeAndValue(ObjectIdentifier val) {
        // Only infoType is set; infoValue stays null.
        mComponents = new AbstractData[2];
        this.setInfoType(val);
    }
    
    /**
     * Creates an instance of this Class setting both fields to the passed in values.
     * @param infoType the value for the 'infoType' field.
     * @param infoValue the value for the 'infoValue' field.
     */
    public InfoTypeAndValue(ObjectIdentifier infoType, OpenType infoValue) {
        // Both arguments are stored as given, including null.
        mComponents = new AbstractData[2];
        this.setInfoType(infoType);
        this.setInfoValue(infoValue);
    }
    
    /**
     * Returns the metadata associated with the type, InfoTypeAndValue. This metadata is suitable for passing to the com.obvivia.asn1.Coder encode and decode methods.
     * @return The SequenceInfo associated with the type, InfoTypeAndValue. 
     */
    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
    
    /**
     * An AbstractData factory method that creates an instance of the AbstractData class associated with the identified sequence field.
     * @param fieldIndex The fieldIndex input parameter is the index of the corresponding field in the sequence, as determined by the order in which fields are listed within the ASN.1 type.
     * @return The returned AbstractData instance will be of the appropriate AbstractData sub-type.
     * The indices are numbered starting at zero, but the root (i.e., non-extension) components are numbered before the extension elements.
     */
    @Override
    public AbstractData createInstance(int fieldIndex) {
        // fieldIndex must be 0 or 1, matching the metadata order. Any other index throws
        // InternalError.
        switch(fieldIndex) {
        case 0:
            return new ObjectIdentifier();
        case 1:
            return new OpenType();
        }
        throw new InternalError("AbstractCollection.createInstance()");
    }
    
    /**
     * Removes the 'infoValue' field.
     */
    public void  deleteInfoValue() {
        // Marks slot 1 absent through the base class rather than writing null directly.
        this.setComponentAbsent(1);
    }
    
    /**
     * Returns the value of the 'infoType' field.
     * @return the value of the 'infoType' field.
     */
    public ObjectIdentifier  getInfoType() {
        // Returns the stored OBJECT IDENTIFIER itself, which may be null on a blank instance.
        return (ObjectIdentifier) mComponents[0];
    }
    
    /**
     * Returns the value of the 'infoValue' field.
     * @return the value of the 'infoValue' field.
     */
    public OpenType  getInfoValue() {
        // Returns the stored OpenType itself, so changing it changes this value.
        return (OpenType) mComponents[1];
    }
    
    /**
     * Returns the metadata associated with the associated instance of this class.
     * @return TypeInfo
     */
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
    
    /**
     * Determines if the 'infoValue' field has been assigned a value.
     * @return True, if the 'infoValue' field has been assigned a value, otherwise false.
     */
    public boolean hasInfoValue() {
        return this.componentIsPresent(1);
    }
    
    /**
     * Initializes the values of all sequence components.
     */
    @Override
    public void initComponents() {
        // Replaces both slots with new empty values and drops anything already set.
        mComponents[0] = new ObjectIdentifier();
        mComponents[1] = new OpenType();
    }
    
    /**
     * Sets the value of the 'infoType' field equal to the value of the passed in parameter.
     * @param val the input value of type OBJECT IDENTIFIER to which to set the 'infoType' field.
     */
    public void  setInfoType(ObjectIdentifier val) {
        mComponents[0] = val;
    }
    
    /**
     * Sets the value of the 'infoValue' field equal to the value of the passed in parameter.
     * @param val the input value of type OpenType to which to set the 'infoValue' field.
     */
    public void  setInfoValue(OpenType val) {
        // Stores the reference as given, with no copy.
        mComponents[1] = val;
    }
}
