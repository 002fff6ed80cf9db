/*
 * Streaming counterpart of ContentInfo: it holds an OID and an optional ContentStream whose body
 * is read from or written to a stream. The static initializer registers six PKCS#7 stream classes,
 * keyed by the ContentStream interface, in this class's PKCS7Register field. decode reads SEQUENCE
 * { OID, [0] content } and hands the inner stream to the registered class. toASN1 writes the same
 * structure, with the tagged content set to indefinite-length encoding.
 */
package belnenia.pki.pkcs;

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
import belnenia.pki.util.SecretObject;

public class ContentInfoStream {
   public static Class cc;
   /**
    * Declared above the static block, so it is initialized before registration runs.
    */
   public static PKCS7Register r = new PKCS7Register();
   public static Class dt;
   public static Class dd;
   public static Class sd;
   public static Class evd;
   public static Class sed;
   public static Class ecd;
   public ObjectID ct;
   public ContentStream c;

   static {
      // Only the six core PKCS#7 content types get stream classes here. The extra OIDs that
      // ContentInfo maps to Data are not registered in this block.
      ObjectID type = ObjectID.pkcs7_data;
      Class content = dt;
      if (content == null) {
         content = getCls("belnenia.pki.pkcs.DataStream");
         dt = content;
      }

      register(type, content);
      type = ObjectID.pkcs7_digestedData;
      content = dd;
      if (content == null) {
         content = getCls("belnenia.pki.pkcs.DigestedDataStream");
         dd = content;
      }

      register(type, content);
      type = ObjectID.pkcs7_signedData;
      content = sd;
      if (content == null) {
         content = getCls("belnenia.pki.pkcs.SignedDataStream");
         sd = content;
      }

      register(type, content);
      type = ObjectID.pkcs7_envelopedData;
      content = evd;
      if (content == null) {
         content = getCls("belnenia.pki.pkcs.EnvelopedDataStream");
         evd = content;
      }

      register(type, content);
      type = ObjectID.pkcs7_signedAndEnvelopedData;
      content = sed;
      if (content == null) {
         content = getCls("belnenia.pki.pkcs.SignedAndEnvelopedDataStream");
         sed = content;
      }

      register(type, content);
      type = ObjectID.pkcs7_encryptedData;
      content = ecd;
      if (content == null) {
         content = getCls("belnenia.pki.pkcs.EncryptedDataStream");
         ecd = content;
      }

      register(type, content);
   }

   public ContentInfoStream() {
   }

   /**
    * Reuses an existing DERInputStream so the caller's read position is shared; any other stream
    * is wrapped first.
    */
   public ContentInfoStream(InputStream in) throws IOException, PKCSException {
      if (in instanceof DERInputStream) {
         this.decode((DERInputStream)in);
      } else {
         this.decode(new DERInputStream(in));
      }

   }

   /**
    * The type comes from the content, so aContent must not be null.
    */
   public ContentInfoStream(ContentStream aContent) {
      this.ct = aContent.getType();
      this.c = aContent;
   }

   public ContentInfoStream(ObjectID aType) {
      this.ct = aType;
      this.c = null;
   }

   /**
    * Looks up and instantiates the class registered for aType under the ContentStream key. An
    * InstantiationException becomes a PKCSException saying that no type is registered for the OID.
    */
   public static ContentStream create(ObjectID aType) throws PKCSException {
      try {
         PKCS7Register registry = r;
         Class contentBase;
         if (cc != null) {
            contentBase = cc;
         } else {
            contentBase = getCls("belnenia.pki.pkcs.ContentStream");
            cc = contentBase;
         }

         return (ContentStream)registry.create(contentBase, aType, false);
      } catch (InstantiationException e) {
         throw new PKCSException("주어진 객체 식별자(OID)에 대해 등록된 PKCS#7 타입이 없습니다.");
      }
   }

   /**
    * Creates the content object and lets it read its body from in. A PKCSException is rethrown
    * carrying only its message.
    */
   public static ContentStream create(ObjectID aType, InputStream in) throws IOException, PKCSException {
      try {
         ContentStream instance = create(aType);
         instance.decode(in);
         return instance;
      } catch (PKCSException e) {
         throw new PKCSException(e.getMessage());
      }
   }

   /**
    * A missing class surfaces as NoClassDefFoundError, which fails class initialization when it is
    * raised from the static block.
    */
   public static Class getCls(String aName) {
      try {
         return Class.forName(aName);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   public static void register(ObjectID aType, Class aClazz) {
      PKCS7Register registry = r;
      Class contentBase = cc;
      if (contentBase == null) {
         contentBase = getCls("belnenia.pki.pkcs.ContentStream");
         cc = contentBase;
      }

      registry.register(contentBase, aType, aClazz);
   }

   public void clearSecretData() {
      SecretObject.clear(this.c);
   }

   /**
    * Same layout as ContentInfo.decode: a nextTag() result of -1 means the sequence holds only the
    * OID. Unlike ContentInfo.decode, no tag is peeked after the content decodes from the [0] inner
    * stream.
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
         } catch (PKCSException e) {
            throw new PKCSException(e.getMessage());
         }

         this.c.decode(conTag);
      }

   }

   public ContentStream getContent() {
      return this.c;
   }

   public ObjectID getType() {
      return this.ct;
   }

   public boolean hasContent() {
      return this.c != null;
   }

   /**
    * The [0] wrapper is marked indefinite-length, so the content can be written without first
    * knowing its length.
    */
   public ASN1 toASN1() throws PKCSException {
      Constructed seq = new SEQUENCE(true);
      seq.addComponent(this.ct);
      if (this.c != null) {
         ASN1 conspec = new ConSpec(0, this.c.toASN1());
         conspec.setIndefinite(true);
         seq.addComponent(conspec);
      }

      return seq;
   }

   public String toString() {
      return this.toString(false);
   }

   /**
    * Unlike ContentInfo.toString, this adds no indentation, and the closing brace follows the
    * content line.
    */
   public String toString(boolean verbose) {
      StringBuffer buf = new StringBuffer();
      buf.append("내용 타입: " + this.ct.getName() + " {\n");
      if (this.c == null) {
         buf.append("내용이 없습니다.\n}");
      } else {
         buf.append(this.c.toString(verbose) + "\n}");
      }

      return buf.toString();
   }

   public void writeTo(OutputStream out) throws IOException, PKCSException {
      DERCoder.encodeTo(this.toASN1(), out);
   }
}
