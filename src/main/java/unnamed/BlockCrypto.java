/*
 * Exposes the native core's session-based block encryption, decryption and hashing through one
 * lazily created instance. Each method passes its arguments straight to a CoreWrapper call and
 * returns that call's result unchanged.
 */
package unnamed;

import com.nortevia.xecure.XApplication;
import com.nortevia.xecure.core.CoreWrapper;

/**
 * 서버(xaddr)와 맺은 세션 키로 하는 블록 암호화/복호화와 해시.
 */
public class BlockCrypto {
    private static BlockCrypto instance;

    /**
     * Synchronized so that only one instance is created, and ensureLoaded runs before the first
     * instance exists.
     */
    public static synchronized BlockCrypto getInstance() {
        if (instance == null) {
            CoreWrapper.ensureLoaded();
            instance = new BlockCrypto();
        }
        return instance;
    }

    /** xaddr 서버 세션으로 data 를 암호화한다 (path, method 는 요청 정보). */
    public String encrypt(long sessionId, String xaddr, String path, String data, String method, String iv) {
        // CoreWrapper takes data before path, the reverse of this method's parameter order, and
        // also receives the application context.
        return CoreWrapper.blockEncEx(sessionId, xaddr, data, path, method, iv, XApplication.getContext());
    }

    public String encryptBinary(long sessionId, String xaddr, String path, byte[] data, int dataLength, String iv, String method) {
        // Here method goes before iv, while this method's own parameters have iv first.
        return CoreWrapper.blockEncBin(sessionId, xaddr, path, data, dataLength, method, iv);
    }

    public String decrypt(String encData, String encType, String iv) {
        return CoreWrapper.blockDecEx(encData, encType, iv);
    }

    public byte[] decryptBinary(String encData, String encType) {
        return CoreWrapper.blockDecBin(encData, encType);
    }

    public String hash(String data, int hashType) {
        return CoreWrapper.hashData(data, hashType);
    }
}
