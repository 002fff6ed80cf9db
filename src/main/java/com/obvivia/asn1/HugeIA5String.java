/*
 * Provides the IA5String variant of the huge string types, built on character storage; only the
 * type information is defined here, and everything else is inherited from HugeString.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.IA5StringPAInfo;
import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;

/**
 * Huge Canonical type for the IA5 String type.
 * 
 */
public class HugeIA5String extends HugeString
{
  /**
   * Universal tag 22 is paired with IA5StringPAInfo.paInfo in a KMCStringInfo; both instance
   * accessors return this same static object.
   */
  public final static KMCStringInfo c_typeinfo = new KMCStringInfo(new Tags(new short [] {22}),
    new QName("com.obvivia.asn1", "HugeIA5String"), new QName(
    "builtin", "IA5String"), 0, null, null,
    IA5StringPAInfo.paInfo);
  
  public static TypeInfo getStaticTypeInfo()
  {
    return c_typeinfo;
  }

  public HugeIA5String()
  {
    super();
  }
  
  public HugeIA5String(final CharStorage value)
  {
    super(value);
  }

  //
  // Containee method overrides.
  //

  public final TypeInfo getBuiltinTypeInfo()
  {
    return c_typeinfo;
  }
  
  //
  // Object overrides.
  //

  public TypeInfo getTypeInfo()
  {
    return c_typeinfo;
  }
}
