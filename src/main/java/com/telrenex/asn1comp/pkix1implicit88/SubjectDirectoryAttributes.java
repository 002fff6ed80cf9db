/*
 * Keeps a SEQUENCE OF Attribute_1 entries, Attribute_1 coming from the pkix1explicit88 package, on
 * top of SequenceOf. Typed accessors are synchronized on the instance and forward to the base
 * element methods. createInstance produces empty Attribute_1 elements. The static c_typeinfo
 * serves both the static and the instance type-info lookups.
 */
package com.telrenex.asn1comp.pkix1implicit88;

import com.telrenex.asn1comp.pkix1explicit88.Attribute_1;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

public class SubjectDirectoryAttributes extends SequenceOf
{
public SubjectDirectoryAttributes()
  {
  }
public SubjectDirectoryAttributes(final Attribute_1[] values)
  {
    super(values);
  }
public static TypeInfo getStaticTypeInfo()
  {
  return c_typeinfo;
  }
public synchronized void add(final Attribute_1 value)
  {
    super.addElement(value);
  }
@Override
public AbstractData createInstance()
  {
  return new Attribute_1();
  }
/**
 * The index is passed to getElement unchecked, and the result is cast to Attribute_1.
 */
public synchronized Attribute_1 get(final int index)
  {
    return (Attribute_1)super.getElement(index);
  }
@Override
public TypeInfo getTypeInfo()
  {
  return c_typeinfo;
  }
public synchronized void insert(final Attribute_1 value,final int index)
  {
    super.insertElement(value, index );
  }
/**
 * Reports true unconditionally, unlike SigningPolicyInformation, which has no such override.
 */
@Override
public boolean isPDU()
  {
  return true;
  }
public synchronized void remove(final Attribute_1 value)
  {
    super.removeElement(value);
  }
public synchronized void set(final Attribute_1 value,final int index)
  {
    super.setElement(value, index );
  }
/**
 * Size lower bound 1 with no upper bound, matching Bounds(1, null); the element reference names
 * the pkix1explicit88 package, not this one.
 */
public static final ContainerInfo c_typeinfo = new ContainerInfo(
  new Tags(
    new short[]{16} , 
    new XTags(
      0 , 
      null , 
      "SubjectDirectoryAttributes" , 
      null  
    )  
  ),
  new QName("com.telrenex.asn1comp.pkix1implicit88", "SubjectDirectoryAttributes") , 
  new QName("PKIX1Implicit88", "SubjectDirectoryAttributes") , 
  (short)18, 
  new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, (short)0x00))), 
  new Bounds(new Long(1), null), 
  new TypeInfoRef( new QName("com.telrenex.asn1comp.pkix1explicit88", "Attribute_1") )
  );
}
