/*
 * Holds five positional components: status, certId, willBeRevokedAt, badSinceDate and an optional
 * crlDetails. They are stored in mComponents slots 0 to 4, and every getter and setter reads or
 * writes one fixed slot. The two value constructors differ only in whether slot 4 is filled, and
 * hasCrlDetails and deleteCrlDetails ask the base class about that slot. createInstance and
 * initComponents follow the same index order, and c_typeinfo maps each position to its tag.
 */
package com.telrenex.asn1comp.pkixcmp;

import com.telrenex.asn1comp.pkix1explicit88.Extensions;
import com.telrenex.asn1comp.pkixcrmf_2005.CertId;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.GeneralizedTime;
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

// Type Information
// <pre>RevAnnContent :
// [UNIVERSAL 16]
// IMPLICIT SEQUENCE
//       {status  [UNIVERSAL 2] 
//       IMPLICIT PKIStatus,certId  [UNIVERSAL 16] 
//       IMPLICIT CertId,willBeRevokedAt  [UNIVERSAL 24] 
//       IMPLICIT GeneralizedTime,badSinceDate  [UNIVERSAL 24] 
//       IMPLICIT GeneralizedTime,crlDetails  [UNIVERSAL 16] 
//       IMPLICIT Extensions  
//                              OPTIONAL }</pre>
public class RevAnnContent extends Sequence {
  /**
   * Access Methods
   */
  
  // Constructors
  
  public RevAnnContent () {
    // All five slots start null, and each getter returns null until its slot is set.
    mComponents = new AbstractData[5];
  }

  public RevAnnContent(
      PKIStatus initStatus, 
      CertId initCertId, 
      GeneralizedTime initWillBeRevokedAt, 
      GeneralizedTime initBadSinceDate) {
    mComponents = new AbstractData[5];
    // Only slots 0 to 3 are filled; crlDetails in slot 4 stays null.
    setStatus(initStatus);
    setCertId(initCertId);
    setWillBeRevokedAt(initWillBeRevokedAt);
    setBadSinceDate(initBadSinceDate);
  }

  public RevAnnContent(
      PKIStatus initStatus, 
      CertId initCertId, 
      GeneralizedTime initWillBeRevokedAt, 
      GeneralizedTime initBadSinceDate, 
      Extensions initCrlDetails) {
    mComponents = new AbstractData[5];
    setStatus(initStatus);
    setCertId(initCertId);
    setWillBeRevokedAt(initWillBeRevokedAt);
    setBadSinceDate(initBadSinceDate);
    // Passing null here stores null in slot 4, the same as the four-argument constructor.
    setCrlDetails(initCrlDetails);
  }

  // Getter/Setter Methods

  public PKIStatus getStatus() {
    return((PKIStatus)mComponents[0]); 
  }

  public void setStatus(PKIStatus newValue) {
    mComponents[0] = newValue;
  }

  public CertId getCertId() {
    // Cast only; the type of slot 1 is not checked beyond what the setter's parameter type allows.
    return((CertId)mComponents[1]); 
  }

  public void setCertId(CertId newValue) {
    mComponents[1] = newValue;
  }

  public GeneralizedTime getWillBeRevokedAt() {
    return((GeneralizedTime)mComponents[2]); 
  }

  public void setWillBeRevokedAt(GeneralizedTime newValue) {
    mComponents[2] = newValue;
  }

  public GeneralizedTime getBadSinceDate() {
    return((GeneralizedTime)mComponents[3]); 
  }

  public void setBadSinceDate(GeneralizedTime newValue) {
    // willBeRevokedAt and badSinceDate have the same type, so swapping them in a call still
    // compiles; only the slot index (2 or 3) tells them apart.
    mComponents[3] = newValue;
  }

  public Extensions getCrlDetails() {
    return((Extensions)mComponents[4]); 
  }

  public void setCrlDetails(Extensions newValue) {
    mComponents[4] = newValue;
  }

  public boolean hasCrlDetails() {
    // Checks slot 4, the only optional component, through the base class.
    return(componentIsPresent(4));
  }

  public void deleteCrlDetails() {
    // Marks slot 4 absent through the base class, and hasCrlDetails then reflects that.
    setComponentAbsent(4);
  }

  // Component Initialization

  public void initComponents() {
    mComponents[0] = new PKIStatus();
    mComponents[1] = new CertId();
    mComponents[2] = new GeneralizedTime();
    mComponents[3] = new GeneralizedTime();
    // Fills all five slots, including the optional crlDetails, with empty instances.
    mComponents[4] = new Extensions();
  }
 
  // Create Instances

  public AbstractData createInstance(int index) {
    // Index 0 builds a PKIStatus, 1 a CertId, 2 and 3 a GeneralizedTime each, and 4 an Extensions;
    // index 5 or higher throws InternalError.
    switch (index) {
      case 0:  
        return(new PKIStatus());

      case 1:  
        return(new CertId());

      case 2:  
        return(new GeneralizedTime());

      case 3:  
        return(new GeneralizedTime());

      case 4:  
        return(new Extensions());

      default:
        throw new InternalError("AbstractCollection.createInstance()");
    }
  }
  
  // Metadata
  
  public static final SequenceInfo c_typeinfo = new SequenceInfo(
    new Tags(new short[]{16}, new XTags(0, null, "RevAnnContent", null)),
    new QName("com.telrenex.asn1comp.pkixcmp", "RevAnnContent"),
    new QName("PKIXCMP", "RevAnnContent"), 18, null, new Fields(new SequenceFieldInfo[]{new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixcmp", "PKIStatus")), "status", 0, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixcrmf_2005", "CertId")), "certId", 1, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "GeneralizedTime")), "willBeRevokedAt", 2, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "GeneralizedTime")), "badSinceDate", 3, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "Extensions")), "crlDetails", 4, 3, null)}), 0, new TagDecoders(new TagDecoder[]{new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)2, 0)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)16, 1)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)24, 2)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)24, 3)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)16, 4)})}), 0, null, null);

  public TypeInfo getTypeInfo() {
    // The tag decoders are, in order, 2→0, 16→1, 24→2, 24→3 and 16→4. Tags 16 and 24 repeat, so
    // the position of each decoder in the list, not the tag alone, picks the component.
    return(c_typeinfo);
  } 
  
  public static TypeInfo getStaticTypeInfo() {
    return(c_typeinfo);
  }

} // RevAnnContent
