package com.telrenex.asn1comp.pkix1explicit88;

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
 * One revocation entry: serial number, revocation date and optional entry extensions, held in
 * mComponents at positions 0, 1 and 2. Those positions must match the field order in c_typeinfo,
 * createInstance and every accessor.
 */
public class RevokedCertificate extends Sequence {

   public static final SequenceInfo c_typeinfo;

   static { 
      // The TagDecoders send each incoming tag to one field: INTEGER to 0, UTCTime and
      // GeneralizedTime both to 1, SEQUENCE to 2. Each tag appears only once, so a tag can never
      // match two fields.
      c_typeinfo = new SequenceInfo(
         new Tags(
            new short[] {
               16 /* UNIVERSAL SEQUENCE   */
            }
            ,new XTags(0, null, "RevokedCertificate", null)
         )
         ,new QName("com.telrenex.asn1comp.pkix1explicit88", "RevokedCertificate")
         ,new QName("PKIX1Explicit88", "RevokedCertificate")
         ,18
         ,null
         ,new Fields(
            new SequenceFieldInfo[] {
               new SequenceFieldInfo(
                  new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "CertificateSerialNumber"))
                  ,"userCertificate"
                  ,0
                  ,2
                  ,null)
               ,new SequenceFieldInfo(
                  new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "Time"))
                  ,"revocationDate"
                  ,1
                  ,2
                  ,null)
               ,new SequenceFieldInfo(
                  new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "Extensions"))
                  ,"crlEntryExtensions"
                  ,2
                  ,3
                  ,null)
            }
         )
         ,0
         ,new TagDecoders( new TagDecoder[] {  
            new TagDecoder( new TagDecoderElement[] {  
               new TagDecoderElement((short)2 /* INTEGER */, 0) 
            } )
            ,new TagDecoder( new TagDecoderElement[] {  
               new TagDecoderElement((short)23 /* UTCTime */, 1)
               ,new TagDecoderElement((short)24 /* GeneralizedTime */, 1)
            } )
            ,new TagDecoder( new TagDecoderElement[] {  
               new TagDecoderElement((short)16 /* SEQUENCE */, 2) 
            } )
         } )
         ,0
         ,null
         ,null
         );
   }

   public static TypeInfo getStaticTypeInfo() {
      return c_typeinfo;
   }

   /**
    * Constructor for the RevokedCertificate, of which no argument is provided.
    */
   public RevokedCertificate() {
      // The array is sized to the three fields, and every slot stays null until a setter or
      // initComponents fills it.
      mComponents = new AbstractData[3];
   }

   /** 
    * Constructor for the RevokedCertificate with only the mandatory fields.
    */
   public RevokedCertificate(
      /** Mandatory field */
      CertificateSerialNumber   userCertificate
      /** Mandatory field */
      ,Time   revocationDate
   ) {
      // Only slots 0 and 1 are filled here; slot 2 keeps its null.
      mComponents = new AbstractData[3];
      setUserCertificate(userCertificate);
      setRevocationDate(revocationDate);
   }

   /** 
    * Constructor for the RevokedCertificate with all fields.
    */
   public RevokedCertificate(
      /** Mandatory field */
      CertificateSerialNumber   userCertificate
      /** Mandatory field */
      ,Time   revocationDate
      /** Optional field */
      ,Extensions   crlEntryExtensions
   ) {
      mComponents = new AbstractData[3];
      setUserCertificate(userCertificate);
      setRevocationDate(revocationDate);
      // A null argument is stored as it is, which gives the same state as the two-argument
      // constructor.
      setCrlEntryExtensions(crlEntryExtensions);
   }

   /**
    * Positions outside 0 to 2 throw InternalError, and each case must build the type declared for
    * that field.
    */
   public AbstractData createInstance(int pos) {
      switch (pos) {
         case 0:
            return new CertificateSerialNumber();
         case 1:
            return new Time();
         case 2:
            return new Extensions();
         default:
            throw new InternalError("AbstractCollection.createInstance()");
      }
   }

   /**
    * Deletes the CrlEntryExtensions field from the RevokedCertificate.
    *
    */
   public void deleteCrlEntryExtensions() {
      setComponentAbsent(2);
   }

   /**
    * Get an CrlEntryExtensions.
    *
    * @return The Extensions field.
    */
   public Extensions getCrlEntryExtensions() {
      return (Extensions)mComponents[2];
   }

   /**
    * Get an RevocationDate.
    *
    * @return The Time field.
    */
   public Time getRevocationDate() {
      return (Time)mComponents[1];
   }

   public TypeInfo getTypeInfo() {
      return c_typeinfo;
   }

   /**
    * Get an UserCertificate.
    *
    * @return The CertificateSerialNumber field.
    */
   public CertificateSerialNumber getUserCertificate() {
      return (CertificateSerialNumber)mComponents[0];
   }

   /**
    * Return true if the Extensions field is present.
    * 
    * @return true if the Extensions field is present; 
    *         otherwise false.
    */
   public boolean hasCrlEntryExtensions() {
      return componentIsPresent(2);
   }

   /**
    * Fills every slot with a new empty value, including the optional extensions, and replaces
    * whatever was there.
    */
   public void initComponents() {
      mComponents[0] = new CertificateSerialNumber();
      mComponents[1] = new Time();
      mComponents[2] = new Extensions();
   }

   /**
    * Set an CrlEntryExtensions.
    *
    * @param value The Extensions field.
    */
   public void setCrlEntryExtensions(Extensions value) {
      mComponents[2] = value;
   }

   /**
    * Set an RevocationDate.
    *
    * @param value The Time field.
    */
   public void setRevocationDate(Time value) {
      mComponents[1] = value;
   }

   /**
    * Set an UserCertificate.
    *
    * @param value The CertificateSerialNumber field.
    */
   public void setUserCertificate(CertificateSerialNumber value) {
      mComponents[0] = value;
   }

}
