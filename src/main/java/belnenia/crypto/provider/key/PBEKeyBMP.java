package belnenia.crypto.provider.key;

import javax.crypto.SecretKey;
import javax.crypto.spec.PBEKeySpec;

/** 패스워드 기반 암호를 위한 키 BMP(Basic Multilingual Plane)</br>
 * 비 영어권 문자를 2바이트씩 인코딩함</br>
 */
public class PBEKeyBMP implements SecretKey
{
public char[] pass;
public byte[] passB;
public byte[] s;	//솔트
public int iterationCount;

public static final long serialVersionUID = 1L;

/** 패스워드 스트링을 받는 경우의 생성자</br>
 * 길이 2의 유니코드 값을 배열의 0 번, 그 다음 값은 1번에 저장함</br>
 * 이 객체는 명시적으로 setPasswordNull()을 실행해주지 않는한 password 정보를 유지함</br>
 * password도 secret 이므로 주의해서 다뤄야 함
 * @param pass 2바이트 유니코드로 인코딩된 암호키 문자열(password)
 */
public PBEKeyBMP(String pass) {
	this.pass = pass.toCharArray();
}


/** PKCS12 PBE 키 스펙을 받기 위한 생성자</br>
 * 이 객체는 명시적으로 setPasswordNull()을 실행해주지 않는한 password 정보를 유지함</br>
 * password도 secret 이므로 주의해서 다뤄야 함
 * @param pkcs12Spec PKCS12 키 사양
 */
public PBEKeyBMP(PBEKeySpec pkcs12Spec) {
	this.pass = pkcs12Spec.getPassword();
	this.s = pkcs12Spec.getSalt();
	this.iterationCount = pkcs12Spec.getIterationCount();
}


/** 패스워드 바이트 배열을 받기 위한 생성자</br>
 * password도 secret 이므로 주의해서 다뤄야 함
 * @param pass 바이트 배열로된 암호 키 
 */
public PBEKeyBMP(byte[] pass) {
	this.passB = pass;
}


/** 패스워드 char배열을 받기 위한 생성자</br>
 * 이 객체는 명시적으로 setPasswordNull()을 실행해주지 않는한 password 정보를 유지함</br>
 * password도 secret 이므로 주의해서 다뤄야 함
 * @param pass 키 문자열(password)
 */
public PBEKeyBMP(char[] pass) {
	this.pass = pass;
}


public static final byte[] getEncoded(char[] pw) {
	return PKCS12KeyGenerator.PKCS12PasswordToBytes(pw);
}

/** 암호 알고리즘 명칭을 반환함 : PBE
 */
public String getAlgorithm() {
	return "PBE";
}


/**
 * @return 2바이트 유니코드로 변환한 암호 키 바이트 배열
 */
public final byte[] getEncoded() {
	if (pass!=null) {
		return PKCS12KeyGenerator.PKCS12PasswordToBytes(pass);
	}
	if (passB!=null)
		return PKCS12KeyGenerator.PKCS12PasswordToBytes(passB);
	throw new RuntimeException("password is not set");
}


/** 키의 형식을 반환함 ; 여기서는 RAW_BMP를 반환함
 */
public String getFormat() {
	return "RAW_BMP";
}


/** PBEKeySpec에서 중복 반복 회수를 반환함
 */
public int getIterationCount() {
	return iterationCount;
}


/** PBEKey에 가지고 있는 암호 문자열을 반환함
 */
public char[] getPassword() {
	return pass;
}


public byte[] getSalt() {
	return s;
}

public void setPasswordNull() {
	pass = null;
	passB = null;
}

}
