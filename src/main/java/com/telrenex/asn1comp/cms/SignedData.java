/*
 * Models a six-part sequence: version, digest algorithms, encapsulated content, optional
 * certificates, optional revocation data and signer infos. Each part sits in one slot of the
 * inherited mComponents array at a fixed index from 0 to 5. The getters and setters read and write
 * those slots directly, and createInstance and initComponents build empty objects for the same
 * layout, so all of them must change together. The static c_typeinfo gives field order, names and
 * tags, and its tag decoders let the decoder tell which optional fields are missing.
 */
package com.telrenex.asn1comp.cms;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.ContainerInfo;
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

public class SignedData extends Sequence
{

   // constructors   
   public SignedData ()
   {
      super ();
      // Six slots, one per component, all null until a setter or initComponents fills them.
      mComponents = new AbstractData [6];
   }

   public SignedData (
      CMSVersion aVersion,
      DigestAlgorithmIdentifiers aDigestAlgorithms,
      EncapsulatedContentInfo aEncapContentInfo,
      CertificateSet aCertificates,
      RevocationInfoChoices aCrls,
      SignerInfos aSignerInfos)
   {
      // Each constructor allocates the array before any setter runs, because the setters write
      // straight into it.
      mComponents = new AbstractData [6];
      setVersion (aVersion);
      setDigestAlgorithms (aDigestAlgorithms);
      setEncapContentInfo (aEncapContentInfo);
      // Null arguments are stored as given, with no check here.
      setCertificates (aCertificates);
      setCrls (aCrls);
      setSignerInfos (aSignerInfos);   
   }

   public SignedData (
      CMSVersion aVersion,
      DigestAlgorithmIdentifiers aDigestAlgorithms,
      EncapsulatedContentInfo aEncapContentInfo,
      SignerInfos aSignerInfos)
   {
      // This form leaves slots 3 and 4 null, the two optional parts, certificates and crls.
      mComponents = new AbstractData [6];
      setVersion (aVersion);
      setDigestAlgorithms (aDigestAlgorithms);
      setEncapContentInfo (aEncapContentInfo);
      setSignerInfos (aSignerInfos);   
   }

   // Override methods
   @Override
   public AbstractData createInstance (
      int component)
   {
      // Component numbers match the field indexes in c_typeinfo and the slots used by the
      // accessors: 0 version, 1 digestAlgorithms, 2 encapContentInfo, 3 certificates, 4 crls, 5
      // signerInfos.
      switch (component)
      {
         case 0:
            return new CMSVersion ();
         case 1:
            return new DigestAlgorithmIdentifiers ();
         case 2:
            return new EncapsulatedContentInfo ();
         case 3:
            return new CertificateSet ();
         case 4:
            return new RevocationInfoChoices ();
         case 5:
            return new SignerInfos ();
         default:
            // An index outside 0 to 5 has no component and ends in an InternalError.
            throw new InternalError ("AbstractCollection.createInstance()");
      }
   }
   
   @Override
   public TypeInfo getTypeInfo ()
   {
      return c_typeinfo;
   }
   
   public static TypeInfo getStaticTypeInfo ()
   {
      return c_typeinfo;
   }
   
   @Override
   public void initComponents ()
   {
      // Unlike the constructors, this fills every slot, including the optional 3 and 4, with a new
      // empty object and replaces anything already stored.
      mComponents[0] = new CMSVersion ();
      mComponents[1] = new DigestAlgorithmIdentifiers ();
      mComponents[2] = new EncapsulatedContentInfo ();
      mComponents[3] = new CertificateSet ();
      mComponents[4] = new RevocationInfoChoices ();
      mComponents[5] = new SignerInfos ();
   }
   
   
   // Accessors
   @Override
   public boolean isPDU ()
   {
      return true;
   }
   
   
   public CMSVersion getVersion ()
   {
      // Cast without a check; returns null if slot 0 was never set.
      return (CMSVersion) mComponents [0];
   }

   
   public void setVersion (
      CMSVersion elem)
   {
      mComponents [0] = elem;
   }

   
   public DigestAlgorithmIdentifiers getDigestAlgorithms ()
   {
      return (DigestAlgorithmIdentifiers) mComponents [1];
   }

   
   public void setDigestAlgorithms (
      DigestAlgorithmIdentifiers elem)
   {
      mComponents [1] = elem;
   }

   
   public EncapsulatedContentInfo getEncapContentInfo ()
   {
      return (EncapsulatedContentInfo) mComponents [2];
   }

   
   public void setEncapContentInfo (
      EncapsulatedContentInfo elem)
   {
      mComponents [2] = elem;
   }

   
   public CertificateSet getCertificates ()
   {
      return (CertificateSet) mComponents [3];
   }

   
   public boolean hasCertificates ()
   {
      // Asks the base class about slot 3 instead of testing the slot for null.
      return  (componentIsPresent (3));
   }
   
   public void deleteCertificates ()
   {
      // Marks slot 3 absent through the base class, without touching the array directly here.
      setComponentAbsent (3);
   }

   
   public void setCertificates (
      CertificateSet elem)
   {
      // Writes only the array slot and calls no presence method of the base class.
      mComponents [3] = elem;
   }

   
   public RevocationInfoChoices getCrls ()
   {
      return (RevocationInfoChoices) mComponents [4];
   }

   
   public boolean hasCrls ()
   {
      return  (componentIsPresent (4));
   }
   
