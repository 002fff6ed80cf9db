/*
 * Models a SEQUENCE of three required components: a curve-domain choice, an ECCAlgorithms value
 * and an ECCSupplements value. They are held by position in the inherited mComponents array. The
 * typed getters and setters, both constructors, initComponents and createInstance all use the same
 * slot order 0, 1, 2, and c_typeinfo gives its fields the same indexes, so reordering any one of
 * them breaks the others. The static c_typeinfo holds the tagging, field types and the
 * tag-to-field decoding table. The nested EcDomain is an untagged CHOICE between NULL, a
 * table-constrained OBJECT IDENTIFIER and SpecifiedECDomain.
 */
package com.telrenex.asn1comp.sec1_v1_9;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.Null;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TableConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class ECPKSupplements extends Sequence {

  public EcDomain getEcDomain() {
    // Returns null until slot 0 is filled by the three-argument constructor, the setter or
    // initComponents; the cast throws ClassCastException if the slot holds any other type.
    return (EcDomain) mComponents[0];
  }

  public void setEcDomain(EcDomain value) {
    mComponents[0] = value;
  }

  public ECCAlgorithms getEccAlgorithms() {
    return (ECCAlgorithms) mComponents[1];
  }

  public void setEccAlgorithms(ECCAlgorithms value) {
    mComponents[1] = value;
  }

  public ECCSupplements getEccSupplements() {
    return (ECCSupplements) mComponents[2];
  }

  public void setEccSupplements(ECCSupplements value) {
    mComponents[2] = value;
  }

  /**
   * Class-wide metadata built once in the static block below; getTypeInfo and getStaticTypeInfo
   * both return this same instance.
   */
  public static final SequenceInfo c_typeinfo;

  static {
    {
      XTags xtags = new XTags(0, null, "ECPKSupplements", null);
      // 16 is the universal SEQUENCE tag.
      Tags tags = new Tags(new short[] {16}, xtags);
      QName qname = new QName("com.telrenex.asn1comp.sec1_v1_9", "ECPKSupplements");
      QName qname1 = new QName("SEC1-v1-9", "ECPKSupplements");
      // Each entry gives the field's type, its ASN.1 name and its slot index, and that index must
      // match the mComponents position used by the matching accessor.
      Fields fields = new Fields(new SequenceFieldInfo[] {
        new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.sec1_v1_9", "ECPKSupplements$EcDomain")),
        "ecDomain", 0, 2, null),
        new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.sec1_v1_9", "ECCAlgorithms")),
        "eccAlgorithms", 1, 2, null),
        new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.sec1_v1_9", "ECCSupplements")),
        "eccSupplements", 2, 2, null)
      });
      // One decoder per field position, each pairing an incoming tag with the field index it
      // selects. Position 0 accepts 5, 6 or 16 (NULL, OBJECT IDENTIFIER, SEQUENCE) because
      // EcDomain carries no tag of its own, so the chosen alternative's tag appears directly.
      // Position 1 accepts 16 for ECCAlgorithms, and position 2 accepts -32768 or -32767, both
      // selecting field 2.
      TagDecoders decoders = new TagDecoders(new TagDecoder[] {
        new TagDecoder(new TagDecoderElement[] {
          new TagDecoderElement((short) 5, 0),
          new TagDecoderElement((short) 6, 0),
          new TagDecoderElement((short) 16, 0)
        }),
        new TagDecoder(new TagDecoderElement[] {
          new TagDecoderElement((short) 16, 1)
        }),
        new TagDecoder(new TagDecoderElement[] {
          new TagDecoderElement((short) -32768, 2),
          new TagDecoderElement((short) -32767, 2)
        })
      });
      c_typeinfo = new SequenceInfo(tags, qname, qname1, 18, null, fields, 0, decoders, 0, null, null);
    }
  }

  public ECPKSupplements() {
    // Allocates three null slots; getters return null until a setter or initComponents fills them.
    mComponents = new AbstractData[3];
  }

  /**
   * Stores the arguments by reference in slot order; a null argument leaves that slot null.
   */
  public ECPKSupplements(EcDomain arg1, ECCAlgorithms arg2, ECCSupplements arg3) {
    mComponents = new AbstractData[3];
    setEcDomain(arg1);
    setEccAlgorithms(arg2);
    setEccSupplements(arg3);
  }

  /**
   * Replaces every slot with a fresh empty instance, discarding any values already held.
   */
  public void initComponents() {
    mComponents[0] = new EcDomain();
    mComponents[1] = new ECCAlgorithms();
    mComponents[2] = new ECCSupplements();
  }

  /**
   * Returns a new empty value of the type expected at the given 0-based slot; any index outside 0
   * to 2 throws InternalError.
   */
  public AbstractData createInstance(int index) {
    switch (index) {
      case 0:
        return new EcDomain();

      case 1:
        return new ECCAlgorithms();

      case 2:
        return new ECCSupplements();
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
   * Untagged CHOICE for the domain component: the stored value and the chosen flag set with it (1
   * implicitCA, 2 named, 3 specified) together record which alternative is in use.
   */
  public static class EcDomain extends Choice {

    public boolean hasImplicitCA() {
      return getChosenFlag() == implicitCA_chosen;
    }

    /**
     * Sets the value before the flag; hasImplicitCA and the other has methods read only the flag.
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
     * Flags are 1-based, while the field indexes in c_typeinfo and its decoder are 0-based, so
     * named_chosen 2 corresponds to field index 1.
     */
    public static final int implicitCA_chosen = 1;
    public static final int named_chosen = 2;
    public static final int specified_chosen = 3;
    public static final ChoiceInfo c_typeinfo;

    static {
      {
        XTags xtags = new XTags(0, null, "CHOICE", null);
        Tags tags = new Tags(null, xtags);
        QName qname = new QName("com.telrenex.asn1comp.sec1_v1_9", "ECPKSupplements$EcDomain");
        QName qname1 = new QName("builtin", "CHOICE");
        // The named alternative's OBJECT IDENTIFIER carries a table constraint over
        // SEC1_v1_9.sECGCurveNames, tying its permitted values to that table.
        Fields fields = new Fields(new FieldInfo[] {
          new FieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "Null")),
          "implicitCA", 0, 2),
          new FieldInfo(new TypeInfoRef(new VectorInfo(new Tags(new short[] {6},
          new XTags(0, null, "OBJECT_IDENTIFIER", null)), new QName("com.obvivia.asn1", "ObjectIdentifier"),
          new QName("builtin", "OBJECT IDENTIFIER"), 18, new TableConstraint(SEC1_v1_9.sECGCurveNames,
          0), null)),
          "named", 1, 2),
          new FieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.sec1_v1_9", "SpecifiedECDomain")),
          "specified", 2, 2)
        });
        // Maps the universal tag of the incoming element to a 0-based field index: 5 picks
        // implicitCA, 6 picks named and 16 picks specified.
        TagDecoder decoder = new TagDecoder(new TagDecoderElement[] {
          new TagDecoderElement((short) 5, 0),
          new TagDecoderElement((short) 6, 1),
          new TagDecoderElement((short) 16, 2)
        });
        c_typeinfo = new ChoiceInfo(tags, qname, qname1, 18, null, fields, 0, decoder, null);
      }
    }

    public EcDomain() {
    }

    /**
     * Same result as new EcDomain() followed by setImplicitCA; the other two factories follow the
     * same value-then-flag order.
     */
    public static EcDomain createEcDomainWithImplicitCA(Null arg) {
      EcDomain obj = new EcDomain();
      obj.setChosenValue(arg);
      obj.setChosenFlag(implicitCA_chosen);
      return obj;
    }

    public static EcDomain createEcDomainWithNamed(ObjectIdentifier arg) {
      EcDomain obj = new EcDomain();
      obj.setChosenValue(arg);
      obj.setChosenFlag(named_chosen);
      return obj;
    }

    public static EcDomain createEcDomainWithSpecified(SpecifiedECDomain arg) {
      EcDomain obj = new EcDomain();
      obj.setChosenValue(arg);
      obj.setChosenFlag(specified_chosen);
      return obj;
    }

    /**
     * Takes a chosen flag, not a field index, so createInstance(2) returns an ObjectIdentifier,
     * and 0 or any value above 3 throws InternalError.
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
