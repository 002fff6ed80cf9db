/*
 * Enforces a certificate password rule: at least ten characters, with at least one ASCII letter,
 * one digit and one other printable ASCII character. The String form counts code points, then
 * checks the bytes from the platform's default charset.
 */
package belnenia.pki.util;

import belnenia.pki.exception.CertPasswordFormatException;

/**
 * 인증서 비밀번호 규칙: 10자 이상이며 영문, 숫자, 특수문자를 모두 포함한다.
 */
public final class SecurityUtil {
	private SecurityUtil() {
	}

	public static void checkPwd(String pwd) throws CertPasswordFormatException {
		if (pwd == null)
			throw new CertPasswordFormatException("비밀번호가 없습니다.");
		if (pwd.codePointCount(0, pwd.length()) < 10)
			throw new CertPasswordFormatException("비밀번호는 10자 이상이어야 합니다.");
		checkPwd(pwd.getBytes());
	}

	public static void checkPwd(byte[] pwd) throws CertPasswordFormatException {
		if (pwd == null || pwd.length < 10)
			throw new CertPasswordFormatException("비밀번호는 10자 이상이어야 합니다.");
		boolean alpha = false, digit = false, special = false;
		for (int i = 0; i < pwd.length; i++) {
			// Bytes outside printable ASCII, such as spaces or the bytes of non-ASCII characters,
			// fall in no class and count for nothing.
			int c = pwd[i] & 0xff;
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z'))
				alpha = true;
			else if (c >= '0' && c <= '9')
				digit = true;
			else if (c > 0x20 && c < 0x7f)
				special = true;
		}
		if (!(alpha && digit && special))
			throw new CertPasswordFormatException("비밀번호는 영문, 숫자, 특수문자를 모두 포함해야 합니다.");
	}
}
