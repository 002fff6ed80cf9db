package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.SetOf;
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
 * An unordered ASN.1 SET OF AttributeTypeAndValue, tagged UNIVERSAL 17, used as the element type
 * of RDNSequence.
 */
public class RelativeDistinguishedName extends SetOf {

   public static final ContainerInfo c_typeinfo;

   static { 
      // The size constraint and the Bounds both set a lower limit of 1 and no upper limit (null),
      // so a valid value holds at least one element and an empty set breaks the constraint.
      c_typeinfo = new ContainerInfo(
         new Tags(
            new short[] {
               17 /* UNIVERSAL SET   */
            }
            ,new XTags(0, null, "RelativeDistinguishedName", null)
         )
         ,new QName("com.telrenex.asn1comp.pkix1explicit88", "RelativeDistinguishedName")
         ,new QName("PKIX1Explicit88", "RelativeDistinguishedName")
         ,18
         ,new SizeConstraint(new ValueRangeConstraint(
            new AbstractBounds(new INTEGER(1), (INTEGER)null, 0)
         ))
         ,new Bounds(new Long(1), (Long)null)
         ,new TypeInfoRef (new QName("com.telrenex.asn1comp.pkix1explicit88", "AttributeTypeAndValue"))
         );
   }

   public static TypeInfo getStaticTypeInfo() {
      return c_typeinfo;
   }

   /** 
    * Constructor for the set, of which no argument is provided.
    */
   public RelativeDistinguishedName() {
   }

   /** 
    * Constructor for the set
    */
   public RelativeDistinguishedName(AttributeTypeAndValue value[]) {
      super(value);
   }

   /**
    * Builds a fresh element of the type named in the TypeInfoRef; the two must change together.
    */
   public AbstractData createInstance() {
      return new AttributeTypeAndValue();
   }

   /** 
    * Adds a set element.
    *
    * @param value The AttributeTypeAndValue value to be added to the list.
    */
   public synchronized void add(AttributeTypeAndValue value) {
      addElement(value);
   }

   /** 
    * Gets an element from the SetOf.
    *
    * @param  pos The element position to get.
    * 
    * @return A reference to the element <code>AttributeTypeAndValue</code>.
    */
   public synchronized AttributeTypeAndValue get(int pos) {
      return (AttributeTypeAndValue)getElement(pos);
   }

   public TypeInfo getTypeInfo() {
      return c_typeinfo;
   }

   /** 
    * Inserts an element in the SetOf.
    *
    * @param value The AttributeTypeAndValue value to be inserted
    * @param pos   Position of insert
    */
   public synchronized void insert(AttributeTypeAndValue value, int pos) {
      insertElement(value, pos);
   }

   /** 
    * Removes an element from the SetOf.
    *
    * @param value The AttributeTypeAndValue value to be removed from the list.
    */
   public synchronized void remove(AttributeTypeAndValue value) {
      // Removing the only remaining element leaves an empty set, which no longer meets the minimum
      // size of 1.
      removeElement(value);
   }

   /** 
    * Sets an element in the SetOf.
    *
    * @param  value The AttributeTypeAndValue value to set.
    * @param  pos   The position in the list to put it.
    */
   public synchronized void set(AttributeTypeAndValue value, int pos) {
      setElement(value, pos);
   }
}
