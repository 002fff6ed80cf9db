/*
 * Registers a Java security provider named "JeTS" and keeps the toolkit's process-wide
 * configuration in static fields. installProvider first detects the toolkit type, adds one
 * provider instance to Security, and then runs propInit. On the server type, propInit reads an
 * INI-style settings file, builds trust anchors from a CaPubs file, loads and password-checks the
 * signing and key-distribution keys and certificates, and verifies a license. On other types it
 * fills in built-in defaults and builds anchors from an embedded base64 CaPubs. A failed license
 * check clears the shared state through unAvailable. The inner JarVerifier checks that every entry
 * of the provider's own jar is signed by an embedded certificate.
 */
package belnenia.crypto.provider;

import com.telrenex.license.asn.LicenseUtil;
import com.telrenex.license.asn.LicenseV1;
import com.telrenex.license.asn.LicenseV2;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.AccessController;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.security.Provider;
import java.security.PublicKey;
import java.security.Security;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPrivateKey;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.pkcs.EncPrivateKeyInfo;
import belnenia.pki.pkcs.PKCSException;
import belnenia.pki.pkix.ExtendedTrustAnchor;
import belnenia.pki.pkix.TelrenexPBKDF;
import belnenia.pki.util.Debug;
import belnenia.pki.util.FileUtil;
import belnenia.pki.util.IniProperties;
import belnenia.pki.util.JetsUtil;
import belnenia.pki.x509.X509ExtensionException;
import belnenia.util.IOUtil;

/**
 * The only instance state is the algorithm table that the constructor fills. Everything else lives
 * in static fields shared by every caller, so the order in which the static methods run matters.
 */
public final class JeTS extends Provider{
	/********* 유틸 관련 시작 ***********/
	
	public String getProp(String name){
		// prop stays null until propInit assigns it, so calling this earlier throws
		// NullPointerException.
		return prop.getProperty("global", name);
	}
	public String getProp(String section, String name){
		return prop.getProperty(section, name);
	}
	
	/**
	 * Splits a comma-separated path list and appends each file's bytes to arr in order. Keys,
	 * certificates and passwords are later paired by list position, so the order of the paths
	 * matters. StringTokenizer drops empty tokens, so "a,,b" reads two files, but it does not
	 * trim, so "a, b" looks for a path that starts with a space. arr is null only after
	 * unAvailable has cleared the lists.
	 */
	public static void getFiles(String strPath, ArrayList arr) throws IOException{
		if(arr == null)throw new NullPointerException("툴킷이 초기화되지 않았습니다. 라이센스 파일의 유효성 여부 및 설정 파일의 유효성 여부를 확인해 주세요. "+strPath);
		
		StringTokenizer st = new StringTokenizer(strPath, ",");
		String path = null;
		while(st.hasMoreTokens()){
			path = (String)st.nextElement();
			arr.add(FileUtil.getBytesFromFile(new File(path)));
		}
	}
	
	/**
	 * Uses the same splitting as getFiles, without reading files. Because passwords come through
	 * here, a password that contains a comma cannot be configured.
	 */
	public static void getStrings(String strPath, ArrayList arr) throws IOException{
		StringTokenizer st = new StringTokenizer(strPath, ",");
		String path = null;
		while(st.hasMoreTokens()){
			path = (String)st.nextElement();
			arr.add(path);
		}
	}
	
	/**
	 * Uses the one-argument getProperty lookup. A missing key is reported as an IOException that
	 * names the key, instead of yielding an empty list.
	 */
	public static void setCertsAndKeys(String keyName, ArrayList arr) throws IOException{
		String strPath = prop.getProperty(keyName);
		if(strPath != null)getFiles(strPath, arr);
		else throw new IOException(keyName+"가 설정되지 않았습니다.");
	}
	
	/**
	 * The steps run in a fixed order: choose the PBE seed, load the key-distribution keys,
	 * certificates and passwords, check their counts, resolve their passwords, then do the same
	 * for the signing set. The first failure stops the load with an IOException.
	 */
	public static void loadCertsAndKeys() throws IOException{
		//PBEPassword가 null일 경우에 Generator 패스워드 정보가 있으면 설정하기
		if(PBEPassword == null || PBEPassword.length() == 0){
			// KeyGenSalt is used only when no PBE password was set beforehand, so a value passed
			// to setPBEPassword takes precedence.
			String temp = prop.getProperty("KeyGenSalt");
			if(temp != null)PBEPassword = new String(temp);
		}
		
		// The lists are appended to, not cleared. A reload without varInit would therefore hold
		// each file twice, which is why reInstallProvider resets them first.
		setCertsAndKeys("ServerKmKeyPath", kmPrikey);
		setCertsAndKeys("ServerKmCertPath", kmCert);
		// Must run after kmCert is filled, because it converts whatever kmCert holds at this
		// moment.
		setPemKmCertFromKmCert();
		
		String pwd = prop.getProperty("ServerKmPassword");
		if(pwd != null)getStrings(pwd, kmKeyPwds);
		else throw new IOException("ServerKmPassword가 설정되지 않았습니다.");

		// Example: ServerKmKeyPath with two paths and ServerKmCertPath with one path gives sizes 2
		// and 1, so loading stops here.
		if(kmPrikey.size() != kmCert.size()) throw new IOException("키분배용 인증서의 갯수와 키의 갯수가 일치 하지 않습니다.");
		if(kmPrikey.size() != kmKeyPwds.size()) throw new IOException("키분배용 인증서의 갯수와 암호의 갯수가 일치 하지 않습니다.");
		
		// Replaces each configured km password with the one that actually opens the matching key.
		checkPassword(kmPrikey,kmKeyPwds);
		
		setCertsAndKeys("ServerSignKeyPath", signPrikey);
		setCertsAndKeys("ServerSignCertPath", signCert);
		
		pwd = prop.getProperty("ServerSignPassword");
		if(pwd != null)getStrings(pwd, signKeyPwds);
		else throw new IOException("ServerSignPassword가 설정되지 않았습니다.");

		if(signPrikey.size() != signCert.size()) throw new IOException("서명용 인증서의 갯수와 키의 갯수가 일치 하지 않습니다.");
		if(signPrikey.size() != signKeyPwds.size()) throw new IOException("서명용 인증서의 갯수와 암호의 갯수가 일치 하지 않습니다.");
		
		checkPassword(signPrikey,signKeyPwds);
	}
	
	/**
	 * Returns the password that opens info. First it tries O_pwd as given. If that fails and
	 * PBEPassword is non-empty, O_pwd is treated as base64 text, decrypted with SEED/CBC under a
	 * key and IV derived from s, and the result is tried instead. Both failure paths raise the
	 * same InvalidKeyException.
	 */
	public static String decryptPrivateKey(EncPrivateKeyInfo info, String O_pwd, String s) throws InvalidKeyException {
		//1. O_pwd로 바로 해독되면 O_pwd를 그대로 반환.
		try{
			// The decrypted key is discarded. The call serves only as a test of the password.
			RSAPrivateKey priKey = (RSAPrivateKey)info.decrypt(O_pwd.toCharArray());
		}catch(Exception e){
			// The second attempt is guarded by the static PBEPassword, not by the parameter s.
			if(PBEPassword == null || PBEPassword.length() == 0){
				throw new InvalidKeyException("개인키를 해독할 수 없습니다. 개인키의 패스워드를 확인해 보십시요.");
			}else{
				//2. PBEPassword 가 설정되었으면 O_pwd를 해독한후 해독된 결과로 키 해독 시도
				TelrenexPBKDF pbkdf = new TelrenexPBKDF();
				try{
					// Key and IV for the SEED/CBC/PKCS5Padding cipher both come from TelrenexPBKDF
					// seeded with s. Checkpassword always passes PBEPassword here, so changing
					// that value changes which stored passwords can be decoded.
					pbkdf.generateKey(s);
					byte key[] = pbkdf.getKeyBytes();
					byte iv[] = pbkdf.getIvBytes();
					IvParameterSpec paramSpec = new IvParameterSpec(iv);
					Cipher cipher = Cipher.getInstance("SEED/CBC/PKCS5Padding");
					SecretKeySpec cipherKey = new SecretKeySpec(key, "SEED");
					cipher.init(Cipher.DECRYPT_MODE, cipherKey, paramSpec);
					// O_pwd is turned into bytes with the platform default charset before base64
					// decoding.
					byte data[] = JetsUtil.decodeBase64(O_pwd.getBytes());
					byte[] testDec = cipher.doFinal(data);
					// Decrypted bytes become a String in the platform default charset. The
					// decrypted password bytes must therefore read the same way in that charset.
					String testStr = new String(testDec);
					RSAPrivateKey priKey = (RSAPrivateKey)info.decrypt(testStr.toCharArray());
					// O_pwd is replaced only after the decrypted text has opened the key, so a
					// wrong decryption never escapes.
					O_pwd = testStr;
				}catch(Exception e2){
					// Failures in key derivation, base64 decoding, the cipher or the second
					// decrypt all end here, and the underlying cause is not attached.
					throw new InvalidKeyException("개인키를 해독할 수 없습니다. 개인키의 패스워드를 확인해 보십시요.");
				}
			}
		}
		return O_pwd;
	}
	
	/**
	 * For each index, parses the encrypted key, resolves its working password and writes that
	 * password back into pwd. Callers check beforehand that pwd has at least as many entries as
	 * prikey.
	 */
	public static void checkPassword(ArrayList prikey, ArrayList pwd) throws IOException{
		for(int i = 0 ; i < prikey.size() ; i++){
			byte[] pri = (byte[])prikey.get(i);
			EncPrivateKeyInfo info;
			try{
				info = new EncPrivateKeyInfo(pri);
			}catch(InvalidKeyException e){
				// A key that cannot be parsed is reported with its zero-based position in the
				// configured path list.
				throw new IOException(i+"번째 개인 키를 파싱할 수 없습니다.."+e.getMessage());
			}
			
			String O_pwd = (String)pwd.get(i);
			String s = null;
			try{
				s = decryptPrivateKey(info, O_pwd, PBEPassword);
			}catch(Exception e){
				throw new IOException(i+"번째 키분배용 개인키를 해독할 수 없습니다.."+e.getMessage());
			}
			
			// After this step the password lists hold passwords that open the keys, which the
			// getServer*KeyPassword getters return.
			pwd.set(i, s);
		}
	}
	
