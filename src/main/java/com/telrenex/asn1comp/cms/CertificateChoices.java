/*
 * Implements an ASN.1 CHOICE whose only alternative is a Certificate. The metadata gives the
 * choice no tag of its own and maps the SEQUENCE tag 16 to field 0, certificate. Callers choose
 * the alternative through setCertificate or the static factory, and hasCertificate reports whether
 * it was chosen.
 */
package com.telrenex.asn1comp.cms;

import com.telrenex.asn1comp.pkix1explicit88.Certificate;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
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

public class CertificateChoices extends Choice {

  /**
   * The chosen flag for certificate is 1 in setCertificate, hasCertificate and createInstance,
   * while the metadata field index is 0.
   */
  public static final int certificate_chosen = 1;

  /**
   * Static constant CertificateChoices typeinfo object, ChoiceInfo
   */
  public static final ChoiceInfo c_typeinfo = new ChoiceInfo(
    new Tags(null, new XTags(0, null, "CertificateChoices", null)),
    new QName("com.telrenex.asn1comp.cms", "CertificateChoices"),
    new QName("CMS", "CertificateChoices"),
    18,
    null,
    new Fields(new FieldInfo[] { new FieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "Certificate")), "certificate", 0, 2) }),
    0,
    new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)16, 0) }),
    null
  );

  /**
   * Special instance creator for specified chosen Certificate value.
   * @param value
   * 	Certificate
   */
  public static CertificateChoices createCertificateChoicesWithCertificate(Certificate value) {
    // Builds an empty choice and then chooses certificate through setCertificate, so the flag is
    // already 1 when the object is returned.
    CertificateChoices result = new CertificateChoices();
    result.setCertificate(value);
    return result;
  }

  /**
   * Returns the CertificateChoices type info object.
   * @return ChoiceInfo
   */
  public static TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

  /**
   * Creates new instance of typed fied type.
   */
  public AbstractData createInstance(int index) {
    // Only flag 1 yields an instance (a new empty Certificate). Any other value throws
    // InternalError.
    switch (index) {
      case 1: return new Certificate();
      default: throw new InternalError("Choice.createInstance()");
    }
  }

  public TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  public boolean hasCertificate() { 
    // Returns false on a new instance until setCertificate records flag 1.
    return getChosenFlag() == 1;
  }

  public void setCertificate(Certificate value) { 
    // Stores the value first and then marks alternative 1 as chosen.
    setChosenValue(value);
    setChosenFlag(1);
  }
}
