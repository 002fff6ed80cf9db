/*
 * Runs known-answer and round-trip checks on single JeTS engines. Each engine is wrapped directly
 * in a javax.crypto Cipher or Mac instead of being looked up through the provider. The block
 * helper sets mode and padding on the raw engine before wrapping, because the wrapper hands the
 * transformation string to the engine only as a name. The tests cover HAS160, SHA-256 and HMAC
 * digests, SEED, ARIA and triple DES in several modes, RC4 keystream restart, PKCS5 padding
 * rejection, and RSA PKCS#1 block types 1 and 2.
 */
package belnenia.crypto.provider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.math.BigInteger;
import java.security.spec.RSAPrivateKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

import belnenia.crypto.provider.cipher.Aria;
import belnenia.crypto.provider.cipher.RC4;
import belnenia.crypto.provider.cipher.RawCipher;
import belnenia.crypto.provider.cipher.SEED;
import belnenia.crypto.provider.cipher.TripleDES;
import belnenia.crypto.provider.key.RawSecretKey;
import belnenia.crypto.provider.mac.HmacHAS160;
import belnenia.crypto.provider.mac.HmacSHA1;
import belnenia.crypto.provider.md.HAS160;
import belnenia.crypto.provider.md.SHA256;
import belnenia.crypto.provider.rsa.RSACipher;
import belnenia.crypto.provider.rsa.RSAPrivateKey;
import belnenia.crypto.provider.rsa.RSAPublicKey;
import belnenia.pki.util.JetsUtil;
import belnenia.selftest.FixedSecureRandom;
import belnenia.selftest.RSA_Vectors;
import belnenia.selftest.Symm_Vectors;

/**
 * Known-answer checks of the JeTS engines, each driven through a javax.crypto object built on the engine
 * (the engines are registered by name in JeTS).
 */
public class EngineKnownAnswerTest {

    // the javax.crypto objects need some provider object; the platform's stands in for the label only
    static final java.security.Provider LABEL = java.security.Security.getProvider("SunJCE");

    /**
     * The empty anonymous subclass is needed because Cipher's constructor that takes a CipherSpi
     * is protected.
     */
    static Cipher cipher(CipherSpi spi, String transformation) {
        return new Cipher(spi, LABEL, transformation) {
        };
    }

    /**
     * For example, ("CBC", "NoPadding") sets both values on the engine and names the Cipher
     * "CBC/NoPadding".
     */
    static Cipher block(RawCipher spi, String mode, String padding) throws Exception {
        spi.engineSetMode(mode);
        spi.engineSetPadding(padding);
        return cipher(spi, mode + "/" + padding);
    }

    static byte[] hex(String h) {
        return JetsUtil.toByteArray(h);
    }

    @Test
    public void digestsAndMacsMatchPublishedVectors() throws Exception {
        // Each expected value is the digest of the three bytes of "abc".
        assertArrayEquals(hex("975E810488CF2A3D49838478124AFCE4B1C78804"), new HAS160().digest("abc".getBytes()));
        assertArrayEquals(hex("BA7816BF8F01CFEA414140DE5DAE2223B00361A396177A9CB410FF61F20015AD"),
                new SHA256().digest("abc".getBytes()));
        // Mac's constructor that takes a MacSpi is also protected. The key of twenty 0x0B bytes
        // with "Hi There" is a known-answer pair for HMAC-SHA1.
        Mac mac = new Mac(new HmacSHA1(), LABEL, "HmacSHA1") {
        };
        mac.init(new SecretKeySpec(hex("0B0B0B0B0B0B0B0B0B0B0B0B0B0B0B0B0B0B0B0B"), "HmacSHA1"));
        assertArrayEquals(hex("B617318655057264E28BC0B6FB378C8EF146BE00"), mac.doFinal("Hi There".getBytes()));
        Mac has = new Mac(new HmacHAS160(), LABEL, "HmacHAS160") {
        };
        // Only the output length is asserted here: 20 bytes, the HAS-160 digest size.
        has.init(new SecretKeySpec(new byte[20], "HmacHAS160"));
        assertEquals(20, has.doFinal("abc".getBytes()).length);
    }

