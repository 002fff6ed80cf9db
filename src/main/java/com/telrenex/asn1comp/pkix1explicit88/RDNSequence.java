package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

/**
 * An ordered list of RelativeDistinguishedName values, encoded as an ASN.1 SEQUENCE OF, so element
 * order is part of the value and add, insert and set change what is encoded.
 */
public class RDNSequence extends SequenceOf {

   public static final ContainerInfo c_typeinfo;

   static { 
      // Both the size constraint and the bounds are null, so any number of elements is accepted,
      // unlike RelativeDistinguishedName, which requires at least one.
      c_typeinfo = new ContainerInfo(
         new Tags(
            new short[] {
               16 /* UNIVERSAL SEQUENCE */
            }
            ,new XTags(0, null, "RDNSequence", null)
         )
         ,new QName("com.telrenex.asn1comp.pkix1explicit88", "RDNSequence")
         ,new QName("PKIX1Explicit88", "RDNSequence")
         ,18
         ,null
         ,null
         ,new TypeInfoRef (new QName("com.telrenex.asn1comp.pkix1explicit88", "RelativeDistinguishedName"))
         );
   }

   public static TypeInfo getStaticTypeInfo() {
      return c_typeinfo;
   }

   /** 
    * Constructor for the sequence, of which no argument is provided.
    */
   public RDNSequence() {
   }

   /** 
    * Constructor for the sequence
    */
   public RDNSequence(RelativeDistinguishedName value[]) {
      super(value);
   }

   /**
    * Builds a new, empty element of the declared element type; it must change together with the
    * TypeInfoRef above.
    */
   public AbstractData createInstance() {
      return new RelativeDistinguishedName();
   }

   /** 
    * Adds a sequence element.
    *
    * @param value The RelativeDistinguishedName value to be added to the list.
    */
   public synchronized void add(RelativeDistinguishedName value) {
      // Appends at the end; like the other accessors it locks this object, so concurrent calls do
      // not interleave.
      addElement(value);
   }

   /** 
    * Gets an element from the SequenceOf.
    *
    * @param  pos The element position to get.
    * 
    * @return A reference to the element <code>RelativeDistinguishedName</code>.
    */
   public synchronized RelativeDistinguishedName get(int pos) {
      return (RelativeDistinguishedName)getElement(pos);
   }

   public TypeInfo getTypeInfo() {
      return c_typeinfo;
   }

   /** 
    * Inserts an element in the SequenceOf.
    *
    * @param value The RelativeDistinguishedName value to be inserted
    * @param pos   Position of insert
    */
   public synchronized void insert(RelativeDistinguishedName value, int pos) {
      insertElement(value, pos);
   }

   /** 
    * Removes an element from the SequenceOf.
    *
    * @param value The RelativeDistinguishedName value to be removed from the list.
    */
   public synchronized void remove(RelativeDistinguishedName value) {
      removeElement(value);
   }

   /** 
    * Sets an element in the SequenceOf.
    *
    * @param  value The RelativeDistinguishedName value to set.
    * @param  pos   The position in the list to put it.
    */
   public synchronized void set(RelativeDistinguishedName value, int pos) {
      setElement(value, pos);
   }
}
