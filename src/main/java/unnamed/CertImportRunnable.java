/*
 * Exports the signing and key-management certificates and keys from the app's current media,
 * stores them in static slots on ConnectToYessignApp, and hands them on. The setters must run
 * first, because the static getters are then read back for the emptiness check, for the posted
 * result and for the intent extras. Any NullPointerException along the way is reported as result
 * code 1.
 */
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
        try {
            CertFieldTable helper = ConnectToYessignApp.getCertFields();
            // Part 7 of the certificate field table serves as the session key for all four
            // exports, and each export reads the media id afresh from the app.
            String sessionKey = helper.getPart(7);
            ConnectToYessignApp.setCertData(CoreWrapper.getExportRawSignCert(ConnectToYessignApp.getMediaId(this.app), sessionKey));
            ConnectToYessignApp.setKeyData(CoreWrapper.getExportRawSignKey(ConnectToYessignApp.getMediaId(this.app), sessionKey));
            ConnectToYessignApp.setKmCertData(CoreWrapper.getExportRawKmCert(ConnectToYessignApp.getMediaId(this.app), sessionKey));
            ConnectToYessignApp.setKmKeyData(CoreWrapper.getExportRawKmKey(ConnectToYessignApp.getMediaId(this.app), sessionKey));

            // Reports failure with code 1 when both certificates are empty. Execution then
            // stops before the push below.
            if (ConnectToYessignApp.getCertData().length < 1 && ConnectToYessignApp.getKmCertData().length < 1) {
                ConnectToYessignApp.postResultFor(this.app, "", 1);
                return;
            }

            // Reached when at least one certificate has bytes; it posts status 00 with both
            // certificate arrays before the push intent is built.
            ConnectToYessignApp.postCertificatesFor(this.app, "공용앱이 XecureSmart로부터 인증서 가져오기(요청)", "00", ConnectToYessignApp.getCertData(), ConnectToYessignApp.getKmCertData());

            // Builds a VIEW intent to a custom-scheme URI that carries status 00 and all four byte
            // arrays as extras, then passes it on with 0.
            Intent pushIntent = new Intent("android.intent.action.VIEW", Uri.parse("yessign-cert-gw://localhost/certpush"));
            pushIntent.putExtra("result", "00");
            pushIntent.putExtra("cert", ConnectToYessignApp.getCertData());
            pushIntent.putExtra("key", ConnectToYessignApp.getKeyData());
            pushIntent.putExtra("kmcert", ConnectToYessignApp.getKmCertData());
            pushIntent.putExtra("kmkey", ConnectToYessignApp.getKmKeyData());

            ConnectToYessignApp.fetchCertificatesFor(this.app, pushIntent, 0);

        } catch (NullPointerException e) {
            // A null anywhere above lands here, for example a null array from getCertData, which
            // makes the .length check throw; the failure is then reported as code 1.
            ConnectToYessignApp.postResultFor(this.app, "", 1);
        }
    }



}
