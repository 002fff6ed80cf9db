package belnenia.certificate.media;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import belnenia.certificate.CertificateInfo;
import belnenia.certificate.wrapper.PrivateKeyContainer;
import belnenia.pki.exception.CertPasswordFormatException;
import belnenia.pki.pkix.X509Certificate;

/**
 * Storage 인터페이스 클래스 <br>
 * 인증서, 개인키를 저장, 삭제, 변경, 수정, 조회 하는 통합된 방식을 제공한다.<br>
 */
public abstract class IStorage {
	/** READABLE, 지원매체에서 인증서 정보를 읽는 것을 허락한다. */
	public static final int READABLE = 1;
	/** WRITABLE, 변조를 허락 한다. change, delete, modify, 쓰기 권한을 부여 한다. */
	public static final int WRITABLE = 2;
	/** EXPORTABLE, 내보내기을 허락함 */
	public static final int EXPORTABLE = 4;
	/** IMPORTABLE, 가져오기 허락함 */
	public static final int IMPORTABLE = 8;
	/** PATH_ACCESSIBLE, 경로를 읽어도 된다.*/
	public static final int PATH_ACCESSIBLE = 0x10;
	
	public static Map<String, IStorage> STORAGES = null;
	/**
	 * This list is shared by all storages. It filters loading only when non-null and non-empty.
	 */
	public static List<String> policyConditions = new ArrayList<String>();

	/**
	 * 인증서 정책 OID 하나를 조건에 추가한다. <br>
	 * <br>
	 *  본 API가 사용되면, 반드시 모든 스토리지를 loadCerts()를 다시 호출 해줘야 한다.
	 * @param oidNumber 정책에 대한 OID값
	 */
	public static void addPolicyConditions(String oidNumber) {
		// This does nothing while the conditions are null.
		if (policyConditions != null) {
			policyConditions.add(oidNumber);
		}
	}

	/**
	 * 현재 설치 되어 있는 모든 스토리지 List 를 반환한다.
	 * @return IStorage 객체 리스트
	 */
	public static List<IStorage> getAllStorageList() {
		// A mask of 0 matches every storage, because x & 0 == 0.
		return getGrantedStorageList(0);
	}

	/**
	 * 지정 권한을 부여 받은 스토리지들의 리스트를 반환 한다.
	 * @param requestedAccessibility READABLE, WRITABLE, ETC...
	 * @return IStorage 객체 리스트
	 */
	public static List<IStorage> getGrantedStorageList(int requestedAccessibility) {
		initDefaultStorage();
		List<IStorage> ret = new ArrayList<IStorage>();
		for (Map.Entry<String, IStorage> entry : STORAGES.entrySet()) {
			if (entry.getValue().isGrantedAll(requestedAccessibility)) {
				ret.add(entry.getValue());
			}
		}
		return ret;
	}

	/**
	 * dn에서 O값을 찾아 반환한다.
	 * @param dn String, SubjectDN
	 * @return O 값, 없으면 null
	 */
	public static String getOName(String dn) {
		// Tokens are split on "," and then "=", and keys are not trimmed, so " O=x" is not
		// matched. The last O wins. For example, "CN=kim,O=TestOrg" gives "TestOrg". Returns null
		// when there is no O.
		StringTokenizer entry = new StringTokenizer(dn, ",");
		String entrySpec;
		String oName = null;
		while (entry.hasMoreElements()) {
			entrySpec = entry.nextToken();
			StringTokenizer key_val = new StringTokenizer(entrySpec, "=");
			String key = key_val.nextToken();
			// Only the text up to a second "=" is kept, so "O=a=b" gives "a".
			String value = (key_val.hasMoreTokens()) ? key_val.nextToken() : "";

			if (!key.equalsIgnoreCase("O")) {
				continue;
			}
			oName = value;
		}
		return oName;
	}

	/**
	 * 인증서를 파라매터로 받아 Subject Distiguish Name 에서 O 값을 추출 한다.<br>
	 * 내부적으로 getOName(String dn) 메서드를 사용한다.
	 * @param cert X509Certificate, 파라메터
	 * @return String, O값
	 */
	public static String getOName(X509Certificate cert) {
		String subjectDN = cert.getSubjectDNStr();
		return getOName(subjectDN);
	}

