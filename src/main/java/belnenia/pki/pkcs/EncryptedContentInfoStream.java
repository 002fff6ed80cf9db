/*
 * Parses and builds the encrypted-content part of a PKCS#7 structure: a SEQUENCE of content type,
 * encryption AlgorithmID and an optional [0] octet string, with the content held as a stream that
 * is run through a Cipher. On the decrypt path, decode fills the fields and sets the mode,
 * setupCipher(Key) turns a key and the IV stored in the AlgorithmID into a ready cipher, and
 * getInputStream yields the plaintext. On the encrypt path, setupCipher either generates a key or
 * takes one, and it records the IV in the AlgorithmID. toASN1 or writeTo then encrypt the stream
 * while encoding it. Key generation and encryption setup share a lazily created static
 * SecureRandom, and every Cipher and KeyGenerator comes from the JeTS provider.
 */
package belnenia.pki.pkcs;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.ConSpec;
import belnenia.pki.asn1.Constructed;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.DERInputStream;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.OctetString;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.util.JetsErrorException;

/**
 * 
 * The Encrypted Content Information Structure (DER Path: 
 *   SEQUENCE
 *     OBJECT IDENTIFIER contentType
 *     SEQUENCE
 *       OBJECT IDENTIFIER algorithm (암호 알고리즘)
 *       [OPTIONAL] 
 *        OCTET STRING (algorithm parameter)
 *    [I] (implicit tag: [0]) contentEncrypted
 *      Encrypted contentEncrypted OCTET STRING (OPTIONAL)
 * 
 */
public class EncryptedContentInfoStream {
  public ObjectID ct;
  /**
   * Content-encryption algorithm; the three-argument setupCipher replaces it with a clone that
   * also carries the IV, so the receiver can rebuild the cipher from the encoding alone.
   */
  public AlgorithmID cea;
  /**
   * Plaintext source when encrypting, or the encrypted octets after decode; it stays null when
   * decode finds no content.
   */
  public InputStream in;
  public Cipher cipher;
  /**
   * Cipher mode passed to init by setupCipher(Key, spec); -1 means neither decode nor the
   * encrypting constructor has set it, and that overload then refuses to run.
   */
  public int op;
  /**
   * Chunk size handed to OctetString by toASN1; -1 or any value of 0 or less encodes the content
   * as one octet string.
   */
  public int bs;
  /**
   * Shared by all instances and created on first use by whichever setupCipher overload needs it.
   */
  public static SecureRandom sr = null;
  
  public EncryptedContentInfoStream() { 
    op = -1; 
    bs = -1;
  }
  
  public EncryptedContentInfoStream(InputStream in) throws IOException, PKCSException {
    this();
    decode(in);
  }
  
  public EncryptedContentInfoStream(ObjectID ct, InputStream in) {
    this();
    this.in = in; 
    this.ct = ct;
    op = Cipher.ENCRYPT_MODE;
  }
  
  /**
   * Leaves op at -1, so only the three-argument setupCipher, which always encrypts, can prepare a
   * cipher on such an object until decode runs.
   */
  public EncryptedContentInfoStream(ObjectID ct, AlgorithmID cea) {
    this();
    this.ct = ct;
    this.cea = cea;   
  }

  public void decode(InputStream in) throws IOException, PKCSException {
    op = Cipher.DECRYPT_MODE;
    DERInputStream derIn = null;
    // An existing DERInputStream is reused so the caller's read position stays in step; any other
    // stream is wrapped first.
    if (in instanceof DERInputStream) derIn = ((DERInputStream) in).readSequence();
    else derIn = new DERInputStream(in).readSequence();
    ct = derIn.readOid();
    cea = new AlgorithmID(derIn);   
    // A next tag of -1 means the SEQUENCE ends after the algorithm, so the content is detached, in
    // stays null and hasContent reports false.
    if (derIn.nextTag()==-1) return;
    // A result of 0 is required for the content wrapper; anything else is treated as a malformed
    // structure.
    if (derIn.readConSpec(4)==0)
      this.in = derIn.readOctetString();
    else throw new IOException("암호화 내용 파싱 오류!");
  }
  
  public AlgorithmID getEncAlgorithm() { return cea; }
  /**
   * Each call wraps the same source in a new CipherInputStream, so setupCipher must have run
   * first, and reading consumes in.
   */
  public InputStream getInputStream() { return new CipherInputStream(in, cipher); }
  public ObjectID getType() { return ct; }
  public boolean hasContent() { return in!=null; }
  public void setBlockSize(int bs) { this.bs = bs; };
  
  public SecretKey setupCipher(AlgorithmID encAlg) 
      throws NoSuchAlgorithmException 
  {
    // The implementation name must hold a '/', and the text before it names the key generator: for
    // "AES/CBC/PKCS5Padding", pos is 3 and the generator is "AES".
    String algName = encAlg.getImplName();
    int pos = algName.indexOf('/');
    KeyGenerator kg = null;
    try { 
      if (pos==-1) 
        throw new NoSuchAlgorithmException(
            "알고리즘의 구현명이 'Algorithm//Padding' 형식이 아닙니다. 알고리즘명="+algName); 
      kg = KeyGenerator.getInstance(algName.substring(0,pos), "JeTS"); 
    } catch (NoSuchProviderException ex) { 
      throw new NoSuchAlgorithmException("JeTS 제공자가 지원되지 않습니다."); 
    }
    if (sr == null) {
      sr = new SecureRandom();
    }
    kg.init(sr);
    SecretKey key = kg.generateKey();
    // A null spec makes the cipher choose its own IV, which the three-argument overload then
    // writes into cea; the generated key is returned so the caller can wrap it for recipients.
    try { setupCipher(encAlg, key, null); }
    catch (InvalidKeyException ex) { 
      throw new JetsErrorException("내부 키에 문제가 있습니다."); 
    } catch (InvalidAlgorithmParameterException ex) { 
      throw new JetsErrorException("알고리즘 매개변수는 설정하지 않습니다."); 
    }
    return key;
  }
  
