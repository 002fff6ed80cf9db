/*
 * Represents a SEQUENCE of two required integers, r and s, followed by an optional integer a and
 * an optional nested CHOICE y, which holds either a BOOLEAN b or a FieldElement f. The four values
 * sit in slots 0 to 3 of the mComponents array; the optional slots are tested through
 * componentIsPresent and cleared through setComponentAbsent. Decoding relies on c_typeinfo, whose
 * per-position tag tables decide from the next tag whether an optional field is present. The
 * nested Y class follows the same flag-based pattern as the other choices in this package.
 */
package com.telrenex.asn1comp.sec1_v1_9;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BOOLEAN;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.HugeInteger;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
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

public class ECDSA_Sig_Value extends Sequence
{
    public ECDSA_Sig_Value()
    {
        mComponents = new AbstractData[4];
    }

    /**
     * Leaves slots 2 and 3 null, so only r and s are filled and a and y start out unset.
     */
    public ECDSA_Sig_Value(
        HugeInteger aR,
        HugeInteger aS)
    {
        mComponents = new AbstractData[4];
        setR(aR);
        setS(aS);
    }

    public ECDSA_Sig_Value(
        HugeInteger aR,
        HugeInteger aS,
        HugeInteger aA,
        ECDSA_Sig_Value.Y aY)
    {
        mComponents = new AbstractData[4];
        setR(aR);
        setS(aS);
        setA(aA);
        setY(aY);
    }

    public static TypeInfo getStaticTypeInfo() { return c_typeinfo; }

    /**
     * Slots 0, 1 and 2 all get a HugeInteger because r, s and a share that type; only slot 3
     * differs.
     */
    public AbstractData createInstance(int iFlag)
    {
        switch (iFlag)
        {
            case 0:
                return new HugeInteger();
            case 1:
                return new HugeInteger();
            case 2:
                return new HugeInteger();
            case 3:
                return new ECDSA_Sig_Value.Y();
        }

        throw new InternalError("AbstractCollection.createInstance()");
    }

    public HugeInteger getA()
    {
        return (HugeInteger) mComponents[2];
    }

    public HugeInteger getR()
    {
        return (HugeInteger) mComponents[0];
    }

    public HugeInteger getS()
    {
        return (HugeInteger) mComponents[1];
    }

    public TypeInfo getTypeInfo() { return c_typeinfo; }
    public ECDSA_Sig_Value.Y getY()
    {
        return (ECDSA_Sig_Value.Y) mComponents[3];
    }

    /**
     * Presence is asked of the base class by slot index rather than tested with a null check on
     * the slot.
     */
    public boolean hasA()
    {
        return componentIsPresent(2);
    }

    public boolean hasY()
    {
        return componentIsPresent(3);
    }

    /**
     * Fills the optional slots too, so after this call getA and getY return empty objects instead
     * of null.
     */
    public void initComponents()
    {
        mComponents[0] = new HugeInteger();
        mComponents[1] = new HugeInteger();
        mComponents[2] = new HugeInteger();
        mComponents[3] = new ECDSA_Sig_Value.Y();
    }

    public void setA(HugeInteger val)
    {
        mComponents[2] = val;
    }

    public void setR(HugeInteger val)
    {
        mComponents[0] = val;
    }

    public void setS(HugeInteger val)
    {
        mComponents[1] = val;
    }

    public void setY(ECDSA_Sig_Value.Y val)
    {
        mComponents[3] = val;
    }

    /**
     * Uses the same slot index 2 as hasA, getA and setA; deleteY below does the same with slot 3.
     */
    public void deleteA()
    {
        setComponentAbsent(2);
    }

    public void deleteY()
    {
        setComponentAbsent(3);
    }

    /**
     * Holds one of two alternatives: b, a BOOLEAN, with flag 1, or f, a FieldElement, with flag 2.
     * Each flag is the field index plus one, and createInstance throws InternalError for any other
     * flag.
     */
    public static class Y extends Choice
    {
        public Y()
        {
            super();
        }

        public static ECDSA_Sig_Value.Y createYWithB(BOOLEAN val)
        {
            ECDSA_Sig_Value.Y choice = new ECDSA_Sig_Value.Y();
            choice.setB(val);
            return choice;
        }

        /**
         * Convenience overload that wraps a Java boolean in a new BOOLEAN before delegating.
         */
        public static ECDSA_Sig_Value.Y createYWithB(boolean bValue)
        {
            return createYWithB(new BOOLEAN(bValue));
        }

        public static ECDSA_Sig_Value.Y createYWithF(FieldElement val)
        {
            ECDSA_Sig_Value.Y choice = new ECDSA_Sig_Value.Y();
            choice.setF(val);
            return choice;
        }

