/*
 * Checked exception that carries only a message string, with a fixed serialization version.
 */
package belnenia.pki.oss.exception;

public class PFXException extends Exception {

    public static final long serialVersionUID = 1L;

    public PFXException(String message) {
        super(message);
    }
}
