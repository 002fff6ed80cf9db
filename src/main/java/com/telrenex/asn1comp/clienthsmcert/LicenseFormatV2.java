/*
 * Models a ten-component ASN.1 SEQUENCE with no optional components. Unlike LicenseFormat, it
 * carries serial, version and userCount as INTEGER values, plus solutionName, solutionVersion and
 * mode as UTF8String16 text. Components sit in mComponents slots 0 to 9, and the getters, setters,
 * createInstance, initComponents and c_typeinfo's field list must keep the same slot numbers. Each
 * INTEGER field has a setter that takes a long and wraps it, and a getter that unwraps it with
 * longValue, so callers can work in plain longs.
 */
package com.telrenex.asn1comp.clienthsmcert;

import com.obvivia.asn1.AbstractData;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class LicenseFormatV2 extends com.obvivia.asn1.Sequence
{

  /**
   * Allocates ten null slots; the long getters fail until their slots are filled.
   */
  public LicenseFormatV2()
  {
    mComponents =  new AbstractData[10];
  }
    
  /**
   * Wraps serial, version and userCount in new INTEGER objects and chains to the all-object
   * constructor. For example, serial 1001, version 2 and userCount 50 end up in slots 4, 5 and 9.
   */
  public LicenseFormatV2(com.obvivia.asn1.UTF8String16 companyName, com.obvivia.asn1.OctetString allowIPs, com.obvivia.asn1.UTCTime notBefore, com.obvivia.asn1.UTCTime notAfter, long serial, long version, com.obvivia.asn1.UTF8String16 solutionName, com.obvivia.asn1.UTF8String16 solutionVersion, com.obvivia.asn1.UTF8String16 mode, long userCount)
  {
    this(companyName, allowIPs, notBefore, notAfter, new com.obvivia.asn1.INTEGER(serial), new com.obvivia.asn1.INTEGER(version), solutionName, solutionVersion, mode, new com.obvivia.asn1.INTEGER(userCount));
  }
    
  /**
   * Fills every slot, since no parameter is optional here; a null argument is stored as null.
   */
  public LicenseFormatV2(com.obvivia.asn1.UTF8String16 companyName, com.obvivia.asn1.OctetString allowIPs, com.obvivia.asn1.UTCTime notBefore, com.obvivia.asn1.UTCTime notAfter, com.obvivia.asn1.INTEGER serial, com.obvivia.asn1.INTEGER version, com.obvivia.asn1.UTF8String16 solutionName, com.obvivia.asn1.UTF8String16 solutionVersion, com.obvivia.asn1.UTF8String16 mode, com.obvivia.asn1.INTEGER userCount)
  {
    mComponents =  new AbstractData[10];
    setCompanyName(companyName);
    setAllowIPs(allowIPs);
    setNotBefore(notBefore);
    setNotAfter(notAfter);
    setSerial(serial);
    setVersion(version);
    setSolutionName(solutionName);
    setSolutionVersion(solutionVersion);
    setMode(mode);
    setUserCount(userCount);
  }

  public static TypeInfo getStaticTypeInfo()
  {
    return c_typeinfo;
  }

  /**
   * Returns a new empty object whose type matches the slot's field in c_typeinfo; for example,
   * index 9 gives an INTEGER for userCount. Indices outside 0 to 9 fall through to the
   * InternalError.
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
        return new com.obvivia.asn1.INTEGER();
      case 5:
        return new com.obvivia.asn1.INTEGER();
      case 6:
        return new com.obvivia.asn1.UTF8String16();
      case 7:
        return new com.obvivia.asn1.UTF8String16();
      case 8:
        return new com.obvivia.asn1.UTF8String16();
      case 9:
        return new com.obvivia.asn1.INTEGER();
    }
    throw new InternalError("AbstractCollection.createInstance()");
  }

  public com.obvivia.asn1.OctetString getAllowIPs()
  {
    return (com.obvivia.asn1.OctetString)mComponents[1];
  }
  
  public com.obvivia.asn1.UTF8String16 getCompanyName()
  {
    return (com.obvivia.asn1.UTF8String16)mComponents[0];
  }
  
  /**
   * Returns the object in slot 8, or null if it was never set. Unlike the INTEGER getters, the
   * text getters hand back the stored object itself rather than a long copied out of it.
   */
  public com.obvivia.asn1.UTF8String16 getMode()
  {
    return (com.obvivia.asn1.UTF8String16)mComponents[8];
  }
  
  public com.obvivia.asn1.UTCTime getNotAfter()
  {
    return (com.obvivia.asn1.UTCTime)mComponents[3];
  }
  
  public com.obvivia.asn1.UTCTime getNotBefore()
  {
    return (com.obvivia.asn1.UTCTime)mComponents[2];
  }
  
  /**
   * Unwraps slot 4 with longValue; a null slot throws NullPointerException.
   */
  public long getSerial()
  {
    return ((com.obvivia.asn1.INTEGER)mComponents[4]).longValue();
  }

  public com.obvivia.asn1.UTF8String16 getSolutionName()
  {
    return (com.obvivia.asn1.UTF8String16)mComponents[6];
  }

  public com.obvivia.asn1.UTF8String16 getSolutionVersion()
  {
    return (com.obvivia.asn1.UTF8String16)mComponents[7];
  }
  
  public TypeInfo getTypeInfo()
  {
    return c_typeinfo;
  }
  
  /**
   * Uses the same unwrapping for slot 9, so a default-constructed instance throws here until
   * setUserCount or initComponents runs.
   */
  public long getUserCount()
  {
    return ((com.obvivia.asn1.INTEGER)mComponents[9]).longValue();
  }
    
  public long getVersion()
  {
    return ((com.obvivia.asn1.INTEGER)mComponents[5]).longValue();
  }
  
  /**
   * Overwrites all ten slots with fresh empty objects, dropping any values set earlier.
   */
  public void initComponents()
  {
    mComponents[0] =  new com.obvivia.asn1.UTF8String16();
    mComponents[1] =  new com.obvivia.asn1.OctetString();
    mComponents[2] =  new com.obvivia.asn1.UTCTime();
    mComponents[3] =  new com.obvivia.asn1.UTCTime();
    mComponents[4] =  new com.obvivia.asn1.INTEGER();
    mComponents[5] =  new com.obvivia.asn1.INTEGER();
    mComponents[6] =  new com.obvivia.asn1.UTF8String16();
    mComponents[7] =  new com.obvivia.asn1.UTF8String16();
    mComponents[8] =  new com.obvivia.asn1.UTF8String16();
    mComponents[9] =  new com.obvivia.asn1.INTEGER();
  }

  public boolean isPDU()
  {
    return true;
  }

  /**
   * Stores the caller's object itself, so changes the caller makes to it afterwards show through
   * getAllowIPs.
   */
  public void setAllowIPs(com.obvivia.asn1.OctetString value)
  {
    mComponents[1] = value;
  }
    
  public void setCompanyName(com.obvivia.asn1.UTF8String16 value)
  {
    mComponents[0] = value;
  }
  
  public void setMode(com.obvivia.asn1.UTF8String16 value)
  {
    mComponents[8] = value;
  }
  
  public void setNotAfter(com.obvivia.asn1.UTCTime value)
  {
    mComponents[3] = value;
  }
  
  public void setNotBefore(com.obvivia.asn1.UTCTime value)
  {
    mComponents[2] = value;
  }
  
  /**
   * Wraps the number in a new INTEGER and puts that new object in slot 4, replacing the existing
   * one rather than changing it.
   */
  public void setSerial(long value)
  {
    setSerial(new com.obvivia.asn1.INTEGER(value));
  }
  
  public void setSerial(com.obvivia.asn1.INTEGER value)
  {
    mComponents[4] = value;
  }
  
  public void setSolutionName(com.obvivia.asn1.UTF8String16 value)
  {
    mComponents[6] = value;
  }
  
  /**
   * Slot 7 is separate from slot 6 even though both hold UTF8String16. Swapping the arguments of
   * setSolutionName and setSolutionVersion still compiles, but stores the values in the wrong
   * fields.
   */
  public void setSolutionVersion(com.obvivia.asn1.UTF8String16 value)
  {
    mComponents[7] = value;
  }

  public void setUserCount(long value)
  {
    setUserCount(new com.obvivia.asn1.INTEGER(value));
  }
  
  public void setUserCount(com.obvivia.asn1.INTEGER value)
  {
    mComponents[9] = value;
  }

  /**
   * Wraps and stores the value in slot 5 the same way; for example, setVersion(3) puts new
   * INTEGER(3) there.
   */
  public void setVersion(long value)
  {
    setVersion(new com.obvivia.asn1.INTEGER(value));
  }
  
  public void setVersion(com.obvivia.asn1.INTEGER value)
  {
    mComponents[5] = value;
  }
  
  /**
   * Lists the ten fields in slot order, all flagged 2, matching the absence of has and delete
   * methods. Each of the ten tag decoders has exactly one entry, mapping one tag to its own slot,
   * unlike LicenseFormat's position 5. The three INTEGER fields share one tag, the four
   * UTF8String16 fields share another, and the two UTCTime fields a third. Fields of the same type
   * therefore differ only in which decoder entry, and hence which slot, they belong to.
   */
  public final static com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(new Tags(new short[] { 0x10 }, new XTags(0, null, "LicenseFormatV2", null)), new QName("com.telrenex.asn1comp.clienthsmcert", "LicenseFormatV2"), new QName("ClientHSMCert", "LicenseFormatV2"), 18, null, new Fields(new com.obvivia.metadata.SequenceFieldInfo[] { new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new QName("com.obvivia.asn1", "UTF8String16")), "companyName", 0, 2, null), new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new QName("com.obvivia.asn1", "OctetString")), "allowIPs", 1, 2, null), new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new QName("com.obvivia.asn1", "UTCTime")), "notBefore", 2, 2, null), new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new QName("com.obvivia.asn1", "UTCTime")), "notAfter", 3, 2, null), new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new QName("com.obvivia.asn1", "INTEGER")), "serial", 4, 2, null), new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new QName("com.obvivia.asn1", "INTEGER")), "version", 5, 2, null), new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new QName("com.obvivia.asn1", "UTF8String16")), "solutionName", 6, 2, null), new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new QName("com.obvivia.asn1", "UTF8String16")), "solutionVersion", 7, 2, null), new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new QName("com.obvivia.asn1", "UTF8String16")), "mode", 8, 2, null), new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new QName("com.obvivia.asn1", "INTEGER")), "userCount", 9, 2, null) }), 0, new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] { new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { new com.obvivia.metadata.TagDecoderElement((short)12, 0) } ), new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { new com.obvivia.metadata.TagDecoderElement((short)4, 1) } ), new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { new com.obvivia.metadata.TagDecoderElement((short)23, 2) } ), new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { new com.obvivia.metadata.TagDecoderElement((short)23, 3) } ), new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { new com.obvivia.metadata.TagDecoderElement((short)2, 4) } ), new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { new com.obvivia.metadata.TagDecoderElement((short)2, 5) } ), new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { new com.obvivia.metadata.TagDecoderElement((short)12, 6) } ), new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { new com.obvivia.metadata.TagDecoderElement((short)12, 7) } ), new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { new com.obvivia.metadata.TagDecoderElement((short)12, 8) } ), new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { new com.obvivia.metadata.TagDecoderElement((short)2, 9) } ) } ), 0, null, null);
}
