/*
 * Models an elliptic-curve private key as a four-slot SEQUENCE: a version INTEGER restricted to 1,
 * the private-key octets, an optional tagged parameters CHOICE and an optional tagged public-key
 * BIT STRING. Accessors, constructors, initComponents and createInstance all address the inherited
 * mComponents array in the same 0-to-3 slot order that c_typeinfo uses for its field indexes. The
 * two optional slots also have has and delete methods, which go through componentIsPresent and
 * setComponentAbsent. The nested Version and Parameters classes supply the restricted integer and
 * the tagged choice, and isPDU marks this type as a top-level PDU.
 */
package com.telrenex.asn1comp.sec1_v1_9;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BitString;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Null;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OctetString;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.BitStringInfo;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.SingleValueConstraint;
import com.obvivia.metadata.TableConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class ECPrivateKey extends Sequence {

  public Version getVersion() {
    return (Version) mComponents[0];
  }

  public void setVersion(Version value) {
    mComponents[0] = value;
  }

  public OctetString getPrivateKey() {
    return (OctetString) mComponents[1];
  }

  public void setPrivateKey(OctetString value) {
    mComponents[1] = value;
  }

  /**
   * Returns the tagged choice in slot 2, or null if nothing has been stored there.
   */
  public Parameters getParameters() {
    return (Parameters) mComponents[2];
  }

  public void setParameters(Parameters value) {
    mComponents[2] = value;
  }

  /**
   * Leaves presence of slot 2 to the inherited componentIsPresent; deleteParameters below marks
   * the same slot absent through setComponentAbsent.
   */
  public boolean hasParameters() {
    return componentIsPresent(2);
  }

  public void deleteParameters() {
    setComponentAbsent(2);
  }

  public BitString getPublicKey() {
    return (BitString) mComponents[3];
  }

  public void setPublicKey(BitString value) {
    mComponents[3] = value;
  }

  /**
   * Same pattern as hasParameters, applied to slot 3.
   */
  public boolean hasPublicKey() {
    return componentIsPresent(3);
  }

  public void deletePublicKey() {
    setComponentAbsent(3);
  }

  /**
   * Class-wide metadata built once in the static block; both getTypeInfo and getStaticTypeInfo
   * return it.
   */
  public static final SequenceInfo c_typeinfo;

  static {
    {
      XTags xtags = new XTags(0, null, "ECPrivateKey", null);
      Tags tags = new Tags(new short[] {16}, xtags);
      QName qname = new QName("com.telrenex.asn1comp.sec1_v1_9", "ECPrivateKey");
      QName qname1 = new QName("SEC1-v1-9", "ECPrivateKey");
      // The slot indexes 0 to 3 here must match the accessor slots. Parameters and publicKey, the
      // two fields given 3 rather than 2 as the fourth argument, are the ones with has and delete
      // methods. The publicKey type carries the tag list {-32767, 3}, pairing -32767 with the
      // universal BIT STRING tag 3.
      Fields fields = new Fields(new SequenceFieldInfo[] {
        new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.sec1_v1_9", "ECPrivateKey$Version")),
        "version", 0, 2, null),
        new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "OctetString")),
        "privateKey", 1, 2, null),
        new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.sec1_v1_9", "ECPrivateKey$Parameters")),
        "parameters", 2, 3, null),
        new SequenceFieldInfo(new TypeInfoRef(new BitStringInfo(new Tags(new short[] {-32767, 3},
        new XTags(0, null, "BIT_STRING", null)), new QName("com.obvivia.asn1", "BitString"),
        new QName("builtin", "BIT STRING"), 18, null, null, null)),
        "publicKey", 3, 3, null)
      });
      // One decoder per position, each mapping a tag to a field index. Positions 0 and 1 accept
      // only 2 (INTEGER) and 4 (OCTET STRING). Position 2 maps -32768, the tag on Parameters, to
      // field 2, but maps -32767 to field 3, so an encoding without parameters moves straight to
      // publicKey. Position 3 accepts -32767 for publicKey only. By this table, tags 2, 4, -32767
      // fill fields 0, 1 and 3 and leave parameters unset.
      TagDecoders decoders = new TagDecoders(new TagDecoder[] {
        new TagDecoder(new TagDecoderElement[] {
          new TagDecoderElement((short) 2, 0)
        }),
        new TagDecoder(new TagDecoderElement[] {
          new TagDecoderElement((short) 4, 1)
        }),
        new TagDecoder(new TagDecoderElement[] {
          new TagDecoderElement((short) -32768, 2),
          new TagDecoderElement((short) -32767, 3)
        }),
        new TagDecoder(new TagDecoderElement[] {
          new TagDecoderElement((short) -32767, 3)
        })
      });
      c_typeinfo = new SequenceInfo(tags, qname, qname1, 18, null, fields, 0, decoders, 0, null, null);
    }
  }

  /**
   * Allocates four null slots.
   */
  public ECPrivateKey() {
    mComponents = new AbstractData[4];
  }

  /**
   * Fills only the two required slots; parameters and publicKey stay null.
   */
  public ECPrivateKey(Version arg1, OctetString arg2) {
    mComponents = new AbstractData[4];
    setVersion(arg1);
    setPrivateKey(arg2);
  }

  /**
   * Stores all four arguments by reference in slot order.
   */
  public ECPrivateKey(Version arg1, OctetString arg2, Parameters arg3, BitString arg4) {
    mComponents = new AbstractData[4];
    setVersion(arg1);
    setPrivateKey(arg2);
    setParameters(arg3);
    setPublicKey(arg4);
  }

  /**
   * Fills every slot, both optional ones included, with a fresh empty instance, replacing whatever
   * was held.
   */
  public void initComponents() {
    mComponents[0] = new Version();
    mComponents[1] = new OctetString();
    mComponents[2] = new Parameters();
    mComponents[3] = new BitString();
  }

  /**
   * Returns a new empty value for the given 0-based slot; any index outside 0 to 3 throws
   * InternalError.
   */
  public AbstractData createInstance(int index) {
    switch (index) {
      case 0:
        return new Version();

      case 1:
        return new OctetString();

      case 2:
        return new Parameters();

      case 3:
        return new BitString();
    }
    throw new InternalError("AbstractCollection.createInstance()");
  }

  public TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  public static TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

  /**
   * Always true, marking ECPrivateKey as a top-level PDU; ECPKSupplements does not override this
   * method.
   */
  public boolean isPDU() {
    return true;
  }

  /**
   *
   * version Version
   * -- EC private key version   1
   */
  public static class Version extends INTEGER {

    public Version() {
    }

    /**
     * The int, long and short constructors all accept any number, but the constraint in c_typeinfo
     * admits only 1.
     */
    public Version(int v) {
      super(v);
    }

    public Version(long v) {
      super(v);
    }

    public Version(short v) {
      super(v);
    }

    /**
     * Returns the shared static array itself, not a copy, so writing into it changes what every
     * Version reports.
     */
    public INTEGER[] getNamedNumbers() {
      return cNamedNumbers;
    }

    public long getFirstNumber() {
      return cFirstNumber;
    }

    public boolean hasLinearNumbers() {
      return cLinearNumbers;
    }

    /**
     * Matches ecPrivkeyVer1, the first and only named number.
     */
    public static final long cFirstNumber = 1L;
    public static final boolean cLinearNumbers = false;
    /**
     * Must stay declared before cNamedNumbers: static initializers run in textual order, so moving
     * this below would leave the array holding null.
     */
    public static final Version ecPrivkeyVer1 = new Version(1);
    public static final Version[] cNamedNumbers = new Version[] {
      ecPrivkeyVer1
    };

    public static final IntegerInfo c_typeinfo;

    static {
      {
        XTags xtags = new XTags(0, null, "INTEGER", null);
        Tags tags = new Tags(new short[] {2}, xtags);
        QName qname = new QName("com.telrenex.asn1comp.sec1_v1_9", "ECPrivateKey$Version");
        QName qname1 = new QName("builtin", "INTEGER");
        // Restricts the value to exactly 1 twice over, by a single-value constraint and by bounds
        // of 1 to 1, and names that value ecPrivkeyVer1.
        c_typeinfo = new IntegerInfo(tags, qname, qname1, 18, new SingleValueConstraint(new
        Version(1)), new Bounds(new Long(1L), new Long(1L)), new MemberList(new MemberListElement[] {
          new MemberListElement("ecPrivkeyVer1", 1L)
        }));
      }
    }

    public TypeInfo getTypeInfo() {
      return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
      return c_typeinfo;
    }
  }

  /**
   *
   * parameters
   * [0] CHOICE OPTIONAL
   */
  public static class Parameters extends Choice {

    public boolean hasImplicitCA() {
      return getChosenFlag() == implicitCA_chosen;
    }

    /**
     * Sets the value and then the flag; the has methods read only the flag.
     */
    public void setImplicitCA(Null arg) {
      setChosenValue(arg);
      setChosenFlag(implicitCA_chosen);
    }

    public boolean hasNamed() {
      return getChosenFlag() == named_chosen;
    }

    public void setNamed(ObjectIdentifier arg) {
      setChosenValue(arg);
      setChosenFlag(named_chosen);
    }

    public boolean hasSpecified() {
      return getChosenFlag() == specified_chosen;
    }

    public void setSpecified(SpecifiedECDomain arg) {
      setChosenValue(arg);
      setChosenFlag(specified_chosen);
    }

    /**
     * Flags are 1-based, while the field and decoder indexes in c_typeinfo are 0-based, so
     * specified_chosen 3 is field 2.
     */
    public static final int implicitCA_chosen = 1;
    public static final int named_chosen = 2;
    public static final int specified_chosen = 3;
    /**
     * Built inline rather than in a static block. Unlike EcDomain and EcPublicKeyType_PARMS, which
     * carry no tag, this choice is tagged -32768, the [0] in the comment above. That is why the
     * enclosing sequence's decoder looks for -32768 at position 2 instead of 5, 6 or 16. The inner
     * decoder still maps 5, 6 and 16 to fields 0, 1 and 2.
     */
    public static final ChoiceInfo c_typeinfo = new ChoiceInfo(new Tags(new short[] {-32768},
    new XTags(0, null, "CHOICE", null)), new QName("com.telrenex.asn1comp.sec1_v1_9", "ECPrivateKey$Parameters"),
    new QName("builtin", "CHOICE"), 18, null, new Fields(new FieldInfo[] {
      new FieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "Null")),
      "implicitCA", 0, 2),
      new FieldInfo(new TypeInfoRef(new VectorInfo(new Tags(new short[] {6},
      new XTags(0, null, "OBJECT_IDENTIFIER", null)), new QName("com.obvivia.asn1", "ObjectIdentifier"),
      new QName("builtin", "OBJECT IDENTIFIER"), 18, new TableConstraint(SEC1_v1_9.sECGCurveNames,
      0), null)),
      "named", 1, 2),
      new FieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.sec1_v1_9", "SpecifiedECDomain")),
      "specified", 2, 2)
    }), 0, new TagDecoder(new TagDecoderElement[] {
      new TagDecoderElement((short) 5, 0),
      new TagDecoderElement((short) 6, 1),
      new TagDecoderElement((short) 16, 2)
    }), null);

    public Parameters() {
    }

    /**
     * Same result as new Parameters() followed by setImplicitCA; the other factories keep the same
     * value-then-flag order.
     */
    public static Parameters createParametersWithImplicitCA(Null arg) {
      Parameters obj = new Parameters();
      obj.setChosenValue(arg);
      obj.setChosenFlag(implicitCA_chosen);
      return obj;
    }

    public static Parameters createParametersWithNamed(ObjectIdentifier arg) {
      Parameters obj = new Parameters();
      obj.setChosenValue(arg);
      obj.setChosenFlag(named_chosen);
      return obj;
    }

    public static Parameters createParametersWithSpecified(SpecifiedECDomain arg) {
      Parameters obj = new Parameters();
      obj.setChosenValue(arg);
      obj.setChosenFlag(specified_chosen);
      return obj;
    }

    /**
     * Indexed by chosen flag: 1 gives Null, 2 gives ObjectIdentifier and 3 gives
     * SpecifiedECDomain, while 0 or any value above 3 throws InternalError.
     */
    public AbstractData createInstance(int index) {
      switch (index) {
        case implicitCA_chosen:
          return new Null();

        case named_chosen:
          return new ObjectIdentifier();

        case specified_chosen:
          return new SpecifiedECDomain();
      }
      throw new InternalError("Choice.createInstance()");
    }

    public TypeInfo getTypeInfo() {
      return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
      return c_typeinfo;
    }
  }
}
