/*
 * Checked exception for extension handling; it only forwards an optional message to
 * GeneralSecurityException.
 */
package belnenia.pki.x509;

////////////////////////////////////////////////////////////
public class X509ExtensionException extends java.security.GeneralSecurityException {

	public static final long serialVersionUID = 1L;

	public X509ExtensionException() {

		super();
	}
	public X509ExtensionException( String msg ) {

		super( msg );
	}
}