	//플러그인 버전 정보
	public static final double VERSION = 3.5;
	
	public static final long serialVersionUID = -7079149155425864252L;
	
	/********* 유틸 관련 끝 ***********/
	
	/* ---------------- 플랫폼 별 구분 관련 시작----------------- */
	
	public static String version;
	
	/**
	 * Returns null until loadVersion has run.
	 */
	public static String getToolKitVersion(){
		return version;
	}
	
	public static void loadVersion(){
		// installProvider calls this before it constructs the provider, because the constructor
		// passes the version string as the provider info.
		version = VersionInfo.getVersion();
	}
	
	/**
	 * Codes that getType compares against. These three fields are not final, so the comparisons
	 * depend on them keeping these values.
	 */
	public static int SERVER_TYPE = 101;
	public static int CLIENT_TYPE = 201;
	public static int ANDROID_TYPE = 301;
	
	public static final String TOOLKIT_TYPE_SERVER = "server";
	public static final String TOOLKIT_TYPE_CLIENT = "client";
	public static final String TOOLKIT_TYPE_ANDROID = "android";
	
	/**
	 * Set by loadType from VersionInfo. TOOLKIT_TYPE holds the matching code.
	 */
	public static String TOOLKIT_TYPE_STRING;
	public static int TOOLKIT_TYPE;
	
	/**
	 * Maps the type string to a code without regard to case. Example: "Server" gives SERVER_TYPE.
	 * An unrecognized string leaves TOOLKIT_TYPE as it was, which is 0 before any match and equal
	 * to none of the three codes.
	 */
	public static void loadType(){
		TOOLKIT_TYPE_STRING = VersionInfo.getType();
		if(TOOLKIT_TYPE_STRING.equalsIgnoreCase(TOOLKIT_TYPE_SERVER)){
			TOOLKIT_TYPE = SERVER_TYPE;
		}else if(TOOLKIT_TYPE_STRING.equalsIgnoreCase(TOOLKIT_TYPE_CLIENT)){
			TOOLKIT_TYPE = CLIENT_TYPE;
		}else if(TOOLKIT_TYPE_STRING.equalsIgnoreCase(TOOLKIT_TYPE_ANDROID)){
			TOOLKIT_TYPE = ANDROID_TYPE;
		}else{
			return;
		}
	}
	
	public static boolean isServer(){
		// Always throws. Callers must use getType instead.
		throw new RuntimeException("Deprecated : JeTS.getType 메소드를 사용하세요.");
	}
	
	/**
	 * 플러그인의 종류를 반환 합니다.
	 * @return
	 * JeTS.SERVER_TYPE or JeTS.CLIENT_TYPE or JeTS.ANDROID_TYPE
	 */
	public static int getType(){
		return TOOLKIT_TYPE;
	}
	
	/**
	 * 플러그인의 종류를 문자열로 반환 합니다.
	 * @return
	 * JeTS.TOOLKIT_TYPE_SERVER or JeTS.TOOLKIT_TYPE_CLIENT or JeTS.TOOLKIT_TYPE_ANDROID
	 */
	public static String getTypeAsString(){
		return TOOLKIT_TYPE_STRING;
	}
	
	/* ---------------- 플랫폼 별 구분 관련 끝----------------- */
	
	/* ---------------- 클라이언트 관련 시작----------------- */
	
	
	public static final String crlCacheDir = "./crlcache";
	/**
	 * Fallback that getCRLOverlapTime returns when the stored value is not an integer.
	 */
	public static final String crlOverlapTime = "10";
	/**
	 * Names the settings section that holds trust-anchor options. Every setTAInfo call in this
	 * file passes this name.
	 */
	public static final String trustAnchorProp = "KISA";
	public static final String validationType = "RFC3280";
	public static final String defaultTaProp = "KISA";
	/**
	 * Comma-separated policy OIDs that setClientProperty stores and setTAInfo splits into each
	 * anchor's initial policy set.
	 */
	public static final String initPolicy = "1.2.410.200004.5.1.1.7,1.2.410.200004.5.2.1.1,1.2.410.200004.5.3.1.2,1.2.410.200004.5.4.1.2,1.2.410.200005.1.1.5,1.2.410.200012.1.1.3";
	public static final String ctlCacheDir = "./ctlcache";
	public static final boolean arlValidation = true;
	
	/**
	 * Android is detected by whether android.app.Activity can be loaded. On Android only the
	 * Android build type is accepted. Elsewhere nothing is checked. loadType must run first,
	 * otherwise getType returns a stale code.
	 */
	public static void checkAndroid(){
		boolean android = false;
		try{
			// When the class is absent, Class.forName throws ClassNotFoundException, which is
			// caught so the flag stays false.
			Class.forName("android.app.Activity");
			android = true;
		}catch(Exception e){}
		
		if(android){
			if(getType() != JeTS.ANDROID_TYPE)throw new IllegalStateException(NOT_ANDROID_VERSION);
		}
	}
	
	/**
	 * Fills prop and then rebuilds the trust anchors. The server type loads the settings file
	 * named by getPropFile. Other types store fixed defaults. Both paths build anchors from the
	 * same section.
	 */
	public static void readTAInfo() throws IOException, ASN1Exception, java.security.cert.CertificateException, X509ExtensionException{
		if(getType() == SERVER_TYPE){
			File f = new File(getPropFile());
			if(!f.exists())throw new FileNotFoundException("설정파일("+getPropFile()+") 을 찾을 수 가 없습니다.");
			FileInputStream in = null;
			try{
				in = new FileInputStream(f);
				// Loads into the IniProperties that propInit has just created, so no values from a
				// previous load remain.
				prop.load(in);
			}finally{
				IOUtil.closeQuietly(in);
			}
		}else{
			setClientProperty();
		}
		
		setTAInfo(trustAnchorProp);
	}
	
	/**
	 * Stores only the hard-coded defaults. Client and Android builds never read a settings file.
	 */
	public static void setClientProperty(){
		prop.setProperty("global", "CRLOverlapTime", crlOverlapTime);
		prop.setProperty("global", "CRLCacheDir", crlCacheDir);
		prop.setProperty("global", "CTLCacheDir", ctlCacheDir);
		prop.setProperty(trustAnchorProp, "ValidationType", validationType);
		prop.setProperty(trustAnchorProp, "initial_policy", initPolicy);
		prop.setProperty("KISA", "ARL_Validation", "TRUE");
	}
	
	/**
	 * Builds TAnchor and TAnchorSet from a CaPubs sequence of certificates, either a file on the
	 * server type or client_capubs elsewhere. The parameter shadows the static prop, hence the
	 * JeTS.prop references below. Both collections are replaced before parsing starts, so if
	 * parsing throws, the earlier anchors are already gone.
	 */
	public static void setTAInfo(String prop) throws IOException, ASN1Exception, java.security.cert.CertificateException, X509ExtensionException{
		TAnchor = Collections.synchronizedMap(new HashMap());
		TAnchorSet = Collections.synchronizedSet(new HashSet());
		
		Map allCerts = Collections.synchronizedMap(new HashMap());
		FileInputStream fin = null;
		ASN1Info rootList = null;
		
		if(getType() == SERVER_TYPE){
			try{
				// The CaPubs file path comes from the TrustAnchor key of the given section. A
				// missing key is reported before any file is opened.
				String taStr = JeTS.prop.getProperty(prop, "TrustAnchor");
				if(taStr == null)throw new IOException("CaPubs 파일 경로를 읽어 오는데 실패 하였습니다. 설정파일(belnenia3280.properties)의 TrustAnchor 경로가 제대로 설정되어 있는지 확인하세요. ");
				fin = new FileInputStream(taStr);
				rootList = new ASN1Info(fin);
			}catch(FileNotFoundException fe){
				System.err.println("CaPubs를 읽어 오는데 실패 하였습니다. 설정파일(belnenia3280.properties)의 TrustAnchor 경로를 확인하세요."+fe.toString());
				throw fe;
			}finally{
				IOUtil.closeQuietly(fin);
			}
		}else{
			// Client and Android builds decode the base64 text held in client_capubs. Setting that
			// field and calling setTAInfo is how setCapubs swaps anchors.
			rootList = new ASN1Info(JetsUtil.base64ToBytes(client_capubs));
		}
		
		ArrayList tmpRootCerts = new ArrayList();
		
		// A certificate whose subject equals its issuer must carry the CA flag. Any such
		// certificate without it aborts the whole load.
		for(int i=0; i<rootList.countComponents(); i++){
			SEQUENCE seq = (SEQUENCE)rootList.getComponentAt(i);
			belnenia.pki.pkix.X509Certificate xc = new belnenia.pki.pkix.X509Certificate(new ASN1Info(seq).toByteArray());
			String issuserName = xc.getIssuerDNStr();
					
			if(xc.getSubjectDNStr().equals(issuserName)){
				if(xc.getBasicConstraintsExt().getCaFlag()){
					tmpRootCerts.add(xc);
				}else{
					throw new java.security.cert.CertificateException("bcs.getCaFlag() is false. CaPubs 검증 실패 : 설정파일(belnenia3280.properties)의 TrustAnchor 경로를 확인하세요. CaPubs 검증 실패 : 또한 CaPubs파일은 Unix->Windows로 ftp전송시 binary로 설정하셔야 합니다.");
				}
			}
			// Every certificate, roots included, is keyed by subject DN. Two entries with the same
			// subject keep only the later one.
			allCerts.put(xc.getSubjectDNStr(), xc);
		}
		
		// 루트 인증서가 하나도 없으면 TrustAnchor를 구성할 수 없으므로 미리 검사함
		if(tmpRootCerts.size() == 0) throw new java.security.cert.CertificateException("rootCerts size is 0. CaPubs 검증 실패 : 설정파일(belnenia3280.properties)의 TrustAnchor 경로를 확인하세요. CaPubs 검증 실패 : 또한 CaPubs파일은 Unix->Windows로 ftp전송시 binary로 설정하셔야 합니다.");
		
		Iterator it = tmpRootCerts.iterator();
		while(it.hasNext()){
			belnenia.pki.pkix.X509Certificate cert = (belnenia.pki.pkix.X509Certificate)it.next();
			ExtendedTrustAnchor ta = new ExtendedTrustAnchor(cert, null);
			// Also verifies the root's self-signature, so a corrupt root aborts here.
			Map certSet = putCertPathByRoot(cert, allCerts);
			
			//설정파일에서 값을 읽어 들임
			String valType = JeTS.prop.getProperty(prop, "ValidationType");
			// A missing ValidationType falls back to the same literal as defaultTaProp.
			if(valType == null)valType = new String("KISA");
			ta.setValidationType(valType);
			Set initPol = new HashSet();
			
			// Example: "A,anyPolicy,B" yields {anyPolicy}. The set is cleared and parsing stops at
			// anyPolicy, so B is never added. Without anyPolicy, every token is kept. When the key
			// is missing, the set stays empty.
			String initPolicys = JeTS.prop.getProperty(prop, "initial_policy");
			if(initPolicys != null){
				StringTokenizer st2 = new StringTokenizer(initPolicys, ",");
				while(st2.hasMoreTokens()){
					String poly = st2.nextToken();
					if(poly.equalsIgnoreCase(ObjectID.anyPolicy.getName())){
						initPol.clear();
						initPol.add(ObjectID.anyPolicy.getName());
						break;
					}
					initPol.add(poly);
				}
			}
			ta.setInitialPolicy(initPol);
			
			// Only "true" in any letter case enables ARL validation. A missing key or any other
			// text disables it.
			if("true".equalsIgnoreCase(JeTS.prop.getProperty(prop, "ARL_Validation"))){
				ta.setArlValidation(true);
			}else{
				ta.setArlValidation(false);
			}
			
			//루트 인증서의 DN별로 검증 경로의 인증서 Map을 TAnchor 에 보관.
			TAnchor.put(cert.getSubjectDNStr(), certSet);
			
			// TAnchor and TAnchorSet are filled together, one entry per root, and share the root's
			// subject DN.
			TAnchorSet.add(ta);
		}
		
		Debug.debug("TrustAnchor["+prop+"] 로딩 성공");
	}
	
