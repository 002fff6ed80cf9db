package unnamed;

import android.content.DialogInterface;

import kr.go.norletix.browser.IROSBrowser;
import kr.go.norletix.util.IROSConfig;

/**
 * 오류 안내의 아이디 찾기 버튼
 */
public class ErrorNeutralClickListener implements DialogInterface.OnClickListener {
    public final IROSBrowser.PageViewClient owner;

    public ErrorNeutralClickListener(IROSBrowser.PageViewClient owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.browser.mWebView.loadUrl(IROSConfig.getMemberSearchUrl());
    }
}