	/**
	 * 인증서 정책 정보를 오더링된 리스트로 반환함
	 * @return 정책 OID 리스트
	 */
	public static List<String> getPolicyConditions() {
		return policyConditions;
	}

	/**
	 * 지정 storageID로 셋팅된 Storage 객체를 반환 한다.
	 * @param storageID 스토리지 ID값
	 * @return IStorage, 스토리지 객체
	 */
	public static IStorage getStorageWithID(String storageID) {
		if (!isStorageWithIDInstalled(storageID)) {
			return null;
		}
		return STORAGES.get(storageID);
	}

	/**
	 * default로 사용할 모든 스토리지를 셋팅 한다.
	 */
	public static void initDefaultStorage() {
		if (STORAGES == null) {
			STORAGES = new HashMap<String, IStorage>();
		}
		// The default HDD storage is installed only into an empty map. After unloadCert, the next
		// static call installs a new instance.
		if (STORAGES.size() == 0) {
			installStorage(HDDStorage.createInstance());
		}
	}

	/**
	 * 지정 스토리지 객체를 설치 한다.
	 * @param storage IStorage 객체
	 */
	public static void installStorage(IStorage storage) {
		if (STORAGES == null) {
			STORAGES = new HashMap<String, IStorage>();
		}
		// 건전성 체크 : 같은 ID를 설정 할수 없다
		if (STORAGES.containsKey(storage.getID())) {
			return;
		}
		// A storage reporting no capabilities is never installed.
		if (storage.getAccessibility() == 0) {
			return;
		}
		STORAGES.put(storage.getID(), storage);
	}

	/**
	 * 지정 스토리지아이디로 셋팅된 스토리지를 가지고 있는지 검사 한다.
	 * @param storageID String, 스토리지아이디.
	 * @return true, if 스토리지아이디로 셋팅된 스토리지가 있는 경우. else false.
	 */
	public static boolean isStorageWithIDInstalled(String storageID) {
		// Checking for a storage also installs the default storage as a side effect.
		initDefaultStorage();
		return STORAGES.containsKey(storageID);
	}

	/**
	 * 설치된 스토리지들의 인증서를 지정 경로에서 로딩 한다.
	 * @param rootDir 루트 디렉토리
	 * @throws GeneralSecurityException 인증서 관련 에러
	 * @throws IOException 입출력 에러, 스토리지 미 연결시, 권한이 없는 경우.
	 */
	public static void loadCert(String rootDir) throws GeneralSecurityException, IOException {
		initDefaultStorage();

		// HashMap order is unspecified, and an exception from one storage skips the remaining
		// ones.
		for (Map.Entry<String, IStorage> entry : STORAGES.entrySet()) {
			entry.getValue().loadCerts(rootDir);
		}
	}

	/**
	 * 인증서 정책 OID 목록을 시스템에 적용 한다. <br>
	 * <br>
	 *  본 API가 사용되면, 반드시 모든 스토리지를 loadCerts()를 다시 호출 해줘야 한다.
	 * @param oidTexts OID 값들을 담은 리스트객체
	 */
	public static void setPolicyConditions(List<String> oidTexts) {
		// The given list itself is kept, not a copy, so later changes by the caller alter the
		// filtering. Passing null disables filtering and makes addPolicyConditions a no-op.
		policyConditions = oidTexts;
	}

	/**
	 * 모든 스토리지의 로딩된 인증서를 해제하고 설치된 스토리지 목록을 비운다.
	 */
	public static void unloadCert() {
		initDefaultStorage();
		for (Map.Entry<String, IStorage> entry : STORAGES.entrySet()) {
			entry.getValue().unloadCerts();
		}
		// Clearing the map after unloading makes the next initDefaultStorage install a new default
		// storage.
		STORAGES.clear();
	}

		
	/**
	 * 지정 인증서 정보로 비밀번호를 변경한다.
	 * @param dn String, ID값
	 * @param oldPassword byte[], 기존 비밀번호
	 * @param newPassword byte[], 신규 비밀번호
	 * @throws GeneralSecurityException 인증서 관련 에러 발생시
	 * @throws CertPasswordFormatException 비밀번호 형식이 잘못된 경우
	 * @throws IOException 입출력 에러, 스토리지 미 연결시, 권한이 없는 경우.
	 */
	public abstract void changePassword(String dn, byte[] oldPassword, byte[] newPassword) throws GeneralSecurityException,
			CertPasswordFormatException, IOException;
	
