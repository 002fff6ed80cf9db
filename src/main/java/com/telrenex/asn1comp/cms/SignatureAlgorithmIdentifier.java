/*
 * Gives AlgorithmIdentifier a separate type name without changing its content. The constructors
 * pass the object identifier and optional parameters straight to the parent, and only the type
 * metadata is overridden. Its c_typeinfo declares its own names and tag 16, the SEQUENCE tag, but
 * fetches field definitions and tag decoders from AlgorithmIdentifier by qualified name, so
 * changes to the parent's fields apply here too.
 */
package com.telrenex.asn1comp.cms;

import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OpenType;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class SignatureAlgorithmIdentifier extends AlgorithmIdentifier
{
   
   // constructors   
   public SignatureAlgorithmIdentifier ()
   {
      super ();
   }

   public SignatureAlgorithmIdentifier (
            ObjectIdentifier aObjectIdentifier)
   {
      super (aObjectIdentifier);
   }   
   
   /**
    * aParams is an OpenType, so the parameter value is carried without a fixed type.
    */
   public SignatureAlgorithmIdentifier (
            ObjectIdentifier aObjectIdentifier, 
            OpenType aParams)
   {
      super (aObjectIdentifier, aParams);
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
    * The QNames name this class, while FieldsRef and TagDecodersRef both point at the
    * pkix1explicit88 AlgorithmIdentifier entry.
    */
   public static final SequenceInfo c_typeinfo =
      new SequenceInfo (
         new Tags (new short[]{16},
            new XTags (0, null, "SignatureAlgorithmIdentifier", null)
         ), 
         new QName ("com.telrenex.asn1comp.cms", "SignatureAlgorithmIdentifier"),       
         new QName ("CMS", "SignatureAlgorithmIdentifier"),
         18,
         null,
         new FieldsRef (
            new QName ("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")
         ),
         0,
         new TagDecodersRef (new QName ("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")),
         0,
         null,
         null
      );
}
