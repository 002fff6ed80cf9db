/*
 * Defines an ASN.1 CHOICE that holds one of three alternatives: an empty Null marker, an
 * ObjectIdentifier limited by the SEC1_v1_9.sECGCurveNames table constraint, or a
 * SpecifiedECDomain. A caller either uses a create...With factory or calls a setter on a blank
 * instance. Either way, the Choice base stores the value together with an int flag, which
 * hasImplicitCA, hasNamed and hasSpecified test. Encoding and decoding metadata is built once in
 * the static block and exposed through getStaticTypeInfo and getTypeInfo.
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

public class ECPKAlgorithms_PARMS_2 extends Choice {
    /**
     * A single static reference shared by all instances, filled by the static block before any
     * instance can be created.
     */
    public static final ChoiceInfo c_typeinfo;
    
    /**
     * These three values are the only flags that the has-methods and createInstance recognise; the
     * metadata numbers the same alternatives one lower, from 0 to 2.
     */
    public static final int implicitCA_chosen = 1;
    public static final int named_chosen = 2;
    public static final int specified_chosen = 3;
    
    public static ECPKAlgorithms_PARMS_2 createECPKAlgorithms_PARMS_2WithImplicitCA(Null arg) {
        ECPKAlgorithms_PARMS_2 instance_ = new ECPKAlgorithms_PARMS_2();
        instance_.setImplicitCA(arg);
        return instance_;
    }
    
    /**
     * Same as constructing a blank instance and calling setNamed(arg); the result carries flag 2.
     */
    public static ECPKAlgorithms_PARMS_2 createECPKAlgorithms_PARMS_2WithNamed(ObjectIdentifier arg) {
        ECPKAlgorithms_PARMS_2 instance_ = new ECPKAlgorithms_PARMS_2();
        instance_.setNamed(arg);
        return instance_;
    }
    
    public static ECPKAlgorithms_PARMS_2 createECPKAlgorithms_PARMS_2WithSpecified(SpecifiedECDomain arg) {
        ECPKAlgorithms_PARMS_2 instance_ = new ECPKAlgorithms_PARMS_2();
        instance_.setSpecified(arg);
        return instance_;
    }
    
    public static TypeInfo getStaticTypeInfo() {
        return (TypeInfo)c_typeinfo;
    }
    
    public ECPKAlgorithms_PARMS_2 () {
    }
    
    /**
     * Accepts the 1-based flag numbers: 1 gives a Null, 3 a SpecifiedECDomain, and any other
     * number throws InternalError.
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
        return (getChosenFlag() == implicitCA_chosen) ? true : false;
    }
    
    /**
     * Compares the stored flag with 2, so this turns false once setImplicitCA or setSpecified
     * replaces the flag.
     */
    public boolean hasNamed() {
        return (getChosenFlag() == named_chosen) ? true : false;
    }
    
    public boolean hasSpecified() {
        return (getChosenFlag() == specified_chosen) ? true : false;
    }
    
    public void setImplicitCA(Null arg) {
        setChosenValue((AbstractData)arg);
        setChosenFlag(implicitCA_chosen);
    }
    
    /**
     * Stores the value and then the flag; skipping either call would leave hasNamed disagreeing
     * with the value held.
     */
    public void setNamed(ObjectIdentifier arg) {
        setChosenValue((AbstractData)arg);
        setChosenFlag(named_chosen);
    }
    
    public void setSpecified(SpecifiedECDomain arg) {
        setChosenValue((AbstractData)arg);
        setChosenFlag(specified_chosen);
    }
    
    static {
        // The ObjectIdentifier alternative gets its own VectorInfo carrying universal tag 6 and a
        // table constraint over SEC1_v1_9.sECGCurveNames, while Null and SpecifiedECDomain are
        // referenced only by name. The decoder sends tag 5 to field 0, tag 6 to field 1 and tag 16
        // to field 2.
        c_typeinfo = new ChoiceInfo(
            new Tags(
                (short[])null,
                new XTags(
                    0,
                    null,
                    "CHOICE",
                    null)),
            new QName("com.telrenex.asn1comp.sec1_v1_9", "ECPKAlgorithms_PARMS_2"),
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
