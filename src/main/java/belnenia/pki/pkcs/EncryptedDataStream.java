/*
 * Holds a PKCS#7 EncryptedData value whose content info is an EncryptedContentInfoStream, so the
 * content can be decrypted or encrypted as a stream. decode reads the outer SEQUENCE and version,
 * then hands the same inner stream to EncryptedContentInfoStream for the remaining fields. toASN1
 * and writeTo build SEQUENCE { version, encryptedContentInfo }, and an optional block size is
 * passed down to split the content octets.
 */
package belnenia.pki.pkcs;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.Constructed;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.DERInputStream;
import belnenia.pki.asn1.INTEGER;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.SEQUENCE;

public class EncryptedDataStream implements ContentStream {
  public EncryptedContentInfoStream eci;
  public int ver;
  
  public EncryptedDataStream() { }

  public EncryptedDataStream(InputStream in) throws IOException, PKCSException { 
    // Parsing is all done in decode, so an object built this way is ready once the constructor
    // returns.
    decode(in);
   }
  
  public EncryptedDataStream(EncryptedContentInfoStream eci) { super(); this.eci = eci; }
  
  public void decode(InputStream in) throws IOException, PKCSException {
    DERInputStream derIS1 = (in instanceof DERInputStream) ? (DERInputStream) in : new DERInputStream(in);
    DERInputStream derIS = derIS1.readSequence(); 
    ver = derIS.readInteger().intValue();
    // The inner stream is passed on, and the content info reads the rest of the SEQUENCE from it.
    eci = new EncryptedContentInfoStream(derIS);  
  }

  public Object getEncContentInfo() { return eci; }
  
  public ObjectID getType() { return ObjectID.pkcs7_encryptedData; }
  
  public int getVersion() { return ver; }
  
  /**
   * -1 leaves the content info's block size as it is; subclasses that override toASN1(int) are
   * reached through this call.
   */
  public ASN1 toASN1() throws PKCSException { return toASN1(-1); }
  
  public ASN1 toASN1(int blockSize) throws PKCSException { 
    // A positive value sets the chunk size on eci before its toASN1 runs, and that call encrypts
    // the content while reading it.
    if (blockSize>0) eci.setBlockSize(blockSize);
    Constructed encData = new SEQUENCE(true);
    encData.addComponent(new INTEGER(ver));
    encData.addComponent(eci.toASN1());
    return encData;
  }
  
  /**
   * Dispatches through toString(boolean), so a subclass override is used.
   */
  public String toString() { return toString(false); }
  
  public String toString(boolean detail) {
    StringBuffer ret = new StringBuffer();  
    ret.append("버전: " + ver + "\n");
    ret.append("암호화 내용 정보:\n");
    ret.append(eci.toString());    
    return ret.toString(); 
  }
  
  /**
   * PKCSException from building the structure is rethrown as IOException to fit the OutputStream
   * contract; its text is kept.
   */
  public void writeTo(OutputStream out) throws IOException {
    try { DERCoder.encodeTo(toASN1(), out); }
    catch (PKCSException ex) { throw new IOException(ex.toString()); }
  }
  
  public void writeTo(OutputStream out, int blockSize) throws IOException {
    try { DERCoder.encodeTo(toASN1(blockSize), out); }
    catch (PKCSException ex) { throw new IOException(ex.toString()); }
  }
  
}
