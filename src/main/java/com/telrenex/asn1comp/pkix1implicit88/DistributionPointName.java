/*
 * Models an ASN.1 CHOICE between two alternatives, fullName (GeneralNames) and
 * nameRelativeToCRLIssuer (RelativeDistinguishedName), on top of the Choice base class. Each
 * setter stores the value and records which alternative is held as a flag, and the has* methods
 * compare that flag. The two static factories create an instance and call one setter.
 * createInstance lets the base class build an empty alternative for a given flag. The static
 * c_typeinfo metadata describes both alternatives and their tags, and both getTypeInfo and
 * getStaticTypeInfo return it.
 */
package com.telrenex.asn1comp.pkix1implicit88;

import com.telrenex.asn1comp.pkix1explicit88.RelativeDistinguishedName;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.INTEGER;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

public class DistributionPointName extends Choice {
  /**
   * These two flag values are the ones getChosenFlag is compared against; each setter records one
   * of them.
   */
  public static final int fullName_chosen = 1;
  public static final int nameRelativeToCRLIssuer_chosen = 2;

  public static DistributionPointName createDistributionPointNameWithFullName(GeneralNames param_fullName) {
    DistributionPointName result = new DistributionPointName();
    result.setFullName(param_fullName);
    return result;
  }

  public static DistributionPointName createDistributionPointNameWithNameRelativeToCRLIssuer(RelativeDistinguishedName param_nameRelativeToCRLIssuer) {
    DistributionPointName result = new DistributionPointName();
    result.setNameRelativeToCRLIssuer(param_nameRelativeToCRLIssuer);
    return result;
  }

  public static TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

  public DistributionPointName() {
  }

  /**
   * A flag other than the two constants falls through the switch to InternalError; for example,
   * createInstance(0) or createInstance(3) throws.
   */
  public AbstractData createInstance(int chosenFlag) {
    switch (chosenFlag) {
      case nameRelativeToCRLIssuer_chosen:
        return new RelativeDistinguishedName();
      case fullName_chosen:
        return new GeneralNames();
    }
    throw new InternalError("Choice.createInstance()");
  }

  public TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  public boolean hasFullName() {
    return (getChosenFlag() == fullName_chosen);
  }

  public boolean hasNameRelativeToCRLIssuer() {
    return (getChosenFlag() == nameRelativeToCRLIssuer_chosen);
  }

  public void setFullName(GeneralNames param_fullName)
      {
    // The value is stored before the flag. Calling either setter replaces the alternative held
    // before, so after setNameRelativeToCRLIssuer, hasFullName returns false.
    setChosenValue(param_fullName);
    setChosenFlag(fullName_chosen);
  }

  public void setNameRelativeToCRLIssuer(RelativeDistinguishedName param_nameRelativeToCRLIssuer)
      {
    setChosenValue(param_nameRelativeToCRLIssuer);
    setChosenFlag(nameRelativeToCRLIssuer_chosen);
  }

  public static final ChoiceInfo c_typeinfo;
  static {
    Tags tags3 = new Tags(null, new XTags(0, null, "DistributionPointName", null));
    QName qname3 = new QName("com.telrenex.asn1comp.pkix1implicit88", "DistributionPointName");
    QName qname4 = new QName("PKIX1Implicit88", "DistributionPointName");

    // Each entry gives the alternative's name, its position (0 or 1), and a ContainerInfo whose
    // size constraint has a lower bound of 1 and no upper bound, matching Bounds(1, null). The tag
    // shorts -32768 and -32767 have the same bit patterns as 0x8000 and 0x8001 in the decoder
    // below.
    FieldInfo[] fields_2 = new FieldInfo[] {
      new FieldInfo(new TypeInfoRef(new ContainerInfo(new Tags(new short[] {-32768}, new XTags(0, null, "GeneralNames", null)), new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralNames"), new QName("PKIX1Implicit88", "GeneralNames"), 18, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))), new Bounds(new Long(1), null), new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralName")))), "fullName", 0, 2),
      new FieldInfo(new TypeInfoRef(new ContainerInfo(new Tags(new short[] {-32767}, new XTags(0, null, "RelativeDistinguishedName", null)), new QName("com.telrenex.asn1comp.pkix1explicit88", "RelativeDistinguishedName"), new QName("PKIX1Explicit88", "RelativeDistinguishedName"), 18, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))), new Bounds(new Long(1), null), new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AttributeTypeAndValue")))), "nameRelativeToCRLIssuer", 1, 2)
    };
    Fields fields = new Fields(fields_2);

    // The decoder maps tag 0x8000 to field index 0 (fullName) and tag 0x8001 to index 1
    // (nameRelativeToCRLIssuer), so the tag that is read selects the alternative.
    TagDecoder decoder = new TagDecoder(new TagDecoderElement[] {
            new TagDecoderElement((short)0x8000,0),
            new TagDecoderElement((short)0x8001,1)
          });

    // This runs last because the ChoiceInfo needs the tags, names, fields and decoder built above.
    c_typeinfo = new ChoiceInfo(tags3, qname3, qname4, 18, null, fields, 0, decoder, null);
  }
}
