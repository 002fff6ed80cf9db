package com.telrenex.asn1comp.pkixcmp;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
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
 * Holds a SEQUENCE of three components, kept in mComponents by position: 0 is pKIStatusInfo, 1 is
 * errorCode and 2 is errorDetails. Only errorCode and errorDetails have has and delete methods.
 * The tag decoders let the decoder tell fields apart when errorCode is absent. After the status
 * info, tag 2 selects errorCode and tag 16 selects errorDetails. After errorCode, only tag 16 is
 * expected, for errorDetails.
 */
public class ErrorMsgContent extends Sequence {
    
    /**
     * Type metadata definition
     */
    public final static SequenceInfo c_typeinfo = new SequenceInfo(
        new Tags(new short[] {16},
        new XTags(0, null, "ErrorMsgContent", null)),
        new QName("com.telrenex.asn1comp.pkixcmp", "ErrorMsgContent"),
        new QName("PKIXCMP", "ErrorMsgContent"),
        18, null,
        new Fields( new SequenceFieldInfo[] { 
            new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixcmp", "PKIStatusInfo")), "pKIStatusInfo", 0, 2, null),
            new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "INTEGER")), "errorCode", 1, 3, null),
            new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixcmp", "PKIFreeText")), "errorDetails", 2, 3, null)
        }), 
        0,
        new TagDecoders( new TagDecoder[] { 
            new TagDecoder( new TagDecoderElement[] {
                new TagDecoderElement( (short) 16, 0)}    //+PKIStatusInfo
            ),
            new TagDecoder( new TagDecoderElement[] {
                new TagDecoderElement( (short) 2, 1),    //+errorCode
                new TagDecoderElement( (short) 16, 2)    //+errorDetails
            }),
            new TagDecoder( new TagDecoderElement[] {
                new TagDecoderElement( (short) 16, 2)    //+errorDetails
            })
        }),
        0,
        null, null
    );
    
    /**
     * Creates a "blank" instance of this Class.
     */
    public ErrorMsgContent() {
        // The array length must equal the three fields in the metadata. Every slot starts as null
        // until it is set or initComponents runs.
        mComponents = new AbstractData[3];
    }
    
    /**
     * Creates an instance of this Class setting the 'pKIStatusInfo' field to the passed in value.
     * @param val a value of type PKIStatusInfo to which to set the 'pKIStatusInfo' field.
     */
    public ErrorMsgContent(PKIStatusInfo val) {
        // Only slot 0 is filled here; errorCode and errorDetails stay null.
        mComponents = new AbstractData[3];
        this.setPKIStatusInfo(val);
    }
    
    /**
     * Creates an instance of this Class setting all fields to the passed in values.
     * @param pKIStatusInfo the value for the 'pKIStatusInfo' field.
     * @param errorCode the value for the 'errorCode' field.
     * @param errorDetails the value for the 'errorDetails' field.
     */
    public ErrorMsgContent(PKIStatusInfo pKIStatusInfo, long errorCode, PKIFreeText errorDetails) {
        // The long is wrapped in a fresh INTEGER before the shared constructor stores it.
        this(pKIStatusInfo, new INTEGER(errorCode), errorDetails);
    }
    
    /**
     * Creates an instance of this Class setting all fields to the passed in values.
     * @param pKIStatusInfo the value for the 'pKIStatusInfo' field.
     * @param errorCode the value for the 'errorCode' field.
     * @param errorDetails the value for the 'errorDetails' field.
     */
    public ErrorMsgContent(PKIStatusInfo pKIStatusInfo, INTEGER errorCode, PKIFreeText errorDetails) {
        // Each argument is stored as given, so a null argument leaves its slot null.
        mComponents = new AbstractData[3];
        this.setPKIStatusInfo(pKIStatusInfo);
        this.setErrorCode(errorCode);
        this.setErrorDetails(errorDetails);
    }
    
    /**
     * Returns the metadata associated with the type, ErrorMsgContent. This metadata is suitable for passing to the com.obvivia.asn1.Coder encode and decode methods.
     * @return The SequenceInfo associated with the type, ErrorMsgContent. 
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
        // fieldIndex must be 0, 1 or 2, matching the metadata order. Any other index throws
        // InternalError, which is an Error and not an Exception.
        switch(fieldIndex) {
        case 0:
            return new PKIStatusInfo();
        case 1:
            return new INTEGER();
        case 2:
            return new PKIFreeText();
        }
        // Reached only for an index outside 0 to 2.
        throw new InternalError("AbstractCollection.createInstance()");
    }
    
    /**
     * Removes the 'errorCode' field.
     */
    public void  deleteErrorCode() {
        // Marks slot 1 absent through the base class rather than writing null directly.
        this.setComponentAbsent(1);
    }
    
    /**
     * Removes the 'errorDetails' field.
     */
    public void  deleteErrorDetails() {
        this.setComponentAbsent(2);
    }
    
    /**
     * Returns the value of the 'errorCode' field.
     * @return the value of the 'errorCode' field.
     */
    public long getErrorCode() {
        // Slot 1 must hold an INTEGER. If the slot is null, longValue throws NullPointerException.
        INTEGER val = (INTEGER) mComponents[1];
        return val.longValue();
    }
    
    /**
     * Returns the value of the 'errorDetails' field.
     * @return the value of the 'errorDetails' field.
     */
    public PKIFreeText  getErrorDetails() {
        // Returns the stored object itself, so changing it changes this message.
        return (PKIFreeText) mComponents[2];
    }
    
    /**
     * Returns the value of the 'pKIStatusInfo' field.
     * @return the value of the 'pKIStatusInfo' field.
     */
    public PKIStatusInfo  getPKIStatusInfo() {
        // Returns the stored object itself, which may be null on a blank instance.
        return (PKIStatusInfo) mComponents[0];
    }
    
    /**
     * Returns the metadata associated with the associated instance of this class.
     * @return TypeInfo
     */
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
    
    /**
     * Determines if the 'errorCode' field has been assigned a value.
     * @return True, if the 'errorCode' field has been assigned a value, otherwise false.
     */
    public boolean hasErrorCode() {
        return this.componentIsPresent(1);
    }
    
    /**
     * Determines if the 'errorDetails' field has been assigned a value.
     * @return True, if the 'errorDetails' field has been assigned a value, otherwise false.
     */
    public boolean hasErrorDetails() {
        return this.componentIsPresent(2);
    }
    
    /**
     * Initializes the values of all sequence components.
     */
    @Override
    public void initComponents() {
        // Replaces all three slots with new empty values and drops whatever was set before.
        mComponents[0] = new PKIStatusInfo();
        mComponents[1] = new INTEGER();
        mComponents[2] = new PKIFreeText();
    }
    
    /**
     * Sets the value of the 'errorCode' field equal to the value of the passed in parameter.
     * @param val the input value to which to set the 'errorCode' field.
     */
    public void  setErrorCode(long val) {
        this.setErrorCode(new INTEGER(val));        
    }
    
    /**
     * Sets the value of the 'errorCode' field equal to the value of the passed in parameter.
     * @param val the input value of type INTEGER to which to set the 'errorCode' field.
     */
    public void  setErrorCode(INTEGER val) {
        // Stores the reference as given; later changes to val show up in this message.
        mComponents[1] = val;
    }
    
    /**
     * Sets the value of the 'errorDetails' field equal to the value of the passed in parameter.
     * @param val the input value of type PKIFreeText to which to set the 'errorDetails' field.
     */
    public void  setErrorDetails(PKIFreeText val) {
        mComponents[2] = val;
    }
    
    /**
     * Sets the value of the 'pKIStatusInfo' field equal to the value of the passed in parameter.
     * @param val the input value of type PKIStatusInfo to which to set the 'pKIStatusInfo' field.
     */
    public void  setPKIStatusInfo(PKIStatusInfo val) {
        mComponents[0] = val;
    }
}
