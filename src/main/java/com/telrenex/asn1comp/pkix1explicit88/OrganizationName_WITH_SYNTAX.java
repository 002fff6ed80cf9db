/*
 * Represents an ASN.1 CHOICE whose value is one of five string types: UTF8String, PrintableString,
 * TeletexString, UniversalString or BMPString. Its metadata limits each of them to a size of 1 to
 * 64. The static c_typeinfo describes the alternatives in field order, with a tag decoder that
 * maps each universal tag to a field index, and both type-info getters return that one shared
 * object. Callers pick an alternative through a static factory or a setter, which stores the value
 * and records a chosen flag. The has methods test that flag, and createInstance builds an empty
 * value for a given flag.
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

public class OrganizationName_WITH_SYNTAX extends Choice {

    /**
     * Each static factory builds an empty choice and selects one alternative through the matching
     * setter, so only the matching has method reports true on the result; this one leaves the
     * chosen flag at 5.
     */
    public static OrganizationName_WITH_SYNTAX createOrganizationName_WITH_SYNTAXWithBmpString(BMPString x)
    {
        OrganizationName_WITH_SYNTAX o = new OrganizationName_WITH_SYNTAX();
        o.setBmpString(x);
        return o;
    }
    
    /**
     * Leaves the chosen flag at 2, so hasPrintableString is the only test that returns true.
     */
    public static OrganizationName_WITH_SYNTAX createOrganizationName_WITH_SYNTAXWithPrintableString(PrintableString x)
    {
        OrganizationName_WITH_SYNTAX o = new OrganizationName_WITH_SYNTAX();
        o.setPrintableString(x);
        return o;
    }
    
    /**
     * Leaves the chosen flag at 3.
     */
    public static OrganizationName_WITH_SYNTAX createOrganizationName_WITH_SYNTAXWithTeletexString(TeletexString x)
    {
        OrganizationName_WITH_SYNTAX o = new OrganizationName_WITH_SYNTAX();
        o.setTeletexString(x);
        return o;
    }
    
    /**
     * Leaves the chosen flag at 4.
     */
    public static OrganizationName_WITH_SYNTAX createOrganizationName_WITH_SYNTAXWithUniversalString(UniversalString x)
    {
        OrganizationName_WITH_SYNTAX o = new OrganizationName_WITH_SYNTAX();
        o.setUniversalString(x);
        return o;
    }
    
    /**
     * Leaves the chosen flag at 1.
     */
    public static OrganizationName_WITH_SYNTAX createOrganizationName_WITH_SYNTAXWithUtf8String(UTF8String16 x)
    {
        OrganizationName_WITH_SYNTAX o = new OrganizationName_WITH_SYNTAX();
        o.setUtf8String(x);
        return o;
    }
    /**
     * Returns true for every instance, whichever alternative is chosen.
     */
    public boolean isPDU() {
        return true;
    }

    /**
     * Chosen flags run from 1 to 5 in the same order as the fields in c_typeinfo, so each flag
     * equals its field index plus one: utf8String sits at index 0 with flag 1, and bmpString at
     * index 4 with flag 5. While the flag is 0, every has method returns false and createInstance
     * throws.
     */
    public static final int utf8String_chosen = 1;
    public static final int printableString_chosen = 2;
    public static final int teletexString_chosen = 3;
    public static final int universalString_chosen = 4;
    public static final int bmpString_chosen = 5;
    /**
     * Each FieldInfo pairs an alternative's name and index with string metadata carrying its
     * universal tag (12, 19, 20, 28 or 30) and a size range of 1 to 64. The PrintableString,
     * UniversalString and BMPString entries also intersect that range with the type's permitted
     * alphabet. The TagDecoder lists the same tags in hex against field indices, so a value
     * arriving with tag 0x1E (30) resolves to index 4, bmpString.
     */
    public static final ChoiceInfo c_typeinfo = new ChoiceInfo(
      // TypeInfo
      new Tags(null,new XTags(0,null,"CHOICE",null)),
      // QName
      new QName("com.telrenex.asn1comp.pkix1explicit88","OrganizationName_WITH_SYNTAX"),
      // Type
      new QName("builtin","CHOICE"),
      // MemberInfo
      18,
      // Constraint
      null,
      // Fields
      new Fields(new FieldInfo[] {
        // utf8String
        new FieldInfo(
          // TypeInfoRef
          new TypeInfoRef(
            // TypeInfo
            new VectorInfo(
            // TypeInfo
              new Tags(new short[] {12},new XTags(0,null,"UTF8String",null)),
            // QName
              new QName("com.obvivia.asn1","UTF8String16"),
            // Type
              new QName("builtin","UTF8String16"),
            // MemberInfo
              0x12,
            // Constraint
              new SizeConstraint(
              // IConstraint
                new ValueRangeConstraint(
                // AbstractBounds
                  new AbstractBounds(new INTEGER(1),new INTEGER(64),0x00))),
              null)),
          // name
          "utf8String",
          0,
          // MemberInfo
          2),
        // printableString
        new FieldInfo(
          // TypeInfoRef
          new TypeInfoRef(
            // TypeInfo
            new KMCStringInfo(
            // TypeInfo
              new Tags(new short[] {19},new XTags(0,null,"PrintableString",null)),
            // QName
              new QName("com.obvivia.asn1","PrintableString"),
            // Type
              new QName("builtin","PrintableString"),
            // MemberInfo
              0x12,
            // Constraint
              new Intersection(
              // IConstraint<byte[]>
                new SizeConstraint(
                // IConstraint<Long>
                  new ValueRangeConstraint(
                  // AbstractBounds
                    new AbstractBounds(new INTEGER(1),new INTEGER(64),0x00))),
              // IConstraint<byte[]>
                new PermittedAlphabetConstraint(
                PrintableStringPAInfo.pa)),
              // KMCStringInfo
              new Bounds(new java.lang.Long(1L),new java.lang.Long(64L)),
              // paInfo
              PrintableStringPAInfo.paInfo)),
          // name
          "printableString",
          1,
          // MemberInfo
          2),
        // teletexString
        new FieldInfo(
          // TypeInfoRef
          new TypeInfoRef(
            // TypeInfo
            new VectorInfo(
            // TypeInfo
              new Tags(new short[] {20},new XTags(0,null,"TeletexString",null)),
            // QName
              new QName("com.obvivia.asn1","TeletexString"),
            // Type
              new QName("builtin","TeletexString"),
            // MemberInfo
              0x12,
            // Constraint
              new SizeConstraint(
              // IConstraint
                new ValueRangeConstraint(
                // AbstractBounds
                  new AbstractBounds(new INTEGER(1),new INTEGER(64),0x00))),
              new Bounds(new java.lang.Long(1L),new java.lang.Long(64L)))),
          // name
          "teletexString",
          2,
          // MemberInfo
          2),
        // universalString
        new FieldInfo(
          // TypeInfoRef
          new TypeInfoRef(
            // TypeInfo
            new KMCStringInfo(
            // TypeInfo
              new Tags(new short[] {28},new XTags(0,null,"UniversalString",null)),
            // QName
              new QName("com.obvivia.asn1","UniversalString"),
            // Type
              new QName("builtin","UniversalString"),
            // MemberInfo
              0x12,
            // Constraint
              new Intersection(
              // IConstraint<byte[]>
                new SizeConstraint(
                // IConstraint<Long>
                  new ValueRangeConstraint(
                  // AbstractBounds
                    new AbstractBounds(new INTEGER(1),new INTEGER(64),0x00))),
              // IConstraint<byte[]>
                new PermittedAlphabetConstraint(
                UniversalStringPAInfo.pa)),
              // KMCStringInfo
              new Bounds(new java.lang.Long(1L),new java.lang.Long(64L)),
              // paInfo
              UniversalStringPAInfo.paInfo)),
          // name
          "universalString",
          3,
          // MemberInfo
          2),
        // bmpString
        new FieldInfo(
          // TypeInfoRef
          new TypeInfoRef(
            // TypeInfo
            new KMCStringInfo(
            // TypeInfo
              new Tags(new short[] {30},new XTags(0,null,"BMPString",null)),
            // QName
              new QName("com.obvivia.asn1","BMPString"),
            // Type
              new QName("builtin","BMPString"),
            // MemberInfo
              0x12,
            // Constraint
              new Intersection(
              // IConstraint<byte[]>
                new SizeConstraint(
                // IConstraint<Long>
                  new ValueRangeConstraint(
                  // AbstractBounds
                    new AbstractBounds(new INTEGER(1),new INTEGER(64),0x00))),
              // IConstraint<byte[]>
                new PermittedAlphabetConstraint(
                BMPStringPAInfo.pa)),
              // KMCStringInfo
              new Bounds(new java.lang.Long(1L),new java.lang.Long(64L)),
              // paInfo
              BMPStringPAInfo.paInfo)),
          // name
          "bmpString",
          4,
          // MemberInfo
          2) }),
      0,
      new TagDecoder(
        new TagDecoderElement[] {
          new TagDecoderElement((short)0x0C,0),
          new TagDecoderElement((short)0x13,1),
          new TagDecoderElement((short)0x14,2),
          new TagDecoderElement((short)0x1C,3),
          new TagDecoderElement((short)0x1E,4) }),
      null);
    /**
     * Gives the shared metadata without needing an instance; it is the same object getTypeInfo
     * returns.
     */
    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Every instance returns the single static c_typeinfo rather than per-object metadata,
     * whichever alternative is chosen.
     */
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Maps a chosen flag to a fresh, empty value of that alternative's string type; for instance,
     * flag 3 yields a new TeletexString. The switch is keyed on the flag constants, so adding an
     * alternative needs a case here as well as a field and a tag decoder entry in c_typeinfo.
     */
    public AbstractData createInstance(int chosenFlag) {
        switch (chosenFlag) {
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
        }
        // Any flag outside 1 to 5, including 0, falls through the switch and ends here with an
        // InternalError instead of returning null.
        throw new InternalError("Choice.createInstance()");
    }

    /**
     * Stores the value first and then sets the flag to 1. Only one flag is kept, so calling this
     * after another setter switches the choice, and hasPrintableString and the other tests then
     * return false.
     */
    public void setUtf8String(UTF8String16 value) {
        setChosenValue(value);
        setChosenFlag(utf8String_chosen);
    }

    /**
     * True only while the recorded flag is 1; a null value passed to setUtf8String still makes
     * this return true.
     */
    public boolean hasUtf8String() {
        return getChosenFlag() == utf8String_chosen;
    }

    /**
     * Same pattern as setUtf8String, recording flag 2.
     */
    public void setPrintableString(PrintableString value) {
        setChosenValue(value);
        setChosenFlag(printableString_chosen);
    }

    public boolean hasPrintableString() {
        return getChosenFlag() == printableString_chosen;
    }

    /**
     * Same pattern, recording flag 3.
     */
    public void setTeletexString(TeletexString value) {
        setChosenValue(value);
        setChosenFlag(teletexString_chosen);
    }

    public boolean hasTeletexString() {
        return getChosenFlag() == teletexString_chosen;
    }

    /**
     * Same pattern, recording flag 4.
     */
    public void setUniversalString(UniversalString value) {
        setChosenValue(value);
        setChosenFlag(universalString_chosen);
    }

    public boolean hasUniversalString() {
        return getChosenFlag() == universalString_chosen;
    }

    /**
     * Same pattern, recording flag 5; a later call to any other setter replaces both value and
     * flag.
     */
    public void setBmpString(BMPString value) {
        setChosenValue(value);
        setChosenFlag(bmpString_chosen);
    }

    public boolean hasBmpString() {
        return getChosenFlag() == bmpString_chosen;
    }

}
