package belnenia.pki.pkix;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

import belnenia.crypto.provider.key.RawSecretKey;
import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Structure;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.Constructed;
import belnenia.pki.asn1.INTEGER;
import belnenia.pki.asn1.OctetString;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.pkcs.IssuerAndSerialNumber;
import belnenia.pki.pkcs.PKCSException;
import belnenia.pki.util.JetsUtil;
import belnenia.pki.x509.exts.SubjectKeyID;

/**
 * 전송 암호 구조를 정의합니다. 
 * 다른 과정을 통해 생산된 대칭키를 수신할 대상의 공개키로 암호화하고
 * 나중에 개인키로 암호화된 대칭키를 복호화하여 그 값을 읽을 수 있습니다.
 */
public class RecipientInfo
       implements ASN1Structure {

	public PublicKey         rpk;     
	public IssuerAndSerialNumber  isn;
	public AlgorithmID       aid;   
	public byte[]            ek;   
	public int               v;
	public SubjectKeyID skid;

	public RecipientInfo(){}

	/**
	 * 수신자 인증서와 키 암호화 알고리즘을 지정합니다.
	 * @param rc 수신자 키로 만들어진 인증서
	 * @param algor 알고리즘 식별자
	 * @exception NoSuchAlgorithmException
	 */
	public RecipientInfo( java.security.cert.X509Certificate rc, AlgorithmID algor)
	                                          throws NoSuchAlgorithmException {  
		rpk = rc.getPublicKey();
		isn = new IssuerAndSerialNumber(rc);
		aid = algor;     
		if(aid.equals(AlgorithmID.rsaEncryption) == false){
			throw new NoSuchAlgorithmException(aid.getName() + "는(은) 알 수 없는 키 암호화 알고리즘입니다.");
		}
	}       

	/**
	 * 이미 암호화된 대칭키를 지정할 때 사용합니다.
	 * (대칭키를 만든사람과 콘텐트를 만든사람이 별개일 때)
	 * 대칭키를 만들 때 지정한 알고리즘 정보를 정확히 반영해야 합니다.
	 * @param rc 수신자 키로 만들어진 인증서
	 * @param algor 알고리즘 식별자
	 * @param encryptedKey 암호화된 대칭키
	 * @exception NoSuchAlgorithmException
	 */
	public RecipientInfo(java.security.cert.X509Certificate rc, AlgorithmID algor, byte[] encryptedKey)
		throws NoSuchAlgorithmException{
		rpk = rc.getPublicKey(); 
		isn = new IssuerAndSerialNumber(rc);
		aid = algor;     
		ek  = encryptedKey;  
		if(!aid.equals(AlgorithmID.rsaEncryption)) {
			throw new NoSuchAlgorithmException(aid.getName() + "는(은) 알 수 없는 키 암호화 알고리즘입니다.");
		}
	}

	public RecipientInfo(ASN1 asn) throws ASN1Exception{
		decode(asn);
	}

	public RecipientInfo(IssuerAndSerialNumber isn, AlgorithmID aid, byte[] ek) {
		this.v = 0;
		this.isn = isn;
		this.aid = aid;
		this.ek  = ek;
	}

	public RecipientInfo(byte[] skid, AlgorithmID aid, byte[] ek) {
		this.v = 2;
		this.skid = new SubjectKeyID(skid);
		this.aid = aid;
		this.ek  = ek;
	}
	
	@Override
	public void decode(ASN1 asn) throws ASN1Exception{
		this.v = ( (BigInteger)asn.getComponentAt(0).getValue() ).intValue();
		if (this.v == 0)
			isn = new IssuerAndSerialNumber(asn.getComponentAt(1));
		else if (this.v == 2)
			skid = new SubjectKeyID((byte[])asn.getComponentAt(1).getValue());
		else
			throw new ASN1Exception("KeyTransRecipientInfo 안의 CMSVersion은 0 또는 2여야 합니다. version=" + v);

		this.aid = new AlgorithmID(asn.getComponentAt(2));
		this.ek  = (byte[])asn.getComponentAt(3).getValue();
	}

	/**
	 * 주어진 개인키로 자신의 대칭키를 복호화합니다.
	 * SecretKey 객체로 넘겨 주므로 복호화해야 하는 암호문의 알고리즘 정보도
	 * 같이 지정해야 하는데 사용되는 암호 알고리즘 정보가 사람마다 다를 수 있으므로 그 정보를 
	 * 여기에 같이 적어 주면 더 정확한 정보로 복호화가 가능할 것입니다. 여기에서는 null을 넘겼지만
	 * 실제로 {@link #decryptKey(PrivateKey, belnenia.pki.asn1.AlgorithmID) decryptKey(PrivateKey, AlgorithmID)}를 사용해
	 * 복호화를 한다면 넘겨준 개인키의 알고리즘을 SecretKey 객체에 대해 같은 알고리즘이라고 기술하도록 
	 * 하십시오.
	 * @param prk 개인키
	 * @exception PKCSException PKCS 처리 예외
	 */
	public SecretKey decryptKey(PrivateKey prk) throws PKCSException, InvalidKeyException {
		return decryptKey(prk, null);
	}

	/**
	 * 주어진 개인키로 자신의 대칭키를 복호화합니다.
	 * SecretKey 객체로 넘겨 주므로 복호화해야 하는 암호문의 알고리즘 정보도
	 * 같이 지정해야 하는데 사용되는 암호 알고리즘 정보가 사람마다 다를 수 있으므로 그 정보를 
	 * 여기에 같이 적어 주면 더 정확한 정보로 복호화가 가능할 것입니다.
	 * @param prk 개인키
	 * @param algor 알고리즘 객체
	 * @exception PKCSException PKCS 처리 예외
	 */
	public SecretKey decryptKey(PrivateKey prk, AlgorithmID algor) 
	                                                        throws PKCSException, InvalidKeyException {  
		byte[] plain;
		try{
			if (aid.equals(AlgorithmID.rsa) || aid.equals(AlgorithmID.rsaEncryption)){
				Cipher c = Cipher.getInstance("RSA/2/PKCS1Padding", "JeTS");
				c.init(Cipher.DECRYPT_MODE, prk);
				plain = c.doFinal(ek);
			}else{
				throw new PKCSException(aid.getName() + "는(은) 알 수 없는 키 암호화 알고리즘입니다."); 
			}
		} catch (NoSuchAlgorithmException nsae){
			throw new RuntimeException("\"RSA/2/PKCS1Padding\"의 구현이 없습니다.");
		} catch (NoSuchProviderException nspe){
			throw new RuntimeException("\"RSA/2/PKCS1Padding\"을 지원하는 JeTS 제공자가 없습니다."); 
		} catch (Exception e) {
			throw new PKCSException(e.toString());
		}

		String algName;
		try {
			algName = (algor!=null?algor.getImplName().split("/")[0]:"RAW"); 
		} catch (NoSuchAlgorithmException e) {
			throw new PKCSException(e.getMessage());
		}
		
		return new RawSecretKey(plain, algName); 
	}

	/**
	 * 수신자의 공개키로 대칭키를 암호화합니다.
	 * 이미 암호화된 대칭키가 있으면 아무것도 하지 않습니다.
	 * @param key 대칭키
	 * @exception PKCSException PKCS 처리 예외
	 */
	public void encryptKey(SecretKey key) throws PKCSException{
		if (aid.equals(AlgorithmID.rsaEncryption) && ek==null){
			try {
				Cipher c = Cipher.getInstance("RSA/2/PKCS1Padding", "JeTS");
				c.init(Cipher.ENCRYPT_MODE, rpk);
				ek = c.doFinal( key.getEncoded() );
			} catch(Exception e){
				throw new PKCSException("대칭키를 암호화할 수 없습니다.");
			}
		}
	}
	
	/**
	 * 실제로 암호화되어 넘어 온 대칭키를 얻습니다.
	 * 즉 decryptKey로 복호화를 하기 위해 필요한 암호문입니다.
	 * @return 암호화되어 넘어 온 대칭키 
	 */
	public byte[] getEncryptedKey(){  
		return ek;
	}

	/**
	 * 인증서 아이디 정보를 가져옵니다.
	 * 발행자와 시리얼 번호를 문자열로 추출하여 리턴합니다.
	 * @return 0번: 발행자, 1번: 시리얼 번호 (발행자 정보가 없으면 빈 목록)
	 */
	public ArrayList getIssuerAndSerial(){
		ArrayList isnList=new ArrayList();
		if( isn != null ){
			isnList.add(isn.getIssuer().toString());
			isnList.add(isn.getSerialNumber().toString());
		}
		return isnList;
	}

	/**
	 * 이 객체에 지정되어 있는 발행자 DN과 시리얼 번호를 얻어냅니다.
	 * @return 전자 서명 발행기관과 시리얼로 이루어진 객체
	 */
	public IssuerAndSerialNumber getIssuerAndSerialNumber(){  
		return isn;
	}

	/**
	 * 대칭키를 암호화한 방법에 대해 얻어냅니다.
	 * @return 키 암호화 알고리즘 정보
	 */
	public AlgorithmID getKeyEncryptionAlgorithm(){ 
		return aid;
	}

	public SubjectKeyID getSubjectKeyIdentifier() {
		return this.skid;
	}

	public int getVersion(){
		return this.v;
	}

	@Override
	public ASN1 toASN1() throws ASN1Exception{
		Constructed seq = new SEQUENCE();
		seq.addComponent(new INTEGER(v));
		if (v == 0)
			seq.addComponent(isn.toASN1());
		else if (v == 2)
			seq.addComponent(skid.toASN1());
		else 
			throw new ASN1Exception("KeyTransRecipientInfo 안의 CMSVersion은 0 또는 2여야 합니다. version=" + v);
		seq.addComponent(aid.toASN1());
		seq.addComponent(new OctetString(ek));
		return seq;
	}

	@Override
	public String toString(){
		StringBuffer ret = new StringBuffer();
		ret.append("버전: " + v + "\n");
		ret.append(isn);
		ret.append("키 암호화 알고리즘: " + aid + "\n");
		ret.append("암호화된 키: " + JetsUtil.toString(ek, 0, 5) + "...");
		return ret.toString();
	}
}