    @Test
    public void blockCiphersMatchStandardVectorsInEachMode() throws Exception {
        RawSecretKey seedKey = new RawSecretKey(hex("00CF3BA3E3CC6CC2887CA4115725F521"), "SEED");
        Cipher seed = block(new SEED(), "ECB", "NoPadding");
        seed.init(Cipher.ENCRYPT_MODE, seedKey);
        assertArrayEquals(hex("C11F22F20140505084483597E4370F43"), seed.doFinal(new byte[16])); // RFC 4269

        RawSecretKey k = new RawSecretKey(Symm_Vectors.seed_kat_key, "SEED");
        IvParameterSpec iv = new IvParameterSpec(hex(Symm_Vectors.seed_kat_iv));
        String[] modes = {"CBC", "OFB", "CFB"};
        byte[][] expected = {Symm_Vectors.seed_kat_cipher_CBC, Symm_Vectors.seed_kat_cipher_OFB, Symm_Vectors.seed_kat_cipher_CFB};
        // Each mode encrypts the vector's plaintext and then decrypts its ciphertext with the same
        // key and IV, so both directions are checked.
        for (int i = 0; i < modes.length; i++) {
            Cipher c = block(new SEED(), modes[i], "NoPadding");
            c.init(Cipher.ENCRYPT_MODE, k, iv);
            assertArrayEquals(modes[i], expected[i], c.doFinal(Symm_Vectors.seed_kat_plain));
            // Calling init again restarts the engine from the IV, so the decryption is not chained
            // onto the state left by the encryption.
            c.init(Cipher.DECRYPT_MODE, k, iv);
            assertArrayEquals(modes[i], Symm_Vectors.seed_kat_plain, c.doFinal(expected[i]));
        }

        Cipher aria = block(new Aria(), "ECB", "NoPadding");
        aria.init(Cipher.ENCRYPT_MODE, new RawSecretKey(Symm_Vectors.aria_test_key_256, "ARIA"));
        assertArrayEquals(hex("F92BD7C79FB72E2F2B8F80C1972D24FC"), // RFC 5794
                aria.doFinal(hex("00112233445566778899AABBCCDDEEFF")));

        // DESede through RawTripleDES/RawDES, checked against the platform's DESede
        byte[] key = hex("0123456789ABCDEF23456789ABCDEF01456789ABCDEF0123");
        byte[] ivb = hex("1234567890ABCDEF");
        // This 30-byte plaintext is not a multiple of 8, so PKCS5 adds 2 bytes and the ciphertext
        // is 32 bytes.
        byte[] plain = "The quick brown fox jumps over".getBytes();
        // The platform's DESede is the reference, so the JeTS ciphertext must match it byte for
        // byte. The 24-byte key holds three different 8-byte DES keys.
        Cipher ref = Cipher.getInstance("DESede/CBC/PKCS5Padding", "SunJCE");
        ref.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DESede"), new IvParameterSpec(ivb));
        Cipher des3 = block(new TripleDES(), "CBC", "PKCS5Padding");
        des3.init(Cipher.ENCRYPT_MODE, new RawSecretKey(key, "DESede"), new IvParameterSpec(ivb));
        byte[] ct = des3.doFinal(plain);
        assertArrayEquals(ref.doFinal(plain), ct);
        des3.init(Cipher.DECRYPT_MODE, new RawSecretKey(key, "DESede"), new IvParameterSpec(ivb));
        assertArrayEquals(plain, des3.doFinal(ct));
    }

    @Test
    public void rc4StartsItsKeystreamAgainAfterEachDoFinal() throws Exception {
        Cipher rc4 = cipher(new RC4(), "RC4");
        rc4.init(Cipher.ENCRYPT_MODE, new RawSecretKey("Key".getBytes(), "RC4"));
        assertArrayEquals(hex("BBF316E8D940AF0AD3"), rc4.doFinal("Plaintext".getBytes()));
        // The same bytes come back for the same plaintext, which shows that doFinal resets RC4 to
        // the key's starting state. A continuing keystream would give different output on the
        // second call.
        assertArrayEquals(hex("BBF316E8D940AF0AD3"), rc4.doFinal("Plaintext".getBytes()));
    }

    @Test
    public void wrongPaddingIsRefused() throws Exception {
        RawSecretKey k = new RawSecretKey(new byte[16], "SEED");
        Cipher c = block(new SEED(), "ECB", "PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, k);
        // Five zero bytes fill one 16-byte SEED block: 5 data bytes plus 11 padding bytes, each of
        // value 11.
        byte[] ct = c.doFinal(new byte[5]);
        assertEquals(16, ct.length);
        // In ECB mode a flipped ciphertext bit scrambles the whole decrypted block, so its last
        // bytes almost surely no longer form valid PKCS5 padding.
        ct[15] ^= 1;
        c.init(Cipher.DECRYPT_MODE, k);
        try {
            c.doFinal(ct);
            fail("tampered padding accepted");
        } catch (BadPaddingException expected) {
        }
    }

    @Test
    public void rsaPkcs1MatchesVectorAndRoundTrips() throws Exception {
        // Signum 1 reads the vector bytes as unsigned, so a high first bit does not make n or d
        // negative.
        BigInteger n = new BigInteger(1, RSA_Vectors.pkcs1v15_Enc_n[0]);
        BigInteger d = new BigInteger(1, RSA_Vectors.pkcs1v15_Enc_d[0]);
        RSAPublicKey pub = new RSAPublicKey(n, new BigInteger(1, RSA_Vectors.pkcs1v15_Enc_e));
        RSAPrivateKey priv = new RSAPrivateKey(new RSAPrivateKeySpec(n, d));

        RSACipher spi = new RSACipher();
        Cipher rsa = cipher(spi, "RSA/2/PKCS1Padding");
        // FixedSecureRandom supplies the vector's seed as the random padding bytes, which makes
        // the type-2 ciphertext fixed and comparable.
        rsa.init(Cipher.ENCRYPT_MODE, pub, new FixedSecureRandom(hex(RSA_Vectors.pkcs1v15_Enc_seed[0])));
        byte[] ct = rsa.doFinal(RSA_Vectors.pkcs1v15_Enc_m[0]);
        assertArrayEquals(RSA_Vectors.pkcs1v15_Enc_encrypt[0], ct);
        rsa.init(Cipher.DECRYPT_MODE, priv);
        assertArrayEquals(RSA_Vectors.pkcs1v15_Enc_m[0], rsa.doFinal(ct));

        // block type 1 (signing): private key in, public key out; a type-2 block is refused there
        RSACipher sign = new RSACipher();
        Cipher one = cipher(sign, "RSA/1/PKCS1Padding");
        // The name given to the wrapper does not reach the engine, so block type 1 is set on the
        // engine directly.
        sign.engineSetMode("1");
        one.init(Cipher.ENCRYPT_MODE, priv);
        byte[] sig = one.doFinal("digest".getBytes());
        one.init(Cipher.DECRYPT_MODE, pub);
        assertArrayEquals("digest".getBytes(), one.doFinal(sig));
        try {
            // ct was encrypted under the public key, so applying the public exponent again yields
            // no valid type-1 block, and the padding check throws.
            one.doFinal(ct);
            fail("type-2 block accepted as a signature");
        } catch (BadPaddingException expected) {
        }
    }
}
