// Stand-in for the SmartCert USIM SDK's callback (vendor library, not served): a = connected, b = installed.
package com.soltato.usim.smartcert3rd.client;

import com.soltato.usim.smartcert3rd.SmartCertResult;

public interface SmartCertListener {
    void a(SmartCertResult result);

    void b(SmartCertResult result);
}
