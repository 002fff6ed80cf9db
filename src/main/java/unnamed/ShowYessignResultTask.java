/*
 * Builds a multi-line summary of a certificate import result and shows it as a long toast on the
 * given activity. The text is the header, then an optional result line, then a signing-certificate
 * line whose subject comes from TrustUtil.getCertSubject. Toast needs a Looper thread.
 */
package unnamed;

import android.widget.Toast;

import android.app.Activity;

public class ShowYessignResultTask implements Runnable {
    public final Activity yessignImporter;
    public final String header;
    public final String resultText;
    public final byte[] signCertificate;
    public final byte[] fallbackCertificate;

    public ShowYessignResultTask(Activity importer, String header, String resultText, byte[] signCertificate, byte[] fallbackCertificate) {
        this.yessignImporter = importer;
        this.header = header;
        this.resultText = resultText;
        this.signCertificate = signCertificate;
        this.fallbackCertificate = fallbackCertificate;
    }

    @Override
    public void run() {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(this.header);
            if (this.resultText != null) {
                builder.append("\n");
                builder.append("\uacb0\uacfc:");
                builder.append(this.resultText);
            }
            String certText;
            // A null or one-byte signing certificate is treated as absent, and the fallback
            // certificate's subject is shown instead. Both branches use the same label.
            if (signCertificate == null || signCertificate.length <= 1) {
                builder.append("\n");
                builder.append("\uc11c\uba85\uc6a9\uc778\uc99d\uc11c:");
                certText = TrustUtil.getCertSubject(fallbackCertificate);
            } else {
                builder.append("\n");
                builder.append("\uc11c\uba85\uc6a9\uc778\uc99d\uc11c:");
                certText = TrustUtil.getCertSubject(signCertificate);
            }
            StringBuilder result = builder.append(certText);
            Toast.makeText(this.yessignImporter, result.toString(), Toast.LENGTH_LONG).show();
        } catch (NullPointerException ex) {
            XecureLog.error(ex.getMessage());
        }
    }
}
