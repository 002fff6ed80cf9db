/*
 * Any dialog button makes the browser's page controller log out and exit.
 */
package unnamed;

import android.content.DialogInterface;

import kr.go.norletix.browser.IROSBrowser;

public class IrosBrowserDialogClickListener implements DialogInterface.OnClickListener {
    public final IROSBrowser browser;

    public IrosBrowserDialogClickListener(IROSBrowser iROSBrowser) {
        this.browser = iROSBrowser;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        IROSBrowser.getPageController(this.browser).logoutAndExit();
    }
}
