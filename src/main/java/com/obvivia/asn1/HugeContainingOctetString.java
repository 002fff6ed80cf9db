/*
 * Holds an OCTET STRING whose contents are either raw bytes in byte storage or an already decoded
 * ASN.1 value. setDecodedValue drops the storage so the decoded form stands alone. clone gives the
 * copy its own clone of the decoded value, and equalTo compares bytes when both sides have
 * storage, or decoded values when both have only those.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.ContainingOctetStringInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;

/**
 * Class for very large unconstrained OCTET STRING types containing another ASN.1 type.
 * 
 */
public class HugeContainingOctetString extends HugeOctetString
  implements PDUContainer, Sizeable
{
  // Deals with static type information.
  
  public static final ContainingOctetStringInfo c_typeinfo = new ContainingOctetStringInfo
    (new Tags(new short [] {4}), new QName("com.obvivia.asn1", "HugeContainingOctetString"),
    new QName("builtin", "OCTET STRING"), 0, null, null, null, null);
  
  public static TypeInfo getStaticTypeInfo()
  {
    return c_typeinfo;
  }
  
  public AbstractData mDecodedValue = null;
  
  public HugeContainingOctetString()
  {
  }
  
  public HugeContainingOctetString(
    final AbstractData value)
  {
    setDecodedValue(value);
  }
  
  /**
   * The decoded value stays null here, so equality and cloning work on the bytes alone.
   */
  public HugeContainingOctetString(
    final ByteStorage value)
  {
    super(value);
  }
 
  //
  // Abstract method overrides.
  //
  
  public final boolean abstractEqualTo(
    final AbstractData obj)
  {
    return equalTo((HugeContainingOctetString)obj);
  }
 
  public Object clone()
  {
    HugeContainingOctetString c = (HugeContainingOctetString)super.clone();    
    
    // Deep copy the element.
    if (mDecodedValue != null)
      c.mDecodedValue = (AbstractData)mDecodedValue.clone();
    
    return c;
  }
  
  //
  // Instance methods.
  //
  
  public final boolean equalTo (final HugeContainingOctetString os)
  {
    // Mixed forms, one side with storage and the other with only a decoded value, compare unequal,
    // as do two distinct objects holding neither.
    if (this == os)
      return true;
    else if (os == null)
      return false;
    else if ((mValue != null) && (os.mValue != null))
      return super.equalTo (os);
    else if ((mValue == null) && (os.mValue == null) && (mDecodedValue != null) && (os.mDecodedValue != null))
      return mDecodedValue.abstractEqualTo (os.mDecodedValue);
    else
      return false;
  }

  //
  // PDUContainer methods.
  //

  public final AbstractData getDecodedValue()
  {
    return mDecodedValue;
  }

  public final void setDecodedValue (final AbstractData decodedValue)
  {
    // Unlike the bit string variant there is no bit count to reset; only the storage reference is
    // dropped.
    mValue = null;
    mDecodedValue = decodedValue;
  }

  //
  // Object overrides.
  //
  
  public TypeInfo getTypeInfo()
  {
    return c_typeinfo;
  }

  //
  // AbstractData methods.
  //

  public final Object selectPrimitive (final AbstractDataVisitor visitor)
  {
    return visitor.getPrimitive (this);
  }
}
