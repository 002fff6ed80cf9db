/*
 * Models a SEQUENCE OF AccessDescription as a SequenceOf subclass. Typed add, get, insert, remove
 * and set lock this instance and delegate to the base element methods, so callers using these
 * methods on one instance are serialised. createInstance builds empty AccessDescription elements.
 * Both type-info accessors return the one static c_typeinfo.
 */
package com.telrenex.asn1comp.pkix1implicit88;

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

public class SubjectInfoAccessSyntax extends SequenceOf
{
public SubjectInfoAccessSyntax()
  {
  }
public SubjectInfoAccessSyntax(final AccessDescription[] values)
  {
    super(values);
  }
public static TypeInfo getStaticTypeInfo()
  {
  return c_typeinfo;
  }
public synchronized void add(final AccessDescription value)
  {
    super.addElement(value);
  }
@Override
public AbstractData createInstance()
  {
  // Returns a new AccessDescription on every call, so no element instance is shared.
  return new AccessDescription();
  }
public synchronized AccessDescription get(final int index)
  {
    return (AccessDescription)super.getElement(index);
  }
@Override
public TypeInfo getTypeInfo()
  {
  return c_typeinfo;
  }
public synchronized void insert(final AccessDescription value,final int index)
  {
    super.insertElement(value, index );
  }
/**
 * Marked as a PDU, as in SubjectAltName.
 */
@Override
public boolean isPDU()
  {
  return true;
  }
public synchronized void remove(final AccessDescription value)
  {
    super.removeElement(value);
  }
public synchronized void set(final AccessDescription value,final int index)
  {
    super.setElement(value, index );
  }
/**
 * The size constraint requires at least one element (lower bound 1, upper bound null). Elements
 * are resolved by the qualified name AccessDescription.
 */
public static final ContainerInfo c_typeinfo = new ContainerInfo(
  new Tags(
    new short[]{16} , 
    new XTags(
      0                                        , 
      null                                     , 
      "SubjectInfoAccessSyntax"                  , 
      null                                    
    )  
  ),
  new QName("com.telrenex.asn1comp.pkix1implicit88", "SubjectInfoAccessSyntax")                  , 
  new QName("PKIX1Implicit88", "SubjectInfoAccessSyntax")                  , 
  (short)18, 
  new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, (short)0x00))), 
  new Bounds(new Long(1), null), 
  new TypeInfoRef( new QName("com.telrenex.asn1comp.pkix1implicit88", "AccessDescription") )
  );
}