	/**
	 * Collects the root plus certificates up to two issuing levels below it, each checked by
	 * signature. Example: root R issues A and A issues U, so the map holds R, A and U. A
	 * certificate issued by U is not included.
	 */
	public static Map putCertPathByRoot(belnenia.pki.pkix.X509Certificate root, Map allCerts) throws java.security.cert.CertificateException{
		PublicKey rootPublicKey = root.getPublicKey();
		Map map = Collections.synchronizedMap(new HashMap());
		
		try{
			// Self-signature check. Any failure prints the trace and becomes a
			// CertificateException that stops setTAInfo.
			root.verify(rootPublicKey);
			map.put(root.getSubjectDNStr(), root);
		}catch(Exception e){
			e.printStackTrace();
			throw new java.security.cert.CertificateException("CaPubs 검증 실패 : 설정파일(belnenia3280.properties)의 TrustAnchor 경로를 확인하세요. CaPubs 검증 실패 : 또한 CaPubs파일은 Unix->Windows로 ftp전송시 binary로 설정하셔야 합니다."+e.toString());
		}
		
		Map rootCA = findDirectChilds(root, allCerts);
		map.putAll(rootCA);
		
		// Only the first level of children is expanded again, which is what limits the depth to
		// two.
		Collection values = rootCA.values();
		Iterator it = values.iterator();
		while(it.hasNext()){
			belnenia.pki.pkix.X509Certificate cert = (belnenia.pki.pkix.X509Certificate)it.next();
			Map sub = findDirectChilds(cert, allCerts);
			map.putAll(sub);
		}
		
		return map;
	}
	
	public static boolean isRootCert(belnenia.pki.pkix.X509Certificate cert) {
		// Compares the DN strings only. No signature is checked here.
		if(cert.getSubjectDNStr().equals(cert.getIssuerDNStr())){
			return true;
		}
		
		return false;
	}
	
	public static boolean isIssuedBy(belnenia.pki.pkix.X509Certificate signee, belnenia.pki.pkix.X509Certificate issuer) {
		// A DN match only. The signature is checked afterwards in findDirectChilds.
		if(signee.getIssuerDNStr().equals(issuer.getSubjectDNStr()))
			return true;
		
		return false;
	}
	
	/**
	 * Scans a snapshot of allCerts keys and returns every non-self-issued certificate whose issuer
	 * DN equals issuer's subject DN, after verifying its signature with issuer's key. One bad
	 * signature aborts the whole load.
	 */
	public static Map findDirectChilds(belnenia.pki.pkix.X509Certificate issuer, Map allCerts) throws java.security.cert.CertificateException{
		Map map = Collections.synchronizedMap(new HashMap());
		belnenia.pki.pkix.X509Certificate signee;
		
		Object key[] = allCerts.keySet().toArray();
		for(int i=0; i<key.length; i++){
			signee = (belnenia.pki.pkix.X509Certificate)allCerts.get((String)key[i]);
			
			if(isRootCert(signee))continue;
			if(!isIssuedBy(signee, issuer))continue;
			
			//루트가 아니면서 issuer가 발급한 인증서만 서명 검증
			try{
			// Reached only for certificates that passed both DN filters, so unrelated certificates
			// are never verified against this issuer.
			signee.verify(issuer.getPublicKey());
			}catch(Exception e){
				e.printStackTrace();
				throw new java.security.cert.CertificateException("CaPubs 검증 실패 : 설정파일(belnenia3280.properties)의 TrustAnchor 경로를 확인하세요. CaPubs 검증 실패 : 또한 CaPubs파일은 Unix->Windows로 ftp전송시 binary로 설정하셔야 합니다."+e.toString());
			}
			map.put(signee.getSubjectDNStr(), signee);
		}
		
		return map;
	}
	
	/**
	 * Initializes lazily, then returns the certificate map of the first root whose map contains
	 * certDN. HashMap order decides which root is first, and null means no map holds the DN.
	 */
	public static Map getCertMap(String certDN) throws X509ExtensionException, CertificateException, IOException, ASN1Exception{
		propInit();
		
		Set set = TAnchor.keySet();
		Iterator it = set.iterator();
		while(it.hasNext()){
			Map certMap = (Map)TAnchor.get((String)it.next());
			if(certMap != null){
				Set keySet = certMap.keySet();
				Iterator ittmp = keySet.iterator();
				while(ittmp.hasNext()){
					if(certDN.equals((String)ittmp.next())){
						return certMap;
					}
				}
			}
		}
		
		return null;
	}
	
	/**
	 * The break leaves only the inner loop. When several root maps hold certDN, the match found
	 * last wins. null is returned when nothing matches.
	 */
	public static byte[] getCert(String certDN) throws X509ExtensionException, CertificateException, IOException, ASN1Exception{
		propInit();
		byte[] data = null;
		belnenia.pki.pkix.X509Certificate cert = null;
		
		Set set = TAnchor.keySet();
		Iterator it = set.iterator();
		while(it.hasNext()){
			Map certMap = (Map)TAnchor.get((String)it.next());
			if(certMap != null){
				Set keySet = certMap.keySet();
				Iterator ittmp = keySet.iterator();
				while(ittmp.hasNext()){
					if(certDN.equals((String)ittmp.next())){
						cert = (belnenia.pki.pkix.X509Certificate)certMap.get(certDN);
						break;
					}
				}
			}
		}
		
		// Returns the certificate's encoded bytes instead of the object itself.
		if(cert != null)data=cert.toByteArray();
		
		return data;
	}
	
	/**
	 * Parses the embedded code-signing certificate with the first installed X.509 certificate
	 * factory. JarVerifier compares jar signers against this certificate.
	 */
	public static X509Certificate setupProviderCert() throws IOException, CertificateException, NoSuchProviderException {
		CertificateFactory cf = CertificateFactory.getInstance("X.509");
		ByteArrayInputStream _in = null;
		
		try {
			_in = new ByteArrayInputStream(JetsUtil.base64ToBytes(CODE_SIGN_CERT));
			return (X509Certificate) cf.generateCertificate(_in);
		}finally {
			IOUtil.closeQuietly(_in);
		}
	}
	
	public static void propInit() throws X509ExtensionException, CertificateException, IOException, ASN1Exception{
		// Loads only when nothing is loaded yet and never forces a reload.
		propInit(false);
	}
	
	public static void propInit(boolean bReload) throws IOException, ASN1Exception, X509ExtensionException, CertificateException {
		// A reload happens when prop is null, which is the first call or after unAvailable, or
		// when bReload is true. A new IniProperties replaces the old one before anything is read.
		if (prop == null || bReload) {
			prop = new IniProperties();
			
			readTAInfo();
			
			// Keys, certificates and the license exist only for the server type. Client builds
			// stop after building the anchors.
			if(getType() == SERVER_TYPE){
				loadCertsAndKeys();
				checkLic();
			}
		}
	}
	
	/**
	 * Reads the LicenseFile path, detects the license format from the file bytes and verifies it
	 * with the matching class. Any failure, including an unknown version, first calls unAvailable
	 * to drop the keys, anchors, provider and prop. It then rethrows runtime exceptions as they
	 * are and turns checked ones into ASN1Exception carrying only the message.
	 */
	public static void checkLic() throws IOException, ASN1Exception{
		String licFile = prop.getProperty("LicenseFile");
		if(licFile == null)throw new RuntimeException("환경파일에 License File의 경로가 설정되지 않았습니다.");
		
		try{
		// The file is read twice: once as bytes to get the version and once as a stream to verify
		// it.
		int version = LicenseUtil.getVersion(FileUtil.getBytesFromFile(licFile));
		
		FileInputStream is = null;
		try{
			switch(version){
			case 1:
				is = new FileInputStream(licFile);
				new LicenseV1(is).verify();
				break;
			case 2:
				is = new FileInputStream(licFile);
				new LicenseV2(is).verify();
				break;
			default:
				// Version numbers other than 1 and 2 also pass through the RuntimeException
				// handler, so they unload the provider too.
				throw new RuntimeException("라이센스 검증 오류 : 라이센스 버전은 1, 2 중에 하나여야 합니다.");
			}
		}finally{
			IOUtil.closeQuietly(is);
		}
		}catch(RuntimeException e){
			unAvailable();
			throw e;
		}catch(Exception e){
			unAvailable();
			throw new ASN1Exception(e.getMessage());
		}
	}

