/*
 * Builds a JCA provider, registers it with Security, and fills in its algorithm entries. The
 * constructor passes the name, version 0.1 and info to Provider, then runs ProviderInitAction,
 * which calls runRegistration and so registerAlgorithms on the new object. install guards the one
 * shared flag, installed, with the class lock. It places the provider either next to a provider
 * found by name or at the end of the list.
 */
package com.quarira.transkey.crypto;

import com.quarira.transkey.PopupWindows;
import com.quarira.transkey.pattern.zhanghai.StringLookup;

import java.security.AccessController;
import java.security.Provider;
import java.security.Security;

/**
 * Transkey security provider.
 */
public final class TranskeyProvider extends Provider {

    /**
     * Passed to the superclass as the provider name, and used as the argument of every decode call
     * in this class.
     */
    public static final String EMPTY_NAME = "";

    public static final String EMPTY_INFO = "";
    /**
     * Becomes true only after install has added the provider; install reads and writes it while
     * holding the class lock.
     */
    public static boolean installed;

    // Registers the algorithm entries in a privileged block.
    public TranskeyProvider() {
        super(EMPTY_NAME, 0.1, EMPTY_INFO);
        // The entries are written here, before the constructor returns, so install always adds a
        // fully populated provider.
        AccessController.doPrivileged(new ProviderInitAction(this));
    }

    /**
     * A public static bridge that lets ProviderInitAction, a separate class, reach the private
     * registerAlgorithms.
     */
    public static void runRegistration(TranskeyProvider provider) {
        provider.registerAlgorithms();
    }

    // This method adds the algorithm entries to the provider
    private void registerAlgorithms() {
        // Each entry pairs a decoded key with a decoded value; Provider stores them like
        // Properties, so a repeated key replaces the earlier value.
        put(StringLookup.decode(EMPTY_NAME), PopupWindows.decode(EMPTY_NAME));
        put(StringLookup.decode(EMPTY_NAME), PopupWindows.decode(EMPTY_NAME));
        put(StringLookup.decode(EMPTY_NAME),
                PopupWindows.decode(EMPTY_NAME));
        put(StringLookup.decode(EMPTY_NAME),
                PopupWindows.decode(EMPTY_NAME));
        put(StringLookup.decode(EMPTY_NAME),
                PopupWindows.decode(EMPTY_NAME));
        put(StringLookup.decode(EMPTY_NAME),
                PopupWindows.decode(EMPTY_NAME));
        put(StringLookup.decode(EMPTY_NAME),
                PopupWindows.decode(EMPTY_NAME));
        put(StringLookup.decode(EMPTY_NAME),
                PopupWindows.decode(EMPTY_NAME));
        put(StringLookup.decode(EMPTY_NAME),
                PopupWindows.decode(EMPTY_NAME));
        put(StringLookup.decode(EMPTY_NAME),
                PopupWindows.decode(EMPTY_NAME));
        put(StringLookup.decode(EMPTY_NAME), PopupWindows.decode(EMPTY_NAME));
        put(StringLookup.decode(EMPTY_NAME),
                PopupWindows.decode(EMPTY_NAME));
        put(StringLookup.decode(EMPTY_NAME),
                PopupWindows.decode(EMPTY_NAME));
        put(StringLookup.decode(EMPTY_NAME),
                PopupWindows.decode(EMPTY_NAME));
        put(StringLookup.decode(EMPTY_NAME),
                PopupWindows.decode(EMPTY_NAME));
        put(StringLookup.decode(EMPTY_NAME),
                PopupWindows.decode(EMPTY_NAME));
        put(StringLookup.decode(EMPTY_NAME),
                PopupWindows.decode(EMPTY_NAME));
        put(StringLookup.decode(EMPTY_NAME),
                PopupWindows.decode(EMPTY_NAME));
        put(StringLookup.decode(EMPTY_NAME),
                PopupWindows.decode(EMPTY_NAME));
        put(StringLookup.decode(EMPTY_NAME),
                PopupWindows.decode(EMPTY_NAME));
        put(StringLookup.decode(EMPTY_NAME),
                PopupWindows.decode(EMPTY_NAME));
        put(StringLookup.decode(EMPTY_NAME),
                PopupWindows.decode(EMPTY_NAME));
        put(StringLookup.decode(EMPTY_NAME),
                PopupWindows.decode(EMPTY_NAME));
    }

    /**
     * Installs this provider once: at the index of the provider found by name, or else last.
     */
    public static void install() {

        // Only one thread at a time may install the provider.
        synchronized (TranskeyProvider.class) {
            if (!installed) {
                try {
                    TranskeyProvider transkeyProvider = new TranskeyProvider();
                    Provider[] providers = Security.getProviders();
                    // Look for the provider with the looked-up name.
                    for (int i = 0; i < providers.length; i++) {
                        // The first provider whose name equals the decoded lookup string decides
                        // the position; later matches are never checked.
                        if (providers[i].getName().equals(StringLookup.decode(EMPTY_NAME))) {
                            // Insert the provider at the index of the match.
                            Security.insertProviderAt(transkeyProvider, i);
                            installed = true;
                            // Returning here skips addProvider, so the provider is added only
                            // once.
                            return;
                        }
                    }
                    // No match: add the provider at the last place.
                    Security.addProvider(transkeyProvider);
                    installed = true;
                } catch (SecurityException se) {
                    // The flag stays false after this failure, so a later install call tries
                    // again.
                    System.out.println(PopupWindows.decode(EMPTY_NAME) + se);
                }
            }
        }
    }
}
