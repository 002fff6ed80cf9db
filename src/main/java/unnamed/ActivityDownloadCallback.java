/*
 * Chains the downloads: each successful result for an index starts the next file through
 * excuteDownload with this same callback. With three files, index 0 starts file 1, index 1 starts
 * file 2, and index 2 opens the password screen.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;

import kr.go.norletix.R;
import kr.go.norletix.browser.JavaScriptInterface;
import kr.go.norletix.cert.MNpkiPasswordActivity;

/**
 * 서명할 파일을 차례로 내려받고, 마지막 파일 다음에 인증서 비밀번호 화면을 연다 (요청 12).
 */
public class ActivityDownloadCallback implements DownloadCallback {
    public final JavaScriptInterface bridge;

    public ActivityDownloadCallback(JavaScriptInterface bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onResult(int index, int resultCode) {
        // A failure ends the chain, and the password screen is not opened.
        if (resultCode != 0) {
            Log.d(bridge.TAG, "download failed: index=" + index + " result=" + resultCode);
            return;
        }
        int total = bridge.browser.signFiles.size();
        if (index + 1 < total) {
            bridge.excuteDownload(index + 1, this, total, bridge.browser.signFiles.get(index + 1));
        } else {
            Intent i = new Intent(bridge.browser, MNpkiPasswordActivity.class);
            // The "from" extra marks this as the signing flow.
            i.putExtra("from", "sign");
            bridge.browser.startActivityForResult(i, 12);
            bridge.browser.overridePendingTransition(R.anim.slide_up, R.anim.stay);
        }
    }
}
