/*
 * Models a two-way choice whose value is either a CertificateList or an OtherRevocationInfoFormat,
 * held by the Choice base class as one stored value plus a chosen flag. The factory methods and
 * the setters always write value and flag together, while the has methods test the flag alone.
 * When decoding, the static c_typeinfo lets the runtime pick an alternative from the incoming tag,
 * and createInstance then builds an empty object of that alternative to be filled.
 */
package com.telrenex.asn1comp.cms;

import com.telrenex.asn1comp.pkix1explicit88.CertificateList;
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

public class RevocationInfoChoice extends Choice
{

   /**
    * Chosen-flag value for the crl alternative; it is one above that alternative's field index 0
    * in c_typeinfo, and other_chosen likewise sits one above index 1.
    */
   public static final int crl_chosen =
         1;

   public static final int other_chosen =
         2;

   // constructors   
   public RevocationInfoChoice ()
   {
      super ();      
   }

   /**
    * Returns a fresh choice already set to the crl alternative, so callers need not call setCrl
    * themselves.
    */
   public static RevocationInfoChoice createRevocationInfoChoiceWithCrl (
      CertificateList elem)
   {
      RevocationInfoChoice _RevocationInfoChoice = new RevocationInfoChoice ();
      _RevocationInfoChoice.setCrl (elem);
      return _RevocationInfoChoice;
   }

   public static RevocationInfoChoice createRevocationInfoChoiceWithOther (
      OtherRevocationInfoFormat elem)
   {
      RevocationInfoChoice _RevocationInfoChoice = new RevocationInfoChoice ();
      _RevocationInfoChoice.setOther (elem);
      return _RevocationInfoChoice;
   }

   // Override methods   
   @Override
   public AbstractData createInstance (
      int option)
   {
      // Option numbers are the chosen-flag constants, not the zero-based field indexes: option 1
      // yields an empty CertificateList and option 2 an empty OtherRevocationInfoFormat.
      switch (option)
      {
         case crl_chosen:
            return new CertificateList ();
         case other_chosen:
            return new OtherRevocationInfoFormat ();
         default:
            // Any other option, for example 0 or 3, has no alternative and ends in an
            // InternalError rather than a null return.
            throw new InternalError ("Choice.createInstance()");
      }
   }
   
   @Override
   public TypeInfo getTypeInfo ()
   {
      return c_typeinfo;
   }
   
   public static TypeInfo getStaticTypeInfo ()
   {
      return c_typeinfo;
   }
   
   
   // Other methods   
   public void setCrl (
      CertificateList aCrl)
   {
      // Value and flag are set together; setting only the value would leave hasCrl and hasOther
      // reporting the earlier alternative.
      setChosenValue (aCrl);
      setChosenFlag (crl_chosen);
   }


   public boolean hasCrl ()
   {
      // Tests the flag alone, not whether the stored value is non-null.
      return   (getChosenFlag () == crl_chosen);
   }

   
   public void setOther (
      OtherRevocationInfoFormat aOther)
   {
      // Replaces whichever alternative was held before, since the choice keeps just one value at a
      // time.
      setChosenValue (aOther);
      setChosenFlag (other_chosen);
   }


   public boolean hasOther ()
   {
      return   (getChosenFlag () == other_chosen);
   }

   
   /**
    * The choice has a null tag list of its own; crl names CertificateList by reference, while
    * other embeds a SequenceInfo tagged -32767 whose fields and tag decoders are fetched by name
    * from OtherRevocationInfoFormat. The tag decoder maps -32767 to index 1 and 16 to index 0, so
    * an element tagged 16 decodes as crl and one tagged -32767 as other.
    */
   public static final ChoiceInfo c_typeinfo =
         new ChoiceInfo (
         new Tags (null,
            new XTags (0, null, "RevocationInfoChoice", null)
         ), 
         new QName ("com.telrenex.asn1comp.cms", "RevocationInfoChoice"),       
         new QName ("CMS", "RevocationInfoChoice"),
         18,
         null,
         new Fields (
            new FieldInfo [] {
               new FieldInfo (
                  new TypeInfoRef (
                     new QName ("com.telrenex.asn1comp.pkix1explicit88", "CertificateList")
                  ),
                  "crl",
                  0,
                  2
               )
               ,
               new FieldInfo (
                  new TypeInfoRef (
                     new SequenceInfo (
                             new Tags (new short[]{-32767},
                                new XTags (0, null, "OtherRevocationInfoFormat", null)
                             ), 
                             new QName ("com.telrenex.asn1comp.cms", "OtherRevocationInfoFormat"),       
                             new QName ("CMS", "OtherRevocationInfoFormat"),
                             18,
                             null,
                             new FieldsRef (
                                new QName ("com.telrenex.asn1comp.cms", "OtherRevocationInfoFormat")
                             ),
                             0,
                             new TagDecodersRef (new QName ("com.telrenex.asn1comp.cms", "OtherRevocationInfoFormat")),
                             0,
                             null,
                             null
                         )
                     ),
                  "other",
                  1,
                  2
               )
            }      
         ),
         0,
         new TagDecoder (
            new TagDecoderElement [] {
               new TagDecoderElement ((short)-32767, 
                  1   //index                                                    
               )
               ,
               new TagDecoderElement ((short)16, 
                  0   //index                                                    
               )            
            }
         ),
         null
      );         
}
