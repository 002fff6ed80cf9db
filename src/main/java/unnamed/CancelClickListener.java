/*
 * Passes each click, with the clicked view, to the static PreviewDownloadActivity.performCancel
 * for the held activity.
 */
package unnamed;

import android.view.View;

import kr.go.norletix.sign.task.PreviewDownloadActivity;

/**
 * 미리보기 다운로드 취소 버튼
 */
public class CancelClickListener implements View.OnClickListener {
    public final PreviewDownloadActivity activity;

    public CancelClickListener(PreviewDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PreviewDownloadActivity.performCancel(activity, view);
    }
}
