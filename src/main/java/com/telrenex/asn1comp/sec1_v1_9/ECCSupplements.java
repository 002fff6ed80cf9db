/*
 * Represents a CHOICE whose value is either a NamedMultiples or a SpecifiedMultiples, built on the
 * Choice base class, which stores one chosen value together with an integer flag. The static
 * factories and the setters store the value and set the matching flag, the has methods compare the
 * flag, and createInstance turns a flag back into an empty alternative object. The c_typeinfo
 * metadata lists the alternatives so that each field index is one less than its flag, and its tag
 * decoder maps an incoming tag to that index.
 */
package com.telrenex.asn1comp.sec1_v1_9;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.ContainerInfo;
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

public class ECCSupplements extends Choice
{
    public ECCSupplements()
    {
        super();
    }

    public static ECCSupplements createECCSupplementsWithNamedMultiples(NamedMultiples val)
    {
        ECCSupplements supplements = new ECCSupplements();
        supplements.setNamedMultiples(val);
        return supplements;
    }

    public static ECCSupplements createECCSupplementsWithSpecifiedMultiples(SpecifiedMultiples val)
    {
        ECCSupplements supplements = new ECCSupplements();
        supplements.setSpecifiedMultiples(val);
        return supplements;
    }

    public static TypeInfo getStaticTypeInfo() { return c_typeinfo; }

    /**
     * Flag 1 yields a NamedMultiples and flag 2 a SpecifiedMultiples; any other flag, including 0,
     * reaches the InternalError below, so a new alternative needs a case here as well as a
     * constant and a metadata entry.
     */
    public AbstractData createInstance(int iFlag)
    {
        switch (iFlag)
        {
            case namedMultiples_chosen:
                return new NamedMultiples();
            case specifiedMultiples_chosen:
                return new SpecifiedMultiples();
        }

        throw new InternalError("Choice.createInstance()");
    }

    public TypeInfo getTypeInfo() { return c_typeinfo; }
    public boolean hasNamedMultiples()
    {
        return getChosenFlag() == namedMultiples_chosen;
    }

    public boolean hasSpecifiedMultiples()
    {
        return getChosenFlag() == specifiedMultiples_chosen;
    }

    /**
     * Replaces any earlier alternative because both the value and the flag are overwritten, so
     * after this call hasSpecifiedMultiples returns false.
     */
    public void setNamedMultiples(NamedMultiples val)
    {
        setChosenValue(val);
        setChosenFlag(namedMultiples_chosen);
    }

    public void setSpecifiedMultiples(SpecifiedMultiples val)
    {
        setChosenValue(val);
        setChosenFlag(specifiedMultiples_chosen);
    }

    /**
     * Each flag equals the field index in c_typeinfo plus one: namedMultiples is field 0 and flag
     * 1, specifiedMultiples is field 1 and flag 2.
     */
    public final static int namedMultiples_chosen = 1;
    public final static int specifiedMultiples_chosen = 2;

    /**
     * Each alternative carries two tags, the second being the universal SEQUENCE tag 16, and the
     * decoder table at the end matches the first one: an input tag equal to the first tag of
     * NamedMultiples selects field 0, and one equal to the first tag of SpecifiedMultiples selects
     * field 1. The choice itself has no tags of its own, so what appears on the wire is the tag of
     * the chosen alternative.
     */
    public static final ChoiceInfo c_typeinfo = new ChoiceInfo(
        new Tags(null,
        new XTags(0, null, "ECCSupplements", null)),
        new QName("com.telrenex.asn1comp.sec1_v1_9", "ECCSupplements"),
        new QName("SEC1-v1-9", "ECCSupplements"),
        18,
        null,
        new Fields(new FieldInfo[]
        {
            new FieldInfo(
                new TypeInfoRef(
                    new SequenceInfo(
                        new Tags(new short[] { -32768, 16 },
                        new XTags(0, null, "NamedMultiples", null)),
                        new QName("com.telrenex.asn1comp.sec1_v1_9", "NamedMultiples"),
                        new QName("SEC1-v1-9", "NamedMultiples"),
                        18,
                        null,
                        new FieldsRef(
                            new QName("com.telrenex.asn1comp.sec1_v1_9", "NamedMultiples")),
                        0,
                        new TagDecodersRef(
                            new QName("com.telrenex.asn1comp.sec1_v1_9", "NamedMultiples")),
                        0,
                        null,
                        null)),
                "namedMultiples",
                0,
                2),
            new FieldInfo(
                new TypeInfoRef(
                    new ContainerInfo(
                        new Tags(new short[] { -32767, 16 },
                        new XTags(0, null, "SpecifiedMultiples", null)),
                        new QName("com.telrenex.asn1comp.sec1_v1_9", "SpecifiedMultiples"),
                        new QName("SEC1-v1-9", "SpecifiedMultiples"),
                        18,
                        null,
                        null,
                        new TypeInfoRef(
                            new QName("com.telrenex.asn1comp.sec1_v1_9", "SpecifiedMultiples$Sequence_")))),
                "specifiedMultiples",
                1,
                2)
        }),
        0,
        new TagDecoder(new TagDecoderElement[] {
            new TagDecoderElement((short)-32768, 0),
            new TagDecoderElement((short)-32767, 1) }),
        null);
}
