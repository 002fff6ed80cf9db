package belnenia.pki.pkix;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CRLException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.X509CRLEntry;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

import belnenia.crypto.cert.CRLDateInvalidException;
import belnenia.crypto.cert.CRLSignatureException;
import belnenia.crypto.cert.CertificateRevokedException;
import belnenia.crypto.cert.InvalidKeyUsageException;
import belnenia.crypto.provider.JeTS;
import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.asn1.ASN1Structure;
import belnenia.pki.asn1.ASN1Type;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.BitString;
import belnenia.pki.asn1.ChoiceOfTime;
import belnenia.pki.asn1.ConSpec;
import belnenia.pki.asn1.Constructed;
import belnenia.pki.asn1.GeneralName;
import belnenia.pki.asn1.GeneralNames;
import belnenia.pki.asn1.INTEGER;
import belnenia.pki.asn1.Name;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.pkcs.PKCSException;
import belnenia.pki.util.Debug;
import belnenia.pki.util.JetsUtil;
import belnenia.pki.x509.RevokedCertificate;
import belnenia.pki.x509.X509BasicExtension;
import belnenia.pki.x509.X509ExtensionException;
import belnenia.pki.x509.X509ExtensionInitException;
import belnenia.pki.x509.X509Extensions;
import belnenia.pki.x509.exts.AuthorityKeyID;
import belnenia.pki.x509.exts.KeyUsage;
import belnenia.pki.x509.exts.ReasonCode;
import belnenia.pki.x509.exts.SubjectKeyID;
import belnenia.pkix.util.Ldap;
import belnenia.util.IOUtil;

/**
 * An X.509 CRL kept both as its ASN.1 encoding (crlAsn1) and as parsed fields. Parsing fills the
 * fields from the encoding, and sign() rebuilds the encoding from the fields. Revoked entries are
 * kept in a Hashtable keyed by serial number.
 */
public class X509CRL extends java.security.cert.X509CRL implements ASN1Structure {

	//Revoked Certificate
	public Hashtable revokedCertificates;
	/**
	 * Holds the entry found by the most recent lookup, and getRevokedDate, getRevokedReason and
	 * getRevokedReasonCode read it. A lookup and its follow-up reads must not be interleaved with
	 * another lookup on the same instance.
	 */
	public RevokedCertificate currentRevoked;

	//CRL Information
	public ASN1Info crlAsn1;
	public ASN1Info tbsCertList;

	//Extensions
	public X509Extensions extensions;

	//CRL Fields
	public int version;
	public AlgorithmID signatureAlgorithm;
	public Name issuerName;
	public ChoiceOfTime thisUpdate;
	public ChoiceOfTime nextUpdate;

	public Signature signature;

	/**
	 * Set only by the URL constructor. getCert needs it to derive the LDAP host and port.
	 */
	public String ldapurl;
	/**
	 * Derived from the LDAP URL. It forms the cache file name crlCacheDir/dn.crl.
	 */
	public String dn;
	public boolean isCrl = true;

	/**
	 * Static, so it is shared by every instance that reads or writes the CRL cache.
	 */
	public static Object lock = new Object();	//crl캐쉬 쓰기 동기화 위한 객체

	/**
	 * Starts as an empty version-1 CRL to be filled through the setters and sign(). The
	 * parsed-field getters fail until those fields are set.
	 */
	public X509CRL() {
		version = 1;
		revokedCertificates = new Hashtable();
		crlAsn1 = new ASN1Info();
	}

	public X509CRL(byte encoded[]) throws CRLException {
		version = 1;
		revokedCertificates = new Hashtable();

		try {
			crlAsn1 = new ASN1Info(encoded);
		} catch (ASN1Exception e) {
			throw new CRLException(e.toString());
		}

		if (crlAsn1 != null) {
			parseFields();
		}
	}

	public X509CRL(InputStream in) throws IOException, CRLException {
		version = 1;
		revokedCertificates = new Hashtable();

		try {
			crlAsn1 = new ASN1Info(in);
		} catch (ASN1Exception e) {
			throw new CRLException(e.toString());
		}

		if (crlAsn1 != null) {
			parseFields();
		}
	}

	/**
	 * Loads the CRL from LDAP, or through the cache directory when one is configured. A cached
	 * copy is reused until isUpdateTime reports it is due, and then it is fetched again and
	 * rewritten. The final parseFields runs on whatever crlAsn1 ends up holding, so a refreshed
	 * CRL is always parsed after the fetch.
	 */
	public X509CRL(String url, boolean isCrl)
	throws ASN1Exception,
			IOException,
			PKCSException,
			InvalidKeyException,
			java.security.cert.CRLException,
			CertificateExpiredException {
		this.isCrl = isCrl;

		ldapurl = url;
		version = 1;
		revokedCertificates = new Hashtable();

		crlAsn1 = null;

		dn = Ldap.getDN(url);

		String crlCacheDir;
		try {
			crlCacheDir = JeTS.getCRLCacheDir(); //cache 가 설정되어 있는지 확인한다.
		} catch (Exception e) {
			throw new PKCSException(e.getMessage());
		}
		// A null or empty cache directory bypasses the cache and the lock, and fetches from LDAP
		// every time.
		if (crlCacheDir == null || crlCacheDir.equals("")) { //cache설정이 없는 경우
			crlAsn1 = Ldap.getCRL(url, isCrl); //ldap에서 갖고 온다.
		} else { //cache 설정이 있는 경우
			// The lock is static, so the cache check, read and rewrite are serialized across all
			// instances in the process. The instance-level synchronized on writeCRLCache only
			// guards a single object.
			synchronized (lock) {
				FileInputStream fin = null; //cache의 위치에서 해당 crl을 검색
				File f = new File(crlCacheDir);
				if (!f.exists()) { //디렉토리가 없는 경우
					f.mkdirs(); //디렉토리 생성
				}
				try {
					f = getCacheFile(crlCacheDir); //crl 아이디로 crl이름 생성

					if (f.exists()) { //캐쉬에 해당 crl이 있으면
						fin = new FileInputStream(f);
						crlAsn1 = new ASN1Info(fin);
						IOUtil.closeQuietly(fin);

						// An empty or unreadable cache file is treated like a missing one and
						// triggers a fresh LDAP fetch.
						if (crlAsn1 != null && crlAsn1.countComponents() > 0) {
							parseFields();

							try {
								// A cached CRL whose thisUpdate is still in the future makes
								// isUpdateTime throw CRLDateInvalidException. That is rethrown
								// here as CRLException instead of causing a refetch.
								if (isUpdateTime()) { // update stamp time이 지나면 갱신
									revokedCertificates.clear();
									getCRL(url, isCrl, crlCacheDir);
								}
							} catch (CRLDateInvalidException e) {
								throw new java.security.cert.CRLException(e.getMessage());
							}
						} else { //캐쉬에서 읽지 못하면
							getCRL(url, isCrl, crlCacheDir);
						}
					} else { //캐쉬에 없으면
						getCRL(url, isCrl, crlCacheDir);
					}
				} finally {
					IOUtil.closeQuietly(fin);
				}
			}
		}
		// This also runs when the fresh cached copy was already parsed. Entries are re-put under
		// the same serial keys, and the other fields are overwritten.
		parseFields();
	}

