package unnamed;

import android.app.Application;

/**
 * XApplication.attachBaseContext 에서 Application 을 라이브러리 쪽에 등록한다.
 */
public class ContextInstaller {
    private static Application application;

    public static void install(Application app) {
        application = app;
    }
}
