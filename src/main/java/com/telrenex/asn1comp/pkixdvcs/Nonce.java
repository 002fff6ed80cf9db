package com.telrenex.asn1comp.pkixdvcs;

import com.obvivia.asn1.INTEGER;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

/**
 * Nonce 
 * 
 * 
 */
public class Nonce
         extends INTEGER
{

   /**
    * Constructor
    * 
    * 
    */
   public Nonce()
   {
      return;
   }

   /**
    * Constructor
    * 
    * 
    * @param initial initial value
    */
   public Nonce(long initial)
   {
      // The long, int and short overloads all pass to INTEGER, so the largest nonce a caller can
      // pass in is Long.MAX_VALUE. Wider values need a HugeInteger type such as DVCSSerialNumber.
      super(initial);
      return;
   }

   /**
    * Constructor
    * 
    * 
    * @param initial initial value
    */
   public Nonce(int initial)
   {
      super(initial);
      return;
   }

   /**
    * Constructor
    * 
    * 
    * @param initial initial value
    */
   public Nonce(short initial)
   {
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

   public static final IntegerInfo c_typeinfo;

   /**
    * Initialize type information
    * 
    * 
    */
   static 
   {
      // Tag 2 is the universal INTEGER tag, and no range constraint is attached.
      c_typeinfo = new IntegerInfo(
                                   new Tags(new short[] { 2 }, new XTags(0, null, "Nonce", null)),
                                   new QName("com.telrenex.asn1comp.pkixdvcs", "Nonce"),
                                   new QName("PKIXDVCS", "Nonce"),
                                   18,
                                   null,
                                   null,
                                   null);
   }
}
