/*
 * Keeps user certificates and encrypted private keys on the local disk in the layout root/O
 * name/USER/subject DN/, with one file per item. loadCerts must run first: it scans that tree,
 * parses each signCert.der, and fills two parallel lists with the directory path and a
 * CertificateInfo for each accepted certificate. The lookups (getCert, getPath, getEncPrivateKey)
 * find a dn by searching those loaded directory paths. The write methods build the target
 * directory from the dn and its O value instead, through getUserDir, which rejects a dn that would
 * step outside that directory. changePassword decrypts each stored key with the old password and
 * re-encrypts it with the new one.
 */
package belnenia.certificate.media;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;

import belnenia.certificate.CertificateInfo;
import belnenia.certificate.wrapper.FileSystemPrivateKeyContainer;
import belnenia.certificate.wrapper.PrivateKeyContainer;
import belnenia.crypto.provider.rsa.RSAPrivateKey;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.PolicyInfo;
import belnenia.pki.exception.CertPasswordFormatException;
import belnenia.pki.pkcs.EncPrivateKeyInfo;
import belnenia.pki.pkix.X509Certificate;
import belnenia.pki.util.FileUtil;
import belnenia.pki.util.SecurityUtil;
import belnenia.util.DirFilter;
import belnenia.util.DirFilterWithName;
import belnenia.util.FileOnlyFilter;

public class HDDStorage extends IStorage {
	
	/**
	 * Root directory that loadCerts scanned; getUserDir joins new paths under it and
	 * getFileName(2005) returns it.
	 */
	public String CERT_DIR_NAME = "";

	/**
	 * Storage identifier returned by getID; installStorage uses it as the map key, so two storages
	 * with this ID cannot both be installed.
	 */
	public static String ID = "LegacyHDDStorage";
	
	/**
	 * Index i of this list and index i of SIGN_CERTS_INFO describe the same certificate, because
	 * saveCertAndDir adds to both for each accepted certificate; loadCerts creates both lists and
	 * unloadCerts sets both to null.
	 */
	public ArrayList<String> SIGN_CERTS_DIR;		// 인증서 파일들이 들어있는 디렉토리 경로들
	public ArrayList<CertificateInfo> SIGN_CERTS_INFO;	// 로딩된 인증서 정보

	/**
	 * Decrypts the key with the old password, which must decode to an RSA key or the cast fails,
	 * and re-encrypts a fresh container with 100 PBE iterations, keeping the old encryption
	 * algorithm and using a new random salt source.
	 */
	private void changePasswordImpl(FileSystemPrivateKeyContainer privKey, byte[] oldPassword, byte[] newPassword) throws GeneralSecurityException
	{
		AlgorithmID oldEncID = privKey.getEncryptionAlgorithm();
		RSAPrivateKey oldPriv = (RSAPrivateKey) privKey.decrypt(oldPassword).getKeyInstance();

		FileSystemPrivateKeyContainer encPrivateKey = new FileSystemPrivateKeyContainer(new EncPrivateKeyInfo(oldPriv));

		byte[] pwBytes = newPassword;
		try {
			// A missing PBE implementation is only printed here; a wrong old password surfaces
			// earlier as a GeneralSecurityException from decrypt.
			encPrivateKey.encrypt(pwBytes, 100, oldEncID, new SecureRandom());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();//PBE 구현체를 찾을 수 없습니다
		}
	}

	/**
	 * Same steps as the byte[] overload, for char[] passwords.
	 */
	private void changePasswordImpl(FileSystemPrivateKeyContainer privKey, char[] oldPassword, char[] newPassword) throws GeneralSecurityException
	{
		AlgorithmID oldEncID = privKey.getEncryptionAlgorithm();
		RSAPrivateKey oldPriv = (RSAPrivateKey) privKey.decrypt(oldPassword).getKeyInstance();

		FileSystemPrivateKeyContainer encPrivateKey = new FileSystemPrivateKeyContainer(new EncPrivateKeyInfo(oldPriv));

		char[] pwBytes = newPassword;
		try {
			encPrivateKey.encrypt(pwBytes, 100, oldEncID, new SecureRandom());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();//PBE 구현체를 찾을 수 없습니다
		}
	}

