package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.GeneralizedTime;
import com.obvivia.asn1.UTCTime;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

/**
 * A Time choice under its own type name; the FieldsRef reuses the alternatives of Time and does
 * not declare them again.
 */
public class SigningTime extends Time {

   public static final ChoiceInfo c_typeinfo;

   static { 
      // Tags holds null instead of a tag list, so the value has no tag of its own and is read by
      // the tag of the chosen alternative: UTCTime (23) or GeneralizedTime (24), listed in the
      // same order as flags 1 and 2.
      c_typeinfo = new ChoiceInfo(
         new Tags(null, new XTags(0, null, "SigningTime", null))
         ,new QName("com.telrenex.asn1comp.pkix1explicit88", "SigningTime")
         ,new QName("PKIX1Explicit88", "SigningTime")
         ,18
         ,null
         ,new FieldsRef(
            new QName("com.telrenex.asn1comp.pkix1explicit88", "Time") )
         ,0
         ,new TagDecoder( new TagDecoderElement[] {
            new TagDecoderElement((short)23 /* UTCTime */, 0) 
            ,new TagDecoderElement((short)24 /* GeneralizedTime */, 1)
         } )
         ,null
         );
   }

   public static SigningTime createSigningTimeWithGeneralTime(GeneralizedTime value) {
      SigningTime chosen = new SigningTime();
      chosen.setGeneralTime(value);
      return chosen; 
   }

   public static SigningTime createSigningTimeWithUtcTime(UTCTime value) {
      SigningTime chosen = new SigningTime();
      chosen.setUtcTime(value);
      return chosen; 
   }

   public static TypeInfo getStaticTypeInfo() {
      return c_typeinfo;
   }

   /**
    * Instantiates the selected alternative of the choice.
    * 
    * @param value flag of the alternative to instantiate (1 = UtcTime, 2 = GeneralTime)
    * 
    * @return an AbstractData object for the selected alternative
    */
   public AbstractData createInstance(int value) {
      // Flags 1 and 2 must match the ones set by setUtcTime and setGeneralTime and tested by
      // hasUtcTime and hasGeneralTime; any other flag throws InternalError.
      switch (value) {
      case 1:
         return new UTCTime();
      case 2:
         return new GeneralizedTime();
      default:
         throw new InternalError("Choice.createInstance()");
      }
   }

   public TypeInfo getTypeInfo() {
      return c_typeinfo;
   }

   /**
    * Checks if the GeneralTime field is the currently selected element of the choice.
    *
    * @return true if the GeneralTime field is the currently selected element of the choice; otherwise false.
    */
   public boolean hasGeneralTime() {
      return (getChosenFlag() == 2);
   }

   /**
    * Checks if the UtcTime field is the currently selected element of the choice.
    *
    * @return true if the UtcTime field is the currently selected element of the choice; otherwise false.
    */
   public boolean hasUtcTime() {
      return (getChosenFlag() == 1);
   }

   /** 
    * Sets the currently selected element of the choice.
    * 
    * @param    value            GeneralizedTime
    */
   public void setGeneralTime(GeneralizedTime value) {
      // The value and the flag are set together, so the flag always names the type of the stored
      // value.
      setChosenValue(value);
      setChosenFlag(2);
   }

   /** 
    * Sets the currently selected element of the choice.
    * 
    * @param    value            UTCTime
    */
   public void setUtcTime(UTCTime value) {
      setChosenValue(value);
      setChosenFlag(1);
   }

}
