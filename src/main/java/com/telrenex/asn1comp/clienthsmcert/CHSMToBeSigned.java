/*
 * Holds an ordered list of SignatureToken elements as an ASN.1 SEQUENCE OF, passing each typed
 * add, get, insert, remove and set call to the untyped element methods of the base SequenceOf
 * while holding the instance lock. The static c_typeinfo names SignatureToken as the element type,
 * and createInstance supplies empty SignatureToken objects of that same type.
 */
package com.telrenex.asn1comp.clienthsmcert;

import com.obvivia.asn1.AbstractData;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class CHSMToBeSigned extends com.obvivia.asn1.SequenceOf
{
  
  public CHSMToBeSigned()
  {
  }
  
  public CHSMToBeSigned(SignatureToken[] value)
  {
    super(value);
  }

  public static TypeInfo getStaticTypeInfo()
  {
    return c_typeinfo;
  }
  
  public synchronized void add(SignatureToken value)
  {
    super.addElement(value);
  }
  
  public AbstractData createInstance()
  {
    return new SignatureToken();
  }
  
  /**
   * The cast means that an element of any other type, stored through the base class, makes this
   * throw ClassCastException.
   */
  public synchronized SignatureToken get(int itemno)
  {
    return (SignatureToken)super.getElement(itemno);
  }

  public TypeInfo getTypeInfo()
  {
    return c_typeinfo;
  }

  public synchronized void insert(SignatureToken value, int itemno)
  {
    super.insertElement(value, itemno);
  }

  public boolean isPDU()
  {
    return true;
  }

  public synchronized void remove(SignatureToken value)
  {
    super.removeElement(value);
  }

  public synchronized void set(SignatureToken value, int itemno)
  {
    super.setElement(value, itemno);
  }
  
  public final static ContainerInfo c_typeinfo = new ContainerInfo(new Tags(new short[] { 0x10 }, new XTags(0, null, "CHSMToBeSigned", null)), new QName("com.telrenex.asn1comp.clienthsmcert", "CHSMToBeSigned"), new QName("ClientHSMCert", "CHSMToBeSigned"), 18, null, null, new com.obvivia.metadata.TypeInfoRef(new QName("com.telrenex.asn1comp.clienthsmcert", "SignatureToken")));
}
