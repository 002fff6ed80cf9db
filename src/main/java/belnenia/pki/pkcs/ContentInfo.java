/*
 * Wraps a PKCS#7 ContentInfo: an object identifier naming the content type plus an optional
 * content value. A static table, filled in the class initializer, maps each supported OID to a
 * Content class through a PKCS7Register keyed by the Content interface. Decoding reads the OID,
 * then instantiates the registered class and lets it decode the explicitly tagged [0] body.
 * Encoding rebuilds the same SEQUENCE from ct and c. The static Class fields are lazily filled
 * caches shared by all instances.
 */
package belnenia.pki.pkcs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ConSpec;
import belnenia.pki.asn1.Constructed;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.DERInputStream;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.util.JetsErrorException;
import belnenia.pki.util.SecretObject;


public class ContentInfo {
   /**
    * Cached Class for the Content base type, filled on first use by register or create and used as
    * the registry key.
    */
   public static Class cc;
   /**
    * Declared above the static block, so it is initialized before the block runs; static
    * initializers execute in textual order.
    */
   public static PKCS7Register r = new PKCS7Register();
   public static Class dt;
   public static Class dd;
   public static Class sd;
   public static Class evd;
   public static Class sed;
   public static Class ecd;
   public ObjectID ct;
   public Content c;

   static {
      // Each step loads the class only if its cache field is still null, then registers it for one
      // OID. From the second Data entry on, dt is already set, so no further lookup happens. The
      // seven OIDs after pkcs7_encryptedData, from id_ct_TSTInfo to id_Data, also map to Data.
      ObjectID type = ObjectID.pkcs7_data;
      Class content = dt;
      if (content == null) {
         content = getCls("belnenia.pki.pkcs.Data");
         dt = content;
      }

      register(type, content);
      type = ObjectID.pkcs7_digestedData;
      content = dd;
      if (content == null) {
         content = getCls("belnenia.pki.pkcs.DigestedData");
         dd = content;
      }

      register(type, content);
      type = ObjectID.pkcs7_signedData;
      content = sd;
      if (content == null) {
         content = getCls("belnenia.pki.pkcs.SignedData");
         sd = content;
      }

      register(type, content);
      type = ObjectID.pkcs7_envelopedData;
      content = evd;
      if (content == null) {
         content = getCls("belnenia.pki.pkcs.EnvelopedData");
         evd = content;
      }

      register(type, content);
      type = ObjectID.pkcs7_signedAndEnvelopedData;
      content = sed;
      if (content == null) {
         content = getCls("belnenia.pki.pkcs.SignedAndEnvelopedData");
         sed = content;
      }

      register(type, content);
      type = ObjectID.pkcs7_encryptedData;
      content = ecd;
      if (content == null) {
         content = getCls("belnenia.pki.pkcs.EncryptedData");
         ecd = content;
      }

      register(type, content);
      type = ObjectID.id_ct_TSTInfo;
      content = dt;
      if (content == null) {
         content = getCls("belnenia.pki.pkcs.Data");
         dt = content;
      }

      register(type, content);
      type = ObjectID.id_ct_DVCSRequestData;
      content = dt;
      if (content == null) {
         content = getCls("belnenia.pki.pkcs.Data");
         dt = content;
      }

      register(type, content);
      type = ObjectID.id_ct_DVCSResponseData;
      content = dt;
      if (content == null) {
         content = getCls("belnenia.pki.pkcs.Data");
         dt = content;
      }

      register(type, content);
      type = ObjectID.id_kiec_arcCertRequest;
      content = dt;
      if (content == null) {
         content = getCls("belnenia.pki.pkcs.Data");
         dt = content;
      }

      register(type, content);
      type = ObjectID.id_kiec_arcCertResponse;
      content = dt;
      if (content == null) {
         content = getCls("belnenia.pki.pkcs.Data");
         dt = content;
      }

      register(type, content);
      type = ObjectID.id_nipa_ecsConfDoc;
      content = dt;
      if (content == null) {
         content = getCls("belnenia.pki.pkcs.Data");
         dt = content;
      }

      register(type, content);
      type = ObjectID.id_Data;
      content = dt;
      if (content == null) {
         content = getCls("belnenia.pki.pkcs.Data");
         dt = content;
      }

      register(type, content);
   }

   public ContentInfo() {
   }

   /**
    * Reuses the stream when it already is a DERInputStream, so the read position is shared with
    * the caller; otherwise it wraps the stream.
    */
   public ContentInfo(InputStream in) throws IOException, PKCSException {
      if (in instanceof DERInputStream) {
         this.decode((DERInputStream)in);
      } else {
         this.decode(new DERInputStream(in));
      }

   }

   /**
    * Round-trips the node through DER bytes so the stream-based decode can be reused. An
    * IOException from the in-memory stream becomes the unchecked JetsErrorException.
    */
   public ContentInfo(ASN1 asn) throws PKCSException {
      byte[] enc = DERCoder.encode(asn);
      ByteArrayInputStream in = new ByteArrayInputStream(enc);

      try {
         this.decode(new DERInputStream(in));
      } catch (IOException e) {
         throw new JetsErrorException("ByteArrayInputStream에서 오류 발생!", e);
      }
   }

