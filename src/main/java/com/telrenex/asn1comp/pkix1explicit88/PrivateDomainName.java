/*
 * Models a private domain name as a choice between a NumericString and a PrintableString, each 1
 * to 16 characters long. The factory methods and setters store the chosen string and a flag, which
 * the has methods compare. createInstance turns a flag back into an empty string object of the
 * matching type. The flags run 1 and 2, while c_typeinfo numbers the same alternatives 0 and 1.
 * The class does not override isPDU, so it keeps whatever Choice returns.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.NumericString;
import com.obvivia.asn1.PrintableString;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.Intersection;
import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.NumericStringPAInfo;
import com.obvivia.metadata.PermittedAlphabetConstraint;
import com.obvivia.metadata.PrintableStringPAInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

public class PrivateDomainName extends Choice
{
   public PrivateDomainName() {
      super();
   }

   /**
    * Returns a new choice that already holds the numeric alternative, through setNumeric.
    */
   public static PrivateDomainName createPrivateDomainNameWithNumeric(
      final NumericString p_oV) {
      PrivateDomainName ret = new PrivateDomainName();
      ret.setNumeric (p_oV);
      return ret;
   }

   /**
    * Returns a new choice that already holds the printable alternative, through setPrintable.
    */
   public static PrivateDomainName createPrivateDomainNameWithPrintable(
      final PrintableString p_oV) {
      PrivateDomainName ret = new PrivateDomainName();
      ret.setPrintable (p_oV);
      return ret;
   }

   /**
    * A flag of 1 yields an empty NumericString and a flag of 2 yields an empty PrintableString.
    * Any other number ends in InternalError, so adding an alternative means adding a case here.
    */
   public AbstractData createInstance(int p_nCase) {
      AbstractData t;
      switch (p_nCase) {
         case numeric_chosen:
            t = new NumericString();
            break;
         case printable_chosen:
            t = new PrintableString();
            break;
         default:
            throw new InternalError("Choice.createInstance()");
      }
      return t;
   }   

   public TypeInfo getTypeInfo() {
      return c_typeinfo;
   }

   public static TypeInfo getStaticTypeInfo() {
      return c_typeinfo;
   }

   /**
    * Compares the stored flag with numeric_chosen. It becomes false once setPrintable has run,
    * because a choice keeps one flag.
    */
   public boolean hasNumeric() {
      return (getChosenFlag() == numeric_chosen);
   }

   /**
    * The value is stored first and the flag second. Any earlier alternative is replaced rather
    * than kept beside the new one.
    */
   public void setNumeric(
      final NumericString p_oV) {
      setChosenValue (p_oV);
      setChosenFlag (numeric_chosen);
   }

   public boolean hasPrintable() {
      return (getChosenFlag() == printable_chosen);
   }

   /**
    * Same pattern as setNumeric, with the PrintableString value and printable_chosen.
    */
   public void setPrintable(
      final PrintableString p_oV) {
      setChosenValue (p_oV);
      setChosenFlag (printable_chosen);
   }

   /**
    * These flags are 1-based. Flag 1 corresponds to field index 0 in c_typeinfo's Fields and
    * TagDecoder.
    */
   public static final int numeric_chosen = 1; 
   public static final int printable_chosen = 2; 
   /**
    * The choice passes null tags of its own. The decoder at the end therefore picks the
    * alternative from the element's tag: 18 (NumericString) gives field 0 and 19 (PrintableString)
    * gives field 1. Each alternative intersects a 1 to 16 size limit with its alphabet, and its
    * Bounds repeats those limits, so both have to change together.
    */
   public static final ChoiceInfo c_typeinfo = new ChoiceInfo(
      new Tags(null, new XTags(0, null, "PrivateDomainName", null)),
      new QName("com.telrenex.asn1comp.pkix1explicit88", "PrivateDomainName"),
      new QName("PKIX1Explicit88", "PrivateDomainName"),
      18,
      null,
      new Fields(new FieldInfo[] {
         new FieldInfo(
              new TypeInfoRef(
         new KMCStringInfo(
          new Tags(new short[] {(short)18},
          new XTags(0, null, "NumericString", null)),
          new QName("com.obvivia.asn1", "NumericString"),
          new QName("builtin", "NumericString"),
         18,
         new Intersection(
         new SizeConstraint(
         new ValueRangeConstraint(
         new AbstractBounds(new INTEGER(1),new INTEGER(16),0))),
                         new PermittedAlphabetConstraint(NumericStringPAInfo.pa)),
         new Bounds(new Long(1L), new Long(16L)), NumericStringPAInfo.paInfo)),
         "numeric",
         0,
         2/*ALTERNATIVE*/),
         new FieldInfo(
              new TypeInfoRef(
         new KMCStringInfo(
          new Tags(new short[] {(short)19},  
          new XTags(0, null, "PrintableString", null)),
          new QName("com.obvivia.asn1", "PrintableString"),  
          new QName("builtin", "PrintableString"),
         18,
         new Intersection(
         new SizeConstraint(
         new ValueRangeConstraint(
         new AbstractBounds(new INTEGER(1),new INTEGER(16),0))),
                         new PermittedAlphabetConstraint(PrintableStringPAInfo.pa)),
         new Bounds(new Long(1L), new Long(16L)), PrintableStringPAInfo.paInfo)),
         "printable",
         1,
         2/*ALTERNATIVE*/)
      }),
      0,
      new TagDecoder(new TagDecoderElement[] {
         new TagDecoderElement((short)18, 0),
         new TagDecoderElement((short)19, 1)
      }),
      null);
}   /*PrivateDomainName*/
