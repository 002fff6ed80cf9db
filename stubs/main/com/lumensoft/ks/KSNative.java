// Stand-in for the native key-exchange library (vendor native engine, not served): makes a fresh session key, IV and key index.
package com.lumensoft.ks;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

public class KSNative {
    static final KSNative instance = new KSNative();

    public static KSNative a() {
        return instance;
    }

    /** Fills secKey and iv with fresh random bytes and index with a SHA-1 digest naming them for the user random value; 0 on success. */
    public int icrpcore(byte[] index, byte[] secKey, byte[] iv, byte[] userRandom, int userRandomLength) {
        return make("SHA-1", index, secKey, iv, userRandom, userRandomLength);
    }

    /** As icrpcore, with the index taken from a SHA-256 digest. */
    public int icrpcore2(byte[] index, byte[] secKey, byte[] iv, byte[] userRandom, int userRandomLength) {
        return make("SHA-256", index, secKey, iv, userRandom, userRandomLength);
    }

    static int make(String digest, byte[] index, byte[] secKey, byte[] iv, byte[] userRandom, int userRandomLength) {
        try {
            SecureRandom random = new SecureRandom();
            random.nextBytes(secKey);
            random.nextBytes(iv);
            MessageDigest md = MessageDigest.getInstance(digest);
            md.update(userRandom, 0, userRandomLength);
            md.update(secKey);
            md.update(iv);
            byte[] d = md.digest();
            System.arraycopy(d, 0, index, 0, Math.min(index.length, d.length));
            return 0;
        } catch (Exception e) {
            Arrays.fill(index, (byte) 0);
            return -1;
        }
    }
}
