/*
 * Models a choice among nine kinds of name: one chosen value plus an int flag saying which
 * alternative it is. The static initializer builds c_typeinfo once, when the class loads. It holds
 * metadata for each alternative, a decoder from tag values to alternatives and a decoder from
 * alternative names to alternatives, all keyed by the zero-based index flag - 1. Factories call
 * the setters, setters record the value and flag through the Choice base class, has methods test
 * that flag, and createInstance builds an empty value of the right class for a flag, so the flag
 * constants tie every part together.
 */
package com.telrenex.asn1comp.pkix1implicit88;

import com.telrenex.asn1comp.pkix1explicit88.Name;
import com.telrenex.asn1comp.pkix1explicit88.ORAddress;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.IA5String;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OctetString;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.IA5StringPAInfo;
import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.PermittedAlphabetConstraint;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XSegmentedTagDecoder;
import com.obvivia.metadata.XTagDecoder;
import com.obvivia.metadata.XTagDecoderElement;
import com.obvivia.metadata.XTagDecoderSegment;
import com.obvivia.metadata.XTags;

/**
 * Type: Choice (ASN.1 CHOICE).
 */
public class GeneralName extends Choice {

  // Static Data Members //    
  public static final ChoiceInfo c_typeinfo;

  // Flag Constants //
  public static final int otherName_chosen = 1;
  /**
   * Flags run 1 to 9 in declaration order, starting with otherName above. The metadata tables
   * below use flag - 1 as the field index, so renumbering or reordering these constants shifts
   * every FieldInfo index and decoder entry built from them.
   */
  public static final int rfc822Name_chosen = 2;
  public static final int dNSName_chosen = 3;
  public static final int x400Address_chosen = 4;
  public static final int directoryName_chosen = 5;
  public static final int ediPartyName_chosen = 6;
  public static final int uniformResourceIdentifier_chosen = 7;
  public static final int iPAddress_chosen = 8;
  public static final int registeredID_chosen = 9;