	/**
	 * 지정 인증서 정보로 비밀번호를 변경한다.
	 * @param dn String, ID값
	 * @param oldPassword String, 기존 비밀번호
	 * @param newPassword String, 신규 비밀번호
	 * @throws GeneralSecurityException 인증서 관련 에러 발생시
	 * @throws CertPasswordFormatException 비밀번호 형식이 잘못된 경우
	 * @throws IOException 입출력 에러, 스토리지 미 연결시, 권한이 없는 경우.
	 */
	public abstract void changePassword(String dn, String oldPassword, String newPassword) throws GeneralSecurityException,
			CertPasswordFormatException, IOException;

	/**
	 * 로딩된 인증서 디렉토리 dn을 가지고 있는 인증서 인지 확인 한다.
	 * @param dn String, dn
	 * @return boolean, true if dn을 가지고 있는 경우
	 */
	public abstract boolean contains(String dn);

	/**
	 * 지정 인증서 정보로 인증서 디렉토리를 삭제 한다.
	 * @param dn String, 디렉토리 명, subjectDN값.
	 * @throws Exception 권한 문제, 일반 에러
	 */
	public abstract boolean deleteCert(String dn) throws Exception;

	/**
	 * 접근 권한을 비트 값으로 반환한다.<br>
	 *    READABLE(1), WRITABLE(2), EXPORTABLE(4), IMPORTABLE(8), PATH_ACCESSIBLE(16) <br>
	 * @return 권한 값들이 or연산된 값, 지원하지 않는 경우에는 0을 반환
	 */
	public abstract int getAccessibility();

	/**
	 * 지정 인증서 정보로 서명용과 암호용 인증서중 하나를 선택해서 얻어 온다.
	 * @param dn String, 로딩된 인증서중 사용자 DN명
	 * @param type int, 서명용(JeTSPKIConstants.CertType.SIGN_CERT) 과 암호용(CertType.KM_CERT) 의 값을 받는다.
	 * <p>
	 *    <br/>// for example, 서명용 인증 검증,
	 *    <br/>String myDN = getCertInfoList().get(0).getSubjectDNStr();
	 *    <br/>X509Certificate signCert = getCert(myDN, CertType.SIGN_CERT);
	 *    <br/>
	 * </p>
	 * @return X509Certificate 객체, if 인증서를 찾을 수 없는 경우 null 반환
	 */
	public abstract X509Certificate getCert(String dn, int type);
	
	/**
	 * 로딩된 인증서정보를 사용하여 List를 만들어서 돌려준다.
	 * @return 인증서정보를 담고 있는 리스트
	 */
	public abstract List<CertificateInfo> getCertInfoList();

	/**
	 * 스토리지에 로딩되어 있는 인증서의 개수를 반환한다.
	 * @return 인증서 개수
	 */
	public abstract int getCertsCount();

	/**
	 * @return UI 표현용 스토리지 이름
	 */
	public abstract String getDisplayName();

	/**
	 * 지정 인증서 정보로 개인키를 얻어 온다.
	 * @param dn String, 로딩된 인증서중 사용자 DN명
	 * @param type int, 서명용 개인키(CertType.SIGN_CERT_PRIV) 과 암호용 개인키(CertType.KM_CERT_PRIV) 의 값을 받는다.
	 * @return PrivateKeyContainer 객체, 찾을 수 없는 경우 null
	 */
	public abstract PrivateKeyContainer getEncPrivateKey(String dn, int type);

	/**
	 * 지정 인증서 정보로 해당 타입에 따른 패스를 돌려준다.
	 * @param dn String, DN명
	 * @param type int, 인증서/개인키 종류
	 * @return String 문자열, 인증서 경로
	 */
	public String getPath(String dn, int type) {
		// This default returns "" rather than null, so callers cannot use null to detect "not
		// found" here.
		return "";
	}

	/**
	 * 스토리지 ID를 돌려준다.
	 * @return 스토리지의 고유식별자
	 */
	public abstract String getID();

	/**
	 * 익스포터블 권한을 가지고 있는 스토리지인지 반환 함.<br>
	 * @return true or false
	 */
	public final boolean isExportable() {
		return isGrantedAll(EXPORTABLE);
	}

