// Stand-in for the SmartCert USIM SDK's list filters (vendor library, not served): a = policy OID, c = "name=value" condition, e = none.
package com.soltato.usim.smartcert3rd;

public enum SmartCertFilterType {
    a, b, c, d, e
}