	/**
	 * CRL캐쉬에 저장된 해당 CRL을 갱신한다.
	 * 
	 * @param url
	 * @param isCrl
	 * @param crlCacheDir
	 * @throws ASN1Exception
	 * @throws CRLException 
	 * @throws IOException
	 */
	private void getCRL(String url, boolean isCrl, String crlCacheDir)
	throws java.security.cert.CRLException,
			IOException, ASN1Exception {
		crlAsn1 = Ldap.getCRL(url, isCrl);
		writeCRLCache(crlCacheDir); //cache의 위치에서 해당 crl을 갱신
	}

	/**
	 * Rebuild all CRL information from the encoded CRL ASN1 structure(binary
	 * data), crlAsn1. This method is called from various methods or
	 * constructors to parsing the crlAsn1. If the format of the sequence
	 * elements of crlAsn1 doesn't matche the format of the elements of X.509
	 * CRL or the ASN1Exception is thrown by the ASN1Info class, throw the
	 * CRLExecption with the proper message.
	 */
	private void parseFields() throws java.security.cert.CRLException {
		try {
			int i = 0;

			// Component 0 of the outer SEQUENCE is tbsCertList. Its fields are read in order by
			// index i.
			tbsCertList = new ASN1Info(crlAsn1.getComponentAt(0));

			ASN1 tagged;
			tagged = tbsCertList.getComponentAt(i);
			// The version INTEGER is optional and is encoded as version minus one. An encoded 1
			// gives version 2, and an absent field leaves the default of 1.
			if (tagged.instanceOf(ASN1Type.Integer)) {
				version = ((BigInteger) tagged.getValue()).intValue();
				++version;
				++i;
			}

			signatureAlgorithm = new AlgorithmID(tbsCertList.getComponentAt(i++));
			issuerName = new Name(tbsCertList.getComponentAt(i++));
			thisUpdate = new ChoiceOfTime(tbsCertList.getComponentAt(i++));
			// After thisUpdate, the remaining components are told apart by type, not by position.
			// A SEQUENCE is the revoked list, context tag [0] is the extensions, and a UTCTime or
			// GeneralizedTime is nextUpdate. Any other tag is rejected.
			for (; i < tbsCertList.countComponents(); ++i) {
				tagged = tbsCertList.getComponentAt(i);
				if (tagged.instanceOf(ASN1Type.Sequence)) {
					parseRevokedCertificates(tagged);
				} else {
					if (tagged.instanceOf(ASN1Type.ConSpec)) {
						if (tagged.getAsn1Type().getTagNumber() == 0) {
							extensions = new X509Extensions((ASN1) tagged.getValue());
						} else {
							throw new java.security.cert.CRLException("알 수 없는 CRL 포맷입니다.");
						}
					} else {
						if (tagged.instanceOf(ASN1Type.UTCTime)
							|| tagged.instanceOf(ASN1Type.GeneralizedTime)) {
							nextUpdate = new ChoiceOfTime(tbsCertList.getComponentAt(i));
						} else {
							throw new java.security.cert.CRLException("알 수 없는 CRL 포맷입니다.");
						}
					}
				}
			}
		} catch (ASN1Exception e) {
			throw new java.security.cert.CRLException(e.getMessage());
		} catch (X509ExtensionException e) {
			throw new java.security.cert.CRLException(e.getMessage());
		}
	}

	/**
	 * Initializes revokedCertificates member structure by analyzing the binary
	 * data of the revoked sequence information of TBSCertList. The revoked
	 * sequence of TBSCertList is the ASN1Sequence including the sequences of
	 * Revoked Certificate Component of TBSCertList. After generating a
	 * RevokedCertificate type for an element of this sequence, it puts the
	 * RevokedCertificate in the revokedCertificates member which is the
	 * Hashtable for effective searching, using the BigInteger Object of each
	 * Revoked Certificate as a key.
	 * 
	 * @param revoked
	 *            Revoked certificates information of ASN1 format
	 */
	private void parseRevokedCertificates(ASN1 revoked)
	throws java.security.cert.CRLException, ASN1Exception {
		RevokedCertificate cert;
		for (int i = 0; i < revoked.countComponents(); ++i) {
			cert = new RevokedCertificate(revoked.getComponentAt(i));
			// Entries are keyed by serial number, so a serial that appears twice keeps only the
			// later entry.
			revokedCertificates.put(cert.getSerialNumber(), cert);
		}
	}

	/**
	 * Build the tbsCertList member structure using the proper fields value of
	 * X509CRL member variables. This method is called by the sign() method to
	 * create tbs structure in sign process.
	 */
	private void buildTbsCertList() throws java.security.cert.CRLException {
		if (signatureAlgorithm == null) {
			throw new java.security.cert.CRLException("서명 알고리즘이 설정되지 않았습니다.");
		}

		if (issuerName == null) {
			throw new java.security.cert.CRLException("발급자가 설정되지 않았습니다.");
		}

		if (thisUpdate == null) {
			throw new java.security.cert.CRLException("현재 갱신시각이 설정되지 않았습니다.");
		}

		// nextUpdate is optional when parsing but required when building a CRL to sign.
		if (nextUpdate == null) {
			throw new java.security.cert.CRLException("다음 갱신시각이 설정되지 않았습니다.");
		}

		// Any non-null extensions object forces version 2, even one emptied by
		// removeAllExtensions. Version 1 omits the version INTEGER, and version 2 writes INTEGER
		// 1.
		if (extensions != null) {
			version = 2;
		}

		try {
			Constructed tbs = new SEQUENCE();

			if (version > 1) {
				INTEGER versionElement = new INTEGER(version - 1);
				tbs.addComponent(versionElement);
			}

			tbs.addComponent(signatureAlgorithm.toASN1());
			tbs.addComponent(issuerName.toASN1());
			tbs.addComponent(thisUpdate.toASN1());

			if (nextUpdate != null) {
				tbs.addComponent(nextUpdate.toASN1());
			}

			// An empty revoked list is left out of the encoding entirely rather than written as an
			// empty SEQUENCE.
			if (revokedCertificates.size() > 0) {
				tbs.addComponent(revokedCertificatesToASN1());
			}

			if (extensions != null) {
				ConSpec etag = new ConSpec(0, extensions.toASN1());
				tbs.addComponent(etag);
			}

			tbsCertList = new ASN1Info(tbs);
		} catch (ASN1Exception e) {
			throw new java.security.cert.CRLException(e.getMessage());
		} catch (X509ExtensionException e) {
			throw new java.security.cert.CRLException(e.getMessage());
		}
	}

