/*
 * Models a two-component ASN.1 SEQUENCE whose first component, nameAssigner, can be left absent
 * and whose second, partyName, is a choice among five string types. The outer class keeps both
 * components in a two-slot mComponents array, with slot 0 for nameAssigner and slot 1 for
 * partyName. The static c_typeinfo metadata describes the same layout, names and tags to the
 * inherited Sequence and Choice code. The two nested choice classes each hold one chosen value
 * plus a numeric flag saying which alternative it is. createInstance builds an empty value for a
 * given slot or flag so that inherited code can fill it in.
 */
package com.telrenex.asn1comp.pkix1implicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BMPString;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.PrintableString;
import com.obvivia.asn1.Sequence;
import com.obvivia.asn1.TeletexString;
import com.obvivia.asn1.UTF8String16;
import com.obvivia.asn1.UniversalString;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.BMPStringPAInfo;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.Intersection;
import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.PermittedAlphabetConstraint;
import com.obvivia.metadata.PrintableStringPAInfo;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.UniversalStringPAInfo;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.VectorInfo;

/**
 * Component slots are fixed by position: index 0 is nameAssigner and index 1 is partyName, and
 * that numbering must agree across the constructors, accessors, createInstance and the field list
 * in c_typeinfo.
 */
public class EDIPartyName extends Sequence
{
  /**
   * Lists the two fields in slot order, each pointing by qualified name to its nested choice
   * class. The two tag decoder tables map the tag values -32768 and -32767, which are the tags
   * declared by NameAssigner and PartyName, to slots 0 and 1. The first table accepts either tag
   * and the second only partyName's, which fits nameAssigner being optional and coming first.
   */
  public static final SequenceInfo c_typeinfo = new SequenceInfo(new com.obvivia.metadata.Tags(new short[]{16}, new com.obvivia.metadata.XTags(0, null, "EDIPartyName", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88", "EDIPartyName"), new com.obvivia.metadata.QName("PKIX1Implicit88", "EDIPartyName"), 18, null, new Fields(new SequenceFieldInfo[]{new SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88", "EDIPartyName$NameAssigner")), "nameAssigner", 0, 3, null), new SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88", "EDIPartyName$PartyName")), "partyName", 1, 2, null)}), 0, new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[]{new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)-32768, 0), new com.obvivia.metadata.TagDecoderElement((short)-32767, 1)}), new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)-32767, 1)})}), 0, null, null);

  /**
   * Leaves both slots null; call initComponents or the setters before reading components through
   * the getters.
   */
  public EDIPartyName()
  {
    this.mComponents = new AbstractData[2];
  }

  /**
   * Fills both slots in slot order; passing null for value1 stores null in slot 0 rather than
   * calling deleteNameAssigner.
   */
  public EDIPartyName(NameAssigner value1, PartyName value2)
  {
    this.mComponents = new AbstractData[2];
    this.setNameAssigner(value1);
    this.setPartyName(value2);
  }

  /**
   * Sets only partyName, so slot 0 stays null and nameAssigner starts out absent.
   */
  public EDIPartyName(PartyName value1)
  {
    this.mComponents = new AbstractData[2];
    this.setPartyName(value1);
  }

  public static TypeInfo getStaticTypeInfo()
  {
    return c_typeinfo;
  }

  /**
   * Maps a slot index to a fresh empty component of the right class, 0 to NameAssigner and 1 to
   * PartyName, for example when filling in a value slot by slot.
   */
  public AbstractData createInstance(int index)
  {
    AbstractData component;

    switch (index)
    {
    case 0:
      component = new NameAssigner();
      break;
    case 1:
      component = new PartyName();
      break;
    // Any index other than 0 or 1 means the slot numbering and the metadata disagree, so this
    // throws an unchecked InternalError instead of returning null.
    default:
      throw new InternalError("AbstractCollection.createInstance()");
    } 
    return component;
  }

  /**
   * Only nameAssigner has a delete method; partyName has no counterpart here.
   */
  public void deleteNameAssigner()
  {
    this.setComponentAbsent(0);
  }

