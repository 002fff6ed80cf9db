/*
 * Represents a three-way untagged CHOICE: NULL for implicitCA, an OBJECT IDENTIFIER constrained by
 * the SEC1_v1_9.sECGCurveNames table, or a SpecifiedECDomain. The setters and static factories
 * each store a value and then its 1-based chosen flag. The has methods compare only that flag, and
 * createInstance turns a flag into an empty instance of the matching type. Its metadata matches
 * ECPrivateKey.Parameters except that, like EcDomain, it carries no tag of its own.
 */
package com.telrenex.asn1comp.sec1_v1_9;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.Null;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.TableConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class EcPublicKeyType_PARMS extends Choice {

  /**
   * Compares only the chosen flag, so it reports whichever alternative was set last.
   */
  public boolean hasImplicitCA() {
    return getChosenFlag() == implicitCA_chosen;
  }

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
   * Flags start at 1 while the field indexes below start at 0, so named_chosen 2 is field 1.
   */
  public static final int implicitCA_chosen = 1;
  public static final int named_chosen = 2;
  public static final int specified_chosen = 3;
  public static final ChoiceInfo c_typeinfo;

  static {
    {
      XTags xtags = new XTags(0, null, "CHOICE", null);
      // A null tag list means the choice adds no tag, so each alternative appears under its own
      // universal tag.
      Tags tags = new Tags(null, xtags);
      QName qname = new QName("com.telrenex.asn1comp.sec1_v1_9", "EcPublicKeyType_PARMS");
      QName qname1 = new QName("builtin", "CHOICE");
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
      // Maps 5 (NULL), 6 (OBJECT IDENTIFIER) and 16 (SEQUENCE) to field indexes 0, 1 and 2.
      TagDecoder decoder = new TagDecoder(new TagDecoderElement[] {
        new TagDecoderElement((short) 5, 0),
        new TagDecoderElement((short) 6, 1),
        new TagDecoderElement((short) 16, 2)
      });
      c_typeinfo = new ChoiceInfo(tags, qname, qname1, 18, null, fields, 0, decoder, null);
    }
  }

  public EcPublicKeyType_PARMS() {
  }

  /**
   * Same result as constructing an instance and calling setImplicitCA; the other two factories
   * follow the same value-then-flag order.
   */
  public static EcPublicKeyType_PARMS createEcPublicKeyType_PARMSWithImplicitCA(Null arg) {
    EcPublicKeyType_PARMS obj = new EcPublicKeyType_PARMS();
    obj.setChosenValue(arg);
    obj.setChosenFlag(implicitCA_chosen);
    return obj;
  }

  public static EcPublicKeyType_PARMS createEcPublicKeyType_PARMSWithNamed(ObjectIdentifier arg) {
    EcPublicKeyType_PARMS obj = new EcPublicKeyType_PARMS();
    obj.setChosenValue(arg);
    obj.setChosenFlag(named_chosen);
    return obj;
  }

  public static EcPublicKeyType_PARMS createEcPublicKeyType_PARMSWithSpecified(SpecifiedECDomain arg) {
    EcPublicKeyType_PARMS obj = new EcPublicKeyType_PARMS();
    obj.setChosenValue(arg);
    obj.setChosenFlag(specified_chosen);
    return obj;
  }

  /**
   * Takes a chosen flag, not a field index; 0 or any value above 3 throws InternalError.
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
