/*
 * Holds a certificate chain ordered from the target to the top certificate and converts it to and
 * from PkiPath bytes, which list the same certificates top first. A path can come from a list,
 * from encoded bytes, or be built from a single certificate by following issuer names through
 * JeTS's certificate maps. Decoding and encoding both walk backwards, so bytes from getEncoded
 * read back in the same order.
 */
package belnenia.crypto.cert.validator;

import java.io.IOException;
import java.io.InputStream;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import belnenia.crypto.provider.JeTS;
import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.asn1.Constructed;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.pkix.X509Certificate;
import belnenia.pki.x509.X509ExtensionException;

/**
 * 인증서 경로. 첫 번째가 대상 인증서이고 마지막이 최상위 인증서이다. 부호화 형식은 "PkiPath"
 * (SEQUENCE OF Certificate, 최상위 인증서부터)이다.
 */
public class PKIXCertPath extends CertPath {
	public static final long serialVersionUID = 1L;
	public static final String PKI_PATH = "PkiPath";
	public List certs;

	public PKIXCertPath(List certs) {
		super("X.509");
		// Copies the caller's list, so later changes to that list do not alter this path.
		this.certs = new ArrayList(certs);
	}

	public PKIXCertPath(InputStream in, String encoding) throws CertificateException {
		super("X.509");
		checkEncoding(encoding);
		try {
			ASN1Info info = new ASN1Info(in);
			certs = new ArrayList();
			// Reading components from last to first turns the encoded top-first order into
			// target-first: encoded [root, CA, user] becomes [user, CA, root].
			for (int i = info.countComponents() - 1; i >= 0; i--)
				certs.add(new X509Certificate(DERCoder.encode(info.getComponentAt(i))));
		} catch (ASN1Exception e) {
			throw new CertificateException(e.getMessage());
		} catch (IOException e) {
			throw new CertificateException(e.getMessage());
		}
	}

	/**
	 * 대상 인증서에서 JeTS 의 신뢰 목록을 따라 최상위 인증서까지 경로를 만든다.
	 */
	public PKIXCertPath(X509Certificate cert, String encoding) throws CertPathValidatorException,
			CertificateException, X509ExtensionException, IOException, ASN1Exception {
		super("X.509");
		checkEncoding(encoding);
		certs = new ArrayList();
		certs.add(cert);
		X509Certificate cur = cert;
		// Stops at the first self-issued certificate, compared by DN string. A self-issued target
		// therefore gives a one-element path.
		while (!cur.getIssuerDNStr().equals(cur.getSubjectDNStr())) {
			Map map = JeTS.getCertMap(cur.getIssuerDNStr());
			X509Certificate issuer = (map == null) ? null : (X509Certificate) map.get(cur.getIssuerDNStr());
			if (issuer == null)
				throw new CertPathValidatorException("발급자 인증서[" + cur.getIssuerDNStr() + "]를 찾을 수 없습니다.");
			// The check runs before the add, so the list can reach 17 certificates. A chain that
			// is still not self-issued after that, including an issuer loop, throws here.
			if (certs.size() > 16)
				throw new CertPathValidatorException("인증서 경로가 너무 깁니다.");
			certs.add(issuer);
			cur = issuer;
		}
	}

	private static void checkEncoding(String encoding) throws CertificateException {
		// A null encoding is accepted as PkiPath, and the name comparison ignores case.
		if (encoding != null && !PKI_PATH.equalsIgnoreCase(encoding))
			throw new CertificateException("지원하지 않는 인증서 경로 형식: " + encoding);
	}

	public static List getCertPathEncodings() {
		return Collections.singletonList(PKI_PATH);
	}

	public Iterator getEncodings() {
		return getCertPathEncodings().iterator();
	}

	public List getCertificates() {
		return Collections.unmodifiableList(certs);
	}

	public byte[] getEncoded() throws CertificateEncodingException {
		Constructed seq = new SEQUENCE();
		try {
			// Walks backwards so the top certificate is emitted first. Each certificate's DER is
			// decoded and added as a component.
			for (int i = certs.size() - 1; i >= 0; i--) {
				ASN1 c = DERCoder.decode(((java.security.cert.Certificate) certs.get(i)).getEncoded());
				seq.addComponent(c);
			}
		} catch (ASN1Exception e) {
			throw new CertificateEncodingException(e.getMessage());
		}
		return DERCoder.encode(seq);
	}

	public byte[] getEncoded(String encoding) throws CertificateEncodingException {
		// Unlike the constructors, this method rejects a null encoding, because
		// equalsIgnoreCase(null) is false.
		if (!PKI_PATH.equalsIgnoreCase(encoding))
			throw new CertificateEncodingException("지원하지 않는 인증서 경로 형식: " + encoding);
		return getEncoded();
	}
}
