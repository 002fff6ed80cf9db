/*
 * Provides the NumericString variant of the huge string types, built on character storage; only
 * the type information is defined here, and everything else is inherited from HugeString.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.NumericStringPAInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;

/**
 * Huge Canonical type for the NumericString type.
 * 
 */
public class HugeNumericString extends HugeString
{
  /**
   * Universal tag 18 is paired with NumericStringPAInfo.paInfo in a KMCStringInfo; both instance
   * accessors return this same static object.
   */
  public final static KMCStringInfo c_typeinfo = new KMCStringInfo(new Tags(new short [] {18}),
    new QName("com.obvivia.asn1", "HugeNumericString"), new QName("builtin",
    "NumericString"), 0, null, null,
    NumericStringPAInfo.paInfo);
  
  public static TypeInfo getStaticTypeInfo()
  {
    return c_typeinfo;
  }

  public HugeNumericString()
  {
    super();
  }
  
  public HugeNumericString(final CharStorage value)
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