	/**
	 * Generate the ASN1 SEQUENCE of Revoked Certificates sub-structure of
	 * TBSCertList structure for including into the tbsCertList structure.
	 * 
	 * @return the Revoked Certificate Set information subtree as the ASN1
	 *         Structure interface type
	 */
	private ASN1 revokedCertificatesToASN1() throws java.security.cert.CRLException {
		Constructed seq = new SEQUENCE();
		// Hashtable enumeration order is unrelated to insertion order, so entries are encoded in
		// no guaranteed order.
		Enumeration elements = revokedCertificates.elements();
		while (elements.hasMoreElements()) {
			seq.addComponent(((RevokedCertificate) elements.nextElement()).toASN1());
		}
		return seq;
	}

	/**
	 * crl 갱신시간 체크(다음 갱신시간보다 CRLOverlapTime(분) 이전 시점이 지났으면 갱신 대상)
	 * 
	 * @return
	 * @throws CRLDateInvalidException
	 * @throws IOException
	 */
	public boolean isUpdateTime()
	throws CRLDateInvalidException, IOException {
		// Returns true once the current time is past nextUpdate minus CRLOverlapTime minutes. For
		// example, with nextUpdate at 12:00 and an overlap of 30, refresh starts after 11:30. A
		// negative overlap pushes the point past nextUpdate.
		Date currentTime = new Date(); //현재시간

		if (currentTime.before(getThisUpdate())) { //현재시간이 crl 시작시간보다 이전인지
			String type;
			if (isCrl) {
				type = "CRL";
			} else {
				type = "ARL";
			}
			throw new CRLDateInvalidException(type
				+ "의 시작 시간("
				+ getThisUpdate()
				+ ")이 현재 시간("
				+ currentTime
				+ ")보다 나중입니다.");
		}

		//다음 갱신시간에서 overlap 시간(분)을 뺀 시점이 지났는지
		Calendar c = Calendar.getInstance();
		c.setTime(getNextUpdate());

		int overlapTime;
		try {
			// A missing or non-numeric CRLOverlapTime surfaces as IOException.
			overlapTime = Integer.parseInt(JeTS.getCRLOverlapTime());
		} catch (Exception e) {
			throw new IOException("CRLOverlapTime 읽기 실패 : " + e.toString());
		}

		c.add(Calendar.MINUTE, -overlapTime);

		if (currentTime.after(c.getTime())) {
			// The comparison is strict, so exactly at the refresh point the cached copy is still
			// used.
			return true;
		}

		return false;
	}

	/**
	 * Write the crlAsn1 octectstream to the file of which path name is
	 * crlCacheDir(parameter)+"/"+dn+".crl".
	 * 
	 * @param crlCacheDir
	 *            patch name of crl cache directory
	 */
	private synchronized void writeCRLCache(String crlCacheDir)
	throws IOException, java.security.cert.CRLException {
		if (crlAsn1 == null) {
			throw new java.security.cert.CRLException("ldap("
				+ ldapurl
				+ ") 혹은 cache폴더("
				+ crlCacheDir
				+ ")에서 crl을 찾을 수 없습니다 : ");
		}
		// CRL cache
		if (crlCacheDir != null && !crlCacheDir.equals("")) {
			File f = getCacheFile(crlCacheDir);
			FileOutputStream fout = null;
			try {
				fout = new FileOutputStream(f);
				fout.write(crlAsn1.toByteArray());
				fout.close();
			} finally {
				IOUtil.closeQuietly(fout);
			}
		}
	}

	/**
	 * Returns the cache file crlCacheDir+"/"+dn+".crl", which must lie inside
	 * the crl cache directory.
	 */
	private File getCacheFile(String crlCacheDir) throws IOException {
		// Both paths are canonicalized, and the file is accepted only if it resolves inside the
		// cache directory. This way a dn with separators or ".." cannot place the file elsewhere.
		// The trailing separator makes a sibling such as "cache2" fail the prefix test for
		// "cache".
		String basePath = new File(crlCacheDir).getCanonicalPath();
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		// dn is inserted verbatim into the file name. The containment check below is what limits
		// where it can point.
		File f = new File(crlCacheDir + "/" + dn + ".crl");
		if (!f.getCanonicalPath().startsWith(basePath)) {
			throw new IOException("CRL 캐쉬 파일 경로가 캐쉬 폴더(" + crlCacheDir + ")를 벗어납니다 : " + dn);
		}
		return f;
	}

	/**
	 * Add a revoked certificate with the revocation date using the parameter
	 * values, cert and date, to revokedCertificates member. Construct a
	 * RevokedCertificate Object with two function parameters pair and put the
	 * object in revokedCertificates Hashtable member using the BigInteger
	 * Object, cert.getSerialNumber(), as key value.
	 * 
	 * @param cert
	 *            the certificate revoked
	 * @param date
	 *            the revocation date
	 */
	public void addCertificate(X509Certificate cert, Date date) {
		// An entry already stored under the same serial is replaced.
		revokedCertificates.put(cert.getSerialNumber(), new RevokedCertificate(
			cert,
			date));
	}

	public void addCertificate(RevokedCertificate cert) {
		revokedCertificates.put(cert.getSerialNumber(), cert);
	}

	/**
	 * Add X509BasicExtension object ext to the extensions member of X509CRL. If
	 * the extensions doesn't exist(null), create a new X509Extensions object
	 * and assigne it to the extensions member. After then, call the
	 * addExtension() method of Extensions class to add the given extension ext
	 * to this extensions.
	 * 
	 * @param ext
	 *            extension information for adding to the CRL
	 */
	public void addExtension(X509BasicExtension ext)
	throws X509ExtensionException {
		// Extensions are created on first use. From then on the CRL is built as version 2.
		if (extensions == null) {
			extensions = new X509Extensions();
		}
		extensions.addExtension(ext);
	}

	/**
	 * Check whether the CRL is valid or invalid by the current date. If the
	 * current date is out of ThisUpdate and NextUpdate of CRL, the exception is
	 * thrown to tell that the CRL is invalid.
	 */
	public void checkTimeValidity()
	throws java.security.cert.CRLException, CRLDateInvalidException {
		Date now = new Date();
		if (now.before(getThisUpdate())) {
			String type;
			if (isCrl) {
				type = "CRL";
			} else {
				type = "ARL";
			}
			throw new CRLDateInvalidException(type
				+ "의 시작 시간("
				+ getThisUpdate()
				+ ")이 현재 시간("
				+ now
				+ ")보다 나중입니다.");
		}
		// Expiry is reported as CRLException, while a not-yet-valid CRL uses
		// CRLDateInvalidException.
		if (now.after(getNextUpdate())) {
			String type;
			if(isCrl) {
				type = "CRL";
			} else {
				type = "ARL";
			}
			
			throw new java.security.cert.CRLException(type + "의 유효기간(" + getNextUpdate() + ")이 만료되었습니다. 현재 시간("
					+ now + ")");
		}
	}

