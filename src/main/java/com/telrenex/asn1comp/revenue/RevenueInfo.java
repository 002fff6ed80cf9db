/*
 * Holds a ten-component ASN.1 SEQUENCE for a revenue stamp: six leading fields (version, stamp
 * type, cost, issue number, issue date, valid date) in slots 0 to 5 and the four OPTIONAL ones
 * (docNumber, contractTitle, contractPrice, extensions) in slots 6 to 9 of the inherited
 * mComponents array. Constructors fill the slots through the setters, the long-based forms wrap
 * numbers in INTEGER first, and the long getters unwrap them again. createInstance and
 * initComponents build empty objects per slot, and the static c_typeinfo records each field's
 * type, size constraint and tag, so slot indices must match across all of them.
 */
package com.telrenex.asn1comp.revenue;

import com.telrenex.asn1comp.pkix1explicit88.Extensions;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.GeneralizedTime;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.asn1.UTF8String16;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class RevenueInfo extends Sequence {

  public RevenueInfo() {
    // Allocates all ten slots empty; nothing is created until a setter or initComponents writes
    // them.
    mComponents = new AbstractData[10];
  }

  /**
   * Sets only the six leading fields; slots 6 to 9 stay unset.
   */
  public RevenueInfo(RevenueInfo.Version version, UTF8String16 revenueStampType,
    long revenueCost, UTF8String16 revenueIssueNumber, GeneralizedTime revenueIssueDate,
    GeneralizedTime revenueValidDate) {
    mComponents = new AbstractData[10];
    setVersion(version);
    setRevenueStampType(revenueStampType);
    // Goes through the long overload, which wraps the number in a new INTEGER before storing it in
    // slot 2.
    setRevenueCost(revenueCost);
    setRevenueIssueNumber(revenueIssueNumber);
    setRevenueIssueDate(revenueIssueDate);
    setRevenueValidDate(revenueValidDate);
  }

  public RevenueInfo(RevenueInfo.Version version, UTF8String16 revenueStampType,
    long revenueCost, UTF8String16 revenueIssueNumber, GeneralizedTime revenueIssueDate,
    GeneralizedTime revenueValidDate, UTF8String16 docNumber, UTF8String16 contractTitle,
    long contractPrice, Extensions extensions) {
    // Wraps both long amounts in INTEGER and delegates to the constructor below, e.g. revenueCost
    // 5000 becomes new INTEGER(5000) in slot 2. Because a primitive long cannot be left out, this
    // form always stores an INTEGER in slot 8 for contractPrice.
    this(version, revenueStampType, new INTEGER(revenueCost), revenueIssueNumber, revenueIssueDate,
      revenueValidDate, docNumber, contractTitle, new INTEGER(contractPrice), extensions);
  }

  /**
   * RevenueInfo ::= SEQUENCE {
   *   version                        Version,
   *   revenueStampType               UTF8String (SIZE(1..MAX)),    -- 전자수입인지종류코드
   *   revenueCost                    INTEGER,                      -- 금액
   *   revenueIssueNumber             UTF8String (SIZE(1..MAX)),    -- 발급일련번호
   *   revenueIssueDate               GeneralizedTime,              -- 발급년월일
   *   revenueValidDate               GeneralizedTime,              -- 유효년월일
   *   docNumber                      [0] UTF8String (SIZE(1..MAX)) OPTIONAL,
   *   contractTitle                  [1] UTF8String (SIZE(1..MAX)) OPTIONAL,
   *   contractPrice                  [2] INTEGER OPTIONAL,
   *   extensions                     [3] Extensions OPTIONAL
   * }
   */
  public RevenueInfo(RevenueInfo.Version version, UTF8String16 revenueStampType,
    INTEGER revenueCost, UTF8String16 revenueIssueNumber, GeneralizedTime revenueIssueDate,
    GeneralizedTime revenueValidDate, UTF8String16 docNumber, UTF8String16 contractTitle,
    INTEGER contractPrice, Extensions extensions) {
    // Calls each setter in slot order; passing null for a field stores null in its slot.
    mComponents = new AbstractData[10];
    setVersion(version);
    setRevenueStampType(revenueStampType);
    setRevenueCost(revenueCost);
    setRevenueIssueNumber(revenueIssueNumber);
    setRevenueIssueDate(revenueIssueDate);
    setRevenueValidDate(revenueValidDate);
    setDocNumber(docNumber);
    setContractTitle(contractTitle);
    setContractPrice(contractPrice);
    setExtensions(extensions);
  }

  public static TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

  /**
   * Builds the empty object that slot index expects; slots 1, 3, 6 and 7 all yield UTF8String16
   * and slots 2 and 8 plain INTEGER, so only the index tells those fields apart. Indices outside 0
   * to 9 throw InternalError.
   */
  public AbstractData createInstance(int index) {
    switch (index) {
    case 0:
      return new RevenueInfo.Version();

    case 1:
      return new UTF8String16();

    case 2:
      return new INTEGER();

    case 3:
      return new UTF8String16();

    case 4:
      return new GeneralizedTime();

    case 5:
      return new GeneralizedTime();

    case 6:
      return new UTF8String16();

    case 7:
      return new UTF8String16();

    case 8:
      return new INTEGER();

    case 9:
      return new Extensions();

    default:
      throw new InternalError("AbstractCollection.createInstance()");
    }
  }

  /**
   * Each delete method marks one optional slot absent through setComponentAbsent: 8 for
   * contractPrice, 7 for contractTitle, 6 for docNumber, 9 for extensions.
   */
  public void deleteContractPrice() {
    setComponentAbsent(8);
  }

  public void deleteContractTitle() {
    setComponentAbsent(7);
  }

  public void deleteDocNumber() {
    setComponentAbsent(6);
  }

  public void deleteExtensions() {
    setComponentAbsent(9);
  }

  /**
   * Unwraps slot 8 with longValue; when that slot holds no object the call throws
   * NullPointerException.
   */
  public long getContractPrice() {
    return ((INTEGER) mComponents[8]).longValue();
  }

  public UTF8String16 getContractTitle() {
    return (UTF8String16) mComponents[7];
  }

  public UTF8String16 getDocNumber() {
    return (UTF8String16) mComponents[6];
  }

  public Extensions getExtensions() {
    return (Extensions) mComponents[9];
  }

  /**
   * Same unwrapping for slot 2; unlike the object getters this returns the number by value, so
   * changing the result leaves the sequence untouched.
   */
  public long getRevenueCost() {
    return ((INTEGER) mComponents[2]).longValue();
  }

  public GeneralizedTime getRevenueIssueDate() {
    return (GeneralizedTime) mComponents[4];
  }

  public UTF8String16 getRevenueIssueNumber() {
    return (UTF8String16) mComponents[3];
  }

  public UTF8String16 getRevenueStampType() {
    return (UTF8String16) mComponents[1];
  }

  public GeneralizedTime getRevenueValidDate() {
    return (GeneralizedTime) mComponents[5];
  }

  public TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  public RevenueInfo.Version getVersion() {
    return (RevenueInfo.Version) mComponents[0];
  }

  /**
   * Determines whether the contractPrice component is present in this data object.
   * 
   * @return true if the component is present, otherwise false.
   */
  public boolean hasContractPrice() {
    return componentIsPresent(8);
  }

  /**
   * Determines whether the contractTitle component is present in this data object.
   * 
   * @return true if the component is present, otherwise false.
   */
  public boolean hasContractTitle() {
    return componentIsPresent(7);
  }

  /**
   * Determines whether the docNumber component is present in this data object.
   * 
   * @return true if the component is present, otherwise false.
   */
  public boolean hasDocNumber() {
    return componentIsPresent(6);
  }

  /**
   * Determines whether the extensions component is present in this data object.
   * 
   * @return true if the component is present, otherwise false.
   */
  public boolean hasExtensions() {
    return componentIsPresent(9);
  }

  /**
   * Initializes the components of this data object.
   */
  public void initComponents() {
    // Fills all ten slots, optional ones included, with fresh empty objects whose types match
    // createInstance for the same index.
    mComponents[0] = new RevenueInfo.Version();
    mComponents[1] = new UTF8String16();
    mComponents[2] = new INTEGER();
    mComponents[3] = new UTF8String16();
    mComponents[4] = new GeneralizedTime();
    mComponents[5] = new GeneralizedTime();
    mComponents[6] = new UTF8String16();
    mComponents[7] = new UTF8String16();
    mComponents[8] = new INTEGER();
    mComponents[9] = new Extensions();
  }

  /**
   * Reports this type as a top-level PDU, as VerifyResp does.
   */
  public boolean isPDU() {
    return true;
  }

  /**
   * Convenience overload: e.g. setContractPrice(120000) stores new INTEGER(120000) in slot 8,
   * replacing whatever object was there.
   */
  public void setContractPrice(long contractPrice) {
    setContractPrice(new INTEGER(contractPrice));
  }

  public void setContractPrice(INTEGER contractPrice) {
    mComponents[8] = contractPrice;
  }

  public void setContractTitle(UTF8String16 contractTitle) {
    mComponents[7] = contractTitle;
  }

  public void setDocNumber(UTF8String16 docNumber) {
    mComponents[6] = docNumber;
  }

  public void setExtensions(Extensions extensions) {
    mComponents[9] = extensions;
  }

  /**
   * Same wrapping as setContractPrice(long), but for slot 2.
   */
  public void setRevenueCost(long revenueCost) {
    setRevenueCost(new INTEGER(revenueCost));
  }

  /**
   * Stores the reference as given; like every setter here it neither copies the object nor checks
   * the size or value constraints recorded in c_typeinfo.
   */
  public void setRevenueCost(INTEGER revenueCost) {
    mComponents[2] = revenueCost;
  }

  public void setRevenueIssueDate(GeneralizedTime revenueIssueDate) {
    mComponents[4] = revenueIssueDate;
  }

  public void setRevenueIssueNumber(UTF8String16 revenueIssueNumber) {
    mComponents[3] = revenueIssueNumber;
  }

  public void setRevenueStampType(UTF8String16 revenueStampType) {
    mComponents[1] = revenueStampType;
  }

  public void setRevenueValidDate(GeneralizedTime revenueValidDate) {
    mComponents[5] = revenueValidDate;
  }

  public void setVersion(RevenueInfo.Version version) {
    mComponents[0] = version;
  }

  /**
   * Field entries follow slot order; their fourth number is 2 for the six leading fields and 3 for
   * the four OPTIONAL ones. Each UTF8String field and the extensions list carry a lower bound of 1
   * and no upper bound, matching SIZE(1..MAX). Tags 12, 2 and 24 are the universal UTF8String,
   * INTEGER and GeneralizedTime tags, and -32768 to -32765 line up with [0] to [3]. The decoders
   * for positions 6 to 9 each list every optional tag that may still follow, so when docNumber and
   * contractTitle are missing, tag -32766 at position 6 still selects slot 8.
   */
  public static final SequenceInfo c_typeinfo = new SequenceInfo(
    new Tags(new short[] { 16 }, new XTags(0, null, "RevenueInfo", null)),
    new QName("com.telrenex.asn1comp.revenue", "RevenueInfo"),
    new QName("REVENUE", "RevenueInfo"),
    18,
    null,
    new Fields(new SequenceFieldInfo[] {
      new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.revenue", "RevenueInfo$Version")), "version", 0, 2, null),
      new SequenceFieldInfo(new TypeInfoRef(new VectorInfo(new Tags(new short[] { 12 }, new XTags(0, null, "UTF8String", null)), new QName("com.obvivia.asn1", "UTF8String16"), new QName("builtin", "UTF8String16"), 18, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))), null)), "revenueStampType", 1, 2, null),
      new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "INTEGER")), "revenueCost", 2, 2, null),
      new SequenceFieldInfo(new TypeInfoRef(new VectorInfo(new Tags(new short[] { 12 }, new XTags(0, null, "UTF8String", null)), new QName("com.obvivia.asn1", "UTF8String16"), new QName("builtin", "UTF8String16"), 18, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))), null)), "revenueIssueNumber", 3, 2, null),
      new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "GeneralizedTime")), "revenueIssueDate", 4, 2, null),
      new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "GeneralizedTime")), "revenueValidDate", 5, 2, null),
      new SequenceFieldInfo(new TypeInfoRef(new VectorInfo(new Tags(new short[] { -32768, 12 }, new XTags(0, null, "UTF8String", null)), new QName("com.obvivia.asn1", "UTF8String16"), new QName("builtin", "UTF8String16"), 18, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))), null)), "docNumber", 6, 3, null),
      new SequenceFieldInfo(new TypeInfoRef(new VectorInfo(new Tags(new short[] { -32767, 12 }, new XTags(0, null, "UTF8String", null)), new QName("com.obvivia.asn1", "UTF8String16"), new QName("builtin", "UTF8String16"), 18, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))), null)), "contractTitle", 7, 3, null),
      new SequenceFieldInfo(new TypeInfoRef(new IntegerInfo(new Tags(new short[] { -32766, 2 }, new XTags(0, null, "INTEGER", null)), new QName("com.obvivia.asn1", "INTEGER"), new QName("builtin", "INTEGER"), 18, null, null, null)), "contractPrice", 8, 3, null),
      new SequenceFieldInfo(new TypeInfoRef(new ContainerInfo(new Tags(new short[] { -32765, 16 }, new XTags(0, null, "Extensions", null)), new QName("com.telrenex.asn1comp.pkix1explicit88", "Extensions"), new QName("PKIX1Explicit88", "Extensions"), 18, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))), new Bounds(new Long(1L), null), new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "Extension")))), "extensions", 9, 3, null)
    }),
    0,
    new TagDecoders(new TagDecoder[] {
      new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)2, 0) }),
      new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)12, 1) }),
      new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)2, 2) }),
      new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)12, 3) }),
      new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)24, 4) }),
      new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)24, 5) }),
      new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)-32768, 6), new TagDecoderElement((short)-32767, 7), new TagDecoderElement((short)-32766, 8), new TagDecoderElement((short)-32765, 9) }),
      new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)-32767, 7), new TagDecoderElement((short)-32766, 8), new TagDecoderElement((short)-32765, 9) }),
      new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)-32766, 8), new TagDecoderElement((short)-32765, 9) }),
      new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)-32765, 9) }) }),
    0,
    null,
    null
  );

  /**
   * Number type for slot 0, an INTEGER subclass whose only named value is v1 equal to 1; it is a
   * class of its own, so setVersion accepts this type and not VerifyResp.Version.
   */
  public static class Version extends INTEGER {
    public Version() {
    }

    public Version(int value) {
      super(value);
    }

    public Version(long value) {
      super(value);
    }

    public Version(short value) {
      super(value);
    }

    public long getFirstNumber() {
      return cFirstNumber;
    }

    public static TypeInfo getStaticTypeInfo() {
      return c_typeinfo;
    }

    public INTEGER[] getNamedNumbers() {
      return cNamedNumbers;
    }

    public TypeInfo getTypeInfo() {
      return c_typeinfo;
    }

    public boolean hasLinearNumbers() {
      return cLinearNumbers;
    }

    /**
     * cFirstNumber 1 agrees with v1, the sole entry of cNamedNumbers and of the MemberList below;
     * cLinearNumbers false is what hasLinearNumbers reports.
     */
    public static final long cFirstNumber = (long)1;
    public static final boolean cLinearNumbers = false;

    public static final RevenueInfo.Version v1 = new RevenueInfo.Version(1);
    /**
     * getNamedNumbers hands out this same array on every call.
     */
    public static final RevenueInfo.Version[] cNamedNumbers = new RevenueInfo.Version[] { v1 };

    /**
     * Type info for the version slot: universal INTEGER tag 2, Java name RevenueInfo$Version, and
     * one member v1 with value 1.
     */
    public static final IntegerInfo c_typeinfo = new IntegerInfo(
      new Tags(new short[] { 2 }, new XTags(0, null, "INTEGER", null)),
      new QName("com.telrenex.asn1comp.revenue", "RevenueInfo$Version"),
      new QName("builtin", "INTEGER"),
      18,
      null,
      null,
      new MemberList(new MemberListElement[] {
        new MemberListElement("v1", 1L) })
    );
  }
}
