/*
 * Wraps an OCTET STRING as the named SEC1-v1-9 type ECPoint and differs from a plain OctetString
 * only in the type metadata it reports.
 */
package com.telrenex.asn1comp.sec1_v1_9;

import com.obvivia.asn1.OctetString;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

// OCTET_STRING
public class ECPoint extends OctetString {
  /**
   * Tag 4 is the universal OCTET STRING tag; this one instance is returned by both type-info
   * methods.
   */
  public static final VectorInfo c_typeinfo;

  static {
    {
      XTags xtags = new XTags(0, null, "ECPoint", null);
      Tags tags = new Tags(new short[] {4}, xtags);
      QName qname = new QName("com.telrenex.asn1comp.sec1_v1_9", "ECPoint");
      QName qname1 = new QName("SEC1-v1-9", "ECPoint");
      c_typeinfo = new VectorInfo(tags, qname, qname1, 18, null, null);
    }
  }

  public ECPoint() {
  }

  public ECPoint(byte[] v) {
    super(v);
  }

  public TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  public static TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }
}
