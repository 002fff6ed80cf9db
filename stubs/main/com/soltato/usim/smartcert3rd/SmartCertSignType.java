// Stand-in for the SmartCert USIM SDK's signature kinds (vendor library, not served).
package com.soltato.usim.smartcert3rd;

public enum SmartCertSignType {
    a, b, c, d
}
