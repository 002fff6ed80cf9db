/*
 * Holds an ASN.1 SEQUENCE of an INTEGER version in slot 0 and an OctetString iv in slot 1 of the
 * inherited mComponents array. The static c_typeinfo lists these fields and their tag decoders for
 * the library's encoder and decoder, and createInstance creates an empty component of the right
 * type for each index. Callers can treat the version as a long, which the long overloads wrap in
 * INTEGER and the getter reads back with longValue. Because the iv is stored as the OctetString
 * object passed in, it is shared with the caller.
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
public class RC2CBCParameter extends Sequence {

   /**
    * Tag 16 marks a SEQUENCE. Incoming tag 2 (INTEGER) maps to field 0 and tag 4 (OCTET STRING)
    * maps to field 1, the reverse of the order in the KCDSA types, in step with createInstance
    * below.
    */
   public static final SequenceInfo c_typeinfo = new SequenceInfo(
         new Tags(new short[] {
            16
         }, new XTags(0,null, "RC2CBCParameter", null)),
         new QName("com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms","RC2CBCParameter"),
         new QName("CryptographicMessageSyntaxAlgorithms","RC2CBCParameter"),
         18, null,
         new Fields(new SequenceFieldInfo[] {
            new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1","INTEGER")), "rc2ParameterVersion", 0,2, null),
            new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1","OctetString")), "iv", 1,2, null)
         }), 0
      , new TagDecoders(new TagDecoder[] {
            new TagDecoder(new TagDecoderElement[] {
               new TagDecoderElement((short) 2, 0)
            }), 
            new TagDecoder(new TagDecoderElement[] {
               new TagDecoderElement((short) 4, 1)
            })
         }), 0, null, null);

   /**
    * Both slots start out null until initComponents or the setters run.
    */
   public RC2CBCParameter() {
      mComponents = new AbstractData[2];
   }

   /**
    * Wraps the long version in a new INTEGER and delegates to the INTEGER constructor.
    */
   public RC2CBCParameter (long v0, OctetString v1){this(new INTEGER(v0), v1);}
   public RC2CBCParameter (INTEGER v0, OctetString v1) {
      mComponents = new AbstractData[2];
      this.setRc2ParameterVersion(v0);
      this.setIv(v1);
   }

   public static TypeInfo getStaticTypeInfo() {
      return c_typeinfo;
   }

   /**
    * Index 0 yields INTEGER and index 1 yields OctetString; any other index throws InternalError.
    */
   public AbstractData createInstance(int index) {
      switch(index) {
      case 0:
         return new INTEGER();
      case 1:
         return new OctetString();
      default:
         throw new InternalError("AbstractCollection.createInstance()");
      }
   }

   public OctetString getIv() {
      return (OctetString)mComponents[1];
   }

   /**
    * Throws NullPointerException when slot 0 is unset, because longValue is called on the cast
    * result.
    */
   public long getRc2ParameterVersion() {
      return ((INTEGER)mComponents[0]).longValue();
   }

   public TypeInfo getTypeInfo() {
      return c_typeinfo;
   }

   public void initComponents() {
      mComponents[0] = new INTEGER();
      mComponents[1] = new OctetString();
   }

   public boolean isPDU() {
      return true;
   }

   public void setIv(OctetString v) {
      mComponents[1] = v;
   }

   /**
    * Primitive overload that wraps the value in a new INTEGER before storing it.
    */
   public void setRc2ParameterVersion(long v) { setRc2ParameterVersion(new INTEGER(v)); }
   public void setRc2ParameterVersion(INTEGER v) {
      mComponents[0] = v;
   }

}