  public void setupCipher(Key key) 
      throws NoSuchAlgorithmException, InvalidKeyException, PKCSException 
  {
    AlgorithmParameterSpec spec = null;
    try { 
      // The IV must be stored as a parameter whose value is a byte array; a missing parameter or a
      // value of another type ends in the PKCSException below.
      ASN1 param = cea.getParameter(); 
      spec = new IvParameterSpec((byte[]) param.getValue()); 
    }
    catch (Exception ex) { throw new PKCSException("알고리즘 매개변수를 얻을 수 없습니다."); }
    try { setupCipher(key, spec); }
    catch (InvalidAlgorithmParameterException ex) { 
      throw new PKCSException("잘못된 알고리즘 매개변수입니다."); 
    }
  }
  
  public void setupCipher(Key key, AlgorithmParameterSpec spec) 
      throws NoSuchAlgorithmException, InvalidKeyException, InvalidAlgorithmParameterException 
  {
    // Guards against using an object built without decode or the encrypting constructor, because
    // op would be -1 and not a valid Cipher mode.
    if (op == -1) throw new JetsErrorException("객체가 암복호용으로 설정되지 않았습니다.");
    try {
      cipher = Cipher.getInstance(cea.getImplName(), "JeTS");
      cipher.init(op, key, spec, null);
    } catch (NoSuchPaddingException ex) { 
      throw new NoSuchAlgorithmException("패딩 스킴이 구현되지 않았습니다."); 
    } catch (NoSuchProviderException ex) { 
      throw new NoSuchAlgorithmException("JeTS 제공자가 지원되지 않습니다."); 
    }
  }
  
  public void setupCipher(AlgorithmID encAlg, Key key, AlgorithmParameterSpec spec)
      throws NoSuchAlgorithmException, InvalidKeyException, InvalidAlgorithmParameterException 
  {
    // Works on a clone, so the caller's AlgorithmID is not changed when the IV is added below.
    cea = (AlgorithmID) encAlg.clone();
    ASN1 param = encAlg.getParameter();
    // Reconciles the two IV sources: a given IvParameterSpec is copied into cea when encAlg has no
    // parameter, and an OctetString parameter becomes the spec when none was given; when both are
    // present, spec wins and cea keeps its parameter.
    if (spec != null && param == null) {
      if (spec instanceof IvParameterSpec) {
        IvParameterSpec ivspec = (IvParameterSpec) spec;
        param = new OctetString(ivspec.getIV());
        cea.setParameter(param);
      }
    } else if (spec == null && param != null) {
      if (!(param instanceof OctetString)) {
        throw new InvalidAlgorithmParameterException
            ("부적당한 AlgorithmID 매개변수 부호화: OctetString이 필요합니다."); 
      }
      OctetString paramStr = (OctetString) param;
      byte[] iv = null;
      // A failed conversion leaves iv null, so the cipher is initialised with no spec and the
      // parameter keeps its old value.
      try { iv = paramStr.toByteArray(); } catch (IOException ex) { }
      if (iv != null) spec = new IvParameterSpec(iv);
    }
    try {
      if (sr == null) {
        sr = new SecureRandom();
      }
      cipher = Cipher.getInstance(cea.getImplName(), "JeTS");
      // This overload always encrypts, whatever op holds.
      cipher.init(Cipher.ENCRYPT_MODE, key, spec, sr);
    } catch (NoSuchProviderException ex) { 
      throw new NoSuchAlgorithmException("JeTS 제공자가 지원되지 않습니다."); 
    } catch (NoSuchPaddingException ex) { 
      throw new NoSuchAlgorithmException("패딩 스킴이 구현되지 않았습니다."); 
    }
    // param is still null only when neither encAlg nor an IvParameterSpec supplied one, so the
    // cipher's generated parameters, or else its raw IV, are saved in cea for the recipient.
    if (param == null) {
      AlgorithmParameters newParam = cipher.getParameters();
      if (newParam != null) cea.setParameters(newParam);
      else {
        byte[] b = cipher.getIV();
        if (b != null) cea.setParameter(new OctetString(b));
      }
    }
  }
  
  public ASN1 toASN1() throws PKCSException {
    Constructed encContent = new SEQUENCE(true);   
    encContent.addComponent(ct);
    encContent.addComponent(cea.toASN1());
    OctetString o = null;
    // Both branches wrap in with the cipher, so the octet string is encrypted as it is read during
    // encoding; bs greater than 0 only changes how the octets are split.
    if (bs>0) {
      if (in!=null) in = new CipherInputStream(in, cipher);
      o = new OctetString(in, bs);
    } else {
      if (in!=null) in = new CipherInputStream(in, cipher); 
      o = new OctetString(in);
    }
    // Tagged [0] to match the contentEncrypted field of the structure above.
    ConSpec c = new ConSpec(0, o, true);
    encContent.addComponent(c);
    return encContent;
  }
  
  public String toString() { 
    StringBuffer ret = new StringBuffer();  
    ret.append("내용 타입: "+ct.getName()+"\n"); 
    ret.append("내용 암호화 알고리즘: "+cea+"\n");
    return ret.toString();
  }
  
  /**
   * Encoding reads the content through the cipher, so the stream is consumed and a second call
   * cannot produce the same output.
   */
  public void writeTo(OutputStream out) throws IOException, PKCSException {
    DERCoder.encodeTo(toASN1(), out);
  }
}
