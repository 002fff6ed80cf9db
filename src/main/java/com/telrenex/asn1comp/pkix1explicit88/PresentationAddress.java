/*
 * Represents a sequence of three optional octet-string selectors followed by a required set of one
 * or more octet-string addresses. All four values live in the inherited mComponents array at fixed
 * indexes 0 to 3, and every accessor reads or writes its own slot. c_typeinfo describes the same
 * four fields in the same order, so the array indexes, the createInstance cases and the field
 * numbers in the metadata have to stay aligned. The nested NAddresses class is the set type for
 * slot 3. Its metadata is linked from the outer sequence by qualified name.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.OctetString;
import com.obvivia.asn1.Sequence;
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
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class PresentationAddress extends Sequence
{
   public PresentationAddress() {
      super();
      // Four slots, one per field. Every slot starts out null until it is set or filled by
      // initComponents.
      mComponents = new AbstractData[4];
   }

   public PresentationAddress(
      final NAddresses p_oN) {
      super();
      mComponents = new AbstractData[4];
      // Only the required address set is stored here; the three selector slots stay null.
      setNAddresses (p_oN);
   }

   public PresentationAddress(
      final OctetString p_oP,
      final OctetString p_oS,
      final OctetString p_oT,
      final NAddresses p_oN) {
      super();
      mComponents = new AbstractData[4];
      setPSelector (p_oP);
      setSSelector (p_oS);
      setTSelector (p_oT);
      setNAddresses (p_oN);
   }

   /**
    * Fills every slot with a new empty object of its field type, replacing whatever the slots held
    * before.
    */
   public void initComponents() {
      mComponents[0] = new OctetString();
      mComponents[1] = new OctetString();
      mComponents[2] = new OctetString();
      mComponents[3] = new NAddresses();
   }

   /**
    * Index-to-type table used to create empty component objects: 0 to 2 give OctetString and 3
    * gives NAddresses. Any other index throws InternalError.
    */
   public AbstractData createInstance(int p_nComponent) {
      switch (p_nComponent) {
         case 0: return new OctetString();
         case 1: return new OctetString();
         case 2: return new OctetString();
         case 3: return new NAddresses();
         default:
            throw new InternalError("AbstractCollection.createInstance()");
      }
   }

   /**
    * Presence is checked by slot index through componentIsPresent, not by a null test in this
    * class.
    */
   public boolean hasPSelector() {
      return componentIsPresent (0);
   }

   public OctetString getPSelector() {
      return (OctetString)mComponents[0];
   }

   public void setPSelector(
      final OctetString p_oV) {
      // Stores the given object itself in slot 0; later changes to that object show through this
      // sequence.
      mComponents[0] = p_oV;
   }

   /**
    * Marks slot 0 absent through the parent class; this is valid only because the field is
    * OPTIONAL in c_typeinfo.
    */
   public void deletePSelector() {
      setComponentAbsent (0);
   }

   public boolean hasSSelector() {
      return componentIsPresent (1);
   }

   public OctetString getSSelector() {
      return (OctetString)mComponents[1];
   }

   public void setSSelector(
      final OctetString p_oV) {
      mComponents[1] = p_oV;
   }

   public void deleteSSelector() {
      setComponentAbsent (1);
   }

   public boolean hasTSelector() {
      return componentIsPresent (2);
   }

   public OctetString getTSelector() {
      return (OctetString)mComponents[2];
   }

   public void setTSelector(
      final OctetString p_oV) {
      mComponents[2] = p_oV;
   }

   public void deleteTSelector() {
      setComponentAbsent (2);
   }

   /**
    * No has or delete method exists for this slot because nAddresses is the one field that
    * c_typeinfo does not mark OPTIONAL.
    */
   public NAddresses getNAddresses() {
      return (NAddresses)mComponents[3];
   }

   public void setNAddresses(
      final NAddresses p_oV) {
      mComponents[3] = p_oV;
   }

   public com.obvivia.metadata.TypeInfo getTypeInfo() {
      return c_typeinfo;
   }

   public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
      return c_typeinfo;
   }

   public static final SequenceInfo c_typeinfo;

   static {
      // The three selectors carry mode 3 (OPTIONAL) and nAddresses carries mode 2. Its type is
      // referenced by the name PresentationAddress$NAddresses, which must match the QName in the
      // nested class's c_typeinfo. There are four decoders, and each one drops the earliest entry
      // of the one before it. The first accepts components 0 to 3. The third accepts only -32766
      // for component 2 and -32765 for component 3. Each later decoder therefore offers only
      // components at or after a given index.
      c_typeinfo = new SequenceInfo(
   new Tags(new short[] {(short)16},new XTags(0, null, "PresentationAddress", null)),
   new QName("com.telrenex.asn1comp.pkix1explicit88", "PresentationAddress"),
   new QName("PKIX1Explicit88", "PresentationAddress"),
   18,
   null,
   new Fields(new SequenceFieldInfo[] {
      new SequenceFieldInfo(
                  new TypeInfoRef(
                  new VectorInfo(
                  new Tags(new short[] {-32768,4},
                  new XTags(0, null, "OCTET_STRING", null)),
                  new QName("com.obvivia.asn1", "OctetString"),
                  new QName("builtin", "OCTET STRING"),
                  18,null, null)),
                  "pSelector",
                  0,/*pSelector*/
                  3,/*OPTIONAL*/
                  null),
      new SequenceFieldInfo(
                  new TypeInfoRef(
                  new VectorInfo(
                  new Tags(new short[] {-32767,4},
                  new XTags(0, null, "OCTET_STRING", null)),
                  new QName("com.obvivia.asn1", "OctetString"),
                  new QName("builtin", "OCTET STRING"),
                  18,null, null)),
                  "sSelector",
                  1,/*sSelector*/
                  3,/*OPTIONAL*/
                  null),
      new SequenceFieldInfo(
                  new TypeInfoRef(
                  new VectorInfo(
                  new Tags(new short[] {-32766,4},
                  new XTags(0, null, "OCTET_STRING", null)),
                  new QName("com.obvivia.asn1", "OctetString"),
                  new QName("builtin", "OCTET STRING"),
                  18,null, null)),
                  "tSelector",
                  2,/*tSelector*/
                  3,/*OPTIONAL*/
                  null),
      new SequenceFieldInfo(
                                  new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "PresentationAddress$NAddresses")),
                   "nAddresses", 3, 2, null)}),
   0,
   new TagDecoders(
           new TagDecoder[] {
   new TagDecoder(new TagDecoderElement[] {
   new TagDecoderElement((short)-32768, 0),
   new TagDecoderElement((short)-32767, 1),
   new TagDecoderElement((short)-32766, 2),
   new TagDecoderElement((short)-32765, 3)}),
   new TagDecoder(new TagDecoderElement[] {
   new TagDecoderElement((short)-32767, 1),
   new TagDecoderElement((short)-32766, 2),
   new TagDecoderElement((short)-32765, 3)}),
   new TagDecoder(new TagDecoderElement[] {
   new TagDecoderElement((short)-32766, 2),
   new TagDecoderElement((short)-32765, 3)}),
   new TagDecoder(new TagDecoderElement[] {
   new TagDecoderElement((short)-32765, 3)})}),
   0,
   null, null);
   }
 
   /**
    * A SET OF OctetString with at least one element. Its typed methods cast or pass elements
    * through to SetOf, and each of them is synchronized on the set object.
    */
   public static class NAddresses extends com.obvivia.asn1.SetOf
   {
      public NAddresses() {
         super();
      }

      public NAddresses(final OctetString[] p_oArray) {
         super (p_oArray);
      }

      /**
       * Every element the set creates while decoding is an empty OctetString.
       */
      public AbstractData createInstance() {
         return new OctetString();
      }

      /**
       * Casts the stored element to OctetString, so an element of any other type inserted through
       * the parent methods would cause a ClassCastException here.
       */
      public synchronized OctetString get(int p_i) {
         return (OctetString)super.getElement (p_i);
      }

      public synchronized void insert(final OctetString p_rt, int p_i) {
         super.insertElement (p_rt, p_i);
      }

      public synchronized void add(final OctetString p_rt) {
         super.addElement (p_rt);
      }

      public synchronized void set(final OctetString p_rt, int p_i) {
         super.setElement (p_rt, p_i);
      }

      public synchronized void remove(final OctetString p_rt) {
         super.removeElement (p_rt);
      }

      public TypeInfo getTypeInfo() {
         return c_typeinfo;
      }
      
      public static TypeInfo getStaticTypeInfo() {
         return c_typeinfo;
      }

      /**
       * The tag list puts -32765 before 17 (SET). -32765 is the value that the outer decoders map
       * to component 3. The size constraint has a lower bound of 1 and a null upper bound, so the
       * set has no maximum length.
       */
      public static final ContainerInfo c_typeinfo = new ContainerInfo(
         new Tags(new short[] {(short)-32765,17},new XTags(0, null, "SET_OF", null)),
         new QName("com.telrenex.asn1comp.pkix1explicit88", "PresentationAddress$NAddresses"),
         new QName("builtin", "SET OF"), 18,
         new SizeConstraint(
         new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))),
         new Bounds(new Long(1L),null),
       new TypeInfoRef(new QName("com.obvivia.asn1", "OctetString")));

   }   /*PresentationAddress.NAddresses*/

}   /*PresentationAddress*/
