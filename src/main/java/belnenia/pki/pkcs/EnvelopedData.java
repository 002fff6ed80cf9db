/*
 * Represents PKCS#7 EnvelopedData: a version, a set of recipient infos and an in-memory
 * EncryptedContentInfo. To send, a constructor taking plaintext generates a session key through
 * EncryptedContentInfo.setupCipher, and toASN1(int) has each recipient encrypt that key before the
 * structure is wrapped in a ContentInfo for pkcs7_envelopedData. To receive, decode accepts either
 * a bare EnvelopedData or one inside a ContentInfo. setupCipher(PrivateKey, index) then recovers
 * the session key through the chosen recipient, after which getContent or getInputStream yield
 * plaintext. The fields skey, riv and ver are inherited from EnvelopedDataStream.
 */
package belnenia.pki.pkcs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.util.Enumeration;

import javax.crypto.SecretKey;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.ConSpec;
import belnenia.pki.asn1.Constructed;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.DERInputStream;
import belnenia.pki.asn1.INTEGER;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.asn1.SET;
import belnenia.pki.pkix.RecipientInfo;
import belnenia.pki.util.JetsUtil;

/**
 *  암호화된 메시지를 표현하는 EnvelopedData 타입 객체. 
 * EncryptedContentInfo를 내부에 가지고 있어서 
 * 알고리즘 및 직접적인 내용 처리도 가능합니다.
 * 
 * <PRE>
 * EnvelopedData ::= SEQUENCE {
 *   version INTEGER,
 *   recipientInfos RecipientInfos,
 *   encryptedContentInfo EncryptedContentInfo
 * }
 * </PRE>
 * 
 */
public class EnvelopedData extends EnvelopedDataStream implements Content {
  /**
   * Cache of the RecipientInfo class; it is loaded by name on the first decode and reused after
   * that.
   */
  public static Class ric;
  public EncryptedContentInfo eci;
  
  public EnvelopedData() { } 
  
  public EnvelopedData(InputStream in) throws PKCSException, IOException {
      try {
        ASN1Info asn = new ASN1Info(in);
        ASN1 inASN = asn.toASN1();
        decode(inASN);
      } catch (ASN1Exception ex) {
        throw new PKCSException(ex.getMessage());
      }      
  }
  
  public EnvelopedData(ASN1 inASN1) throws PKCSException {
    decode(inASN1);
  }
  
  public EnvelopedData(byte[] derBytes) throws PKCSException {
    try {
      ASN1Info asn = new ASN1Info(derBytes);
      ASN1 inASN = asn.toASN1();
      decode(inASN);
    } catch (ASN1Exception ex) {
      throw new PKCSException(ex.getMessage());
    }   
  }
  
  /**
   * Uses pkcs7_data as the content type; the generated session key is kept in skey so toASN1 can
   * encrypt it for each recipient.
   */
  public EnvelopedData(byte[] data, AlgorithmID encAlgID) throws NoSuchAlgorithmException {
    eci = new EncryptedContentInfo(ObjectID.pkcs7_data, data);
    skey = eci.setupCipher(encAlgID);     
  }
  
  public EnvelopedData(byte[] data, AlgorithmID encAlgID, ObjectID contentType) 
      throws NoSuchAlgorithmException 
  {
    eci = new EncryptedContentInfo(contentType, data);
    skey = eci.setupCipher(encAlgID);     
  }
  
  /**
   * Sets no session key here, so toASN1 will not call encryptKey on the recipients; eci is
   * expected to be ready for encoding already.
   */
  public EnvelopedData(RecipientInfo[] recInfo, EncryptedContentInfo eci) { 
    riv = JetsUtil.getVector(recInfo); 
    this.eci = eci; 
  }
  
  public static Class getCls(String name) {
    // A missing class is reported as NoClassDefFoundError, an Error and not a checked exception,
    // so callers of decode do not see it as a PKCSException.
    try { return Class.forName(name); } 
    catch (ClassNotFoundException ex) { throw new NoClassDefFoundError(ex.getMessage()); }
  }
  
  public void decode(InputStream in) throws IOException, PKCSException {
    DERInputStream derIS1 = (in instanceof DERInputStream) ? (DERInputStream) in : new DERInputStream(in);
    DERInputStream encData = derIS1.readSequence();
    // Universal tag 6 (OBJECT IDENTIFIER) as the first element means a ContentInfo wrapper: the
    // type OID and explicit tag are read past and the following SEQUENCE becomes the body; tag 2
    // (INTEGER) means a bare EnvelopedData that starts with its version.
    int tagNo = encData.nextTag();
    if (tagNo==6) {
      encData.readOid();
      encData.readConSpec();
      encData = derIS1.readSequence();
    } else if (tagNo!=2) {
      throw new PKCSException("태그번호:"+tagNo+"정상적인 PKCS#7 데이타가 아닙니다.!");
    }
    ver = encData.readInteger().intValue();
    try {
      // The recipient set is decoded as one ASN1 value and parsed into RecipientInfo objects by
      // reflection on the cached class.
      ASN1 riASN1 = DERCoder.decode(encData);
      Class cls = null;
      if (ric != null) cls = ric;
      else { cls = getCls("belnenia.pki.pkix.RecipientInfo"); ric = cls; }
      RecipientInfo[] recips = (RecipientInfo[]) SEQUENCE.parse(riASN1, cls);
      riv = JetsUtil.getVector(recips);
    } catch (ASN1Exception ex) { throw new PKCSException("수신자 정보 파싱 오류 발생!"); }
    eci = new EncryptedContentInfo();  
    // The same stream is passed on, so the encrypted content info is read right after the
    // recipient set.
    eci.decode(encData);
  }
  
