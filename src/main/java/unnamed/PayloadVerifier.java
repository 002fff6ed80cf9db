package unnamed;

import java.math.BigInteger;
import java.util.Arrays;

// Checks an RSA-signed block with a public key: the block opened with the key must be the expected data in its padded form.
public final class PayloadVerifier {
    // 0 when the signature matches, -1 otherwise.
    public int verify(DerErrors key, byte[] expected, byte[] signature) throws CryptoException {
        if (key == null || key.modulus == null || signature == null || expected == null) {
            throw new CryptoException(DerErrors.message(""));
        }
        byte[] opened = new BigInteger(1, signature).modPow(key.exponent, key.modulus).toByteArray();
        int k = (key.modulus.bitLength() + 7) / 8;
        if (expected.length > k - 11) {
            return -1;
        }
        byte[] padded = new byte[k];
        padded[1] = 0x01;
        Arrays.fill(padded, 2, k - expected.length - 1, (byte) 0xFF);
        System.arraycopy(expected, 0, padded, k - expected.length, expected.length);
        return Arrays.equals(opened, new BigInteger(1, padded).toByteArray()) ? 0 : -1;
    }
}
