/*
 * Parses LDAP URLs of the form host:port/dn?attribute into host, port, DN and attribute, and
 * forwards CRL and certificate lookups by reflection to the platform class named in IMPL. The URL
 * helpers first cut off the scheme and then split the authority from the path. The lookups go
 * through call, which unwraps the implementation's own exception so callers see its declared
 * checked types.
 */
package belnenia.pkix.util;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.net.URLDecoder;
import java.security.cert.CRLException;
import java.security.cert.CertificateException;

import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.pkix.X509Certificate;

/**
 * LDAP URL(ldap://host:port/dn?attribute?scope?filter) 해석과, 디렉토리 조회를 플랫폼의
 * LDAP 구현(Android: belnenia.android.pki.pkix.util.LdapAndroid)에 넘기는 창구.
 */
public final class Ldap {
	public static final String IMPL = "belnenia.android.pki.pkix.util.LdapAndroid";

	private Ldap() {
	}

	private static String authority(String url) {
		// Takes everything after "://" (or the whole string if there is none) up to the first
		// slash; for "host:1389/cn=x" that gives "host:1389".
		String s = url.substring(url.indexOf("://") < 0 ? 0 : url.indexOf("://") + 3);
		int slash = s.indexOf('/');
		return slash < 0 ? s : s.substring(0, slash);
	}

	public static String getHost(String url) {
		String a = authority(url);
		int colon = a.lastIndexOf(':');
		return colon < 0 ? a : a.substring(0, colon);
	}

	public static int getPort(String url) {
		String a = authority(url);
		int colon = a.lastIndexOf(':');
		// Without a colon the default LDAP port 389 is used; port text that is not numeric makes
		// parseInt throw NumberFormatException.
		return colon < 0 ? 389 : Integer.parseInt(a.substring(colon + 1));
	}

	private static String[] pathParts(String url) {
		String s = url.substring(url.indexOf("://") < 0 ? 0 : url.indexOf("://") + 3);
		int slash = s.indexOf('/');
		String path = slash < 0 ? "" : s.substring(slash + 1);
		// Limit -1 keeps empty trailing fields, and a URL without a path yields one empty element,
		// so index 0 always exists; "cn=x??sub" gives ["cn=x", "", "sub"].
		return path.split("\\?", -1);
	}

	public static String getDN(String url) {
		try {
			// Plus signs are escaped to %2B first because URLDecoder turns "+" into a space; with
			// this step "cn=a+b" stays "cn=a+b".
			return URLDecoder.decode(pathParts(url)[0].replace("+", "%2B"), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return pathParts(url)[0];
		}
	}

	/** URL 에 지정된 속성, 없으면 null. */
	public static String getAttribute(String url) {
		String[] p = pathParts(url);
		return (p.length < 2 || p[1].length() == 0) ? null : p[1];
	}

	public static ASN1Info getCRL(String url, boolean isCrl) throws ASN1Exception, IOException, CRLException {
		try {
			return (ASN1Info) call("getCRL", new Class[] { String.class, boolean.class },
					new Object[] { url, Boolean.valueOf(isCrl) });
		} catch (ASN1Exception e) {
			throw e;
		} catch (IOException e) {
			throw e;
		} catch (CRLException e) {
			throw e;
		} catch (Exception e) {
			// Reflection failures, such as a missing IMPL class or method, arrive here and are
			// reported as CRLException with the original's toString text.
			throw new CRLException(e.toString());
		}
	}

	public static X509Certificate[] getCertFromLDAP(String url, String dn)
			throws ASN1Exception, CertificateException, UnsupportedEncodingException {
		try {
			return (X509Certificate[]) call("getCertFromLDAP", new Class[] { String.class, String.class },
					new Object[] { url, dn });
		} catch (ASN1Exception e) {
			throw e;
		} catch (CertificateException e) {
			throw e;
		} catch (UnsupportedEncodingException e) {
			throw e;
		} catch (Exception e) {
			throw new CertificateException(e.toString());
		}
	}

	private static Object call(String method, Class[] types, Object[] args) throws Exception {
		try {
			// invoke is given a null target, so the IMPL methods must be static.
			return Class.forName(IMPL).getMethod(method, types).invoke(null, args);
		} catch (InvocationTargetException e) {
			// The implementation's own exception is rethrown unwrapped, so getCRL and
			// getCertFromLDAP can pass its declared types through unchanged.
			Throwable t = e.getTargetException();
			if (t instanceof Exception)
				throw (Exception) t;
			throw (Error) t;
		}
	}
}
