/*
 * Represents a file identifier as a UTF8String value (UNIVERSAL 12), built empty, from a String or
 * from a char array, with its tagging and names held in the shared static c_typeinfo.
 */
package com.telrenex.asn1comp.arccertificate;

public class FileIdentifier extends com.obvivia.asn1.UTF8String16 {

   public FileIdentifier()
   {

   }

   public FileIdentifier(String value)
   {
      super(value);
   }

   public FileIdentifier(char[] chars)
   {
      super(chars);
   }

   public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
   {
      return c_typeinfo;
   }

   public com.obvivia.metadata.TypeInfo getTypeInfo()
   {
      return c_typeinfo;
   }

   /**
    * Both constraint slots are null, so no size or character limit is declared for this type.
    */
   public static final com.obvivia.metadata.VectorInfo c_typeinfo = new com.obvivia.metadata.VectorInfo(new com.obvivia.metadata.Tags(new short[] {
           /* UNIVERSAL 12 */   0x000c
      }, new com.obvivia.metadata.XTags(0, null, "FileIdentifier", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.arccertificate", "FileIdentifier"), new com.obvivia.metadata.QName("ARCCertificate", "FileIdentifier"), 18, null, null);
}
