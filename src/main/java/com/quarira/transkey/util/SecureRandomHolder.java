/*
 * Creates the shared SecureRandomHelper when this class is first initialized, which happens on the
 * first read of instance, for example through SecureRandomHelper.getInstance.
 */
package com.quarira.transkey.util;

public class SecureRandomHolder {
    public static final SecureRandomHelper instance =
            new SecureRandomHelper(null);
}
