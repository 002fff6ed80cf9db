package unnamed;

import com.nortevia.xecure.R;
import com.nortevia.xecure.yessign.ExportCertificateToYessign;

/**
 * Trust-list answer for the app that asked for an export. An app the list does not trust gets
 * nothing: the certificate list opened for it is closed and the error shown; a trusted one lets
 * the export go on.
 */
public class ExportVerifyCallback implements TrustUtil.Callback<byte[]> {
    public final ExportCertificateToYessign activity;
    public final String packageName;

    public ExportVerifyCallback(ExportCertificateToYessign activity, String packageName) {
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public void onResult(byte[] trustList, Exception e) {
        if (ExportCertificateToYessign.getProgressDialog(activity) != null) {
            ExportCertificateToYessign.getProgressDialog(activity).dismiss();
        }
        String error = null;
        if (e != null) {
            error = e.getMessage();
        } else if (packageName == null
                || !TrustUtil.isTrustedPackage(activity.getApplicationContext(), trustList, packageName, activity.getIntent())) {
            error = activity.getString(R.string.error_trusted_msg);
        }
        if (error != null) {
            activity.finishActivity(72800);
            ExportCertificateToYessign.postMessageFor(activity, error);
        } else {
            activity.callerVerified = true;
            if (activity.exportPending) {
                activity.restartExport();
            }
        }
    }
}
