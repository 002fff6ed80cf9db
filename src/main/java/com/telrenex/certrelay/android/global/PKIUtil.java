/*
 * Wraps the PKI library for moving certificates: provider setup, numeric random codes, packing a
 * signing pair and an optional key-management pair into a code-protected PFX, and unpacking one.
 * Unpacking takes two calls. extractPFX decrypts into the static pending fields and reports a
 * duplicate, then copyPFX writes those fields to storage, so copyPFX must follow a successful
 * extractPFX.
 */
package com.telrenex.certrelay.android.global;

import android.util.Log;

import java.security.PrivateKey;
import java.security.SecureRandom;

import belnenia.certificate.media.IStorage;
import belnenia.crypto.provider.JeTS;
import belnenia.pki.oss.pkcs.PFX;
import belnenia.pki.oss.pkix.AlgorithmIdentifier;
import belnenia.pki.pkcs.EncPrivateKeyInfo;
import belnenia.pki.pkix.X509Certificate;
import belnenia.pki.util.SecurityUtil;

/**
 * 인증서 이동용 PKI 도구: 공급자 초기화, 난수 코드, PFX 생성과 추출.
 */
public class PKIUtil {
	/**
	 * Set only by extractPFX and read by copyPFX. Because they are static, only one transfer can
	 * be pending at a time, and a later extract replaces it.
	 */
	public static String pendingDn;
	public static X509Certificate pendingSignCert;
	public static PrivateKey pendingSignKey;
	public static X509Certificate pendingKmCert;
	public static PrivateKey pendingKmKey;
	public static String pendingPassword;

	public static void initpki() {
		try {
			JeTS.installProvider();
		} catch (Exception e) {
			// An install failure is only logged. Later calls still run, without the provider
			// installed.
			Log.e("PKIUtil", "JeTS 초기화 실패 : " + e.getMessage());
		}
	}

	/** length 자리의 숫자 난수 문자열. */
	public static String getRandom(int length) {
		SecureRandom random = new SecureRandom();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < length; i++) {
			// nextInt(10) gives one digit from 0 to 9 per position. So getRandom(8) returns
			// exactly 8 digits, keeping any leading zeros, and getRandom(0) returns an empty
			// string.
			sb.append(random.nextInt(10));
		}
		return sb.toString();
	}

	/**
	 * 서명용/암호용 인증서와 개인키를 인증코드로 보호한 PFX 로 만든다.
	 * 개인키는 password 로 풀어 code 로 다시 암호화한다.
	 */
	public static byte[] makePFX(byte[] signCert, byte[] signKey, byte[] kmCert, byte[] kmKey,
			String password, String code) throws Exception {
		PFX pfx = new PFX();
		pfx.add(PFX.KEYUSAGE_SIGNATURE, signCert, signKey, password.toCharArray(), code.toCharArray());
		// The key-management pair is added only when both its certificate and key are given.
		// Either one alone is left out.
		if (kmCert != null && kmKey != null) {
			pfx.add(PFX.KEYUSAGE_ENCRYPTION, kmCert, kmKey, password.toCharArray(), code.toCharArray());
		}
		// The PFX as a whole is sealed with the same code that re-encrypts the keys, so the
		// receiver needs only that code to open it.
		pfx.make(AlgorithmIdentifier.pbeWithSHAAnd3_KeyTripleDES_CBC, code.toCharArray());
		return pfx.encode();
	}

	/**
	 * 인증코드로 PFX 를 풀어 저장 대기시킨다. 같은 인증서가 이미 있으면 확인 문구를,
	 * 없으면 null 을 돌려준다.
	 */
	public static String extractPFX(byte[] pfxData, String password, String code, IStorage storage) throws Exception {
		SecurityUtil.checkPwd(password);
		PFX pfx = new PFX(pfxData);
		// The MAC is checked with the code before load. A wrong code therefore fails here, before
		// any key is decrypted.
		pfx.verifyMac(code.toCharArray());
		pfx.load(code.toCharArray());

		pendingSignCert = new X509Certificate(pfx.getCert(PFX.KEYUSAGE_SIGNATURE));
		pendingSignKey = new EncPrivateKeyInfo(pfx.getEncPrivateKey(PFX.KEYUSAGE_SIGNATURE)).decrypt(code.toCharArray());
		// Cleared on every call, so a key-management pair from an earlier extract cannot be saved
		// alongside this signing certificate.
		pendingKmCert = null;
		pendingKmKey = null;
		if (pfx.getCertList().containsKey(PFX.KEYUSAGE_ENCRYPTION) && !PFX.KEYUSAGE_ENCRYPTION.equals(PFX.KEYUSAGE_SIGNATURE)) {
			pendingKmCert = new X509Certificate(pfx.getCert(PFX.KEYUSAGE_ENCRYPTION));
			pendingKmKey = new EncPrivateKeyInfo(pfx.getEncPrivateKey(PFX.KEYUSAGE_ENCRYPTION)).decrypt(code.toCharArray());
		}
		pendingDn = pendingSignCert.getSubjectDNStr();
		pendingPassword = password;

		// A duplicate returns a prompt but leaves every pending field set, so copyPFX can still
		// overwrite after the user agrees.
		if (storage.contains(pendingDn)) {
			return "이미 저장된 인증서입니다. 덮어쓰시겠습니까?";
		}
		return null;
	}

	/** extractPFX 로 풀어 둔 인증서와 개인키를 저장매체에 쓴다. */
	public static void copyPFX(IStorage storage) throws Exception {
		// The signing pair is stored under 2001 and 2002 and the key-management pair under 2003
		// and 2004. All four use the signing certificate's DN and the password given to
		// extractPFX.
		storage.saveCert(pendingDn, 2001, pendingSignCert);
		storage.savePrivateKeyWithEncryption(pendingDn, 2002, pendingSignKey, pendingPassword);
		if (pendingKmCert != null) {
			storage.saveCert(pendingDn, 2003, pendingKmCert);
			storage.savePrivateKeyWithEncryption(pendingDn, 2004, pendingKmKey, pendingPassword);
		}
	}
}
