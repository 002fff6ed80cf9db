/*
 * Models a four-slot ASN.1 SEQUENCE holding a version number, a PKIStatusInfo status, a
 * TimeStampToken and an optional RequestID, kept in the inherited mComponents array at fixed
 * indices 0 to 3. Constructors and setters write straight into those slots, getters cast them
 * back, and createInstance builds an empty object for a given slot index. The static c_typeinfo
 * describes the same four fields and the tag expected at each position, so slot order in the
 * methods, the field list and the tag decoders must stay aligned.
 */
package com.telrenex.asn1comp.pkixtsp;

import com.telrenex.asn1comp.pkixcmp.PKIStatusInfo;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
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

public class VerifyResp extends Sequence {

  public VerifyResp() {
    // Every constructor allocates exactly four slots; a slot stays null until a setter or
    // initComponents writes it.
    mComponents = new AbstractData[4];
  }

  /**
   * Leaves slot 3 (requestID) unset; only the four-argument form below also fills it.
   */
  public VerifyResp(VerifyResp.Version version, PKIStatusInfo status, TimeStampToken tst) {
    mComponents = new AbstractData[4];
    setVersion(version);
    setStatus(status);
    setTst(tst);
  }

  public VerifyResp(VerifyResp.Version version, PKIStatusInfo status, TimeStampToken tst, RequestID requestID) {
    mComponents = new AbstractData[4];
    setVersion(version);
    setStatus(status);
    setTst(tst);
    setRequestID(requestID);
  }

  public static TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

  /**
   * Returns a new empty object of the type expected at the given slot, e.g. index 2 yields a
   * TimeStampToken; any index outside 0 to 3 throws InternalError.
   */
  public AbstractData createInstance(int index) {
    switch (index) {
    case 0:
      return new VerifyResp.Version();

    case 1:
      return new PKIStatusInfo();

    case 2:
      return new TimeStampToken();

    case 3:
      return new RequestID();

    default:
      throw new InternalError("AbstractCollection.createInstance()");
    }
  }

  /**
   * Marks slot 3 absent through the inherited setComponentAbsent; requestID is the only component
   * with such a method here.
   */
  public void deleteRequestID() {
    setComponentAbsent(3);
  }

  public RequestID getRequestID() {
    return (RequestID) mComponents[3];
  }

  public PKIStatusInfo getStatus() {
    return (PKIStatusInfo) mComponents[1];
  }

  public TimeStampToken getTst() {
    return (TimeStampToken) mComponents[2];
  }

  public TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  public VerifyResp.Version getVersion() {
    return (VerifyResp.Version) mComponents[0];
  }

  /**
   * Determines whether the requestID component is present in this data object.
   * 
   * @return true if the component is present, otherwise false.
   */
  public boolean hasRequestID() {
    return componentIsPresent(3);
  }

  /**
   * Initializes the components of this data object.
   */
  public void initComponents() {
    mComponents[0] = new VerifyResp.Version();
    mComponents[1] = new PKIStatusInfo();
    mComponents[2] = new TimeStampToken();
    mComponents[3] = new RequestID();
  }

  public boolean isPDU() {
    return true;
  }

  public void setRequestID(RequestID requestID) {
    // Stores the given reference itself, so later changes to the argument object show up in this
    // sequence; the other setters behave the same way.
    mComponents[3] = requestID;
  }

  public void setStatus(PKIStatusInfo status) {
    mComponents[1] = status;
  }

  public void setTst(TimeStampToken tst) {
    mComponents[2] = tst;
  }

  public void setVersion(VerifyResp.Version version) {
    mComponents[0] = version;
  }

  /**
   * Universal tag 16 is the ASN.1 SEQUENCE tag. The fourth number of each field entry is 2 for
   * version, status and tst and 3 for requestID, the one field with has and delete methods. Each
   * tag decoder pairs the universal tag expected at a position with its slot: 2 (INTEGER) for
   * version, 16 for status and tst, and 4 (OCTET STRING) for requestID.
   */
  public static final SequenceInfo c_typeinfo = new SequenceInfo(
    new Tags(new short[] { 16 }, new XTags(0, null, "VerifyResp", null)),
    new QName("com.telrenex.asn1comp.pkixtsp", "VerifyResp"),
    new QName("PKIXTSP", "VerifyResp"),
    18,
    null,
    new Fields(new SequenceFieldInfo[] {
      new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixtsp", "VerifyResp$Version")), "version", 0, 2, null),
      new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixcmp", "PKIStatusInfo")), "status", 1, 2, null),
      new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixtsp", "TimeStampToken")), "tst", 2, 2, null),
      new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixtsp", "RequestID")), "requestID", 3, 3, null)
    }),
    0,
    new TagDecoders(new TagDecoder[] {
      new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)2, 0) }),
      new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)16, 1) }),
      new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)16, 2) }),
      new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)4, 3) }) }),
    0,
    null,
    null
  );

  /**
   * Number type for slot 0, an INTEGER subclass whose type info lists a single named value, v1
   * equal to 1.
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
     * The value 1 matches v1, the only entry in cNamedNumbers and in the MemberList of c_typeinfo;
     * both constants are returned as they are by getFirstNumber and hasLinearNumbers.
     */
    public static final long cFirstNumber = (long)1;
    public static final boolean cLinearNumbers = false;

    public static final VerifyResp.Version v1 = new VerifyResp.Version(1);
    /**
     * getNamedNumbers hands out this same array instance on every call.
     */
    public static final VerifyResp.Version[] cNamedNumbers = new VerifyResp.Version[] { v1 };

    public static final IntegerInfo c_typeinfo = new IntegerInfo(
      new Tags(new short[] { 2 }, new XTags(0, null, "INTEGER", null)),
      new QName("com.telrenex.asn1comp.pkixtsp", "VerifyResp$Version"),
      new QName("builtin", "INTEGER"),
      18,
      null,
      null,
      new MemberList(new MemberListElement[] {
        new MemberListElement("v1", 1L) })
    );
  }
}
