/*
 * Represents a three-way ASN.1 CHOICE whose alternatives are an empty Null, an ObjectIdentifier
 * checked against the SEC1_v1_9.sECGCurveNames table, and a SpecifiedECDomain. Each static factory
 * builds an empty instance and passes its argument to one setter. Each setter records the value
 * and a flag from 1 to 3 in the Choice base class, and the has-methods later compare that flag.
 * The static block builds one shared ChoiceInfo, returned by both type-info getters, whose tag
 * decoder maps an incoming universal tag to the zero-based field index of an alternative.
 */
package com.telrenex.asn1comp.sec1_v1_9;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.Null;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.TableConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class ECPKAlgorithms_PARMS_1 extends Choice {
    /**
     * Assigned once in the static block; instances hold no metadata of their own, so getTypeInfo
     * hands every instance this same object.
     */
    public static final ChoiceInfo c_typeinfo;
    
    /**
     * Flag numbers start at 1 while the metadata field indexes start at 0, so implicitCA is flag 1
     * but field 0, named is flag 2 but field 1, and specified is flag 3 but field 2.
     */
    public static final int implicitCA_chosen = 1;
    public static final int named_chosen = 2;
    public static final int specified_chosen = 3;
    
    public static ECPKAlgorithms_PARMS_1 createECPKAlgorithms_PARMS_1WithImplicitCA(Null arg) {
        ECPKAlgorithms_PARMS_1 instance_ = new ECPKAlgorithms_PARMS_1();
        instance_.setImplicitCA(arg);
        return instance_;
    }
    
    public static ECPKAlgorithms_PARMS_1 createECPKAlgorithms_PARMS_1WithNamed(ObjectIdentifier arg) {
        ECPKAlgorithms_PARMS_1 instance_ = new ECPKAlgorithms_PARMS_1();
        instance_.setNamed(arg);
        return instance_;
    }
    
    public static ECPKAlgorithms_PARMS_1 createECPKAlgorithms_PARMS_1WithSpecified(SpecifiedECDomain arg) {
        ECPKAlgorithms_PARMS_1 instance_ = new ECPKAlgorithms_PARMS_1();
        instance_.setSpecified(arg);
        return instance_;
    }
    
    public static TypeInfo getStaticTypeInfo() {
        return (TypeInfo)c_typeinfo;
    }
    
    public ECPKAlgorithms_PARMS_1 () {
    }
    
    /**
     * Builds an empty value from a flag number: cases 1 to 3 match the _chosen constants rather
     * than the field indexes, so 2 yields a new ObjectIdentifier, while 0 or 4 end in
     * InternalError instead of returning null.
     */
    public AbstractData createInstance(int field) {
        switch (field) {
            case 1: {
                return new Null();
            }
            case 2: {
                return new ObjectIdentifier();
            }
            case 3: {
                return new SpecifiedECDomain();
            }
        }
        throw new InternalError("Choice.createInstance()");
    }
    
    public TypeInfo getTypeInfo() {
        return (TypeInfo)c_typeinfo;
    }
    
    public boolean hasImplicitCA() {
        // True only while the stored flag equals 1; after a later setNamed the flag is 2, so this
        // returns false.
        return (getChosenFlag() == implicitCA_chosen) ? true : false;
    }
    
    public boolean hasNamed() {
        return (getChosenFlag() == named_chosen) ? true : false;
    }
    
    public boolean hasSpecified() {
        return (getChosenFlag() == specified_chosen) ? true : false;
    }
    
    public void setImplicitCA(Null arg) {
        // Value and flag are stored by two separate base-class calls, and both must run so that
        // the has-methods agree with the stored value.
        setChosenValue((AbstractData)arg);
        setChosenFlag(implicitCA_chosen);
    }
    
    public void setNamed(ObjectIdentifier arg) {
        setChosenValue((AbstractData)arg);
        setChosenFlag(named_chosen);
    }
    
    public void setSpecified(SpecifiedECDomain arg) {
        setChosenValue((AbstractData)arg);
        setChosenFlag(specified_chosen);
    }
    
    static {
        // The outer Tags has a null tag array because an untagged CHOICE has no tag of its own and
        // is recognised by the tags of its alternatives: 5 (NULL), 6 (OBJECT IDENTIFIER) and 16
        // (SEQUENCE) in the decoder below. The QName strings name classes by text, so renaming a
        // class means editing them here too.
        c_typeinfo = new ChoiceInfo(
            new Tags(
                (short[])null,
                new XTags(
                    0,
                    null,
                    "CHOICE",
                    null)),
            new QName("com.telrenex.asn1comp.sec1_v1_9", "ECPKAlgorithms_PARMS_1"),
            new QName("builtin", "CHOICE"),
            18,
            null,
            new Fields(
                new FieldInfo[] {
                    new FieldInfo(
                        new TypeInfoRef(
                            new QName("com.obvivia.asn1", "Null")),
                        "implicitCA",
                        0,
                        2),
                    new FieldInfo(
                        new TypeInfoRef(
                            new VectorInfo(
                                new Tags(
                                    new short[] {6},
                                    new XTags(
                                        0,
                                        null,
                                        "OBJECT_IDENTIFIER",
                                        null)),
                                new QName("com.obvivia.asn1", "ObjectIdentifier"),
                                new QName("builtin", "OBJECT IDENTIFIER"),
                                18,
                                new TableConstraint(SEC1_v1_9.sECGCurveNames, 0),
                                null)),
                        "named",
                        1,
                        2),
                    new FieldInfo(
                        new TypeInfoRef(
                            new QName("com.telrenex.asn1comp.sec1_v1_9", "SpecifiedECDomain")),
                        "specified",
                        2,
                        2)}),
            0,
            // tag -> field index
            new TagDecoder(
                new TagDecoderElement[] {
                    new TagDecoderElement((short)5, 0),
                    new TagDecoderElement((short)6, 1),
                    new TagDecoderElement((short)16, 2)}),
            null);
        
    }
}
