/*
 * Holds an ASN.1 SEQUENCE of a BitString seed in slot 0 and an INTEGER pgenCounter in slot 1 of
 * the inherited mComponents array. The static c_typeinfo describes these two fields to the
 * library, and createInstance provides the empty component that the decoder fills for each index.
 * The counter can be set and read as a long through wrapping overloads and a longValue getter,
 * while the seed is stored as the BitString reference it is given.
 */
package com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BitString;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

@SuppressWarnings("all")
public class ValidationParms extends Sequence {

   /**
    * Tag 16 marks a SEQUENCE. Incoming tag 3 (BIT STRING) decodes into field 0 and tag 2 (INTEGER)
    * into field 1, matching createInstance.
    */
   public static final SequenceInfo c_typeinfo = new SequenceInfo(
         new Tags(new short[] {16},
                    new XTags(0,null, "ValidationParms", null)),
         new QName("com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms","ValidationParms"),
         new QName("CryptographicMessageSyntaxAlgorithms","ValidationParms"),
         18, null,
         new Fields(new SequenceFieldInfo[] {
               new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1","BitString")), "seed", 0,2, null),
               new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1","INTEGER")), "pgenCounter", 1,2, null)
         }), 0
      , new TagDecoders(new TagDecoder[] {
            new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short) 3, 0)}),
            new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short) 2, 1)})
         }), 0, null, null);

   /**
    * Slots stay null until initComponents or the setters fill them.
    */
   public ValidationParms() {
      mComponents = new AbstractData[2];
   }

   /**
    * Wraps the long counter in a new INTEGER before delegating.
    */
   public ValidationParms (BitString v0, long v1) {this(v0, new INTEGER(v1));}
   public ValidationParms (BitString v0, INTEGER v1) {
      mComponents = new AbstractData[2];
      this.setSeed(v0);
      this.setPgenCounter(v1);
   }

   public static TypeInfo getStaticTypeInfo() {
      return c_typeinfo;
   }

   /**
    * Only indices 0 and 1 exist; any other index throws InternalError.
    */
   public AbstractData createInstance(int index) {
      switch(index) {
      case 0:
         return new BitString();
      case 1:
         return new INTEGER();
      default:
         throw new InternalError("AbstractCollection.createInstance()");
      }
   }

   /**
    * An unset slot 1 causes a NullPointerException here; getSeed instead returns null for an unset
    * seed.
    */
   public long getPgenCounter() {
      return ((INTEGER)mComponents[1]).longValue();
   }

   public BitString getSeed() {
      return (BitString)mComponents[0];
   }

   public TypeInfo getTypeInfo() {
      return c_typeinfo;
   }

   public void initComponents() {
      mComponents[0] = new BitString();
      mComponents[1] = new INTEGER();
   }

   /**
    * Wraps a primitive counter, for example 42 becomes INTEGER(42), before storing it in slot 1.
    */
   public void setPgenCounter(long v) { setPgenCounter(new INTEGER(v));}
   public void setPgenCounter(INTEGER v) {
      mComponents[1] = v;
   }

   public void setSeed(BitString v) {
      mComponents[0] = v;
   }
}
