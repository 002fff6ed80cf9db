/*
 * Represents a two-field SEQUENCE holding r as an ECPoint and s as a HugeInteger, stored in slots
 * 0 and 1 of the Sequence base class's mComponents array. The getters and setters read and write
 * those slots directly, initComponents fills both with empty values, and createInstance maps a
 * field index to a new empty value of that field's type. ECDSA_Signature uses this type as its
 * point-int alternative, placing an extra tag in front of it.
 */
package com.telrenex.asn1comp.sec1_v1_9;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.HugeInteger;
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

public class ECDSA_Full_R extends Sequence
{
    public ECDSA_Full_R()
    {
        mComponents = new AbstractData[2];
    }

    /**
     * The arguments are stored by reference through the setters, with no null check.
     */
    public ECDSA_Full_R(
        ECPoint aR,
        HugeInteger aS)
    {
        mComponents = new AbstractData[2];
        setR(aR);
        setS(aS);
    }

    public static TypeInfo getStaticTypeInfo() { return c_typeinfo; }

    /**
     * Index 0 gives an ECPoint for r and index 1 a HugeInteger for s, matching the slot order; any
     * other index throws InternalError.
     */
    public AbstractData createInstance(int iFlag)
    {
        switch (iFlag)
        {
            case 0:
                return new ECPoint();
            case 1:
                return new HugeInteger();
        }

        throw new InternalError("AbstractCollection.createInstance()");
    }

    public ECPoint getR()
    {
        return (ECPoint) mComponents[0];
    }

    public HugeInteger getS()
    {
        return (HugeInteger) mComponents[1];
    }

    public TypeInfo getTypeInfo() { return c_typeinfo; }
    public void initComponents()
    {
        mComponents[0] = new ECPoint();
        mComponents[1] = new HugeInteger();
    }

    public void setR(ECPoint val)
    {
        mComponents[0] = val;
    }

    public void setS(HugeInteger val)
    {
        mComponents[1] = val;
    }

    /**
     * The decoder table has one entry per field position: at position 0 it expects universal tag 4
     * (OCTET STRING) and assigns it to r, and at position 1 it expects tag 2 (INTEGER) for s.
     */
    public static final SequenceInfo c_typeinfo = new SequenceInfo(
        new Tags(new short[] { 16 },
        new XTags(0, null, "ECDSA-Full-R", null)),
        new QName("com.telrenex.asn1comp.sec1_v1_9", "ECDSA_Full_R"),
        new QName("SEC1-v1-9", "ECDSA-Full-R"),
        18,
        null,
        new Fields(new SequenceFieldInfo[]
        {
            new SequenceFieldInfo(
                new TypeInfoRef(
                    new QName("com.telrenex.asn1comp.sec1_v1_9", "ECPoint")),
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
                null)
        }),
        0,
        new TagDecoders(new TagDecoder[] {
            new TagDecoder(new TagDecoderElement[] {
                new TagDecoderElement((short)4, 0) }),
            new TagDecoder(new TagDecoderElement[] {
                new TagDecoderElement((short)2, 1) }) }),
        0,
        null,
        null);
}
