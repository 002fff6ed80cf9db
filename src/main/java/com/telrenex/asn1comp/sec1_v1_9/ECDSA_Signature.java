/*
 * Represents the top-level CHOICE between two signature forms: two-ints-plus, an ECDSA_Sig_Value
 * with flag 1, and point-int, an ECDSA_Full_R with flag 2. The Choice base stores the chosen value
 * and the flag. The setters and factories write both, the has methods read the flag, and
 * createInstance turns a flag back into an empty object. isPDU returns true for this type.
 */
package com.telrenex.asn1comp.sec1_v1_9;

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

public class ECDSA_Signature extends Choice
{
    public ECDSA_Signature()
    {
        super();
    }

    public static ECDSA_Signature createECDSA_SignatureWithPoint_int(ECDSA_Full_R val)
    {
        ECDSA_Signature signature = new ECDSA_Signature();
        signature.setPoint_int(val);
        return signature;
    }

    public static ECDSA_Signature createECDSA_SignatureWithTwo_ints_plus(ECDSA_Sig_Value val)
    {
        ECDSA_Signature signature = new ECDSA_Signature();
        signature.setTwo_ints_plus(val);
        return signature;
    }

    public static TypeInfo getStaticTypeInfo() { return c_typeinfo; }

    /**
     * Flag 1 maps to ECDSA_Sig_Value and flag 2 to ECDSA_Full_R, the same literals the setters and
     * the constants below use. A flag above 2 also ends in InternalError here, even though
     * hasUnknownExtension reports such a flag.
     */
    public AbstractData createInstance(int iFlag)
    {
        switch (iFlag)
        {
            case 1:
                return new ECDSA_Sig_Value();
            case 2:
                return new ECDSA_Full_R();
        }

        throw new InternalError("Choice.createInstance()");
    }

    public TypeInfo getTypeInfo() { return c_typeinfo; }
    public boolean hasPoint_int()
    {
        return getChosenFlag() == 2;
    }

    public boolean hasTwo_ints_plus()
    {
        return getChosenFlag() == 1;
    }

    /**
     * Any flag above 2 counts as an alternative this class does not know; flag 0 does not count.
     */
    public final boolean hasUnknownExtension()
    {
        return getChosenFlag() > 2;
    }

    public boolean isPDU()
    {
        return true;
    }

    public void setPoint_int(ECDSA_Full_R val)
    {
        setChosenValue(val);
        setChosenFlag(2);
    }

    public void setTwo_ints_plus(ECDSA_Sig_Value val)
    {
        setChosenValue(val);
        setChosenFlag(1);
    }

    /**
     * Here point-int, declared second, has flag 2 and two-ints-plus has flag 1, so each flag is
     * again the field index plus one.
     */
    public final static int point_int_chosen = 2;
    public final static int two_ints_plus_chosen = 1;

    /**
     * Two-ints-plus is untagged and is recognised by ECDSA_Sig_Value's universal SEQUENCE tag 16.
     * Point-int reuses ECDSA_Full_R's fields and decoders but prepends an extra tag. The decoder
     * table maps that extra tag to field 1 and tag 16 to field 0, so the two forms are told apart
     * by their first tag.
     */
    public static final ChoiceInfo c_typeinfo = new ChoiceInfo(
        new Tags(null,
        new XTags(0, null, "ECDSA-Signature", null)),
        new QName("com.telrenex.asn1comp.sec1_v1_9", "ECDSA_Signature"),
        new QName("SEC1-v1-9", "ECDSA-Signature"),
        22,
        null,
        new Fields(new FieldInfo[]
        {
            new FieldInfo(
                new TypeInfoRef(
                    new QName("com.telrenex.asn1comp.sec1_v1_9", "ECDSA_Sig_Value")),
                "two-ints-plus",
                0,
                2),
            new FieldInfo(
                new TypeInfoRef(
                    new SequenceInfo(
                        new Tags(new short[] { -32768, 16 },
                        new XTags(0, null, "ECDSA-Full-R", null)),
                        new QName("com.telrenex.asn1comp.sec1_v1_9", "ECDSA_Full_R"),
                        new QName("SEC1-v1-9", "ECDSA-Full-R"),
                        18,
                        null,
                        new FieldsRef(
                            new QName("com.telrenex.asn1comp.sec1_v1_9", "ECDSA_Full_R")),
                        0,
                        new TagDecodersRef(
                            new QName("com.telrenex.asn1comp.sec1_v1_9", "ECDSA_Full_R")),
                        0,
                        null,
                        null)),
                "point-int",
                1,
                2)
        }),
        0,
        new TagDecoder(new TagDecoderElement[] {
            new TagDecoderElement((short)-32768, 1),
            new TagDecoderElement((short)16, 0) }),
        null);
}
