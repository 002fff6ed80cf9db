/*
 * Starts a certificate export when clicked. If the activity was not started for a result, there is
 * no calling package, so it posts an error and stops. Otherwise it verifies the caller's package
 * and opens the certificate picker with choice action 2.
 */
package unnamed;

import com.nortevia.xecure.R;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.nortevia.xecure.yessign.ExportCertificateToYessign;
import com.nortevia.xecure.yessign.SelectExportCertificateList;

public class ExportCertificateClickListener implements View.OnClickListener{
    public final ExportCertificateToYessign activity;

    public ExportCertificateClickListener(ExportCertificateToYessign activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.getCallingActivity() == null) {
            // postMessage posts on the handler that showProgress makes, and none has run yet.
            this.activity.handler = new Handler();
            ExportCertificateToYessign.postMessageFor(this.activity,this.activity.getString(R.string.Error_ExportCert_CallingPackageNull));
            return;
        }
        // The caller check runs before the picker is opened.
        ExportCertificateToYessign.verifyCallerFor(this.activity,this.activity.getCallingPackage());
        Intent inSelect = new Intent(this.activity, SelectExportCertificateList.class);
        inSelect.putExtra("ChoiceAction", 2);
        // The picker's result comes back to the activity under request code 72800.
        this.activity.startActivityForResult(inSelect, 72800);
    }
}