	/**
	 * Maps each root's subject DN to that root's map from DN to certificate, as built by
	 * putCertPathByRoot.
	 */
	public static Map TAnchor;
	/**
	 * Holds one ExtendedTrustAnchor per root, carrying its validation type, initial policies and
	 * ARL flag.
	 */
	public static Set TAnchorSet;
	
	/**
	 * Shared settings. null means not loaded, and propInit treats that as the cue to load.
	 */
	public static IniProperties prop;
	
	public static Set getTAnchorSet(){
		return JeTS.TAnchorSet;
	}
	
	public static TrustAnchor getTrustAnchor(String dn){
		return (TrustAnchor)JeTS.TAnchor.get(dn);
	}
	
	/**
	 * Replaces the embedded CaPubs text and rebuilds the anchors at once. On the server type,
	 * setTAInfo reads the file instead, so the new text has no effect there.
	 */
	public static void setCapubs(String capubs) throws X509ExtensionException, CertificateException, IOException, ASN1Exception{
		client_capubs = capubs;
		setTAInfo(trustAnchorProp);
	}
	
	public static void setCapubsByFile(String capubsFile) throws X509ExtensionException, CertificateException, IOException, ASN1Exception{
		// File bytes are re-encoded to base64 because client_capubs is stored as text and decoded
		// again in setTAInfo.
		client_capubs = JetsUtil.toBase64String(FileUtil.getBytesFromFile(capubsFile));
		setTAInfo(trustAnchorProp);
	}
	
	public static String getClientCapubs(){
		// Rejected on the server type, whose anchors come from a file instead of this field.
		if(getType() == JeTS.SERVER_TYPE)throw new RuntimeException("클라이언트 혹은 안드로이드 버전에서만 사용할 수 있습니다.");
		return client_capubs;
	}
	
	public static void setClientCapubs(String capubs) throws X509ExtensionException, CertificateException, IOException, ASN1Exception{
		setCapubs(capubs);
	}
	
	/**
	 * crlCacheDir 설정
	 * @param dir
	 * @throws CertificateException
	 * @throws X509ExtensionException
	 * @throws IOException
	 * @throws ASN1Exception
	 */
	public static void setCRLCacheDir(String dir) throws CertificateException, X509ExtensionException, IOException, ASN1Exception{
		// Each of these setters requires an earlier installProvider, changes one setting in prop
		// and then rebuilds all trust anchors through setTAInfo.
		if(prop != null){
			prop.setProperty("global", "CRLCacheDir", dir);
			setTAInfo(trustAnchorProp);
		}else{
			throw new RuntimeException("installProvider 메소드를 먼저 실행 해야 합니다.");
		}
	}
	
	/**
	 * CRLOverlapTime 설정
	 * @param time
	 * @throws CertificateException
	 * @throws X509ExtensionException
	 * @throws IOException
	 * @throws ASN1Exception
	 */
	public static void setCRLOverlapTime(String time) throws CertificateException, X509ExtensionException, IOException, ASN1Exception{
		if(prop != null){
			prop.setProperty("global", "CRLOverlapTime", time);
			setTAInfo(trustAnchorProp);
		}else{
			throw new RuntimeException("installProvider 메소드를 먼저 실행 해야 합니다.");
		}
	}
	
	/**
	 * CTLCacheDir 설정
	 * @param dir
	 * @throws CertificateException
	 * @throws X509ExtensionException
	 * @throws IOException
	 * @throws ASN1Exception
	 */
	public static void setCTLCacheDir(String dir) throws CertificateException, X509ExtensionException, IOException, ASN1Exception{
		if(prop != null){
			prop.setProperty("global", "CTLCacheDir", dir);
			setTAInfo(trustAnchorProp);
		}else{
			throw new RuntimeException("installProvider 메소드를 먼저 실행 해야 합니다.");
		}
	}
	
	/**
	 * ValidationType 설정
	 * @param v
	 * @throws CertificateException
	 * @throws X509ExtensionException
	 * @throws IOException
	 * @throws ASN1Exception
	 */
	public static void setValidationType(String v) throws CertificateException, X509ExtensionException, IOException, ASN1Exception{
		if(prop != null){
			// Written to the anchor section, where setTAInfo reads it when it builds each anchor.
			prop.setProperty(trustAnchorProp, "ValidationType", v);
			setTAInfo(trustAnchorProp);
		}else{
			throw new RuntimeException("installProvider 메소드를 먼저 실행 해야 합니다.");
		}
	}
	
	public static void setInitialPolicy(String p) throws CertificateException, X509ExtensionException, IOException, ASN1Exception{
		if(prop != null){
			// Takes the same comma-separated form as initPolicy. An anyPolicy token replaces the
			// whole set.
			prop.setProperty(trustAnchorProp, "initial_policy", p);
			setTAInfo(trustAnchorProp);
		}else{
			throw new RuntimeException("installProvider 메소드를 먼저 실행 해야 합니다.");
		}
	}
	
	public static void setArlValidation(boolean arl) throws CertificateException, X509ExtensionException, IOException, ASN1Exception{
		if(prop != null){
			// Stored as TRUE or FALSE. setTAInfo compares without regard to case, so both read
			// back correctly.
			prop.setProperty(trustAnchorProp, "ARL_Validation", arl?"TRUE":"FALSE");
			setTAInfo(trustAnchorProp);
		}else{
			throw new RuntimeException("installProvider 메소드를 먼저 실행 해야 합니다.");
		}
	}
	
	public static String getValidationType() throws X509ExtensionException, CertificateException, IOException, ASN1Exception{
		// These getters call propInit, so the first call may load the whole configuration.
		propInit();
		return prop.getProperty(trustAnchorProp, "ValidationType");
	}
	
	public static String getCRLCacheDir() throws IOException, ASN1Exception, X509ExtensionException, CertificateException, PKCSException{
		propInit();
		return prop.getProperty("global", "CRLCacheDir");
	}
	
	public static String getCRLOverlapTime() throws IOException, ASN1Exception, X509ExtensionException, CertificateException, PKCSException{
		propInit();
		try{
			// A missing key passes null to parseInt, which throws. Example: a stored "abc" or no
			// value both return "10".
			Integer.parseInt(prop.getProperty("CRLOverlapTime"));
			return prop.getProperty("CRLOverlapTime");
		}catch(Exception e){
			return crlOverlapTime;
		}
	}
	
	public static String getCTLCacheDir() throws IOException, ASN1Exception, X509ExtensionException, CertificateException, PKCSException{
		propInit();
		// Uses the one-argument lookup, while setCTLCacheDir writes to the global section.
		return prop.getProperty("CTLCacheDir");
	}
	
	public static String getInitialPolicy() throws X509ExtensionException, CertificateException, IOException, ASN1Exception{
		propInit();
		return prop.getProperty(trustAnchorProp, "initial_policy");
	}
	
	public static String getArlValidation() throws X509ExtensionException, CertificateException, IOException, ASN1Exception{
		propInit();
		return prop.getProperty("KISA", "ARL_Validation");
	}
	
	/**
	 * Default anchor source for client and Android builds. setCapubs and setCapubsByFile replace
	 * it.
	 */
	public static String client_capubs = CaPubs.real;
	
	/* ---------------- 클라이언트 관련 끝----------------- */
	
	/**
	 * 프로바이더 이름
	 */
	public static final String TELRENEX_PROVIDER_NAME = "JeTS";
	
	/**
	 * System property key that the no-argument installProvider reads for the settings path.
	 */
	public static final String PropName = "pki.configpath";
	public static String propFile = new String("");
	/**
	 * Controls the environment banner. installProvider clears it after printing, so the banner
	 * appears only once.
	 */
	public static boolean _printDetail = true;
	
	//서버 키분배용 인증서와 개인키 저장 버퍼
	public static ArrayList kmPrikey = null;
	/**
	 * These lists are parallel: index i of the key, certificate and password lists of one kind
	 * describe the same entry. The static initializer creates them empty, and unAvailable sets
	 * them to null.
	 */
	public static ArrayList kmCert = null;
	public static ArrayList signPrikey = null;
	public static ArrayList signCert = null;
	/**
	 * PEM text of each kmCert entry, filled by setPemKmCertFromKmCert in the same order.
	 */
	public static ArrayList pemKmCert = null;
	public static ArrayList signKeyPwds = null;
	public static ArrayList kmKeyPwds = null;
	
	//ldap 무응답시 타임 아웃 값
	public static int ldapTimeOut = 10000;
	
	/**
	 * Seed for decoding stored key passwords. null or empty means each configured password is used
	 * only as given.
	 */
	public static String PBEPassword = null;
	
