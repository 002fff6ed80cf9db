/*
 * Models the Curve SEQUENCE as three slots: the FieldElement values a and b in slots 0 and 1 and a
 * BitString seed in slot 2. The constructors with arguments fill a and b, and the longer one also
 * fills seed, through setters that index the same array. Only seed has delete and presence
 * accessors, matching its metadata flag of 3 against the 2 for a and b. The static c_typeinfo
 * lists the three fields and a tag table whose entries follow the slot order.
 */
package com.telrenex.asn1comp.sec1_v1_9;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BitString;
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

public class Curve extends Sequence
{
    public Curve()
    {
        // Slots start null, and the two-argument constructor leaves slot 2 null as well, so seed
        // is filled only by setSeed, the three-argument constructor or initComponents.
        mComponents = new AbstractData[3];
    }

    /**
     * @param p_a <b>m_a</b> initialization value.
     * @param p_b <b>m_b</b> initialization value.
     */
    public Curve(
        FieldElement p_a,
        FieldElement p_b
    )
    {
        mComponents = new AbstractData[3];
        setA(p_a);
        setB(p_b);
    }

    /**
     * @param p_a <b>m_a</b> initialization value.
     * @param p_b <b>m_b</b> initialization value.
     * @param p_seed <b>m_seed</b> initialization value.
     */
    public Curve(
        FieldElement p_a,
        FieldElement p_b,
        BitString p_seed
    )
    {
        mComponents = new AbstractData[3];
        setA(p_a);
        setB(p_b);
        setSeed(p_seed);
    }

    /**
     * @return the Type class''s type information.
     */
    public static TypeInfo getStaticTypeInfo() {
       return c_typeinfo;
    }

    /**
     * Returns fresh FieldElement values for slots 0 and 1 and a BitString for slot 2; any other
     * index, such as 3, throws InternalError.
     */
    public AbstractData createInstance( int p_componentIndex )
    {
        switch( p_componentIndex )
        {
            case 0:
                return new FieldElement();
            case 1:
                return new FieldElement();
            case 2:
                return new BitString();
            default:
                throw new InternalError( "AbstractCollection.createInstance()" );
        }
    }

    /**
     * Marks slot 2 absent through the inherited call; hasSeed reads the same index, so both change
     * together.
     */
    public void deleteSeed()
    {
        setComponentAbsent(2);
    }

    public FieldElement getA()
    {
        return (FieldElement)mComponents[0];
    }

    /**
     * The metadata tag table expects tag 4 at positions 0 and 1 and tag 3 only at position 2, so a
     * and b are told apart by position alone and the slot order must not be rearranged.
     */
    public FieldElement getB()
    {
        return (FieldElement)mComponents[1];
    }

    /**
     * Returns slot 2 as stored, which is null when no seed was given and nothing initialized it.
     */
    public BitString getSeed()
    {
        return (BitString)mComponents[2];
    }

    /**
     * @return the Type''s type information.
     */
    public TypeInfo getTypeInfo() {
       return c_typeinfo;
    }

    /**
     * Asks componentIsPresent about slot 2, the same index deleteSeed marks absent.
     */
    public boolean hasSeed()
    {
        return componentIsPresent(2);
    }

    /**
     * Overwrites all three slots, giving seed an empty BitString too; any a, b or seed set before
     * is discarded.
     */
    public void initComponents()
    {
        mComponents[0] = new FieldElement();
        mComponents[1] = new FieldElement();
        mComponents[2] = new BitString();
    }

    public void setA(
        FieldElement p_a
    )
    {
        mComponents[0] = p_a;
    }

    public void setB(
        FieldElement p_b
    )
    {
        mComponents[1] = p_b;
    }

    public void setSeed(
        BitString p_seed
    )
    {
        // Stores the reference directly in slot 2, the only slot whose metadata flag is 3.
        mComponents[2] = p_seed;
    }

    /** Type class static type information. */
    public static final SequenceInfo c_typeinfo =
        new SequenceInfo(
            new Tags(
                new short[] {
                    (short)16
                },
                new XTags(
                    0,
                    null,
                    "Curve",
                    null
                )
            ),
            new QName(
                "com.telrenex.asn1comp.sec1_v1_9",
                "Curve"
            ),
            new QName(
                "SEC1-v1-9",
                "Curve"
            ),
            18,
            null,
            new Fields(
                new SequenceFieldInfo[]
                {
                    new SequenceFieldInfo(
                        new TypeInfoRef(
                            new QName(
                                "com.telrenex.asn1comp.sec1_v1_9",
                                "FieldElement"
                            )
                        ),
                        "a",
                        0,
                        2,
                        null
                    ),
                    new SequenceFieldInfo(
                        new TypeInfoRef(
                            new QName(
                                "com.telrenex.asn1comp.sec1_v1_9",
                                "FieldElement"
                            )
                        ),
                        "b",
                        1,
                        2,
                        null
                    ),
                    new SequenceFieldInfo(
                        new TypeInfoRef(
                            new QName(
                                "com.obvivia.asn1",
                                "BitString"
                            )
                        ),
                        "seed",
                        2,
                        3,
                        null
                    )
                }
            ),
            0,
            new TagDecoders(
                new TagDecoder[]
                {
                    new TagDecoder(
                        new TagDecoderElement[]
                        {
                            new TagDecoderElement(
                                (short)4,
                                0
                            )
                        }
                    ),
                    new TagDecoder(
                        new TagDecoderElement[]
                        {
                            new TagDecoderElement(
                                (short)4,
                                1
                            )
                        }
                    ),
                    new TagDecoder(
                        new TagDecoderElement[]
                        {
                            new TagDecoderElement(
                                (short)3,
                                2
                            )
                        }
                    )
                }
            ),
            0,
            null,
            null
        );
}
