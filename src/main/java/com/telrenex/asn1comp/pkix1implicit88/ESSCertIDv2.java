/*
 * Models a three-component sequence in the inherited mComponents array, which every constructor
 * sizes to 3. Slot 0 holds an AlgorithmIdentifier for the hash algorithm, slot 1 a Hash and slot 2
 * an IssuerSerial. The hash algorithm has a static default, registered in c_typeinfo, which
 * getHashAlgorithm hands out as a clone whenever slot 0 is absent. The tag decoders let the first
 * encoded element be either the algorithm or the hash, so an encoding that omits the algorithm
 * still puts the hash in slot 1. Slots 0 and 2 have presence tests and delete methods; slot 1 has
 * none.
 */
package com.telrenex.asn1comp.pkix1implicit88;

import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ObjectIdentifier;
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

public class ESSCertIDv2 extends Sequence {
  /**
   * Default Constructor
   */
  public ESSCertIDv2() {
    mComponents = new AbstractData[3];
  }


  /**
   * Constructor taking 1 or more components
   */
  public ESSCertIDv2(AlgorithmIdentifier hashAlgorithm, Hash certHash, IssuerSerial issuerSerial) {
    mComponents = new AbstractData[3];
    setHashAlgorithm(hashAlgorithm);
    setCertHash(certHash);
    setIssuerSerial(issuerSerial);
  }


  /**
   * Constructor taking 1 or more components
   */
  public ESSCertIDv2(Hash certHash) {
    // Slots 0 and 2 stay null; only certHash is filled.
    mComponents = new AbstractData[3];
    setCertHash(certHash);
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
   * Shared default for slot 0, built from a fixed object identifier encoding with null parameters.
   * It is also passed to the hashAlgorithm field info below.
   */
  public static final com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier hashAlgorithm__default = new com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier(new ObjectIdentifier(new byte [] {(byte)0x60, (byte)0x86, (byte)0x48, (byte)0x01, (byte)0x65, (byte)0x03, (byte)0x04, (byte)0x02, (byte)0x01}), null);

  /**
   * The first TagDecoder covers the first position: tag 16 goes to slot 0 and tag 4 to slot 1. So
   * an element with tag 4 in first place means the algorithm was left out. The second decoder
   * takes tag 4 into slot 1, and the third takes tag 16 into slot 2.
   */
  public static final SequenceInfo c_typeinfo = new SequenceInfo(
    new Tags(new short[]{16},
             new XTags(0, null, "ESSCertIDv2", null)),
    new QName("com.telrenex.asn1comp.pkix1implicit88", "ESSCertIDv2"),
    new QName("PKIX1Implicit88", "ESSCertIDv2"),
    18, //component tagging mode for this type
    null,//constraints
    new Fields(new SequenceFieldInfo[] {
      new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")), "hashAlgorithm", 0, 3, hashAlgorithm__default),
      new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "Hash")), "certHash", 1, 2, null),
      new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "IssuerSerial")), "issuerSerial", 2, 3, null)
      }),                     //fieldInfo
    0,                        //flags
    new TagDecoders(new TagDecoder[]{
      new TagDecoder(new TagDecoderElement[] {
        new TagDecoderElement((short) 4,1),

        new TagDecoderElement((short) 16,0)
      }),

      new TagDecoder(new TagDecoderElement[] {
        new TagDecoderElement((short) 4,1)
      }),

      new TagDecoder(new TagDecoderElement[] {
        new TagDecoderElement((short) 16,2)
      }),

    }),
    0,
    null,                     // Attributes
    null                      // Comment
  );


  /**
   * Constant true, because hashAlgorithm always has hashAlgorithm__default to fall back on.
   */
  public boolean hasDefaultHashAlgorithm() { return true; } 


  public AlgorithmIdentifier getHashAlgorithm() {
    // When slot 0 is absent it returns a clone instead of the static default. This way a caller
    // who changes the result cannot alter the default shared by every instance.
    return hasHashAlgorithm() ? (AlgorithmIdentifier)mComponents[0] : (AlgorithmIdentifier)hashAlgorithm__default.clone();
  }

  public void setHashAlgorithm(AlgorithmIdentifier hashAlgorithm) {
    mComponents[0] = hashAlgorithm;
  }

  public boolean hasHashAlgorithm() {
    return componentIsPresent(0);
  }


  public void deleteHashAlgorithm() {
    setComponentAbsent(0);
  }


  public void setHashAlgorithmToDefault() {
    // Stores the static default object itself in slot 0, not the copy that getHashAlgorithm
    // returns.
    setHashAlgorithm(hashAlgorithm__default);
  }
  
  public Hash getCertHash() {
    // Returns null if certHash was never set, because slot 1 has no default.
    return (Hash)mComponents[1];
  }

  public void setCertHash(Hash certHash) {
    mComponents[1] = certHash;
  }


  public IssuerSerial getIssuerSerial() {
    return (IssuerSerial)mComponents[2];
  }

  public void setIssuerSerial(IssuerSerial issuerSerial) {
    mComponents[2] = issuerSerial;
  }

  public boolean hasIssuerSerial() {
    return componentIsPresent(2);
  }


  public void deleteIssuerSerial() {
    setComponentAbsent(2);
  }


  /**
   * Builds a new empty component for a slot index: 0 gives an AlgorithmIdentifier, 1 a Hash and 2
   * an IssuerSerial. Any other index throws InternalError.
   */
  public AbstractData createInstance(int index) {
    switch (index) {
    case 0:
      return new com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier();
    case 1:
      return new Hash();
    case 2:
      return new IssuerSerial();
    }
    throw new InternalError("AbstractCollection.createInstance()");
  }


  public void initComponents() {
    // Fills all three slots with fresh empty objects, so slot 0 then holds an empty
    // AlgorithmIdentifier, not the default.
    mComponents[0] = new com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier();
    mComponents[1] = new Hash();
    mComponents[2] = new IssuerSerial();
  }


  public TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

}
