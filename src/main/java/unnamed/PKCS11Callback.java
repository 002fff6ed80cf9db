package unnamed;

/**
 * Work that waits for a successful PKCS#11 PIN login in PKCS11Password.
 */
public interface PKCS11Callback {
    void onVerified();
}
