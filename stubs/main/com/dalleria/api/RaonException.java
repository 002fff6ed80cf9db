// Stand-in for the USIM SDK's error (vendor library, not served): carries the SIM's error code.
package com.dalleria.api;

public class RaonException extends Exception {
    public final int code;

    public RaonException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
