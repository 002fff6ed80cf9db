/*
 * Builds and shows dialogs on the stored context. All three methods use AlertDialog.Builder and
 * return right after show(), without waiting for a button.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 알림 / 확인 대화상자를 띄운다.
 */
public class AlertDialogHelper {
    public final Context context;

    public AlertDialogHelper(Context context) {
        this.context = context;
    }

    public void showAlert(String title, String message) {
        // The null listener means the "확인" button only closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("확인", null)
                .show();
    }

    /** 제목 없이 메시지만 보인다. */
    public void showMessage(String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("확인", null)
                .show();
    }

    public void showConfirmDialog(String title, String message, String positiveText, String negativeText,
                                  DialogInterface.OnClickListener positiveListener,
                                  DialogInterface.OnClickListener negativeListener) {
        // Not cancelable, so back or an outside touch cannot close it; only one of the two buttons
        // does, and a null listener just closes it.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener)
                .show();
    }
}
