/*
 * In-memory PKCS#7 data content. It extends the streaming DataStream but keeps the octets in a
 * byte array, which decode fills by draining the stream. The array is turned back into a stream
 * before each encode.
 */
package belnenia.pki.pkcs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.util.In2OutStream;
import belnenia.pki.util.JetsUtil;


public class Data extends DataStream implements Content {
   /**
    * Octet content. It is null until set or decoded, and toString needs it to be non-null.
    */
   public byte[] c;

   public Data() {
   }

   public Data(InputStream in) throws IOException, PKCSException {
      this.decode(in);
   }

   public Data(ASN1 asn) throws PKCSException {
      this.decode(asn);
   }

   public Data(byte[] aData) {
      this.c = aData;
   }

   /**
    * Stores blocksize as given, unlike the DataStream constructor, which ignores values of zero or
    * less.
    */
   public Data(byte[] aData, int blocksize) {
      this.c = aData;
      this.bs = blocksize;
   }

   /**
    * The superclass leaves inStream on the OCTET STRING contents. Copying it out loads the whole
    * value into memory.
    */
   public void decode(InputStream in) throws IOException, PKCSException {
      super.decode(in);
      ByteArrayOutputStream buf = new ByteArrayOutputStream();
      (new In2OutStream(this.inStream, buf)).copy();
      this.c = buf.toByteArray();
   }

   public void decode(ASN1 asn) throws PKCSException {
      try {
         byte[] enc = DERCoder.encode(asn);
         this.decode(new ByteArrayInputStream(enc));
      } catch (IOException e) {
         throw new PKCSException(e.getMessage());
      }
   }

   public byte[] getData() {
      return this.c;
   }

   public byte[] getEncoded() throws PKCSException {
      try {
         ByteArrayOutputStream out = new ByteArrayOutputStream();
         DERCoder.encodeTo(this.toASN1(), out);
         return out.toByteArray();
      } catch (IOException e) {
         throw new PKCSException(e.getMessage());
      }
   }

   public InputStream getInputStream() {
      return new ByteArrayInputStream(this.c);
   }

   /**
    * A fresh stream over c is set before every encode, so toASN1, getEncoded and writeTo can be
    * called repeatedly on the same bytes.
    */
   public ASN1 toASN1() throws PKCSException {
      this.inStream = new ByteArrayInputStream(this.c);
      return super.toASN1();
   }

   /**
    * Verbose output adds JetsUtil's rendering of the leading bytes, followed by "..." when there
    * are more than 15 bytes.
    */
   public String toString(boolean verbose) {
      StringBuffer out = new StringBuffer();
      out.append("PKCS#7 Data: ");
      out.append(this.c.length + " 바이트");
      if (verbose) {
         out.append(": " + JetsUtil.toString(this.c, 0, 15));
         if (this.c.length > 15) {
            out.append("...");
         }
      }

      return out.toString();
   }
}
