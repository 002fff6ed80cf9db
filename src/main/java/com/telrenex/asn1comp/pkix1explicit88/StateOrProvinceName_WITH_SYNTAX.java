/*
 * Models an ASN.1 CHOICE among five string types: UTF8String, PrintableString, TeletexString,
 * UniversalString and BMPString. The size constraints in c_typeinfo limit each of them to 1 to 128
 * characters. A value is built either by a create... factory or by the no-argument constructor
 * followed by one set... call. Each setter stores the value and records a chosen flag from 1 to 5,
 * and the has... methods compare against that flag. createInstance maps the same flags to fresh
 * empty string objects, and getTypeInfo and getStaticTypeInfo both return the shared c_typeinfo.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BMPString;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.PrintableString;
import com.obvivia.asn1.TeletexString;
import com.obvivia.asn1.UTF8String16;
import com.obvivia.asn1.UniversalString;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.BMPStringPAInfo;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.Intersection;
import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.PermittedAlphabetConstraint;
import com.obvivia.metadata.PrintableStringPAInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.UniversalStringPAInfo;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class StateOrProvinceName_WITH_SYNTAX extends Choice 
{
    /**
     * Chosen-flag values run from 1 to 5, one per alternative, while the field indices inside
     * c_typeinfo run from 0 to 4, so utf8String is flag 1 but field 0.
     */
    public static final int bmpString_chosen = 5;
    public static final int printableString_chosen = 2;
    public static final int teletexString_chosen = 3;
    public static final int universalString_chosen = 4;
    public static final int utf8String_chosen = 1;
    /**
     * Shared type metadata lists five fields in order 0 to 4, each with its universal tag (12, 19,
     * 20, 28, 30) and a size range of 1 to 128. The PrintableString, UniversalString and BMPString
     * entries also intersect that size with a permitted-alphabet constraint. The TagDecoder maps
     * each incoming tag to its field index, so tag 19 goes to field 1, printableString.
     */
    public static final ChoiceInfo c_typeinfo = new ChoiceInfo(new Tags(null,new XTags(0,null,"CHOICE",null)),new QName("com.telrenex.asn1comp.pkix1explicit88","StateOrProvinceName_WITH_SYNTAX"),new QName("builtin","CHOICE"),18,null,new Fields(new FieldInfo[]{new FieldInfo(new TypeInfoRef(new VectorInfo(new Tags(new short[]{12},new XTags(0,null,"UTF8String",null)),new QName("com.obvivia.asn1","UTF8String16"),new QName("builtin","UTF8String16"),18,new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1),new INTEGER(128),0))),null)),"utf8String",0,2),new FieldInfo(new TypeInfoRef(new KMCStringInfo(new Tags(new short[]{19},new XTags(0,null,"PrintableString",null)),new QName("com.obvivia.asn1","PrintableString"),new QName("builtin","PrintableString"),18,new Intersection(new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1),new INTEGER(128),0))),new PermittedAlphabetConstraint(PrintableStringPAInfo.pa)),new Bounds(new Long(1L),new Long(128L)),PrintableStringPAInfo.paInfo)),"printableString",1,2),new FieldInfo(new TypeInfoRef(new VectorInfo(new Tags(new short[]{20},new XTags(0,null,"TeletexString",null)),new QName("com.obvivia.asn1","TeletexString"),new QName("builtin","TeletexString"),18,new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1),new INTEGER(128),0))),new Bounds(new Long(1L),new Long(128L)))),"teletexString",2,2),new FieldInfo(new TypeInfoRef(new KMCStringInfo(new Tags(new short[]{28},new XTags(0,null,"UniversalString",null)),new QName("com.obvivia.asn1","UniversalString"),new QName("builtin","UniversalString"),18,new Intersection(new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1),new INTEGER(128),0))),new PermittedAlphabetConstraint(UniversalStringPAInfo.pa)),new Bounds(new Long(1L),new Long(128L)),UniversalStringPAInfo.paInfo)),"universalString",3,2),new FieldInfo(new TypeInfoRef(new KMCStringInfo(new Tags(new short[]{30},new XTags(0,null,"BMPString",null)),new QName("com.obvivia.asn1","BMPString"),new QName("builtin","BMPString"),18,new Intersection(new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1),new INTEGER(128),0))),new PermittedAlphabetConstraint(BMPStringPAInfo.pa)),new Bounds(new Long(1L),new Long(128L)),BMPStringPAInfo.paInfo)),"bmpString",4,2)}),0,new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)12,0),new TagDecoderElement((short)19,1),new TagDecoderElement((short)20,2),new TagDecoderElement((short)28,3),new TagDecoderElement((short)30,4)}),null);
    
    /**
     * Builds an empty choice with the no-argument constructor, then selects bmpString on it; the
     * other four factories below follow the same two steps for their own alternative.
     */
    public static StateOrProvinceName_WITH_SYNTAX createStateOrProvinceName_WITH_SYNTAXWithBmpString(BMPString value)
    {
        StateOrProvinceName_WITH_SYNTAX choice = new StateOrProvinceName_WITH_SYNTAX();

        choice.setBmpString(value);
        return choice;
    }

    public static StateOrProvinceName_WITH_SYNTAX createStateOrProvinceName_WITH_SYNTAXWithPrintableString(PrintableString value)
    {
        StateOrProvinceName_WITH_SYNTAX choice = new StateOrProvinceName_WITH_SYNTAX();

        choice.setPrintableString(value);
        return choice;
    }

    public static StateOrProvinceName_WITH_SYNTAX createStateOrProvinceName_WITH_SYNTAXWithTeletexString(TeletexString value)
    {
        StateOrProvinceName_WITH_SYNTAX choice = new StateOrProvinceName_WITH_SYNTAX();

        choice.setTeletexString(value);
        return choice;
    }

    public static StateOrProvinceName_WITH_SYNTAX createStateOrProvinceName_WITH_SYNTAXWithUniversalString(UniversalString value)
    {
        StateOrProvinceName_WITH_SYNTAX choice = new StateOrProvinceName_WITH_SYNTAX();

        choice.setUniversalString(value);
        return choice;
    }

    public static StateOrProvinceName_WITH_SYNTAX createStateOrProvinceName_WITH_SYNTAXWithUtf8String(UTF8String16 value)
    {
        StateOrProvinceName_WITH_SYNTAX choice = new StateOrProvinceName_WITH_SYNTAX();

        choice.setUtf8String(value);
        return choice;
    }

    public StateOrProvinceName_WITH_SYNTAX()
    {
    }

    
    /**
     * Returns the same c_typeinfo instance as getTypeInfo, but without needing an object.
     */
    public static TypeInfo getStaticTypeInfo()
    {

        return c_typeinfo;

    }

    
    /**
     * Returns a new empty object for the alternative named by a chosen flag, for example 2 gives a
     * PrintableString. It takes the flag values 1 to 5, not the 0-based field indices, and any
     * other value, including 0, throws InternalError.
     */
    public AbstractData createInstance(int choiceIndex)
    {
        switch (choiceIndex)
        {
             case utf8String_chosen: 
                 return new UTF8String16(); 
             case printableString_chosen: 
                 return new PrintableString(); 
             case teletexString_chosen: 
                 return new TeletexString(); 
             case universalString_chosen: 
                 return new UniversalString(); 
             case bmpString_chosen: 
                 return new BMPString(); 
            default:
                throw new InternalError("Choice.createInstance()");
        }

    }

    
    public TypeInfo getTypeInfo()
    {

        return c_typeinfo;

    }

    /**
     * True only while the flag last set is 5. The four has methods below test their own flags the
     * same way, and since there is one flag, at most one of them is true at a time.
     */
    public boolean hasBmpString()
    {
        return getChosenFlag() == bmpString_chosen;
    }

    public boolean hasPrintableString()
    {
        return getChosenFlag() == printableString_chosen;
    }

    public boolean hasTeletexString()
    {
        return getChosenFlag() == teletexString_chosen;
    }

    public boolean hasUniversalString()
    {
        return getChosenFlag() == universalString_chosen;
    }

    public boolean hasUtf8String()
    {
        return getChosenFlag() == utf8String_chosen;
    }

    
    /**
     * Reports this type as a top-level PDU by returning true unconditionally.
     */
    public boolean isPDU()
    {

        return true;

    }

    /**
     * Stores the value first and then sets flag 5. A later call to any setter overwrites the flag,
     * so the has methods report only the most recent selection.
     */
    public void setBmpString(BMPString value)
    {
        setChosenValue(value);
        setChosenFlag(bmpString_chosen);
    }

    public void setPrintableString(PrintableString value)
    {
        setChosenValue(value);
        setChosenFlag(printableString_chosen);
    }

    public void setTeletexString(TeletexString value)
    {
        setChosenValue(value);
        setChosenFlag(teletexString_chosen);
    }

    public void setUniversalString(UniversalString value)
    {
        setChosenValue(value);
        setChosenFlag(universalString_chosen);
    }

    public void setUtf8String(UTF8String16 value)
    {
        setChosenValue(value);
        setChosenFlag(utf8String_chosen);
    }

}
