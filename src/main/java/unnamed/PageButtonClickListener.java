/*
 * Click handler shared by the six buttons of the image viewer; it finds the pressed button by
 * comparing the view with activity.buttons and calls the matching page or navigation method.
 */
package unnamed;

import android.view.View;

import kr.go.norletix.CallDrmImgA;

/**
 * 이미지 보기 화면의 버튼: 처음, 이전, 다음, 마지막, 브라우저로, 종료.
 */
public class PageButtonClickListener implements View.OnClickListener {
    public final CallDrmImgA activity;

    public PageButtonClickListener(CallDrmImgA activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The comparison is by reference, so buttons must hold the very view objects this listener
        // is set on; a view not found at index 0 to 5 does nothing.
        if (view == activity.buttons[0]) {
            activity.firstPage();
        } else if (view == activity.buttons[1]) {
            activity.prevPage();
        } else if (view == activity.buttons[2]) {
            activity.nextPage();
        } else if (view == activity.buttons[3]) {
            activity.lastPage();
        } else if (view == activity.buttons[4]) {
            CallDrmImgA.callStartPageMove(activity);
        } else if (view == activity.buttons[5]) {
            CallDrmImgA.callExitApp(activity);
        }
    }
}
