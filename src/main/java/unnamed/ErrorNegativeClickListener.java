package unnamed;

import android.content.DialogInterface;

import kr.go.norletix.browser.IROSBrowser;

/**
 * 오류 안내를 닫는다.
 */
public class ErrorNegativeClickListener implements DialogInterface.OnClickListener {
    public final IROSBrowser.PageViewClient owner;

    public ErrorNegativeClickListener(IROSBrowser.PageViewClient owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
