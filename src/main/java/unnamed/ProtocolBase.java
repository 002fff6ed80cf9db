/*
 * Holds the state of one handshake, and the shared fields enforce the call order. buildInitPacket
 * must come before parseInitResponse, because the key hashes the nonce it filled.
 * parseInitResponse must succeed before any encrypt or decrypt, since key() throws until
 * sessionKey is set. handleChallenge must come before buildAuthPacket. Each later packet is an IV
 * followed by AES-CBC ciphertext under the same 16-byte key. Calling buildInitPacket again
 * replaces the nonce but keeps the old key until the next init response.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 인증서 복사 중계 서버와의 보안 채널 메시지 (CertCopyChannel 이 패킷으로 주고받는다).
 * 시작 패킷의 클라이언트 난수와 응답의 서버 난수, 일련번호로 세션 키를 만들고, 이후 메시지는 그 키로 암호화(AES-CBC)한다.
 * 받은 인증서와 개인키는 blockOne, blockTwo 에 담긴다.
 */
public class ProtocolBase {
    public final String serialNum;
    public byte[] blockOne;
    public byte[] blockTwo;

    /**
     * Overwritten by each buildInitPacket call; parseInitResponse hashes whichever nonce was sent
     * last.
     */
    private final byte[] clientNonce = new byte[16];
    private byte[] sessionKey;
    private byte[] challenge;

    public ProtocolBase(String serialNum) {
        // A null serial becomes empty, so the getBytes calls in the packet and key derivation have
        // a string to encode.
        this.serialNum = serialNum == null ? "" : serialNum;
    }

    /** 클라이언트 난수(16) + 일련번호 */
    public byte[] buildInitPacket() throws CipherException, IOException {
        new SecureRandom().nextBytes(clientNonce);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(clientNonce);
        out.write(serialNum.getBytes("UTF-8"));
        return out.toByteArray();
    }

    /** 상태(4) + 서버 난수(16): 상태를 돌려주고 세션 키를 만든다. */
    public int parseInitResponse(byte[] response) throws CipherException {
        // 4 status bytes plus 16 server nonce bytes; any trailing bytes are ignored.
        if (response == null || response.length < 20) {
            throw new CipherException("Invalid init response");
        }
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(clientNonce);
            md.update(response, 4, 16);
            md.update(serialNum.getBytes("UTF-8"));
            // The key is the first 16 bytes of SHA-256 over the client nonce, the server nonce and
            // the serial, in that order, which makes it an AES-128 key.
            sessionKey = Arrays.copyOf(md.digest(), 16);
        } catch (Exception e) {
            throw new CipherException(e.getMessage());
        }
        // The big-endian status is read after the key is set, so a nonzero status still leaves a
        // usable key.
        return ByteBuffer.wrap(response, 0, 4).getInt();
    }

    public void handleChallenge(byte[] encrypted) throws CipherException {
        challenge = decrypt(encrypted);
    }

    /** 받은 도전값의 HMAC-SHA256 */
    public byte[] buildAuthPacket() throws CipherException {
        if (challenge == null) {
            throw new CipherException("No challenge");
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            // The HMAC key is the session key itself, so this throws if no init response was
            // parsed.
            mac.init(new SecretKeySpec(key(), "HmacSHA256"));
            return mac.doFinal(challenge);
        } catch (GeneralSecurityException e) {
            throw new CipherException(e.getMessage());
        }
    }

    public int parseAuthResponse(byte[] encrypted) throws CipherException {
        byte[] plain = decrypt(encrypted);
        // The decrypted body must start with a 4-byte big-endian status; any extra bytes are
        // ignored.
        if (plain.length < 4) {
            throw new CipherException("Invalid auth response");
        }
        return ByteBuffer.wrap(plain, 0, 4).getInt();
    }

    public byte[] buildTokenRequest() throws CipherException {
        try {
            return encrypt(serialNum.getBytes("UTF-8"));
        } catch (IOException e) {
            throw new CipherException(e.getMessage());
        }
    }

    public byte[] decodeToken(byte[] encrypted) throws CipherException {
        return decrypt(encrypted);
    }

    public byte[] buildCertReadyPacket() throws CipherException {
        // getBytes without a charset uses the platform default; for ASCII text like this the bytes
        // are the same.
        return encrypt("READY".getBytes());
    }

    /** 인증서(blockOne)와 개인키(blockTwo) 패킷을 푼다. */
    public void readCertificateBlocks(byte[] certPacket, byte[] keyPacket) throws CipherException {
        // If the key packet fails to decrypt, blockOne is already replaced while blockTwo keeps
        // its previous value.
        blockOne = decrypt(certPacket);
        blockTwo = decrypt(keyPacket);
    }

    private byte[] key() throws CipherException {
        if (sessionKey == null) {
            throw new CipherException("No session key");
        }
        return sessionKey;
    }

    /** IV(16) + AES-CBC 암호문 */
    public byte[] encrypt(byte[] plain) throws CipherException {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key(), "AES"), new IvParameterSpec(iv));
            byte[] body = c.doFinal(plain);
            // Output length is 16 plus the padded length: a 5-byte plaintext pads to 16, giving 32
            // bytes.
            byte[] out = new byte[16 + body.length];
            System.arraycopy(iv, 0, out, 0, 16);
            System.arraycopy(body, 0, out, 16, body.length);
            return out;
        } catch (GeneralSecurityException e) {
            throw new CipherException(e.getMessage());
        }
    }

    public byte[] decrypt(byte[] data) throws CipherException {
        // 32 bytes is the shortest valid message, a 16-byte IV plus one padded block.
        if (data == null || data.length < 32) {
            throw new CipherException("Invalid encrypted data");
        }
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key(), "AES"), new IvParameterSpec(data, 0, 16));
            return c.doFinal(data, 16, data.length - 16);
        } catch (GeneralSecurityException e) {
            throw new CipherException(e.getMessage());
        }
    }
}
