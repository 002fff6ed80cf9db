/*
 * Models a two-component sequence in the inherited mComponents array: slot 0 holds a Hash and slot
 * 1 holds an IssuerSerial. Every constructor sizes that array to 2 before any setter runs, so each
 * accessor indexes within it. c_typeinfo describes the encoding: the component names and types,
 * plus tag decoders that route an element with tag 4 to slot 0 and one with tag 16 to slot 1. Only
 * issuerSerial has a presence test and a delete method; certHash is read and written directly.
 */
package com.telrenex.asn1comp.pkix1implicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class ESSCertID extends Sequence {
  /**
   * Default Constructor
   */
  public ESSCertID() {
    // Both slots start null and are filled only by a setter or by initComponents.
    mComponents = new AbstractData[2];
  }


  /**
   * Constructor taking 1 or more components
   */
  public ESSCertID(Hash certHash) {
    mComponents = new AbstractData[2];
    // Only slot 0 is filled, so issuerSerial stays null.
    setCertHash(certHash);
  }


  /**
   * Constructor taking 1 or more components
   */
  public ESSCertID(Hash certHash, IssuerSerial issuerSerial) {
    mComponents = new AbstractData[2];
    setCertHash(certHash);
    setIssuerSerial(issuerSerial);
  }


  /**
   * Return the type information for this class.
   *
   * @return TypeInfo object for this class.
   */
  public static TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }


  /**
   * Fields lists the components in slot order, so indices 0 and 1 match mComponents. Each
   * TagDecoder pairs a tag number with the slot the decoded element goes to.
   */
  public static final SequenceInfo c_typeinfo = new SequenceInfo(
    new Tags(new short[]{16},
             new XTags(0, null, "ESSCertID", null)),
    new QName("com.telrenex.asn1comp.pkix1implicit88", "ESSCertID"),
    new QName("PKIX1Implicit88", "ESSCertID"),
    18, //component tagging mode for this type
    null,//constraints
    new Fields(new SequenceFieldInfo[] {
      new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "Hash")), "certHash", 0, 2, null),
      new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "IssuerSerial")), "issuerSerial", 1, 3, null)
      }),                     //fieldInfo
    0,                        //flags
    new TagDecoders(new TagDecoder[]{
      new TagDecoder(new TagDecoderElement[] {
        new TagDecoderElement((short) 4,0)
      }),

      new TagDecoder(new TagDecoderElement[] {
        new TagDecoderElement((short) 16,1)
      }),

    }),
    0,
    null,                     // Attributes
    null                      // Comment
  );


  
  public Hash getCertHash() {
    // Returns null if certHash was never set, because slot 0 has no default.
    return (Hash)mComponents[0];
  }

  public void setCertHash(Hash certHash) {
    mComponents[0] = certHash;
  }


  public IssuerSerial getIssuerSerial() {
    return (IssuerSerial)mComponents[1];
  }

  public void setIssuerSerial(IssuerSerial issuerSerial) {
    mComponents[1] = issuerSerial;
  }

  public boolean hasIssuerSerial() {
    return componentIsPresent(1);
  }


  public void deleteIssuerSerial() {
    setComponentAbsent(1);
  }


  /**
   * Gives a new empty component for a slot index: 0 gives a Hash and 1 gives an IssuerSerial. Any
   * other index throws InternalError.
   */
  public AbstractData createInstance(int index) {
    switch (index) {
    case 0:
      return new Hash();
    case 1:
      return new IssuerSerial();
    }
    throw new InternalError("AbstractCollection.createInstance()");
  }


  public void initComponents() {
    // Fills both slots, including issuerSerial, with fresh empty objects and replaces anything set
    // before.
    mComponents[0] = new Hash();
    mComponents[1] = new IssuerSerial();
  }


  public TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

}