  // Static Initializer //
  static {
    
    // TypeInfo: TAGS //
    Tags typeinfo_tags;
    // The choice itself gets a null tag array and only its name. Each alternative below carries
    // its own single short tag value, and the TagDecoder in c_typeinfo uses those values to pick
    // an alternative.
    typeinfo_tags = new Tags(
      null,
      new XTags(
        0,
        null,
        "GeneralName",
        null));
    
    // FIELDS //
    Fields fields;        
    // Nine FieldInfo entries are listed in flag order, and each pairs the alternative's type
    // metadata with its name and its zero-based index flag - 1. AnotherName, ORAddress,
    // EDIPartyName and Name refer to their fields by qualified name instead of building them here.
    // The three IA5String alternatives share the same permitted-alphabet constraint and differ
    // only in tag value and name.
    fields = new Fields(
      new FieldInfo[] {
        
        // otherName
        new FieldInfo(
          new TypeInfoRef(
            new SequenceInfo(
              new Tags(
                new short[] {(short)-32768}, 
                new XTags(
                  0,
                  null,
                  "AnotherName",
                  null)),
              new QName(
                "com.telrenex.asn1comp.pkix1implicit88", 
                "AnotherName"),
              new QName(
                "PKIX1Implicit88", 
                "AnotherName"),
              18,
              null,
              new FieldsRef(
                new QName(
                  "com.telrenex.asn1comp.pkix1implicit88", 
                  "AnotherName")),
              0,
              new TagDecodersRef(
                new QName(
                  "com.telrenex.asn1comp.pkix1implicit88", 
                  "AnotherName")),
              0,
              null,
              null)), 
          "otherName", 
          (otherName_chosen - 1),
          2),
        
        // rfc822Name
        new FieldInfo(
          new TypeInfoRef(
            new KMCStringInfo(
              new Tags(
                new short[] {(short)-32767}, 
                new XTags(
                  0,
                  null,
                  "IA5String",
                  null)),
              new QName(
                "com.obvivia.asn1", 
                "IA5String"),
              new QName(
                "builtin", 
                "IA5String"),
              18,
              new PermittedAlphabetConstraint(IA5StringPAInfo.pa),
              null,
              IA5StringPAInfo.paInfo)), 
          "rfc822Name", 
          (rfc822Name_chosen - 1),
          2),
        
        // dNSName
        new FieldInfo(
          new TypeInfoRef(
            new KMCStringInfo(
              new Tags(
                new short[] {(short)-32766}, 
                new XTags(
                  0,
                  null,
                  "IA5String",
                  null)),
              new QName(
                "com.obvivia.asn1", 
                "IA5String"),
              new QName(
                "builtin", 
                "IA5String"),
              18,
              new PermittedAlphabetConstraint(IA5StringPAInfo.pa),
              null,
              IA5StringPAInfo.paInfo)), 
          "dNSName", 
          (dNSName_chosen - 1),
          2),
        
        // x400Address
        new FieldInfo(
          new TypeInfoRef(
            new SequenceInfo(
              new Tags(
                new short[] {(short)-32765}, 
                new XTags(
                  0,
                  null,
                  "ORAddress",
                  null)),
              new QName(
                "com.telrenex.asn1comp.pkix1explicit88", 
                "ORAddress"),
              new QName(
                "PKIX1Explicit88", 
                "ORAddress"),
              18,
              null,
              new FieldsRef(
                new QName(
                  "com.telrenex.asn1comp.pkix1explicit88", 
                  "ORAddress")),
              0,
              new TagDecodersRef(
                new QName(
                  "com.telrenex.asn1comp.pkix1explicit88", 
                  "ORAddress")),
              0,
              null,
              null)), 
          "x400Address", 
          (x400Address_chosen - 1),
          2),
        
        // directoryName
        new FieldInfo(
          new TypeInfoRef(
            new ChoiceInfo(
              new Tags(
                new short[] {(short)-32764}, 
                new XTags(
                  0,
                  null,
                  "Name",
                  null)),
              new QName(
                "com.telrenex.asn1comp.pkix1explicit88", 
                "Name"),
              new QName(
                "PKIX1Explicit88", 
                "Name"),
              18,
              null,
              new FieldsRef(
                new QName(
                  "com.telrenex.asn1comp.pkix1explicit88", 
                  "Name")),
              0,
              new TagDecoder(
                new TagDecoderElement[] {
                  new TagDecoderElement(
                    (short)16,
                    0)
                }),
              null)), 
          "directoryName", 
          (directoryName_chosen - 1),
          2),
        
        // ediPartyName
        new FieldInfo(
          new TypeInfoRef(
            new SequenceInfo(
              new Tags(
                new short[] {(short)-32763}, 
                new XTags(
                  0,
                  null,
                  "EDIPartyName",
                  null)),
              new QName(
                "com.telrenex.asn1comp.pkix1implicit88", 
                "EDIPartyName"),
              new QName(
                "PKIX1Implicit88", 
                "EDIPartyName"),
              18,
              null,
              new FieldsRef(
                new QName(
                  "com.telrenex.asn1comp.pkix1implicit88", 
                  "EDIPartyName")),
              0,
              new TagDecodersRef(
                new QName(
                  "com.telrenex.asn1comp.pkix1implicit88", 
                  "EDIPartyName")),
              0,
              null,
              null)), 
          "ediPartyName", 
          (ediPartyName_chosen - 1),
          2),
        
        // uniformResourceIdentifier
        new FieldInfo(
          new TypeInfoRef(
            new KMCStringInfo(
              new Tags(
                new short[] {(short)-32762}, 
                new XTags(
                  0,
                  null,
                  "IA5String",
                  null)),
              new QName(
                "com.obvivia.asn1", 
                "IA5String"),
              new QName(
                "builtin", 
                "IA5String"),
              18,
              new PermittedAlphabetConstraint(IA5StringPAInfo.pa),
              null,
              IA5StringPAInfo.paInfo)), 
          "uniformResourceIdentifier", 
          (uniformResourceIdentifier_chosen - 1),
          2),
        
        // iPAddress
        new FieldInfo(
          new TypeInfoRef(
            new VectorInfo(
              new Tags(
                new short[] {(short)-32761}, 
                new XTags(
                  0,
                  null,
                  "OCTET_STRING",
                  null)),
              new QName(
                "com.obvivia.asn1", 
                "OctetString"),
              new QName(
                "builtin", 
                "OCTET STRING"),
              18,
              null,
              null)), 
          "iPAddress", 
          (iPAddress_chosen - 1),
          2),
        
        // registeredID
        new FieldInfo(
          new TypeInfoRef(
            new VectorInfo(
              new Tags(
                new short[] {(short)-32760}, 
                new XTags(
                  0,
                  null,
                  "OBJECT_IDENTIFIER",
                  null)),
              new QName(
                "com.obvivia.asn1", 
                "ObjectIdentifier"),
              new QName(
                "builtin", 
                "OBJECT IDENTIFIER"),
              18,
              null,
              null)), 
          "registeredID", 
          (registeredID_chosen - 1),
          2)
      });
    
    // Built last because it takes typeinfo_tags and fields as arguments. The TagDecoder maps each
    // alternative's tag value, the same short used in that alternative's Tags above, to its
    // zero-based index; for example, -32761 maps to iPAddress_chosen - 1 = 7. The
    // XSegmentedTagDecoder maps the alternative names, listed alphabetically, to the same indices;
    // for example, "x400Address" maps to x400Address_chosen - 1 = 3.
    c_typeinfo = new ChoiceInfo(
      typeinfo_tags,
      new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralName"),
      new QName("PKIX1Implicit88", "GeneralName"),
      18,
      null,
      fields,
      0,
      new TagDecoder(
        new TagDecoderElement[] {
          new TagDecoderElement(
            (short)-32768, 
            (otherName_chosen - 1)),
          new TagDecoderElement(
            (short)-32767, 
            (rfc822Name_chosen - 1)),
          new TagDecoderElement(
            (short)-32766, 
            (dNSName_chosen - 1)),
          new TagDecoderElement(
            (short)-32765, 
            (x400Address_chosen - 1)),
          new TagDecoderElement(
            (short)-32764, 
            (directoryName_chosen - 1)),
          new TagDecoderElement(
            (short)-32763, 
            (ediPartyName_chosen - 1)),
          new TagDecoderElement(
            (short)-32762, 
            (uniformResourceIdentifier_chosen - 1)),
          new TagDecoderElement(
            (short)-32761, 
            (iPAddress_chosen - 1)),
          new TagDecoderElement(
            (short)-32760, 
            (registeredID_chosen - 1))
        }),
      new XSegmentedTagDecoder(
        new XTagDecoder[] {
          new XTagDecoderSegment(
            null, 
            new XTagDecoderElement[] {
              new XTagDecoderElement("dNSName", (dNSName_chosen - 1)),
              new XTagDecoderElement("directoryName", (directoryName_chosen - 1)),
              new XTagDecoderElement("ediPartyName", (ediPartyName_chosen - 1)),
              new XTagDecoderElement("iPAddress", (iPAddress_chosen - 1)),
              new XTagDecoderElement("otherName", (otherName_chosen - 1)),
              new XTagDecoderElement("registeredID", (registeredID_chosen - 1)),
              new XTagDecoderElement("rfc822Name", (rfc822Name_chosen - 1)),
              new XTagDecoderElement("uniformResourceIdentifier", (uniformResourceIdentifier_chosen - 1)),
              new XTagDecoderElement("x400Address", (x400Address_chosen - 1))                  
            })
        }));
  }
  