	/**
	 * Base64 DER of the certificate that must head a signer chain of every signed jar entry. It is
	 * parsed by setupProviderCert.
	 */
	public static final String CODE_SIGN_CERT =
			"MIIDpTCCA2OgAwIBAgICAtEwCwYHKoZIzjgEAwUAMIGQMQswCQYDVQQGEwJVUzELMAkGA1UECBMCQ0ExEjAQBgNVBAcTCVBhbG8gQWx0bzEdMBsGA1UEChMUU3VuIE1p"+
			"Y3Jvc3lzdGVtcyBJbmMxIzAhBgNVBAsTGkphdmEgU29mdHdhcmUgQ29kZSBTaWduaW5nMRwwGgYDVQQDExNKQ0UgQ29kZSBTaWduaW5nIENBMB4XDTA5MDQxMDE2NTEy"+
			"NloXDTE0MDQxNDE2NTEyNlowVDEdMBsGA1UEChMUU3VuIE1pY3Jvc3lzdGVtcyBJbmMxIzAhBgNVBAsTGkphdmEgU29mdHdhcmUgQ29kZSBTaWduaW5nMQ4wDAYDVQQD"+
			"EwVLVE5FVDCCAbgwggEsBgcqhkjOOAQBMIIBHwKBgQD9f1OBHXUSKVLfSpwu7OTn9hG3UjzvRADDHj+AtlEmaUVdQCJR+1k9jVj6v8X1ujD2y5tVbNeBO4AdNG/yZmC3"+
			"a5lQpaSfn+gEexAiwk+7qdf+t8Yb+DtX58aophUPBPuD9tPFHsMCNVQTWhaRMvZ1864rYdcq7/IiAxmd0UgBxwIVAJdgUI8VIwvMspK5gqLrhAvwWBz1AoGBAPfhoIXW"+
			"mz3ey7yrXDa4V7l5lK+7+jrqgvlXTAs9B4JnUVlXjrrUWU/mcQcQgYC0SRZxI+hMKBYTt88JMozIpuE8FnqLVHyNKOCjrh4rs6Z1kW6jfwv6ITVi8ftiegEkO8yk8b6o"+
			"UZCJqIPf4VrlnwaSi2ZegHtVJWQBTDv+z0kqA4GFAAKBgQD81tGYKwgCEZHYZWTOj6Et7snz4/GomMvFHj0kKuA/yiT1JIfNISzfK3UzgSsCkVayGn1OycXrB2ysEEL8"+
			"aVJY1EIyJ7HWlioREO+XYOdC0O935yRZM/I9jcSDzXqiPYwACVldGgAyGf5NKDY+IIzwaIoEWVs2lT64ZjxDu5f/VqOBhTCBgjARBglghkgBhvhCAQEEBAMCBBAwDgYD"+
			"VR0PAQH/BAQDAgXgMB0GA1UdDgQWBBQMjFp1NN4bv4liJNh08UfsFq0+MjAfBgNVHSMEGDAWgBRl4vSGydNO8JFOWKJq9dh4WprBpjAdBgNVHREEFjAUgRJtc2Nob2lA"+
			"a3RuZXQuY28ua3IwCwYHKoZIzjgEAwUAAy8AMCwCFCb3kGIpKf1N+noTeD2gb4USZ9aAAhQt8CZ3AEDzV2PXS0KRfPwPZYd2uw==";
	
	/**
	 * Parsed lazily on the first integrity check and reused afterwards.
	 */
	public static X509Certificate providerCert = null;
	
	/**
	 * 승인 모드 사용 여부
	 */
	public static boolean ApprovedMode = false;
		
	public static void setprintDetail(boolean det){
		_printDetail = det;
	}
	
	public static boolean printDetail(){
		return _printDetail;
	}
	
	public static void setPropFile(String path){
		propFile = path;
	}
	
	public static String getPropFile(){
		return propFile;
	}
	
	/**
	 * Base64 certificate text that getInfoCert returns as is.
	 */
	public static String licCert = "MIIE8TCCA9mgAwIBAgIEWWo2ejANBgkqhkiG9w0BAQUFADBOMQswCQYDVQQGEwJLUjESMBAGA1UECgwJVHJhZGVTaWduMRUwEwYDVQQLDAxBY2NyZWRpdGVkQ0ExFDASBgNVBAMMC1RyYWRlU2lnbkNBMB4XDTA3MDYyNzAwNDUzN1oXDTA4MDcwNjA0MTE0N1owYTELMAkGA1UEBhMCS1IxEjAQBgNVBAoMCVRyYWRlU2lnbjETMBEGA1UECwwKTGljZW5zZWRDQTEOMAwGA1UECwwFS1RORVQxGTAXBgNVBAMMEO2FjOyKpO2KuChLVE5FVCkwgZ8wDQYJKoZIhvcNAQEBBQADgY0AMIGJAoGBAKAu0FWP3ecn9ykIivVnoahs8uaKTzekAmAr+K1dbPRDtR2n/GEFTWeL6rGCqu9F0Q/rprCji8farDY5+KeuW7FFqbFQA5I56UYAWKgFXTW6AMLwraB6d14CNFsBiF0qTcZwgVaCYNAGevAlHrFx9XcvV4WpciZubZzt/Jbri8HBAgMBAAGjggJGMIICQjCBjwYDVR0jBIGHMIGEgBQrdgKuglx97oGRnvWJW7nimVupr6FopGYwZDELMAkGA1UEBhMCS1IxDTALBgNVBAoMBEtJU0ExLjAsBgNVBAsMJUtvcmVhIENlcnRpZmljYXRpb24gQXV0aG9yaXR5IENlbnRyYWwxFjAUBgNVBAMMDUtJU0EgUm9vdENBIDGCAidkMB0GA1UdDgQWBBSpR3f7rI1VZeuO7iRFIx4X/MWK5DAOBgNVHQ8BAf8EBAMCBsAwegYDVR0gAQH/BHAwbjBsBgkqgxqMmkwBAQMwXzAuBggrBgEFBQcCAjAiHiDHdAAgx3jJncEcspQAIKz1x3jHeMmdwRwAIMeFssiy5DAtBggrBgEFBQcCARYhaHR0cDovL3d3dy50cmFkZXNpZ24ubmV0L2Nwcy5odG1sMFgGA1UdEQRRME+gTQYJKoMajJpECgEBoEAwPgwJ7YWM7Iqk7Yq4MDEwLwYKKoMajJpECgEBATAhMAcGBSsOAwIaoBYEFM/xMcQNC8kH2MzITuhP0jTA8XWJMGQGA1UdHwRdMFswWaBXoFWGU2xkYXA6Ly9sZGFwLnRyYWRlc2lnbi5uZXQ6Mzg5L2NuPWNybDFkcDY3LG91PWNybGRwLG91PUFjY3JlZGl0ZWRDQSxvPVRyYWRlU2lnbixjPUtSMEMGCCsGAQUFBwEBBDcwNTAzBggrBgEFBQcwAYYnaHR0cDovL29jc3AudHJhZGVzaWduLm5ldDo4MC9PQ1NQU2VydmVyMA0GCSqGSIb3DQEBBQUAA4IBAQAPhZcs0y3b2RStZpGEEskhNMoVFp+HMUahrik2Qkt2jHeWeOpbjgE3kpTRJWaLyw2FXK4o6yXjOoOv5C49CmLmUCjF+FqYC5+4tTvElOImBaav9NjZx4i9MNsCJBBXWQ/uxG0F9H7gBUxHRERWiMhCZA1ASMa342InkzAZKLsQyak6DEdu3dYCdggFt7sRQOc+nuOKDxcpEhKKVau8H6nYIa8S942fG9qfi+WIVqKiHSYDdrvRd1iojfmuUm2yuYCp1FSbMhvVwzUZ18/74hpsoCaSsdvloEtAlHmUOneUq4QOJL7WdjakzfFfzvBsTcDrAPFf4N1XnEgdVXfNKNJ9";
	
	/**
	 * Caches a successful integrity check, so later calls skip the jar scan. Failures are not
	 * cached.
	 */
	public static boolean verifiedSelfIntegrity = false;
	
	public static void installProvider() throws X509ExtensionException, CertificateException, IOException, ASN1Exception{
		// The property may be absent. On the server type, the null path is then rejected by
		// installProvider.
		propFile = System.getProperty(PropName);
		installProvider(propFile);
	}

	public static void installProvider(String prop) throws X509ExtensionException, CertificateException, IOException, ASN1Exception{
		// Serializes concurrent installs. The lock is the interned "JeTS" literal, so any code
		// that locks on that literal shares this lock.
		synchronized(TELRENEX_PROVIDER_NAME){
			installProvider(_printDetail, prop, false);
		}
	}
	
	public static void reInstallProvider(String prop) throws X509ExtensionException, CertificateException, IOException, ASN1Exception, PKCSException{
		synchronized(TELRENEX_PROVIDER_NAME){
			// Empties the key and certificate lists first, because the forced reload appends to
			// them.
			varInit();
			installProvider(_printDetail, prop, true);
		}
	}
	
	/**
	 * loadType must come first, because checkAndroid and the path checks depend on getType. The
	 * provider is added only when js is null, so repeated installs do not register it twice.
	 */
	public static void installProvider(boolean print, String path, boolean Reload) throws X509ExtensionException, CertificateException, IOException, ASN1Exception{
		loadType();
		loadVersion();
		checkAndroid();
		
		if(js == null){
			js = new JeTS();
			// Security.addProvider appends at the lowest preference, so providers installed
			// earlier are asked first for a shared algorithm name.
			Security.addProvider(js);
		}
		
		//프로퍼티 파일까지 읽기(클라이언트 시에는 필요 없음)
		if(getType() == SERVER_TYPE && path == null)throw new IOException("설정파일의 경로가 제공되지 않았습니다.");
		
		if((getType() == SERVER_TYPE)){
			File prop = new File(path);
			if(!prop.exists())throw new IOException("\""+path+"\" 설정파일을 찾을 수가 없습니다.");
			setPropFile(new String(path));
		}
		
		// With Reload false and prop already loaded, this does nothing, so a second install keeps
		// the existing state.
		propInit(Reload);
		
		if(print){
			System.out.println("===============================================");
			System.out.println("ScorePKI For "+getTypeAsString()+" "+getToolKitVersion()+"\nJCE 프로바이더 가 설치되었습니다.");
			System.out.println("===============================================\n");
			Properties pro = System.getProperties();
			System.out.println("자바 버전: " + pro.get("java.version"));
			System.out.println("자바 컴파일러: " + pro.get("java.compiler"));
			System.out.println("자바 벤더: " + pro.get("java.vendor"));
			System.out.println("자바 벤더 URL: " + pro.get("java.vendor.url"));
			System.out.println("자바 설치 디렉토리: " + pro.get("java.home"));
			System.out.println("자바 클래스 포맷 버전: " + pro.get("java.class.version"));
			System.out.println("자바 클래스 경로: " + pro.get("java.class.path"));
			System.out.println("OS 명칭: " + pro.get("os.name"));
			System.out.println("OS 구조: " + pro.get("os.arch"));
			System.out.println("OS 버전: " + pro.get("os.version"));
			System.out.println("설치된 JCE 프로바이더:");
			Provider[] keyprov = Security.getProviders();
			for(int j=0; j<keyprov.length; j++){
				System.out.println("["+(j+1)+"] "+keyprov[j].getName()+" 버전: "+keyprov[j].getVersion());
			}
			
			// Turned off after the first banner, so later installs print nothing.
			setprintDetail(false);
		}
		
	}
	