  public void decode(ASN1 inASN1) throws PKCSException {
    try {
      // Round-trips through DER so the stream parser above handles every input form; IOException
      // becomes PKCSException.
      ByteArrayInputStream in = new ByteArrayInputStream(DERCoder.encode(inASN1)); 
      decode(in);
    } catch (IOException ex) {
      throw new PKCSException(ex.getMessage());
    }
  }
    
  public byte[] getContent() { return eci.getContent(); }
  public AlgorithmID getEncAlgorithm() { return eci.getEncAlgorithm(); }
  public Object getEncContentInfo() { return eci; }
  
  public byte[] getEncoded() throws PKCSException {
    try {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      ASN1 thisASN1 = toASN1();
      DERCoder.encodeTo(thisASN1, out);
      return out.toByteArray();
    } catch (IOException ex) {
      throw new PKCSException(ex.getMessage());
    }
  }
 
  public InputStream getInputStream() { return eci.getInputStream(); }
  
  /**
   * skey is assigned in this class only by the constructors that take plaintext bytes.
   */
  public byte[] getSecretKey() { return skey.getEncoded(); } 
  
  public void setupCipher(Key key) throws PKCSException, NoSuchAlgorithmException, InvalidKeyException {
    eci.setupCipher(key);
  }
  
  public void setupCipher(PrivateKey prikey, int index) 
      throws PKCSException, NoSuchAlgorithmException, InvalidKeyException 
  {
    // index selects a recipient in decoded order, starting at 0; that recipient unwraps the
    // session key with the private key, for the algorithm named in eci.
    RecipientInfo recInfo = (RecipientInfo) riv.elementAt(index);
    SecretKey key = recInfo.decryptKey(prikey, eci.getEncAlgorithm());
    eci.setupCipher(key);
  }
  
  public ASN1 toASN1(int blockSize) throws PKCSException { 
    // Encoding needs recipients; without them the session key could not be delivered.
    if (riv==null) throw new PKCSException("수신자가 명시되지 않았습니다.");
    // Each recipient wraps the same session key before encoding, and every call repeats the
    // wrapping.
    if (skey != null) {
      for (Enumeration e = riv.elements(); e.hasMoreElements(); ) {
        ((RecipientInfo) e.nextElement()).encryptKey(skey);
      }
    }   
    // Passed on as given, unlike the EncryptedData classes, which skip values of 0 or less.
    eci.setBlockSize(blockSize);
    Constructed encryptedData = new SEQUENCE();
    try {
      // 버전(version), 수신자정보(RecipientInfos)와 암호화 내용 정보 부호화
      encryptedData.addComponent(new INTEGER(ver));
      encryptedData.addComponent(new SET(riv));
      encryptedData.addComponent(eci.toASN1());
    } catch (ASN1Exception ex) {
      throw new PKCSException(ex.toString());
    }
    // PKCS#7 ContentInfo 부호화
    Constructed finalOut = new SEQUENCE();
    // The result is a full ContentInfo: SEQUENCE { pkcs7_envelopedData, [0] EnvelopedData }, which
    // decode above accepts through its tag-6 branch.
    ConSpec contentInfo = new ConSpec(0, encryptedData);
    finalOut.addComponent(ObjectID.pkcs7_envelopedData);
    finalOut.addComponent(contentInfo);
    return finalOut;
  }
  
  public String toString(boolean detail) {
    StringBuffer ret = new StringBuffer();  
    ret.append("버전: " + ver + "\n");
    // Detail mode prints every recipient, numbered from 1; otherwise only the recipient count is
    // shown.
    if (detail) {
      for (int i=0; i<riv.size(); i++)  {
        ret.append("\n수신자 정보 "+(i+1));
        ret.append(": {\n");
        ret.append(((RecipientInfo) riv.elementAt(i)).toString());
        ret.append("\n}");
      }
    } else {
      ret.append("수신자 정보: " + riv.size() + "\n");
    }
    ret.append("\n암호화 내용 정보: {\n"); 
    ret.append(eci.toString() + "}");  
    return ret.toString();  
  }
}
