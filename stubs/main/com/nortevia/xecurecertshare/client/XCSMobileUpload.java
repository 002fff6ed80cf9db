// Stand-in for the cert-share relay client's upload side (vendor library, not served): the relay is kept on this machine, in this process.
package com.nortevia.xecurecertshare.client;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class XCSMobileUpload {
    /** How long an uploaded certificate waits for its download. */
    static final long VALID_MILLIS = 180000L;

    /** The relay's state: auth code to {sign cert, sign key, upload time}. */
    static final Map<String, Object[]> relay = new HashMap<String, Object[]>();

    public final String url;

    public XCSMobileUpload(String url) {
        this.url = url;
    }

    /** Stores the certificate and its key on the relay; returns the 12-digit auth code, or null. */
    public String upload(byte[] signCert, byte[] signKey) {
        if (signCert == null || signCert.length == 0 || signKey == null || signKey.length == 0) {
            XCSErrorCode.lastErrorCode = XCSErrorCode.ERR_INVALID_ARGUMENT;
            return null;
        }
        SecureRandom random = new SecureRandom();
        synchronized (relay) {
            long now = System.currentTimeMillis();
            for (Iterator<Object[]> it = relay.values().iterator(); it.hasNext();) {
                if (now - (Long) it.next()[2] > VALID_MILLIS) {
                    it.remove();
                }
            }
            String code;
            do {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < 12; i++) {
                    sb.append(random.nextInt(10));
                }
                code = sb.toString();
            } while (relay.containsKey(code));
            relay.put(code, new Object[] { signCert.clone(), signKey.clone(), now });
            XCSErrorCode.lastErrorCode = XCSErrorCode.SUCCESS;
            return code;
        }
    }
}
