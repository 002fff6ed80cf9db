/*
 * Gives PDSParameter's two-part value, a PrintableString and a TeletexString, its own type name
 * and SET metadata, and reports itself as a PDU. The constructors hand their arguments straight to
 * PDSParameter, so only c_typeinfo differs from the parent.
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

public class PostOfficeBoxAddress extends PDSParameter
{
   public PostOfficeBoxAddress() {
      super();
   }

   public PostOfficeBoxAddress(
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
    * FieldsRef names PDSParameter's field list instead of repeating it, so edits to those fields
    * also apply here. The decoder sends tag 19 (PrintableString) to component 0 and tag 20
    * (TeletexString) to component 1.
    */
   public static final SetInfo c_typeinfo = new SetInfo(
      new Tags(new short[] {(short)17}, new XTags(0, null, "PostOfficeBoxAddress", null)),
      new QName("com.telrenex.asn1comp.pkix1explicit88", "PostOfficeBoxAddress"),
      new QName("PKIX1Explicit88", "PostOfficeBoxAddress"), 131090,
      null,
      new FieldsRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "PDSParameter")),
      0,
      new TagDecoder(new TagDecoderElement[] {
         new TagDecoderElement((short)19, 0),
         new TagDecoderElement((short)20, 1)
      }),
      null, null);
}   /*PostOfficeBoxAddress*/
