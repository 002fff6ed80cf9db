/*
 * Wraps an OCTET STRING as its own named type: the constructors forward to OctetString, and
 * getTypeInfo returns a VectorInfo tagged 4, the universal OCTET STRING tag.
 */
package com.telrenex.asn1comp.cms;

import com.obvivia.asn1.OctetString;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class SignatureValue extends OctetString
{

   // constructors   
   public SignatureValue ()
   {
      super ();
   }

   public SignatureValue (
            byte [] aData)
   {
      super (aData);
   }   

   // Override methods and their static methods.   
   @Override
   public TypeInfo getTypeInfo ()
   {
      return c_typeinfo;
   }

   public static TypeInfo getStaticTypeInfo ()
   {
      return c_typeinfo;
   }

   /**
    * Static and shared by every instance, since getTypeInfo and getStaticTypeInfo both return this
    * one object.
    */
   public static final VectorInfo c_typeinfo =
         new VectorInfo (
         new Tags (new short[]{4},
            new XTags (0, null, "SignatureValue", null)
         ), 
         new QName ("com.telrenex.asn1comp.cms", "SignatureValue"),       
         new QName ("CMS", "SignatureValue"),
         18,
         null,
         null
      );      
}
