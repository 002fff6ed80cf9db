/*
 * Models an ASN.1 SEQUENCE of a digest algorithm identifier followed by a Digest, kept in the
 * two-slot mComponents array inherited from Sequence. Slot 0 holds the algorithm and slot 1 the
 * digest. The getters, setters, createInstance and initComponents all use these fixed positions,
 * and the static c_typeinfo lists the fields in the same order. Data uses this type as its
 * messageImprint alternative.
 */
package com.telrenex.asn1comp.pkixdvcs;

import com.telrenex.asn1comp.cms.DigestAlgorithmIdentifier;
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

/**
 * DigestInfo 
 * 
 * 
 */
public class DigestInfo
         extends Sequence
{

   /**
    * Constructor
    * 
    * 
    */
   public DigestInfo()
   {
      // A new Java array starts with both slots null, so getDigestAlgorithm and getDigest return
      // null until a setter or initComponents fills them.
      mComponents = new AbstractData[2];
      return;
   }

   /**
    * Constructor
    * 
    * 
    */
   public DigestInfo(DigestAlgorithmIdentifier digestAlgorithm, Digest digest)
   {
      // Fills both slots from the arguments without null checks, so passing null leaves that slot
      // null.
      mComponents = new AbstractData[2];
      setDigestAlgorithm(digestAlgorithm);
      setDigest(digest);
      return;
   }

   /**
    * Return metadata for this class
    * 
    * 
    */
   public static TypeInfo getStaticTypeInfo()
   {
      return c_typeinfo;
   }

   /**
    * Create the corresponding <tt>AbstractData</tt> alternative component for
    * the primary component specified by <tt>fieldIndex</tt>.
    * 
    * 
    */
   public AbstractData createInstance(int fieldIndex)
   {
      AbstractData fieldValue;
      // Field index 0 builds an empty DigestAlgorithmIdentifier and index 1 an empty Digest,
      // mirroring the slot layout. Any other index throws InternalError.
      switch (fieldIndex)
      {
         case 0 :
            fieldValue = new DigestAlgorithmIdentifier();
            break;
         case 1 :
            fieldValue = new Digest();
            break;
         default :
            throw new InternalError("AbstractCollection.createInstance()"
            );
      }
      return fieldValue;
   }

   public Digest getDigest()
   {
      // The cast relies on slot 1 holding a Digest, which is the only type the typed setter and
      // initComponents store there.
      return (Digest)mComponents[1];
   }

   public DigestAlgorithmIdentifier getDigestAlgorithm()
   {
      return (DigestAlgorithmIdentifier)mComponents[0];
   }

   /**
    * Return metadata for this instance
    * 
    * 
    */
   public TypeInfo getTypeInfo()
   {
      return c_typeinfo;
   }

   /**
    * Initialize components to their default or absent state.
    * 
    * 
    */
   public void initComponents()
   {
      // Replaces both slots with fresh empty objects, discarding any values set earlier.
      mComponents[0] = new DigestAlgorithmIdentifier();
      mComponents[1] = new Digest();
      return;
   }

   public void setDigest(Digest value)
   {
      mComponents[1] = value;
      return;
   }

   public void setDigestAlgorithm(DigestAlgorithmIdentifier value)
   {
      mComponents[0] = value;
      return;
   }

   public static final SequenceInfo c_typeinfo;

   /**
    * Initialize type information
    * 
    * 
    */
   static 
   {
      // Each field has its own decoder: tag 16, the universal SEQUENCE tag number, for
      // digestAlgorithm at index 0, and tag 4, the OCTET STRING tag number, for digest at index 1,
      // matching Digest's own tag. Reordering fields here means moving the mComponents slots, the
      // createInstance cases and the accessors together.
      c_typeinfo = new SequenceInfo(
                                    new Tags(new short[] { 16 }, new XTags(0, null, "DigestInfo", null)),
                                    new QName("com.telrenex.asn1comp.pkixdvcs", "DigestInfo"),
                                    new QName("PKIXDVCS", "DigestInfo"),
                                    18,
                                    null,
                                    new Fields(new SequenceFieldInfo[] { new SequenceFieldInfo(
                                                                         new TypeInfoRef(new QName("com.telrenex.asn1comp.cms", "DigestAlgorithmIdentifier")),
                                                                         "digestAlgorithm",
                                                                         0,
                                                                         2,
                                                                         null), new SequenceFieldInfo(
                                                                         new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixdvcs", "Digest")),
                                                                         "digest",
                                                                         1,
                                                                         2,
                                                                         null) }),
                                    0,
                                    new TagDecoders(new TagDecoder[] { new TagDecoder(new TagDecoderElement[] { new TagDecoderElement(
                                                                         (short)16,
                                                                         0) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement(
                                                                         (short)4,
                                                                         1) }) }),
                                    0,
                                    null,
                                    null);
   }
}
