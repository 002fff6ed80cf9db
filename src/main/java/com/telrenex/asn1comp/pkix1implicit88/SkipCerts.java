/*
 * Wraps an ASN.1 INTEGER for the SkipCerts type, adding int, long and short constructors that pass
 * straight to INTEGER, plus the shared static metadata returned by both type-info accessors.
 */
package com.telrenex.asn1comp.pkix1implicit88;

import com.obvivia.asn1.INTEGER;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

public class SkipCerts extends INTEGER
{
public SkipCerts()
  {
  }
public SkipCerts(final int value)
  {
    super(value);
  }
public SkipCerts(final long value)
  {
    super(value);
  }
public SkipCerts(final short value)
  {
    super(value);
  }
public static TypeInfo getStaticTypeInfo()
  {
  return c_typeinfo;
  }
@Override
public TypeInfo getTypeInfo()
  {
  return c_typeinfo;
  }
/**
 * Universal tag 2 (INTEGER) with a value range whose lower bound is SkipCerts(0) and no upper
 * bound, matching Bounds(0, null), so negative values such as -1 fall outside it.
 */
public static final IntegerInfo c_typeinfo = new IntegerInfo(
  new Tags(
    new short[]{2} , 
    new XTags(
      0 , 
      null , 
      "SkipCerts" , 
      null  
    )  
  ),
  new QName("com.telrenex.asn1comp.pkix1implicit88", "SkipCerts") , 
  new QName("PKIX1Implicit88", "SkipCerts") , 
  (short)18, 
  new ValueRangeConstraint(new AbstractBounds(new SkipCerts(0),null, (short)0x00)), 
  new Bounds(new Long(0), null), 
  null
  );
}