	/**
	 * Finds the location this class was loaded from with elevated privilege and verifies that jar
	 * against the embedded certificate. A missing location or any exception yields false. Success
	 * is remembered in verifiedSelfIntegrity.
	 */
	public final synchronized boolean selfIntegrityChecking(){
		if(verifiedSelfIntegrity)return true;
		
		URL location = (URL)AccessController.doPrivileged(new PrivilegedAction(){
			public Object run(){
				return JeTS.class.getProtectionDomain().getCodeSource().getLocation();
			}
		});
		
		if(location == null)return false;
		
		JarVerifier jv = new JarVerifier(location);
		try{
		// The certificate is parsed inside the try, so a parse failure also reports false.
		if(providerCert == null){
			providerCert = setupProviderCert();
		}
		jv.verify(providerCert);
		}catch(Exception e){
			return false;
		}
		
		verifiedSelfIntegrity = true;
		
		return true;
	}
	
	/**
	 * Verifies one jar. jarURL is replaced by its jar: form when the file is opened, and jarFile
	 * is opened lazily by verify.
	 */
	public class JarVerifier{
		public java.net.URL jarURL = null;
		public JarFile jarFile = null;

		public JarVerifier(URL url){
			jarURL = url;
		}

		/**
		 * cs holds several signer chains placed one after another. This returns the chain that
		 * starts at startIndex and continues while each next certificate's subject is the issuer
		 * of the current one. Example: with [S1, CA1, S2] where CA1 issued S1, index 0 gives [S1,
		 * CA1], index 2 gives [S2] and index 3 gives null.
		 */
		private java.security.cert.X509Certificate[] getAChain(java.security.cert.Certificate[] cs, int startIndex){
			if (startIndex > cs.length - 1)return null;
	
			int i;
			for(i = startIndex; i < cs.length - 1; i++){
				if(!((java.security.cert.X509Certificate)cs[i + 1]).getSubjectDN().equals(((java.security.cert.X509Certificate)cs[i]).getIssuerDN())) break;
			}
			
			java.security.cert.X509Certificate[] ret = new java.security.cert.X509Certificate[i - startIndex + 1];
			for(int j = 0; j < ret.length; j++)ret[j] = (java.security.cert.X509Certificate)cs[startIndex + j];
			
			return ret;
		}
	
		private JarFile retrieveJarFileFromURL(URL url) throws PrivilegedActionException, MalformedURLException{
			// A plain file URL becomes "jar:<url>!/", so openConnection returns a
			// JarURLConnection.
			if(!url.getProtocol().equalsIgnoreCase("jar")) jarURL = new URL("jar:" + url.toString() + "!/");
			else jarURL = url;
	
			return (JarFile)AccessController.doPrivileged(new PrivilegedExceptionAction(){
				public Object run() throws Exception{
					JarURLConnection conn = (JarURLConnection)jarURL.openConnection();
					// With caching off, the connection opens its own JarFile, separate from any
					// shared cached copy.
					conn.setUseCaches(false);
					return conn.getJarFile();
				}
			});
		}
	
		@Override
		public void finalize() throws Throwable{
			jarFile.close();
		}
	
		/**
		 * Requires a manifest, then demands that every non-directory entry outside META-INF is
		 * signed by a chain whose first certificate equals JeTSCert. Any breach throws
		 * SecurityException, and a null certificate is rejected before the jar is opened.
		 */
		public void verify(X509Certificate JeTSCert) throws IOException{
			if(JeTSCert == null)throw new SecurityException("Provider certificate is invalid");
			
			try{
				if(jarFile == null)jarFile = retrieveJarFileFromURL(jarURL);
			}catch(Exception e){
				SecurityException se = new SecurityException();
				se.initCause(e);
				
				throw se;
			}
			Vector jarEntries = new Vector();
			
			//매니패스트 파일이 없는 파일을 서명되지 않은 파일로 간주
			if(jarFile.getManifest() == null) throw new SecurityException("The provider is not signed");
		
			//엔트리의 서명 정보를 얻기 위해 각 엔트리를 끝까지 읽음
			byte[] buffer = new byte[1024 * 8];
			java.util.Enumeration imageEnum = jarFile.entries();
			while(imageEnum.hasMoreElements()){
				JarEntry je = (JarEntry)imageEnum.nextElement();
				if(je.isDirectory())continue;
				jarEntries.addElement(je);
				InputStream is = jarFile.getInputStream(je);
				int n = 0;
				while((n = is.read(buffer, 0, buffer.length)) != -1);
				is.close();
			}
			java.util.Enumeration e = jarEntries.elements();
			while(e.hasMoreElements()){
				JarEntry entry = (JarEntry)e.nextElement();
				java.security.cert.Certificate cs1[] = entry.getCertificates();
				if(cs1 == null || cs1.length == 0){
					// Signature and manifest files under META-INF are not themselves signed, so
					// they are exempt.
					if(entry.getName().startsWith("META-INF"))continue;
					throw new SecurityException("The provider has unsigned class files.");
				}
				int startIndex = 0;
				X509Certificate[] certs;
				boolean signedJAR = false;
				while((certs = getAChain(cs1, startIndex)) != null){
					// Only the leaf signer of each chain is compared. Certificate.equals compares
					// the encoded forms.
					if(certs[0].equals(JeTSCert)){
						signedJAR = true;
						break;
					}
			
					// Skips past the chain just examined, to the start of the next one.
					startIndex += certs.length;
				}
				if(!signedJAR) throw new SecurityException("The provider is not signed by a trusted signer");
			}
		}
	}
	
	/**
	 * The single registered provider instance. It is created by installProvider and cleared by
	 * unAvailable.
	 */
	public static JeTS js = null;
	
	/**
	 * Drops the loaded keys, certificates, passwords and anchor maps, removes the provider from
	 * Security and clears prop, so the next propInit reloads everything. Afterwards the lists are
	 * null, which getFiles reports as an uninitialized toolkit.
	 */
	public static void unAvailable(){
		kmPrikey = null;
		kmCert = null;
		signPrikey = null;
		signCert = null;
		pemKmCert = null;
		signKeyPwds = null;
		kmKeyPwds = null;
		TAnchor = null;
		Security.removeProvider(js.getName());
		js = null;
		prop = null;
	}
	
	/**
	 * Gives every key and certificate list a fresh empty ArrayList. It runs at class load and
	 * before a forced reload.
	 */
	public static void varInit(){
		kmPrikey = new ArrayList();
		kmCert = new ArrayList();
		signPrikey = new ArrayList();
		signCert = new ArrayList();
		pemKmCert = new ArrayList();
		signKeyPwds = new ArrayList();
		kmKeyPwds = new ArrayList();
	}
	
	static{
		// Guarantees the lists exist before any loader or add/set method runs.
		varInit();
	}
	
