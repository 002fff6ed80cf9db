/*
 * Finishes the held IROSBrowser whichever dialog button is pressed, because the which argument is
 * never looked at.
 */
package unnamed;

import android.content.DialogInterface;

import kr.go.norletix.browser.IROSBrowser;

/**
 * 인증 키 오류(1200) 안내 후 브라우저를 닫는다.
 */
public class BrowserDialogClickListener implements DialogInterface.OnClickListener {
    public final IROSBrowser browser;

    public BrowserDialogClickListener(IROSBrowser browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        browser.finish();
    }
}