	public static IStorage createInstance() {
		return new HDDStorage();
	}

	/**
	 * Resolves base/oName/USER/dn to a normalized absolute path and requires it to lie strictly
	 * below base/oName/USER, which in turn lies strictly below base. For example, a dn of "../x"
	 * normalizes to base/oName/x, falls outside USER, and raises IOException.
	 */
	private File getUserDir(String oName, String dn) throws IOException {
		String base = CERT_DIR_NAME + (CERT_DIR_NAME.endsWith("/") ? "" : "/");
		Path root = new File(base).toPath().toAbsolutePath().normalize();
		Path userRoot = new File(base + oName + "/USER/").toPath().toAbsolutePath().normalize();
		Path dir = new File(base + oName + "/USER/" + dn).toPath().toAbsolutePath().normalize();
		if (!userRoot.startsWith(root) || userRoot.equals(root) || !dir.startsWith(userRoot) || dir.equals(userRoot)) {
			throw new IOException("인증서 저장 경로가 올바르지 않습니다: " + dn);
		}
		return dir.toFile();
	}

	/**
	 * 지정 디렉토리하부의 디렉토리와 파일을 모두 삭제한다.<br>
	 * 지정 디렉토리 File 객체는 삭제하지 않는다.
	 * @param dir	File 디렉토리 또는 파일
	 * @return if true, 삭제 성공, else false 
	 */
	public static boolean deleteDir(File dir) {
		//파일이면 파일 one-depth
		if (!dir.isDirectory()) {
			// A plain file, or a path that does not exist, is handled by a single delete attempt.
			return dir.delete();
		}

		//디렉토리면 재귀호출
		String[] files = dir.list();

		//1단계 정리
		if (files == null || files.length == 0) {
			return true;
		}

		//재귀호출 검사
		for (int i = 0; i < files.length; i++) {
			// Stops at the first child that cannot be removed and reports false. Subdirectories
			// are emptied, not removed, so a later delete of the top directory can still fail.
			if (!deleteDir(new File(dir, files[i]))) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Returns the first child that is not a regular file whose name equals the trimmed dirName,
	 * ignoring case, or null when dirPath cannot be listed.
	 */
	public static File getDirIgnoreCase(String dirPath, String dirName) {
		File[] children = new File(dirPath).listFiles();
		if (children == null) {
			return null;
		}
		for (File f : children) {
			if (!f.isFile() && dirName.trim().equalsIgnoreCase(f.getName())) {
				return f;
			}
		}
		return null;
	}

	/**
	 * 파일명 얻기
	 * @param fileType -
	 *  	  2001, 사용자 서명용 인증서, "signCert.der" 
	 *  	  2002, 사용자 서명용 개인키, "signPri.key" 
	 *  	  2003, 사용자 암호용 인증서, "kmCert.der" 
	 *  	  4, 사용자 암호용 개인키, "kmPri.key" 
	 *  	  2005, 인증서 디렉토리 경로 
	 *  	  3000, CA 인증서 묶음, "CaPubs" 
	 * @return String
	 */
	private String getFileName(int fileType) {
		// Maps the type codes to file names. Any other code throws the unchecked
		// InvalidParameterException, which the callers of getFile let pass through.
		switch (fileType) {
			case 3000:
				return "CaPubs";
			case 2001:
				return "signCert.der";
			case 2002:
				return "signPri.key";
			case 2003:
				return "kmCert.der";
			case 2004:
				return "kmPri.key";
			case 2005:
				return CERT_DIR_NAME;
		}
		throw new InvalidParameterException("인자(type)에는 다음 중에 선택해야 합니다. " +
				"\nJeTSPKIConstants.CertType.CERT_DIR " +
				"\nJeTSPKIConstants.CertType.SIGN_CERT " +
				"\nJeTSPKIConstants.CertType.SIGN_CERT_PRIV " +
				"\nJeTSPKIConstants.CertType.KM_CERT " +
				"\nJeTSPKIConstants.CertType.KM_CERT_PRIV"
		);
	}

	/**
	 * 지정 순번의 로딩된 인증서 저장위치 디렉토리 경로를 반환함.
	 * @return 로딩된 인증서가 위치한 디렉토리 경로, 로딩된 인증서가 없으면 null
	 */
	private String getLoadedSignCertDir(int index) {
		// An index outside the list still throws IndexOutOfBoundsException; only a null or empty
		// list gives null.
		if (SIGN_CERTS_DIR == null || SIGN_CERTS_DIR.size() == 0) {
			return null;
		}
		return SIGN_CERTS_DIR.get(index);
	}

	/**
	 * 로딩된 인증서 저장된 디렉토리 경로를 반환함.
	 * @param oName 디렉토리 경로에 포함되어야 할 문자열 (대소문자 무시)
	 * @return 로딩된 디렉토리 경로의 첫번째 하나.
	 */
	private String getLoadedSignCertDir(String oName) {
		if (SIGN_CERTS_DIR == null || SIGN_CERTS_DIR.size() == 0) {
			return null;
		}
		// Matches by a case-insensitive substring of the whole absolute path, so a dn finds its
		// directory, named after the subject DN, and the first match in load order wins.
		for (String dirPath : SIGN_CERTS_DIR) {
			if (dirPath.toUpperCase().contains(oName.toUpperCase())) {
				return dirPath;
			}
		}
		return null;
	}

	/**
	 * Picks the first regular file named signCert.der, ignoring case; returns null if none exists
	 * or the directory cannot be listed.
	 */
	public static File getSignCert(File signDir) {
		File[] files = signDir.listFiles(new FileOnlyFilter());
		if (files == null) {
			return null;
		}
		File certFile = null;
		for (int i = 0; i < files.length; i++) {
			if (!files[i].getName().equalsIgnoreCase("signCert.der")) {
				continue;
			}
			certFile = files[i];
			break;
		}
		return certFile;
	}

	/**
	 * 지정 디렉토리 (component name) 하부 디렉토리에 위치한 인증서를 로딩한다.<br>
	 * 유효한 사용자 인증서중 정책 유효성 검사를 통과한 사용자 인증서만 유효한 인증서로 로딩한다.
	 * 
	 * @param dirPath 인증서 서브디렉토리들(oName들)을 감싸고 있는 상위 디렉토리
	 * @param componentName 인증서가 최종적으로 저장되는 디렉토리 명, comp name
	 * @throws IOException 
	 * @throws CertificateException
	 * @throws InvalidKeyException 
	 */
	private void loadCerts(String dirPath, String componentName) throws IOException, CertificateException, InvalidKeyException {
		// Stored before the existence check, so getUserDir uses this root even when nothing was
		// found to load.
		CERT_DIR_NAME = getPath(dirPath);

		File dir = new File(CERT_DIR_NAME);
		if (!dir.exists()) {
			return;
		}
		File[] subDirs = dir.listFiles(new DirFilterWithName());
		if (subDirs == null) {
			return;
		}
		
		DirFilter dirFilter = new DirFilter();
		for (int i = 0; i < subDirs.length; i++) {
			// Walks root/<child>/USER (case-insensitive), then hands every subdirectory beneath it
			// to loadSignCert as a candidate certificate directory.
			File subComp = getDirIgnoreCase(subDirs[i].getAbsolutePath(), componentName);
			if (subComp != null) {
				File[] subDirList = subComp.listFiles(dirFilter);
				if(subDirList != null) {
					loadSignCert(subDirList);
				}
			}
		}
	}

	/**
	 * 전자서명용 인증서를 메모리로 로딩 한다. <br>
	 * 
	 * @param oNameDirs 싸이닝 인증서 파일(signCert.der)이 들어있는 디렉토리 목록들 
	 */
	private void loadSignCert(File[] oNameDirs) {
		if (oNameDirs == null) {
			return;
		}
		for (int i = 0; i < oNameDirs.length; i++) {
			// Directories without a signCert.der are skipped without error.
			File certFile = getSignCert(oNameDirs[i]);
			if (certFile == null || !certFile.exists()) {
				continue;
			}
			saveCertAndDir(oNameDirs[i], certFile);
		}
	}

	/**
	 * 지정 절대 경로에 디렉토리를 생성 한다. <br>
	 * 부모경로가 없으면 부모 경로까지 자동 생성된다.
	 * @param _dirPath 생성할 절대경로 
	 * @return String 디렉토리의 절대경로 
	 */
	public static String mkdirs(String _dirPath){
		// The absolute path is returned whether or not mkdirs succeeded.
		File dirPath = new File(_dirPath);
		if(!dirPath.exists()){
			dirPath.mkdirs();
		}
		return dirPath.getAbsolutePath();
	}

	/**
	 * A certificate is accepted only if it parses, passes the policy filter and has a subject DN
	 * equal to its directory name, ignoring case; a rejection at any step just returns.
	 */
	private void saveCertAndDir(File componentDir, File certFile) {
		X509Certificate x509 = null;
		String subject = null;

		try {
			x509 = new X509Certificate(FileUtil.getBytesFromFile(certFile));
			subject = x509.getSubjectDNStr();
		} catch (Exception e) {
			return;
		}

		// With a non-empty condition list, only the first policy entry of the certificate is
		// compared, and it must equal one of the condition OIDs exactly.
		List<String> conditions = getPolicyConditions();
		if (conditions != null && conditions.size() != 0) {
			PolicyInfo[] policyInfo = x509.getCertPolicy().getPolicyInfo();
			String oid = policyInfo[0].getPolicyIdentifier().getID();

			System.out.println(oid);
			boolean exists = false;
			for (String con : conditions) {
				if (con.equals(oid)) {
					exists = true;
					break;
				}
			}
			if (!exists) return;
		}

		// The directory name must be the subject DN itself, since later lookups find the
		// certificate by searching for the dn inside this path.
		if (!subject.equalsIgnoreCase(componentDir.getName())) {
			return;
		}

		try {
			saveCertInfo(x509);
			// The info is added before the directory, so if saveCertInfo fails neither list grows
			// and the two lists stay aligned.
			this.SIGN_CERTS_DIR.add(componentDir.getAbsolutePath());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void saveCertInfo(java.security.cert.X509Certificate cert) {
		CertificateInfo certInfo = new CertificateInfo(this);

		X509Certificate bcCert = ((X509Certificate) cert);
		certInfo.setIssuerDNStr(bcCert.getIssuerDNStr());
		certInfo.setSubjectDNStr(bcCert.getSubjectDNStr());
		certInfo.setNotAfter(bcCert.getNotAfter());
		certInfo.setNotBefore(bcCert.getNotBefore());
		certInfo.setOids(bcCert.getOids());
		SIGN_CERTS_INFO.add(certInfo);
	}

	@Override
	public void changePassword(String dn, byte[] oldPassword, byte[] newPassword)
			throws GeneralSecurityException, CertPasswordFormatException, IOException {

		// Checks the new password format before any key file is touched.
		SecurityUtil.checkPwd(newPassword);	//newPassword chk

		//sign
		FileSystemPrivateKeyContainer signPrivateKey = getEncPrivateKey(dn, 2002);
		if (signPrivateKey == null) {
			throw new GeneralSecurityException("인증서 개인키가 존재하지 않습니다");
		}

		changePasswordImpl(signPrivateKey, oldPassword, newPassword);
		// The key-encryption key (2004) is optional: without it, only the signing key is
		// rewritten.
		savePrivateKey(dn, 2002, signPrivateKey);

		//enc
		FileSystemPrivateKeyContainer encPrivateKey = getEncPrivateKey(dn, 2004);
		if (encPrivateKey == null) {
			return;
		}
		changePasswordImpl(encPrivateKey, oldPassword, newPassword);
		savePrivateKey(dn, 2004, encPrivateKey);
	}

	@Override
	public void changePassword(String dn, String oldPassword, String newPassword)
			throws GeneralSecurityException, CertPasswordFormatException, IOException {

		SecurityUtil.checkPwd(newPassword);	//newPassword chk

		//sign
		FileSystemPrivateKeyContainer signPrivateKey = getEncPrivateKey(dn, 2002);
		if (signPrivateKey == null) {
			return;
		}
		this.changePasswordImpl(signPrivateKey, oldPassword.toCharArray(), newPassword.toCharArray());
		savePrivateKey(dn, 2002, signPrivateKey);

		//enc
		FileSystemPrivateKeyContainer encPrivateKey = getEncPrivateKey(dn, 2004);
		if (encPrivateKey == null) {
			return;
		}
		changePasswordImpl(encPrivateKey, oldPassword.toCharArray(), newPassword.toCharArray());
		savePrivateKey(dn, 2004, encPrivateKey);
	}

	@Override
	public boolean contains(String dn) {
		// SIGN_CERTS_INFO is null before loadCerts and after unloadCerts, so both states give
		// false.
		if (SIGN_CERTS_INFO == null) {
			return false;
		}
		for (CertificateInfo certInfo : SIGN_CERTS_INFO) {
			if (certInfo.getSubjectDNStr().equalsIgnoreCase(dn)) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public boolean deleteCert(String dn) throws Exception {
		// getOName keeps the last O= component of the dn, so the directory removed is root/that
		// O/USER/dn after getUserDir's bounds check.
		String oName = getOName(dn);
		File dir = getUserDir(oName, dn);

		// The contents are removed first, because File.delete removes only an empty directory.
		if (!deleteDir(dir)) {
			return false;
		}
		return dir.delete();
	}

	@Override
	public int getAccessibility() {
		// The flags are distinct bits, so the sum equals their OR: 1+2+4+8+16 = 31, which grants
		// every right.
		return READABLE + WRITABLE + EXPORTABLE + IMPORTABLE + PATH_ACCESSIBLE;
	}

	@Override
	public X509Certificate getCert(String dn, int type) {

		if (SIGN_CERTS_DIR == null || SIGN_CERTS_DIR.size() == 0) {
			return null;
		}
		X509Certificate x509 = null;

		try {
			if (type == 2001) {
				// getLoadedSignCertDir(dn) gives null when no loaded path contains dn; getFile
				// then throws FileNotFoundException, which is caught below and yields null.
				File file = getFile(getLoadedSignCertDir(dn), 2001);
				if (file.exists()) {
					x509 = new X509Certificate(FileUtil.getBytesFromFile(file));
				}
			} else if (type == 2003) {
				File file = getFile(getLoadedSignCertDir(dn), 2003);
				if (file.exists()) {
					x509 = new X509Certificate(FileUtil.getBytesFromFile(file));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return x509;
	}

	@Override
	public List<CertificateInfo> getCertInfoList() {
		return SIGN_CERTS_INFO;
	}

	@Override
	public int getCertsCount() {
		// Both lists are set and cleared together, so checking one of them covers the other.
		if (SIGN_CERTS_DIR == null) {
			return 0;
		}
		return SIGN_CERTS_INFO.size();
	}

	@Override
	public String getDisplayName() {
		return "하드디스크";
	}

	@Override
	public FileSystemPrivateKeyContainer getEncPrivateKey(String dn, int type) {
		// privatePath is null unless the key file exists in a loaded directory; a file that fails
		// to parse also yields null.
		String privatePath = getPath(dn, type);
		FileSystemPrivateKeyContainer privKey = null;

		try {
			if (privatePath != null) {
				privKey = new FileSystemPrivateKeyContainer(new EncPrivateKeyInfo(FileUtil.getBytesFromFile(new File(privatePath))));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return privKey;
	}

	/**
	 * 인증서 파일 경로를 반환함
	 * @param certDir 인증서 파일들이 들어있는 디렉토리 경로
	 * @param type JeTSPKIConstants 클레스의 CertType 내부 클레스 참조
	 * @return File 인증서 파일
	 * @throws FileNotFoundException 
	 */
	public File getFile(String certDir, int type) throws FileNotFoundException {
		if (certDir == null) {
			throw new FileNotFoundException("인증서 파일 경로가 null 입니다.");
		}
		File PathName = new File(certDir);

		// Type 2005 names the certificate directory itself, so no file name is appended.
		if (type == 2005) {
			return PathName;
		}

		String dirPath = null;
		String fileName = getFileName(type);
		dirPath = certDir;

		File certPath = new File(dirPath + File.separator + fileName);
		return certPath;
	}

	@Override
	public String getID() {
		return ID;
	}

	public String getPath(String certDir) {
		return certDir;
	}

	@Override
	public String getPath(String dn, int type) {

		try {
			// Returns the absolute path only when the file exists; an unloaded dn or a missing
			// file gives null.
			File path = getFile(getLoadedSignCertDir(dn), type);
			if (path.exists()) {
				return path.getAbsolutePath();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();//스트림에러이므로 인증서가 없는것...
		}
		return null;
	}

	@Override
	public void loadCerts(String dirPath) throws GeneralSecurityException, IOException {
		// Fresh lists replace any earlier results, so reloading does not duplicate entries.
		SIGN_CERTS_DIR = new ArrayList<String>();
		SIGN_CERTS_INFO = new ArrayList<CertificateInfo>();
		// Certificates are expected at dirPath/<O name>/USER/<subject DN>/signCert.der.
		loadCerts(dirPath, "USER");
	}

	@Override
	public boolean saveCaPubs(String dn, byte[] caPubs) throws IOException {
		String dir = getOName(dn);
		// The directory is created on demand, so a CA bundle can be saved before any certificate
		// exists.
		String path = mkdirs(getUserDir(dir, dn).getPath());
		String fileName = getFileName(3000);
		File file = new File(path + "/" + fileName);

		FileOutputStream fos = new FileOutputStream(file);
		if (!file.exists()) {
			file.createNewFile();
		}
		fos.write(caPubs);
		fos.close();
		return true;
	}

	@Override
	public boolean saveCert(String dn, int type, X509Certificate cert) throws IOException {
		if (cert == null) {
			return false;
		}
		byte[] certBytes = null;		
		try {
			certBytes = cert.getEncoded();
		} catch (CertificateEncodingException e) {
			e.printStackTrace();
			return false;
		}
		// The O value comes from the certificate's subject, while the leaf directory name is the
		// dn argument.
		String oName = getOName(cert);
		String certDir = mkdirs(getUserDir(oName, dn).getPath());
		String fileName = getFileName(type);
		File file = new File(certDir + "/" + fileName);

		FileOutputStream fout = new FileOutputStream(file);
		if (!file.exists()) {
			file.createNewFile();
		}
		fout.write(certBytes);
		fout.close();
		return true;
	}

	@Override
	public boolean savePrivateKey(String dn, int type, PrivateKeyContainer pkcInfo) throws IOException {
		// Writes to the same path that getUserDir derives for deleteCert, so a key saved here is
		// removed with that directory.
		String oName = getOName(dn);
		String certDir = mkdirs(getUserDir(oName, dn).getPath());
		String fileName = getFileName(type);
		File file = new File(certDir + "/" + fileName);

		FileOutputStream fout = new FileOutputStream(file);
		if (!file.exists()) {
			file.createNewFile();
		}
		pkcInfo.writeTo(fout);
		fout.close();
		return true;
	}

	@Override
	public boolean savePrivateKeyWithEncryption(String dn, int type, PrivateKey plainPrivate, String password)
			throws Exception {

		FileSystemPrivateKeyContainer enc = new FileSystemPrivateKeyContainer(new EncPrivateKeyInfo(plainPrivate));
		// New keys use 1024 PBE iterations with SEED-CBC, whereas changePasswordImpl uses 100
		// iterations and keeps the key's existing algorithm.
		enc.encrypt(password.toCharArray(), 1024, AlgorithmID.pbes2WithSHAAndSEED_CBC, new SecureRandom());
		return savePrivateKey(dn, type, enc);
	}

	@Override
	public void unloadCerts() {
		// Afterwards getCertInfoList returns null and the lookups answer null, false or 0 until
		// loadCerts runs again.
		SIGN_CERTS_INFO = null;
		SIGN_CERTS_DIR = null;
	}
}
