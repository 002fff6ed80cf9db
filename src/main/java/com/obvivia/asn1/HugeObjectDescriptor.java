/*
 * Provides the ObjectDescriptor variant of the huge string types, built on character storage; only
 * the type information is defined here, and everything else is inherited from HugeString.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;

/**
 * Huge Canonical type for the ObjectDescriptor type.
 */
public class HugeObjectDescriptor extends HugeString
{
  /**
   * Universal tag 7 and the builtin name identify this type; both instance accessors return this
   * same static object.
   */
  public final static VectorInfo c_typeinfo = new VectorInfo(new Tags(new short [] {7}),
    new QName("com.obvivia.asn1", "HugeObjectDescriptor"),
    new QName("builtin", "ObjectDescriptor"), 0, null, null);
  
  public static TypeInfo getStaticTypeInfo()
  {
    return c_typeinfo;
  }

  public HugeObjectDescriptor()
  {
    super();
  }
  
  public HugeObjectDescriptor(final CharStorage value)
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
