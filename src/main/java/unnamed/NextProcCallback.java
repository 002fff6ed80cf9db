/*
 * Callback that moves a SignObservableController through its items after each one finishes, by
 * updating the controller's shared state (mProcIndex, mAction) and posting the next step's message
 * to its handler.
 */
package unnamed;

import android.util.Log;

import kr.go.norletix.sign.task.SignObservableController;

/**
 * 서명, 업로드를 항목마다 차례로 진행한다: 모두 서명한 다음 업로드, 모두 올리면 끝.
 * 한 항목이라도 실패하면 "fail" 을 결과로 보낸다.
 */
public class NextProcCallback implements DownloadCallback {
    public final SignObservableController controller;

    public NextProcCallback(SignObservableController controller) {
        this.controller = controller;
    }

    @Override
    public void onResult(int index, int resultCode) {
        Log.d(controller.TAG, "onResult " + controller.mAction + " index=" + index + " result=" + resultCode);
        // Any nonzero resultCode ends the whole run with "fail" and posts no further message.
        if (resultCode != 0) {
            controller.sendResult("fail");
            return;
        }
        // Example with three items: success at index 0 or 1 sets mProcIndex to 1 or 2 and posts
        // ACTION_CONTINUE; success at index 2 switches SIGN to UPLOAD, and any other action to
        // DONE.
        if (index + 1 < controller.mJsonData.size()) {
            controller.mProcIndex = index + 1;
            controller.mHandler.sendEmptyMessage(controller.ACTION_CONTINUE);
        } else if (controller.mAction == SignObservableController.ActionType.SIGN) {
            controller.mAction = SignObservableController.ActionType.UPLOAD;
            controller.mHandler.sendEmptyMessage(controller.ACTION_UPLOAD);
        } else {
            controller.mAction = SignObservableController.ActionType.DONE;
            controller.mHandler.sendEmptyMessage(controller.ACTION_DONE);
        }
    }
}
