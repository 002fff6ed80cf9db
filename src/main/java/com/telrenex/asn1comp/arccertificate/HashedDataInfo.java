/*
 * Pairs a hash algorithm with a BIT STRING of hashed data as a two-field SEQUENCE held in the base
 * class's mComponents array, with slot 0 for hashAlg and slot 1 for hashedData. Callers can pass
 * both values to the constructor, call initComponents to fill the slots with empty objects, or set
 * each slot. The no-argument constructor leaves both slots null. createInstance, the getters, the
 * setters and the TagDecoders in c_typeinfo all use the same slot numbering, so those indexes must
 * stay in step.
 */
package com.telrenex.asn1comp.arccertificate;

public class HashedDataInfo extends com.obvivia.asn1.Sequence {

   public HashedDataInfo()
   {
      mComponents = new com.obvivia.asn1.AbstractData[2];
   }

   public HashedDataInfo(com.telrenex.asn1comp.idnumber88.HashAlgorithm hashAlg, com.obvivia.asn1.BitString hashedData)
   {
      mComponents = new com.obvivia.asn1.AbstractData[2];
      setHashAlg(hashAlg);
      setHashedData(hashedData);
   }

   public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
   {
      return c_typeinfo;
   }

   /**
    * Returns an empty object of the right type for field index 0 or 1; any other index is treated
    * as an internal error rather than as bad input.
    */
   public com.obvivia.asn1.AbstractData createInstance(int index)
   {
      switch (index) {
      case 0:
         return new com.telrenex.asn1comp.idnumber88.HashAlgorithm();
      case 1:
         return new com.obvivia.asn1.BitString();
      }

      throw new InternalError("AbstractCollection.createInstance()");
   }

   public com.telrenex.asn1comp.idnumber88.HashAlgorithm  getHashAlg()
   {
      return (com.telrenex.asn1comp.idnumber88.HashAlgorithm)mComponents[0];
   }

   public com.obvivia.asn1.BitString  getHashedData()
   {
      return (com.obvivia.asn1.BitString)mComponents[1];
   }

   public com.obvivia.metadata.TypeInfo getTypeInfo()
   {
      return c_typeinfo;
   }

   public void initComponents()
   {
      mComponents[0] = new com.telrenex.asn1comp.idnumber88.HashAlgorithm();
      mComponents[1] = new com.obvivia.asn1.BitString();
   }

   /**
    * Setters store the reference as given, with no null check, so a null stays in the slot until
    * initComponents or another set replaces it.
    */
   public void setHashAlg(com.telrenex.asn1comp.idnumber88.HashAlgorithm value)
   {
      mComponents[0] = value;
   }

   public void setHashedData(com.obvivia.asn1.BitString value)
   {
      mComponents[1] = value;
   }

   /**
    * One TagDecoder per position, in order: tag 16 at the first position decodes into field 0, and
    * tag 3 (BIT STRING) at the second position decodes into field 1.
    */
   public static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[] {
           /* UNIVERSAL 16 */   0x0010
      }, new com.obvivia.metadata.XTags(0, null, "HashedDataInfo", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.arccertificate", "HashedDataInfo"), new com.obvivia.metadata.QName("ARCCertificate", "HashedDataInfo"), 18, null, new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[] {
         new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.idnumber88", "HashAlgorithm")), "hashAlg", 0, 2, null),
         new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.obvivia.asn1", "BitString")), "hashedData", 1, 2, null),
      }), 0, new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] {
         new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {
            new com.obvivia.metadata.TagDecoderElement((short) 16, 0)
         }),
         new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {
            new com.obvivia.metadata.TagDecoderElement((short) 3, 1)
         })
      }), 0, null, null);
}
