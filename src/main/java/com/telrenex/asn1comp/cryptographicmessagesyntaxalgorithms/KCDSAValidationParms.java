/*
 * Holds an ASN.1 SEQUENCE of a seed OctetString in slot 0 and an INTEGER count in slot 1 of the
 * inherited mComponents array, described to the library by the static c_typeinfo. Callers can work
 * with the count as a plain long: the long overloads wrap it in a new INTEGER, and getCount
 * unwraps it with longValue. createInstance builds the empty component that the decoder fills for
 * each field index.
 */
package com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.OctetString;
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
public class KCDSAValidationParms extends Sequence {

   /**
    * Tag 16 marks a SEQUENCE. Incoming universal tag 4 (OCTET STRING) decodes into field 0 and tag
    * 2 (INTEGER) into field 1, in the same order as createInstance.
    */
   public static final SequenceInfo c_typeinfo = new SequenceInfo(
         new Tags(new short[] {
            16
         }, new XTags(0,null, "KCDSAValidationParms", null)),
         new QName("com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms","KCDSAValidationParms"),
         new QName("CryptographicMessageSyntaxAlgorithms","KCDSAValidationParms"),
         18, null,
         new Fields(new SequenceFieldInfo[] {
            new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1","OctetString")), "seed", 0,2, null),
            new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1","INTEGER")), "count", 1,2, null)
         }), 0
      , new TagDecoders(new TagDecoder[] {
            new TagDecoder(new TagDecoderElement[] {
               new TagDecoderElement((short) 4, 0)
            }), 
            new TagDecoder(new TagDecoderElement[] {
               new TagDecoderElement((short) 2, 1)
            })
         }), 0, null, null);

   /**
    * Both slots start out null until initComponents or the setters fill them.
    */
   public KCDSAValidationParms() {
      mComponents = new AbstractData[2];
   }

   /**
    * Wraps the long in a new INTEGER and delegates, so for example a count of 5 is stored as
    * INTEGER(5).
    */
   public KCDSAValidationParms (OctetString v0,long v1){this(v0, new INTEGER(v1));}

   public KCDSAValidationParms (OctetString v0, INTEGER v1) {
      mComponents = new AbstractData[2];
      this.setSeed(v0);
      this.setCount(v1);
   }

   public static TypeInfo getStaticTypeInfo() {
      return c_typeinfo;
   }

   /**
    * Indices other than 0 and 1 throw InternalError.
    */
   public AbstractData createInstance(int index) {
      switch(index) {
      case 0:
         return new OctetString();
      case 1:
         return new INTEGER();
      default:
         throw new InternalError("AbstractCollection.createInstance()");
      }
   }

   /**
    * If slot 1 is still null, this throws NullPointerException, because the cast passes null
    * through and then longValue is called on it.
    */
   public long getCount() {
      return ((INTEGER)mComponents[1]).longValue();
   }

   public OctetString getSeed() {
      return (OctetString)mComponents[0];
   }

   public TypeInfo getTypeInfo() {
      return c_typeinfo;
   }

   public void initComponents() {
      mComponents[0] = new OctetString();
      mComponents[1] = new INTEGER();
   }

   /**
    * Overload that wraps a primitive count; the INTEGER form stores the reference it is given.
    */
   public void setCount(long v) { setCount(new INTEGER(v));}
   public void setCount(INTEGER v) {
      mComponents[1] = v;
   }

   public void setSeed(OctetString v) {
      mComponents[0] = v;
   }
}
