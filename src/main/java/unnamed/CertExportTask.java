/*
 * Fetches the signing certificate and key and the key-management certificate and key for the
 * current media, using part 2 of the certificate fields as the password. It stores them on the
 * export activity and returns them to the caller as result extras. If both certificate arrays are
 * empty, or a NullPointerException occurs anywhere, it posts the failure message and the activity
 * stays open.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.nortevia.xecure.core.CoreWrapper;
import com.nortevia.xecure.yessign.ExportCertificateToYessign;

public class CertExportTask implements Runnable {
    public final ExportCertificateToYessign activity;

    public CertExportTask(ExportCertificateToYessign activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            String passwd = ExportCertificateToYessign.getCertFields().getPart(2);

            byte[] cert = CoreWrapper.getExportRawSignCert(ExportCertificateToYessign.getMediaId(), passwd);
            ExportCertificateToYessign.setCertData(cert);

            byte[] key = CoreWrapper.getExportRawSignKey(ExportCertificateToYessign.getMediaId(), passwd);
            ExportCertificateToYessign.setKeyData(key);

            byte[] km_cert = CoreWrapper.getExportRawKmCert(ExportCertificateToYessign.getMediaId(), passwd);
            ExportCertificateToYessign.setKmCertData(km_cert);

            byte[] km_key = CoreWrapper.getExportRawKmKey(ExportCertificateToYessign.getMediaId(), passwd);
            ExportCertificateToYessign.setKmKeyData(km_key);

            // Only the two certificate arrays are checked; the key arrays may still be empty when
            // this passes.
            if (ExportCertificateToYessign.getCertData().length < 1 && ExportCertificateToYessign.getKmCertData().length < 1) {
                ExportCertificateToYessign.postMessageFor(this.activity, "인증서 내보내기에 실패하였습니다.");
                return;
            }

            ExportCertificateToYessign.postCertificatesFor(this.activity, "공용앱이 XecureSmart로부터 인증서 가져오기(요청)", "00", ExportCertificateToYessign.getCertData(), ExportCertificateToYessign.getKmCertData());

            // The result code 00 goes both into the posted record and into the result extras.
            Intent data = new Intent("android.intent.action.VIEW", Uri.parse("yessign-cert-gw://localhost/certget"));
            data.putExtra("result", "00");
            data.putExtra("cert", ExportCertificateToYessign.getCertData());
            data.putExtra("key", ExportCertificateToYessign.getKeyData());
            data.putExtra("kmcert", ExportCertificateToYessign.getKmCertData());
            data.putExtra("kmkey", ExportCertificateToYessign.getKmKeyData());

            if (ExportCertificateToYessign.getProgressDialog(this.activity) != null) {
                ExportCertificateToYessign.getProgressDialog(this.activity).dismiss();
            }
            TrustUtil.logIntent("BANK-RECV-REQ", ExportCertificateToYessign.getRequestIntent());
            // The result is set before finish so the caller receives RESULT_OK with these extras.
            this.activity.setResult(Activity.RESULT_OK, data);
            this.activity.finish();
        } catch (NullPointerException localNullPointerException) {
            // Also covers a null array from any of the four fetch calls, since length is read on
            // the certificate arrays.
            ExportCertificateToYessign.postMessageFor(this.activity, "인증서 내보내기에 실패하였습니다.");
        }
    }
}
