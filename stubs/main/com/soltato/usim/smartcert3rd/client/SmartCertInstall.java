// Stand-in for the SmartCert USIM SDK's installer and member check (vendor library and carrier server, not served): answers from this process's state.
package com.soltato.usim.smartcert3rd.client;

import android.content.Context;

import com.soltato.usim.smartcert3rd.SmartCertResult;

import java.util.HashMap;
import java.util.Map;

public class SmartCertInstall {
    public final Context context;
    public final SmartCertListener listener;

    public SmartCertInstall(Context context, SmartCertListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Installs the SmartCert app; the listener hears b() with 0. */
    public void a() {
        SmartCertAidl.installed = true;
        listener.b(new SmartCertResult("installed", 0));
    }

    /** The member check: "0000" once installed (a member), "0001" before. */
    public Map<String, Object> a(String clientId) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("resultCode", SmartCertAidl.installed ? "0000" : "0001");
        map.put("resultMessage", SmartCertAidl.installed ? "" : "0061");
        return map;
    }

    public boolean b() {
        return SmartCertAidl.installed;
    }
}
