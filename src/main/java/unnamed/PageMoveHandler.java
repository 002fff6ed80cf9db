/*
 * Handler that ends a page move on the activity.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import kr.go.norletix.CallDrmImgA;

/**
 * 화면 이동이 끝나면 진행 표시를 닫는다.
 */
public class PageMoveHandler extends Handler {
    public final CallDrmImgA activity;

    public PageMoveHandler(CallDrmImgA activity) {
        this.activity = activity;
    }

    /**
     * Every message, whatever its what value, dismisses the progress dialog and then interrupts
     * pageMoveThread.
     */
    @Override
    public void handleMessage(Message msg) {
        CallDrmImgA.progressDialogOf(activity).dismiss();
        activity.pageMoveThread.interrupt();
    }
}