   public ContentInfo(Content aContent, ObjectID aType) {
      this.ct = aType;
      this.c = aContent;
   }

   /**
    * Takes the type from the content itself, so aContent must not be null.
    */
   public ContentInfo(Content aContent) {
      this.ct = aContent.getType();
      this.c = aContent;
   }

   /**
    * Gives a type with no content; toASN1 then emits only the OID.
    */
   public ContentInfo(ObjectID aType) {
      this.ct = aType;
      this.c = null;
   }

   /**
    * Instantiates the class registered for aType, with the Content class as the registry key. An
    * InstantiationException becomes a PKCSException saying that no PKCS#7 type is registered for
    * the OID.
    */
   public static Content create(ObjectID aType) throws PKCSException {
      try {
         PKCS7Register registry = r;
         Class contentBase;
         if (cc != null) {
            contentBase = cc;
         } else {
            contentBase = getCls("belnenia.pki.pkcs.Content");
            cc = contentBase;
         }

         return (Content)registry.create(contentBase, aType, false);
      } catch (InstantiationException e) {
         throw new PKCSException("주어진 객체 식별자(OID)에 대해 등록된 PKCS#7 타입이 없습니다.");
      }
   }

   /**
    * Creates the registered content and decodes it from aNode. A PKCSException is rethrown as a
    * new one carrying only the message.
    */
   public static Content create(ObjectID aType, ASN1 aNode) throws PKCSException {
      try {
         Content instance = create(aType);
         instance.decode(aNode);
         return instance;
      } catch (PKCSException e) {
         throw new PKCSException(e.getMessage());
      }
   }

   /**
    * Turns ClassNotFoundException into NoClassDefFoundError, so a missing content class makes the
    * static initializer fail rather than leaving a gap in the table.
    */
   public static Class getCls(String aName) {
      try {
         return Class.forName(aName);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   /**
    * Registers aClazz for aType under the Content key, loading that key class on first use.
    */
   public static void register(ObjectID aType, Class aClazz) {
      PKCS7Register registry = r;
      Class contentBase = cc;
      if (contentBase == null) {
         contentBase = getCls("belnenia.pki.pkcs.Content");
         cc = contentBase;
      }

      registry.register(contentBase, aType, aClazz);
   }

   public void clearSecretData() {
      SecretObject.clear(this.c);
   }

   /**
    * Expects SEQUENCE { OID, [0] content OPTIONAL }. A nextTag() result of -1 marks the end of the
    * sequence and leaves c null. Otherwise the [0] wrapper is opened, the registered class is
    * created, and the content decodes from the inner stream. Any exception thrown by create,
    * runtime ones included, surfaces as a PKCSException.
    */
   public void decode(DERInputStream in) throws IOException, PKCSException {
      DERInputStream innerSeq = in.readSequence();
      this.ct = innerSeq.readOid();
      if (innerSeq.nextTag() == -1) {
         this.c = null;
      } else {
         DERInputStream conTag = innerSeq.readConSpec();

         try {
            this.c = create(this.ct);
         } catch (Exception e) {
            throw new PKCSException(e.getMessage());
         }

         this.c.decode(conTag);
         conTag.nextTag();
      }

   }

   public Content getContent() {
      return this.c;
   }

   public ObjectID getType() {
      return this.ct;
   }

   public boolean hasContent() {
      return this.c != null;
   }

   /**
    * Builds SEQUENCE { ct, [0] content } and omits the tagged element when c is null, mirroring
    * decode.
    */
   public ASN1 toASN1() throws PKCSException {
      Constructed seq = new SEQUENCE();
      seq.addComponent(this.ct);
      if (this.c != null) {
         seq.addComponent(new ConSpec(0, this.c.toASN1()));
      }

      return seq;
   }

   public byte[] toByteArray() throws PKCSException {
      try {
         ByteArrayOutputStream out = new ByteArrayOutputStream();
         DERCoder.encodeTo(this.toASN1(), out);
         return out.toByteArray();
      } catch (IOException e) {
         throw new PKCSException(e.getMessage());
      }
   }


   public String toString() {
      return this.toString(false);
   }

   /**
    * Indents each part by four spaces and passes verbose on to the content's own toString. ct must
    * be set, because its name is always printed.
    */
   public String toString(boolean verbose) {
      StringBuffer buf = new StringBuffer();
      buf.append("    내용 타입: " + this.ct.getName() + " {\n");
      if (this.c == null) {
         buf.append("    ").append("내용이 없습니다.\n");
      } else {
         buf.append("    " + this.c.toString(verbose) + "\n");
      }

      buf.append("    }");
      return buf.toString();
   }

   /**
    * Writes the same DER bytes that toByteArray returns, directly to out.
    */
   public void writeTo(OutputStream out) throws IOException, PKCSException {
      DERCoder.encodeTo(this.toASN1(), out);
   }
}