  /**
   * The cast is unchecked at compile time, so a slot holding anything other than a NameAssigner
   * fails here with ClassCastException; after the no-argument constructor this returns null until
   * the slot is set.
   */
  public NameAssigner getNameAssigner()
  {
    return (NameAssigner)this.mComponents[0];
  }

  public PartyName getPartyName()
  {
    return (PartyName)this.mComponents[1];
  }

  public TypeInfo getTypeInfo()
  {
    return c_typeinfo;
  }

  /**
   * Presence is decided by the inherited componentIsPresent for slot 0, not by a null check in
   * this class.
   */
  public boolean hasNameAssigner()
  {
    return this.componentIsPresent(0);
  }

  /**
   * Replaces whatever both slots held with new empty choices that have no alternative chosen yet.
   */
  public void initComponents()
  {
    this.mComponents[0] = new NameAssigner();
    this.mComponents[1] = new PartyName();
  }

  /**
   * Stores the reference as given, so later changes to value are seen through this sequence.
   */
  public void setNameAssigner(NameAssigner value)
  {
    this.mComponents[0] = value;
  }

  public void setPartyName(PartyName value)
  {
    this.mComponents[1] = value;
  }

  /**
   * A choice among five string alternatives. A setter stores the value and records its alternative
   * in the chosen flag, and the has methods compare that flag with a constant.
   */
  public static class NameAssigner extends Choice
  {
    /**
     * Declares this choice's own tag as -32768, the value the outer sequence's decoder tables map
     * to slot 0. The five string alternatives each carry a size constraint of 1 to 32768.
     * PrintableString, UniversalString and BMPString add a permitted-alphabet constraint on top of
     * it. UTF8String and TeletexString carry the size constraint alone.
     */
    public static final ChoiceInfo c_typeinfo = new ChoiceInfo(new com.obvivia.metadata.Tags(new short[]{-32768}, new com.obvivia.metadata.XTags(0, null, "CHOICE", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88", "EDIPartyName$NameAssigner"), new com.obvivia.metadata.QName("builtin", "CHOICE"), 18, null, new Fields(new FieldInfo[]{new FieldInfo(new com.obvivia.metadata.TypeInfoRef(new VectorInfo(new com.obvivia.metadata.Tags(new short[]{12}, new com.obvivia.metadata.XTags(0, null, "UTF8String", null)), new com.obvivia.metadata.QName("com.obvivia.asn1", "UTF8String16"), new com.obvivia.metadata.QName("builtin", "UTF8String16"), 18, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(32768), 0))), null)), "utf8String", 0, 2), new FieldInfo(new com.obvivia.metadata.TypeInfoRef(new KMCStringInfo(new com.obvivia.metadata.Tags(new short[]{19}, new com.obvivia.metadata.XTags(0, null, "PrintableString", null)), new com.obvivia.metadata.QName("com.obvivia.asn1", "PrintableString"), new com.obvivia.metadata.QName("builtin", "PrintableString"), 18, new Intersection(new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(32768), 0))), new PermittedAlphabetConstraint(PrintableStringPAInfo.pa)), new com.obvivia.metadata.Bounds(new Long(1), new Long(32768)), PrintableStringPAInfo.paInfo)), "printableString", 1, 2), new FieldInfo(new com.obvivia.metadata.TypeInfoRef(new VectorInfo(new com.obvivia.metadata.Tags(new short[]{20}, new com.obvivia.metadata.XTags(0, null, "TeletexString", null)), new com.obvivia.metadata.QName("com.obvivia.asn1", "TeletexString"), new com.obvivia.metadata.QName("builtin", "TeletexString"), 18, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(32768), 0))), new com.obvivia.metadata.Bounds(new Long(1), new Long(32768)))), "teletexString", 2, 2), new FieldInfo(new com.obvivia.metadata.TypeInfoRef(new KMCStringInfo(new com.obvivia.metadata.Tags(new short[]{28}, new com.obvivia.metadata.XTags(0, null, "UniversalString", null)), new com.obvivia.metadata.QName("com.obvivia.asn1", "UniversalString"), new com.obvivia.metadata.QName("builtin", "UniversalString"), 18, new Intersection(new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(32768), 0))), new PermittedAlphabetConstraint(UniversalStringPAInfo.pa)), new com.obvivia.metadata.Bounds(new Long(1), new Long(32768)), UniversalStringPAInfo.paInfo)), "universalString", 3, 2), new FieldInfo(new com.obvivia.metadata.TypeInfoRef(new KMCStringInfo(new com.obvivia.metadata.Tags(new short[]{30}, new com.obvivia.metadata.XTags(0, null, "BMPString", null)), new com.obvivia.metadata.QName("com.obvivia.asn1", "BMPString"), new com.obvivia.metadata.QName("builtin", "BMPString"), 18, new Intersection(new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(32768), 0))), new PermittedAlphabetConstraint(BMPStringPAInfo.pa)), new com.obvivia.metadata.Bounds(new Long(1), new Long(32768)), BMPStringPAInfo.paInfo)), "bmpString", 4, 2)}), 0, new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)12, 0), new com.obvivia.metadata.TagDecoderElement((short)19, 1), new com.obvivia.metadata.TagDecoderElement((short)20, 2), new com.obvivia.metadata.TagDecoderElement((short)28, 3), new com.obvivia.metadata.TagDecoderElement((short)30, 4)}), null);
    /**
     * The flags run from 1 to 5, while the field list in c_typeinfo numbers the same alternatives
     * 0 to 4; for example utf8String is field 0 but flag 1, so edits must keep both in step.
     */
    public static final int utf8String_chosen = 1;
    public static final int printableString_chosen = 2;
    public static final int teletexString_chosen = 3;
    public static final int universalString_chosen = 4;
    public static final int bmpString_chosen = 5;

    /**
     * A new choice has no alternative selected until one of the setters runs.
     */
    public NameAssigner()
    {
    }

    /**
     * Each static factory builds an empty choice and calls the matching setter, so the result is
     * the same as constructing a choice and setting it by hand.
     */
    public static NameAssigner createNameAssignerWithBmpString(BMPString value)
    {
      NameAssigner choice = new NameAssigner();
      choice.setBmpString(value);
      return choice;
    }

    public static NameAssigner createNameAssignerWithPrintableString(PrintableString value)
    {
      NameAssigner choice = new NameAssigner();
      choice.setPrintableString(value);
      return choice;
    }

    public static NameAssigner createNameAssignerWithTeletexString(TeletexString value)
    {
      NameAssigner choice = new NameAssigner();
      choice.setTeletexString(value);
      return choice;
    }

    public static NameAssigner createNameAssignerWithUniversalString(UniversalString value)
    {
      NameAssigner choice = new NameAssigner();
      choice.setUniversalString(value);
      return choice;
    }

    public static NameAssigner createNameAssignerWithUtf8String(UTF8String16 value)
    {
      NameAssigner choice = new NameAssigner();
      choice.setUtf8String(value);
      return choice;
    }

    public static TypeInfo getStaticTypeInfo()
    {
      return c_typeinfo;
    }

    /**
     * Takes a chosen flag (1 to 5), not a field index, and returns an empty value of that
     * alternative's class; for example, flag 3 yields a TeletexString.
     */
    public AbstractData createInstance(int index)
    {
      AbstractData component;

      switch (index)
      {
      case 1:
        component = new UTF8String16();
        break;
      case 2:
        component = new PrintableString();
        break;
      case 3:
        component = new TeletexString();
        break;
      case 4:
        component = new UniversalString();
        break;
      case 5:
        component = new BMPString();
        break;
      // Flag 0 or any value above 5 has no alternative and throws InternalError.
      default:
        throw new InternalError("Choice.createInstance()");
      } 
      return component;
    }

    public TypeInfo getTypeInfo()
    {
      return c_typeinfo;
    }

    /**
     * Each has method compares the current flag with one constant, so at most one of them is true
     * at a time; when no alternative is set, the inherited flag decides the result.
     */
    public boolean hasBmpString()
    {
      return this.getChosenFlag() == 5;
    }

    public boolean hasPrintableString()
    {
      return this.getChosenFlag() == 2;
    }

    public boolean hasTeletexString()
    {
      return this.getChosenFlag() == 3;
    }

    public boolean hasUniversalString()
    {
      return this.getChosenFlag() == 4;
    }

    public boolean hasUtf8String()
    {
      return this.getChosenFlag() == 1;
    }

    /**
     * Every setter stores the value first and then the flag, replacing any earlier alternative;
     * the value is not checked against the size or alphabet constraints here.
     */
    public void setBmpString(BMPString value)
    {
      this.setChosenValue(value);
      this.setChosenFlag(5);
    }

    public void setPrintableString(PrintableString value)
    {
      this.setChosenValue(value);
      this.setChosenFlag(2);
    }

    public void setTeletexString(TeletexString value)
    {
      this.setChosenValue(value);
      this.setChosenFlag(3);
    }

    public void setUniversalString(UniversalString value)
    {
      this.setChosenValue(value);
      this.setChosenFlag(4);
    }

    public void setUtf8String(UTF8String16 value)
    {
      this.setChosenValue(value);
      this.setChosenFlag(1);
    }
  }

  /**
   * Has the same five alternatives, constraints, flags and methods as NameAssigner; it differs in
   * its own tag and in its names.
   */
  public static class PartyName extends Choice
  {
    /**
     * Declares the tag -32767, which the outer sequence's decoder tables map to slot 1; the
     * alternatives, their tags and their 1 to 32768 size constraints match NameAssigner's entry
     * for entry.
     */
    public static final ChoiceInfo c_typeinfo = new ChoiceInfo(new com.obvivia.metadata.Tags(new short[]{-32767}, new com.obvivia.metadata.XTags(0, null, "CHOICE", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88", "EDIPartyName$PartyName"), new com.obvivia.metadata.QName("builtin", "CHOICE"), 18, null, new Fields(new FieldInfo[]{new FieldInfo(new com.obvivia.metadata.TypeInfoRef(new VectorInfo(new com.obvivia.metadata.Tags(new short[]{12}, new com.obvivia.metadata.XTags(0, null, "UTF8String", null)), new com.obvivia.metadata.QName("com.obvivia.asn1", "UTF8String16"), new com.obvivia.metadata.QName("builtin", "UTF8String16"), 18, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(32768), 0))), null)), "utf8String", 0, 2), new FieldInfo(new com.obvivia.metadata.TypeInfoRef(new KMCStringInfo(new com.obvivia.metadata.Tags(new short[]{19}, new com.obvivia.metadata.XTags(0, null, "PrintableString", null)), new com.obvivia.metadata.QName("com.obvivia.asn1", "PrintableString"), new com.obvivia.metadata.QName("builtin", "PrintableString"), 18, new Intersection(new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(32768), 0))), new PermittedAlphabetConstraint(PrintableStringPAInfo.pa)), new com.obvivia.metadata.Bounds(new Long(1), new Long(32768)), PrintableStringPAInfo.paInfo)), "printableString", 1, 2), new FieldInfo(new com.obvivia.metadata.TypeInfoRef(new VectorInfo(new com.obvivia.metadata.Tags(new short[]{20}, new com.obvivia.metadata.XTags(0, null, "TeletexString", null)), new com.obvivia.metadata.QName("com.obvivia.asn1", "TeletexString"), new com.obvivia.metadata.QName("builtin", "TeletexString"), 18, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(32768), 0))), new com.obvivia.metadata.Bounds(new Long(1), new Long(32768)))), "teletexString", 2, 2), new FieldInfo(new com.obvivia.metadata.TypeInfoRef(new KMCStringInfo(new com.obvivia.metadata.Tags(new short[]{28}, new com.obvivia.metadata.XTags(0, null, "UniversalString", null)), new com.obvivia.metadata.QName("com.obvivia.asn1", "UniversalString"), new com.obvivia.metadata.QName("builtin", "UniversalString"), 18, new Intersection(new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(32768), 0))), new PermittedAlphabetConstraint(UniversalStringPAInfo.pa)), new com.obvivia.metadata.Bounds(new Long(1), new Long(32768)), UniversalStringPAInfo.paInfo)), "universalString", 3, 2), new FieldInfo(new com.obvivia.metadata.TypeInfoRef(new KMCStringInfo(new com.obvivia.metadata.Tags(new short[]{30}, new com.obvivia.metadata.XTags(0, null, "BMPString", null)), new com.obvivia.metadata.QName("com.obvivia.asn1", "BMPString"), new com.obvivia.metadata.QName("builtin", "BMPString"), 18, new Intersection(new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(32768), 0))), new PermittedAlphabetConstraint(BMPStringPAInfo.pa)), new com.obvivia.metadata.Bounds(new Long(1), new Long(32768)), BMPStringPAInfo.paInfo)), "bmpString", 4, 2)}), 0, new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)12, 0), new com.obvivia.metadata.TagDecoderElement((short)19, 1), new com.obvivia.metadata.TagDecoderElement((short)20, 2), new com.obvivia.metadata.TagDecoderElement((short)28, 3), new com.obvivia.metadata.TagDecoderElement((short)30, 4)}), null);
    /**
     * Same 1-based flags as NameAssigner, one above the 0-based field indexes in c_typeinfo.
     */
    public static final int utf8String_chosen = 1;
    public static final int printableString_chosen = 2;
    public static final int teletexString_chosen = 3;
    public static final int universalString_chosen = 4;
    public static final int bmpString_chosen = 5;

    public PartyName()
    {
    }

    /**
     * Shortcut for new PartyName() followed by setBmpString; the other factories follow the same
     * pattern for their own alternative.
     */
    public static PartyName createPartyNameWithBmpString(BMPString value)
    {
      PartyName choice = new PartyName();
      choice.setBmpString(value);
      return choice;
    }

    public static PartyName createPartyNameWithPrintableString(PrintableString value)
    {
      PartyName choice = new PartyName();
      choice.setPrintableString(value);
      return choice;
    }

    public static PartyName createPartyNameWithTeletexString(TeletexString value)
    {
      PartyName choice = new PartyName();
      choice.setTeletexString(value);
      return choice;
    }

    public static PartyName createPartyNameWithUniversalString(UniversalString value)
    {
      PartyName choice = new PartyName();
      choice.setUniversalString(value);
      return choice;
    }

    public static PartyName createPartyNameWithUtf8String(UTF8String16 value)
    {
      PartyName choice = new PartyName();
      choice.setUtf8String(value);
      return choice;
    }

    public static TypeInfo getStaticTypeInfo()
    {
      return c_typeinfo;
    }

    /**
     * Expects a chosen flag from 1 to 5, the same numbering the setters write, and throws
     * InternalError for anything else.
     */
    public AbstractData createInstance(int index)
    {
      AbstractData component;

      switch (index)
      {
      case 1:
        component = new UTF8String16();
        break;
      case 2:
        component = new PrintableString();
        break;
      case 3:
        component = new TeletexString();
        break;
      case 4:
        component = new UniversalString();
        break;
      case 5:
        component = new BMPString();
        break;
      default:
        throw new InternalError("Choice.createInstance()");
      } 
      return component;
    }

    public TypeInfo getTypeInfo()
    {
      return c_typeinfo;
    }

    /**
     * True only while the flag is 5; a later call to another setter makes it false.
     */
    public boolean hasBmpString()
    {
      return this.getChosenFlag() == 5;
    }

    public boolean hasPrintableString()
    {
      return this.getChosenFlag() == 2;
    }

    public boolean hasTeletexString()
    {
      return this.getChosenFlag() == 3;
    }

    public boolean hasUniversalString()
    {
      return this.getChosenFlag() == 4;
    }

    public boolean hasUtf8String()
    {
      return this.getChosenFlag() == 1;
    }

    /**
     * Stores the value and then sets flag 5, discarding whichever alternative was chosen before.
     */
    public void setBmpString(BMPString value)
    {
      this.setChosenValue(value);
      this.setChosenFlag(5);
    }

    public void setPrintableString(PrintableString value)
    {
      this.setChosenValue(value);
      this.setChosenFlag(2);
    }

    public void setTeletexString(TeletexString value)
    {
      this.setChosenValue(value);
      this.setChosenFlag(3);
    }

    public void setUniversalString(UniversalString value)
    {
      this.setChosenValue(value);
      this.setChosenFlag(4);
    }

    /**
     * Sets flag 1, the lowest flag, which corresponds to field 0 in the metadata list.
     */
    public void setUtf8String(UTF8String16 value)
    {
      this.setChosenValue(value);
      this.setChosenFlag(1);
    }
  }
}
