/*
 * Models the CHOICE Target between a TargetRecord and a HashedDataInfo, using the same chosen-flag
 * scheme as other choices: flags 1 and 2 select the alternatives, the setters store the value then
 * the flag, and the has methods compare the flag. In c_typeinfo the targetHash alternative is
 * described by an inline SequenceInfo that puts an extra tag in front of the SEQUENCE tag and
 * borrows its field list and tag decoders from HashedDataInfo by qualified name.
 */
package com.telrenex.asn1comp.arccertificate;

import com.obvivia.asn1.AbstractData;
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

public class Target extends com.obvivia.asn1.Choice
{
    public Target() {}

    public static Target createTargetWithTargetRecord( final TargetRecord value )
    {
        // Builds an empty choice and selects the targetRecord alternative with the given value.
        Target ret = new Target();
        ret.setTargetRecord(value);
        return ret;
    }

    public static Target createTargetWithTargetHash( final HashedDataInfo value )
    {
        Target ret = new Target();
        ret.setTargetHash(value);
        return ret;
    }

    /**
     * Flag 1 selects targetRecord, which is field index 0 in c_typeinfo.
     */
    static public final int  targetRecord_chosen  = 1;
    public boolean  hasTargetRecord()
    {
        return getChosenFlag() == targetRecord_chosen ;
    }

    public void  setTargetRecord( final  TargetRecord  value)
    {
        // Value first, then flag; calling this replaces any HashedDataInfo held before.
        setChosenValue(value);
        setChosenFlag(targetRecord_chosen );
    }

    /**
     * Flag 2 selects targetHash, which is field index 1 in c_typeinfo.
     */
    static public final int  targetHash_chosen  = 2;
    public boolean  hasTargetHash()
    {
        return getChosenFlag() == targetHash_chosen ;
    }

    public void  setTargetHash( final  HashedDataInfo  value)
    {
        setChosenValue(value);
        setChosenFlag(targetHash_chosen );
    }

    static public TypeInfo getStaticTypeInfo() { return c_typeinfo; }

    public TypeInfo getTypeInfo() { return c_typeinfo; }

    public AbstractData createInstance(int chosenID)
    {
        // Takes a chosen flag: 1 returns a new TargetRecord, 2 a new HashedDataInfo, and anything
        // else throws InternalError.
        switch (chosenID)
        {
            case targetRecord_chosen:
                return new com.telrenex.asn1comp.arccertificate.TargetRecord();
            case targetHash_chosen:
                return new com.telrenex.asn1comp.arccertificate.HashedDataInfo();
            default:
                throw new InternalError("Choice.createInstance()");
        }
    }

    /**
     * Both alternatives are SEQUENCE types and would otherwise both start with tag 0x0010, so the
     * targetHash descriptor puts 0x8000 in front of it; the tag decoder sends an element led by
     * 0x8000 to field 1 and one led by 0x0010 to field 0. Without that extra tag the decoder could
     * not tell the two apart. FieldsRef and TagDecodersRef look up HashedDataInfo's own metadata
     * by name, so its inner layout is defined in one place only.
     */
    public static final ChoiceInfo c_typeinfo =
            new ChoiceInfo(
                    new Tags(null,
                            new XTags(0, null, "Target", null)),
                    new QName("com.telrenex.asn1comp.arccertificate", "Target"),
                    new QName("ARCCertificate", "Target"),
                    18,
                    /* Identification tags*/ null,
                    new Fields(new FieldInfo[] {
                            new FieldInfo(
                                    new TypeInfoRef (new QName("com.telrenex.asn1comp.arccertificate", "TargetRecord")),
                                    "targetRecord",
                                    0,
                                    2),
                            new FieldInfo(
                                    new TypeInfoRef (
                                            new SequenceInfo(
                                                    new Tags(new short [] {(short) 0x8000, (short) 0x0010},
                                                            new XTags(0, null, "HashedDataInfo", null)),
                                                    new QName("com.telrenex.asn1comp.arccertificate", "HashedDataInfo"),
                                                    new QName("ARCCertificate", "HashedDataInfo"),
                                                    18,
                                                    /* Type reference info */ null,
                                                    new FieldsRef(new QName("com.telrenex.asn1comp.arccertificate", "HashedDataInfo")),
                                                    /* Max extended index   */ 0,
                                                    new TagDecodersRef(new QName("com.telrenex.asn1comp.arccertificate", "HashedDataInfo")),
                                                    /* Optional flags       */ 0000000000,
                                                    /* Default specification */ null,
                                                    /* Table constraint     */ null)),
                                    "targetHash",
                                    1,
                                    2)}),
                    /* Max extended index   */ 0,
                    new TagDecoder (new TagDecoderElement [] {
                            new TagDecoderElement((short)0x8000, 1),
                            new TagDecoderElement((short)0x0010, 0)}),
                    /* Identification octets*/ null);
}
