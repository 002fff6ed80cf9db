/*
 * Models a two-part ASN.1 SEQUENCE whose first component is the nested untagged CHOICE EcDomain
 * (Null, an ObjectIdentifier constrained by SEC1_v1_9.sECGCurveNames, or a SpecifiedECDomain) and
 * whose second is an ECCAlgorithms value. Both components live in the base-class mComponents array
 * at fixed slots 0 and 1. The constructors allocate that array, initComponents or the setters fill
 * it, and the getters read it back with a cast. Each class builds its own static metadata, and the
 * sequence keeps one tag decoder per component so that an incoming tag is routed to the slot it
 * belongs to.
 */
package com.telrenex.asn1comp.sec1_v1_9;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.Null;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TableConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

/**
 * Slot order is fixed: index 0 is ecDomain and index 1 is eccAlgorithms in every getter, setter
 * and createInstance, matching the SequenceFieldInfo indexes and the order of the TagDecoders.
 */
public class ECPKRestrictions extends Sequence {
    /**
     * The chosen alternative is tracked by a flag from 1 to 3, while the metadata numbers the same
     * alternatives 0 to 2, so implicitCA is flag 1 but field index 0.
     */
    public static class EcDomain extends Choice {
        /**
         * Assigned once in the static block and returned by both getStaticTypeInfo and
         * getTypeInfo, so every EcDomain shares it.
         */
        public static final ChoiceInfo c_typeinfo;
        
        public static final int implicitCA_chosen = 1;
        public static final int named_chosen = 2;
        public static final int specified_chosen = 3;
        
        public static EcDomain createEcDomainWithImplicitCA(Null arg) {
            EcDomain instance_ = new EcDomain();
            instance_.setImplicitCA(arg);
            return instance_;
        }
        
        public static EcDomain createEcDomainWithNamed(ObjectIdentifier arg) {
            EcDomain instance_ = new EcDomain();
            instance_.setNamed(arg);
            return instance_;
        }
        
        public static EcDomain createEcDomainWithSpecified(SpecifiedECDomain arg) {
            EcDomain instance_ = new EcDomain();
            instance_.setSpecified(arg);
            return instance_;
        }
        
        public static TypeInfo getStaticTypeInfo() {
            return (TypeInfo)c_typeinfo;
        }
        
        public EcDomain () {
        }
        
        /**
         * Takes the 1-based flag numbers, not field indexes: 3 gives a new SpecifiedECDomain, and
         * 0 or 4 throw InternalError.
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
         * Value and flag are stored by two separate calls, and both are needed so that hasNamed
         * agrees with the stored value.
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
            // The outer Tags has no tag array because an untagged CHOICE is recognised by the
            // universal tags of its alternatives: 5, 6 and 16 in the decoder below. The QName uses
            // the nested binary form ECPKRestrictions$EcDomain, and the outer metadata refers to
            // this class by that same string.
            c_typeinfo = new ChoiceInfo(
                new Tags(
                    (short[])null,
                    new XTags(
                        0,
                        null,
                        "CHOICE",
                        null)),
                new QName("com.telrenex.asn1comp.sec1_v1_9", "ECPKRestrictions$EcDomain"),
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
    
    /**
     * Describes the sequence as a whole and is kept apart from EcDomain.c_typeinfo; both type-info
     * getters in the outer class return it.
     */
    public static final SequenceInfo c_typeinfo;
    
    public static TypeInfo getStaticTypeInfo() {
        return (TypeInfo)c_typeinfo;
    }
    
    /**
     * Allocates two empty slots, so getEcDomain and getEccAlgorithms return null until
     * initComponents or the setters run.
     */
    public ECPKRestrictions() {
        mComponents = new AbstractData[2];
    }
    
    /**
     * The array must exist before the setters run because they write straight into mComponents;
     * the arguments are stored as given, with no copy and no null check.
     */
    public ECPKRestrictions(EcDomain ecDomain, ECCAlgorithms eccAlgorithms) {
        mComponents = new AbstractData[2];
        
        setEcDomain(ecDomain);
        setEccAlgorithms(eccAlgorithms);
    }
    
    /**
     * Unlike EcDomain.createInstance, these numbers are 0-based component indexes: 0 yields an
     * empty EcDomain, 1 an empty ECCAlgorithms, and anything else throws InternalError.
     */
    public AbstractData createInstance(int field) {
        switch (field) {
            case 0: {
                return new EcDomain();
            }
            case 1: {
                return new ECCAlgorithms();
            }
        }
        throw new InternalError("AbstractCollection.createInstance()");
    }
    
    /**
     * The cast relies on slot 0 holding an EcDomain, which the parameter type of setEcDomain keeps
     * true.
     */
    public EcDomain getEcDomain() {
        return (EcDomain)mComponents[0];
    }
    
    public ECCAlgorithms getEccAlgorithms() {
        return (ECCAlgorithms)mComponents[1];
    }
    
    public TypeInfo getTypeInfo() {
        return (TypeInfo)c_typeinfo;
    }
    
    /**
     * Overwrites both slots with new empty instances and discards any values set earlier.
     */
    public void initComponents() {
        mComponents[0] = new EcDomain();
        mComponents[1] = new ECCAlgorithms();
    }
    
    /**
     * Stores the reference itself, so later changes to the passed EcDomain are visible through
     * this sequence.
     */
    public void setEcDomain(EcDomain ecDomain) {
        mComponents[0] = ecDomain;
    }
    
    public void setEccAlgorithms(ECCAlgorithms eccAlgorithms) {
        mComponents[1] = eccAlgorithms;
    }
    
    static {
        // Outer tag 16 is the universal SEQUENCE tag. Because the decoders are kept per component,
        // tag 16 resolves to component 0 in the first decoder (the specified alternative of
        // ecDomain) and to component 1 in the second (eccAlgorithms). Tags 5 and 6 appear only in
        // the first decoder, so they can only begin ecDomain.
        c_typeinfo = new SequenceInfo(
            new Tags(
                new short[] {16},
                new XTags(
                    0,
                    null,
                    "ECPKRestrictions",
                    null)),
            new QName("com.telrenex.asn1comp.sec1_v1_9", "ECPKRestrictions"),
            new QName("SEC1-v1-9", "ECPKRestrictions"),
            18,
            null,
            new Fields(
                new SequenceFieldInfo[] {
                    new SequenceFieldInfo(
                        new TypeInfoRef(
                            new QName("com.telrenex.asn1comp.sec1_v1_9", "ECPKRestrictions$EcDomain")),
                        "ecDomain",
                        0,
                        2,
                        null),
                    new SequenceFieldInfo(
                        new TypeInfoRef(
                            new QName("com.telrenex.asn1comp.sec1_v1_9", "ECCAlgorithms")),
                        "eccAlgorithms",
                        1,
                        2,
                        null)}),
            0,
            // one decoder per component: tag -> component index
            new TagDecoders(
                new TagDecoder[] {
                    new TagDecoder(
                        new TagDecoderElement[] {
                            new TagDecoderElement((short)5, 0),
                            new TagDecoderElement((short)6, 0),
                            new TagDecoderElement((short)16, 0)}),
                    new TagDecoder(
                        new TagDecoderElement[] {
                            new TagDecoderElement((short)16, 1)})}),
            0,
            null,
            null);
        
    }
}
