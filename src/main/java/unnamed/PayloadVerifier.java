package unnamed;

import java.math.BigInteger;
import java.util.Arrays;

// Checks an RSA-signed block with a public key: the block opened with the key must end in the expected data.
public final class PayloadVerifier {
    // 0 when the signature matches, -1 otherwise.
    public int verify(DerErrors key, byte[] expected, byte[] signature) throws CryptoException {
        if (key == null || key.modulus == null || signature == null || expected == null) {
            throw new CryptoException(DerErrors.message(""));
        }
        byte[] opened = new BigInteger(1, signature).modPow(key.exponent, key.modulus).toByteArray();
        if (opened.length < expected.length) {
            return -1;
        }
        byte[] tail = Arrays.copyOfRange(opened, opened.length - expected.length, opened.length);
        return Arrays.equals(tail, expected) ? 0 : -1;
    }
}
