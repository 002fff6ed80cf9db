package unnamed;

import android.widget.Toast;

import com.nortevia.xecure.yessign.ExportCertificateToYessign;

/**
 * Shows what went to or came from the yessign app: the step, its result code and the subject of
 * the sign certificate (of the KM certificate when there is no sign certificate).
 */
public class PostExportCertificatesTask implements Runnable {
    public final ExportCertificateToYessign activity;
    public final String header;
    public final String resultCode;
    public final byte[] signCert;
    public final byte[] kmCert;

    public PostExportCertificatesTask(ExportCertificateToYessign activity, String header, String resultCode, byte[] signCert, byte[] kmCert) {
        this.activity = activity;
        this.header = header;
        this.resultCode = resultCode;
        this.signCert = signCert;
        this.kmCert = kmCert;
    }

    @Override
    public void run() {
        try {
            StringBuilder builder = new StringBuilder(header);
            if (resultCode != null) {
                builder.append("\n결과:").append(resultCode);
            }
            byte[] cert = (signCert == null || signCert.length <= 1) ? kmCert : signCert;
            if (cert != null && cert.length > 1) {
                builder.append("\n서명용인증서:").append(TrustUtil.getCertSubject(cert));
            }
            Toast.makeText(activity, builder.toString(), Toast.LENGTH_LONG).show();
        } catch (RuntimeException e) {
            XecureLog.error(e.getMessage());
        }
    }
}