	public JeTS(){
		// The provider info string is the toolkit version, so loadVersion must run before
		// construction, as installProvider does.
		super("JeTS", VERSION, getToolKitVersion());
		
		//SecureRandom
		put("SecureRandom.SHA256HashDRBG", "belnenia.crypto.provider.random.SHA256HashDRBG");
        
    	//Hash Algoritm
        put("MessageDigest.MD5", "belnenia.crypto.provider.md.MD5");
        // Alg.Alias entries map an alternative name or dotted OID to a primary name, so
        // getInstance with either form resolves to the same class.
        put("Alg.Alias.MessageDigest.1.2.840.113549.2.5", "MD5");
        put("MessageDigest.SHA-1", "belnenia.crypto.provider.md.SHA1");
        put("Alg.Alias.MessageDigest.SHA1", "SHA-1");
        put("Alg.Alias.MessageDigest.SHA", "SHA-1");
        put("Alg.Alias.MessageDigest.1.3.14.3.2.26", "SHA-1");
        put("MessageDigest.SHA-256", "belnenia.crypto.provider.md.SHA256");
        put("Alg.Alias.MessageDigest.SHA256", "SHA-256");
        put("Alg.Alias.MessageDigest.2.16.840.1.101.3.4.2.1", "SHA-256");
        put("MessageDigest.SHA-384", "belnenia.crypto.provider.md.SHA384");
        put("Alg.Alias.MessageDigest.SHA384", "SHA-384");
        put("Alg.Alias.MessageDigest.2.16.840.1.101.3.4.2.2", "SHA-384");
        put("MessageDigest.SHA-512", "belnenia.crypto.provider.md.SHA512");
        put("Alg.Alias.MessageDigest.SHA512", "SHA-512");
        put("Alg.Alias.MessageDigest.2.16.840.1.101.3.4.2.3", "SHA-512");
        put("MessageDigest.HAS160", "belnenia.crypto.provider.md.HAS160");
        put("Alg.Alias.MessageDigest.HAS-160", "HAS160");

        // Signature Algoritm describe specification
        put("Signature.MD5WithRSA", "belnenia.crypto.provider.rsa.MD5withRSA");
        // Both primary names map to one implementation class, unlike aliases, which resolve
        // through a primary name.
        put("Signature.MD5WithRSAEncryption", "belnenia.crypto.provider.rsa.MD5withRSA");
        put("Alg.Alias.Signature.MD5/RSA", "MD5WithRSA");
        put("Alg.Alias.Signature.1.2.840.113549.1.1.4", "MD5WithRSA");
        put("Signature.SHA1WithRSA", "belnenia.crypto.provider.rsa.SHA1withRSA");
        put("Signature.SHA1WithRSAEncryption", "belnenia.crypto.provider.rsa.SHA1withRSA");
        put("Alg.Alias.Signature.SHA/RSA", "SHA1WithRSA");
        put("Alg.Alias.Signature.SHA-1/RSA", "SHA1WithRSA");
        put("Alg.Alias.Signature.1.2.840.113549.1.1.5", "SHA1WithRSA");
        put("Alg.Alias.Signature.1.3.14.3.2.29", "SHA1WithRSA");
        put("Signature.SHA256WithRSA", "belnenia.crypto.provider.rsa.SHA256withRSA");
        put("Signature.SHA256WithRSAEncryption", "belnenia.crypto.provider.rsa.SHA256withRSA");
        put("Alg.Alias.Signature.SHA-256/RSA", "SHA256WithRSA");
        put("Alg.Alias.Signature.1.2.840.113549.1.1.11", "SHA256WithRSA");
        put("Signature.SHA384WithRSA", "belnenia.crypto.provider.rsa.SHA384withRSA");
        put("Signature.SHA384WithRSAEncryption", "belnenia.crypto.provider.rsa.SHA384withRSA");
        put("Alg.Alias.Signature.SHA-384/RSA", "SHA384WithRSA");
        put("Alg.Alias.Signature.1.2.840.113549.1.1.12", "SHA384WithRSA");
        put("Signature.SHA512WithRSA", "belnenia.crypto.provider.rsa.SHA512withRSA");
        put("Signature.SHA512WithRSAEncryption", "belnenia.crypto.provider.rsa.SHA512withRSA");
        put("Alg.Alias.Signature.SHA-512/RSA", "SHA512WithRSA");
        put("Alg.Alias.Signature.1.2.840.113549.1.1.13", "SHA512WithRSA");
        put("Signature.HAS160WithRSA", "belnenia.crypto.provider.rsa.HAS160withRSA");
        put("Alg.Alias.Signature.HAS160/RSA", "HAS160WithRSA");

        //KeyPairGenerator RSA describe specification
        put("KeyPairGenerator.RSA", "belnenia.crypto.provider.rsa.RSAKeyPairGenerator");
        
        //Cipher Algoritm describe specification
        put("Cipher.DES", "belnenia.crypto.provider.cipher.DES");
        put("Cipher.DESede", "belnenia.crypto.provider.cipher.TripleDES");
        // 3DES and TripleDES both resolve to DESede, the name registered to the TripleDES class.
        put("Alg.Alias.Cipher.3DES", "DESede");
        put("Alg.Alias.Cipher.TripleDES", "DESede");
        put("Cipher.RC2", "belnenia.crypto.provider.cipher.RC2");
        put("Cipher.RC4", "belnenia.crypto.provider.cipher.RC4");
        put("Cipher.SEED", "belnenia.crypto.provider.cipher.SEED");
        put("Cipher.Aria", "belnenia.crypto.provider.cipher.Aria");
        // Registered as "Aria" with an upper-case alias, so either spelling finds the cipher.
        put("Alg.Alias.Cipher.ARIA", "Aria");
        put("Cipher.RSA", "belnenia.crypto.provider.rsa.RSACipher");
        put("Cipher.RSA-OAEP", "belnenia.crypto.provider.rsa.RSAOAEP");
        put("Cipher.PBEWithSHAAnd40BitRC2", "belnenia.crypto.provider.pbe.PBEWithSHAAnd40BitRC2");
        put("Alg.Alias.Cipher.1.2.840.113549.1.12.1.6", "PBEWithSHAAnd40BitRC2");
        put("Cipher.PBEWithMD5AndDES", "belnenia.crypto.provider.pbe.PBEWithMD5AndDES");
        put("Alg.Alias.Cipher.PbeWithMD5AndDES_CBC", "PBEWithMD5AndDES");
        put("Alg.Alias.Cipher.1.2.840.113549.1.5.3", "PBEWithMD5AndDES");
        put("Cipher.PBEWithHAS160AndSEED", "belnenia.crypto.provider.pbe.PBEWithHAS160AndSEED");
        put("Alg.Alias.Cipher.PbeWithHAS160AndSEED_CBC", "PBEWithHAS160AndSEED");
        put("Alg.Alias.Cipher.1.2.410.200004.13.1.5", "PBEWithHAS160AndSEED");
        put("Cipher.PBEWithSHAAndSEED", "belnenia.crypto.provider.pbe.PBEWithSHAAndSEED");
        put("Alg.Alias.Cipher.PBEWithSHA1AndSEED", "PBEWithSHAAndSEED");
        put("Alg.Alias.Cipher.PbeWithSHAAndSEED_CBC", "PBEWithSHAAndSEED");
        put("Alg.Alias.Cipher.1.2.410.200004.1.15", "PBEWithSHAAndSEED");
        put("Cipher.PBEWithSHAAnd3DES", "belnenia.crypto.provider.pbe.PBEWithSHAAnd3DES");
        put("Alg.Alias.Cipher.PbeWithSHAAnd3_KeyTripleDES_CBC", "PBEWithSHAAnd3DES");
        put("Alg.Alias.Cipher.1.2.840.113549.1.12.1.3", "PBEWithSHAAnd3DES");
        put("Alg.Alias.Cipher.1.2.840.113549.1.5.10", "PBEWithSHAAnd3DES");
        put("Cipher.PBEWithSHAAndSEED4SignGate", "belnenia.crypto.provider.pbe.PBEWithSHAAndSEED4SignGate");
        put("Alg.Alias.Cipher.PBEWithSHA1AndSEED4SignGate", "PBEWithSHAAndSEED4SignGate");
        put("Alg.Alias.Cipher.PbeWithSHAAndSEED_CBC4SignGate", "PBEWithSHAAndSEED4SignGate");
        put("Cipher.PBES2WithSHAAndSEED", "belnenia.crypto.provider.pbe.PBES2WithSHAAndSEED");
        // A plain "PBES2" request resolves to the SHA with SEED variant.
        put("Alg.Alias.Cipher.PBES2", "PBES2WithSHAAndSEED");
        put("Alg.Alias.Cipher.PBES2WithSHAAndSEED_CBC", "PBES2WithSHAAndSEED");
        put("Alg.Alias.Cipher.1.2.840.113549.1.5.13", "PBES2WithSHAAndSEED");

        //KeyGenerator Algoritm describe specification
        put("KeyGenerator.SEED", "belnenia.crypto.provider.key.SEEDKeyGenerator");
        put("KeyGenerator.Aria", "belnenia.crypto.provider.key.AriaKeyGenerator");
        put("Alg.Alias.KeyGenerator.ARIA", "Aria");
        put("KeyGenerator.DES", "belnenia.crypto.provider.key.DESKeyGenerator");
        put("KeyGenerator.DESede", "belnenia.crypto.provider.key.TripleDESKeyGenerator");
        put("Alg.Alias.KeyGenerator.3DES", "DESede");
        put("Alg.Alias.KeyGenerator.TripleDES", "DESede");
        // Registers PBKDF2 as a KeyGenerator, with the class taken from the pki.pkcs package.
        put("KeyGenerator.PBKDF2", "belnenia.pki.pkcs.PBKDF2");
        put("KeyGenerator.PKCS#12", "belnenia.crypto.provider.key.PKCS12KeyGenerator");
        
        //KeyFactory describe specification
        put("KeyFactory.RSA", "belnenia.crypto.provider.rsa.RSAKeyFactory");
        put("SecretKeyFactory.DES", "belnenia.crypto.provider.key.DESKeyFactory");
        // DES and DESede secret keys are both handled by one factory class.
        put("SecretKeyFactory.DESede", "belnenia.crypto.provider.key.DESKeyFactory");
        put("Alg.Alias.SecretKeyFactory.3DES", "DESede");
        put("Alg.Alias.SecretKeyFactory.TripleDES", "DESede");
        put("SecretKeyFactory.PBE", "belnenia.pki.pkcs.PKCS5KeyFactory");
        put("Alg.Alias.SecretKeyFactory.PKCS#5", "PBE");
        
        //ParameterGenerator describe specification
        put("AlgorithmParameterGenerator.PBES1", "belnenia.crypto.provider.pbe.PBES1ParameterGenerator");
        put("AlgorithmParameterGenerator.PBES2", "belnenia.crypto.provider.pbe.PBES2ParameterGenerator");
        put("AlgorithmParameters.PBES1", "belnenia.crypto.provider.pbe.PBES1Parameters");
        put("AlgorithmParameters.PBES2", "belnenia.crypto.provider.pbe.PBES2Parameters");
        
        //MAC describe specification
        put("Mac.HmacMD5", "belnenia.crypto.provider.mac.HmacMD5");
        put("Alg.Alias.Mac.HMAC/MD5", "HmacMD5");
        put("Alg.Alias.Mac.1.3.6.1.5.5.8.1.1", "HmacMD5");
        // The primary name is HmacSHA. HmacSHA1 and the HMAC/SHA forms are aliases of it.
        put("Mac.HmacSHA", "belnenia.crypto.provider.mac.HmacSHA1");
        put("Alg.Alias.Mac.HmacSHA1", "HmacSHA");
        put("Alg.Alias.Mac.HMAC/SHA", "HmacSHA");
        put("Alg.Alias.Mac.HMAC/SHA1", "HmacSHA");
        put("Alg.Alias.Mac.1.3.6.1.5.5.8.1.2", "HmacSHA");
        put("Mac.HmacSHA256", "belnenia.crypto.provider.mac.HmacSHA256");
        put("Alg.Alias.Mac.HMAC/SHA256", "HmacSHA256");
        put("Mac.HmacSHA384", "belnenia.crypto.provider.mac.HmacSHA384");
        put("Alg.Alias.Mac.HMAC/SHA384", "HmacSHA384");
        put("Mac.HmacSHA512", "belnenia.crypto.provider.mac.HmacSHA512");
        put("Alg.Alias.Mac.HMAC/SHA512", "HmacSHA512");
        put("Mac.HmacHAS160", "belnenia.crypto.provider.mac.HmacHAS160");
        put("Alg.Alias.Mac.HMAC/HAS160", "HmacHAS160");

        //인증서 팩토리
        put("CertificateFactory.X509", "belnenia.pki.x509.X509CertificateFactory");
        // "X509" is primary and "X.509" is the alias, so requests for either name reach this
        // factory.
        put("Alg.Alias.CertificateFactory.X.509", "X509");

        //인증서 경로확인
        put("CertPathValidator.PKIX", "belnenia.crypto.cert.validator.PKIXCertPathValidator");
	}
	
	public static String GetGenKey(String prefix, int length, String postfix) {
        String result = prefix;

        result += " Korea Trade Network - BelneNia ";
        return prefix;
    }
	
