package unnamed;

import java.math.BigInteger;

// String table of the scan SDK (its texts are hidden, so it returns what it is given), and the RSA public key
// (SEQUENCE { modulus, exponent }) parsed from a SessionMessage.
public final class DerErrors {
    public BigInteger modulus;
    public BigInteger exponent;

    public DerErrors(byte[] der) throws CryptoException {
        DerDecoder decoder = new DerDecoder();
        try {
            DerNode seq = decoder.parseSequence(der, 0);
            int offset = seq.size;
            DerNode n = decoder.parseInteger(der, offset);
            offset += n.size;
            DerNode e = decoder.parseInteger(der, offset);
            modulus = new BigInteger(1, n.content);
            exponent = new BigInteger(1, e.content);
        } catch (ArrayIndexOutOfBoundsException ex) {
            throw new CryptoException(message(""));
        }
    }

    public static String get(String s) {
        return s;
    }

    public static String message(String s) {
        return s;
    }

    public static String a_message(String s) {
        return s;
    }
}
