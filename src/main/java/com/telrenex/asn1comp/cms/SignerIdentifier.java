/*
 * Models a choice between an IssuerAndSerialNumber and a SubjectKeyIdentifier, held by the Choice
 * base class as one value plus a chosen flag. The factory methods and setters store value and flag
 * together, and the has methods compare the flag alone. createInstance builds an empty alternative
 * from a flag number when the decoder needs one, and the static c_typeinfo supplies the tag table
 * the decoder uses to pick that alternative.
 */
package com.telrenex.asn1comp.cms;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class SignerIdentifier extends Choice
{
   
   /**
    * Chosen-flag value 1, one above this alternative's field index 0 in c_typeinfo;
    * subjectKeyIdentifier_chosen is likewise one above index 1.
    */
   public static final int issuerAndSerialNumber_chosen =
         1;   
   
   public static final int subjectKeyIdentifier_chosen =
         2;

   // constructors   
   public SignerIdentifier ()
   {
      super ();
   }     

   /**
    * Returns a fresh choice already set to the issuerAndSerialNumber alternative.
    */
   public static SignerIdentifier createSignerIdentifierWithIssuerAndSerialNumber (
      IssuerAndSerialNumber elem)
   {
      SignerIdentifier si = new SignerIdentifier ();
      si.setIssuerAndSerialNumber (elem);
      return si;
   }

   public static SignerIdentifier createSignerIdentifierWithSubjectKeyIdentifier (
      SubjectKeyIdentifier elem)
   {
      SignerIdentifier si = new SignerIdentifier ();
      si.setSubjectKeyIdentifier (elem);
      return si;
   }

   // Override methods and their static methods.   
   @Override
   public AbstractData createInstance (
      int option)
   {
      // Options are the chosen-flag constants 1 and 2, not the field indexes 0 and 1.
      switch (option)
      {
         case issuerAndSerialNumber_chosen:
            return new IssuerAndSerialNumber ();
         case subjectKeyIdentifier_chosen:
            return new SubjectKeyIdentifier ();
         default:
            // Options outside 1 and 2 have no alternative and end in an InternalError.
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
   public void setIssuerAndSerialNumber (
      IssuerAndSerialNumber aIssuerAndSerialNumber)
   {
      // Value and flag are both set so the has methods reflect the object just stored; a later
      // setSubjectKeyIdentifier replaces both.
      setChosenValue (aIssuerAndSerialNumber);
      setChosenFlag (issuerAndSerialNumber_chosen);
   }


   public boolean hasIssuerAndSerialNumber ()
   {
      return   (getChosenFlag () == issuerAndSerialNumber_chosen);
   }

   
   public void setSubjectKeyIdentifier (
      SubjectKeyIdentifier aSubjectKeyIdentifier)
   {
      setChosenValue (aSubjectKeyIdentifier);
      setChosenFlag (subjectKeyIdentifier_chosen);
   }


   public boolean hasSubjectKeyIdentifier ()
   {
      // Compares the flag alone, not whether the stored value is non-null.
      return   (getChosenFlag () == subjectKeyIdentifier_chosen);
   }

   
   /**
    * The choice has a null tag list of its own; issuerAndSerialNumber is named by reference, while
    * subjectKeyIdentifier embeds a VectorInfo tagged -32768. The tag decoder maps -32768 to index
    * 1 and 16 to index 0, so an element tagged 16 is read as issuerAndSerialNumber and one tagged
    * -32768 as subjectKeyIdentifier.
    */
   public static final ChoiceInfo c_typeinfo =
         new ChoiceInfo (
         new Tags (null,
            new XTags (0, null, "SignerIdentifier", null)
         ), 
         new QName ("com.telrenex.asn1comp.cms", "SignerIdentifier"),       
         new QName ("CMS", "SignerIdentifier"),
         18,
         null,
         new Fields (
            new FieldInfo [] {
               new FieldInfo (
                  new TypeInfoRef (
                     new QName ("com.telrenex.asn1comp.cms", "IssuerAndSerialNumber")
                  ),
                  "issuerAndSerialNumber",
                  0,
                  2
               )
               ,
               new FieldInfo (
                  new TypeInfoRef (
                     new VectorInfo (
                             new Tags (new short[]{-32768},
                                new XTags (0, null, "SubjectKeyIdentifier", null)
                             ), 
                             new QName ("com.telrenex.asn1comp.cms", "SubjectKeyIdentifier"),       
                             new QName ("CMS", "SubjectKeyIdentifier"),
                             18,
                             null,
                             null
                         )
                     ),
                  "subjectKeyIdentifier",
                  1,
                  2
               )
            }      
         ),
         0,
         new TagDecoder (
            new TagDecoderElement [] {
               new TagDecoderElement ((short)-32768, 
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
