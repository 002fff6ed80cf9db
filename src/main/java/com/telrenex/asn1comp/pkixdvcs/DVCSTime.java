/*
 * Models an ASN.1 CHOICE between a time-stamp token, carried as a CMS ContentInfo, and a plain
 * GeneralizedTime, storing the selection in the Choice base class's chosen value and flag.
 * Factories and setters write value and flag as a pair, hasTimeStampToken and hasGenTime test only
 * the flag, and createInstance turns a flag into an empty alternative. The shared c_typeinfo lists
 * the fields at indices 0 and 1, one below the flags 1 and 2, and maps tags to those indices.
 */
package com.telrenex.asn1comp.pkixdvcs;

import com.telrenex.asn1comp.cms.ContentInfo;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.GeneralizedTime;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

/**
 * DVCSTime 
 * 
 * 
 */
public class DVCSTime
         extends Choice
{

   /**
    * Flag for timeStampToken alternative
    * 
    * 
    */
   public static final int timeStampToken_chosen = 1;

   /**
    * Flag for genTime alternative
    * 
    * 
    */
   public static final int genTime_chosen = 2;

   /**
    *
    * Create a <tt>DVCSTime</tt> from the <tt>ContentInfo</tt> alternative
    * @param value The <tt>ContentInfo</tt> to encapsulate within this
    * <tt>DVCSTime</tt>.
    */
   public static DVCSTime createDVCSTimeWithTimeStampToken(ContentInfo value)
   {
      // Equivalent to the no-argument constructor plus setTimeStampToken, leaving flag 1 set.
      DVCSTime result1 = new DVCSTime();
      result1.setTimeStampToken(value);
      return result1;
   }

   /**
    *
    * Create a <tt>DVCSTime</tt> from the <tt>GeneralizedTime</tt> alternative
    * @param value The <tt>GeneralizedTime</tt> to encapsulate within this
    * <tt>DVCSTime</tt>.
    */
   public static DVCSTime createDVCSTimeWithGenTime(GeneralizedTime value)
   {
      // Equivalent to the no-argument constructor plus setGenTime, leaving flag 2 set.
      DVCSTime result1 = new DVCSTime();
      result1.setGenTime(value);
      return result1;
   }

   /**
    * Constructor
    * 
    * 
    */
   public DVCSTime()
   {
      return;
   }

   /**
    * Return metadata for this class
    * 
    * 
    */
   public static TypeInfo getStaticTypeInfo()
   {
      return c_typeinfo;
   }

   /**
    * Create the corresponding <tt>AbstractData</tt> alternative for the
    * specified flag.
    * 
    * 
    */
   public AbstractData createInstance(int chosen)
   {
      AbstractData alternative;
      // Flag 1 yields an empty ContentInfo and flag 2 an empty GeneralizedTime. These numbers must
      // match timeStampToken_chosen and genTime_chosen.
      switch (chosen)
      {
         case 1:
            alternative = new ContentInfo();
            break;
         case 2:
            alternative = new GeneralizedTime();
            break;
         // Flags outside 1 to 2, such as 0, cannot name an alternative, so they raise
         // InternalError.
         default:
            throw new InternalError("Choice.createInstance()");
      }
      return alternative;
   }

   /**
    * Return metadata for this instance
    * 
    * 
    */
   public TypeInfo getTypeInfo()
   {
      return c_typeinfo;
   }

   /**
    * Return true if <tt>genTime</tt> is currently chosen.
    * 
    * 
    */
   public boolean hasGenTime()
   {
      // The literal 2 must stay equal to genTime_chosen and to the flag written by setGenTime.
      return getChosenFlag() == 2;
   }

   /**
    * Return true if <tt>timeStampToken</tt> is currently chosen.
    * 
    * 
    */
   public boolean hasTimeStampToken()
   {
      return getChosenFlag() == 1;
   }

   /**
    * Choose the <tt>genTime</tt> alternative.
    * 
    * 
    */
   public void setGenTime(GeneralizedTime value)
   {
      // Value and flag are written together so the has methods and the stored object agree. No
      // null check is made here.
      setChosenValue(value);
      setChosenFlag(2);
      return;
   }

   /**
    * Choose the <tt>timeStampToken</tt> alternative.
    * 
    * 
    */
   public void setTimeStampToken(ContentInfo value)
   {
      // Same pairing with flag 1, the value hasTimeStampToken tests.
      setChosenValue(value);
      setChosenFlag(1);
      return;
   }

   public static final ChoiceInfo c_typeinfo;

   /**
    * Initialize type information
    * 
    * 
    */
   static 
   {
      // No tag array is given for the choice itself. The decoder maps tag 16, the universal
      // SEQUENCE tag number, to field 0 (timeStampToken, flag 1). It maps tag 24, the universal
      // GeneralizedTime tag number, to field 1 (genTime, flag 2). For example, an element tagged
      // 24 resolves to field index 1, genTime.
      c_typeinfo = new ChoiceInfo(
                                  new Tags(null, new XTags(0, null, "DVCSTime", null)),
                                  new QName("com.telrenex.asn1comp.pkixdvcs", "DVCSTime"),
                                  new QName("PKIXDVCS", "DVCSTime"),
                                  18,
                                  null,
                                  new Fields(new FieldInfo[] { new FieldInfo(
                                                               new TypeInfoRef(new QName("com.telrenex.asn1comp.cms", "ContentInfo")),
                                                               "timeStampToken",
                                                               0,
                                                               2), new FieldInfo(
                                                               new TypeInfoRef(new QName("com.obvivia.asn1", "GeneralizedTime")),
                                                               "genTime",
                                                               1,
                                                               2) }),
                                  0,
                                  new TagDecoder(new TagDecoderElement[] { new TagDecoderElement(
                                                                           (short)16,
                                                                           0), new TagDecoderElement(
                                                                           (short)24,
                                                                           1) }),
                                  null);
   }
}
