// Stand-in for the cert-share relay client's error holder (vendor library, not served): the last error of this process's relay calls.
package com.nortevia.xecurecertshare.client;

public class XCSErrorCode {
    public static final int SUCCESS = 0;
    public static final int ERR_INVALID_ARGUMENT = 1001;
    public static final int ERR_NOT_FOUND = 1002;
    public static final int ERR_EXPIRED = 1003;

    static volatile int lastErrorCode = SUCCESS;

    public int getLastErrorCode() {
        return lastErrorCode;
    }
}
