/*
 * Defines a named ASN.1 INTEGER type whose universal tag 2 is carried in its own IntegerInfo
 * metadata. Its int, long and short constructors forward unchanged to INTEGER, so the value
 * handling is all inherited. It does not override isPDU.
 */
package com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms;

import com.obvivia.asn1.INTEGER;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

@SuppressWarnings("all")
public class RC2ParameterVersion extends INTEGER{

   /**
    * Gives universal tag 2 under this type's own name. The remaining metadata arguments are null.
    */
   public static final IntegerInfo c_typeinfo = new IntegerInfo(
         new Tags(new short[] {
            2
         }, new XTags(0,null, "RC2ParameterVersion",null)),
         new QName("com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms","RC2ParameterVersion"),
         new QName("CryptographicMessageSyntaxAlgorithms","RC2ParameterVersion"),
         18, null, null,
         null);

   public RC2ParameterVersion() {
   }

   /**
    * Passes the value straight to INTEGER; the short and long overloads below do the same.
    */
   public RC2ParameterVersion (int v0) {
      super(v0);
   }

   public RC2ParameterVersion(long v0) {
      super(v0);
   }

   public RC2ParameterVersion(short v0) {
      super(v0);
   }

   public static TypeInfo getStaticTypeInfo() {
      return c_typeinfo;
   }

   public TypeInfo getTypeInfo() {
      return c_typeinfo;
   }
}
