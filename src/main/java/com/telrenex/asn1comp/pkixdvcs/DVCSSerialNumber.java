/*
 * Wraps an ASN.1 INTEGER of unbounded size, held as a BigInteger through the HugeInteger base.
 * Both metadata accessors return the one shared c_typeinfo.
 */
package com.telrenex.asn1comp.pkixdvcs;

import com.obvivia.asn1.HugeInteger;
import com.obvivia.metadata.HugeIntegerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

import java.math.BigInteger;

/**
 * DVCSSerialNumber 
 * 
 * 
 */
public class DVCSSerialNumber
         extends HugeInteger
{

   /**
    * Constructor
    * 
    * 
    */
   public DVCSSerialNumber()
   {
      return;
   }

   /**
    * Constructor
    * 
    * 
    * @param initial initial value
    */
   public DVCSSerialNumber(BigInteger initial)
   {
      // Hands the BigInteger to the base class. No range or sign check is made here.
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

   public static final HugeIntegerInfo c_typeinfo;

   /**
    * Initialize type information
    * 
    * 
    */
   static 
   {
      // The single tag 2 is the universal ASN.1 INTEGER tag number. Nonce carries the same tag, so
      // the two types differ only in their Java class and names.
      c_typeinfo = new HugeIntegerInfo(
                                       new Tags(new short[] { 2 }, new XTags(0, null, "DVCSSerialNumber", null)),
                                       new QName("com.telrenex.asn1comp.pkixdvcs", "DVCSSerialNumber"),
                                       new QName("PKIXDVCS", "DVCSSerialNumber"),
                                       18,
                                       null,
                                       null,
                                       null,
                                       null);
   }
}
