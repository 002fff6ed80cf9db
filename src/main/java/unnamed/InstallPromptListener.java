/*
 * Whichever dialog button this is attached to, a click opens the viewer's store details page
 * through CommonUtils.callBrowser, using the controller's activity.
 */
package unnamed;

import android.content.DialogInterface;

import kr.go.norletix.util.CommonUtils;

/**
 * PDF 뷰어 설치 안내: 스토어의 뷰어 페이지를 연다.
 */
public class InstallPromptListener implements DialogInterface.OnClickListener {
    public final PreviewController controller;

    public InstallPromptListener(PreviewController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CommonUtils.callBrowser(PreviewController.getActivity(controller), "market://details?id=com.adobe.reader");
    }
}
