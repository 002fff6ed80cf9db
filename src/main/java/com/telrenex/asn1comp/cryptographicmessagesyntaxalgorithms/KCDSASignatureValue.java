/*
 * Holds an ASN.1 SEQUENCE of two values, r as a BitString and s as a HugeInteger, kept by position
 * in the inherited mComponents array (slot 0 for r, slot 1 for s). The static c_typeinfo describes
 * this layout to the library's metadata-driven encoder and decoder, and createInstance supplies an
 * empty component for each slot while decoding. The getters and setters only read and write array
 * slots, so their slot numbers must stay in step with the field indices in c_typeinfo.
 */
package com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BitString;
import com.obvivia.asn1.HugeInteger;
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
public class KCDSASignatureValue extends Sequence {

   /**
    * Tag 16 is the universal SEQUENCE tag. The tag decoders send an incoming universal tag 3 (BIT
    * STRING) to field 0 and tag 2 (INTEGER) to field 1, which matches the cases in createInstance.
    */
   public static final SequenceInfo c_typeinfo = new SequenceInfo(
         new Tags(new short[] {
            16
         }, new XTags(0,null, "KCDSASignatureValue", null)),
         new QName("com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms","KCDSASignatureValue"),
         new QName("CryptographicMessageSyntaxAlgorithms","KCDSASignatureValue"),
         18, null,
         new Fields(new SequenceFieldInfo[] {
            new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1","BitString")), "r", 0,2, null),
            new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1","HugeInteger")), "s", 1,2, null)
         }), 0
      , new TagDecoders(new TagDecoder[] {
            new TagDecoder(new TagDecoderElement[] {
               new TagDecoderElement((short) 3, 0)
            }), 
            new TagDecoder(new TagDecoderElement[] {
               new TagDecoderElement((short) 2, 1)
            })
         }), 0, null, null);

   /**
    * Leaves both slots null, so call initComponents or the setters before reading or encoding.
    */
   public KCDSASignatureValue() {
      mComponents = new AbstractData[2];
   }

   public KCDSASignatureValue (BitString v0, HugeInteger v1) {
      mComponents = new AbstractData[2];
      this.setR(v0);
      this.setS(v1);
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
         return new HugeInteger();
      default:
         throw new InternalError("AbstractCollection.createInstance()");
      }
   }

   /**
    * Casting a null slot returns null here rather than failing.
    */
   public BitString getR() {
      return (BitString)mComponents[0];
   }

   public HugeInteger getS() {
      return (HugeInteger)mComponents[1];
   }

   public TypeInfo getTypeInfo() {
      return c_typeinfo;
   }

   public void initComponents() {
      mComponents[0] = new BitString();
      mComponents[1] = new HugeInteger();
   }

   public boolean isPDU() {
      return true;
   }

   /**
    * Stores the given reference itself, so later changes to that object show up in this value;
    * passing null empties the slot.
    */
   public void setR(BitString v) {
      mComponents[0] = v;
   }

   public void setS(HugeInteger v) {
      mComponents[1] = v;
   }
}
