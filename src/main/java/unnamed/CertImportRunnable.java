package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.nortevia.xecure.core.CoreWrapper;
import com.nortevia.xecure.yessign.ConnectToYessignApp;

public class CertImportRunnable implements Runnable {

    public final ConnectToYessignApp app;

    public CertImportRunnable(ConnectToYessignApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        // All four exports use one session key. Any NullPointerException on the way reports
        // failure through sendResult with code 1.
        try {
            var helper = ConnectToYessignApp.getHelper();
            String sessionKey = helper.generateSessionKey(7);
            ConnectToYessignApp.setSignCert(CoreWrapper.getExportRawSignCert(ConnectToYessignApp.getHandle(this.app), sessionKey));
            ConnectToYessignApp.setSignKey(CoreWrapper.getExportRawSignKey(ConnectToYessignApp.getHandle(this.app), sessionKey));
            ConnectToYessignApp.setKmCert(CoreWrapper.getExportRawKmCert(ConnectToYessignApp.getHandle(this.app), sessionKey));
            ConnectToYessignApp.setKmKey(CoreWrapper.getExportRawKmKey(ConnectToYessignApp.getHandle(this.app), sessionKey));

            // Reports failure with code 1 when both certificates are empty. Execution still
            // continues to the push below.
            if (ConnectToYessignApp.getSignCert().length < 1 && ConnectToYessignApp.getKmCert().length < 1) {
                ConnectToYessignApp.sendResult(this.app, "", 1);
            }

            ConnectToYessignApp.sendCertPushResult(this.app, "공용앱이 XecureSmart로부터 인증서 가져오기(요청)", "00", ConnectToYessignApp.getSignCert(), ConnectToYessignApp.getKmCert());

            // The VIEW intent carries the certificates and keys as extras, with result code "00".
            Intent pushIntent = new Intent("android.intent.action.VIEW", Uri.parse("yessign-cert-gw://localhost/certpush"));
            pushIntent.putExtra("result", "00");
            pushIntent.putExtra("cert", ConnectToYessignApp.getSignCert());
            pushIntent.putExtra("key", ConnectToYessignApp.getSignKey());
            pushIntent.putExtra("kmcert", ConnectToYessignApp.getKmCert());
            pushIntent.putExtra("kmkey", ConnectToYessignApp.getKmKey());

            ConnectToYessignApp.launchIntent(this.app, pushIntent, 0);

        } catch (NullPointerException e) {
            ConnectToYessignApp.sendResult(this.app, "", 1);
        }
    }



}
