/*
 * Implements the CertificateFactorySpi service methods for X.509 certificates, CRLs and
 * certification paths. A single certificate or CRL is parsed directly from the stream by the
 * belnenia X509Certificate or X509CRL constructor. The collection methods read a PKCS#7 container
 * through PKCS7CertList and pass its certificate or CRL array through getCollection. Certification
 * paths are handed to PKIXCertPath, which also supplies the supported encodings. Read and parse
 * failures are rethrown as CertificateException or CRLException with a new message.
 */
package belnenia.pki.x509;

import java.io.IOException;
import java.io.InputStream;
import java.security.cert.CRLException;
import java.security.cert.CertificateFactorySpi;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import belnenia.crypto.cert.validator.PKIXCertPath;
import belnenia.pki.pkcs.PKCS7CertList;
import belnenia.pki.pkcs.PKCSException;
import belnenia.pki.pkix.X509CRL;

public class X509CertificateFactory extends CertificateFactorySpi  {

	/**
	 * Copies the array into a HashSet, so elements that are equal collapse and order is lost: for
	 * {a, b, a} the result holds two elements. A null array throws NullPointerException at
	 * objs.length.
	 */
	public static Collection getCollection( Object[] objs ) {

		HashSet set = new HashSet();
		for( int i = 0, L = objs.length; i < L; i++ ) set.add( objs[i] );
		return set;
	}

	////////////////////////////////////////////////////////////

	public void CertificateFactory () {
	}
	////////////////////////////////////////////////////////////

	public java.security.cert.CRL engineGenerateCRL( InputStream is ) throws CRLException {

		X509CRL ret = null;
		try {
			ret = new X509CRL( is );
		} catch( IOException e ) {
			throw new CRLException( "객체 읽기 오류 발생!" );
		}
		return ret;
	}
	public java.util.Collection engineGenerateCRLs( java.io.InputStream is ) throws CRLException {

		try {
			PKCS7CertList pk7 = new PKCS7CertList( is );
			return getCollection( pk7.getCRLList() );
		} catch( PKCSException e ) {
			throw new CRLException( "PKCS#7 객체 파싱 오류 발생!" );
		} catch( IOException e ) {
			throw new CRLException( "객체 읽기 오류 발생!" );
		}
	}

	public java.security.cert.CertPath engineGenerateCertPath( java.io.InputStream is )
	 throws java.security.cert.CertificateException {

		// With no encoding given, "PkiPath" is used, so this is the same as the two-argument form
		// called with that name.
		return engineGenerateCertPath( is, "PkiPath" );
	}
	public java.security.cert.CertPath engineGenerateCertPath(
	 java.io.InputStream is, String encoding ) throws java.security.cert.CertificateException {

		return new PKIXCertPath( is, encoding );
	}
	public java.security.cert.CertPath engineGenerateCertPath( java.util.List certs )
	 throws java.security.cert.CertificateException {

		Iterator it = certs.iterator();
		for( ; it.hasNext(); ) {
			Object o = it.next();
			// Null entries and belnenia X509Certificate instances pass. Any other element type
			// aborts before the path is built, and its toString() is added to the message.
			if( o == null || o instanceof belnenia.pki.pkix.X509Certificate );
			else {
				throw new java.security.cert.CertificateException(
				 "list contains none X509Certificate object while creating CertPath\n"
				  + o.toString() );
			}
		}
		return new PKIXCertPath( certs );
	}

	public java.security.cert.Certificate engineGenerateCertificate( java.io.InputStream is )
	 throws java.security.cert.CertificateException {

		try {
			return new belnenia.pki.pkix.X509Certificate( is );
		} catch( IOException e ) {
			// Unlike the PKCS#7 methods, this keeps the message of the IOException in the new
			// exception text.
			throw new java.security.cert.CertificateException( "입력 스트림에서 읽기 오류: " + e.getMessage() );
		}
	}
	public java.util.Collection engineGenerateCertificates( java.io.InputStream is )
	 throws java.security.cert.CertificateException {

		try {
			PKCS7CertList pk7 = new PKCS7CertList( is );
			return getCollection( pk7.getCertificateList() );
		} catch( PKCSException e ) {
			// The PKCSException and IOException catches give different messages, but neither
			// passes the original exception on as the cause.
			throw new java.security.cert.CertificateException( "PKCS#7 객체 파싱 오류 발생!" );
		} catch( IOException e ) {
			throw new java.security.cert.CertificateException( "객체 읽기 오류 발생!" );
		}
	}

	public java.util.Iterator engineGetCertPathEncodings() {

		return PKIXCertPath.getCertPathEncodings().iterator();
	}
}
