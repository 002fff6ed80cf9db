package unnamed;

/**
 * 로그아웃 페이지를 부른 다음 앱 화면을 닫는다.
 */
public class LogoutRunnable implements Runnable {
    public final WebViewNavigator navigator;

    public LogoutRunnable(WebViewNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public void run() {
        navigator.activity.finish();
    }
}
