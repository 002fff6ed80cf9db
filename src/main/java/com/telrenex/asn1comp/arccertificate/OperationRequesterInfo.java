/*
 * Represents a requester as an ASN.1 CHOICE between a null alternative and a GeneralNames value,
 * keeping one chosen value plus a flag in the inherited Choice state. The flag is 1 for null and 2
 * for opRequester, one more than each field's index in c_typeinfo. createInstance, the has methods
 * and the setters all use those flag values rather than the indices.
 */
package com.telrenex.asn1comp.arccertificate;

import com.telrenex.asn1comp.pkix1implicit88.GeneralNames;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.Null;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class OperationRequesterInfo extends Choice {
  /**
   * The decoder maps tag 5 to field 0 and tag 16 to field 1, so the incoming tag alone picks the
   * alternative.
   */
  public static final ChoiceInfo c_typeinfo = new ChoiceInfo(
    new Tags(null, new XTags(0, null, "OperationRequesterInfo", null)),
    new QName("com.telrenex.asn1comp.arccertificate", "OperationRequesterInfo"),
    new QName("ARCCertificate", "OperationRequesterInfo"),
    18,
    null,
    new Fields(new FieldInfo[] { new FieldInfo(new TypeInfoRef(
      new QName("com.obvivia.asn1", "Null")), "null", 0, 2), new FieldInfo(new TypeInfoRef(
      new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralNames")), "opRequester", 1, 2) }),
    0,
    new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)5, 0), new TagDecoderElement((short)16, 1) }),
    null);
  public static final int _null_chosen = 1;
  public static final int opRequester_chosen = 2;

  public static OperationRequesterInfo createOperationRequesterInfoWithOpRequester(GeneralNames value) {
    OperationRequesterInfo alt = new OperationRequesterInfo();
    alt.setOpRequester(value);
    return alt;
  }

  public static OperationRequesterInfo createOperationRequesterInfoWith_null(Null value) {
    OperationRequesterInfo alt = new OperationRequesterInfo();
    alt.set_null(value);
    return alt;
  }

  public static TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

  /**
   * Takes a flag value, not a field index: 1 builds a Null, 2 builds GeneralNames, and 0 or 3
   * throw InternalError.
   */
  public AbstractData createInstance(int componentIdNumber) {
    switch(componentIdNumber) {
      case 1:
        return new Null();

      case 2:
        return new GeneralNames();

      default:
        throw new InternalError("Choice.createInstance()");
    }
  }

  public TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  public boolean hasOpRequester() {
    return this.getChosenFlag() == 2;
  }

  public boolean has_null() {
    return this.getChosenFlag() == 1;
  }

  /**
   * Setting either alternative replaces any earlier choice; for example, after setOpRequester,
   * has_null returns false. The value is stored before the flag.
   */
  public void setOpRequester(GeneralNames value) {
    this.setChosenValue(value);
    this.setChosenFlag(2);
  }

  public void set_null(Null value) {
    this.setChosenValue(value);
    this.setChosenFlag(1);
  }
}