	/**
	 * Find the RevokedCertificate information with BigInteger Object, cnum,
	 * which is the serial number of a X509Certificate, in revokedCertificates
	 * member. If the revoked information is found in the revokedCertificates
	 * member, which means the corresponding certificate is revoked, return the
	 * matched RevokedCertificate Object. If revoked is not found, which means
	 * the corresponding certificate is not revoked, return null.
	 * 
	 * @param cnum
	 *            serial number of the certificate for checking
	 * @return the RevokedCertificate Object for the certificate, if it is
	 *         revoked, otherwise null
	 */
	public RevokedCertificate containsCertificate(BigInteger cnum) {
		// The lookup scans all entries instead of using the hashtable key. It leaves
		// currentRevoked on the last entry examined, even on a miss. Callers that rely on
		// currentRevoked must assign the return value, as isRevoked does. cnum must not be null.
		Enumeration e = revokedCertificates.elements();
		while (e.hasMoreElements()) {
			currentRevoked = (RevokedCertificate) e.nextElement();
			if (cnum.equals(currentRevoked.getSerialNumber())) {
				return currentRevoked;
			}
		}
		return null;
	}

	/**
	 * cert must not be null. The result is also stored in currentRevoked.
	 */
	public RevokedCertificate containsCertificate(X509Certificate cert) {
		currentRevoked = containsCertificate(cert.getSerialNumber());
		return currentRevoked;
	}

	/**
	 * Return the number of extensions in the extensions member. If the
	 * extensions is null(doesn't exist in the CRL), return the 0 value. If the
	 * extensions exists, return extensions.countExtensions as the value of the
	 * method which calls the counrExtensions() method of X509Extensions class
	 * and returns the number.
	 * 
	 * @return the number of extensions, which is 0 if no extension in the CRL
	 */
	public int countExtensions() {
		if (extensions == null) {
			return 0;
		} else {
			return extensions.countExtensions();
		}
	}

	/**
	 * Implementation of the method of ASN1Structure interface. First, save the
	 * ASN1 Object structure binary data, asn1, it is passed as the method
	 * parameter, to crlAsn1. If crlAsn1 member is not null, call parseFields()
	 * method to synchronize the information data of the crlAsn1 structure with
	 * other CRL member variables. If the CRLException is thrown from the
	 * parseFields() method, catch it and throw the ASN1Exception with the same
	 * message of the CRLException.
	 * 
	 * @param asn1
	 *            ASN1 structure of CRL for decoding to member object information
	 */
	@Override
	public void decode(ASN1 asn1) throws ASN1Exception {
		// Replaces the whole encoding and reparses it. Parse errors are reported as ASN1Exception.
		crlAsn1 = new ASN1Info(asn1);
		try {
			if (crlAsn1 != null) {
				parseFields();
			}
		} catch (java.security.cert.CRLException e) {
			throw new ASN1Exception(e.getMessage());
		}
	}

	/**
	 * 이 CRL의 ldap 서버(host:port)에서 인증서를 가져오는 메소드
	 * @param certCacheDir
	 * @return
	 * @throws ASN1Exception
	 * @throws IOException
	 * @throws CRLException
	 * @throws java.security.cert.CertificateException
	 */
	public X509Certificate[] getCert(String certCacheDir)
	throws ASN1Exception,
			IOException,
			java.security.cert.CRLException,
			CertificateException {
		// Only host and port of ldapurl are kept. The DN part of the URL is dropped.
		String ldapAddr = "ldap://" + Ldap.getHost(ldapurl) + ":" + Ldap.getPort(ldapurl);
		X509Certificate cert = new X509Certificate();
		return cert.getCertFromLDAP(ldapAddr, certCacheDir);
	}

	/**
	 * Return the critical extensions of this CRL as a set of string type of
	 * which format is the form of object identifier. This method implements
	 * inherited method from the java.security.cert.X509CRL class. This class
	 * delegate this method call to the same method of extensions object member.
	 * 
	 * @return set of critical extensions of this CRL as string
	 */
	@Override
	public Set getCriticalExtensionOIDs() {
		// Returns null, not an empty set, when the CRL has no extensions. The same holds for
		// getNonCriticalExtensionOIDs.
		if (extensions == null) {
			return null;
		} else {
			return extensions.getCriticalExtensionOIDs();
		}
	}

	/**
	 * Returns encoded data of this CRL as byte array through toByteArray()
	 * method of ASN1Info crlAsn1.
	 * 
	 * @return encoded data of this CRL
	 */
	@Override
	public byte[] getEncoded() throws java.security.cert.CRLException {
		return toByteArray();
	}

	/**
	 * Check whether the extensions member object exits or not first. If not
	 * exists, return the null, if exists delegate the same method call to the
	 * getExtension() method of the extensions object.
	 * 
	 * @param oid
	 *            object identifier for the extension to look for
	 * @return extension of oid, if exists in this CRL, otherwise null
	 */
	public X509BasicExtension getExtension(ObjectID oid)
	throws X509ExtensionInitException {
		if (extensions == null) {
			return null;
		} else {
			return extensions.getExtension(oid);
		}
	}

	@Override
	public byte[] getExtensionValue(String oid) {
		if (extensions == null) {
			return null;
		} else {
			return extensions.getExtensionValue(oid);
		}
	}

	/**
	 * Return the byte array of the fingerprint of the CRL. This method
	 * delegates fingerprint generating job to the getFingerprint() method of
	 * the ASN1Info class of crlAsn1 member object.
	 * 
	 * @return byte array of the fingerprint of the CRL data
	 */
	public byte[] getFingerprint() {
		return crlAsn1.getFingerprint();
	}

	/**
	 * Get issuer Principal(Name Object) from issuerName member. Because the
	 * Name class is a Principal, just return issuerName.
	 * 
	 * @return issuer Principal of the CRL
	 */
	@Override
	public Principal getIssuerDN() {
		return issuerName;
	}

	/**
	 * Return the next update date of the CRL in the Date Object. This method
	 * overrides the method of the super class, java.security.cert.X509CRL.
	 * 
	 * @return the date of the next update of the CRL
	 */
	@Override
	public Date getNextUpdate() {
		// nextUpdate is null when the parsed CRL carried no nextUpdate time. This getter and the
		// time checks that use it require it to be present.
		return nextUpdate.getDate();
	}

	/**
	 * Return the non-critical extensions of this CRL as a set of string type of
	 * which format is the form of object identifier. This method implements
	 * inherited method from the java.security.cert.X509CRL class. This class
	 * delegate this method call to the same method of extensions object member.
	 * 
	 * @return set of non-critical extensions of this CRL as string
	 */
	@Override
	public Set getNonCriticalExtensionOIDs() {
		if (extensions == null) {
			return null;
		} else {
			return extensions.getNonCriticalExtensionOIDs();
		}
	}

