/*
 * Models a two-way ASN.1 CHOICE between a DVCSCertInfo and a DVCSErrorNotice, stored through the
 * Choice base class's chosen value and chosen flag. The static factories and the two setters write
 * the value and the flag together, the has methods read only the flag, and createInstance builds
 * an empty alternative from a flag. Every instance shares the static c_typeinfo metadata through
 * getStaticTypeInfo and getTypeInfo. That metadata names the two fields and maps incoming tags to
 * field indices 0 and 1, which run one below the flags 1 and 2.
 */
package com.telrenex.asn1comp.pkixdvcs;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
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

/**
 * DVCSResponse 
 * 
 * 
 */
public class DVCSResponse
         extends Choice
{

   /**
    * Flag for dvCertInfo alternative
    * 
    * 
    */
   public static final int dvCertInfo_chosen = 1;

   /**
    * Flag for dvErrorNote alternative
    * 
    * 
    */
   public static final int dvErrorNote_chosen = 2;

   /**
    *
    * Create a <tt>DVCSResponse</tt> from the <tt>DVCSCertInfo</tt> alternative
    * @param value The <tt>DVCSCertInfo</tt> to encapsulate within this
    * <tt>DVCSResponse</tt>.
    */
   public static DVCSResponse createDVCSResponseWithDvCertInfo(DVCSCertInfo value)
   {
      // Shorthand for the no-argument constructor followed by setDvCertInfo, so the result reports
      // hasDvCertInfo as true.
      DVCSResponse result1 = new DVCSResponse();
      result1.setDvCertInfo(value);
      return result1;
   }

   /**
    *
    * Create a <tt>DVCSResponse</tt> from the <tt>DVCSErrorNotice</tt>
    * alternative
    * @param value The <tt>DVCSErrorNotice</tt> to encapsulate within this
    * <tt>DVCSResponse</tt>.
    */
   public static DVCSResponse createDVCSResponseWithDvErrorNote(DVCSErrorNotice value)
   {
      // Shorthand for the no-argument constructor followed by setDvErrorNote, so flag 2 is set on
      // the result.
      DVCSResponse result1 = new DVCSResponse();
      result1.setDvErrorNote(value);
      return result1;
   }

   /**
    * Constructor
    * 
    * 
    */
   public DVCSResponse()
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
      // Maps a chosen flag to a fresh, empty alternative of the matching class. For example, flag
      // 2 yields a new DVCSErrorNotice. These case numbers must stay equal to dvCertInfo_chosen
      // and dvErrorNote_chosen.
      switch (chosen)
      {
         case 1:
            alternative = new DVCSCertInfo();
            break;
         case 2:
            alternative = new DVCSErrorNotice();
            break;
         // Any other flag, such as 0 or 3, names no alternative, so it raises InternalError.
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
    * Return true if <tt>dvCertInfo</tt> is currently chosen.
    * 
    * 
    */
   public boolean hasDvCertInfo()
   {
      // The literal 1 must match dvCertInfo_chosen and the flag written by setDvCertInfo, or this
      // test and the setter would disagree.
      return getChosenFlag() == 1;
   }

   /**
    * Return true if <tt>dvErrorNote</tt> is currently chosen.
    * 
    * 
    */
   public boolean hasDvErrorNote()
   {
      return getChosenFlag() == 2;
   }

   /**
    * This type is a PDU.
    */
   public boolean isPDU()
   {
      return true;
   }

   /**
    * Choose the <tt>dvCertInfo</tt> alternative.
    * 
    * 
    */
   public void setDvCertInfo(DVCSCertInfo value)
   {
      // The value and the flag are written as a pair so the stored object and hasDvCertInfo agree.
      // No null check is made here.
      setChosenValue(value);
      setChosenFlag(1);
      return;
   }

   /**
    * Choose the <tt>dvErrorNote</tt> alternative.
    * 
    * 
    */
   public void setDvErrorNote(DVCSErrorNotice value)
   {
      // Same pairing as setDvCertInfo, with flag 2, which hasDvErrorNote tests.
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
      SequenceInfo _sqi;
      // No tag array is passed for the choice itself, and the two fields sit at indices 0 and 1.
      // dvCertInfo refers to its type only by qualified name. dvErrorNote's type info is built
      // inline with its own tag value, while its fields and tag decoders are still referenced by
      // name. The trailing TagDecoder maps that same tag value (-32768) to index 1, and tag 16,
      // the universal SEQUENCE tag number, to index 0. Index 1 corresponds to flag 2 and index 0
      // to flag 1.
      c_typeinfo = new ChoiceInfo(
                                  new Tags(null, new XTags(0, null, "DVCSResponse", null)),
                                  new QName("com.telrenex.asn1comp.pkixdvcs", "DVCSResponse"),
                                  new QName("PKIXDVCS", "DVCSResponse"),
                                  18,
                                  null,
                                  new Fields(new FieldInfo[] { new FieldInfo(
                                                               new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixdvcs", "DVCSCertInfo")),
                                                               "dvCertInfo",
                                                               0,
                                                               2), new FieldInfo(
                                                               new TypeInfoRef(_sqi = new SequenceInfo(
                                                                                  new Tags(new short[] { -32768 }, new XTags(0, null, "DVCSErrorNotice", null)),
                                                                                  new QName("com.telrenex.asn1comp.pkixdvcs", "DVCSErrorNotice"),
                                                                                  new QName("PKIXDVCS", "DVCSErrorNotice"),
                                                                                  18,
                                                                                  null,
                                                                                  new FieldsRef(new QName("com.telrenex.asn1comp.pkixdvcs", "DVCSErrorNotice")),
                                                                                  0,
                                                                                  new TagDecodersRef(new QName("com.telrenex.asn1comp.pkixdvcs", "DVCSErrorNotice")),
                                                                                  0,
                                                                                  null,
                                                                                  null)),
                                                               "dvErrorNote",
                                                               1,
                                                               2) }),
                                  0,
                                  new TagDecoder(new TagDecoderElement[] { new TagDecoderElement(
                                                                           (short)-32768,
                                                                           1), new TagDecoderElement(
                                                                           (short)16,
                                                                           0) }),
                                  null);
   }
}
