package com.quarira.transkey.crypto;

import java.security.PrivilegedAction;

/**
 * Privileged action that registers the algorithm entries of a {@link TranskeyProvider}.
 */
public class ProviderInitAction implements PrivilegedAction<Void> {

    public final TranskeyProvider provider;

    public ProviderInitAction(TranskeyProvider provider) {
        this.provider = provider;
    }

    @Override
    public Void run() {
        TranskeyProvider.runRegistration(provider);
        return null;
    }
}
