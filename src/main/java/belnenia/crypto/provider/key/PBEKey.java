package belnenia.crypto.provider.key;

import java.util.Arrays;

import javax.crypto.spec.PBEKeySpec;

/** 패스워드 기반 암호를 위한 키
 */
public class PBEKey implements javax.crypto.interfaces.PBEKey
{
public char[] pass;
public byte[] passB;
public byte[] s;	//솔트
public int iterationCount;

public static final long serialVersionUID = 1L;

/** 패스워드 스트링을 받는 경우의 생성자</br>
 * 생성된 키는 getEncoded에서 매 바이트마다 하위 바이트만 반환함</br>
 * non-ASCII 코드를 사용할 때는 바이트 BMP 키를 사용하여 2바이트씩 반환함</br>
 * 이 객체는 명시적으로 setPasswordNull()을 실행해주지 않는한 password 정보를 유지함</br>
 * <b>password도 secret 이므로 주의해서 다뤄야 함</b>
 * @param pass 하위 8비트만 사용하는 암호키 문자열(password)
 */
public PBEKey(String pass) {
	this.pass = pass.toCharArray();
}


/** PBE 키 스펙을 받기 위한 생성자</br>
 * 이 객체는 명시적으로 setPasswordNull()을 실행해주지 않는한 password 정보를 유지함</br>
 * password도 secret 이므로 주의해서 다뤄야 함
 * @param pkcs12Spec PBE 키 사양
 */
public PBEKey(PBEKeySpec pkcs12Spec) {
	this.pass = pkcs12Spec.getPassword();
	this.s = pkcs12Spec.getSalt();
	this.iterationCount = pkcs12Spec.getIterationCount();
}


/** 패스워드 바이트 배열을 받기 위한 생성자</br>
 * <b>password도 secret 이므로 주의해서 다뤄야 함</b>
 * @param pass 바이트 배열로된 암호 키 
 */
public PBEKey(byte[] pass) {
	this.passB = pass;
}


/** 패스워드 char배열을 받기 위한 생성자</br>
 * 생성된 키는 getEncoded에서 매 바이트마다 하위 바이트만 반환함</br>
 * non-ASCII 코드를 사용할 때는 바이트 BMP 키를 사용하여 2바이트씩 반환함</br>
 * 이 객체는 명시적으로 setPasswordNull()을 실행해주지 않는한 password 정보를 유지함</br>
 * <b>password도 secret 이므로 주의해서 다뤄야 함</b>
 * @param pass 키 문자열(password)
 */
public PBEKey(char[] pass) {
	this.pass = pass;
}


/** 암호 알고리즘 명칭을 반환함 : PBE
 */
public String getAlgorithm() {
	return "PBE";
}


/**
 * @return 인코딩된 바이트 형태의 암호 키 
 */
public byte[] getEncoded() {
	if (pass!=null) {
		byte[] ret = new byte[pass.length];
		for (int i=0; i<pass.length; i++)
			ret[i] = (byte)pass[i];
		return ret;
	}
	if (passB!=null) {
		return passB;
	}
	throw new RuntimeException("password is not set");
}


/** 키의 형식을 반환함 ; 여기서는 RAW를 반환함
 */
public String getFormat() {
	return "RAW";
}


/** PBEKeySpec에서 중복 반복 회수를 반환함
 */
public int getIterationCount() {
	return iterationCount;
}


/** PBEKey에 가지고 있는 암호 문자열을 반환함
 */
public char[] getPassword() {
	if (pass!=null)		//암호 문자열이 있는 경우
		return pass;
	if (passB!=null) {
		throw new RuntimeException("passB not supported");
	}
	throw new RuntimeException("password is not set");
}


public byte[] getSalt() {
	return s;
}

public void setPasswordNull() {
	pass = null;
	if (passB!=null)
		Arrays.fill(passB, (byte)0x00);
}

}
