// Stand-in for the cert-share relay client's download side (vendor library, not served): reads the relay that XCSMobileUpload keeps on this machine.
package com.nortevia.xecurecertshare.client;

public class XCSMobileDownload {
    public final String url;
    public byte[] signCert;
    public byte[] signKey;

    public XCSMobileDownload(String url) {
        this.url = url;
    }

    /** Takes the certificate stored under authCode off the relay (each code works once); 0 or an XCSErrorCode value. */
    public int download(String authCode) {
        Object[] entry;
        synchronized (XCSMobileUpload.relay) {
            entry = authCode == null ? null : XCSMobileUpload.relay.remove(authCode);
        }
        int result;
        if (entry == null) {
            result = XCSErrorCode.ERR_NOT_FOUND;
        } else if (System.currentTimeMillis() - (Long) entry[2] > XCSMobileUpload.VALID_MILLIS) {
            result = XCSErrorCode.ERR_EXPIRED;
        } else {
            signCert = (byte[]) entry[0];
            signKey = (byte[]) entry[1];
            result = XCSErrorCode.SUCCESS;
        }
        XCSErrorCode.lastErrorCode = result;
        return result;
    }

    public byte[] getSignCert() {
        return signCert;
    }

    public byte[] getSignKey() {
        return signKey;
    }
}
