/*
 * Models a seven-component ASN.1 SEQUENCE: companyName as UTF8String16, allowIPs as octets,
 * notBefore and notAfter as UTCTime values, serial as octets, and an optional version and
 * solutionName at the end. Values sit in mComponents slots 0 to 6, and the getters, setters,
 * createInstance, initComponents and the field list in c_typeinfo all agree on those slot numbers.
 * The two optional components have has and delete methods that defer to the base class's presence
 * tracking. Version can also be handled as a plain long, which is wrapped in or unwrapped from an
 * INTEGER.
 */
package com.telrenex.asn1comp.clienthsmcert;

import com.obvivia.asn1.AbstractData;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class LicenseFormat extends com.obvivia.asn1.Sequence
{

  /**
   * Allocates seven null slots; none is filled until a setter, a constructor or initComponents
   * runs.
   */
  public LicenseFormat()
  {
    mComponents =  new AbstractData[7];
  }
    
  /**
   * Fills the five required slots and leaves version (slot 5) and solutionName (slot 6) null.
   */
  public LicenseFormat(com.obvivia.asn1.UTF8String16 companyName, com.obvivia.asn1.OctetString allowIPs, com.obvivia.asn1.UTCTime notBefore, com.obvivia.asn1.UTCTime notAfter, com.obvivia.asn1.OctetString serial)
  {
    mComponents =  new AbstractData[7];
    setCompanyName(companyName);
    setAllowIPs(allowIPs);
    setNotBefore(notBefore);
    setNotAfter(notAfter);
    setSerial(serial);
  }
  
  /**
   * Fills all seven slots. The setters are independent of each other, so their order here has no
   * effect on the result.
   */
  public LicenseFormat(com.obvivia.asn1.UTF8String16 companyName, com.obvivia.asn1.OctetString allowIPs, com.obvivia.asn1.UTCTime notBefore, com.obvivia.asn1.UTCTime notAfter, com.obvivia.asn1.OctetString serial, com.obvivia.asn1.INTEGER version, com.obvivia.asn1.OctetString solutionName)
  {
    mComponents =  new AbstractData[7];
    setCompanyName(companyName);
    setAllowIPs(allowIPs);
    setNotBefore(notBefore);
    setNotAfter(notAfter);
    setSerial(serial);
    setVersion(version);
    setSolutionName(solutionName);
  }
      
  /**
   * Wraps the long in a new INTEGER and chains to the seven-argument constructor; for example,
   * version 2 becomes new INTEGER(2) in slot 5.
   */
  public LicenseFormat(com.obvivia.asn1.UTF8String16 companyName, com.obvivia.asn1.OctetString allowIPs, com.obvivia.asn1.UTCTime notBefore, com.obvivia.asn1.UTCTime notAfter, com.obvivia.asn1.OctetString serial, long version, com.obvivia.asn1.OctetString solutionName)
  {
    this(companyName, allowIPs, notBefore, notAfter, serial, new com.obvivia.asn1.INTEGER(version), solutionName);
  }

  public static TypeInfo getStaticTypeInfo()
  {
    return c_typeinfo;
  }

  /**
   * Builds an empty object for one slot, of the same type that the matching SequenceFieldInfo
   * names. Indices outside 0 to 6 end in InternalError.
   */
  public AbstractData createInstance(int componentIndex)
  {
    switch (componentIndex)
    {
      case 0:
        return new com.obvivia.asn1.UTF8String16();
      case 1:
        return new com.obvivia.asn1.OctetString();
      case 2:
        return new com.obvivia.asn1.UTCTime();
      case 3:
        return new com.obvivia.asn1.UTCTime();
      case 4:
        return new com.obvivia.asn1.OctetString();
      case 5:
        return new com.obvivia.asn1.INTEGER();
      case 6:
        return new com.obvivia.asn1.OctetString();
    }
    throw new InternalError("AbstractCollection.createInstance()");
  }

  /**
   * Marks slot 6 absent through the base class; only slots 5 and 6 can be removed this way.
   */
  public void deleteSolutionName()
  {
    setComponentAbsent(6);
  }
  
  public void deleteVersion()
  {
    setComponentAbsent(5);
  }
  
  public com.obvivia.asn1.OctetString getAllowIPs()
  {
    return (com.obvivia.asn1.OctetString)mComponents[1];
  }
    
  public com.obvivia.asn1.UTF8String16 getCompanyName()
  {
    return (com.obvivia.asn1.UTF8String16)mComponents[0];
  }
  
  public com.obvivia.asn1.UTCTime getNotAfter()
  {
    return (com.obvivia.asn1.UTCTime)mComponents[3];
  }
  
  public com.obvivia.asn1.UTCTime getNotBefore()
  {
    return (com.obvivia.asn1.UTCTime)mComponents[2];
  }
  
  public com.obvivia.asn1.OctetString getSerial()
  {
    return (com.obvivia.asn1.OctetString)mComponents[4];
  }
  
  public com.obvivia.asn1.OctetString getSolutionName()
  {
    return (com.obvivia.asn1.OctetString)mComponents[6];
  }
  
  public TypeInfo getTypeInfo()
  {
    return c_typeinfo;
  }
    
  /**
   * Unwraps slot 5 with longValue. If the slot is null, as after the five-argument or default
   * constructor, the call throws NullPointerException.
   */
  public long getVersion()
  {
    return ((com.obvivia.asn1.INTEGER)mComponents[5]).longValue();
  }
  
  public boolean hasSolutionName()
  {
    return componentIsPresent(6);
  }
  
  public boolean hasVersion()
  {
    return componentIsPresent(5);
  }
  
  /**
   * Puts a fresh empty object in all seven slots, the optional ones included, overwriting anything
   * set before.
   */
  public void initComponents()
  {
    mComponents[0] =  new com.obvivia.asn1.UTF8String16();
    mComponents[1] =  new com.obvivia.asn1.OctetString();
    mComponents[2] =  new com.obvivia.asn1.UTCTime();
    mComponents[3] =  new com.obvivia.asn1.UTCTime();
    mComponents[4] =  new com.obvivia.asn1.OctetString();
    mComponents[5] =  new com.obvivia.asn1.INTEGER();
    mComponents[6] =  new com.obvivia.asn1.OctetString();
  }

  public boolean isPDU()
  {
    return true;
  }

  public void setAllowIPs(com.obvivia.asn1.OctetString value)
  {
    mComponents[1] = value;
  }
    
  public void setCompanyName(com.obvivia.asn1.UTF8String16 value)
  {
    mComponents[0] = value;
  }
  
  public void setNotAfter(com.obvivia.asn1.UTCTime value)
  {
    mComponents[3] = value;
  }
  
  public void setNotBefore(com.obvivia.asn1.UTCTime value)
  {
    mComponents[2] = value;
  }
  
  public void setSerial(com.obvivia.asn1.OctetString value)
  {
    mComponents[4] = value;
  }
  
  public void setSolutionName(com.obvivia.asn1.OctetString value)
  {
    mComponents[6] = value;
  }
  
  /**
   * Wraps the number in a new INTEGER before storing it in slot 5.
   */
  public void setVersion(long value)
  {
    setVersion(new com.obvivia.asn1.INTEGER(value));
  }
  
  /**
   * Stores the given reference itself, with no copy and no null check.
   */
  public void setVersion(com.obvivia.asn1.INTEGER value)
  {
    mComponents[5] = value;
  }
  
  /**
   * Lists the seven fields in slot order, with version and solutionName flagged 3 and the rest
   * flagged 2, the same split as the has and delete methods. Each position has a tag decoder
   * naming the tag it accepts and the slot it fills. Position 5 lists two: the tag used only by
   * version, and the tag shared by allowIPs and serial, mapped to slot 6. This is how the table
   * covers an encoding that omits version but keeps solutionName.
   */
  public final static com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(new Tags(new short[] { 0x10 }, new XTags(0, null, "LicenseFormat", null)), new QName("com.telrenex.asn1comp.clienthsmcert", "LicenseFormat"), new QName("ClientHSMCert", "LicenseFormat"), 18, null, new Fields(new com.obvivia.metadata.SequenceFieldInfo[] { new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new QName("com.obvivia.asn1", "UTF8String16")), "companyName", 0, 2, null), new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new QName("com.obvivia.asn1", "OctetString")), "allowIPs", 1, 2, null), new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new QName("com.obvivia.asn1", "UTCTime")), "notBefore", 2, 2, null), new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new QName("com.obvivia.asn1", "UTCTime")), "notAfter", 3, 2, null), new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new QName("com.obvivia.asn1", "OctetString")), "serial", 4, 2, null), new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new QName("com.obvivia.asn1", "INTEGER")), "version", 5, 3, null), new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new QName("com.obvivia.asn1", "OctetString")), "solutionName", 6, 3, null) }), 0, new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] { new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { new com.obvivia.metadata.TagDecoderElement((short)12, 0) } ), new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { new com.obvivia.metadata.TagDecoderElement((short)4, 1) } ), new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { new com.obvivia.metadata.TagDecoderElement((short)23, 2) } ), new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { new com.obvivia.metadata.TagDecoderElement((short)23, 3) } ), new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { new com.obvivia.metadata.TagDecoderElement((short)4, 4) } ), new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { new com.obvivia.metadata.TagDecoderElement((short)2, 5), new com.obvivia.metadata.TagDecoderElement((short)4, 6) } ), new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { new com.obvivia.metadata.TagDecoderElement((short)4, 6) } ) } ), 0, null, null);
}