        public static TypeInfo getStaticTypeInfo() { return c_typeinfo; }

        public AbstractData createInstance(int iFlag)
        {
            switch (iFlag)
            {
                case b_chosen:
                    return new BOOLEAN();
                case f_chosen:
                    return new FieldElement();
            }

            throw new InternalError("Choice.createInstance()");
        }

        public TypeInfo getTypeInfo() { return c_typeinfo; }
        public boolean hasB()
        {
            return getChosenFlag() == b_chosen;
        }

        public boolean hasF()
        {
            return getChosenFlag() == f_chosen;
        }

        /**
         * Overwrites any earlier alternative, so hasF becomes false after this call.
         */
        public void setB(BOOLEAN val)
        {
            setChosenValue(val);
            setChosenFlag(b_chosen);
        }

        public void setB(boolean bValue)
        {
            setB(new BOOLEAN(bValue));
        }

        public void setF(FieldElement val)
        {
            setChosenValue(val);
            setChosenFlag(f_chosen);
        }

        public final static int b_chosen = 1;
        public final static int f_chosen = 2;

        /**
         * The choice has no tags of its own; its decoder maps tag 1 (BOOLEAN) to field 0, b, and
         * tag 4 to field 1, f.
         */
        public static final ChoiceInfo c_typeinfo = new ChoiceInfo(
            new Tags(null,
            new XTags(0, null, "CHOICE", null)),
            new QName("com.telrenex.asn1comp.sec1_v1_9", "ECDSA_Sig_Value$Y"),
            new QName("builtin", "CHOICE"),
            18,
            null,
            new Fields(new FieldInfo[]
            {
                new FieldInfo(
                    new TypeInfoRef(
                        new QName("com.obvivia.asn1", "BOOLEAN")),
                    "b",
                    0,
                    2),
                new FieldInfo(
                    new TypeInfoRef(
                        new QName("com.telrenex.asn1comp.sec1_v1_9", "FieldElement")),
                    "f",
                    1,
                    2)
            }),
            0,
            new TagDecoder(new TagDecoderElement[] {
                new TagDecoderElement((short)1, 0),
                new TagDecoderElement((short)4, 1) }),
            null);

    }

    /**
     * The fourth number in each field entry is 2 for r and s and 3 for a and y, the two fields
     * that have has and delete methods. The third decoder table, used at the position after s,
     * shows how optional fields are resolved: tag 2 (INTEGER) means a is present and selects field
     * 2, while tag 1 or 4 means a is absent and selects y. For example, r, s and then a BOOLEAN
     * decode as r, s, then y with b chosen. The fourth table, used after a, accepts only the two
     * tags of y.
     */
    public static final SequenceInfo c_typeinfo = new SequenceInfo(
        new Tags(new short[] { 16 },
        new XTags(0, null, "ECDSA-Sig-Value", null)),
        new QName("com.telrenex.asn1comp.sec1_v1_9", "ECDSA_Sig_Value"),
        new QName("SEC1-v1-9", "ECDSA-Sig-Value"),
        18,
        null,
        new Fields(new SequenceFieldInfo[]
        {
            new SequenceFieldInfo(
                new TypeInfoRef(
                    new QName("com.obvivia.asn1", "HugeInteger")),
                "r",
                0,
                2,
                null),
            new SequenceFieldInfo(
                new TypeInfoRef(
                    new QName("com.obvivia.asn1", "HugeInteger")),
                "s",
                1,
                2,
                null),
            new SequenceFieldInfo(
                new TypeInfoRef(
                    new QName("com.obvivia.asn1", "HugeInteger")),
                "a",
                2,
                3,
                null),
            new SequenceFieldInfo(
                new TypeInfoRef(
                    new QName("com.telrenex.asn1comp.sec1_v1_9", "ECDSA_Sig_Value$Y")),
                "y",
                3,
                3,
                null)
        }),
        0,
        new TagDecoders(new TagDecoder[] {
            new TagDecoder(new TagDecoderElement[] {
                new TagDecoderElement((short)2, 0) }),
            new TagDecoder(new TagDecoderElement[] {
                new TagDecoderElement((short)2, 1) }),
            new TagDecoder(new TagDecoderElement[] {
                new TagDecoderElement((short)1, 3),
                new TagDecoderElement((short)2, 2),
                new TagDecoderElement((short)4, 3) }),
            new TagDecoder(new TagDecoderElement[] {
                new TagDecoderElement((short)1, 3),
                new TagDecoderElement((short)4, 3) }) }),
        0,
        null,
        null);
}
