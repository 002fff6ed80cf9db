/*
 * Holds a PKCS#7 EncryptedData value, a version and an EncryptedContentInfo, in memory, in place
 * of the streaming EncryptedContentInfoStream used by its base class. Every input form, whether a
 * stream, DER bytes or a decoded ASN1 object, is turned back into DER bytes and parsed by
 * decode(InputStream). Encoding goes through the inherited toASN1(), which calls the toASN1(int)
 * overridden here.
 */
package belnenia.pki.pkcs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.asn1.Constructed;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.DERInputStream;
import belnenia.pki.asn1.INTEGER;
import belnenia.pki.asn1.SEQUENCE;

/**
 *  EncryptedContentInfo 구조체를 단순 내용으로 캡슐화합니다.
 * 
 * 생성자
 * 
 * 데이터 암호화용 생성자:
 *   - EncryptedData(EncryptedContentInfo eci): 
 *     앞에서 이미 생성된 eci를 사용하여 암호화 데이터를 생성하기 위한 생성자.
 * 디코딩용 생성자:
 *   - EncryptedData(InputStream src): 
 *     암호화된 데이터 입력 스트림 데이터를 디코딩합니다.
 *   - EncryptedData(byte[] data): 
 *     암호화된 DER 부호화 데이터를 디코딩합니다.
 *   - EncryptedData(ASN1): 미리 DERCoder로 디코딩된 ASN.1 객체를 받아서 디코딩합니다.
 * 
 */
public class EncryptedData extends EncryptedDataStream implements Content {
  /**
   * Hides the base class's eci of the same name; every method in this class, and
   * getEncContentInfo, uses this field, so the inherited one stays null.
   */
  public EncryptedContentInfo eci;
  
  public EncryptedData() { }

  public EncryptedData(InputStream in) throws IOException, PKCSException {
    try {
      ASN1Info asn = new ASN1Info(in);
      ASN1 inASN = asn.toASN1();
      decode(inASN);
    } catch (ASN1Exception ex) {
      throw new PKCSException(ex.getMessage());
    }   
   }
  
  /**
   * The ASN1 object is re-encoded to DER and parsed again by decode(ASN1), not walked directly.
   */
  public EncryptedData(ASN1 inASN1) throws PKCSException {
    decode(inASN1);
  }
  
  public EncryptedData(EncryptedContentInfo eci) { this(); this.eci = eci; }
  
  public EncryptedData(byte[] derBytes) throws PKCSException, ASN1Exception {
    ASN1Info asn = new ASN1Info(derBytes);
    decode(asn.toASN1());
  }
  
  public void decode(InputStream in) throws IOException, PKCSException {
    DERInputStream derIS1 = (in instanceof DERInputStream) ? (DERInputStream) in : new DERInputStream(in);
    DERInputStream derIS = derIS1.readSequence(); 
    // ver is the field inherited from EncryptedDataStream, so getVersion there reports the decoded
    // value.
    ver = derIS.readInteger().intValue();
    eci = new EncryptedContentInfo(); 
    eci.decode(derIS);  
  }
  
  public void decode(ASN1 inASN1) throws PKCSException {
    try {
      // Round-trips through DER so one stream parser serves every constructor; IOException from
      // encoding or parsing surfaces as PKCSException.
      ByteArrayInputStream in = new ByteArrayInputStream(DERCoder.encode(inASN1)); 
      decode(in);
    } catch (IOException ex) {
      throw new PKCSException(ex.getMessage());
    }
  }

  public Object getEncContentInfo() { return eci; }
  
  public byte[] getEncoded() throws PKCSException {
    try {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      // The inherited toASN1() passes -1, which dispatches to the override below, so the block
      // size stays unchanged and this class's eci is encoded.
      ASN1 thisASN1 = toASN1();
      DERCoder.encodeTo(thisASN1, out);
      return out.toByteArray();
    } catch (IOException ex) {
      throw new PKCSException(ex.getMessage());
    }
  }
  
  public ASN1 toASN1(int blockSize) throws PKCSException { 
    // Only a positive block size is forwarded; 0 or a negative value keeps whatever size eci
    // already has.
    if (blockSize>0) eci.setBlockSize(blockSize);
    Constructed outASN1 = new SEQUENCE();
    ASN1 versionASN1 = new INTEGER(ver); 
    outASN1.addComponent(versionASN1);
    outASN1.addComponent(eci.toASN1());
    return outASN1;
  }
  
  public String toString(boolean detail) {
    StringBuffer ret = new StringBuffer();  
    ret.append("버전: " + ver + "\n");
    ret.append("암호화된 내용 정보:\n");
    ret.append(eci.toString());    
    return ret.toString(); 
  }
}