  // Method(s) //  
  public static TypeInfo getStaticTypeInfo() {
    // Returns the shared metadata without needing an instance; getTypeInfo returns the same
    // object.
    return c_typeinfo;
  }

  /**
   * Each createGeneralNameWith factory builds a new instance and calls the matching setter, so the
   * result already has both value and flag set. dNSName, rfc822Name and uniformResourceIdentifier
   * all take an IA5String, so only the factory chosen decides which flag is recorded.
   */
  public static GeneralName createGeneralNameWithDNSName(IA5String chosenValue) {
    GeneralName choiceInstance = new GeneralName();
    choiceInstance.setDNSName(chosenValue);
    return choiceInstance;
  }

  /**
   * directoryName takes a Name, which is itself a choice with its own nested tag decoder in the
   * metadata above.
   */
  public static GeneralName createGeneralNameWithDirectoryName(Name chosenValue) {
    GeneralName choiceInstance = new GeneralName();
    choiceInstance.setDirectoryName(chosenValue);
    return choiceInstance;
  }

  public static GeneralName createGeneralNameWithEdiPartyName(EDIPartyName chosenValue) {
    GeneralName choiceInstance = new GeneralName();
    choiceInstance.setEdiPartyName(chosenValue);
    return choiceInstance;
  }

  /**
   * iPAddress holds raw octets in an OctetString; this factory does not check their length or
   * content.
   */
  public static GeneralName createGeneralNameWithIPAddress(OctetString chosenValue) {
    GeneralName choiceInstance = new GeneralName();
    choiceInstance.setIPAddress(chosenValue);
    return choiceInstance;
  }

  public static GeneralName createGeneralNameWithOtherName(AnotherName chosenValue) {
    GeneralName choiceInstance = new GeneralName();
    choiceInstance.setOtherName(chosenValue);
    return choiceInstance;
  }

  /**
   * registeredID takes an ObjectIdentifier, whose metadata is a VectorInfo with its own tag value
   * and no constraint.
   */
  public static GeneralName createGeneralNameWithRegisteredID(ObjectIdentifier chosenValue) {
    GeneralName choiceInstance = new GeneralName();
    choiceInstance.setRegisteredID(chosenValue);
    return choiceInstance;
  }

  public static GeneralName createGeneralNameWithRfc822Name(IA5String chosenValue) {
    GeneralName choiceInstance = new GeneralName();
    choiceInstance.setRfc822Name(chosenValue);
    return choiceInstance;
  }

