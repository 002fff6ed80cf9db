/*
 * Click handler that sends certificates back to the activity that started the import, or posts an
 * error message when there is no caller.
 */
package unnamed;

import com.nortevia.xecure.R;

import android.os.Handler;
import android.view.View;

import com.nortevia.xecure.yessign.ImportCertificateToYessign;

public class YessignClickListener implements View.OnClickListener {
  public final ImportCertificateToYessign yessignActivity;

  public YessignClickListener(ImportCertificateToYessign yessignActivity) {
    this.yessignActivity = yessignActivity;
  }

  @Override
  public void onClick(View v) {
    // getCallingActivity is null when the activity was not started with startActivityForResult, so
    // there is no caller to return certificates to.
    if (this.yessignActivity.getCallingActivity() == null) {
      // postMessage posts on the handler that showProgress makes, and none has run yet.
      this.yessignActivity.handler = new Handler();
      ImportCertificateToYessign.postMessageFor(this.yessignActivity, this.yessignActivity.getString(R.string.can_not_find_calling_info));
      return;
    }

    ImportCertificateToYessign.sendCertificatesFor(
        this.yessignActivity, this.yessignActivity.getCallingPackage(), this.yessignActivity.getIntent());
  }
}
