/*
 * Holds a set of Attribute_1 elements, built on SetOf, whose metadata asks for at least one
 * member. The typed accessors are synchronized and forward to the base element methods.
 * createInstance supplies empty Attribute_1 elements during decoding, and isPDU is overridden to
 * report true. The static c_typeinfo records tag 17 and the size limit.
 */
package com.telrenex.asn1comp.cms;

import com.telrenex.asn1comp.pkix1explicit88.Attribute_1;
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

public class SignedAttributes extends SetOf
{

   // constructors      
   public SignedAttributes ()
   {
      super ();
   }

   public SignedAttributes (
      Attribute_1 [] aData)
   {
      super (aData);
   }

   
   // Override methods and their static methods.   
   @Override
   public AbstractData createInstance ()
   {
      return new Attribute_1 ();
   }

   @Override
   public TypeInfo getTypeInfo ()
   {
      return c_typeinfo;
   }
   
   public static TypeInfo getStaticTypeInfo ()
   {
      return c_typeinfo;
   }
   
   
   // Accessors
   public synchronized Attribute_1 get (
      int aIndex)
   {
      // The cast assumes each stored element is an Attribute_1, which the typed add, insert and
      // set maintain.
      return (Attribute_1) (super.getElement (aIndex));
   }

   public synchronized void insert (
      Attribute_1 aElem, 
      int aIndex)
   {
      super.insertElement (aElem, aIndex);
   }

   public synchronized void add (
      Attribute_1 aElem)
   {
      super.addElement (aElem);
   }
   
   public synchronized void set (
      Attribute_1 aElem, 
      int aIndex)
   {
      super.setElement (aElem, aIndex);
   }

   public synchronized void remove (
      Attribute_1 aElem)
   {
      // Removes by the given element reference through the base class.
      super.removeElement (aElem);
   }

   
   @Override
   public boolean isPDU ()
   {
      return true;
   }
   
   
   /**
    * The size range has a lower bound of INTEGER 1 and a null upper bound, so one element is the
    * minimum and no maximum is set. The Bounds entry repeats the same 1 and open top as a Long.
    */
   public static final ContainerInfo c_typeinfo =
         new ContainerInfo (
         new Tags (new short[]{17},
            new XTags (0, null, "SignedAttributes", null)
         ), 
         new QName ("com.telrenex.asn1comp.cms", "SignedAttributes"),       
         new QName ("CMS", "SignedAttributes"),
         18,
         new SizeConstraint (
            new ValueRangeConstraint (
               new AbstractBounds (
                  new INTEGER (1), 
                  null,
                  0
               )
            )
         ),
         new Bounds (new Long ((long) 1), null
         ),
         new TypeInfoRef (
            new QName ("com.telrenex.asn1comp.pkix1explicit88", "Attribute_1")
         )
      );
}
