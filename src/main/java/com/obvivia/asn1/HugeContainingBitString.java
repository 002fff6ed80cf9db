/*
 * Holds a BIT STRING in one of two forms: raw bytes in byte storage with a count of significant
 * bits, or an already decoded ASN.1 value. setDecodedValue switches to the decoded form by
 * dropping the storage and zeroing the bit count. equalTo compares whichever form both sides
 * share, and clone gives the copy its own clone of the decoded value.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.ContainingBitStringInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;

/**
 * Class for very large unconstrained BIT STRING types containing another ASN.1 type.
 *
 */
public class HugeContainingBitString extends HugeBitString
  implements PDUContainer, Sizeable
{
  // Deals with static type information.
  
  public static final ContainingBitStringInfo c_typeinfo = new ContainingBitStringInfo
    (new Tags(new short [] {3}), new QName("com.obvivia.asn1", "HugeContainingBitString"),
    new QName("builtin", "BIT STRING"), 0, null,
    null, null, null, null);
  
  public static TypeInfo getStaticTypeInfo()
  {
    return c_typeinfo;
  }
  
  public AbstractData mDecodedValue = null;
  
  public HugeContainingBitString()
  {
  }
  
  public HugeContainingBitString (
    final AbstractData value)
  {
    setDecodedValue(value);
  }
  
  public HugeContainingBitString(final ByteStorage  value)
  {
    super(value);
    // Every byte counts as fully used, so 5 bytes of storage give 40 significant bits; the long
    // storage size is cast to int before multiplying.
    mSignificantBits = (int)value.getSize() * 8;
  }
  
  public HugeContainingBitString(
    final ByteStorage  value,
    final int significantBits)
  {
    // The caller's bit count is kept as given, with no check against the storage size.
    super(value);
    mSignificantBits = significantBits;
  }
 
  //
  // Abstract method overrides.
  //
  
  public final boolean abstractEqualTo(
    final AbstractData obj)
  {
    return equalTo((HugeContainingBitString)obj);
  }
 
  public Object clone()
  {
    HugeContainingBitString c = (HugeContainingBitString)super.clone();    
    
    // Set instance variables.
    c.mSignificantBits = mSignificantBits;
    
    // Deep copy the element.
    if (mDecodedValue != null)
      c.mDecodedValue = (AbstractData)mDecodedValue.clone();
    
    return c;
  }
  
  //
  // Instance methods.
  //
  
  public final boolean equalTo (final HugeContainingBitString bs)
  {
    // Objects in different forms, one with storage and the other with only a decoded value, are
    // never equal, and two distinct objects holding neither are unequal too.
    if (this == bs)
      return true;
    else if (bs == null)
      return false;
    else if ((mValue != null) && (bs.mValue != null))
      return super.equalTo(bs);
    else if ((mValue == null) && (bs.mValue == null) && (mDecodedValue != null) && (bs.mDecodedValue != null))
      return mDecodedValue.abstractEqualTo(bs.mDecodedValue);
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
    // Clearing storage and bit count keeps stale encoded bytes from being compared or copied
    // alongside the new decoded value.
    mValue = null;
    mSignificantBits = 0;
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
    return visitor.getPrimitive(this);
  }
}
