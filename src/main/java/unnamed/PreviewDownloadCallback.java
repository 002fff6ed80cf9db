/*
 * Feeds download progress into the activity's views. On finish it records result code 0 and a
 * completed-normally message, posts the result event and closes the activity; errors are only
 * logged.
 */
package unnamed;

import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import kr.go.norletix.sign.task.PreviewDownloadActivity;

public class PreviewDownloadCallback implements PreviewDownloadActivity.PreviewCallback {
    public final PreviewDownloadActivity activity;

    public PreviewDownloadCallback(PreviewDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        PreviewDownloadActivity.setResultCode(activity, 0);
        PreviewDownloadActivity.setResultMessage(activity, "정상적으로 완료 되었습니다.");

        // The event is posted before finish so the result goes out while the activity is still
        // open.
        ControllerRegistry.getInstance().post(activity.getResultEvent());

        activity.finish();
    }

    @Override
    public void onError(String errorMessage) {
        String tag = PreviewDownloadActivity.getTag(activity);
        Log.d(tag, ">>> ERROR! errorMessage = " + errorMessage);
    }

    @Override
    public void onProgress(String progressValue) {
        String tag = PreviewDownloadActivity.getTag(activity);
        StringBuilder sb = new StringBuilder();
        sb.append("===>>> adapt UI progress = ");
        sb.append(progressValue);
        Log.d(tag, sb.toString());

        // The value must be a plain integer, or parseInt throws. For example, "37" sets the bar to
        // 37 and the label to "37%".
        int progress = Integer.parseInt(progressValue);
        ProgressBar progressBar = PreviewDownloadActivity.getProgressBar(activity);
        progressBar.setProgress(progress);

        StringBuilder sb2 = new StringBuilder();
        sb2.append(progressValue);
        sb2.append("%");
        String progressText = sb2.toString();

        TextView textView = PreviewDownloadActivity.getPercentText(activity);
        textView.setText(progressText);
    }
}
