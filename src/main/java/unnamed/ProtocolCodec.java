package unnamed;

import com.lumensoft.ks.KSNative;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Hashtable;

public class ProtocolCodec {

	public static boolean useIcrpCore2 = false;
	
	/**
	 * 수신 패킷 분석(바디길이)
	 * 
	 * @param head
	 * @return 바디 길이
	 * @throws ProtocolException
	 */
	public int readPayloadLength(byte[] head) throws ProtocolException {
		int bodyLen = 0;
	
		bodyLen = (head[2] & 0xff) * 256 + (head[3] & 0xff);
	
		if((bodyLen<40) || (bodyLen>8192)) throw new ProtocolException("");
	
		bodyLen = bodyLen - 40;		// 40바이트 제외
		
		return bodyLen;
	}
	
	/**
	 * 수신 패킷 분석(타입코드)
	 * 
	 * @param head
	 * @return 타입코드
	 */
	public String readTypeCode(byte[] head) {
		String typeCode = "";
		byte[] bCode = new byte[2];
	
		for(int i=0; i<2; i++) bCode[i] = head[i];
	
		typeCode = new String(bCode);
		
		return typeCode;
	}
	
	/**
	 * 세션키 생성
	 * 
	 * @return 세션키 정보(Hashtable)
	 */
	public Hashtable createSessionParams() {
		SecureRandom rand = null;
		byte[] index = new byte[20];
		byte[] seckey = new byte[16];
		byte[] seediv = new byte[16];
		byte[] assgined_rand = null;
		
		//ICRP
		Hashtable sessionParams = new Hashtable();
		
		try {
			rand = SecureRandom.getInstance("");
		}
		catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		
		assgined_rand = rand.generateSeed(12);
		
		// 0~9 숫자 문자로 변환
		for (int i = 0;  i < 12; i++) {
			assgined_rand[i] = (byte) ((0xff & assgined_rand[i]) % 10 + 0x30);
		}		
	
		String strAssinged_rand = new String(assgined_rand,0,12);			//USERRANDOMVALUE
		
		if(!ProtocolCodec.useIcrpCore2) {
			KSNative.a().icrpcore(index, seckey, seediv, assgined_rand, assgined_rand.length);	//INDEX
		}
		else if(ProtocolCodec.useIcrpCore2) {
			KSNative.a().icrpcore2(index, seckey, seediv, assgined_rand, assgined_rand.length);	//INDEX
		}
		
		sessionParams.put("INDEX", ByteStringEncoder.encode(index).getBytes());
		sessionParams.put("USERRANDOMVALUE", strAssinged_rand);			//USERRANDOMVALUE
		sessionParams.put("SEED_SECRETKEY", seckey);
		sessionParams.put("SEED_IV", seediv);
		
		return sessionParams;
	}
	
	/**
	 * 요청 패킷 생성
	 * 
	 * @param typeCode			타입코드
	 * @param payload			페이로드
	 * @param index				인덱스
	 * @return					요청 패킷
	 * @throws ProtocolException 
	 */
	public byte[] buildPacket(String typeCode, byte[] payload, byte[] index) throws ProtocolException {
		if(payload==null) throw new ProtocolException("");
		
		byte[] reqBuf = new byte[index.length+45];					// 헤더+페이로드(40)+INDEX길이+INDEX
		byte[] btypecode = typeCode.getBytes();
		
		for (int i = 0; i < 2; i++) {				// 타입코드
			reqBuf[i] += btypecode[i];
		}
		reqBuf[2] = (byte) (((payload.length+1+index.length) >>> 8) & 0xFF);
		reqBuf[3] = (byte) ((payload.length+1+index.length) & 0xFF);
		System.arraycopy(payload, 0, reqBuf, 4, payload.length);	// 페이로드
		reqBuf[44] = (byte) (index.length & 0xFF);
		System.arraycopy(index, 0, reqBuf, 45, index.length);	// 인덱스
				
		return reqBuf;
	}
	
	/**
	 * 인덱스 추출
	 * 
	 * @param sessionParams		세션키 정보
	 * @return					인덱스
	 */
	public byte[] getIndex(Hashtable sessionParams) {
		return (byte[]) sessionParams.get("INDEX");
	}
	
	/**
	 * 첫 바이트를 길이로 하는 필드 추출
	 * 
	 * @param buf				버퍼
	 * @return					필드 값
	 */
	public byte[] readLengthPrefixed(byte[] buf) {
		byte[] tmp = new byte[buf[0]];
		System.arraycopy(buf, 1, tmp, 0, buf[0]);
		
		return tmp;
	}
	
	public String readLengthPrefixedString(byte[] buf) {
		byte[] tmp = readLengthPrefixed(buf);
		return new String(tmp);
	}

	/**
	 * 복호화 후 패딩 제거
	 * 
	 * @param cipher			암호문
	 * @param seckey			비밀키
	 * @param iv				IV
	 * @return					복호문
	 * @throws ProtocolException 
	 * @throws CipherException 
	 */
	public byte[] decryptAndUnpad(byte[] cipher, byte[] seckey, byte[] iv) throws ProtocolException, CipherException {
		if(cipher==null) throw new ProtocolException("");
		if(seckey==null) throw new ProtocolException("");
		if(iv==null) throw new ProtocolException("");
		
		AesCipher cipherInstance = new AesCipher();
		// 복호화 
		byte[] plain = cipherInstance.decrypt(cipher, seckey, iv);	
		if(plain==null || plain.length==0) throw new ProtocolException("");
		
		// 패딩 제거
		byte padding = plain[plain.length-1];
		if(padding<0 || padding>16 || padding>plain.length) {
			System.out.println("invalid padding");
			throw new ProtocolException("");
		}
	
		byte[] tmp = new byte[plain.length-padding];
		System.arraycopy(plain, 0, tmp, 0, plain.length-padding);
		
		return tmp;
	}
	
