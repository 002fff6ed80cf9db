/*
 * Holds a two-component ASN.1 SEQUENCE: a PKIStatusInfo at index 0 with only get and set, and a
 * GeneralName at index 1 that can be queried and cleared through hasTransactionIdentifier and
 * deleteTransactionIdentifier. Accessors store and cast references in the inherited mComponents
 * array. Their indexes must match c_typeinfo, initComponents and createInstance.
 */
package com.telrenex.asn1comp.pkixdvcs;

import com.telrenex.asn1comp.pkix1implicit88.GeneralName;
import com.telrenex.asn1comp.pkixcmp.PKIStatusInfo;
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

public class DVCSErrorNotice
  extends Sequence
{
  public DVCSErrorNotice() {
    this.mComponents = new AbstractData[2];
  }

  /**
   * Leaves transactionIdentifier null, while the two-argument form sets both components.
   */
  public DVCSErrorNotice(PKIStatusInfo transactionStatus) {
    this.mComponents = new AbstractData[2];
    setTransactionStatus(transactionStatus);
  }

  public DVCSErrorNotice(PKIStatusInfo transactionStatus, GeneralName transactionIdentifier) {
    this.mComponents = new AbstractData[2];
    setTransactionStatus(transactionStatus);
    setTransactionIdentifier(transactionIdentifier);
  }

  public PKIStatusInfo getTransactionStatus() {
    return (PKIStatusInfo)this.mComponents[0];
  }

  public void setTransactionStatus(PKIStatusInfo newTransactionStatus) {
    this.mComponents[0] = newTransactionStatus;
  }

  public GeneralName getTransactionIdentifier() {
    return (GeneralName)this.mComponents[1];
  }

  public void setTransactionIdentifier(GeneralName newTransactionIdentifier) {
    this.mComponents[1] = newTransactionIdentifier;
  }

  /**
   * Presence of index 1 is tracked by the base class through componentIsPresent.
   */
  public boolean hasTransactionIdentifier() {
    return componentIsPresent(1);
  }

  public void deleteTransactionIdentifier() {
    setComponentAbsent(1);
  }

  @Override
  public TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  public static TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

  /**
   * Fills both slots with fresh empty values so that both getters return non-null objects.
   */
  @Override
  public void initComponents() {
    this.mComponents[0] = new PKIStatusInfo();
    this.mComponents[1] = new GeneralName();
  }

  /**
   * Index 0 or 1 yields a new empty value, and any other index ends in the InternalError.
   */
  @Override
  public AbstractData createInstance(int componentIndex) {
    switch (componentIndex) {
    case 0:
      return new PKIStatusInfo();
    case 1:
      return new GeneralName();
    }
    throw new InternalError("AbstractCollection.createInstance()");
  }

  /**
   * Field 0 carries kind value 2 and field 1 carries 3, matching the has and delete pair that only
   * transactionIdentifier has. Decoder position 0 accepts only tag 16 for transactionStatus.
   * Position 1 lists nine distinct negative tags that all map to component 1, so any of the nine
   * selects transactionIdentifier.
   */
  public static final SequenceInfo c_typeinfo = new SequenceInfo(new Tags(new short[] { 16 }, new XTags(0x00000000, null, "DVCSErrorNotice", null)), new QName("com.telrenex.asn1comp.pkixdvcs", "DVCSErrorNotice"), new QName("PKIXDVCS", "DVCSErrorNotice"), 18, null, new Fields(new SequenceFieldInfo[] { new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixcmp", "PKIStatusInfo")), "transactionStatus", 0, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralName")), "transactionIdentifier", 1, 3, null) }), 0, new TagDecoders(new TagDecoder[] { new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)16, 0) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)-32768, 1), new TagDecoderElement((short)-32767, 1), new TagDecoderElement((short)-32766, 1), new TagDecoderElement((short)-32765, 1), new TagDecoderElement((short)-32764, 1), new TagDecoderElement((short)-32763, 1), new TagDecoderElement((short)-32762, 1), new TagDecoderElement((short)-32761, 1), new TagDecoderElement((short)-32760, 1) }) }), 0, null, null);
}
