/*
 * Derives a symmetric key and IV from a password. generateKey takes an 8-byte salt from a digest
 * of the password plus a fixed suffix and stores it in saltBytes. It then runs PBKDF2_F for block
 * indexes 0 and 1, joins the two blocks, and cuts keyBytes and ivBytes from the front of the
 * result. The sizes come from encAlgorithm: SEED gives a 16-byte key and 16-byte IV, 3DES a
 * 24-byte key and 8-byte IV.
 */
package belnenia.pki.pkix;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 *	비밀번호로부터 암호화 키와 IV를 생성하기 위한 키유도함수  
 * 
 */

public class TelrenexPBKDF {
	
	public String 		mdAlgorithm = "SHA1";
	public String 		encAlgorithm = "SEED";
	public int			iteration= 128;
	public byte[]		saltBytes = null;
	public byte[]		keyBytes = null;
	public byte[]		ivBytes = null;
	
	/**
	 * Builds one block: the first U is the HMAC of salt plus a 4-byte counter, each later U is the
	 * HMAC of the previous one, and every later U is XORed into the first 20 bytes of the result.
	 * saltBytes must be set first; with iteration at 0 or less the loop never runs and null is
	 * returned.
	 */
	public byte[] PBKDF2_F (int idx, byte[] passwd)
	throws NoSuchAlgorithmException, InvalidKeyException, IOException {
		
		byte[] Intchar = new byte[4];

		
		for (int i = 0; i < Intchar.length; i++)
			Intchar[i] = 0x00;
		
		byte[] mac = null;
		
		// Only the last byte holds the index, so idx 0 gives 00 00 00 01 and idx 1 gives 00 00 00
		// 02.
		Intchar[Intchar.length-1] = ((byte) (idx + 0x01));
		
		byte[] Result = null;
		
		SecretKeySpec skey = new SecretKeySpec(passwd, this.getEncAlgorithm());
			
		for (int i = 0; i < iteration; i++) {
			
			if (i == 0) {
				
				byte[] tmp = new byte[saltBytes.length + Intchar.length];
				
				System.arraycopy(saltBytes, 0, tmp, 0, saltBytes.length);
				System.arraycopy(Intchar, 0, tmp, saltBytes.length, Intchar.length);
				
				Mac mac1 =  Mac.getInstance("HMAC/"+mdAlgorithm);
				mac1.init(skey);
				
				Result = mac1.doFinal(tmp);
				// Result and mac start as the same array; from the second round on, mac holds
				// fresh output while Result accumulates the XOR.
				mac = Result;
			}
			else {
				Mac mac2 =  Mac.getInstance("HMAC/"+mdAlgorithm);
				mac2.init(skey);
				
				byte[] tmp = mac2.doFinal(mac);
				mac = tmp;					
				
				for (int j = 0; j < 20; j++) 
					Result[j] = (byte)(Result[j] ^ tmp[j]);
			}
		}
		
		return Result;
	}
	
	
	public void generateKey(String passwd)
	throws NoSuchProviderException, NoSuchAlgorithmException, IOException,
	InvalidKeyException {
		
		// A null or empty password is rejected before any hashing.
		if (passwd == null || passwd.length() == 0)
			throw new NullPointerException ("PBKDF를 위한 문자열이 필요합니다");
		
		
		// 솔트는 비밀번호 뒤에 고정 문자열을 붙인 값의 해시에서 얻는다
		byte[] digest = null;
		
		String tmp = passwd + " Acme Commerce Hub - SecureSeal ";
				
		MessageDigest md = new MessageDigest(mdAlgorithm);
			
		digest = md.digest(tmp.getBytes());
		
		// Only the first 8 bytes of the digest are kept as salt.
		saltBytes = new byte[8];		
		
		System.arraycopy(digest, 0, saltBytes, 0, saltBytes.length);
		
		// generate K(sym) and IV
		
		int rounds = 2;
		
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// With SHA1 each block is 20 bytes, so two rounds give 40: SEED takes bytes 0-15 as key
		// and 16-31 as IV, and 3DES takes 0-23 and 24-31.
		for (int i = 0; i < rounds; i++) {
			byte[] r = PBKDF2_F(i, passwd.getBytes());
			bos.write(r);			
		}
		
		int keyLen = 0;
		
		int ivLen = 0;
		
		// Any other encAlgorithm leaves both lengths at 0, so keyBytes and ivBytes come out empty.
		if (encAlgorithm.equals("SEED")) {
			keyLen = 16;
			ivLen = 16;
		}
		else if (encAlgorithm.equals("3DES")) {
			keyLen = 24;
			ivLen = 8;
		}
		
		keyBytes = new byte[keyLen];
		ivBytes = new byte[ivLen];
		
		System.arraycopy(bos.toByteArray(), 0, keyBytes, 0, keyLen);
		System.arraycopy(bos.toByteArray(), keyLen, ivBytes, 0, ivLen);
		
	}
	
	
	public String getEncAlgorithm() {
		return encAlgorithm;
	}

	public byte[] getIvBytes() {
		return ivBytes;
	}

	public byte[] getKeyBytes() {
		return keyBytes;
	}

	public void setEncAlgorithm(String string) {
		encAlgorithm = string;
	}

	public void setIteration(int i) {
		iteration = i;
	}

	public void setIvBytes(byte[] bs) {
		ivBytes = bs;
	}

	public void setKeyBytes(byte[] bs) {
		keyBytes = bs;
	}

}
