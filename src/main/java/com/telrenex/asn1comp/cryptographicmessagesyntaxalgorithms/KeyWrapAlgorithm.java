/*
 * Declares a separately named ASN.1 type that has the same structure as AlgorithmIdentifier. It
 * inherits that class's components and accessors and adds only its own type metadata and a PDU
 * flag. Its constructors forward to the matching AlgorithmIdentifier constructors.
 */
package com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms;

import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OpenType;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

@SuppressWarnings("all")
public class KeyWrapAlgorithm extends AlgorithmIdentifier {

   /**
    * FieldsRef and TagDecodersRef point to AlgorithmIdentifier's field list and tag decoders by
    * qualified name instead of copying them, so only the type names here differ.
    */
   public static final SequenceInfo c_typeinfo = new SequenceInfo(
         new Tags(new short[] {
            16
         }, new XTags(0,null, "KeyWrapAlgorithm", null)),
         new QName("com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms","KeyWrapAlgorithm"),
         new QName("CryptographicMessageSyntaxAlgorithms","KeyWrapAlgorithm"),
         18, null,
         new FieldsRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")), 0
      , new TagDecodersRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")), 0, null, null);

   public KeyWrapAlgorithm() {
   }

   /**
    * Forwards the algorithm identifier alone, or together with its parameters, to the superclass
    * constructors.
    */
   public KeyWrapAlgorithm (ObjectIdentifier v0) {
      super(v0);
   }

   public KeyWrapAlgorithm (ObjectIdentifier v0, OpenType v1) {
      super(v0, v1);
   }

   public static TypeInfo getStaticTypeInfo() {
      return c_typeinfo;
   }

   public TypeInfo getTypeInfo() {
      return c_typeinfo;
   }

   /**
    * Reports this type to the library as a PDU.
    */
   public boolean isPDU() {
      return true;
   }
}
