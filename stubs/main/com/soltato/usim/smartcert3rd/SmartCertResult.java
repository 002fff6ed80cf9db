// Stand-in for the SmartCert USIM SDK's call result (vendor library, not served): 0 = success, else the SIM's error code.
package com.soltato.usim.smartcert3rd;

public class SmartCertResult {
    public String message;
    public int code;
    public int detailCode;

    public SmartCertResult(String message, int code) {
        this.message = message;
        this.code = code;
        this.detailCode = code;
    }

    public int d() {
        return code;
    }

    public int getResultCode() {
        return code;
    }

    public void setResult(int code, int detailCode) {
        this.code = code;
        this.detailCode = detailCode;
    }
}
