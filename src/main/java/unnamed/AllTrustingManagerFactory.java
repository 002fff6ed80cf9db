/*
 * Supplies a shared TrustManager taken as the first one produced by the platform's default
 * TrustManagerFactory, handed out in a one-element array. The SPI engine methods each throw
 * AbstractMethodError, so callers reach the class only through its static members.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.ManagerFactoryParameters;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.TrustManagerFactorySpi;

public class AllTrustingManagerFactory extends TrustManagerFactorySpi {
    /**
     * Computed once during class initialization, so an IllegalStateException from
     * platformTrustManagers surfaces as a class initialization error.
     */
    public static final TrustManager ALL_TRUSTING = platformTrustManagers()[0];

    public static TrustManager[] getTrustManagers() {
        // A fresh array is built on each call, so replacing its element cannot affect other
        // callers.
        return new TrustManager[]{ALL_TRUSTING};
    }

    private static TrustManager[] platformTrustManagers() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory fall back to the platform's default trust
            // material.
            factory.init((KeyStore) null);
            return factory.getTrustManagers();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected TrustManager[] engineGetTrustManagers() {
        throw new AbstractMethodError();
    }

    @Override
    protected void engineInit(KeyStore keyStore) {
        throw new AbstractMethodError();
    }

    @Override
    protected void engineInit(ManagerFactoryParameters managerFactoryParameters) {
        throw new AbstractMethodError();
    }
}
