/*
 * Holds one of two alternatives, a certificate body (ARCCertInfo) or an error notice
 * (ARCErrorNotice), as a Choice whose chosen flag is 1 or 2. The static factories and setters
 * store the value and its flag together, and the has methods test that flag. createInstance builds
 * an empty value of the type for a given flag. c_typeinfo lists the alternatives at field indices
 * 0 and 1, one below their flag numbers.
 */
package com.telrenex.asn1comp.arccertificate;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class ARCCertResponse extends Choice
{
    public static final ChoiceInfo c_typeinfo;
    /**
     * Flag values stored by the setters. hasArcCertInfo, hasArcErrorNotice and createInstance
     * compare against the literals 1 and 2, so these constants and those literals must stay equal.
     */
    public static final int arcCertInfo_chosen = 1;
    public static final int arcErrorNotice_chosen = 2;
    
    /**
     * Shorthand for constructing an empty choice and calling setArcCertInfo on it.
     */
    public static ARCCertResponse createARCCertResponseWithArcCertInfo(final ARCCertInfo arcCertInfo) {
        final ARCCertResponse result = new ARCCertResponse();
        result.setArcCertInfo(arcCertInfo);
        return result;
    }
    
    public static ARCCertResponse createARCCertResponseWithArcErrorNotice(final ARCErrorNotice arcErrorNotice) {
        final ARCCertResponse result = new ARCCertResponse();
        result.setArcErrorNotice(arcErrorNotice);
        return result;
    }
    
    public static TypeInfo getStaticTypeInfo() {
        return ARCCertResponse.c_typeinfo;
    }
    
    @Override
    public AbstractData createInstance(final int marker) {
        switch (marker) {
            case 1: {
                return new ARCCertInfo();
            }
            case 2: {
                return new ARCErrorNotice();
            }
            default: {
                throw new InternalError("Choice.createInstance()");
            }
        }
    }
    
    @Override
    public TypeInfo getTypeInfo() {
        return ARCCertResponse.c_typeinfo;
    }
    
    /**
     * True only while flag 1 is set, so it turns false as soon as setArcErrorNotice replaces the
     * alternative.
     */
    public boolean hasArcCertInfo() {
        return this.getChosenFlag() == 1;
    }
    
    public boolean hasArcErrorNotice() {
        return this.getChosenFlag() == 2;
    }
    
    @Override
    public boolean isPDU() {
        return true;
    }
    
    /**
     * Sets the value and then the flag, so both switch to this alternative and any previously
     * chosen value is replaced.
     */
    public void setArcCertInfo(final ARCCertInfo chosenValue) {
        this.setChosenValue(chosenValue);
        this.setChosenFlag(1);
    }
    
    public void setArcErrorNotice(final ARCErrorNotice chosenValue) {
        this.setChosenValue(chosenValue);
        this.setChosenFlag(2);
    }
    
    static {
        // The choice has no tag of its own. Each alternative is an inline SequenceInfo with its
        // own tag pair that reuses the named type's fields and tag decoders by reference. The
        // single TagDecoder chooses field 0 or 1 from the incoming tag.
        c_typeinfo = new ChoiceInfo(new Tags(null, new XTags(0, null, "ARCCertResponse", null)), new QName("com.telrenex.asn1comp.arccertificate", "ARCCertResponse"), new QName("ARCCertificate", "ARCCertResponse"), 18, null, new Fields(new FieldInfo[] { new FieldInfo(new TypeInfoRef(new SequenceInfo(new Tags(new short[] { Short.MIN_VALUE, 16 }, new XTags(0, null, "ARCCertInfo", null)), new QName("com.telrenex.asn1comp.arccertificate", "ARCCertInfo"), new QName("ARCCertificate", "ARCCertInfo"), 18, null, new FieldsRef(new QName("com.telrenex.asn1comp.arccertificate", "ARCCertInfo")), 0, new TagDecodersRef(new QName("com.telrenex.asn1comp.arccertificate", "ARCCertInfo")), 0, null, null)), "arcCertInfo", 0, 2), new FieldInfo(new TypeInfoRef(new SequenceInfo(new Tags(new short[] { -32767, 16 }, new XTags(0, null, "ARCErrorNotice", null)), new QName("com.telrenex.asn1comp.arccertificate", "ARCErrorNotice"), new QName("ARCCertificate", "ARCErrorNotice"), 18, null, new FieldsRef(new QName("com.telrenex.asn1comp.arccertificate", "ARCErrorNotice")), 0, new TagDecodersRef(new QName("com.telrenex.asn1comp.arccertificate", "ARCErrorNotice")), 0, null, null)), "arcErrorNotice", 1, 2) }), 0, new TagDecoder(new TagDecoderElement[] { new TagDecoderElement(Short.MIN_VALUE, 0), new TagDecoderElement((short)-32767, 1) }), null);
    }
}