	/**
	 * payload 복호화(세번째 필드를 복호화한 후 패딩 제거)
	 * 
	 * @param payload			페이로드
	 * @param seckey			비밀키
	 * @param iv				IV
	 * @return					복호문
	 * @throws ProtocolException 
	 * @throws CipherException 
	 */
	public byte[] decryptPayload(byte[] payload, byte[] seckey, byte[] iv) throws ProtocolException, CipherException {
		if(payload==null) throw new ProtocolException("");
		if(seckey==null) throw new ProtocolException("");
		if(iv==null) throw new ProtocolException("");
	
		// payload의 두번째 필드까지 총 길이 계산
		if(payload.length<1 || payload[0]<0 || payload[0]+1>payload.length) throw new ProtocolException("");
		int r_cipherlen = readLengthPrefixed(payload).length + 1;
		if(!hasField(payload, r_cipherlen)) throw new ProtocolException("");
		r_cipherlen += readSecondField(payload).length + 2;
		if(!hasField(payload, r_cipherlen)) throw new ProtocolException("");
	
		// payload의 세번째 필드
		int aryLen = (payload[r_cipherlen] & 0xff) * 256 + (payload[r_cipherlen + 1] & 0xff);
		byte[] cipher = new byte[aryLen];
		byte[] decryBuf = new byte[aryLen];
		System.arraycopy(payload, r_cipherlen + 2, cipher, 0, aryLen);	// 페이로드
	
		//페이로드 복호화
		return decryptAndUnpad(cipher, seckey, iv);
	}
	
	private static boolean hasField(byte[] buf, int offset) {
		if(offset<0 || offset+2>buf.length) return false;
		int len = (buf[offset] & 0xff) * 256 + (buf[offset + 1] & 0xff);
		return offset + 2 + len <= buf.length;
	}
	
	/**
	 * 두번째 필드 추출
	 * 
	 * @param payload			페이로드
	 * @return					두번째 필드 값
	 */
	public byte[] readSecondField(byte[] payload) {
		// payload의 두번째 필드까지 총 길이 계산
		byte[] tmp = readLengthPrefixed(payload);
		int r_cipherlen = tmp.length + 1;
		int aryLen = (payload[r_cipherlen] & 0xff) * 256 + (payload[r_cipherlen + 1] & 0xff);
		byte[] decryBuf = new byte[aryLen];
		System.arraycopy(payload, r_cipherlen + 2, decryBuf, 0, aryLen);	// 페이로드
		
		return decryBuf;
	}
	
	public String readSecondFieldString(byte[] payload) {
		byte[] tmp = readSecondField(payload);
		
		return new String(tmp);
	}
	
	public byte[] readFirstField(byte[] payload) {
		int r_cipherlen = 0;
		int aryLen = (payload[r_cipherlen] & 0xff) * 256 + (payload[r_cipherlen + 1] & 0xff);
		byte[] decryBuf = new byte[aryLen];
		System.arraycopy(payload, r_cipherlen + 2, decryBuf, 0, aryLen);	// 페이로드
		
		return decryBuf;
	}
	
	public byte[] readThirdField(byte[] payload) {
		int r_cipherlen = 0;
		r_cipherlen += readFirstField(payload).length + 2;
		
		// 다음 필드
		int aryLen = (payload[r_cipherlen] & 0xff) * 256 + (payload[r_cipherlen + 1] & 0xff);
		byte[] decryBuf = new byte[aryLen];
		System.arraycopy(payload, r_cipherlen + 2, decryBuf, 0, aryLen);	// 페이로드
		
		return decryBuf;
	}
	
	public byte[] readFourthField(byte[] payload) {
		int r_cipherlen = 0;
		r_cipherlen += readFirstField(payload).length + 2;
		
		// 다음 필드 건너뛰기
		r_cipherlen = r_cipherlen + 2 + ((payload[r_cipherlen] & 0xff) * 256 + (payload[r_cipherlen + 1] & 0xff));
		
		int aryLen = (payload[r_cipherlen] & 0xff) * 256 + (payload[r_cipherlen + 1] & 0xff);
		byte[] decryBuf = new byte[aryLen];
		System.arraycopy(payload, r_cipherlen + 2, decryBuf, 0, aryLen);	// 페이로드
		
		return decryBuf;
	}
	
	public byte[] readFifthField(byte[] payload) {
		int r_cipherlen = 0;
		r_cipherlen += readFirstField(payload).length + 2;
		
		// 다음 필드 건너뛰기
		r_cipherlen = r_cipherlen + 2 + ((payload[r_cipherlen] & 0xff) * 256 + (payload[r_cipherlen + 1] & 0xff));
		
		// 다음 필드 건너뛰기
		r_cipherlen = r_cipherlen + 2 + ((payload[r_cipherlen] & 0xff) * 256 + (payload[r_cipherlen + 1] & 0xff));
		
		int aryLen = (payload[r_cipherlen] & 0xff) * 256 + (payload[r_cipherlen + 1] & 0xff);
		byte[] decryBuf = new byte[aryLen];
		System.arraycopy(payload, r_cipherlen + 2, decryBuf, 0, aryLen);	// 페이로드
		
		return decryBuf;
	}
}
