/*
 * Shows its message in an alert dialog owned by the import screen, with a single confirm button; a
 * NullPointerException while building or showing the dialog is logged instead of thrown.
 */
package unnamed;

import android.app.AlertDialog;

import com.nortevia.xecure.yessign.ImportCertificateToYessign;

public class ShowMessageTask implements Runnable {

  public final ImportCertificateToYessign owner;

    public ShowMessageTask(ImportCertificateToYessign importCertificateToYessign, String message) {
        owner = importCertificateToYessign;
        this.message = message;
    }

  public final String message;

  @Override
  public void run() {
    try {
      new AlertDialog.Builder(owner).setMessage(message).setPositiveButton("확인", new MessageConfirmListener(this)).show();
    } catch (NullPointerException e) {
      XecureLog.error(e.getMessage());
    }
  }
}
