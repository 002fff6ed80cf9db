package com.obvivia.asn1;

import com.obvivia.metadata.HugeIntegerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;

import java.math.BigInteger;

/**
 * Class for very large unconstrained INTEGER types.
 *
 */
public class HugeInteger extends AbstractData
    implements Comparable<HugeInteger>
{
  // Deals with static type information.
  
  public static final HugeIntegerInfo c_typeinfo
 = new HugeIntegerInfo(new Tags(new short []
{
      2
    }), new QName("com.obvivia.asn1", "HugeInteger"), new QName("builtin", "INTEGER"), 0, null, null, null, null);
  
  public static TypeInfo getStaticTypeInfo()
  {
    return c_typeinfo;
  }
  
  /**
   * Starts at zero rather than null; only delete() or setValue(null) leave it null.
   */
  public BigInteger mValue = BigInteger.valueOf(0L);

  public HugeInteger()
  {
  }
  
  public HugeInteger (final BigInteger value)
  {
    setValue(value);
  }

  //
  // Abstract method overrides.
  //
  
  /**
   * Comparability method for HUGE types.
   *
   * Compares this object with another of the same type for order. Returns a
   * negative integer, zero, or a positive integer as this object is
   * less than, equal to, or greater than the specified object.
   */
  public final int abstractCompareTo (
    final AbstractData obj)
  {
    // Check equality first.
    if (this == obj)
      return 0;
    else if (obj == null)
      throw new NullPointerException();
    
    // Null is rejected with NullPointerException before the cast; a non-HugeInteger argument
    // throws ClassCastException.
    return compareTo((HugeInteger)obj);
  }

  public final boolean abstractEqualTo (
    final AbstractData obj)
  {
    return equalTo((HugeInteger)obj);
  }
  
  public final BigInteger bigIntegerValue ()
  {
    return mValue;
  }

  public Object clone()
  {
    HugeInteger c = (HugeInteger)super.clone();
    
    // Set instance variables.
    if (mValue != null)
      c.setValue(new BigInteger(mValue.toByteArray()));
        
    return c;
  }

  //
  // AbstractCompareTo implementation methods.
  //
    
  /**
   * Comparability method of HugeInteger.
   */
  public final int compareTo (final HugeInteger hi)
  {
    // Normalize the result to -1, 0 or 1.
    final int result = mValue.compareTo(hi.mValue);
    
    // For example, a result of -7 becomes -1 and 5 becomes 1.
    return result == 0 ? 0 : (result < 0 ? -1 : 1);
  }
  
  public void delete ()
  {
    // After delete(), equalTo treats two deleted values as equal.
    mValue = null;
  }

  //
  // AbstractEqualTo implementation methods.
  //
    
  public final boolean equalTo (
    final HugeInteger bi)
  {
    if (this == bi)
      return true;
    else if (bi == null)
      return false;
    else if ((mValue != null) && (bi.mValue != null))
      return mValue.equals(bi.mValue);
    else
      // Return true if both values are null, false otherwise.
      return mValue == bi.mValue;
  }
  
  //
  // Object overrides.
  //
  
  public final TypeInfo getBuiltinTypeInfo()
  {
    return c_typeinfo;
  }
  
  public TypeInfo getTypeInfo()
  {
    return c_typeinfo;
  }

  //
  // AbstractData methods.
  //

  public final Object selectPrimitive(final AbstractDataVisitor handler)
  {
    return handler.getPrimitive(this);
  }

  //
  // HugeInteger methods.
  //
  
  public final void setValue (final BigInteger value)
  {
    // Accepts null, which equalTo then matches only against another null value.
    mValue = value;
  }
}
