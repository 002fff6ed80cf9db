/*
 * Holds an unordered collection of RevocationInfoChoice elements on top of the SetOf base class.
 * The typed accessors forward to the base element methods while holding the instance lock.
 * createInstance supplies an empty RevocationInfoChoice each time the decoder needs a new element
 * to fill.
 */
package com.telrenex.asn1comp.cms;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.SetOf;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class RevocationInfoChoices extends SetOf
{

   // constructors      
   public RevocationInfoChoices ()
   {
      super ();
   }

   
   /**
    * The array elements become the initial content, and the parameter type keeps them to
    * RevocationInfoChoice.
    */
   public RevocationInfoChoices (
      RevocationInfoChoice [] aData)
   {
      super (aData);
   }

   
   // Override methods and their static methods.   
   @Override
   public AbstractData createInstance ()
   {
      return new RevocationInfoChoice ();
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
   public synchronized RevocationInfoChoice get (
      int aIndex)
   {
      // The cast assumes every stored element is a RevocationInfoChoice, which the typed add,
      // insert and set keep true.
      return (RevocationInfoChoice) (super.getElement (aIndex));
   }


   public synchronized void insert (
      RevocationInfoChoice aElem, 
      int aIndex)
   {
      super.insertElement (aElem, aIndex);
   }

   
   public synchronized void add (
      RevocationInfoChoice aElem)
   {
      super.addElement (aElem);
   }

   
   public synchronized void set (
      RevocationInfoChoice aElem, 
      int aIndex)
   {
      super.setElement (aElem, aIndex);
   }


   public synchronized void remove (
      RevocationInfoChoice aElem)
   {
      super.removeElement (aElem);
   }

   
   /**
    * Carries tag 17, the universal SET tag, and names the element type by reference; SignedData
    * keeps its own copy of this metadata for its crls field, with a different tag.
    */
   public static final ContainerInfo c_typeinfo =
         new ContainerInfo (
         new Tags (new short[]{17},
            new XTags (0, null, "RevocationInfoChoices", null)
         ), 
         new QName ("com.telrenex.asn1comp.cms", "RevocationInfoChoices"),       
         new QName ("CMS", "RevocationInfoChoices"),
         18,
         null,
         null,
         new TypeInfoRef (
            new QName ("com.telrenex.asn1comp.cms", "RevocationInfoChoice")
         )
      );      
}
