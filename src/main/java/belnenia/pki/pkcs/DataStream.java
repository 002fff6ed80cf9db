/*
 * Streaming PKCS#7 data content. decode positions inStream on the contents of an OCTET STRING, and
 * toASN1 wraps inStream back into an OctetString, in blocks of bs when a positive block size is
 * set. The stream is kept by reference, not buffered.
 */
package belnenia.pki.pkcs;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.DERInputStream;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.OctetString;

public class DataStream implements ContentStream {
   /**
    * Block size for the OctetString encoding. A value of zero or less, such as the default -1,
    * selects the single-argument OctetString constructor.
    */
   public int bs = -1;
   public InputStream inStream;

   public DataStream() {
   }

   public DataStream(InputStream in) throws IOException, PKCSException {
      this();
      this.decode(in);
   }

   /**
    * A blocksize of zero or less leaves bs at -1.
    */
   public DataStream(InputStream in, int blocksize) {
      this();
      this.inStream = in;
      if (blocksize > 0) {
         this.bs = blocksize;
      }

   }

   /**
    * Tag 4 is the universal OCTET STRING tag; any other tag is rejected before anything is read. A
    * non-DER stream is wrapped first.
    */
   public void decode(InputStream in) throws IOException, PKCSException {
      DERInputStream derIn = in instanceof DERInputStream ? (DERInputStream)in : new DERInputStream(in);
      if (derIn.nextTag() != 4) {
         throw new IOException("다음 태그가 OctetString이 아닙니다.");
      } else {
         this.inStream = derIn.readOctetString();
      }
   }

   public InputStream getInputStream() {
      return this.inStream;
   }

   public ObjectID getType() {
      return ObjectID.pkcs7_data;
   }

   public void setBlockSize(int aSize) {
      this.bs = aSize;
   }

   public ASN1 toASN1() throws PKCSException {
      return this.bs > 0 ? new OctetString(this.inStream, this.bs) : new OctetString(this.inStream);
   }

   public String toString() {
      return this.toString(false);
   }

   /**
    * available() reports only the bytes readable without blocking, so the count can be lower than
    * the remaining content. An IOException becomes a RuntimeException, and inStream must be
    * non-null.
    */
   public String toString(boolean verbose) {
      StringBuffer out = new StringBuffer();
      out.append("PKCS#7 Data: ");

      try {
         out.append("입력 스트림에서 " + this.inStream.available() + " 바이트가 가용합니다.");
         if (verbose) {
            out.append(this.inStream);
         }

         return out.toString();
      } catch (IOException e) {
         throw new RuntimeException(e.toString());
      }
   }

   public void writeTo(OutputStream out) throws PKCSException, IOException {
      DERCoder.encodeTo(this.toASN1(), out);
   }
}
