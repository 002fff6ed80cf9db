package com.obvivia.asn1;

import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;

import java.io.IOException;
import java.io.InputStream;

/**
 * Class for very large unconstrained OCTET STRING types.
 * 
 */
public class HugeOctetString extends HugeBinaryString
  implements Sizeable
{
  // Deals with static type information.
  
  public final static VectorInfo c_typeinfo = new VectorInfo(new Tags(new short [] {4}),
    new QName("com.obvivia.asn1", "HugeOctetString"),
    new QName("builtin", "OCTET STRING"), 0, null, null);
  
  public static TypeInfo getStaticTypeInfo()
  {
    return c_typeinfo;
  }
  
  /**
   * Creates an empty HugeOctetString with no underlying storage.
   */
  public HugeOctetString()
  {
    super();
  }
  
  /**
   * Creates an HugeOctetString that wraps the given ByteStorage.
   * 
   * @param value
   *          the ByteStorage to wrap.
   */
  public HugeOctetString(final ByteStorage value)
  {
    super(value);
  }
 
  //
  // Abstract method overrides.
  //
  
  public boolean abstractEqualTo (
    final AbstractData obj)
  {
    // Throws ClassCastException if obj is not a HugeOctetString.
    return equalTo((HugeOctetString)obj);
  }

  public final boolean equalTo (final HugeOctetString obj)
  {
    // Check for object identities.
    if (this == obj)
      return true;
    else if (obj == null)
      return false;

    final ByteStorage v2 = obj.byteStorageValue();
    final ByteStorage v1 = mValue;

    // If the backing storage is the same, return true.
    if (v1 == v2)
      return true;
    else if ((v1 == null) || (v2 == null))
      return false;

    // Get the size and and ensure they are the same.
    final int n = getSize();
    // Sizes must match so the loop can read exactly n bytes from each stream.
    if (n != obj.getSize())
      return false;

    InputStream s1 = null;
    InputStream s2 = null;

    try
    {
      s1 = v1.getReader();
      s2 = v2.getReader();

      // Bytes are compared one at a time, with the first difference returning false.
      for (int i = 0; i < n; i++)
      {
        // Read characters one by one and compare.
        final int ch1 = s1.read();
        final int ch2 = s2.read();

        if (ch1 != ch2)
          return false;
      }
    }
    catch (final IOException ex)
    {
      // If there is an error reading we cannot compare these.
      return false;
    }
    finally
    {
      // Close the streams - ignoring any IO exceptions since we can't do much about them anyway.
      try
      {
        if (s1 != null)
          s1.close();
      }
      catch (final IOException ignore)
      {
      }

      try
      {
        if (s2 != null)
          s2.close();
      }
      catch (final IOException ignore)
      {
      }
    }

    return true;
  }
  
  //
  // Sizeable interface implementation.
  //
  
  public final int getSize()
  {
    // Missing storage counts as an empty string of size 0.
    return (mValue == null) ? 0 : (int)mValue.getSize();
  }
  
  public final TypeInfo getBuiltinTypeInfo()
  {
    return c_typeinfo;
  }

  public TypeInfo getTypeInfo()
  {
    return c_typeinfo;
  }

  public Object selectPrimitive (final AbstractDataVisitor visitor)
  {
    return visitor.getPrimitive (this);
  }
}
