package com.telrenex.asn1comp.pkixdvcs;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

/**
 * SMIMECapabilities 
 * 
 * 
 */
public class SMIMECapabilities
         extends SequenceOf
{

   /**
    * Constructor
    * 
    * 
    */
   public SMIMECapabilities()
   {
      return;
   }

   /**
    * Constructor
    * 
    * 
    */
   public SMIMECapabilities(SMIMECapability[] values)
   {
      // Elements are taken from the array through SequenceOf.
      super(values);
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
    * Adds values to the SET OF/SEQUENCE OF collection
    * 
    * 
    */
   public synchronized void add(SMIMECapability value)
   {
      // The mutators and get synchronize on this instance, so calls through them do not
      // interleave. Compound updates still need outside locking.
      super.addElement(value);
      return;
   }

   /**
    * Return a new instance of the abstract data class represented by this
    * container type.
    * 
    * 
    */
   public AbstractData createInstance()
   {
      // Decoding calls this for each element, so it must return the type named in the TypeInfoRef
      // of c_typeinfo.
      return new SMIMECapability();
   }

   /**
    * Get the element by index
    * 
    * 
    */
   public synchronized SMIMECapability get(int index)
   {
      return (SMIMECapability)super.getElement(index);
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
    * Insert elements by index
    * 
    * 
    */
   public synchronized void insert(SMIMECapability value, int index)
   {
      super.insertElement(value, index);
      return;
   }

   /**
    * Removes values from the SET OF/SEQUENCE OF collection
    * 
    * 
    */
   public synchronized void remove(SMIMECapability value)
   {
      super.removeElement(value);
      return;
   }

   /**
    * Set the element by index
    * 
    * 
    */
   public synchronized void set(SMIMECapability value, int index)
   {
      super.setElement(value, index);
      return;
   }

   public static final ContainerInfo c_typeinfo;

   /**
    * Initialize type information
    * 
    * 
    */
   static 
   {
      // Unlike AcceptablePolicySet, no size constraint or bounds are given, so an empty list
      // satisfies the metadata.
      c_typeinfo = new ContainerInfo(
                                     new Tags(new short[] { 16 }, new XTags(0, null, "SMIMECapabilities", null)),
                                     new QName("com.telrenex.asn1comp.pkixdvcs", "SMIMECapabilities"),
                                     new QName("PKIXDVCS", "SMIMECapabilities"),
                                     18,
                                     null,
                                     null,
                                     new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixdvcs", "SMIMECapability")));
   }
}
