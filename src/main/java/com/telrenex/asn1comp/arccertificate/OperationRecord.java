/*
 * Holds one operation record as an ASN.1 SEQUENCE of nine components, kept by position in the
 * inherited mComponents array: six leading components that are always set together, followed by
 * three trailing ones that can be removed. The static c_typeinfo metadata lists the same nine
 * fields in the same index order. createInstance and initComponents build default values by those
 * same indices. So the index used by each getter, setter, has and delete method must match the
 * field's position in the metadata. Every constructor allocates the nine-slot array before any
 * setter runs, since the setters write straight into it.
 */
package com.telrenex.asn1comp.arccertificate;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.GeneralizedTime;
import com.obvivia.asn1.HugeInteger;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.BitStringInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class OperationRecord extends Sequence {
  /**
   * Type metadata returned by getTypeInfo and getStaticTypeInfo, which gives each component its
   * index from 0 to 8. Fields 6 to 8, the only ones with has and delete methods, carry 3 where the
   * others carry 2, and their types are described inline with their own tag values. The nine
   * TagDecoders line up with positions: the one for position 6 accepts tags for fields 6, 7 and 8,
   * and the one for 7 accepts 7 and 8. So a missing issuedDocInfo still lets the next tag match
   * peerARCInfo or reason. Position 1 lists two tags, both for field 1, the same two tags
   * OperationRequesterInfo's decoder maps to its alternatives.
   */
  public static final SequenceInfo c_typeinfo = new SequenceInfo(
    new Tags(new short[] { (short)16 }, new XTags(0, null, "OperationRecord", null)),
    new QName("com.telrenex.asn1comp.arccertificate", "OperationRecord"),
    new QName("ARCCertificate", "OperationRecord"),
    18,
    null,
    new Fields(new SequenceFieldInfo[] { new SequenceFieldInfo(new TypeInfoRef(
      new QName("com.obvivia.asn1", "HugeInteger")), "serialNo", 0, 2, null), new SequenceFieldInfo(new TypeInfoRef(
      new QName("com.telrenex.asn1comp.arccertificate", "OperationRequesterInfo")), "opRequesterInfo", 1, 2, null), new SequenceFieldInfo(new TypeInfoRef(
      new QName("com.obvivia.asn1", "GeneralizedTime")), "opRequestTime", 2, 2, null), new SequenceFieldInfo(new TypeInfoRef(
      new QName("com.obvivia.asn1", "GeneralizedTime")), "opTime", 3, 2, null), new SequenceFieldInfo(new TypeInfoRef(
      new QName("com.telrenex.asn1comp.arccertificate", "OperationType")), "opType", 4, 2, null), new SequenceFieldInfo(new TypeInfoRef(
      new QName("com.telrenex.asn1comp.arccertificate", "PackageDocumentInfo")), "orgDocInfo", 5, 2, null), new SequenceFieldInfo(new TypeInfoRef(
        new SequenceInfo(
          new Tags(new short[] { (short)-32768, (short)16 }, new XTags(0, null, "PackageDocumentInfo", null)),
          new QName("com.telrenex.asn1comp.arccertificate", "PackageDocumentInfo"),
          new QName("ARCCertificate", "PackageDocumentInfo"),
          18,
          null,
          new FieldsRef(new QName("com.telrenex.asn1comp.arccertificate", "PackageDocumentInfo")),
          0,
          new TagDecodersRef(new QName("com.telrenex.asn1comp.arccertificate", "PackageDocumentInfo")),
          0,
          null,
          null)),
      "issuedDocInfo",
      6,
      3,
      null), new SequenceFieldInfo(new TypeInfoRef(
        new SequenceInfo(
          new Tags(new short[] { (short)-32767, (short)16 }, new XTags(0, null, "PeerARCInfo", null)),
          new QName("com.telrenex.asn1comp.arccertificate", "PeerARCInfo"),
          new QName("ARCCertificate", "PeerARCInfo"),
          18,
          null,
          new FieldsRef(new QName("com.telrenex.asn1comp.arccertificate", "PeerARCInfo")),
          0,
          new TagDecodersRef(new QName("com.telrenex.asn1comp.arccertificate", "PeerARCInfo")),
          0,
          null,
          null)),
      "peerARCInfo",
      7,
      3,
      null), new SequenceFieldInfo(new TypeInfoRef(
        new BitStringInfo(
          new Tags(new short[] { (short)-32766, (short)3 }, new XTags(0, null, "Reason", null)),
          new QName("com.telrenex.asn1comp.arccertificate", "Reason"),
          new QName("ARCCertificate", "Reason"),
          18,
          null,
          null,
          new MemberList(new MemberListElement[] { new MemberListElement("userRequest", 0L), new MemberListElement("arcRequest", 1L), new MemberListElement("expired", 2L) }))),
      "reason",
      8,
      3,
      null) }),
    0,
    new TagDecoders(new TagDecoder[] { 
      new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)2, 0) }), 
      new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)5, 1), new TagDecoderElement((short)16, 1) }), 
      new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)24, 2) }), 
      new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)24, 3) }), 
      new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)10, 4) }), 
      new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)16, 5) }), 
      new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)-32768, 6), new TagDecoderElement((short)-32767, 7), new TagDecoderElement((short)-32766, 8) }), 
      new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)-32767, 7), new TagDecoderElement((short)-32766, 8) }), 
      new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)-32766, 8) }) }),
    0,
    null,
    null);

  /**
   * Allocates the nine slots and leaves each one null until a setter or initComponents fills it.
   */
  public OperationRecord() {
    this.mComponents = new AbstractData[9];
  }

  /**
   * Sets only the six leading components; slots 6 to 8 stay null from the fresh array, so
   * issuedDocInfo, peerARCInfo and reason start out unset.
   */
  public OperationRecord(
    HugeInteger serialNo, 
    OperationRequesterInfo opRequesterInfo, 
    GeneralizedTime opRequestTime, 
    GeneralizedTime opTime, 
    OperationType opType, 
    PackageDocumentInfo orgDocInfo) {
    // The array must exist before the setters below, which store into it by index.
    this.mComponents = new AbstractData[9];
    this.setSerialNo(serialNo);
    this.setOpRequesterInfo(opRequesterInfo);
    this.setOpRequestTime(opRequestTime);
    this.setOpTime(opTime);
    this.setOpType(opType);
    this.setOrgDocInfo(orgDocInfo);
  }

  /**
   * Sets all nine components; the trailing three are stored as given, null included, with no
   * presence check.
   */
  public OperationRecord(
    HugeInteger serialNo, 
    OperationRequesterInfo opRequesterInfo, 
    GeneralizedTime opRequestTime, 
    GeneralizedTime opTime, 
    OperationType opType, 
    PackageDocumentInfo orgDocInfo, 
    PackageDocumentInfo issuedDocInfo, 
    PeerARCInfo peerARCInfo, 
    Reason reason) {
    this.mComponents = new AbstractData[9];
    this.setSerialNo(serialNo);
    this.setOpRequesterInfo(opRequesterInfo);
    this.setOpRequestTime(opRequestTime);
    this.setOpTime(opTime);
    this.setOpType(opType);
    this.setOrgDocInfo(orgDocInfo);
    this.setIssuedDocInfo(issuedDocInfo);
    this.setPeerARCInfo(peerARCInfo);
    this.setReason(reason);
  }

  /**
   * Returns the same shared metadata object as getTypeInfo, reachable without an instance.
   */
  public static TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

  /**
   * Builds a fresh default value for the component at the given index, following the field order
   * in c_typeinfo; indices 2 and 3 both yield a GeneralizedTime, and 5 and 6 both yield a
   * PackageDocumentInfo, because those fields share a type.
   */
  public AbstractData createInstance(int componentIdNumber) {
    switch(componentIdNumber) {
      case 0:
        return new HugeInteger();

      case 1:
        return new OperationRequesterInfo();

      case 2:
        return new GeneralizedTime();

      case 3:
        return new GeneralizedTime();

      case 4:
        // Returns the shared register constant itself rather than a new object, so every call for
        // index 4 hands back the same instance.
        return OperationType.register;

      case 5:
        return new PackageDocumentInfo();

      case 6:
        return new PackageDocumentInfo();

      case 7:
        return new PeerARCInfo();

      case 8:
        return new Reason();

      // Any index outside 0 to 8, for example 9 or -1, throws InternalError.
      default:
        throw new InternalError("AbstractCollection.createInstance()");
    }
  }

  /**
   * The three delete methods act only on indices 6, 7 and 8; the six leading components have no
   * delete method.
   */
  public void deleteIssuedDocInfo() {
    this.setComponentAbsent(6);
  }

  public void deletePeerARCInfo() {
    this.setComponentAbsent(7);
  }

  public void deleteReason() {
    this.setComponentAbsent(8);
  }

  /**
   * Each getter casts its slot to the field's type and returns the stored reference as is, null
   * included.
   */
  public PackageDocumentInfo getIssuedDocInfo() {
    return (PackageDocumentInfo)this.mComponents[6];
  }

  public GeneralizedTime getOpRequestTime() {
    return (GeneralizedTime)this.mComponents[2];
  }

  public OperationRequesterInfo getOpRequesterInfo() {
    return (OperationRequesterInfo)this.mComponents[1];
  }

  public GeneralizedTime getOpTime() {
    return (GeneralizedTime)this.mComponents[3];
  }

  public OperationType getOpType() {
    return (OperationType)this.mComponents[4];
  }

  public PackageDocumentInfo getOrgDocInfo() {
    return (PackageDocumentInfo)this.mComponents[5];
  }

  public PeerARCInfo getPeerARCInfo() {
    return (PeerARCInfo)this.mComponents[7];
  }

  public Reason getReason() {
    return (Reason)this.mComponents[8];
  }

  public HugeInteger getSerialNo() {
    return (HugeInteger)this.mComponents[0];
  }

  /**
   * Instance view of c_typeinfo, identical to what getStaticTypeInfo returns.
   */
  public TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  /**
   * Presence of the three trailing components is reported by the base class for indices 6 to 8,
   * matching the delete methods above.
   */
  public boolean hasIssuedDocInfo() {
    return this.componentIsPresent(6);
  }

  public boolean hasPeerARCInfo() {
    return this.componentIsPresent(7);
  }

  public boolean hasReason() {
    return this.componentIsPresent(8);
  }

  /**
   * Replaces every slot with a new default value, making the same choices createInstance makes
   * index by index; any values set earlier are discarded.
   */
  public void initComponents() {
    this.mComponents[0] = new HugeInteger();
    this.mComponents[1] = new OperationRequesterInfo();
    this.mComponents[2] = new GeneralizedTime();
    this.mComponents[3] = new GeneralizedTime();
    // Slot 4 receives the shared register constant, as in createInstance.
    this.mComponents[4] = OperationType.register;
    this.mComponents[5] = new PackageDocumentInfo();
    this.mComponents[6] = new PackageDocumentInfo();
    this.mComponents[7] = new PeerARCInfo();
    this.mComponents[8] = new Reason();
  }

  /**
   * Each setter stores the given reference directly at its component's index without checking it,
   * so a null is kept as null.
   */
  public void setIssuedDocInfo(PackageDocumentInfo issuedDocInfo) {
    this.mComponents[6] = issuedDocInfo;
  }

  public void setOpRequestTime(GeneralizedTime opRequestTime) {
    this.mComponents[2] = opRequestTime;
  }

  public void setOpRequesterInfo(OperationRequesterInfo opRequesterInfo) {
    this.mComponents[1] = opRequesterInfo;
  }

  public void setOpTime(GeneralizedTime opTime) {
    this.mComponents[3] = opTime;
  }

  public void setOpType(OperationType opType) {
    this.mComponents[4] = opType;
  }

  public void setOrgDocInfo(PackageDocumentInfo orgDocInfo) {
    this.mComponents[5] = orgDocInfo;
  }

  public void setPeerARCInfo(PeerARCInfo peerARCInfo) {
    this.mComponents[7] = peerARCInfo;
  }

  public void setReason(Reason reason) {
    this.mComponents[8] = reason;
  }

  public void setSerialNo(HugeInteger serialNo) {
    this.mComponents[0] = serialNo;
  }
}
