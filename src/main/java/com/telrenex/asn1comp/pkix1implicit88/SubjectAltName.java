/*
 * Specialises GeneralNames under the SubjectAltName name, inheriting its element handling and
 * changing only the reported metadata and the PDU flag.
 */
package com.telrenex.asn1comp.pkix1implicit88;

import com.obvivia.asn1.INTEGER;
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

public class SubjectAltName extends GeneralNames
{
public SubjectAltName()
  {
  }
/**
 * The array is handed to the GeneralNames constructor.
 */
public SubjectAltName(final GeneralName[] values)
  {
    super(values);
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
 * Unconditionally reports this type as a PDU.
 */
@Override
public boolean isPDU()
  {
  return true;
  }
/**
 * Unlike SigningPolicyInformation, the size lower bound is 1 with no upper bound, so a conforming
 * value holds at least one GeneralName; tag 16 marks a SEQUENCE.
 */
public static final ContainerInfo c_typeinfo = new ContainerInfo(
  new Tags(
    new short[]{16} , 
    new XTags(
      0 , 
      null , 
      "SubjectAltName" , 
      null  
    )  
  ),
  new QName("com.telrenex.asn1comp.pkix1implicit88", "SubjectAltName") , 
  new QName("PKIX1Implicit88", "SubjectAltName") , 
  (short)18, 
  new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, (short)0x00))), 
  new Bounds(new Long(1), null), 
  new TypeInfoRef( new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralName") )
  );
}
