/*
 * Defines another named ASN.1 INTEGER type that inherits its value handling from
 * RC2ParameterVersion but supplies its own c_typeinfo, so it carries its own type name. Its
 * constructors forward each numeric width to the parent, and it reports itself as a PDU.
 */
package com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms;

import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

@SuppressWarnings("all")
public class RC2wrapParameter extends RC2ParameterVersion {

   /**
    * Keeps the same universal tag 2 as the parent and changes only the type names.
    */
   public static final IntegerInfo c_typeinfo = new IntegerInfo(
         new Tags(new short[] {
            2
         }, new XTags(0,null, "RC2wrapParameter", null)),
         new QName("com.telrenex.asn1comp.cryptographicmessagesyntaxalgorithms","RC2wrapParameter"),
         new QName("CryptographicMessageSyntaxAlgorithms","RC2wrapParameter"),
         18, null, null,
         null);

   public RC2wrapParameter() {
   }

   public RC2wrapParameter (int v0) {
      super(v0);
   }

   public RC2wrapParameter (long v0) {
      super(v0);
   }

   public RC2wrapParameter (short v0) {
      super(v0);
   }

   public static TypeInfo getStaticTypeInfo() {
      return c_typeinfo;
   }

   /**
    * Overrides the parent's getTypeInfo so that instances report this type's metadata, not
    * RC2ParameterVersion's.
    */
   public TypeInfo getTypeInfo() {
      return c_typeinfo;
   }

   public boolean isPDU() {
      return true;
   }
}
