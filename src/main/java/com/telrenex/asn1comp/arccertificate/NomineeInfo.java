/*
 * Holds a nominee's GeneralNames and a CertIdentifier as a two-field SEQUENCE in which both fields
 * can be absent. Values live in mComponents, with slot 0 for nominee and slot 1 for nomineeCert.
 * The has and delete methods read and clear presence through componentIsPresent and
 * setComponentAbsent rather than by testing for null. Both nested types carry their own tag
 * overrides inside c_typeinfo, and the decoder table lets either field open the sequence.
 */
package com.telrenex.asn1comp.arccertificate;

public class NomineeInfo extends com.obvivia.asn1.Sequence {

   public NomineeInfo()
   {
      mComponents = new com.obvivia.asn1.AbstractData[2];
   }

   public NomineeInfo(com.telrenex.asn1comp.pkix1implicit88.GeneralNames nominee, CertIdentifier nomineeCert)
   {
      mComponents = new com.obvivia.asn1.AbstractData[2];
      setNominee(nominee);
      setNomineeCert(nomineeCert);
   }

   public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
   {
      return c_typeinfo;
   }

   /**
    * Supplies the empty object for slot 0 or slot 1 so the base class can fill a field during
    * decoding; other indexes throw InternalError.
    */
   public com.obvivia.asn1.AbstractData createInstance(int index)
   {
      switch (index) {
      case 0:
         return new com.telrenex.asn1comp.pkix1implicit88.GeneralNames();
      case 1:
         return new CertIdentifier();
      }

      throw new InternalError("AbstractCollection.createInstance()");
   }

   /**
    * The delete and has methods take the slot index, 0 for nominee and 1 for nomineeCert, and
    * defer to the base class presence tracking.
    */
   public void deleteNominee()
   {
      setComponentAbsent(0);
   }

   public void deleteNomineeCert()
   {
      setComponentAbsent(1);
   }

   public com.telrenex.asn1comp.pkix1implicit88.GeneralNames  getNominee()
   {
      return (com.telrenex.asn1comp.pkix1implicit88.GeneralNames)mComponents[0];
   }

   public CertIdentifier  getNomineeCert()
   {
      return (CertIdentifier)mComponents[1];
   }

   public com.obvivia.metadata.TypeInfo getTypeInfo()
   {
      return c_typeinfo;
   }

   public boolean hasNominee()
   {
      return componentIsPresent(0);
   }

   public boolean hasNomineeCert()
   {
      return componentIsPresent(1);
   }

   public void initComponents()
   {
      mComponents[0] = new com.telrenex.asn1comp.pkix1implicit88.GeneralNames();
      mComponents[1] = new CertIdentifier();
   }

   public void setNominee(com.telrenex.asn1comp.pkix1implicit88.GeneralNames value)
   {
      mComponents[0] = value;
   }

   public void setNomineeCert(CertIdentifier value)
   {
      mComponents[1] = value;
   }

   /**
    * nominee is declared with tags 0x8000 followed by UNIVERSAL 16 and a minimum of one
    * GeneralName, while nomineeCert is a CHOICE re-tagged 0x8001. The values -32768 and -32767 are
    * the same 16-bit patterns as 0x8000 and 0x8001. The outer decoders accept -32768 (nominee) or
    * -32767 (nomineeCert) at the first position but only -32767 at the second. So a sequence that
    * begins with -32767 is read as nominee absent and nomineeCert present.
    */
   public static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[] {
           /* UNIVERSAL 16 */   0x0010
      }, new com.obvivia.metadata.XTags(0, null, "NomineeInfo", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.arccertificate", "NomineeInfo"), new com.obvivia.metadata.QName("ARCCertificate", "NomineeInfo"), 18, null, new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[] {
         new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[] {
           (short) 0x8000,
           /* UNIVERSAL 16 */   0x0010
      }, new com.obvivia.metadata.XTags(0, null, "GeneralNames", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralNames"), new com.obvivia.metadata.QName("PKIX1Implicit88", "GeneralNames"), 18, new com.obvivia.metadata.SizeConstraint(new com.obvivia.metadata.ValueRangeConstraint(new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1), null, 0))), new com.obvivia.metadata.Bounds(1L, null), new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralName")))), "nominee", 0, 3, null),
         new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ChoiceInfo(new com.obvivia.metadata.Tags(new short[] {
           (short) 0x8001
      }, new com.obvivia.metadata.XTags(0, null, "CertIdentifier", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.arccertificate", "CertIdentifier"), new com.obvivia.metadata.QName("ARCCertificate", "CertIdentifier"), 18, null, new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.arccertificate", "CertIdentifier")), 0, new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {
         new com.obvivia.metadata.TagDecoderElement((short) -32768, 0),
         new com.obvivia.metadata.TagDecoderElement((short) -32767, 1)
      }), null)), "nomineeCert", 1, 3, null),
      }), 0, new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] {
         new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {
            new com.obvivia.metadata.TagDecoderElement((short) -32768, 0),
            new com.obvivia.metadata.TagDecoderElement((short) -32767, 1)
         }),
         new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {
            new com.obvivia.metadata.TagDecoderElement((short) -32767, 1)
         })
      }), 0, null, null);
}
