/*
 * Dialog button listener that finishes the held IROSBrowser activity, whichever button is pressed;
 * it does not dismiss the dialog itself.
 */
package unnamed;

import android.content.DialogInterface;

import kr.go.norletix.browser.IROSBrowser;

/**
 * 사용자 없음(1100) 안내 후 브라우저를 닫는다.
 */
public class SecondDialogClickListener implements DialogInterface.OnClickListener {
    public final IROSBrowser browser;

    public SecondDialogClickListener(IROSBrowser browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        browser.finish();
    }
}
