/*
 * Describes a package document as a two-component ASN.1 SEQUENCE, with a package identifier at
 * index 0 and a document description at index 1, stored in the inherited mComponents array.
 * OperationRecord and OriginalAndIssuedDocumentInfo reuse it for their orgDocInfo and
 * issuedDocInfo fields. OperationRecord's inline metadata points back to this type's fields and
 * decoders by name.
 */
package com.telrenex.asn1comp.arccertificate;

import com.obvivia.asn1.AbstractData;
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

public class PackageDocumentInfo extends Sequence {
  /**
   * Decoding tells the fields apart by tag: 12 selects packageID and 16 selects docInfo.
   */
  public static final SequenceInfo c_typeinfo = new SequenceInfo(
    new Tags(new short[] { (short)16 }, new XTags(0, null, "PackageDocumentInfo", null)),
    new QName("com.telrenex.asn1comp.arccertificate", "PackageDocumentInfo"),
    new QName("ARCCertificate", "PackageDocumentInfo"),
    18,
    null,
    new Fields(new SequenceFieldInfo[] { new SequenceFieldInfo(new TypeInfoRef(
      new QName("com.telrenex.asn1comp.arccertificate", "PackageIdentifier")), "packageID", 0, 2, null), new SequenceFieldInfo(new TypeInfoRef(
      new QName("com.telrenex.asn1comp.arccertificate", "DocumentInfo")), "docInfo", 1, 2, null) }),
    0,
    new TagDecoders(new TagDecoder[] { new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)12, 0) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)16, 1) }) }),
    0,
    null,
    null);

  /**
   * Both slots start null until the setters or initComponents fill them.
   */
  public PackageDocumentInfo() {
    this.mComponents = new AbstractData[2];
  }

  /**
   * Stores the two arguments as given, null included.
   */
  public PackageDocumentInfo(
    PackageIdentifier packageID, 
    DocumentInfo docInfo) {
    this.mComponents = new AbstractData[2];
    this.setPackageID(packageID);
    this.setDocInfo(docInfo);
  }

  public static TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

  /**
   * Only 0 and 1 are valid; any other index throws InternalError.
   */
  public AbstractData createInstance(int componentIdNumber) {
    switch(componentIdNumber) {
      case 0:
        return new PackageIdentifier();

      case 1:
        return new DocumentInfo();

      default:
        throw new InternalError("AbstractCollection.createInstance()");
    }
  }

  public DocumentInfo getDocInfo() {
    return (DocumentInfo)this.mComponents[1];
  }

  public PackageIdentifier getPackageID() {
    return (PackageIdentifier)this.mComponents[0];
  }

  public TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  /**
   * Overwrites both slots with new empty values, discarding whatever was set before.
   */
  public void initComponents() {
    this.mComponents[0] = new PackageIdentifier();
    this.mComponents[1] = new DocumentInfo();
  }

  public void setDocInfo(DocumentInfo docInfo) {
    this.mComponents[1] = docInfo;
  }

  public void setPackageID(PackageIdentifier packageID) {
    this.mComponents[0] = packageID;
  }
}
