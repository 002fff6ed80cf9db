/*
 * Represents a digest value as an ASN.1 OCTET STRING of raw bytes, with one shared c_typeinfo
 * returned by both metadata accessors.
 */
package com.telrenex.asn1comp.pkixdvcs;

import com.obvivia.asn1.OctetString;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

/**
 * Digest 
 * 
 * 
 */
public class Digest
         extends OctetString
{

   /**
    * Constructor
    * 
    * 
    */
   public Digest()
   {
      return;
   }

   /**
    * Constructor
    * 
    * 
    * @param initial initial value
    */
   public Digest(byte[] initial)
   {
      // Hands the byte array to the OctetString base. No length check is made here, so any digest
      // size is accepted at construction.
      super(initial);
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
    * Return metadata for this instance
    * 
    * 
    */
   public TypeInfo getTypeInfo()
   {
      return c_typeinfo;
   }

   public static final VectorInfo c_typeinfo;

   /**
    * Initialize type information
    * 
    * 
    */
   static 
   {
      // Tag 4, the universal OCTET STRING tag number, matches the tag DigestInfo's decoder expects
      // for its second field.
      c_typeinfo = new VectorInfo(
                                  new Tags(new short[] { 4 }, new XTags(0, null, "Digest", null)),
                                  new QName("com.telrenex.asn1comp.pkixdvcs", "Digest"),
                                  new QName("PKIXDVCS", "Digest"),
                                  18,
                                  null,
                                  null);
   }
}
