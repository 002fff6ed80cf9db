/*
 * Renames KeyIdentifier as SubjectKeyIdentifier, keeping its byte-array constructor while
 * reporting its own metadata and flagging itself as a PDU.
 */
package com.telrenex.asn1comp.pkix1implicit88;

import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class SubjectKeyIdentifier extends KeyIdentifier
{
public SubjectKeyIdentifier()
  {
  }
public SubjectKeyIdentifier(final byte[] data)
{
super(data);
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
@Override
public boolean isPDU()
  {
  return true;
  }
/**
 * Universal tag 4 (OCTET STRING). Both trailing arguments are null, so no size constraint or
 * bounds are declared for this type.
 */
public static final VectorInfo c_typeinfo = new VectorInfo(
  new Tags(
    new short[]{4} , 
    new XTags(
      0                                        , 
      null                                     , 
      "SubjectKeyIdentifier"                     , 
      null                                    
    )  
  ),
  new QName("com.telrenex.asn1comp.pkix1implicit88", "SubjectKeyIdentifier")                     , 
  new QName("PKIX1Implicit88", "SubjectKeyIdentifier")                     , 
  (short)18, 
  null, 
  null 
  );
}
