/*
 * Click handler that closes the date screen by finishing the ConfmDateActivity it was built with;
 * the clicked view is not used.
 */
package unnamed;

import android.view.View;

import kr.go.norletix.browser.ConfmDateActivity;

/**
 * 메인 버튼: 화면을 닫고 메인 브라우저로 돌아간다.
 */
public class MainButtonClickListener implements View.OnClickListener {
    public final ConfmDateActivity activity;

    public MainButtonClickListener(ConfmDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
