/*
 * Handles back presses and logout for an activity's WebView. On the start pages, a first press
 * shows a toast, and a second press within two seconds clears the "IROS" and "SIGN" certificates,
 * logs out and schedules LogoutRunnable after 500 ms. On other pages, back reloads a member page
 * or is handed to the page's own script.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.Toast;

import kr.go.norletix.util.IROSConfig;

public class WebViewNavigator {
    public WebView webView;
    public Activity activity;
    public long lastBackPressTime = 0;
    public Toast toast;
    /**
     * Static, so every instance shares it; it chooses which member page back reloads on the
     * external host, and any value other than 0 or 1 makes back do nothing there.
     */
    public static int mode = 0;

    public WebViewNavigator(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    public final void logout() {
        webView.loadUrl("javascript:document.location='/m/login/MlogOut.jsp'");
    }

    @SuppressLint("NewApi")
    public void logoutAndExit() {
        logout();
        new Handler().postDelayed(new LogoutRunnable(this), 500);
    }

    public void handleBackPress() {
        // With no page yet (the first one still loading), back works as on the start page.
        if (webView.getUrl() == null || webView.getUrl().contains("PMainM") || webView.getUrl().contains("PCOMNoticeReInstallApp")) {
            // Example: with lastBackPressTime at 10000, a press at 11500 falls within 12000 and
            // exits, while a press at 12500 only shows the toast again and starts a new window.
            if (System.currentTimeMillis() > lastBackPressTime + 2000) {
                lastBackPressTime = System.currentTimeMillis();
                showBackExitToast();
            } else if (System.currentTimeMillis() <= lastBackPressTime + 2000) {
                CertificateUtil.clear(activity, "IROS");
                CertificateUtil.clear(activity, "SIGN");
                logoutAndExit();
            }
        } else if (webView.getUrl().contains("safe.ok-name.co.kr")) {
            switch (mode) {
                case 0: // 회원가입
                    webView.loadUrl(IROSConfig.getMemberRegistUrl());
                    break;

                case 1: // 회원조회
                    webView.loadUrl(IROSConfig.getMemberSearchUrl());
                    break;
            }
        } else {
            // On any other page, the page handles back itself through its f_getBackUrl script
            // function.
            webView.loadUrl("javascript:f_getBackUrl()");
        }
    }

    public final void showBackExitToast() {
        toast = Toast.makeText(activity, "'뒤로' 버튼을 연속으로 두 번 누르시면 종료됩니다.", Toast.LENGTH_SHORT);
        toast.show();
    }

}
