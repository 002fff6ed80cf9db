/*
 * Shows a progress screen while PreviewDownloadTask fetches one preview file. onCreate reads four
 * string extras, binds the views, starts the display at 0% and "1 of 1", and runs the task with
 * the port, path, name and server file name in that order, using PreviewDownloadCallback for
 * results. The cancel button goes through CancelClickListener to onCancelClicked. That method
 * records result code -2 with a message, posts the ResultInfo, cancels the task and schedules
 * CancelDelayRunnable one second later. The static helpers let those outside classes read views
 * and set the result fields.
 */
package kr.go.norletix.sign.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.otto.Produce;

import kr.go.norletix.R;

import unnamed.CancelClickListener;
import unnamed.CancelDelayRunnable;
import unnamed.ControllerRegistry;
import unnamed.PreviewDownloadCallback;
import unnamed.PreviewDownloadTask;
import unnamed.ResultInfo;

/**
 * Shows progress while PreviewDownloadTask fetches the file named by the intent extras.
 * ControllerRegistry.register(this) in onCreate is paired with unregister(this) in onDestroy.
 */
public class PreviewDownloadActivity extends Activity {

    public final String tag = PreviewDownloadActivity.class.getSimpleName();

    // 미리보기 다운로드 결과 콜백
    public interface PreviewCallback {
        void onError(String errorMessage);
        void onProgress(String progressValue);
        void onFinished();
    }

    // UI
    public TextView titleText;
    public TextView statusText;
    public ProgressBar progressBar;
    public TextView countLabel;
    public TextView percentText;
    public Button cancelButton;

    public PreviewDownloadTask downloadTask;

    // Xecure web port
    public String xecureWebPort = "";
    /**
     * These start as empty strings, but onCreate replaces them with getStringExtra results, which
     * are null for any extra the intent does not carry.
     */
    public String xslPath = "";
    public String xslName = "";
    public String serverFileName = "";

    /**
     * Stays 0 until something sets it, for example -2 after a user cancel; getResultEvent takes a
     * snapshot of this code together with resultMessage.
     */
    public int resultCode = 0;
    public String resultMessage = "";

    /**
     * Returns the value it assigns, so a caller can set the code and use it in the same
     * expression.
     */
    public static int setResultCode(PreviewDownloadActivity activity, int resultCode) {
        activity.resultCode = resultCode;
        return resultCode;
    }

    public static String getTag(PreviewDownloadActivity activity) {
        return activity.tag;
    }

    public static String setResultMessage(PreviewDownloadActivity activity, String resultMessage) {
        activity.resultMessage = resultMessage;
        return resultMessage;
    }

    /**
     * Runs the same cancel path as a button tap, including the posted result and the delayed
     * runnable.
     */
    public static void performCancel(PreviewDownloadActivity activity, View view) {
        activity.onCancelClicked(view);
    }

    public static ProgressBar getProgressBar(PreviewDownloadActivity activity) {
        return activity.progressBar;
    }

    public static TextView getPercentText(PreviewDownloadActivity activity) {
        return activity.percentText;
    }

    /**
     * 처리 결과 이벤트 생성
     */
    @Produce
    public ResultInfo getResultEvent() {
        // @Produce marks this as an Otto producer: while this object is registered on a bus, a new
        // ResultInfo subscriber immediately receives the current value. onCancelClicked also calls
        // it directly.
        Log.d(tag, "@Produce processingResultEvent()");

        // Builds a new event on every call from the current fields; after a cancel, for example,
        // it holds (-2, "취소 되었습니다.").
        return new ResultInfo(resultCode, resultMessage);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress_download);

        ControllerRegistry.getInstance().register(this);

        // get arguments from intent.
        Intent intent = getIntent();

        this.xecureWebPort = intent.getStringExtra("xecure_web_port");
        this.xslPath = intent.getStringExtra("xsl_path");
        this.xslName = intent.getStringExtra("xsl_name");
        this.serverFileName = intent.getStringExtra("server_file_name");

        titleText = (TextView) findViewById(R.id.dlgtitle_txt);
        titleText.setText(R.string.xmldownload_title);

        statusText = (TextView) findViewById(R.id.statusMessage);
        statusText.setText(R.string.txt_file_download_ready);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // With a maximum of 100, a percentage can be passed straight to setProgress.
        progressBar.setMax(100);
        progressBar.setProgress(0);

        countLabel = (TextView) findViewById(R.id.countlabel);

        percentText = (TextView) findViewById(R.id.progress_percent);

        cancelButton = (Button) findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new CancelClickListener(this));

        // init UI
        countLabel.setText("( 현재 1개 /전체 1개 )");
        percentText.setText("0%");

        downloadTask = new PreviewDownloadTask(this);

        downloadTask.setCallback(new PreviewDownloadCallback(this));

        // The argument order (port, path, name, server file name) is the order in which
        // PreviewDownloadTask receives its parameters.
        downloadTask.execute(xecureWebPort, xslPath, xslName, serverFileName);
    }

    /**
     * CANCEL 버튼 처리
     */
    public final void onCancelClicked(View v) {
        // v must not be null, because toString is called on it for the log line.
        Log.d(tag, ">>> CANCEL by user" + v.toString());

        // -2 is the cancel code that the posted ResultInfo carries.
        resultCode = -2;
        resultMessage = "취소 되었습니다.";

        // The cancel result is posted first, and only then is the task asked to stop.
        ControllerRegistry.getInstance().post(this.getResultEvent());

        // 다운로드 작업 중지
        downloadTask.cancelTask();

        // The no-argument Handler binds to the calling thread's looper, which is the UI thread
        // when called from the button, and runs the runnable after 1000 ms.
        new Handler().postDelayed(new CancelDelayRunnable(this), 1000);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();

        // Paired with ControllerRegistry register(this) in onCreate.
        ControllerRegistry.getInstance().unregister(this);
    }
}
