/*
 * Models a Holder sequence of three components in slots 0 to 2 of mComponents: an IssuerSerial, a
 * GeneralNames list and an ObjectDigestInfo. Every slot has a has method and a delete method,
 * backed by the inherited componentIsPresent and setComponentAbsent. The setters and getters read
 * and write the array directly, with no presence check and no default value. The static c_typeinfo
 * gives the library each field's name, type and tag, and createInstance and initComponents produce
 * empty values by slot index.
 */
package com.telrenex.asn1comp.pkixattributecertificate;

public class Holder extends com.obvivia.asn1.Sequence {
  
  /**
   * Allocates three null slots. No constructor takes a subset of the fields, so partial values are
   * built with the setters.
   */
  public Holder () {
    mComponents = new com.obvivia.asn1.AbstractData[3];
  }
  
  /**
   * Each argument is stored by reference through its setter, so a null argument leaves that slot
   * null.
   */
  public Holder (IssuerSerial baseCertificateID, com.telrenex.asn1comp.pkix1implicit88.GeneralNames entityName, ObjectDigestInfo objectDigestInfo) {
    mComponents = new com.obvivia.asn1.AbstractData[3];
    setBaseCertificateID (baseCertificateID);
    setEntityName (entityName);
    setObjectDigestInfo (objectDigestInfo);
  }

  /**
   * Lists the fields in slot order. The IssuerSerial and ObjectDigestInfo entries point to their
   * own Fields and TagDecoders by QName. GeneralNames is described inline, with a size constraint
   * whose lower limit is 1 and whose upper limit is null. Each TagDecoderElement pairs a tag value
   * with a field index. The first decoder lists the tags of all three fields, the second those of
   * fields 1 and 2, and the third only field 2. Unlike Clearance's first decoder, which lists only
   * field 0, this one includes all three. The indices must stay in step with createInstance.
   */
  public static final com.obvivia.metadata.SequenceInfo c_typeinfo =
      new com.obvivia.metadata.SequenceInfo (
      new com.obvivia.metadata.Tags (new short[] {16}, new com.obvivia.metadata.XTags (0, null, "Holder", null)),
      new com.obvivia.metadata.QName ("com.telrenex.asn1comp.pkixattributecertificate", "Holder"),
      new com.obvivia.metadata.QName ("PKIXAttributeCertificate", "Holder"),
      18
, 
      null, 
      new com.obvivia.metadata.Fields (new com.obvivia.metadata.SequenceFieldInfo []  {
        new com.obvivia.metadata.SequenceFieldInfo (new com.obvivia.metadata.TypeInfoRef (new com.obvivia.metadata.SequenceInfo (new com.obvivia.metadata.Tags (new short [] {-32768}, new com.obvivia.metadata.XTags (0, null, "IssuerSerial", null)), new com.obvivia.metadata.QName ("com.telrenex.asn1comp.pkixattributecertificate", "IssuerSerial"), new com.obvivia.metadata.QName ("PKIXAttributeCertificate", "IssuerSerial"), 18, null, 
          new com.obvivia.metadata.FieldsRef (new com.obvivia.metadata.QName ("com.telrenex.asn1comp.pkixattributecertificate", "IssuerSerial")), 0, 
          new com.obvivia.metadata.TagDecodersRef (new com.obvivia.metadata.QName ("com.telrenex.asn1comp.pkixattributecertificate", "IssuerSerial")), 0, null, null)
        )

        , "baseCertificateID", 0, 3, null

        ),
        
        new com.obvivia.metadata.SequenceFieldInfo (new com.obvivia.metadata.TypeInfoRef (new com.obvivia.metadata.ContainerInfo (new com.obvivia.metadata.Tags (new short [] {-32767}, new com.obvivia.metadata.XTags (0, null, "GeneralNames", null)), new com.obvivia.metadata.QName ("com.telrenex.asn1comp.pkix1implicit88", "GeneralNames"), new com.obvivia.metadata.QName ("PKIX1Implicit88", "GeneralNames"), 18, 
          new com.obvivia.metadata.SizeConstraint (new com.obvivia.metadata.ValueRangeConstraint (new com.obvivia.metadata.AbstractBounds (new com.obvivia.asn1.INTEGER (1), null, 0))), 
          new com.obvivia.metadata.Bounds (new Long (1L), null)

          ,
          new com.obvivia.metadata.TypeInfoRef (new com.obvivia.metadata.QName ("com.telrenex.asn1comp.pkix1implicit88", "GeneralName"))

        )
        ), "entityName", 1, 3, null

        ),
        
        new com.obvivia.metadata.SequenceFieldInfo (new com.obvivia.metadata.TypeInfoRef (new com.obvivia.metadata.SequenceInfo (new com.obvivia.metadata.Tags (new short [] {-32766}, new com.obvivia.metadata.XTags (0, null, "ObjectDigestInfo", null)), new com.obvivia.metadata.QName ("com.telrenex.asn1comp.pkixattributecertificate", "ObjectDigestInfo"), new com.obvivia.metadata.QName ("PKIXAttributeCertificate", "ObjectDigestInfo"), 18, null, 
          new com.obvivia.metadata.FieldsRef (new com.obvivia.metadata.QName ("com.telrenex.asn1comp.pkixattributecertificate", "ObjectDigestInfo")), 0, 
          new com.obvivia.metadata.TagDecodersRef (new com.obvivia.metadata.QName ("com.telrenex.asn1comp.pkixattributecertificate", "ObjectDigestInfo")), 0, null, null)
        )

        , "objectDigestInfo", 2, 3, null

        )
      }
      
      ),
      0,
      new com.obvivia.metadata.TagDecoders (new com.obvivia.metadata.TagDecoder [] {

      
        new com.obvivia.metadata.TagDecoder (new com.obvivia.metadata.TagDecoderElement [] {
          new com.obvivia.metadata.TagDecoderElement ((short)-32768, 0), 
          new com.obvivia.metadata.TagDecoderElement ((short)-32767, 1), 
          new com.obvivia.metadata.TagDecoderElement ((short)-32766, 2)
        }
        ),
        
        new com.obvivia.metadata.TagDecoder (new com.obvivia.metadata.TagDecoderElement [] {
          new com.obvivia.metadata.TagDecoderElement ((short)-32767, 1), 
          new com.obvivia.metadata.TagDecoderElement ((short)-32766, 2)
        }
        ),
        
        new com.obvivia.metadata.TagDecoder (new com.obvivia.metadata.TagDecoderElement [] {
          new com.obvivia.metadata.TagDecoderElement ((short)-32766, 2)
        }
        )}),
      0,
      null
      , null
     );
     
