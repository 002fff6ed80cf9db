/*
 * Holds an ordered list of PolicyInformation values as an ASN.1 SEQUENCE OF, with storage kept by
 * the SequenceOf base class. The typed add, get, insert, remove and set methods each lock the
 * instance and forward to the matching base element method. createInstance supplies fresh
 * PolicyInformation elements. Both getTypeInfo and getStaticTypeInfo return the single static
 * c_typeinfo.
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

public class SigningPolicyInformation extends SequenceOf
{
public SigningPolicyInformation()
  {
  }
public SigningPolicyInformation(final PolicyInformation[] values)
  {
    super(values);
  }
public static TypeInfo getStaticTypeInfo()
  {
  return c_typeinfo;
  }
public synchronized void add(final PolicyInformation value)
  {
    super.addElement(value);
  }
@Override
public AbstractData createInstance()
  {
  return new PolicyInformation();
  }
/**
 * Casts the stored element, so an element of another type stored through the base class would fail
 * here with ClassCastException.
 */
public synchronized PolicyInformation get(final int index)
  {
    return (PolicyInformation)super.getElement(index);
  }
@Override
public TypeInfo getTypeInfo()
  {
  return c_typeinfo;
  }
public synchronized void insert(final PolicyInformation value,final int index)
  {
    super.insertElement(value, index );
  }
public synchronized void remove(final PolicyInformation value)
  {
    super.removeElement(value);
  }
public synchronized void set(final PolicyInformation value,final int index)
  {
    super.setElement(value, index );
  }
/**
 * Shared metadata: universal tag 16 (SEQUENCE), the Java and ASN.1 module names, and a size
 * constraint with lower bound 0 and no upper bound, echoed by Bounds(0, null), so an empty list is
 * allowed; elements resolve by qualified name to PolicyInformation.
 */
public static final ContainerInfo c_typeinfo = new ContainerInfo(
  new Tags(
    new short[]{16} , 
    new XTags(
      0                                        , 
      null                                     , 
      "SigningPolicyInformation"                 , 
      null                                    
    )  
  ),
  new QName("com.telrenex.asn1comp.pkix1implicit88", "SigningPolicyInformation")                 , 
  new QName("PKIX1Implicit88", "SigningPolicyInformation")                 , 
  (short)18, 
  new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(0), null, (short)0x00))), 
  new Bounds(new Long(0), null), 
  new TypeInfoRef( new QName("com.telrenex.asn1comp.pkix1implicit88", "PolicyInformation") )
  );
}
