/*
 * Holds a ten-component ASN.1 SEQUENCE whose values live in the inherited mComponents array at
 * indexes 0 to 9, in the field order given by c_typeinfo. Components 1 to 4 have only get and set.
 * Version (0) falls back to a default of 1, and components 5 to 9 have has and delete methods that
 * query and clear presence through the base class. The nested Certs type is the SEQUENCE OF
 * TargetEtcChain stored at index 8. Getters cast slots without checks, so each accessor index must
 * stay in step with c_typeinfo, initComponents and createInstance.
 */
package com.telrenex.asn1comp.pkixdvcs;

import com.telrenex.asn1comp.cms.SignerInfos;
import com.telrenex.asn1comp.pkix1explicit88.Extensions;
import com.telrenex.asn1comp.pkix1implicit88.PolicyInformation;
import com.telrenex.asn1comp.pkixcmp.PKIStatusInfo;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

public class DVCSCertInfo
  extends Sequence
{
  /**
   * This shared default for version is used in three places: getVersion falls back to it when
   * component 0 is absent, setVersionToDefault stores this same instance, and c_typeinfo registers
   * it as the field's default value.
   */
  public static final INTEGER version__default = new INTEGER(1L);

  /**
   * Sizes the array for all ten components, and every slot starts null.
   */
  public DVCSCertInfo() {
    this.mComponents = new AbstractData[10];
  }

  /**
   * Sets only components 1 to 4, leaving version and components 5 to 9 null.
   */
  public DVCSCertInfo(DVCSRequestInformation dvReqInfo, DigestInfo messageImprint, DVCSSerialNumber serialNumber, DVCSTime responseTime)
  {
    this.mComponents = new AbstractData[10];
    setDvReqInfo(dvReqInfo);
    setMessageImprint(messageImprint);
    setSerialNumber(serialNumber);
    setResponseTime(responseTime);
  }

  /**
   * Wraps the primitive version in a new INTEGER and delegates to the INTEGER overload, so both
   * constructors store components the same way.
   */
  public DVCSCertInfo(long version, DVCSRequestInformation dvReqInfo, DigestInfo messageImprint, DVCSSerialNumber serialNumber, DVCSTime responseTime, PKIStatusInfo dvStatus, PolicyInformation policy, SignerInfos reqSignature, DVCSCertInfo.Certs certs, Extensions extensions)
  {
    this(new INTEGER(version), dvReqInfo, messageImprint, serialNumber, responseTime, dvStatus, policy, reqSignature, certs, extensions);
  }

  /**
   * Assigns every component in field order through its setter, and a null argument is stored as
   * null.
   */
  public DVCSCertInfo(INTEGER version, DVCSRequestInformation dvReqInfo, DigestInfo messageImprint, DVCSSerialNumber serialNumber, DVCSTime responseTime, PKIStatusInfo dvStatus, PolicyInformation policy, SignerInfos reqSignature, DVCSCertInfo.Certs certs, Extensions extensions)
  {
    this.mComponents = new AbstractData[10];
    setVersion(version);
    setDvReqInfo(dvReqInfo);
    setMessageImprint(messageImprint);
    setSerialNumber(serialNumber);
    setResponseTime(responseTime);
    setDvStatus(dvStatus);
    setPolicy(policy);
    setReqSignature(reqSignature);
    setCerts(certs);
    setExtensions(extensions);
  }

  /**
   * Returns a constant true because version has a default here, whatever is stored in component 0.
   */
  public boolean hasDefaultVersion() {
    return true;
  }

  /**
   * Reads the stored INTEGER only when component 0 is present and otherwise uses version__default.
   * For example, after deleteVersion this returns 1, and after setVersion(3) it returns 3.
   */
  public long getVersion() {
    return (hasVersion() ? (INTEGER)this.mComponents[0] : version__default).longValue();
  }

  public void setVersion(long newVersion) {
    setVersion(new INTEGER(newVersion));
  }

  public void setVersion(INTEGER newVersion) {
    this.mComponents[0] = newVersion;
  }

  public boolean hasVersion() {
    return componentIsPresent(0);
  }

  public void deleteVersion() {
    setComponentAbsent(0);
  }

  /**
   * Stores the shared version__default object itself, not a fresh INTEGER, rather than marking the
   * component absent as deleteVersion does; getVersion returns 1 either way.
   */
  public void setVersionToDefault() {
    setVersion(version__default);
  }

  public DVCSRequestInformation getDvReqInfo() {
    return (DVCSRequestInformation)this.mComponents[1];
  }

  public void setDvReqInfo(DVCSRequestInformation newDvReqInfo) {
    this.mComponents[1] = newDvReqInfo;
  }

  public DigestInfo getMessageImprint() {
    return (DigestInfo)this.mComponents[2];
  }

  public void setMessageImprint(DigestInfo newMessageImprint) {
    this.mComponents[2] = newMessageImprint;
  }

  public DVCSSerialNumber getSerialNumber() {
    return (DVCSSerialNumber)this.mComponents[3];
  }

  public void setSerialNumber(DVCSSerialNumber newSerialNumber) {
    this.mComponents[3] = newSerialNumber;
  }

  public DVCSTime getResponseTime() {
    return (DVCSTime)this.mComponents[4];
  }

  public void setResponseTime(DVCSTime newResponseTime) {
    this.mComponents[4] = newResponseTime;
  }

  public PKIStatusInfo getDvStatus() {
    return (PKIStatusInfo)this.mComponents[5];
  }

  public void setDvStatus(PKIStatusInfo newDvStatus) {
    this.mComponents[5] = newDvStatus;
  }

  /**
   * Presence of index 5 is tracked by the base class through componentIsPresent, and the has and
   * delete pairs for indexes 6 to 9 follow the same pattern.
   */
  public boolean hasDvStatus() {
    return componentIsPresent(5);
  }

  public void deleteDvStatus() {
    setComponentAbsent(5);
  }

  public PolicyInformation getPolicy() {
    return (PolicyInformation)this.mComponents[6];
  }

  public void setPolicy(PolicyInformation newPolicy) {
    this.mComponents[6] = newPolicy;
  }

  public boolean hasPolicy() {
    return componentIsPresent(6);
  }

  public void deletePolicy() {
    setComponentAbsent(6);
  }

  public SignerInfos getReqSignature() {
    return (SignerInfos)this.mComponents[7];
  }

  public void setReqSignature(SignerInfos newReqSignature) {
    this.mComponents[7] = newReqSignature;
  }

  public boolean hasReqSignature() {
    return componentIsPresent(7);
  }

  public void deleteReqSignature() {
    setComponentAbsent(7);
  }

  public DVCSCertInfo.Certs getCerts() {
    return (DVCSCertInfo.Certs)this.mComponents[8];
  }

  public void setCerts(DVCSCertInfo.Certs newCerts) {
    this.mComponents[8] = newCerts;
  }

  public boolean hasCerts() {
    return componentIsPresent(8);
  }

  public void deleteCerts() {
    setComponentAbsent(8);
  }

  public Extensions getExtensions() {
    return (Extensions)this.mComponents[9];
  }

  public void setExtensions(Extensions newExtensions) {
    this.mComponents[9] = newExtensions;
  }

  public boolean hasExtensions() {
    return componentIsPresent(9);
  }

  public void deleteExtensions() {
    setComponentAbsent(9);
  }

  @Override
  public TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  public static TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

  /**
   * Fills all ten slots with fresh empty values, including version and components 5 to 9, so every
   * getter returns a non-null object afterwards.
   */
  @Override
  public void initComponents() {
    this.mComponents[0] = new INTEGER();
    this.mComponents[1] = new DVCSRequestInformation();
    this.mComponents[2] = new DigestInfo();
    this.mComponents[3] = new DVCSSerialNumber();
    this.mComponents[4] = new DVCSTime();
    this.mComponents[5] = new PKIStatusInfo();
    this.mComponents[6] = new PolicyInformation();
    this.mComponents[7] = new SignerInfos();
    this.mComponents[8] = new DVCSCertInfo.Certs();
    this.mComponents[9] = new Extensions();
  }

  /**
   * Builds one component by index using the same types as initComponents, and indexes outside 0 to
   * 9 reach the InternalError.
   */
  @Override
  public AbstractData createInstance(int componentIndex) {
    switch (componentIndex) {
    case 0:
      return new INTEGER();
    case 1:
      return new DVCSRequestInformation();
    case 2:
      return new DigestInfo();
    case 3:
      return new DVCSSerialNumber();
    case 4:
      return new DVCSTime();
    case 5:
      return new PKIStatusInfo();
    case 6:
      return new PolicyInformation();
    case 7:
      return new SignerInfos();
    case 8:
      return new DVCSCertInfo.Certs();
    case 9:
      return new Extensions();
    }
    throw new InternalError("AbstractCollection.createInstance()");
  }

  /**
   * Lists the ten fields: version and fields 5 to 9 carry kind value 3 (version also carries
   * version__default), and fields 1 to 4 carry 2. Fields 5 to 7 embed descriptors with distinct
   * negative tags, and Certs carries one too. The decoders hold one entry per position, giving the
   * tags allowed there and the component each selects. Entry 0 maps tag 2 to version and tag 16 to
   * dvReqInfo, so a leading SEQUENCE is read as dvReqInfo when version is left out. Entry 4
   * accepts two tags for responseTime. Entry 5 maps the four negative tags to components 5 to 8
   * and tag 16 to extensions, and later entries drop the tags of positions already passed.
   */
  public static final SequenceInfo c_typeinfo = new SequenceInfo(new Tags(new short[] { 16 }, new XTags(0x00000000, null, "DVCSCertInfo", null)), new QName("com.telrenex.asn1comp.pkixdvcs", "DVCSCertInfo"), new QName("PKIXDVCS", "DVCSCertInfo"), 18, null, new Fields(new SequenceFieldInfo[] { new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "INTEGER")), "version", 0, 3, version__default), new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixdvcs", "DVCSRequestInformation")), "dvReqInfo", 1, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixdvcs", "DigestInfo")), "messageImprint", 2, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixdvcs", "DVCSSerialNumber")), "serialNumber", 3, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixdvcs", "DVCSTime")), "responseTime", 4, 2, null), new SequenceFieldInfo(new TypeInfoRef(new SequenceInfo(new Tags(new short[] { -32768 }, new XTags(0x00000000, null, "PKIStatusInfo", null)), new QName("com.telrenex.asn1comp.pkixcmp", "PKIStatusInfo"), new QName("PKIXCMP", "PKIStatusInfo"), 18, null, new FieldsRef(new QName("com.telrenex.asn1comp.pkixcmp", "PKIStatusInfo")), 0, new TagDecodersRef(new QName("com.telrenex.asn1comp.pkixcmp", "PKIStatusInfo")), 0, null, null)), "dvStatus", 5, 3, null), new SequenceFieldInfo(new TypeInfoRef(new SequenceInfo(new Tags(new short[] { -32767 }, new XTags(0x00000000, null, "PolicyInformation", null)), new QName("com.telrenex.asn1comp.pkix1implicit88", "PolicyInformation"), new QName("PKIX1Implicit88", "PolicyInformation"), 18, null, new FieldsRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "PolicyInformation")), 0, new TagDecodersRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "PolicyInformation")), 0, null, null)), "policy", 6, 3, null), new SequenceFieldInfo(new TypeInfoRef(new ContainerInfo(new Tags(new short[] { -32766 }, new XTags(0x00000000, null, "SignerInfos", null)), new QName("com.telrenex.asn1comp.cms", "SignerInfos"), new QName("CMS", "SignerInfos"), 18, null, null, new TypeInfoRef(new QName("com.telrenex.asn1comp.cms", "SignerInfo")))), "reqSignature", 7, 3, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixdvcs", "DVCSCertInfo$Certs")), "certs", 8, 3, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "Extensions")), "extensions", 9, 3, null) }), 0, new TagDecoders(new TagDecoder[] { new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)2, 0), new TagDecoderElement((short)16, 1) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)16, 1) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)16, 2) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)2, 3) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)16, 4), new TagDecoderElement((short)24, 4) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)-32768, 5), new TagDecoderElement((short)-32767, 6), new TagDecoderElement((short)-32766, 7), new TagDecoderElement((short)-32765, 8), new TagDecoderElement((short)16, 9) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)-32767, 6), new TagDecoderElement((short)-32766, 7), new TagDecoderElement((short)-32765, 8), new TagDecoderElement((short)16, 9) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)-32766, 7), new TagDecoderElement((short)-32765, 8), new TagDecoderElement((short)16, 9) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)-32765, 8), new TagDecoderElement((short)16, 9) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)16, 9) }) }), 0, null, null);

  /**
   * A list of TargetEtcChain values used as component 8. The typed methods cast or pass through to
   * the untyped SequenceOf element methods, and each is synchronized on the list instance so that
   * single calls do not interleave.
   */
  public static class Certs extends SequenceOf
  {
    public Certs()
    {
    }

    /**
     * Builds the list from the given array through the SequenceOf constructor.
     */
    public Certs(TargetEtcChain[] values) { super(values); }

    public synchronized void add(TargetEtcChain element)
    {
      super.addElement(element);
    }

    /**
     * Casts the element at the given index to TargetEtcChain and leaves any range checking to
     * getElement.
     */
    public synchronized TargetEtcChain get(int index) {
      return (TargetEtcChain)super.getElement(index);
    }

    public synchronized void insert(TargetEtcChain element, int index) {
      super.insertElement(element, index);
    }

    public synchronized void remove(TargetEtcChain element) {
      super.removeElement(element);
    }

    public synchronized void set(TargetEtcChain element, int index) {
      super.setElement(element, index);
    }
    @Override
    public TypeInfo getTypeInfo() {
      return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
      return c_typeinfo;
    }

    /**
     * Creates an empty TargetEtcChain for each new element, the same element type that c_typeinfo
     * names.
     */
    @Override
    public AbstractData createInstance()
    {
      return new TargetEtcChain();
    }

    /**
     * Gives the list its own negative tag, the one the parent's decoders map to component 8. It
     * also declares a size constraint with lower bound 1 and no upper bound, so a conforming list
     * holds at least one TargetEtcChain.
     */
    public static final ContainerInfo c_typeinfo = new ContainerInfo(new Tags(new short[] { -32765 }, new XTags(0x00000000, null, "SEQUENCE_OF", null)), new QName("com.telrenex.asn1comp.pkixdvcs", "DVCSCertInfo$Certs"), new QName("builtin", "SEQUENCE OF"), 18, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1L), null, 0))), new Bounds(new Long(1L), null), new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixdvcs", "TargetEtcChain")));
  }
}
