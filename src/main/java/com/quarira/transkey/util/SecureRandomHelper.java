/*
 * Wraps a SecureRandom obtained by algorithm name and exposes three of its methods.
 * SecureRandomHolder supplies the shared instance that getInstance returns. The generator lives in
 * a static field that every constructor call assigns, so all instances draw from whichever
 * generator was created most recently.
 */
package com.quarira.transkey.util;

import com.quarira.transkey.pattern.zhanghai.StringLookup;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class SecureRandomHelper {
    public static SecureRandom random;

    public final String tag = SecureRandomHelper.class.getSimpleName();

    public SecureRandomHelper() {
        try {
            AppLogger.debug(tag, StringLookup.lookup(""));
            random = SecureRandom.getInstance(SecurityCheck.decode(""));
        } catch (NoSuchAlgorithmException e) {
            AppLogger.debug(tag,
                    StringLookup.lookup("") + e.getMessage());
        }
    }

    /**
     * Ignores the marker argument and delegates to the no-argument constructor.
     */
    public SecureRandomHelper(ConstructorMarker marker) {
        this();
    }

    public static SecureRandomHelper getInstance() {
        return SecureRandomHolder.instance;
    }

    /**
     * See {@link java.util.Random#nextInt(int)}.
     */
    public int nextInt(int bound) {
        return random.nextInt(bound);
    }

    /**
     * See {@link java.security.SecureRandom#nextBytes(byte[])}.
     */
    public void nextBytes(byte[] bytes) {
        random.nextBytes(bytes);
    }

    /**
     * See {@link java.util.Random#nextBoolean()}.
     */
    public boolean nextBoolean() {
        return random.nextBoolean();
    }

}
