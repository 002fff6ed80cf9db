// Stand-in for the SmartCert USIM SDK's sign options (vendor library, not served): a = with signing time.
package com.soltato.usim.smartcert3rd;

public enum SmartCertSignOption {
    a
}
