/*
 * Models the PKCS-1 OtherPrimeInfo SEQUENCE of three INTEGERs, held in mComponents slots 0
 * (prime), 1 (exponent) and 2 (coefficient). Values can be set either as INTEGER objects or as
 * longs. Longs are wrapped in new INTEGER instances and passed on to the INTEGER overloads, and
 * the getters unwrap slots to long through longValue. The static c_typeinfo lists the three fields
 * and their tag decoders, and decoding fills slots through createInstance.
 */
package com.telrenex.asn1comp.pkcs_1;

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
 * OtherPrimeInfo ::= SEQUENCE {
 *     prime INTEGER, -- ri
 *     exponent INTEGER, -- di
 *     coefficient INTEGER -- ti
 * }
 */

public class OtherPrimeInfo extends Sequence {
    /**
     * All three fields use universal tag 2 (INTEGER), so the tag alone does not single one out.
     * Each of the three decoder entries maps tag 2 to its own field index (0, 1 and 2 in turn),
     * matching the slot order used by the accessors.
     */
    public static final SequenceInfo c_typeinfo = 
        new SequenceInfo(
            new Tags(new short[] { 16 }, 
            new XTags(0, null, "OtherPrimeInfo", null)), 
            new QName("com.telrenex.asn1comp.pkcs_1", "OtherPrimeInfo"), 
            new QName("PKCS-1", "OtherPrimeInfo"), 
            18, 
            null, 
            new Fields(
                new SequenceFieldInfo[] { 
                    new SequenceFieldInfo(
                        new TypeInfoRef(new QName("com.obvivia.asn1", "INTEGER")), 
                        "prime", 
                        0, 
                        2, 
                        null), 
                        new SequenceFieldInfo(
                            new TypeInfoRef(new QName("com.obvivia.asn1", "INTEGER")), 
                            "exponent", 
                            1, 
                            2, 
                            null), 
                            new SequenceFieldInfo(
                                new TypeInfoRef(new QName("com.obvivia.asn1", "INTEGER")), 
                                "coefficient", 
                                2, 
                                2, 
                                null) 
                }), 
        0, 
        new TagDecoders(
            new TagDecoder[] { 
                new TagDecoder(
                    new TagDecoderElement[] { 
                        new TagDecoderElement((short) 2, 0) 
                    }), 
                new TagDecoder(
                    new TagDecoderElement[] { 
                        new TagDecoderElement((short) 2, 1) 
                    }), 
                new TagDecoder(
                    new TagDecoderElement[] { 
                        new TagDecoderElement((short) 2, 2) }) }), 
                        0, 
                        null, null);

    public OtherPrimeInfo() {
        super();
        // Slots start null, so calling getPrime, getExponent or getCoefficient before that slot is
        // set throws NullPointerException at the longValue call.
        super.mComponents = new AbstractData[3];
    }

    /**
     * Wraps each long before delegating. For example, OtherPrimeInfo(7, 3, 5) stores new
     * INTEGER(7), new INTEGER(3) and new INTEGER(5) in slots 0, 1 and 2.
     */
    public OtherPrimeInfo(long prime, long exponent, long coefficient) {
        this(new INTEGER(prime), new INTEGER(exponent), new INTEGER(coefficient));
    }

    public OtherPrimeInfo(INTEGER prime, INTEGER exponent, INTEGER coefficient) {
        super();
        super.mComponents = new AbstractData[3];
        setPrime(prime);
        setExponent(exponent);
        setCoefficient(coefficient);
    }

    /**
     * Each of the three indexes yields an empty INTEGER, and any other index throws InternalError.
     */
    public AbstractData createInstance(int i) {
        switch (i) {
            case 0:
                return new INTEGER();
            case 1:
                return new INTEGER();
            case 2:
                return new INTEGER();
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    public void initComponents() {
        mComponents[0] = new INTEGER();
        mComponents[1] = new INTEGER();
        mComponents[2] = new INTEGER();
    }

    /**
     * Reads slot 0 through longValue. Together with the long overload of setPrime, this lets
     * callers work with plain long values without handling INTEGER objects.
     */
    public long getPrime() {
        return ((INTEGER)mComponents[0]).longValue();
    }

    /**
     * Wraps the long in a new INTEGER, replacing whatever object slot 0 held.
     */
    public void setPrime(long prime) {
        setPrime(new INTEGER(prime));
    }

    /**
     * Stores the given reference itself; the long overloads of all three setters finish in these
     * INTEGER setters.
     */
    public void setPrime(INTEGER prime) {
        mComponents[0] = prime;
    }

    public long getExponent() {
        return ((INTEGER)mComponents[1]).longValue();
    }

    public void setExponent(long exponent) {
        setExponent(new INTEGER(exponent));
    }

    public void setExponent(INTEGER exponent) {
        mComponents[1] = exponent;
    }

    public long getCoefficient() {
        return ((INTEGER)mComponents[2]).longValue();
    }

    public void setCoefficient(long coefficient) {
        setCoefficient(new INTEGER(coefficient));
    }

    public void setCoefficient(INTEGER coefficient) {
        mComponents[2] = coefficient;
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
}
