/*
 * Represents the CRMF RegToken type, a UTF8String, by reusing the UTF8String16 storage and
 * constructors. It supplies its own static type metadata under the UTF8String tag.
 */
package com.telrenex.asn1comp.pkixcrmf_2005;

import com.obvivia.asn1.UTF8String16;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

/**
This class provides a storage mechanism for a ASN1 object type.
<pre>
RegToken ::= UTF8String
</pre>
 **/
public class RegToken extends UTF8String16
{

  public RegToken()
  {
    super();
  }
  public RegToken(String value)
  {
    super(value);
  }
  public RegToken(char[] value)
  {
    super(value);
  }
  public static TypeInfo getStaticTypeInfo()
  {
    return c_typeinfo;
  }
  public TypeInfo getTypeInfo()
  {
    return c_typeinfo;
  }
  /**
   * Returns true, marking RegToken as a PDU type.
   */
  public boolean isPDU()
  {
    return true;
  }
  /**
   * Tag 12 is the universal UTF8String tag.
   */
  public static final VectorInfo c_typeinfo =
  new VectorInfo(
    new Tags(
    new short[] {
      12,
    },
    new XTags(
      0,
      null,
      "RegToken",
      null)
  ),
  new QName("com.telrenex.asn1comp.pkixcrmf_2005", "RegToken"),
  new QName("PKIXCRMF-2005", "RegToken"),
  18,
  null,
  null
);
}
