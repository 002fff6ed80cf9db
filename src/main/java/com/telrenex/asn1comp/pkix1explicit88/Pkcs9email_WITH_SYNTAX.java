/*
 * Declares an IA5String subtype whose c_typeinfo limits values to 1 to 128 characters from the
 * IA5String permitted alphabet. The three constructors only pass their character data to
 * IA5String, and the instance and static accessors both return the same shared metadata object.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.IA5String;
import com.obvivia.asn1.INTEGER;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.IA5StringPAInfo;
import com.obvivia.metadata.Intersection;
import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.PermittedAlphabetConstraint;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

public class Pkcs9email_WITH_SYNTAX extends IA5String
{
   public Pkcs9email_WITH_SYNTAX() {
      super();
   }

   public Pkcs9email_WITH_SYNTAX(char[] p_pszStr) {
      super(p_pszStr);
   }

   public Pkcs9email_WITH_SYNTAX(String p_str) {
      super(p_str);
   }

   public TypeInfo getTypeInfo() {
      return c_typeinfo;
   }

   public static TypeInfo getStaticTypeInfo() {
      return c_typeinfo;
   }

   /**
    * Intersection joins the size and alphabet constraints, so a value must meet both. The Bounds
    * pair repeats the 1 and 128 limits as Long values and has to change together with the
    * AbstractBounds. Tag 22 is the ASN.1 universal tag for IA5String.
    */
   public static final KMCStringInfo c_typeinfo = new KMCStringInfo(
      new Tags(new short[] {(short)22},
      new XTags(0, null, "IA5String", null)),
      new QName("com.telrenex.asn1comp.pkix1explicit88", "Pkcs9email_WITH_SYNTAX"),
      new QName("builtin", "IA5String"), 18,
      new Intersection(
       new SizeConstraint(
        new ValueRangeConstraint(
         new AbstractBounds(
                                  new INTEGER(1),
                                  new INTEGER(128),
          0))),
       /*AND*/new PermittedAlphabetConstraint(IA5StringPAInfo.pa)),
       new Bounds(new Long(1L), new Long(128L)), IA5StringPAInfo.paInfo);
}   /*Pkcs9email_WITH_SYNTAX*/
