/*
 * Derives a secret key from a password and salt by the PBKDF2 scheme, using an HMAC obtained from
 * a named provider as the pseudorandom function. engineInit with a PBEKeyParameterSpec must run
 * first to set the password, salt, iteration count, key length and optional algorithm name.
 * engineGenerateKey then checks the password and salt and calls deriveKey, which chains HMAC
 * blocks and truncates the result to the key length. The other two engineInit forms always throw.
 */
package belnenia.pki.pkcs;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.Mac;
import javax.crypto.SecretKey;

import belnenia.crypto.provider.key.PBEKey;
import belnenia.crypto.provider.key.RawSecretKey;
import belnenia.crypto.provider.pbe.PBEKeyParameterSpec;
import belnenia.pki.util.JetsErrorException;

/**
 * JeTS 제공자의 HmacSHA를 PRF로 사용하여 패스워드와 첨가문으로부터 비밀 키를 유도하는 KeyGeneratorSpi 클래스입니다.
 */
public class PBKDF2 extends KeyGeneratorSpi {
    public String algorithm;
    public byte[] password;
    public byte[] salt;
    /**
     * Bytes taken from each PRF output; every block is cut to this many bytes, and the spec never
     * changes this value.
     */
    public int hashLength = 20;
    public int keyLength = 32;
    public int iterationCount = 1000;

    /**
     * PBKDF2 알고리즘을 사용해서 키를 생성합니다.
     */
    private byte[] deriveKey() {
        Mac prf;
        try {
            prf = Mac.getInstance("HmacSHA", "JeTS");
        } catch (NoSuchAlgorithmException e) {
            throw new JetsErrorException("JeTS 제공자의 HMac 구현을 가져올 수 없습니다.");
        } catch (NoSuchProviderException e) {
            throw new JetsErrorException("JeTS 제공자를 가져올 수 없습니다.");
        }

        byte[] u_source;
        // With keyLength 32 and hashLength 20, blockCount gives (32+19)/20 = 2, so l holds 40
        // bytes and the last 8 are dropped at the end.
        int t = blockCount(this.keyLength, this.hashLength);
        byte[] l = new byte[t * this.hashLength];

        // The password bytes serve as the HMAC key for every PRF call.
        PBEKey theKey = new PBEKey(password);


        try {
            prf.init(theKey);
        } catch (InvalidKeyException e) {
            throw new JetsErrorException("HmacSHA 초기화가 실패했습니다.");
        }

        byte[] temp = new byte[this.hashLength];
        for (int i = 1; i <= t; i++) {
            // Block i is seeded with the salt followed by i as four big-endian bytes, so block 1
            // hashes salt followed by 00 00 00 01.
            byte[] s_source = new byte[this.salt.length + 4];
            byte[] i_array = intToBytes(i);
            System.arraycopy(this.salt, 0, s_source, 0, this.salt.length);
            System.arraycopy(i_array, 0, s_source, this.salt.length, 4);
            byte[] u_result = prf.doFinal(s_source);
            u_source = u_result;
            // Copying the first output over temp also clears the running XOR left over from the
            // previous block.
            System.arraycopy(u_result, 0, temp, 0, this.hashLength);
            for (int j = 1; j < this.iterationCount; j++) {
                try {
                    // The Mac is re-initialised with the same key before each chained step, so
                    // each step hashes only the previous output.
                    prf.init(theKey);
                } catch (InvalidKeyException e) {
                    throw new JetsErrorException("HmacSHA 초기화가 실패했습니다.");
                }

                u_result = prf.doFinal(u_source);
                u_source = u_result;
                // The block is the XOR of all iterationCount outputs; with iterationCount 1 this
                // loop never runs and the block is just the first output.
                for (int k = 0; k < this.hashLength; k++) {
                    temp[k] ^= u_result[k];
                }
            }
            System.arraycopy(temp, 0, l, (i - 1) * this.hashLength, this.hashLength);
        }
        byte[] ret = new byte[keyLength];
        System.arraycopy(l, 0, ret, 0, keyLength);
        return ret;
    }

    /**
     * 필요한 블록의 개수를 구합니다.
     *
     * @param keyLength  필요한 키 길이 (바이트 단위)
     * @param hashLength 알고리즘의 출력 결과값 길이 (바이트 단위)
     * @return 사용해야 할 PRF bit stream의 블록 개수를 반환합니다.
     */
    private int blockCount(int keyLength, int hashLength) {
        // Ceiling division in integers: keyLength 20 gives exactly 1 block, while 21 gives
        // (21+19)/20 = 2.
        return (keyLength + hashLength - 1) / hashLength;
    }

    /**
     * 정수를 빅 엔디언 4 바이트 배열로 변환합니다.
     *
     * @param value 변환할 값
     * @return 변환된 빅 엔디언 4 바이트 배열
     */
    private byte[] intToBytes(int value) {
        return new byte[]{
                (byte) (value >>> 24),
                (byte) (value >>> 16),
                (byte) (value >>> 8),
                (byte) (value)
        };
    }

    public SecretKey engineGenerateKey() {
        if ((this.password == null) || (this.salt == null))
            throw new JetsErrorException("PBKDF2가 아직 초기화되지 않았습니다.");

        byte[] result = deriveKey();
        // When the spec supplied no algorithm name, the key is labelled "RAW".
        if (this.algorithm != null)
            return new RawSecretKey(result, algorithm);
        return new RawSecretKey(result, "RAW");
    }

    public void engineInit(int keysize, SecureRandom random) {
        throw new JetsErrorException("사용되지 않는 메소드입니다.");
    }

    public void engineInit(SecureRandom random) {
        throw new JetsErrorException("사용되지 않는 메소드입니다.");
    }

    public void engineInit(AlgorithmParameterSpec spec, SecureRandom random) throws InvalidAlgorithmParameterException {
        if (spec instanceof PBEKeyParameterSpec) {
            PBEKeyParameterSpec ps = (PBEKeyParameterSpec) spec;
            this.algorithm = ps.getAlgorithm();
            this.password = ps.getPassword();
            // Each required value is checked as it is read; the iteration count and key length
            // must each be at least 1, otherwise the spec is rejected.
            if (this.password == null)
                throw new InvalidAlgorithmParameterException("PBEKeyParameterSpec에 패스워드가 없습니다. ");
            this.salt = ps.getSalt();
            if (this.salt == null)
                throw new InvalidAlgorithmParameterException("PBEKeyParameterSpec에 첨가문이 없습니다. ");
            int iterCount = ps.getIterationCount();
            if (iterCount < 1)
                throw new InvalidAlgorithmParameterException("PBEKeyParameterSpec이 적절한 반복회수를 갖고 있지 않습니다. ");
            this.iterationCount = iterCount;

            int keyLength = ps.getKeyLength();
            if (keyLength < 1)
                throw new InvalidAlgorithmParameterException("PBEKeyParameterSpec이 적절한 유도 키 길이를 갖고 있지 않습니다. ");
            this.keyLength = keyLength;
        } else {
            throw new InvalidAlgorithmParameterException("AlgorithmParameterSpec은 belnenia.crypto.provider.pbe.PBEKeyParameterSpec의 인스턴스만 가능합니다.");
        }
    }
}
