/*
 * Models an ASN.1 SEQUENCE of a non-empty list of PolicyInformation entries followed by an
 * inhibitPolicyMapping flag that defaults to false. The outer class keeps both in the two-slot
 * mComponents array from Sequence: slot 0 holds the list and slot 1 the BOOLEAN.
 * getInhibitPolicyMapping falls back to the shared static default when slot 1 is not present. The
 * nested AcceptablePolicySet is a SEQUENCE OF PolicyInformation whose metadata requires at least
 * one element, and the outer metadata refers to it by its nested-class name.
 */
package com.telrenex.asn1comp.pkixdvcs;

import com.telrenex.asn1comp.pkix1implicit88.PolicyInformation;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BOOLEAN;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

/**
 * PathProcInput 
 * 
 * 
 */
public class PathProcInput
         extends Sequence
{


   /**
    * Default value for component inhibitPolicyMapping
    */
   public static final BOOLEAN inhibitPolicyMapping__default = new BOOLEAN(false);

   /**
    * Constructor
    * 
    * 
    */
   public PathProcInput()
   {
      // Both slots start null until a setter or initComponents fills them.
      mComponents = new AbstractData[2];
      return;
   }

   /**
    * Constructor
    * 
    * 
    */
   public PathProcInput(AcceptablePolicySet acceptablePolicySet)
   {
      // Leaves slot 1 null, so the flag is set only when a caller supplies it.
      mComponents = new AbstractData[2];
      setAcceptablePolicySet(acceptablePolicySet);
      return;
   }

   /**
    * Constructor
    * 
    * 
    */
   public PathProcInput(AcceptablePolicySet acceptablePolicySet, BOOLEAN inhibitPolicyMapping)
   {
      mComponents = new AbstractData[2];
      setAcceptablePolicySet(acceptablePolicySet);
      setInhibitPolicyMapping(inhibitPolicyMapping);
      return;
   }

   /**
    * Constructor
    * 
    * 
    */
   public PathProcInput(AcceptablePolicySet acceptablePolicySet, boolean inhibitPolicyMapping)
   {
      // Wraps the primitive in a new BOOLEAN and delegates, so both two-argument constructors end
      // in the same state.
      this(acceptablePolicySet, new BOOLEAN(inhibitPolicyMapping));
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
    * Create the corresponding <tt>AbstractData</tt> alternative component for
    * the primary component specified by <tt>fieldIndex</tt>.
    * 
    * 
    */
   public AbstractData createInstance(int fieldIndex)
   {
      AbstractData fieldValue;
      // Index 0 builds an empty AcceptablePolicySet and index 1 an empty BOOLEAN. Any other index
      // throws InternalError.
      switch (fieldIndex)
      {
         case 0 :
            fieldValue = new AcceptablePolicySet();
            break;
         case 1 :
            fieldValue = new BOOLEAN();
            break;
         default :
            throw new InternalError("AbstractCollection.createInstance()"
            );
      }
      return fieldValue;
   }

   public void deleteInhibitPolicyMapping()
   {
      // Marks slot 1 absent through the base class. While componentIsPresent(1) reports false,
      // getInhibitPolicyMapping returns the default false.
      setComponentAbsent(1);
      return;
   }

   public AcceptablePolicySet getAcceptablePolicySet()
   {
      return (AcceptablePolicySet)mComponents[0];
   }

   /**
    * Returns the present value, or the default when the component is absent.
    */
   public boolean getInhibitPolicyMapping()
   {
      BOOLEAN value;
      // Example: with slot 1 present and holding new BOOLEAN(true), the result is true; once the
      // slot is not present, the static default supplies false. The cast assumes slot 1 holds a
      // BOOLEAN, which every setter here stores.
      value = (hasInhibitPolicyMapping() ? (BOOLEAN)mComponents[1] : inhibitPolicyMapping__default);
      return value.booleanValue();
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
    * Checks whether the DEFAULT value defined in the ASN.1 type is specified.
    * 
    * 
    */
   public boolean hasDefaultInhibitPolicyMapping()
   {
      // Always returns true because the type declares a default for this component. It says
      // nothing about whether the current value equals that default.
      return true;
   }

   public boolean hasInhibitPolicyMapping()
   {
      // Presence is decided by the base class's componentIsPresent for slot 1, not by this class.
      return componentIsPresent(1);
   }

   /**
    * Initialize components to their default or absent state.
    * 
    * 
    */
   public void initComponents()
   {
      // Fills slot 1 with a fresh BOOLEAN rather than the shared default object, and replaces any
      // policy list set earlier.
      mComponents[0] = new AcceptablePolicySet();
      mComponents[1] = new BOOLEAN();
      return;
   }

   public void setAcceptablePolicySet(AcceptablePolicySet value)
   {
      mComponents[0] = value;
      return;
   }

   public void setInhibitPolicyMapping(BOOLEAN value)
   {
      // No null check is made, so passing null stores null in slot 1.
      mComponents[1] = value;
      return;
   }

   public void setInhibitPolicyMapping(boolean value)
   {
      // Wraps the primitive in a new BOOLEAN so each call stores its own object.
      setInhibitPolicyMapping(new BOOLEAN(value));
      return;
   }

   /**
    * This method should only be called on a optional component with DEFAULT
    * value or where there is a default value. It sets the component to the
    * default value.
    * 
    * 
    */
   public void setInhibitPolicyMappingToDefault()
   {
      // Stores the shared static default instance itself rather than a new BOOLEAN, so every
      // object reset this way refers to the same object.
      setInhibitPolicyMapping(inhibitPolicyMapping__default);
      return;
   }

   public static final SequenceInfo c_typeinfo;

   /**
    * Initialize type information
    * 
    * 
    */
   static 
   {
      // inhibitPolicyMapping__default is declared above this block, so Java's textual static
      // initialization order makes it non-null when passed as this field's default. The decoders
      // map tag 16, the universal SEQUENCE tag number, to index 0 and tag 1, the universal BOOLEAN
      // tag number, to index 1. The list's type name PathProcInput$AcceptablePolicySet is the
      // binary name of the nested class below.
      c_typeinfo = new SequenceInfo(
                                    new Tags(new short[] { 16 }, new XTags(0, null, "PathProcInput", null)),
                                    new QName("com.telrenex.asn1comp.pkixdvcs", "PathProcInput"),
                                    new QName("PKIXDVCS", "PathProcInput"),
                                    18,
                                    null,
                                    new Fields(new SequenceFieldInfo[] { new SequenceFieldInfo(
                                                                         new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixdvcs", "PathProcInput$AcceptablePolicySet")),
                                                                         "acceptablePolicySet",
                                                                         0,
                                                                         2,
                                                                         null), new SequenceFieldInfo(
                                                                         new TypeInfoRef(new QName("com.obvivia.asn1", "BOOLEAN")),
                                                                         "inhibitPolicyMapping",
                                                                         1,
                                                                         3,
                                                                         inhibitPolicyMapping__default) }),
                                    0,
                                    new TagDecoders(new TagDecoder[] { new TagDecoder(new TagDecoderElement[] { new TagDecoderElement(
                                                                         (short)16,
                                                                         0) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement(
                                                                         (short)1,
                                                                         1) }) }),
                                    0,
                                    null,
                                    null);
   }

   /**
    * SEQUENCE OF Collection
    * 
    * 
    */
   public static class AcceptablePolicySet
            extends SequenceOf
   {

      /**
       * Constructor
       * 
       * 
       */
      public AcceptablePolicySet()
      {
         return;
      }

      /**
       * Constructor
       * 
       * 
       */
      public AcceptablePolicySet(PolicyInformation[] values)
      {
         // Passes the array to SequenceOf. The one-element minimum is recorded in metadata and is
         // not checked here.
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
      public synchronized void add(PolicyInformation value)
      {
         // Each accessor in this class is synchronized on the collection instance, so concurrent
         // add, get, insert, remove and set calls on one list run one at a time.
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
         // Supplies an empty PolicyInformation whenever the container needs a new element
         // instance.
         return new PolicyInformation();
      }

      /**
       * Get the element by index
       * 
       * 
       */
      public synchronized PolicyInformation get(int index)
      {
         // The cast relies on elements being PolicyInformation, which the typed add, insert and
         // set methods and the array constructor supply.
         return (PolicyInformation)super.getElement(index);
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
      public synchronized void insert(PolicyInformation value, int index)
      {
         super.insertElement(value, index);
         return;
      }

      /**
       * Removes values from the SET OF/SEQUENCE OF collection
       * 
       * 
       */
      public synchronized void remove(PolicyInformation value)
      {
         super.removeElement(value);
         return;
      }

      /**
       * Set the element by index
       * 
       * 
       */
      public synchronized void set(PolicyInformation value, int index)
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
         // The SizeConstraint and the Bounds both give a lower bound of 1 and a null upper bound,
         // so a valid list holds one or more entries with no maximum. Tag 16 is the universal
         // SEQUENCE tag number. The QName must match the name the outer field descriptor uses.
         c_typeinfo = new ContainerInfo(
                                        new Tags(new short[] { 16 }, new XTags(0, null, "SEQUENCE_OF", null)),
                                        new QName("com.telrenex.asn1comp.pkixdvcs", "PathProcInput$AcceptablePolicySet"),
                                        new QName("builtin", "SEQUENCE OF"),
                                        18,
                                        new SizeConstraint(
                                        new ValueRangeConstraint(new AbstractBounds(
                                                                 new INTEGER(1),
                                                                 null,
                                                                 0))),
                                        new Bounds(new Long(1), null),
                                        new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "PolicyInformation")));
      }
   }
}
