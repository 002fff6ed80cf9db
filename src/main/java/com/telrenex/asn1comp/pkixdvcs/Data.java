/*
 * Models an ASN.1 CHOICE that carries either the message itself as an OctetString or a message
 * imprint as a DigestInfo, using the Choice base class's chosen value and flag. The factories and
 * setters store value and flag together, the has methods read only the flag, and createInstance
 * rebuilds an empty alternative from a flag. Field indices in the shared c_typeinfo are 0 and 1,
 * one below flags 1 and 2, and its tag decoder routes incoming tags to them.
 */
package com.telrenex.asn1comp.pkixdvcs;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.OctetString;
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
 * Data 
 * 
 * 
 */
public class Data
         extends Choice
{

   /**
    * Flag for message alternative
    * 
    * 
    */
   public static final int message_chosen = 1;

   /**
    * Flag for messageImprint alternative
    * 
    * 
    */
   public static final int messageImprint_chosen = 2;

   /**
    *
    * Create a <tt>Data</tt> from the <tt>OctetString</tt> alternative
    * @param value The <tt>OctetString</tt> to encapsulate within this
    * <tt>Data</tt>.
    */
   public static Data createDataWithMessage(OctetString value)
   {
      // Same as the no-argument constructor followed by setMessage, so flag 1 is set.
      Data result1 = new Data();
      result1.setMessage(value);
      return result1;
   }

   /**
    *
    * Create a <tt>Data</tt> from the <tt>DigestInfo</tt> alternative
    * @param value The <tt>DigestInfo</tt> to encapsulate within this
    * <tt>Data</tt>.
    */
   public static Data createDataWithMessageImprint(DigestInfo value)
   {
      // Same as the no-argument constructor followed by setMessageImprint, so flag 2 is set.
      Data result1 = new Data();
      result1.setMessageImprint(value);
      return result1;
   }

   /**
    * Constructor
    * 
    * 
    */
   public Data()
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
      // Flag 1 gives an empty OctetString and flag 2 an empty DigestInfo, matching message_chosen
      // and messageImprint_chosen.
      switch (chosen)
      {
         case 1:
            alternative = new OctetString();
            break;
         case 2:
            alternative = new DigestInfo();
            break;
         // Any other flag, for example 0, has no alternative and raises InternalError.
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
    * Return true if <tt>message</tt> is currently chosen.
    * 
    * 
    */
   public boolean hasMessage()
   {
      return getChosenFlag() == 1;
   }

   /**
    * Return true if <tt>messageImprint</tt> is currently chosen.
    * 
    * 
    */
   public boolean hasMessageImprint()
   {
      return getChosenFlag() == 2;
   }

   /**
    * Choose the <tt>message</tt> alternative.
    * 
    * 
    */
   public void setMessage(OctetString value)
   {
      // Stores the value and flag 1 as a pair so hasMessage reflects the stored object. No null
      // check is made here.
      setChosenValue(value);
      setChosenFlag(1);
      return;
   }

   /**
    * Choose the <tt>messageImprint</tt> alternative.
    * 
    * 
    */
   public void setMessageImprint(DigestInfo value)
   {
      // Stores the value with flag 2, the number hasMessageImprint compares against.
      setChosenValue(value);
      setChosenFlag(2);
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
      // The decoder maps tag 4, the universal OCTET STRING tag number, to field 0 (message, flag
      // 1). It maps tag 16, the universal SEQUENCE tag number that DigestInfo also carries, to
      // field 1 (messageImprint, flag 2). An incoming element tagged 16 is therefore read as a
      // DigestInfo.
      c_typeinfo = new ChoiceInfo(
                                  new Tags(null, new XTags(0, null, "Data", null)),
                                  new QName("com.telrenex.asn1comp.pkixdvcs", "Data"),
                                  new QName("PKIXDVCS", "Data"),
                                  18,
                                  null,
                                  new Fields(new FieldInfo[] { new FieldInfo(
                                                               new TypeInfoRef(new QName("com.obvivia.asn1", "OctetString")),
                                                               "message",
                                                               0,
                                                               2), new FieldInfo(
                                                               new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixdvcs", "DigestInfo")),
                                                               "messageImprint",
                                                               1,
                                                               2) }),
                                  0,
                                  new TagDecoder(new TagDecoderElement[] { new TagDecoderElement(
                                                                           (short)4,
                                                                           0), new TagDecoderElement(
                                                                           (short)16,
                                                                           1) }),
                                  null);
   }
}
