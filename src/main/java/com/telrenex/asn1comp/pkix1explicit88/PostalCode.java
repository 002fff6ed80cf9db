/*
 * Models a postal code as a choice between two alternatives: a NumericString or a PrintableString,
 * each 1 to 16 characters long. A value is built by a factory method or a setter, and each of
 * these stores the string together with a flag naming the alternative. The has methods read that
 * flag back. The decoder uses createInstance to get an empty object for a given flag. c_typeinfo
 * gives the same alternatives in field order 0 and 1, while the flags are numbered 1 and 2.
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

public class PostalCode extends Choice
{
   public PostalCode() {
      super();
   }

   /**
    * Wraps setNumeric_code, so the returned choice already has the numeric alternative selected.
    */
   public static PostalCode createPostalCodeWithNumeric_code(
      final NumericString p_oV) {
      PostalCode ret = new PostalCode();
      ret.setNumeric_code (p_oV);
      return ret;
   }

   public static PostalCode createPostalCodeWithPrintable_code(
      final PrintableString p_oV) {
      PostalCode ret = new PostalCode();
      ret.setPrintable_code (p_oV);
      return ret;
   }

   public boolean isPDU() {
      return true;
   }

   /**
    * Maps a flag to a fresh, empty object of the matching string type: 1 gives a NumericString and
    * 2 gives a PrintableString. Any other number throws InternalError, so a new alternative needs
    * a case here as well as a constant.
    */
   public AbstractData createInstance(int p_nCase) {
      AbstractData t;
      switch (p_nCase) {
         case numeric_code_chosen:
            t = new NumericString();
            break;
         case printable_code_chosen:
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
    * True only while the stored flag equals numeric_code_chosen. After setPrintable_code, this
    * returns false.
    */
   public boolean hasNumeric_code() {
      return (getChosenFlag() == numeric_code_chosen);
   }

   /**
    * Stores the value before the flag. Calling this replaces any alternative that was chosen
    * before, since a choice holds one value.
    */
   public void setNumeric_code(
      final NumericString p_oV) {
      setChosenValue (p_oV);
      setChosenFlag (numeric_code_chosen);
   }

   public boolean hasPrintable_code() {
      return (getChosenFlag() == printable_code_chosen);
   }

   public void setPrintable_code(
      final PrintableString p_oV) {
      setChosenValue (p_oV);
      setChosenFlag (printable_code_chosen);
   }

   /**
    * Flag values are 1-based, while the field indexes in c_typeinfo and its tag decoder start at
    * 0, so 1 pairs with index 0.
    */
   public static final int numeric_code_chosen = 1;
   public static final int printable_code_chosen = 2;
   /**
    * The choice has no tag list of its own, so the alternative is picked from the inner element's
    * tag through the decoder at the end: 18 (NumericString) selects field 0 and 19
    * (PrintableString) selects field 1. Both alternatives combine a 1 to 16 size limit with their
    * alphabet through Intersection. The matching Bounds must be kept equal to those limits.
    */
   public static final ChoiceInfo c_typeinfo = new ChoiceInfo(
      new Tags(null, new XTags(0, null, "PostalCode", null)),
      new QName("com.telrenex.asn1comp.pkix1explicit88", "PostalCode"),
      new QName("PKIX1Explicit88", "PostalCode"),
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
         "numeric-code",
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
         "printable-code",
         1,
         2/*ALTERNATIVE*/)
      }),
      0,
      new TagDecoder(new TagDecoderElement[] {
         new TagDecoderElement((short)18, 0),
         new TagDecoderElement((short)19, 1)
      }),
      null);
}   /*PostalCode*/
