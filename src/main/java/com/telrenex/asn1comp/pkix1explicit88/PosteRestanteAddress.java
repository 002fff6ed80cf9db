/*
 * Reuses PDSParameter's PrintableString and TeletexString pair under the name
 * PosteRestanteAddress, with SET metadata of its own. It also marks itself as a PDU. The
 * constructors only forward to PDSParameter.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.PrintableString;
import com.obvivia.asn1.TeletexString;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SetInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.XTags;

public class PosteRestanteAddress extends PDSParameter
{
   public PosteRestanteAddress() {
      super();
   }

   public PosteRestanteAddress(
      final PrintableString p_oC,
      final TeletexString p_oN) {
      super (p_oC, p_oN);
   }

   public boolean isPDU() {
      return true;
   }

   public com.obvivia.metadata.TypeInfo getTypeInfo() {
      return c_typeinfo;
   }

   public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
      return c_typeinfo;
   }

   /**
    * The field list is referenced by name through FieldsRef rather than copied, so it follows
    * PDSParameter. Tag 19 selects component 0 and tag 20 selects component 1, which match the
    * PrintableString and TeletexString types.
    */
   public static final SetInfo c_typeinfo = new SetInfo(
      new Tags(new short[] {(short)17}, new XTags(0, null, "PosteRestanteAddress", null)),
      new QName("com.telrenex.asn1comp.pkix1explicit88", "PosteRestanteAddress"),
      new QName("PKIX1Explicit88", "PosteRestanteAddress"), 131090,
      null,
      new FieldsRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "PDSParameter")),
      0,
      new TagDecoder(new TagDecoderElement[] {
         new TagDecoderElement((short)19, 0),
         new TagDecoderElement((short)20, 1)
      }),
      null, null);
}   /*PosteRestanteAddress*/