  public static GeneralName createGeneralNameWithUniformResourceIdentifier(IA5String chosenValue) {
    GeneralName choiceInstance = new GeneralName();
    choiceInstance.setUniformResourceIdentifier(chosenValue);
    return choiceInstance;
  }

  public static GeneralName createGeneralNameWithX400Address(ORAddress chosenValue) {
    GeneralName choiceInstance = new GeneralName();
    choiceInstance.setX400Address(chosenValue);
    return choiceInstance;
  }
  
  /**
   * Each has method compares the single stored flag with one distinct constant, so at most one of
   * them is true at a time. For example, after setDNSName, hasDNSName is true and hasRfc822Name is
   * false, even though both alternatives hold an IA5String.
   */
  public boolean hasDNSName() {
    return(getChosenFlag() == dNSName_chosen);
  }

  public boolean hasDirectoryName() {
    return(getChosenFlag() == directoryName_chosen);
  }

  public boolean hasEdiPartyName() {
    return(getChosenFlag() == ediPartyName_chosen);
  }

  public boolean hasIPAddress() {
    return(getChosenFlag() == iPAddress_chosen);
  }

  public boolean hasOtherName() {
    return(getChosenFlag() == otherName_chosen);
  }

  public boolean hasRegisteredID() {
    return(getChosenFlag() == registeredID_chosen);
  }

  public boolean hasRfc822Name() {
    return(getChosenFlag() == rfc822Name_chosen);
  }

  public boolean hasUniformResourceIdentifier() {
    return(getChosenFlag() == uniformResourceIdentifier_chosen);
  }

  public boolean hasX400Address() {
    return(getChosenFlag() == x400Address_chosen);
  }

  /**
   * Each setter stores the value through setChosenValue and then sets the flag, so calling a
   * different setter later switches the choice to the new alternative. The Java parameter type is
   * the only check here that the value fits the alternative.
   */
  public void setDNSName(IA5String chosenValue) {
    setChosenValue(chosenValue);
    setChosenFlag(dNSName_chosen);
  }

  public void setDirectoryName(Name chosenValue) {
    setChosenValue(chosenValue);
    setChosenFlag(directoryName_chosen);
  }

  public void setEdiPartyName(EDIPartyName chosenValue) {
    setChosenValue(chosenValue);
    setChosenFlag(ediPartyName_chosen);
  }

  public void setIPAddress(OctetString chosenValue) {
    setChosenValue(chosenValue);
    setChosenFlag(iPAddress_chosen);
  }

  public void setOtherName(AnotherName chosenValue) {
    setChosenValue(chosenValue);
    setChosenFlag(otherName_chosen);
  }

  public void setRegisteredID(ObjectIdentifier chosenValue) {
    setChosenValue(chosenValue);
    setChosenFlag(registeredID_chosen);
  }

  public void setRfc822Name(IA5String chosenValue) {
    setChosenValue(chosenValue);
    setChosenFlag(rfc822Name_chosen);
  }

  public void setUniformResourceIdentifier(IA5String chosenValue) {
    setChosenValue(chosenValue);
    setChosenFlag(uniformResourceIdentifier_chosen);
  }

  public void setX400Address(ORAddress chosenValue) {
    setChosenValue(chosenValue);
    setChosenFlag(x400Address_chosen);
  }
  
  // Creates an empty value for the given chosen flag //  
  public AbstractData createInstance(int index) {
    // The index here is the 1-based flag, not the zero-based field index used in the metadata.
    // Each case returns a fresh empty value of the alternative's class; for example, 3 gives a new
    // IA5String for dNSName, and 8 gives a new OctetString for iPAddress.
    switch(index) {
    case otherName_chosen: 
      return new AnotherName();
    case rfc822Name_chosen: 
      return new IA5String();
    case dNSName_chosen: 
      return new IA5String();
    case x400Address_chosen: 
      return new ORAddress();
    case directoryName_chosen: 
      return new Name();
    case ediPartyName_chosen: 
      return new EDIPartyName();
    case uniformResourceIdentifier_chosen: 
      return new IA5String();
    case iPAddress_chosen: 
      return new OctetString();
    case registeredID_chosen: 
      return new ObjectIdentifier();
    }
    
    // Any index outside 1 to 9 reaches this line, for example 0 or a mistaken zero-based index of
    // 9. It throws InternalError rather than returning null.
    throw new InternalError("Choice.createInstance()");
  }
    
  // TypeInfo Method(s) //    
  public TypeInfo getTypeInfo() {
    // Returns the same static metadata as getStaticTypeInfo, so every instance shares one
    // ChoiceInfo.
    return c_typeinfo;
  }  
}
