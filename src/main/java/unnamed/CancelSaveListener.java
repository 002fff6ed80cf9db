package unnamed;

import android.content.DialogInterface;

/**
 * NO of the save question: only closes it, nothing is written.
 */
public class CancelSaveListener implements DialogInterface.OnClickListener {
    public final CopyCertToUsimCallback callback;

    public CancelSaveListener(CopyCertToUsimCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