	/* ---------------- 전역변수 부분 시작 ---------------- */
	
	public static void PBKDF2_F(int iterations, String passwd, byte[] salt) throws NoSuchAlgorithmException{
		Mac mac = Mac.getInstance("SHA-1");
	}
	
	public static String getInfoCert(){
		return licCert;
	}
	
	public static void setLdapTimeOut(int time){
		ldapTimeOut = time;
	}
	
	public static int getLdapTimeOut() {
		return ldapTimeOut;
	}
	
	/**
	 * Wraps each kmCert entry in PEM markers, with the base64 body on one line and no line breaks.
	 * Example: bytes that encode as "MIIB" give "-----BEGIN CERTIFICATE-----MIIB-----END
	 * CERTIFICATE-----". Results are appended to pemKmCert.
	 */
	public static void setPemKmCertFromKmCert(){
		for(byte[] temp : (ArrayList<byte[]>)kmCert){
			String sts = new String("-----BEGIN CERTIFICATE-----");
			sts += JetsUtil.toBase64String(temp);
			sts += "-----END CERTIFICATE-----";
			pemKmCert.add(sts);
		}
	}
	
	/**
	 * Message used by checkAndroid when a non-Android build runs on Android.
	 */
	public static final String NOT_ANDROID_VERSION = "SCORE PKI For Android를 사용하시기 바랍니다";
	
	/* ---------------- 전역변수 부분 끝 ---------------- */
	
	/* ---------------- 인증서 관련 헬퍼 부분 시작 ---------------- */

	public static byte[] getServerSignCert() throws X509ExtensionException, CertificateException, IOException, ASN1Exception{
		// Index 0 is the first path in ServerSignCertPath.
		return getServerSignCert(0);
	}
	
	public static String getPemKmCert() throws X509ExtensionException, CertificateException, IOException, ASN1Exception{
		return getPemKmCert(0);
	}
	
	public static String getPemKmCert(int index) throws X509ExtensionException, CertificateException, IOException, ASN1Exception{
		// Positions follow ServerKmCertPath, because the PEM list is built from kmCert in the same
		// order.
		if(pemKmCert.size()==0)throw new ArrayIndexOutOfBoundsException("PEM형식의 키분배용 인증서가 로딩되지 않았습니다.");
		if(index > pemKmCert.size())throw new ArrayIndexOutOfBoundsException("PEM형식의 키분배용 인증서의 index가 범위를 벗어납니다.");
		return (String)pemKmCert.get(index);
	}
	/**
	 * 서명용 인증서를 반환합니다.
	 * 서버 초기화 과정에서 설정 파일을 통해 읽어 들입니다.
	 */
	public static byte[] getServerSignCert(int index) throws IOException, ASN1Exception, X509ExtensionException, CertificateException{
		// An empty list means the server load has not run or no certificate was configured.
		if(signCert.size()==0)throw new ArrayIndexOutOfBoundsException("서명용 인증서가 로딩되지 않았습니다.");
		if(index > signCert.size())throw new ArrayIndexOutOfBoundsException("서명용 인증서의 index가 범위를 벗어납니다.");
		return (byte[])signCert.get(index);
	}
	
	/**
	 * 서명용 개인키를 반환합니다.(index = 0)
	 * 서버 초기화 과정에서 설정 파일을 통해 읽어 들입니다.
	 */
	public static byte[] getServerSignPriKey() throws X509ExtensionException, CertificateException, IOException, ASN1Exception{
		return getServerSignPriKey(0);
	}
	
	public static byte[] getServerSignPriKey(int index) throws IOException, ASN1Exception, X509ExtensionException, CertificateException{
		// Returns the still-encrypted key bytes. The password from getServerSignKeyPassword at the
		// same index opens them.
		if(signPrikey.size()==0)throw new ArrayIndexOutOfBoundsException("서명용 개인키가 로딩되지 않았습니다.");
		if(index>signPrikey.size())throw new ArrayIndexOutOfBoundsException("서명용 개인키의 index가 범위를 벗어납니다.");
		return (byte[])signPrikey.get(index);
	}
	/**
	 * 키분배용 인증서를 반환합니다.(index = 0)
	 * 서버 초기화 과정에서 설정 파일을 통해 읽어 들입니다.
	 */
	public static byte[] getServerkmCert() throws X509ExtensionException, CertificateException, IOException, ASN1Exception{
		return getServerkmCert(0);
	}
	
	public static byte[] getServerkmCert(int index) throws IOException, ASN1Exception, X509ExtensionException, CertificateException{
		// The message points to the settings file, because the server load fills this list.
		if(kmCert.size()==0)throw new ArrayIndexOutOfBoundsException("키분배용 인증서가 로딩되지 않았습니다. 설정 파일을 확인하세요.");
		if(index > kmCert.size())throw new ArrayIndexOutOfBoundsException("키분배용 인증서의 index가 범위를 벗어납니다.");
		return (byte[])kmCert.get(index);
	}
	
	/**
	 * 키분배용 개인키를 반환합니다.(index = 0)
	 * 서버 초기화 과정에서 설정 파일을 통해 읽어 들입니다.
	 * @return		키분배용 개인키의 바이트 배열
	 */
	public static byte[] getServerkmPriKey() throws X509ExtensionException, CertificateException, ASN1Exception, IOException{
		return getServerkmPriKey(0);
	}
	
	public static byte[] getServerkmPriKey(int index) throws ASN1Exception, X509ExtensionException, CertificateException, IOException{
		// Returns encrypted key bytes, which pair by index with kmCert and kmKeyPwds.
		if(kmPrikey.size()==0)throw new ArrayIndexOutOfBoundsException("키분배용 개인키가 로딩되지 않았습니다. 설정 파일을 확인하세요.");
		if(index > kmPrikey.size())throw new ArrayIndexOutOfBoundsException("키분배용 개인키의 index가 범위를 벗어납니다.");
		return (byte[])kmPrikey.get(index);
	}
	
	/**
	 * 키분배용 개인키의 패스워드를 반환합니다.(index = 0)
	 */
	public static String getServerKmKeyPassword() throws X509ExtensionException, CertificateException, IOException, ASN1Exception{
		return getServerKmKeyPassword(0);
	}

	/**
	 * 서명용 개인키의 패스워드를 반환합니다.(index = 0)
	 */
	public static String getServerSignKeyPassword() throws X509ExtensionException, CertificateException, IOException, ASN1Exception{
		return getServerSignKeyPassword(0);
	}
	
	public static String getServerKmKeyPassword(int index) throws IOException, ASN1Exception, X509ExtensionException, CertificateException{
		// Holds the password after checkPassword has resolved it: the decrypted form when the PBE
		// path was taken, otherwise the configured text.
		if(kmKeyPwds.size()==0)throw new ArrayIndexOutOfBoundsException("키분배용키 암호가 로딩되지 않았습니다.");
		if(index > kmKeyPwds.size())throw new ArrayIndexOutOfBoundsException("키분배용키 암호의 index가 범위를 벗어납니다.");
		return (String)kmKeyPwds.get(index);
	}
	
	public static String getServerSignKeyPassword(int index) throws IOException, ASN1Exception, X509ExtensionException, CertificateException{
		if(signKeyPwds.size()==0)throw new ArrayIndexOutOfBoundsException("서명키 암호가 로딩되지 않았습니다.");
		if(index > signKeyPwds.size())throw new ArrayIndexOutOfBoundsException("서명키 암호의 index가 범위를 벗어납니다.");
		return (String)signKeyPwds.get(index);
	}
	
	/**
	 * Creates the list when unAvailable left it null, then appends. Callers must add to the
	 * matching key and password lists too, so that indexes stay paired.
	 */
	public static void addServerkmCert(byte[] cert){
		if(kmCert == null)kmCert = new ArrayList();
		kmCert.add(cert);
	}
	
	public static void setServerkmCert(int index, byte[] cert){
		// Replaces an existing entry only. pemKmCert is not refreshed to match.
		kmCert.set(index, cert);
	}
	
	public static void addPemKmCert(String cert){
		// Adding a km certificate does not fill this list, so the PEM form must be added here
		// separately.
		if(pemKmCert == null)pemKmCert = new ArrayList();
		pemKmCert.add(cert);
	}
	
	public static void setPemKmCert(int index, String cert){
		pemKmCert.set(index, cert);
	}
	
	public static void addServerkmPriKey(byte[] pri){
		if(kmPrikey == null)kmPrikey = new ArrayList();
		kmPrikey.add(pri);
	}
	
	public static void setServerkmPriKey(int index, byte[] pri){
		kmPrikey.set(index, pri);
	}
	
	public static void addServerSignCert(byte[] sign){
		if(signCert == null)signCert = new ArrayList();
		signCert.add(sign);
	}
	
	public static void setServerSignCert(int index, byte[] sign){
		signCert.set(index, sign);
	}
	
	public static void addServerSignPriKey(byte[] pri){
		if(signPrikey == null)signPrikey = new ArrayList();
		signPrikey.add(pri);
	}
	
	public static void setServerSignPriKey(int index, byte[] pri){
		signPrikey.set(index, pri);
	}
	
	public static void addServerkmKeyPassword(String pw){
		if(kmKeyPwds == null)kmKeyPwds = new ArrayList();
		kmKeyPwds.add(pw);
	}
	
	public static void setServerkmKeyPassword(int index, String pw){
		kmKeyPwds.set(index, pw);
	}
	
	public static void addServerSignKeyPassword(String pw){
		if(signKeyPwds == null)signKeyPwds = new ArrayList();
		signKeyPwds.add(pw);
	}
	
	public static void setServerSignKeyPassword(int index, String pw){
		signKeyPwds.set(index, pw);
	}
	
	public static void setPBEPassword(String passwd){
		// Takes effect for stored passwords only if set before propInit loads the server keys,
		// because checkPassword reads it during loading.
		PBEPassword = passwd;
	}
	
	public static boolean isApprovedMode(){
		return ApprovedMode;
	}
	
	public static void setApprovedMode(boolean mode){
		// Only stores the flag. isApprovedMode returns it to callers.
		ApprovedMode = mode;
	}
}