	/**
	 * Search a revoked certificate information with a serial number of the
	 * certificate, given as the BigInteger Object, sn. If the certificate is
	 * revoked one, return the RevokedCertificate Object of the revoked
	 * certificate as X509CRLEntry.
	 * 
	 * @param sn
	 *            serial number of the certificate to check
	 * @return X509CRLEntry Object of a revoked certificate with the serial
	 *         number, if the certificate is revoked, otherwise null
	 */
	@Override
	public X509CRLEntry getRevokedCertificate(BigInteger sn) {
		return containsCertificate(sn);
	}

	/**
	 * Builds a new set on each call. Changing it does not change the CRL, and it is empty when
	 * nothing is revoked.
	 */
	@Override
	public Set getRevokedCertificates() {
		HashSet revokedCert = new HashSet();
		Enumeration certs = listCertificates();
		while (certs.hasMoreElements()) {
			revokedCert.add((RevokedCertificate) certs.nextElement());
		}
		return revokedCert;
	}

	/**
	 * Return the date of revocation for the previous checked revoked
	 * certificate. Use isRevoked(Certificate ) method of this class to see
	 * whether the given certificate is revoked or not. After the isRevoked()
	 * method is called, getRevokedDate() methodcallreturns the revocation date
	 * of the certificate given by isRevoked() method. If certificate given by
	 * isRevoked() is not revoked, getRevokedDate() method returns null value.
	 * 
	 * @return the revocation date of the certificate if it is revoked,
	 *         otherwise null
	 */
	public Date getRevokedDate() {
		// Reflects only the last isRevoked or containsCertificate call on this instance.
		if (currentRevoked != null) {
			return currentRevoked.getRevocationDate();
		} else {
			return null;
		}
	}

	/**
	 * Return the string represents the revocation reason of a revoked
	 * certificate after checking whether the certificate is revoked using
	 * isRevoked() of this class. The returned string is the "reasonCode"
	 * extension of the certificate extensions of the revoked certificate. After
	 * the isRevoked() method is called, getRevokedReason() method returns the
	 * revocation reason of the certificate given by isRevoked() method. If
	 * certificate given by isRevoked() is not revoked, getRevokedReason() method
	 * returns null value.
	 * 
	 * @return the reason of revocation of a revoked certificate, if certificate
	 *         is revoked by the previous call of isRevoked() method, otherwise
	 *         null
	 */
	public String getRevokedReason() throws ASN1Exception {
		if (currentRevoked != null) {
			byte[] rcode = currentRevoked.getExtensionValue(ObjectID.x509CrlReasonCode.getID());
			if (rcode != null) {
				ASN1Info aval = new ASN1Info(rcode);
				ReasonCode reason = new ReasonCode();
				reason.init(aval.toASN1());
				return reason.toString();
			}
		}
		return null;
	}

	/**
	 * Unlike getRevokedReason, this throws ASN1Exception when there is no current entry. An entry
	 * that carries no reason code gives ReasonCode.unspecified.
	 */
	public int getRevokedReasonCode() throws ASN1Exception {
		if (currentRevoked != null) {
			byte[] rcode = currentRevoked.getExtensionValue(ObjectID.x509CrlReasonCode.getID());
			if (rcode != null) {
				ASN1Info aval = new ASN1Info(rcode);
				ReasonCode reason = new ReasonCode();
				reason.init(aval.toASN1());
				return reason.getCode();
			}
			return ReasonCode.unspecified;
		}
		throw new ASN1Exception();
	}

	/**
	 * Return the name of the signing algorithm of the generic and string type
	 * value. After getting signatureAlgorithm member of AlgorithmID type, call
	 * the getName() method of the argorithmID[it means signatureAlgorithm.
	 * getName()], which gets the name string.
	 * 
	 * @return the US-ASCII representation of the name of the signature algorithm.
	 */
	@Override
	public String getSigAlgName() {
		return signatureAlgorithm.getName();
	}

	/**
	 * Return the object identifier string of the signing algorithm. This
	 * returned value is the object identifier componet of
	 * AlgorithmIdentifier(signatureAlgorithmof TBSCertList) Object of CRL as a
	 * form of a string.
	 * 
	 * @return object identifer string of the signing algorithm
	 */
	@Override
	public String getSigAlgOID() {
		return signatureAlgorithm.getOID();
	}

	/**
	 * Return the byte array value of the parameter of signatureAlgorithm member
	 * in the form of byte array data. First, check whether the AlgorithmID
	 * signatureAlgorithm member of having the parameters of algorithm or not. If
	 * it doesn't have the parameters(null), return the null, if it has the
	 * parameters, return them in a byte array form after encoding it with
	 * toByteArray() method of ASN1Info class.
	 * 
	 * @return the parameters of signature algorithm in an array of byte format
	 */
	@Override
	public byte[] getSigAlgParams() {
		ASN1 parameters = signatureAlgorithm.getParameter();
		if (parameters == null) {
			return null;
		} else {
			try {
				ASN1Info params = new ASN1Info(parameters);
				return params.toByteArray();
			} catch (ASN1Exception e) {
				throw new RuntimeException(e.toString());
			}
		}
	}

