package belnenia.pki.pkcs;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.util.Enumeration;
import java.util.Vector;

import javax.crypto.SecretKey;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.AlgorithmID;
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
 * PKCS#7 EnvelopedData read and written as a stream: SEQUENCE { version INTEGER, recipientInfos
 * SET OF RecipientInfo, encryptedContentInfo }. The content key (skey) is encrypted for every
 * recipient when encoding.
 */
public class EnvelopedDataStream implements ContentStream {
  public static Class ric;
  /** RecipientInfo 목록 */
  public Vector riv;
  /** 내용 암호화 키 */
  public SecretKey skey;
  public int ver;
  public EncryptedContentInfoStream eci;

  public EnvelopedDataStream() { }

  public EnvelopedDataStream(InputStream in) throws IOException, PKCSException {
    decode(in);
  }

  /**
   * Encrypts the stream with a newly generated key, kept in skey for the recipients.
   */
  public EnvelopedDataStream(InputStream in, AlgorithmID encAlgID) throws NoSuchAlgorithmException {
    eci = new EncryptedContentInfoStream(ObjectID.pkcs7_data, in);
    skey = eci.setupCipher(encAlgID);
  }

  /**
   * A null recipient is ignored; the others keep the order in which they were added.
   */
  public void addRecipientInfo(RecipientInfo ri) {
    if (ri == null) return;
    if (riv == null) riv = new Vector();
    riv.addElement(ri);
  }

  public void decode(InputStream in) throws IOException, PKCSException {
    DERInputStream derIn = (in instanceof DERInputStream) ? (DERInputStream) in : new DERInputStream(in);
    DERInputStream envData = derIn.readSequence();
    ver = envData.readInteger().intValue();
    try {
      Class cls = ric != null ? ric : (ric = SignedDataStream.getCls("belnenia.pki.pkix.RecipientInfo"));
      riv = JetsUtil.getVector(SEQUENCE.parse(DERCoder.decode(envData), cls));
    } catch (ASN1Exception e) {
      throw new PKCSException("수신자 정보 파싱 오류 발생!");
    }
    eci = new EncryptedContentInfoStream(envData);
  }

  /**
   * The decrypted content, once setupCipher has run.
   */
  public InputStream getInputStream() { return eci.getInputStream(); }

  public RecipientInfo[] getRecipientInfos() {
    if (riv == null) return null;
    RecipientInfo[] ris = new RecipientInfo[riv.size()];
    riv.copyInto(ris);
    return ris;
  }

  public ObjectID getType() { return ObjectID.pkcs7_envelopedData; }

  public int getVersion() { return ver; }

  /**
   * index selects the RecipientInfo whose encrypted key this private key opens.
   */
  public void setupCipher(PrivateKey key, int index)
      throws PKCSException, NoSuchAlgorithmException, InvalidKeyException {
    RecipientInfo ri = (RecipientInfo) riv.elementAt(index);
    skey = ri.decryptKey(key, eci.getEncAlgorithm());
    eci.setupCipher(skey);
  }

  public ASN1 toASN1() throws PKCSException { return toASN1(-1); }

  public ASN1 toASN1(int blockSize) throws PKCSException {
    if (riv == null) throw new PKCSException("수신자가 명시되지 않았습니다.");
    for (Enumeration e = riv.elements(); e.hasMoreElements(); )
      ((RecipientInfo) e.nextElement()).encryptKey(skey);
    eci.setBlockSize(blockSize);
    Constructed envData = new SEQUENCE(true);
    try {
      envData.addComponent(new INTEGER(ver));
      envData.addComponent(new SET(riv));
      envData.addComponent(eci.toASN1());
    } catch (ASN1Exception e) {
      throw new PKCSException(e.toString());
    }
    return envData;
  }

  public String toString() { return toString(false); }

  public String toString(boolean detail) {
    StringBuffer ret = new StringBuffer();
    ret.append("버전: " + ver + "\n");
    ret.append("수신자 정보: " + (riv == null ? 0 : riv.size()) + "\n");
    if (eci != null) ret.append("\n암호화 내용 정보: {\n" + eci.toString() + "}");
    return ret.toString();
  }
}
