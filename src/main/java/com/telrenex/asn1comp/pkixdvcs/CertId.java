/*
 * Holds a four-part ASN.1 SEQUENCE made of a hash algorithm, two octet strings and a serial
 * number, stored in the inherited mComponents array at fixed indexes 0 to 3. The getters and
 * setters only cast and store references at those indexes. Each accessor's index must therefore
 * match the field order in c_typeinfo and the cases in createInstance and initComponents.
 * getTypeInfo and createInstance give the inherited Sequence code the field layout and a factory
 * for each index.
 */
package com.telrenex.asn1comp.pkixdvcs;

import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.OctetString;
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

public class CertId
  extends Sequence
{
  /**
   * The array length of 4 fixes the number of components, and every slot starts null until a
   * setter or initComponents fills it.
   */
  public CertId() {
    this.mComponents = new AbstractData[4];
  }

  /**
   * Stores the four arguments by reference in field order, so a null argument leaves its slot
   * null.
   */
  public CertId(AlgorithmIdentifier hashAlgorithm, OctetString issuerNameHash, OctetString issuerKeyHash, CertificateSerialNumber serialNumber) {
    this.mComponents = new AbstractData[4];
    setHashAlgorithm(hashAlgorithm);
    setIssuerNameHash(issuerNameHash);
    setIssuerKeyHash(issuerKeyHash);
    setSerialNumber(serialNumber);
  }

  public AlgorithmIdentifier getHashAlgorithm() {
    return (AlgorithmIdentifier)this.mComponents[0];
  }

  public void setHashAlgorithm(AlgorithmIdentifier newHashAlgorithm) {
    this.mComponents[0] = newHashAlgorithm;
  }

  /**
   * Index 2 belongs to issuerKeyHash even though its accessors come before issuerNameHash here,
   * because the order in c_typeinfo sets the layout, not the order of these methods.
   */
  public OctetString getIssuerKeyHash() {
    return (OctetString)this.mComponents[2];
  }

  public void setIssuerKeyHash(OctetString newIssuerKeyHash) {
    this.mComponents[2] = newIssuerKeyHash;
  }

  public OctetString getIssuerNameHash() {
    return (OctetString)this.mComponents[1];
  }

  public void setIssuerNameHash(OctetString newIssuerNameHash) {
    this.mComponents[1] = newIssuerNameHash;
  }

  public CertificateSerialNumber getSerialNumber() {
    return (CertificateSerialNumber)this.mComponents[3];
  }

  public void setSerialNumber(CertificateSerialNumber newSerialNumber) {
    this.mComponents[3] = newSerialNumber;
  }

  @Override
  public TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  public static TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

  @Override
  public void initComponents() {
    this.mComponents[0] = new AlgorithmIdentifier();
    this.mComponents[1] = new OctetString();
    this.mComponents[2] = new OctetString();
    this.mComponents[3] = new CertificateSerialNumber();
  }

  /**
   * Returns a new empty value of the type registered for the given index, and any index outside 0
   * to 3 falls through the switch to the InternalError.
   */
  @Override
  public AbstractData createInstance(int componentIndex) {
    switch (componentIndex) {
    case 0:
      return new AlgorithmIdentifier();
    case 1:
      return new OctetString();
    case 2:
      return new OctetString();
    case 3:
      return new CertificateSerialNumber();
    }
    throw new InternalError("AbstractCollection.createInstance()");
  }

  /**
   * Declares a SEQUENCE with universal tag 16 and lists the four fields with their indexes, all
   * with kind value 2. It gives one tag decoder per position: position 0 accepts tag 16, positions
   * 1 and 2 accept tag 4 (OCTET STRING) and position 3 accepts tag 2 (INTEGER), each mapping to
   * the component with the same index.
   */
  public static final SequenceInfo c_typeinfo = new SequenceInfo(new Tags(new short[] { 16 }, new XTags(0x00000000, null, "CertId", null)), new QName("com.telrenex.asn1comp.pkixdvcs", "CertId"), new QName("PKIXDVCS", "CertId"), 18, null, new Fields(new SequenceFieldInfo[] { new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")), "hashAlgorithm", 0, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "OctetString")), "issuerNameHash", 1, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "OctetString")), "issuerKeyHash", 2, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "CertificateSerialNumber")), "serialNumber", 3, 2, null) }), 0, new TagDecoders(new TagDecoder[] { new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)16, 0) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)4, 1) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)4, 2) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)2, 3) }) }), 0, null, null);
}
