/*
 * Models a six-component ASN.1 SEQUENCE made of two PrintableStrings, a GeneralName, a TokenType,
 * a second GeneralName and an optional trailing PrintableString named info. Each component lives
 * in one slot of the inherited mComponents array. The accessors, createInstance, initComponents
 * and the field list in c_typeinfo all address the same slot numbers 0 to 5, so reordering or
 * adding a field means changing all of them together. Setters store the given reference directly,
 * and getters return it cast to the slot's type.
 */
package com.telrenex.asn1comp.clienthsmcert;

import com.obvivia.asn1.AbstractData;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class DriverInfo extends com.obvivia.asn1.Sequence
{

  /**
   * Allocates the six slots as nulls, which are filled later by the setters or by initComponents.
   */
  public DriverInfo()
  {
    mComponents =  new AbstractData[6];
  }
    
  /**
   * Sets the five required components and leaves slot 5, the optional info, null.
   */
  public DriverInfo(com.obvivia.asn1.PrintableString supportedOSVersion, com.obvivia.asn1.PrintableString version, com.telrenex.asn1comp.pkix1implicit88.GeneralName name, com.telrenex.asn1comp.clienthsmcert.TokenType type, com.telrenex.asn1comp.pkix1implicit88.GeneralName cp)
  {
    mComponents =  new AbstractData[6];
    // Each setter writes only its own slot, so the call order does not matter. All six slots exist
    // before any setter runs because the array is allocated first.
    setSupportedOSVersion(supportedOSVersion);
    setVersion(version);
    setName(name);
    setType(type);
    setCp(cp);
  }
  
  /**
   * Same as the five-argument form, but also fills slot 5 with info.
   */
  public DriverInfo(com.obvivia.asn1.PrintableString supportedOSVersion, com.obvivia.asn1.PrintableString version, com.telrenex.asn1comp.pkix1implicit88.GeneralName name, com.telrenex.asn1comp.clienthsmcert.TokenType type, com.telrenex.asn1comp.pkix1implicit88.GeneralName cp, com.obvivia.asn1.PrintableString info)
  {
    mComponents =  new AbstractData[6];
    setSupportedOSVersion(supportedOSVersion);
    setVersion(version);
    setName(name);
    setType(type);
    setCp(cp);
    setInfo(info);
  }

  public static TypeInfo getStaticTypeInfo()
  {
    return c_typeinfo;
  }

  /**
   * Returns a new empty object of the type held at the given slot, matching the types in
   * initComponents and c_typeinfo; for example, index 3 yields a TokenType. Any index outside 0 to
   * 5 falls through the switch to the InternalError.
   */
  public AbstractData createInstance(int componentIndex)
  {
    switch (componentIndex)
    {
      case 0:
        return new com.obvivia.asn1.PrintableString();
      case 1:
        return new com.obvivia.asn1.PrintableString();
      case 2:
        return new com.telrenex.asn1comp.pkix1implicit88.GeneralName();
      case 3:
        return new com.telrenex.asn1comp.clienthsmcert.TokenType();
      case 4:
        return new com.telrenex.asn1comp.pkix1implicit88.GeneralName();
      case 5:
        return new com.obvivia.asn1.PrintableString();
    }
    throw new InternalError("AbstractCollection.createInstance()");
  }

  /**
   * Marks only slot 5 absent through the base class. It is the only component offered for removal,
   * matching info being the sole field flagged 3 rather than 2 in c_typeinfo.
   */
  public void deleteInfo()
  {
    setComponentAbsent(5);
  }
  
  /**
   * Returns whatever reference is in slot 4, which is null if no constructor, setCp call or
   * initComponents call has filled it.
   */
  public com.telrenex.asn1comp.pkix1implicit88.GeneralName getCp()
  {
    return (com.telrenex.asn1comp.pkix1implicit88.GeneralName)mComponents[4];
  }
  
  public com.obvivia.asn1.PrintableString getInfo()
  {
    return (com.obvivia.asn1.PrintableString)mComponents[5];
  }
  
  public com.telrenex.asn1comp.pkix1implicit88.GeneralName getName()
  {
    return (com.telrenex.asn1comp.pkix1implicit88.GeneralName)mComponents[2];
  }
  
  public com.obvivia.asn1.PrintableString getSupportedOSVersion()
  {
    return (com.obvivia.asn1.PrintableString)mComponents[0];
  }
  
  public com.telrenex.asn1comp.clienthsmcert.TokenType getType()
  {
    return (com.telrenex.asn1comp.clienthsmcert.TokenType)mComponents[3];
  }

  public TypeInfo getTypeInfo()
  {
    return c_typeinfo;
  }
  
  public com.obvivia.asn1.PrintableString getVersion()
  {
    return (com.obvivia.asn1.PrintableString)mComponents[1];
  }
  
  /**
   * Asks the base class about slot 5 rather than testing the array entry for null.
   */
  public boolean hasInfo()
  {
    return componentIsPresent(5);
  }
  
  /**
   * Replaces every slot, including the optional info, with a fresh empty instance, discarding
   * values set earlier.
   */
  public void initComponents()
  {
    mComponents[0] =  new com.obvivia.asn1.PrintableString();
    mComponents[1] =  new com.obvivia.asn1.PrintableString();
    mComponents[2] =  new com.telrenex.asn1comp.pkix1implicit88.GeneralName();
    mComponents[3] =  new com.telrenex.asn1comp.clienthsmcert.TokenType();
    mComponents[4] =  new com.telrenex.asn1comp.pkix1implicit88.GeneralName();
    mComponents[5] =  new com.obvivia.asn1.PrintableString();
  }

  /**
   * Stores the caller's object itself, not a copy, so later changes to it show through getCp; a
   * null is stored as given.
   */
  public void setCp(com.telrenex.asn1comp.pkix1implicit88.GeneralName value)
  {
    mComponents[4] = value;
  }
  
  public void setInfo(com.obvivia.asn1.PrintableString value)
  {
    mComponents[5] = value;
  }
  
  public void setName(com.telrenex.asn1comp.pkix1implicit88.GeneralName value)
  {
    mComponents[2] = value;
  }
  
  public void setSupportedOSVersion(com.obvivia.asn1.PrintableString value)
  {
    mComponents[0] = value;
  }
  
  public void setType(com.telrenex.asn1comp.clienthsmcert.TokenType value)
  {
    mComponents[3] = value;
  }
  public void setVersion(com.obvivia.asn1.PrintableString value)
  {
    mComponents[1] = value;
  }
  /**
   * Describes the type for the runtime: the outer tag array, the Java and module names, and six
   * SequenceFieldInfo entries whose indices 0 to 5 must line up with the slots used above. The
   * TagDecoders list has one decoder per position. Positions 2 and 4, the GeneralName fields, each
   * accept nine listed tag values, while every other position accepts one, and the three
   * PrintableString fields share the same value.
   */
  public final static com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(new Tags(new short[] { 0x10 }, new XTags(0, null, "DriverInfo", null)), new QName("com.telrenex.asn1comp.clienthsmcert", "DriverInfo"), new QName("ClientHSMCert", "DriverInfo"), 18, null, new Fields(new com.obvivia.metadata.SequenceFieldInfo[] { new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new QName("com.obvivia.asn1", "PrintableString")), "supportedOSVersion", 0, 2, null), new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new QName("com.obvivia.asn1", "PrintableString")), "version", 1, 2, null), new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralName")), "name", 2, 2, null), new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new QName("com.telrenex.asn1comp.clienthsmcert", "TokenType")), "type", 3, 2, null), new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralName")), "cp", 4, 2, null), new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new QName("com.obvivia.asn1", "PrintableString")), "info", 5, 3, null) }), 0, new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] { new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { new com.obvivia.metadata.TagDecoderElement((short)19, 0) } ), new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { new com.obvivia.metadata.TagDecoderElement((short)19, 1) } ), new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { new com.obvivia.metadata.TagDecoderElement((short)-32768, 2), new com.obvivia.metadata.TagDecoderElement((short)-32767, 2), new com.obvivia.metadata.TagDecoderElement((short)-32766, 2), new com.obvivia.metadata.TagDecoderElement((short)-32765, 2), new com.obvivia.metadata.TagDecoderElement((short)-32764, 2), new com.obvivia.metadata.TagDecoderElement((short)-32763, 2), new com.obvivia.metadata.TagDecoderElement((short)-32762, 2), new com.obvivia.metadata.TagDecoderElement((short)-32761, 2), new com.obvivia.metadata.TagDecoderElement((short)-32760, 2) } ), new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { new com.obvivia.metadata.TagDecoderElement((short)2, 3) } ), new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { new com.obvivia.metadata.TagDecoderElement((short)-32768, 4), new com.obvivia.metadata.TagDecoderElement((short)-32767, 4), new com.obvivia.metadata.TagDecoderElement((short)-32766, 4), new com.obvivia.metadata.TagDecoderElement((short)-32765, 4), new com.obvivia.metadata.TagDecoderElement((short)-32764, 4), new com.obvivia.metadata.TagDecoderElement((short)-32763, 4), new com.obvivia.metadata.TagDecoderElement((short)-32762, 4), new com.obvivia.metadata.TagDecoderElement((short)-32761, 4), new com.obvivia.metadata.TagDecoderElement((short)-32760, 4) } ), new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { new com.obvivia.metadata.TagDecoderElement((short)19, 5) } ) } ), 0, null, null);
}