	/**
	 * Return the byte array value of the signature field of this CRL as a form
	 * of BitString value of the crlAsn1. Get the signature field's value of CRL
	 * data by the function call, getValue(), of the signature field represented
	 * by BitStringObject.
	 * 
	 * @return the signature field(component) of the CRL as a form of a byte
	 *         array.
	 */
	@Override
	public byte[] getSignature() {
		try {
			// The outer CRL SEQUENCE is tbsCertList, signatureAlgorithm, signature. Index 2 is the
			// signature BIT STRING, matching the order sign() builds.
			return (byte[]) ((BitString) crlAsn1.getComponentAt(2)).getValue();
		} catch (ASN1Exception e) {
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * Return the signature alogrithm id which is of the type AlgorithmID. Get
	 * the AlgorithmId data stored in the signatureAlgorithm member and return it
	 * as the AlgorithmId.
	 * 
	 * @return AlgorithmIdentifier member of this CRL(TBSCeriList).
	 */
	public AlgorithmID getSignatureAlgorithm() {
		return signatureAlgorithm;
	}

	/**
	 * Return the byte array of the ASN1 structure including all component field
	 * structure of CRL data before the signature field, taken from the first
	 * sequence of crlAsn1.
	 * 
	 * @return the byte array of tbsCertList ASN1 structure
	 */
	@Override
	public byte[] getTBSCertList() throws java.security.cert.CRLException {
		try {
			// Returns the tbsCertList bytes as they appear in crlAsn1. Verification therefore
			// covers the received encoding, not a re-encoding of the parsed fields.
			return crlAsn1.getFirstSequence();
		} catch (ASN1Exception e) {
			throw new java.security.cert.CRLException(e.toString());
		}
	}

	/**
	 * Return the date of this CRL is issurd as a form of Date Object.
	 * 
	 * @return the this update Date of this CRL
	 */
	@Override
	public Date getThisUpdate() {
		return thisUpdate.getDate();
	}

	/**
	 * Return the version of this CRL stored in the version member.
	 * 
	 * @return the version of this CRL
	 */
	@Override
	public int getVersion() {
		return version;
	}

	/**
	 * Check whether the CRL is an extended CRL or not, by checking whether the
	 * extensions exsit in the CRL. If extensions is null, return false, which
	 * means the CRL doesn't have any extension. Otherwise return the return
	 * value of hasExtensions() method of X509Extensions class.
	 * 
	 * @return true if the CRL has extensions, otherwise false
	 */
	public boolean hasExtensions() {
		if (extensions == null) {
			return false;
		} else {
			return extensions.hasExtensions();
		}
	}

	/**
	 * Check whether this CRL has a critical extension which is unsupported.
	 * If extensions is null, return false, otherwise delegate to the
	 * extensions object.
	 * 
	 * @return true if this CRL has any critical extension which is unsupported
	 */
	@Override
	public boolean hasUnsupportedCriticalExtension() {
		if (extensions == null) {
			return false;
		} else {
			return extensions.hasUnsupportedCriticalExtension();
		}
	}

	/**
	 * check whether the certificate corresponding to the serial number is
	 * revoked or not. Call containsCertificate() method by the certificate
	 * serial number as a parameter. If the certificate is revoked,
	 * containsCertificate() returns the revoked certificate information as
	 * RevokedCertificate Object, currentRevoked. If the currentRevoked is not
	 * null after the containsCertificate() method call, which means the
	 * certificate is revoked, return true otherwise return false.
	 * 
	 * @param cnum
	 *            the serial number of the certificate for checking revocation
	 * @return true if the certificate is revoked, false if not.
	 */
	public boolean isRevoked(BigInteger cnum) {
		currentRevoked = containsCertificate(cnum);
		return currentRevoked != null;
	}

	@Override
	public boolean isRevoked(Certificate cert) {
		currentRevoked = containsCertificate((X509Certificate) cert);
		return currentRevoked != null;
	}

	/**
	 * Return the Enumeration Object inclding all revoked certificate information
	 * of RevokedCertificate Objects. Return the Enumeration interface getting by
	 * the function call, Hashtable.elements() for revokedCertificates member,
	 * which is the Hashtable.
	 * 
	 * @return the Hashtable elements of revokedCertificates with Enumeration type
	 */
	public Enumeration listCertificates() {
		return revokedCertificates.elements();
	}

	/**
	 * Return the Enumeration Object for reading the elements of the extensions
	 * object. If the extensions doesn't exist(null), return null. Otherwis
	 * return the same interface get from listExtensions() method call of
	 * extensions object.
	 * 
	 * @return Enumeration object of the extension information of extensions
	 */
	public Enumeration listExtensions() {
		if (extensions == null) {
			return null;
		} else {
			return extensions.listExtensions();
		}
	}

	/**
	 * Clear all revoked certificates of revokedCertificates member. Call clear()
	 * method of the Hashtable object, revokedCertificates, which clears all
	 * elements of the Hashtable.
	 */
	public void removeAllCertificates() {
		revokedCertificates.clear();
	}

	/**
	 * Remove all extensions information of the extensions member, if it exists.
	 */
	public void removeAllExtensions() {
		if (extensions != null) {
			extensions.removeAllExtensions();
		}
	}

	/**
	 * Remove the revocation information of the certificate by the given
	 * certificate serial number, cnum. Call remove() method of Hashtable object
	 * of revocedCertificates, which remove the revocation information of the
	 * certificate corresponding to cnum argument. If the remove() method return
	 * the Object, which means the removed object, return true, otherwise return
	 * false.
	 * 
	 * @param cnum
	 *            the serial number of the certificate of which revocation
	 *            information to be removed.
	 * @return true if the certificate is of which revocation information is
	 *         removed, otherwise false
	 */
	public boolean removeCertificate(BigInteger cnum) {
		// Matches by BigInteger equality of the serial number only.
		if (revokedCertificates.remove(cnum) == null) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Remove the extension information of the extension for the specified
	 * ObjectID oid, given by the first parameter. If the extension member
	 * extensions is null for storing extensions of this CRL, return false. If
	 * extension exists, delegate the extension removing work to removeExtension
	 * method of the extensions object.
	 * 
	 * @param oid
	 *            object identifier of the extension to be removed.
	 * @return true if the extension is removed from this CRL, otherwise false
	 */
	public boolean removeExtension(ObjectID oid) {
		if (extensions == null) {
			return false;
		} else {
			return extensions.removeExtension(oid);
		}
	}

	/**
	 * Set the issuer Principal of this CRL using the Principal Interface. Set
	 * the issuerName which is the Name object and the Principal filed of CRL
	 * from the issuer parameter after parsing the type of the issuer parameter.
	 * If the issuername argument is not an instance of the Name object, throw
	 * the IllegalArgumentException.
	 * 
	 * @param issuername
	 *            new issuer information represented by Principal Interface to
	 *            replace the previous one of this CRL.
	 */
	public void setIssuerDN(Principal issuername)
	throws IllegalArgumentException {
		try {
			// A Principal that is not a Name is rejected. A null issuer is accepted and only fails
			// later in buildTbsCertList.
			this.issuerName = ((Name) issuername);
		} catch (Exception ex) {
			throw new IllegalArgumentException("발급자가 Name의 인스턴스가 아닙니다.");
		}
	}

	/**
	 * Set the "next update date" filed value of the CRL, with a new Date Object
	 * value given by the parameter value, nextUp. Call the constructor of
	 * ChoiceOfTime with the nextUp parameter and set it to nextUpdate member,
	 * which means set the next update date filed of the CRL.
	 * 
	 * @param nextUp
	 *            the next update Date value to replace old date of this CRL
	 */
	public void setNextUpdate(Date nextUp) {
		nextUpdate = new ChoiceOfTime(nextUp);
	}

	/**
	 * Set the signature algorithm field of this CRL with the AlgorithmID
	 * given by the parameter. Set signatureAlgorithm member by alg argument and
	 * try to get the Signature interface which implements the algorithm and
	 * store it in signature member of this CRL. In case of exception
	 * ClassCastException occurs when getting the Signature interface of the
	 * signatureAlgorithm member, throw the NoSuchAlgorithmException to tell the
	 * algorithm set by the alg parameter isn't implemented.
	 * 
	 * @param alg
	 *            new signature algorithm of replacing of this CRL
	 */
	public void setSignatureAlgorithm(AlgorithmID alg) throws NoSuchAlgorithmException {
		signatureAlgorithm = alg;
		try {
			// getInstance can return an object that is not a Signature. That is reported as
			// NoSuchAlgorithmException.
			signature = (Signature) signatureAlgorithm.getInstance();
		} catch (ClassCastException cce) {
			throw new NoSuchAlgorithmException(signatureAlgorithm.toString()
				+ "이 구현되지 않았습니다.");
		}
	}

	public void setSignatureAlgorithm(ObjectID oid)
	throws NoSuchAlgorithmException {
		// The AlgorithmID is built with no parameters.
		signatureAlgorithm = new AlgorithmID(oid, null);
		try {
			signature = (Signature) signatureAlgorithm.getInstance();
		} catch (ClassCastException cce) {
			throw new NoSuchAlgorithmException(signatureAlgorithm.toString()
				+ "이 구현되지 않았습니다.");
		}
	}

	/**
	 * Set the "This update date(issuance date filed, current update date)" filed
	 * value of the CRL, with a new Date object value given by the parameter
	 * value, thisUP. Call the constructor of ChoiceOfTime with the thisUp date
	 * value.
	 * 
	 * @param thisUp
	 *            the issuance date Date value to replace old one of this CRL
	 */
	public void setThisUpdate(Date thisUp) {
		// The date is wrapped in a new ChoiceOfTime. The Date object itself is not stored.
		thisUpdate = new ChoiceOfTime(thisUp);
	}

	/**
	 * Sign the CRL with the specific algorithm, specified by the signatureAlgoritm
	 * member with the signature member, using thr private key given as a
	 * PrivateKey object, key. call buildTbsCertList() method to generate ASN1
	 * of tbsCertList first, which is indispensable for generating signature. Get
	 * a signature by using the tbsCertList of generated asn1 value with the
	 * Signature interface member, initSing(key) function. After getting the
	 * signature, generate CRL data by concatenating the crl components, which
	 * consists of tbsCertList, signatureAlgoritm, and signature.
	 * 
	 * @param key
	 *            private key used for signing CRL
	 */
	public void sign(PrivateKey key)
	throws java.security.cert.CRLException, InvalidKeyException {
		// Signing is refused unless the toolkit runs as the server type.
		if (JeTS.getType() != JeTS.SERVER_TYPE) {
			throw new java.security.cert.CRLException("클라이언트 혹은 안드로이드 툴킷은 해당 메소드를 사용할 수 없습니다.");
		}

		// The tbsCertList must be rebuilt from the current fields before signing. signature must
		// already be set through setSignatureAlgorithm or verify.
		buildTbsCertList();
		signature.initSign(key);
		BitString sig;
		try {
			signature.update(tbsCertList.toByteArray());
			sig = new BitString(signature.sign());
		} catch (SignatureException se) {
			throw new java.security.cert.CRLException(se.getMessage());
		}
		try {
			Constructed crl = new SEQUENCE();
			// Component order here fixes the indices that getSignature and verify read back.
			crl.addComponent(tbsCertList.toASN1());
			crl.addComponent(signatureAlgorithm.toASN1());
			crl.addComponent(sig);
			crlAsn1 = new ASN1Info(crl);
		} catch (ASN1Exception ex) {
			throw new java.security.cert.CRLException(ex.getMessage());
		}
	}

	/**
	 * Return this CRL as the form of the ASN1 structure interface representing
	 * the ASn1 structure of the CRL. Execute the toASN1() mthod of crlAsn1
	 * member, which build the ASN1 structure representation of the CRL data.
	 * 
	 * @return this CRL as the form of ASN1 structure interface
	 */
	@Override
	public ASN1 toASN1() {
		return crlAsn1.toASN1();
	}

	/**
	 * Return the binary octetstream data of this CRL, which is consistent to the
	 * crlAsn1 member object information, as a byte array form. Execute the
	 * toByteArray() method of crlAsn1 member, which generates the ASN1 Ibject
	 * structure, and extract binary octetstream data from the ASN1 structure.
	 * 
	 * @return the octetstream binary data of this CRL
	 */
	public byte[] toByteArray() {
		return crlAsn1.toByteArray();
	}

	@Override
	public String toString() {
		return toString(false);
	}

	public String toString(boolean detail) {
		StringBuffer buf = new StringBuffer();
		buf.append("버전: X.509 v" + version + " CRL\n");
		buf.append("서명 알고리즘: " + signatureAlgorithm.toString() + "\n");
		buf.append("발급자: " + issuerName.toString() + "\n");
		buf.append("현재 갱신시각: " + thisUpdate.toString() + "\n");
		if (nextUpdate != null) {
			buf.append("다음 갱신시각: " + nextUpdate.toString() + "\n");
		}
		if (extensions != null) {
			if (detail) {
				buf.append(extensions);
			} else {
				buf.append("확장필드: " + extensions.countExtensions());
			}
		}
		if (detail) {
			Enumeration e = revokedCertificates.elements();
			int c = 1;
			while (e.hasMoreElements()) {
				buf.append(c++ + ": " + ((RevokedCertificate) e.nextElement()).toString(detail));
			}
		} else {
			buf.append("현재 CRL은 " + revokedCertificates.size() + " 개의 폐지된 인증서를 포함하고 있습니다.");
		}
		return buf.toString();
	}

	/**
	 * Verify this CRL using the public key, specified as a PublicKey object,
	 * with the "JeTS" provider.
	 * 
	 * @param key
	 *            public key of the issuer to be used for verifying this CRL
	 */
	@Override
	public void verify(PublicKey key)
	throws java.security.cert.CRLException,
			NoSuchAlgorithmException,
			InvalidKeyException,
			NoSuchProviderException,
			SignatureException {
		// Always uses the "JeTS" provider.
		verify(key, "JeTS");
	}

	/**
	 * Verify this CRL using the public key and the given provider ("JeTS" if
	 * null). If the verification is failed, throw the SignatureException.
	 */
	@Override
	public void verify(PublicKey key, String provider)
	throws java.security.cert.CRLException,
			NoSuchAlgorithmException,
			InvalidKeyException,
			SignatureException,
			NoSuchProviderException {

		if (provider == null) {
			// A null provider falls back to "JeTS". This replaces the signature field, so the
			// instance set by setSignatureAlgorithm is not kept after verify.
			signature = Signature.getInstance(signatureAlgorithm.getOID(), "JeTS");
		} else {
			signature = Signature.getInstance(signatureAlgorithm.getOID(), provider);
		}

		byte tbsCertList[];
		byte sign[];
		try {
			// The signature and signed bytes come from crlAsn1, so setters called after parsing or
			// signing do not change what is verified.
			sign = (byte[]) ((BitString) crlAsn1.getComponentAt(2)).getValue();
			tbsCertList = crlAsn1.getFirstSequence();
		} catch (ASN1Exception e) {
			throw new SignatureException(e.getMessage());
		}
		signature.initVerify(key);
		signature.update(tbsCertList);

		if (!signature.verify(sign)) {
			throw new SignatureException("서명 검증 오류 발생!");
		}
	}

	/**
	 * crl을 검증하고 사용자 인증서의 폐지 여부를 확인한다.
	 * 
	 * @param user
	 *            폐지 여부를 확인할 사용자 인증서
	 * @param iss
	 *            crl 발급자의 인증서
	 * @throws InvalidKeyException
	 * @throws CRLException
	 * @throws ASN1Exception
	 * @throws NoSuchProviderException
	 * @throws NoSuchAlgorithmException
	 * @throws SignatureException
	 * @throws CertificateRevokedException
	 * @throws InvalidKeyUsageException
	 * @throws CRLSignatureException
	 * @throws CRLDateInvalidException
	 */
	public void verifyCRL(X509Certificate user,
							X509Certificate iss) throws java.security.cert.CRLException,
			ASN1Exception,
			InvalidKeyException,
			NoSuchAlgorithmException,
			NoSuchProviderException,
			SignatureException,
			CertificateRevokedException,
			InvalidKeyUsageException,
			CRLSignatureException,
			CRLDateInvalidException {
		//crl 갱신시간 및 업데이트 시간 체크
		checkTimeValidity();
		
		// 발급자 일치 여부 체크
		if (!user.getIssuerDN().equals(getIssuerDN())) {
			throw new CRLSignatureException("CRL 의 발급자["
				+ getIssuerDN()
				+ "]가 인증서의 발급자["
				+ user.getIssuerDNStr()
				+ "]가 아닙니다");
		}
		
		if(iss == null) {
			throw new NullPointerException("발급자의 인증서가 null 입니다.");
		}
		
		if(user == null) {
			throw new NullPointerException("CRL을 검증할 사용자의 인증서가 null입니다.");
		}
		
		// keyusage체크
		KeyUsage ku = iss.getKeyUsageExt();
		if (ku != null) { // keyusage 있으면
			// A certificate without KeyUsage passes this check. With KeyUsage present, mask 0x40
			// must be set, and the error message names that bit as CRLSign.
			int bit = ku.getUsage() & 0x40; //keyusage CRL사인 있는지 체크
			if ((bit == 0)) {
				throw new InvalidKeyUsageException("CRL을 발급한 인증서의 KeyUsage에 CRLSign Bit가 설정되지 않았습니다.");
			}
		}
		// crl 발급자 검증
		verify(iss.getPublicKey());

		//폐지여부 체크
		if (isRevoked(user.getSerialNumber())) {
			throw new CertificateRevokedException("폐지된 인증서입니다. DN["
				+ user.getSubjectDNStr()
				+ "], 폐지일:["
				+ getRevokedDate()
				+ "], 폐지사유:"
				+ getRevokedReason(), getRevokedDate(), getRevokedReasonCode(), getRevokedReason());
		}
		// crl에 대한 authority key identifier 체크
		AuthorityKeyID aki;
		try {
			aki = (AuthorityKeyID) getExtension(AuthorityKeyID.oid);
		} catch (X509ExtensionInitException e1) {
			throw new java.security.cert.CRLException("CRL안에 AuthorityKey ID 확장 필드가 없습니다.");
		}
		SubjectKeyID ski = iss.getSubjectKeyID();
		if (aki == null) {
			throw new java.security.cert.CRLException("CRL에 AKI 필드가 없습니다. DN[" + dn + "]");
		}
		if (ski == null) {
			throw new java.security.cert.CRLException("인증서에 SKI 필드가 없습니다. DN[" + iss.getSubjectDNStr() + "]");
		}

		byte[] akibyte = aki.getKeyID();
		byte[] skibyte = ski.getKeyID();
		if (akibyte == null) {
			throw new java.security.cert.CRLException("CRL의 AKI 필드에 AuthorityKeyID가 없습니다. DN["
				+ iss.getSubjectDNStr()
				+ "]");
		}
		if (skibyte == null) {
			throw new java.security.cert.CRLException("CRL의 SKI 필드에 SubjectKeyID가 없습니다. DN["
				+ iss.getSubjectDNStr()
				+ "]");
		}

		// Base64 strings of the two key identifiers are equal exactly when the bytes are equal, so
		// this is a byte comparison.
		String akistr = JetsUtil.toBase64String(akibyte);
		String skistr = JetsUtil.toBase64String(skibyte);
		if (!akistr.equals(skistr)) {
			Debug.debug("aki:" + akistr);
			Debug.debug("ski:" + skistr);
			throw new java.security.cert.CRLException("Authority KeyID와  Subject KeyID가 다릅니다. DN["
				+ iss.getSubjectDNStr()
				+ "]");
		}

		// Besides the key identifier, the AKI must carry an issuer name and a serial number for
		// the CRL to pass.
		GeneralNames generalNames = aki.getIssuer();
		if (generalNames == null) {
			throw new java.security.cert.CRLException("AKI 필드에 CA-Issuer 필드가 없습니다. DN[" + dn + "]");
		}

		String strCaIssuer = aki.getIssuer().toString();

		for (Enumeration ele = generalNames.getNames(); ele.hasMoreElements();) {
			GeneralName generalName = (GeneralName) ele.nextElement();

			// Type 4 is directoryName. The first one found wins. Without one, the whole
			// GeneralNames string is compared.
			if (generalName.getType() == 4) { // directoryName
				strCaIssuer = ((Name) generalName.getName()).getName();
				break;
			}
		}

		X509Certificate pcert;
		try {
			// Looks up the certificate whose subject is iss's issuer. The AKI issuer name must
			// match that subject, and the AKI serial must match iss's own serial.
			pcert = new X509Certificate(JeTS.getCert(iss.getIssuerDNStr()));
		} catch (Exception e) {
			throw new java.security.cert.CRLException(e.getMessage());
		}
		String subdn = pcert.getSubjectDNStr();
		if (!strCaIssuer.equals(subdn)) {
			throw new java.security.cert.CRLException("AKI확장의 CA-Issuer 값이 발급자의 주체와 다릅니다."
				+ " CaIssuer["
				+ strCaIssuer
				+ "] 발급자DN["
				+ subdn
				+ "]");
		}

		BigInteger akiserial = aki.getSerialNumber();
		BigInteger caiserial = iss.getSerialNumber();
		if (!akiserial.equals(caiserial)) {
			throw new java.security.cert.CRLException("AKI확장의 SerialNumber값이 발급자의 Serial과 다릅니다."
				+ " Certificate SerialNumber["
				+ akiserial
				+ "]"
				+ " 발급자Serial["
				+ caiserial
				+ "]");
		}
	}

	public void writeTo(OutputStream out) throws IOException {
		crlAsn1.writeTo(out);
	}

}// end class