   public void deleteCrls ()
   {
      // Same as deleteCertificates but for slot 4, the crls part.
      setComponentAbsent (4);
   }

   
   public void setCrls (
      RevocationInfoChoices elem)
   {
      mComponents [4] = elem;
   }

   
   public SignerInfos getSignerInfos ()
   {
      return (SignerInfos) mComponents [5];
   }

   
   public void setSignerInfos (
      SignerInfos elem)
   {
      mComponents [5] = elem;
   }

   
   /**
    * Fields 0 to 5 repeat the slot layout. The certificates and crls fields embed their own
    * ContainerInfo with tag lists -32768 and -32767 instead of the 17 used by the standalone set
    * types, while element types stay named by reference. The six tag decoders follow field
    * positions: decoder 3 maps -32768 to 3, -32767 to 4 and 17 to 5, so a 17 arriving right after
    * encapContentInfo goes straight to signerInfos and skips both optional fields. Decoder 4 no
    * longer offers -32768.
    */
   public static final SequenceInfo c_typeinfo =
         new SequenceInfo (
         new Tags (new short[]{16},
            new XTags (0, null, "SignedData", null)
         ), 
         new QName ("com.telrenex.asn1comp.cms", "SignedData"),       
         new QName ("CMS", "SignedData"),
         18,
         null,
         new Fields (
            new SequenceFieldInfo [] {
               new SequenceFieldInfo (
                  new TypeInfoRef (
                     new QName ("com.telrenex.asn1comp.cms", "CMSVersion")
                  ),
                  "version",
                  0,
                  2,
                  null
               )
               ,
               new SequenceFieldInfo (
                  new TypeInfoRef (
                     new QName ("com.telrenex.asn1comp.cms", "DigestAlgorithmIdentifiers")
                  ),
                  "digestAlgorithms",
                  1,
                  2,
                  null
               )
               ,
               new SequenceFieldInfo (
                  new TypeInfoRef (
                     new QName ("com.telrenex.asn1comp.cms", "EncapsulatedContentInfo")
                  ),
                  "encapContentInfo",
                  2,
                  2,
                  null
               )
               ,
               new SequenceFieldInfo (
                  new TypeInfoRef (
                     new ContainerInfo (
                             new Tags (new short[]{-32768},
                                new XTags (0, null, "CertificateSet", null)
                             ), 
                             new QName ("com.telrenex.asn1comp.cms", "CertificateSet"),       
                             new QName ("CMS", "CertificateSet"),
                             18,
                             null,
                             null,
                             new TypeInfoRef (
                                new QName ("com.telrenex.asn1comp.cms", "CertificateChoices")
                             )
                         )
                     ),
                  "certificates",
                  3,
                  3,
                  null
               )
               ,
               new SequenceFieldInfo (
                  new TypeInfoRef (
                     new ContainerInfo (
                             new Tags (new short[]{-32767},
                                new XTags (0, null, "RevocationInfoChoices", null)
                             ), 
                             new QName ("com.telrenex.asn1comp.cms", "RevocationInfoChoices"),       
                             new QName ("CMS", "RevocationInfoChoices"),
                             18,
                             null,
                             null,
                             new TypeInfoRef (
                                new QName ("com.telrenex.asn1comp.cms", "RevocationInfoChoice")
                             )
                         )
                     ),
                  "crls",
                  4,
                  3,
                  null
               )
               ,
               new SequenceFieldInfo (
                  new TypeInfoRef (
                     new QName ("com.telrenex.asn1comp.cms", "SignerInfos")
                  ),
                  "signerInfos",
                  5,
                  2,
                  null
               )
            }      
         ),
         0,
         new TagDecoders (
            new TagDecoder [] {

               new TagDecoder (
                  new TagDecoderElement [] {
                     new TagDecoderElement ((short)2, 
                        0   //index                                                    
                     )            
                  }
               )
               ,
   
               new TagDecoder (
                  new TagDecoderElement [] {
                     new TagDecoderElement ((short)17, 
                        1   //index                                                    
                     )            
                  }
               )
               ,
   
               new TagDecoder (
                  new TagDecoderElement [] {
                     new TagDecoderElement ((short)16, 
                        2   //index                                                    
                     )            
                  }
               )
               ,
   
               new TagDecoder (
                  new TagDecoderElement [] {
                     new TagDecoderElement ((short)-32768, 
                        3   //index                                                    
                     )
                     ,
                     new TagDecoderElement ((short)-32767, 
                        4   //index                                                    
                     )
                     ,
                     new TagDecoderElement ((short)17, 
                        5   //index                                                    
                     )            
                  }
               )
               ,
   
               new TagDecoder (
                  new TagDecoderElement [] {
                     new TagDecoderElement ((short)-32767, 
                        4   //index                                                    
                     )
                     ,
                     new TagDecoderElement ((short)17, 
                        5   //index                                                    
                     )            
                  }
               )
               ,
   
               new TagDecoder (
                  new TagDecoderElement [] {
                     new TagDecoderElement ((short)17, 
                        5   //index                                                    
                     )            
                  }
               )            
            }
         ),
         0,
         null,
         null
      );
}
