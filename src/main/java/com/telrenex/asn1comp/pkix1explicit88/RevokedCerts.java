package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

/**
 * The list of RevokedCertificate entries, encoded as a SEQUENCE OF, so the order of entries is
 * kept.
 */
public class RevokedCerts extends SequenceOf {

   public static final ContainerInfo c_typeinfo;

   static { 
      // The lower bound is 0 and there is no upper limit, so an empty list is a valid value,
      // unlike RelativeDistinguishedName, which needs at least one element.
      c_typeinfo = new ContainerInfo(
         new Tags(
            new short[] {
               16 /* UNIVERSAL SEQUENCE */
            }
            ,new XTags(0, null, "RevokedCerts", null)
         )
         ,new QName("com.telrenex.asn1comp.pkix1explicit88", "RevokedCerts")
         ,new QName("PKIX1Explicit88", "RevokedCerts")
         ,18
         ,new SizeConstraint(new ValueRangeConstraint(
            new AbstractBounds(new INTEGER(0), (INTEGER)null, 0)
         ))
         ,new Bounds(new Long(0), (Long)null)
         ,new TypeInfoRef (new QName("com.telrenex.asn1comp.pkix1explicit88", "RevokedCertificate"))
         );
   }

   public static TypeInfo getStaticTypeInfo() {
      return c_typeinfo;
   }

   /** 
    * Constructor for the sequence, of which no argument is provided.
    */
   public RevokedCerts() {
   }

   /** 
    * Constructor for the sequence
    */
   public RevokedCerts(RevokedCertificate value[]) {
      super(value);
   }

   /**
    * Returns a RevokedCertificate from its no-argument constructor, whose three slots are still
    * null.
    */
   public AbstractData createInstance() {
      return new RevokedCertificate();
   }

   /** 
    * Adds a sequence element.
    *
    * @param value The RevokedCertificate value to be added to the list.
    */
   public synchronized void add(RevokedCertificate value) {
      // Appends at the end; like the other accessors it locks this object, so concurrent calls do
      // not interleave.
      addElement(value);
   }

   /** 
    * Gets an element from the SequenceOf.
    *
    * @param  pos The element position to get.
    * 
    * @return A reference to the element <code>RevokedCertificate</code>.
    */
   public synchronized RevokedCertificate get(int pos) {
      return (RevokedCertificate)getElement(pos);
   }

   public TypeInfo getTypeInfo() {
      return c_typeinfo;
   }

   /** 
    * Inserts an element in the SequenceOf.
    *
    * @param value The RevokedCertificate value to be inserted
    * @param pos   Position of insert
    */
   public synchronized void insert(RevokedCertificate value, int pos) {
      insertElement(value, pos);
   }

   /** 
    * Removes an element from the SequenceOf.
    *
    * @param value The RevokedCertificate value to be removed from the list.
    */
   public synchronized void remove(RevokedCertificate value) {
      // Removing the last entry is allowed, because the size constraint accepts zero elements.
      removeElement(value);
   }

   /** 
    * Sets an element in the SequenceOf.
    *
    * @param  value The RevokedCertificate value to set.
    * @param  pos   The position in the list to put it.
    */
   public synchronized void set(RevokedCertificate value, int pos) {
      setElement(value, pos);
   }

}
