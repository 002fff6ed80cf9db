/*
 * Wraps a PrivateKey for the library's PrivateKeyInstance interface. Algorithm and format come
 * from the wrapped key, getEncoded returns a new empty array on each call, and getKeyInstance
 * hands back the key itself.
 */
package com.telrenex.certrelay.android.wrapper;

import java.security.PrivateKey;

import belnenia.certificate.wrapper.PrivateKeyInstance;

public class KeystorePrivateKeyInstance implements PrivateKeyInstance {
    public PrivateKey keyInstance;
    public KeystorePrivateKeyInstance(PrivateKey keyInstance) {
        this.keyInstance = keyInstance;
    }
    @Override
    public String getAlgorithm() {
        return keyInstance.getAlgorithm();
    }

    @Override
    public byte[] getEncoded() {
        return new byte[0];
    }

    @Override
    public String getFormat() {
        return keyInstance.getFormat();
    }

    @Override
    public PrivateKey getKeyInstance() {
        return keyInstance;
    }
}
