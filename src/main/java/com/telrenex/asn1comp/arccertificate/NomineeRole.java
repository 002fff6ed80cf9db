/*
 * Represents a set of nominee permissions as a BIT STRING. The named bit positions appear both as
 * int constants and in the MemberList of c_typeinfo, which pairs each name with the same number.
 */
package com.telrenex.asn1comp.arccertificate;

public class NomineeRole extends com.obvivia.asn1.BitString {

   public NomineeRole()
   {

   }

   public NomineeRole(byte[] data)
   {
      super(data);
   }

   /**
    * unused_bits counts the padding bits at the end of the last byte. Standard ASN.1 numbering
    * puts bit 0 at the top of the first byte, so setting onlyForNominee and downloadDocument gives
    * data {0xA0} with 5 unused bits.
    */
   public NomineeRole(byte[] data, int unused_bits)
   {
      super(data, unused_bits);
   }

   public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
   {
      return c_typeinfo;
   }

   public com.obvivia.metadata.TypeInfo getTypeInfo()
   {
      return c_typeinfo;
   }

   public static final int onlyForNominee = 0;
   public static final int readDocument = 1;
   public static final int downloadDocument = 2;

   public static final com.obvivia.metadata.BitStringInfo c_typeinfo = new com.obvivia.metadata.BitStringInfo(new com.obvivia.metadata.Tags(new short[] {
           /* UNIVERSAL 3 */   0x0003
      }, new com.obvivia.metadata.XTags(0, null, "NomineeRole", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.arccertificate", "NomineeRole"), new com.obvivia.metadata.QName("ARCCertificate", "NomineeRole"), 18, null, null, new com.obvivia.metadata.MemberList(new com.obvivia.metadata.MemberListElement[] {
         new com.obvivia.metadata.MemberListElement("onlyForNominee", 0L),
         new com.obvivia.metadata.MemberListElement("readDocument", 1L),
         new com.obvivia.metadata.MemberListElement("downloadDocument", 2L),
      }));
}
