/*
 * Wraps a BIT STRING under its own type name and adds only metadata. Every constructor forwards
 * unchanged to BitString, and getTypeInfo returns the static c_typeinfo, which carries tag 3, the
 * universal BIT STRING tag.
 */
package com.telrenex.asn1comp.cms;

import com.obvivia.asn1.BitString;
import com.obvivia.metadata.BitStringInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class Signature extends BitString
{
   
   // constructors   
   public Signature ()
   {
      super ();
   }

   
   public Signature (
      byte [] aData)
   {
      super (aData);
   }

   
   /**
    * The offset goes to BitString unchanged; how it is applied is decided there.
    */
   public Signature (
      byte [] aData, 
      int aOffset)
   {
      super (aData, aOffset);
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
   
   public static final BitStringInfo c_typeinfo =
         new BitStringInfo (
         new Tags (new short[]{3},
            new XTags (0, null, "Signature", null)
         ), 
         new QName ("com.telrenex.asn1comp.cms", "Signature"),       
         new QName ("CMS", "Signature"),
         18,
         null,
         null,
         null
      );
}
