/*
 * Models the CMS AuthenticatedData value as an ASN.1 SEQUENCE (universal tag 16) of nine
 * components, each stored at a fixed slot of the inherited mComponents array. The static block
 * builds the type metadata once: the per-field descriptors, then the tag-decoder table, which
 * combine into c_typeinfo. Both type-info methods return c_typeinfo. The getters, setters,
 * createInstance and initComponents all address components by the same slot numbers 0 to 8, so
 * those numbers must match the field positions declared in the metadata. Slots 1, 4, 6 and 8 are
 * the four components that can be tested with a has method or removed with a delete method.
 */
package com.telrenex.asn1comp.cms;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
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

public class AuthenticatedData extends Sequence {

  /**
   * Static constant AuthenticatedData typeinfo object, SequenceInfo
   */
  public static final SequenceInfo c_typeinfo;

  static {
    {
      // The locals are filled in a set order: the field descriptors first, then the Fields array
      // built from them, then the tag decoders. The final SequenceInfo needs both fields and
      // tagDecoders.
      Fields fields;
      TagDecoders tagDecoders;
      SequenceFieldInfo fieldInfo1, fieldInfo2, fieldInfo3, fieldInfo4, fieldInfo5,
       fieldInfo6, fieldInfo7, fieldInfo8, fieldInfo9;
      {
        // The third SequenceFieldInfo argument is the field's position, 0 to 8, and it equals the
        // mComponents slot used by the accessors. Reordering these descriptors without changing
        // every slot index would put values in the wrong place.
        fieldInfo1 = 
          new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.cms", "CMSVersion")), "version", 0, 2, null);
        // This field uses an inline SequenceInfo that carries its own tag (-32768) instead of a
        // plain reference by name. The fourth argument is 3 for exactly the fields that have
        // has/delete methods (1, 4, 6, 8) and 2 for all the others.
        fieldInfo2 = 
          new SequenceFieldInfo(new TypeInfoRef(new SequenceInfo(new Tags(new short[] {-32768}, new XTags(0, null, "OriginatorInfo", null)), new QName("com.telrenex.asn1comp.cms", "OriginatorInfo"), new QName("CMS", "OriginatorInfo"), 18, null, new FieldsRef(new QName("com.telrenex.asn1comp.cms", "OriginatorInfo")), 0, new TagDecodersRef(new QName("com.telrenex.asn1comp.cms", "OriginatorInfo")), 0, null, null)), "originatorInfo", 1, 3, null);
        fieldInfo3 = 
          new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.cms", "RecipientInfos")), "recipientInfos", 2, 2, null);
        fieldInfo4 = 
          new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.cms", "MessageAuthenticationCodeAlgorithm")), "macAlgorithm", 3, 2, null);
        // digestAlgorithm is wrapped the same way as originatorInfo but carries tag -32767, so the
        // decoder can tell it apart from the universal SEQUENCE tag 16 that encapContentInfo uses.
        fieldInfo5 = 
          new SequenceFieldInfo(new TypeInfoRef(new SequenceInfo(new Tags(new short[] {-32767}, new XTags(0, null, "DigestAlgorithmIdentifier", null)), new QName("com.telrenex.asn1comp.cms", "DigestAlgorithmIdentifier"), new QName("CMS", "DigestAlgorithmIdentifier"), 18, null, new FieldsRef(new QName("com.telrenex.asn1comp.cms", "DigestAlgorithmIdentifier")), 0, new TagDecodersRef(new QName("com.telrenex.asn1comp.cms", "DigestAlgorithmIdentifier")), 0, null, null)), "digestAlgorithm", 4, 3, null);
        fieldInfo6 = 
          new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.cms", "EncapsulatedContentInfo")), "encapContentInfo", 5, 2, null);
        // The inline ContainerInfo repeats the size constraint of AuthAttributes.c_typeinfo (at
        // least one element, no upper bound, Attribute_1 elements). It replaces that class's SET
        // tag 17 with -32766.
        fieldInfo7 = 
          new SequenceFieldInfo(new TypeInfoRef(new ContainerInfo(new Tags(new short[] {-32766}, new XTags(0, null, "AuthAttributes", null)), new QName("com.telrenex.asn1comp.cms", "AuthAttributes"), new QName("CMS", "AuthAttributes"), 18, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))), new Bounds(new Long(1), null), new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "Attribute_1")))), "authAttrs", 6, 3, null);
        fieldInfo8 = 
          new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.cms", "MessageAuthenticationCode")), "mac", 7, 2, null);
        // unauthAttrs is described exactly like authAttrs except for the type name and the tag
        // -32765, which is the only tag accepted at the last position.
        fieldInfo9 = 
          new SequenceFieldInfo(new TypeInfoRef(new ContainerInfo(new Tags(new short[] {-32765}, new XTags(0, null, "UnauthAttributes", null)), new QName("com.telrenex.asn1comp.cms", "UnauthAttributes"), new QName("CMS", "UnauthAttributes"), 18, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))), new Bounds(new Long(1), null), new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "Attribute_1")))), "unauthAttrs", 8, 3, null);
      }
      // The array order defines the field positions, so it must stay in line with the index
      // argument of each descriptor.
      fields = 
        new Fields(new SequenceFieldInfo[] {
          fieldInfo1,
          fieldInfo2,
          fieldInfo3,
          fieldInfo4,
          fieldInfo5,
          fieldInfo6,
          fieldInfo7,
          fieldInfo8,
          fieldInfo9
        });
      {
        // Each row lists the tags that can appear when decoding reaches that position, each paired
        // with the field the tag selects. At position 1, tag -32768 selects originatorInfo, while
        // 17 jumps to recipientInfos, meaning originatorInfo is absent. At position 4, -32767
        // selects digestAlgorithm, while 16 skips to encapContentInfo. At position 6, -32766
        // selects authAttrs, while 4 skips to mac. A required field's row lists only its own tag.
        tagDecoders = 
          new TagDecoders(new TagDecoder[] {
            /* Field index: 0 */ new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short)2, 0)}),
            /* Field index: 1 */ new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short)-32768, 1), new TagDecoderElement((short)17, 2)}),
            /* Field index: 2 */ new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short)17, 2)}),
            /* Field index: 3 */ new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short)16, 3)}),
            /* Field index: 4 */ new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short)-32767, 4), new TagDecoderElement((short)16, 5)}),
            /* Field index: 5 */ new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short)16, 5)}),
            /* Field index: 6 */ new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short)-32766, 6), new TagDecoderElement((short)4, 7)}),
            /* Field index: 7 */ new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short)4, 7)}),
            /* Field index: 8 */ new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short)-32765, 8)})
          });
      }
      // The outer type carries the universal SEQUENCE tag 16 and the fields and tagDecoders built
      // above.
      c_typeinfo = 
        new SequenceInfo(
          new Tags(new short[] {16}, new XTags(0, null, "AuthenticatedData", null)),
          new QName("com.telrenex.asn1comp.cms", "AuthenticatedData"),
          new QName("CMS", "AuthenticatedData"),
          18,
          null,
          fields,
          0,
          tagDecoders,
          0,
          null, null
        );
    }
  }

  /**
   * Gives access to the shared metadata without an instance. It returns the same object as
   * getTypeInfo.
   */
  public static TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

  /**
   * Default constructor.
   */
  public AuthenticatedData() {
    // Allocates all nine slots as null. Callers then fill them through the setters or
    // initComponents.
    mComponents = new AbstractData[9];
  }

  /**
   * User Constructor.
   */
  public AuthenticatedData(
    /* = 0 */ CMSVersion version,
    /* = 1 */ OriginatorInfo originatorInfo,
    /* = 2 */ RecipientInfos recipientInfos,
    /* = 3 */ MessageAuthenticationCodeAlgorithm macAlgorithm,
    /* = 4 */ DigestAlgorithmIdentifier digestAlgorithm,
    /* = 5 */ EncapsulatedContentInfo encapContentInfo,
    /* = 6 */ AuthAttributes authAttrs,
    /* = 7 */ MessageAuthenticationCode mac,
    /* = 8 */ UnauthAttributes unauthAttrs)
  {
    // Every argument is stored as given through its setter, with no copying or checks, so an
    // argument passed as null leaves that slot null.
    super();
    mComponents = new AbstractData[9];
    setVersion(version);
    setOriginatorInfo(originatorInfo);
    setRecipientInfos(recipientInfos);
    setMacAlgorithm(macAlgorithm);
    setDigestAlgorithm(digestAlgorithm);
    setEncapContentInfo(encapContentInfo);
    setAuthAttrs(authAttrs);
    setMac(mac);
    setUnauthAttrs(unauthAttrs);
  }

  /**
   * User Constructor.
   */
  public AuthenticatedData(
    /* = 0 */ CMSVersion version,
    /* = 2 */ RecipientInfos recipientInfos,
    /* = 3 */ MessageAuthenticationCodeAlgorithm macAlgorithm,
    /* = 5 */ EncapsulatedContentInfo encapContentInfo,
    /* = 7 */ MessageAuthenticationCode mac)
  {
    // Sets only slots 0, 2, 3, 5 and 7. The optional slots 1, 4, 6 and 8 stay null.
    super();
    mComponents = new AbstractData[9];
    setVersion(version);
    setRecipientInfos(recipientInfos);
    setMacAlgorithm(macAlgorithm);
    setEncapContentInfo(encapContentInfo);
    setMac(mac);
  }

  /**
   * Creates new instance of typed fied type.
   */
  public AbstractData createInstance(int index) {
    // The case numbers are the field positions from the metadata. For example, index 6 yields an
    // empty AuthAttributes. Any index outside 0 to 8 throws InternalError.
    switch (index) {
      case 0: return new CMSVersion();
      case 1: return new OriginatorInfo();
      case 2: return new RecipientInfos();
      case 3: return new MessageAuthenticationCodeAlgorithm();
      case 4: return new DigestAlgorithmIdentifier();
      case 5: return new EncapsulatedContentInfo();
      case 6: return new AuthAttributes();
      case 7: return new MessageAuthenticationCode();
      case 8: return new UnauthAttributes();
      default: throw new InternalError("AbstractCollection.createInstance()");
    }
  }

  /**
   * Clears the optional slot through the inherited setComponentAbsent. hasAuthAttrs checks the
   * same slot 6.
   */
  public void deleteAuthAttrs() {
    setComponentAbsent(6);
  }

  public void deleteDigestAlgorithm() {
    setComponentAbsent(4);
  }

  public void deleteOriginatorInfo() {
    setComponentAbsent(1);
  }

  public void deleteUnauthAttrs() {
    setComponentAbsent(8);
  }

  /**
   * Casts whatever is stored in the slot. It returns null if nothing has been set and
   * initComponents was not called.
   */
  public AuthAttributes getAuthAttrs() {
    return (AuthAttributes)mComponents[6];
  }

  public DigestAlgorithmIdentifier getDigestAlgorithm() {
    return (DigestAlgorithmIdentifier)mComponents[4];
  }

  public EncapsulatedContentInfo getEncapContentInfo() {
    return (EncapsulatedContentInfo)mComponents[5];
  }

  public MessageAuthenticationCode getMac() {
    return (MessageAuthenticationCode)mComponents[7];
  }

  public MessageAuthenticationCodeAlgorithm getMacAlgorithm() {
    return (MessageAuthenticationCodeAlgorithm)mComponents[3];
  }

  public OriginatorInfo getOriginatorInfo() {
    return (OriginatorInfo)mComponents[1];
  }

  public RecipientInfos getRecipientInfos() {
    return (RecipientInfos)mComponents[2];
  }

  public TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  public UnauthAttributes getUnauthAttrs() {
    return (UnauthAttributes)mComponents[8];
  }

  public CMSVersion getVersion() {
    return (CMSVersion)mComponents[0];
  }

  /**
   * Presence is decided by the inherited componentIsPresent for slot 6, the same slot that
   * deleteAuthAttrs clears.
   */
  public boolean hasAuthAttrs() {
    return componentIsPresent(6);
  }

  public boolean hasDigestAlgorithm() {
    return componentIsPresent(4);
  }

  public boolean hasOriginatorInfo() {
    return componentIsPresent(1);
  }

  public boolean hasUnauthAttrs() {
    return componentIsPresent(8);
  }

  /**
   * Replaces every slot, optional ones included, with a new empty instance and discards any values
   * already stored.
   */
  public void initComponents() {
    mComponents[0] = new CMSVersion();
    mComponents[1] = new OriginatorInfo();
    mComponents[2] = new RecipientInfos();
    mComponents[3] = new MessageAuthenticationCodeAlgorithm();
    mComponents[4] = new DigestAlgorithmIdentifier();
    mComponents[5] = new EncapsulatedContentInfo();
    mComponents[6] = new AuthAttributes();
    mComponents[7] = new MessageAuthenticationCode();
    mComponents[8] = new UnauthAttributes();
  }

  /**
   * Is PDU
   */
  public boolean isPDU() {
    // Returns true, marking this type as one that can be encoded or decoded on its own at top
    // level.
    return true;
  }

  /**
   * Stores the reference directly without copying it or checking it for null.
   */
  public void setAuthAttrs(AuthAttributes value) {
    mComponents[6] = value;
  }

  public void setDigestAlgorithm(DigestAlgorithmIdentifier value) {
    mComponents[4] = value;
  }

  public void setEncapContentInfo(EncapsulatedContentInfo value) {
    mComponents[5] = value;
  }

  public void setMac(MessageAuthenticationCode value) {
    mComponents[7] = value;
  }

  public void setMacAlgorithm(MessageAuthenticationCodeAlgorithm value) {
    mComponents[3] = value;
  }

  public void setOriginatorInfo(OriginatorInfo value) {
    mComponents[1] = value;
  }

  public void setRecipientInfos(RecipientInfos value) {
    mComponents[2] = value;
  }

  public void setUnauthAttrs(UnauthAttributes value) {
    mComponents[8] = value;
  }

  public void setVersion(CMSVersion value) {
    mComponents[0] = value;
  }
}
