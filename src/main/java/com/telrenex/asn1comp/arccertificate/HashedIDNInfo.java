/*
 * Pairs a hash algorithm with an OCTET STRING holding a hashed IDN as a two-field SEQUENCE, stored
 * in mComponents with hashAlg at slot 0 and hashedIDN at slot 1. It mirrors HashedDataInfo except
 * for the type of the second field and the fact that isPDU returns true. The no-argument
 * constructor allocates the two slots but leaves them null. initComponents or both setters must
 * run before the getters return usable values.
 */
package com.telrenex.asn1comp.arccertificate;

public class HashedIDNInfo extends com.obvivia.asn1.Sequence {

   public HashedIDNInfo()
   {
      mComponents = new com.obvivia.asn1.AbstractData[2];
   }

   public HashedIDNInfo(com.telrenex.asn1comp.idnumber88.HashAlgorithm hashAlg, com.obvivia.asn1.OctetString hashedIDN)
   {
      mComponents = new com.obvivia.asn1.AbstractData[2];
      setHashAlg(hashAlg);
      setHashedIDN(hashedIDN);
   }

   public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
   {
      return c_typeinfo;
   }

   /**
    * Builds the empty component for index 0 or 1, following the slot numbering; any other index
    * throws InternalError.
    */
   public com.obvivia.asn1.AbstractData createInstance(int index)
   {
      switch (index) {
      case 0:
         return new com.telrenex.asn1comp.idnumber88.HashAlgorithm();
      case 1:
         return new com.obvivia.asn1.OctetString();
      }

      throw new InternalError("AbstractCollection.createInstance()");
   }

   public com.telrenex.asn1comp.idnumber88.HashAlgorithm  getHashAlg()
   {
      return (com.telrenex.asn1comp.idnumber88.HashAlgorithm)mComponents[0];
   }

   public com.obvivia.asn1.OctetString  getHashedIDN()
   {
      return (com.obvivia.asn1.OctetString)mComponents[1];
   }

   public com.obvivia.metadata.TypeInfo getTypeInfo()
   {
      return c_typeinfo;
   }

   public void initComponents()
   {
      mComponents[0] = new com.telrenex.asn1comp.idnumber88.HashAlgorithm();
      mComponents[1] = new com.obvivia.asn1.OctetString();
   }

   /**
    * Reports this type as a PDU, whereas HashedDataInfo keeps the base class answer.
    */
   public boolean isPDU()
   {
      return true;
   }

   public void setHashAlg(com.telrenex.asn1comp.idnumber88.HashAlgorithm value)
   {
      mComponents[0] = value;
   }

   public void setHashedIDN(com.obvivia.asn1.OctetString value)
   {
      mComponents[1] = value;
   }

   /**
    * Decoding expects tag 16 for hashAlg at position 0 and tag 4 (OCTET STRING) for hashedIDN at
    * position 1. Each position has a single decoder entry, so there is no alternative tag for
    * either field.
    */
   public static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[] {
           /* UNIVERSAL 16 */   0x0010
      }, new com.obvivia.metadata.XTags(0, null, "HashedIDNInfo", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.arccertificate", "HashedIDNInfo"), new com.obvivia.metadata.QName("ARCCertificate", "HashedIDNInfo"), 18, null, new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[] {
         new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.idnumber88", "HashAlgorithm")), "hashAlg", 0, 2, null),
         new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.obvivia.asn1", "OctetString")), "hashedIDN", 1, 2, null),
      }), 0, new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] {
         new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {
            new com.obvivia.metadata.TagDecoderElement((short) 16, 0)
         }),
         new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {
            new com.obvivia.metadata.TagDecoderElement((short) 4, 1)
         })
      }), 0, null, null);
}