  /**
   * Maps a slot index to a new empty value. Any index outside 0 to 2 throws InternalError.
   */
  public com.obvivia.asn1.AbstractData createInstance (int memberIndex) {
    switch (memberIndex) {
    
      case 0: return new com.telrenex.asn1comp.pkixattributecertificate.IssuerSerial ();
    
      case 1: return new com.telrenex.asn1comp.pkix1implicit88.GeneralNames ();
    
      case 2: return new com.telrenex.asn1comp.pkixattributecertificate.ObjectDigestInfo ();
    
    }
    throw new InternalError ("AbstractCollection.createInstance()");
  }
  
  /**
   * Both accessors return the same static c_typeinfo.
   */
  public com.obvivia.metadata.TypeInfo getTypeInfo () {
    return c_typeinfo;
  }
  
  public static com.obvivia.metadata.TypeInfo getStaticTypeInfo () {
    return c_typeinfo;
  }

  /**
   * Replaces all three slots with new empty values, including any value set earlier.
   */
  public void initComponents() {
    mComponents[0] = new com.telrenex.asn1comp.pkixattributecertificate.IssuerSerial();
    mComponents[1] = new com.telrenex.asn1comp.pkix1implicit88.GeneralNames();
    mComponents[2] = new com.telrenex.asn1comp.pkixattributecertificate.ObjectDigestInfo();
  }
  
// baseCertificateID OPTIONAL - setters
  
  public void setBaseCertificateID (IssuerSerial value) {
    // Stores the reference as given and leaves the other slots unchanged.
    mComponents[0] = value;
  }
  
  
// delete() methods - for OPTIONAL fields 
  
  public void deleteBaseCertificateID () {
    // The three delete methods differ only in the slot index they pass to setComponentAbsent.
    setComponentAbsent (0);
  }
  public void deleteEntityName () {
    setComponentAbsent (1);
  }
  public void deleteObjectDigestInfo () {
    setComponentAbsent (2);
  }
  
// has() for OPTIONAL fields
  
  public boolean hasBaseCertificateID () {
    // The presence checks call componentIsPresent with the same slot indices the delete methods
    // use: 0, 1 and 2.
    return componentIsPresent (0);
  }
  public boolean hasEntityName () {
    return componentIsPresent (1);
  }
  public boolean hasObjectDigestInfo () {
    return componentIsPresent (2);
  }
  
// setters
  public void setEntityName (com.telrenex.asn1comp.pkix1implicit88.GeneralNames value) {
    // Like setBaseCertificateID, these setters store the reference with no null or type check
    // beyond the parameter type.
    mComponents[1] = value;
  }
  
  public void setObjectDigestInfo (ObjectDigestInfo value) {
    mComponents[2] = value;
  }
  
// getters
  
  public IssuerSerial getBaseCertificateID () {
    // The getters cast the slot directly and do not call the has methods, so they return null for
    // any slot never set after the no-argument constructor.
    return (IssuerSerial)mComponents[0];
  }
  
  public com.telrenex.asn1comp.pkix1implicit88.GeneralNames getEntityName () {
    return (com.telrenex.asn1comp.pkix1implicit88.GeneralNames)mComponents[1];
  }
  
  public ObjectDigestInfo getObjectDigestInfo () {
    return (ObjectDigestInfo)mComponents[2];
  }
  

}
