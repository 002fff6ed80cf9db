/*
 * Pairs an original and an issued package document description with a BOOLEAN flag, as a
 * three-component ASN.1 SEQUENCE kept by index in mComponents, with all three fields required. The
 * boolean overloads of the constructor and setter wrap the primitive in a new BOOLEAN and delegate
 * to the BOOLEAN versions. So every path stores the same object type at index 2.
 */
package com.telrenex.asn1comp.arccertificate;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BOOLEAN;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.Fields;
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

public class OriginalAndIssuedDocumentInfo extends Sequence {
  /**
   * Fields 0 and 1 share both their type and their decoder tag, 16, so only position tells them
   * apart when decoding; field 2 is matched by tag 1.
   */
  public static final SequenceInfo c_typeinfo = new SequenceInfo(
    new Tags(new short[] { (short)16 }, new XTags(0, null, "OriginalAndIssuedDocumentInfo", null)),
    new QName("com.telrenex.asn1comp.arccertificate", "OriginalAndIssuedDocumentInfo"),
    new QName("ARCCertificate", "OriginalAndIssuedDocumentInfo"),
    18,
    null,
    new Fields(new SequenceFieldInfo[] { new SequenceFieldInfo(new TypeInfoRef(
      new QName("com.telrenex.asn1comp.arccertificate", "PackageDocumentInfo")), "orgDocInfo", 0, 2, null), new SequenceFieldInfo(new TypeInfoRef(
      new QName("com.telrenex.asn1comp.arccertificate", "PackageDocumentInfo")), "issuedDocInfo", 1, 2, null), new SequenceFieldInfo(new TypeInfoRef(
      new QName("com.obvivia.asn1", "BOOLEAN")), "issuedDocOriginal", 2, 2, null) }),
    0,
    new TagDecoders(new TagDecoder[] { new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)16, 0) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)16, 1) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)1, 2) }) }),
    0,
    null,
    null);

  /**
   * All three slots start null, and getIssuedDocOriginal throws NullPointerException until index 2
   * is set or initComponents runs.
   */
  public OriginalAndIssuedDocumentInfo() {
    this.mComponents = new AbstractData[3];
  }

  public OriginalAndIssuedDocumentInfo(
    PackageDocumentInfo orgDocInfo, 
    PackageDocumentInfo issuedDocInfo, 
    BOOLEAN issuedDocOriginal) {
    this.mComponents = new AbstractData[3];
    this.setOrgDocInfo(orgDocInfo);
    this.setIssuedDocInfo(issuedDocInfo);
    this.setIssuedDocOriginal(issuedDocOriginal);
  }

  public OriginalAndIssuedDocumentInfo(
    PackageDocumentInfo orgDocInfo, 
    PackageDocumentInfo issuedDocInfo, 
    boolean issuedDocOriginal) {
    // Wraps the primitive, so true becomes new BOOLEAN(true), and delegates to the BOOLEAN
    // constructor.
    this(orgDocInfo, issuedDocInfo, new BOOLEAN(issuedDocOriginal));
  }

  public static TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

  /**
   * Indices 0 and 1 both yield a PackageDocumentInfo; any index other than 0, 1 or 2 throws
   * InternalError.
   */
  public AbstractData createInstance(int componentIdNumber) {
    switch(componentIdNumber) {
      case 0:
        return new PackageDocumentInfo();

      case 1:
        return new PackageDocumentInfo();

      case 2:
        return new BOOLEAN();

      default:
        throw new InternalError("AbstractCollection.createInstance()");
    }
  }

  public PackageDocumentInfo getIssuedDocInfo() {
    return (PackageDocumentInfo)this.mComponents[1];
  }

  /**
   * Unwraps the stored BOOLEAN to a primitive, so unlike the other getters it cannot return null;
   * an empty slot throws instead.
   */
  public boolean getIssuedDocOriginal() {
    return ((BOOLEAN)this.mComponents[2]).booleanValue();
  }

  public PackageDocumentInfo getOrgDocInfo() {
    return (PackageDocumentInfo)this.mComponents[0];
  }

  public TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  /**
   * Resets all three slots to fresh default values, discarding anything set before.
   */
  public void initComponents() {
    this.mComponents[0] = new PackageDocumentInfo();
    this.mComponents[1] = new PackageDocumentInfo();
    this.mComponents[2] = new BOOLEAN();
  }

  public void setIssuedDocInfo(PackageDocumentInfo issuedDocInfo) {
    this.mComponents[1] = issuedDocInfo;
  }

  public void setIssuedDocOriginal(BOOLEAN issuedDocOriginal) {
    this.mComponents[2] = issuedDocOriginal;
  }

  public void setIssuedDocOriginal(boolean issuedDocOriginal) {
    this.setIssuedDocOriginal(new BOOLEAN(issuedDocOriginal));
  }

  public void setOrgDocInfo(PackageDocumentInfo orgDocInfo) {
    this.mComponents[0] = orgDocInfo;
  }
}
