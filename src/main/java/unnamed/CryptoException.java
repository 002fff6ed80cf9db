/*
 * Checked exception that carries only a message; DerErrors throws it when a key blob ends too
 * early.
 */
package unnamed;

public class CryptoException extends Exception {
    public CryptoException(String message) {
        super(message);
    }
}