	/**
	 * 지정 권한을 가지고 있는 스토리지인지 검사 한다.
	 * @param permit READABLE, WRITABLE 등..
	 * @return true if 지정 권한에 모두 해당한다,
	 * else false
	 */
	public final boolean isGrantedAll(int permit) { //모두 허락했는지 검사
		// Every requested bit must be set. For example, permit 3 against accessibility 1 gives
		// false.
		return (getAccessibility() & permit) == permit;
	}

	/**
	 * 지정 권한을 가지고 있는 스토리지인지 검사 한다.
	 * @param permit READABLE, WRITABLE 등..
	 * @return true if 하나라도 해당되면 반환한다,
	 * else false
	 */
	public final boolean isGrantedAny(int permit) {
		// Any shared bit is enough. For example, permit 3 against accessibility 1 gives true.
		return (permit & getAccessibility()) > 0;
	}

	/**
	 * 인포트블 권한을 가지고 있는 스토리지인지 검사 한다.
	 * @return true or false
	 */
	public final boolean isImportable() {
		return isGrantedAll(IMPORTABLE);
	}

	/**
	 * 리더블 권한을 가지고 있는 스토리지인지 반환 함.<br>
	 * @return true or false
	 */
	public final boolean isReadable() {
		return isGrantedAll(READABLE);
	}

	/**
	 * 라이터블 권한을 가지고 있는 스토리지인지 검사 한다.
	 * @return true or false
	 */
	public final boolean isWritable() {
		return isGrantedAll(WRITABLE);
	}
	
	/**
	 * 지정 경로로 부터 인증서를 로딩(메모리에 저장) 한다.
	 * @param path String, 스토리지 위치.
	 * @throws GeneralSecurityException 인증서 관련 에러
	 * @throws IOException 입출력 장애(스토리지 장애, 권한 제한)
	 */
	public abstract void loadCerts(String path) throws GeneralSecurityException, IOException;

	/**
	 * 지정 dn의 디렉토리에 CA 인증서 묶음을 저장 한다.
	 * @param dn String, 사용자 DN명
	 * @param pubs CA 인증서 바이트 객체
	 * @return true, if 저장 성공 
	 */
	public abstract boolean saveCaPubs(String dn, byte[] pubs) throws Exception;
	
	/**
	 * 지정 인증서정보에 인증서를 저장한다.
	 * @param dn String, ID
	 * @param type int, 서명용(CertType.SIGN_CERT) 과 암호용(CertType.KM_CERT) 의 값을 받는다.
	 * @param cert X509Certificate, 인증서 객체
	 * @return true, if 저장에 성공했을때
	 *    false, if 인증서가 null 인 경우
	 *    	     CertificateEncodingException이발생 한 경우
	 * @throws Exception 일반 에러(권한 제한, 스토리지 불안정, 인증서 포멧 에러 등...)
	 */
	public abstract boolean saveCert(String dn, int type, X509Certificate cert) throws Exception;

	/**
	 * 지정 인증서정보에 개인키를 저장한다.<br>
	 * @param dn String for storage path, ID
	 * @param type integer,<br>서명용( CertType.SIGN_CERT_PRIV),
	 * 					<br>암호용( CertType.KM_CERT_PRIV)
	 * @param privateKeyInfo PrivateKeyContainer
	 * @return true if 저장 성공했을때
	 * @throws Exception 입출력 에러(권한, 스토리지 문제)
	 */
	public abstract boolean savePrivateKey(String dn, int type, PrivateKeyContainer privateKeyInfo) throws Exception;

	/**
	 * 지정 인증서정보에 개인키를 객체 형태로 전달하면, 이를 패스워드로 암호화하여 저장한다. <br>
	 * @param dn String, ID
	 * @param type integer, CertType.SIGN_CERT_PRIV / CertType.KM_CERT_PRIV
	 * @param privKey genereated PrivateKey 객체, 암호화 되지 않은 오직 개인키 정보만
	 * @param certPassword String, 암호화 패스워드
	 * @return	true if 저장 성공했을때
	 * @throws Exception 암호화 에러, 입출력 에러 등...
	 */
	public abstract boolean savePrivateKeyWithEncryption(String dn, int type, PrivateKey privKey, String certPassword) throws Exception;

	/**
	 * 로딩된 인증서와 인증서 관련 정보를 unload, 해제한다.
	 */
	public abstract void unloadCerts();
}
