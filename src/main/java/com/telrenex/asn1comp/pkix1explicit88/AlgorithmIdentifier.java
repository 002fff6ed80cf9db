/*
 * Models AlgorithmIdentifier as a two-field sequence: an object identifier named algorithm at
 * index 0 and an open-type parameters value at index 1. Constructors allocate the two-slot array
 * before calling setters, and getters cast the slots back. The parameters slot can be tested with
 * hasParameters and cleared with deleteParameters. No table constraint here ties parameters to the
 * algorithm.
 */
package com.telrenex.asn1comp.pkix1explicit88;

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

public class AlgorithmIdentifier extends Sequence
{
    /**
     * The tag decoder maps universal tag 6 (object identifier) to field 0, and the parameters
     * field's decoder entry is null.
     */
    public static final SequenceInfo c_typeinfo = new SequenceInfo(new Tags(new short[] { 16 }, new XTags(0, null, "AlgorithmIdentifier", null)), new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier"), new QName("PKIX1Explicit88", "AlgorithmIdentifier"), 18, null, new Fields(new SequenceFieldInfo[] { new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "ObjectIdentifier")), "algorithm", 0, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "OpenType")), "parameters", 1, 3, null) }), 0, new TagDecoders(new TagDecoder[] { new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)6, 0) }), null }), 0, null, null);
    
    public AlgorithmIdentifier() {
        this.mComponents = new AbstractData[2];
    }
    
    /**
     * Leaves the parameters slot null; only the algorithm is set.
     */
    public AlgorithmIdentifier(final ObjectIdentifier objectIdentifier) {
        this.mComponents = new AbstractData[2];
        this.setAlgorithm(objectIdentifier);
    }
    
    public AlgorithmIdentifier(final ObjectIdentifier objectIdentifier, final OpenType openType) {
        this.mComponents = new AbstractData[2];
        this.setAlgorithm(objectIdentifier);
        this.setParameters(openType);
    }
    
    public static TypeInfo getStaticTypeInfo() {
        return AlgorithmIdentifier.c_typeinfo;
    }
    
    /**
     * Indexes by field position 0 and 1, unlike the choice's 1-based flags; any other index throws
     * InternalError.
     */
    public AbstractData createInstance(final int n) {
        switch (n) {
            case 0: {
                return new ObjectIdentifier();
            }
            case 1: {
                return new OpenType();
            }
            default: {
                throw new InternalError("AbstractCollection.createInstance()");
            }
        }
    }
    
    /**
     * Marks index 1 absent through the base class instead of writing the slot here; hasParameters
     * reads the same presence state.
     */
    public void deleteParameters() {
        this.setComponentAbsent(1);
    }
    
    public ObjectIdentifier getAlgorithm() {
        return (ObjectIdentifier)this.mComponents[0];
    }
    
    public OpenType getParameters() {
        return (OpenType)this.mComponents[1];
    }
    
    public TypeInfo getTypeInfo() {
        return AlgorithmIdentifier.c_typeinfo;
    }
    
    public boolean hasParameters() {
        return this.componentIsPresent(1);
    }
    
    /**
     * Overwrites both slots with empty values, including any parameters set earlier.
     */
    public void initComponents() {
        this.mComponents[0] = new ObjectIdentifier();
        this.mComponents[1] = new OpenType();
    }
    
    public void setAlgorithm(final ObjectIdentifier objectIdentifier) {
        this.mComponents[0] = objectIdentifier;
    }
    
    public void setParameters(final OpenType openType) {
        this.mComponents[1] = openType;
    }
}
