/*
 * Runs one file download as a progress screen, or a decrypt when downloadMode is 1. onCreate reads
 * the job from the launching Intent, builds the Downloader and views, and then startDownload hands
 * the work to a DownloadRunnable thread. Threads reach the UI through MessageHandler, and
 * dispatchMessage handles its codes on the main thread: 1 starts ProgressPoller, 2 refreshes the
 * bar from Downloader.getProgress, 3 and 4 end the run, and 10 opens a retry dialog. The cancelled
 * flag is shared state, and once it is true the poller stops. finishWithResult reports result
 * through the ResultSender and then releases it.
 */
package com.nortevia.xecure.ui.crypto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import com.nortevia.xecure.R;

import unnamed.AlertDialogHelper;
import unnamed.CertificateUtil;
import unnamed.DoneDelayRunnable;
import unnamed.DownloadCancelListener;
import unnamed.DownloadRunnable;
import unnamed.Downloader;
import unnamed.ErrorInfo;
import unnamed.PreloadHelper;
import unnamed.ResultHelper;
import unnamed.ResultSender;
import unnamed.RetryNoListener;
import unnamed.RetryYesListener;
import unnamed.ReturnDelayRunnable;
import unnamed.XecureLog;

public class XecureSmartFileDownload extends Activity {

    /**
     * Forwards each message to dispatchMessage on the thread whose Looper it was created on, which
     * is the main thread because onCreate builds it.
     */
    public static class MessageHandler extends Handler {

        /**
         * Held weakly so queued messages do not keep a finished activity alive; once the activity
         * is collected, handleMessage drops every message.
         */
        public WeakReference<XecureSmartFileDownload> ref;

        public MessageHandler(XecureSmartFileDownload fileDownload) {
            super();
            this.ref = new WeakReference<XecureSmartFileDownload>(fileDownload);
        }

        @Override
        public void handleMessage(Message msg) {
            XecureSmartFileDownload activity = this.ref.get();
            if (activity != null) {
                activity.dispatchMessage(msg);
            }
        }

    }

    private class ProgressPoller implements Runnable {

        @Override
        public void run() {
            // keeps asking for a progress update until the download ends
            while (!isCancelled()) {
                // Sends code 2 every 300 ms. The loop ends only when cancelled turns true, which
                // codes 3 and 4 do; an interrupt is logged and polling goes on.
                getHandler().sendEmptyMessage(2);
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    XecureLog.error("InterruptedException in progress");
                }
            }
        }
    }

    public final String tag = XecureSmartFileDownload.class.getSimpleName();
    /**
     * finishWithResult treats a result equal to this value, or a null result, as a cancel.
     */
    public final String cancelValue = "CANCEL";

    public Activity activity;
    public ResultSender sender;

    public Downloader downloader;
    public long sessionId;

    public String xAddress;
    public String path;
    public String queryString;
    public String hostName;
    public int port;
    public String targetFilePath;
    public String downloadFilePath;
    public String encString;

    public Button cancelButton;
    public TextView headerView;
    public TextView titleView;
    public TextView countView;
    public TextView percentView;
    public ProgressBar progressBar;

    public AlertDialogHelper dialogHelper;
    public MessageHandler handler;
    public ErrorInfo errorMessages;
    public Thread downloadThread;
    public Thread progressThread;

    /**
     * ProgressPoller reads this on its own thread through isCancelled, and setting it true is what
     * stops the polling.
     */
    public boolean cancelled = false;

    /**
     * index is zero-based within a batch of totalCount files, which is why the label shows index +
     * 1. Both default to 0 when the extras are missing.
     */
    public int totalCount, index;
    /**
     * Appended after the count label on each progress update; no method of this class changes it
     * from empty.
     */
    public String suffix = "";

    /**
     * Defaults to empty, which finishWithResult counts as success because it is neither null nor
     * the cancel value.
     */
    public String result = "";

    public String cookie = null;

    /**
     * Passed to PreloadHelper in decrypt mode; a missing extra becomes empty.
     */
    public String viewFileKey = "";

    /**
     * A value of 1 selects the decrypt titles and the preload step; any other value shows the
     * download titles.
     */
    public int downloadMode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xecure_download_v2);

        errorMessages = new ErrorInfo();
        dialogHelper = new AlertDialogHelper(this);
        activity = this;

        Intent intent = getIntent();
        this.sender = ResultHelper.obtain(this, intent);

        // When these numeric extras are missing, the session id and the port fall back to -1.
        this.sessionId = intent.getLongExtra("session_id_key", -1);
        this.xAddress = intent.getStringExtra("xaddr_key");
        this.path = intent.getStringExtra("path_key");
        this.queryString = intent.getStringExtra("query_string_key");
        this.hostName = intent.getStringExtra("host_name_key");
        this.port = intent.getIntExtra("port_key", -1);
        this.targetFilePath = intent.getStringExtra("target_file_path_key");
        this.downloadFilePath = intent.getStringExtra("download_file_path_key");
        this.encString = intent.getStringExtra("en_c_string_key");

        totalCount = intent.getIntExtra("total_count", 0);
        index = intent.getIntExtra("index", 0);

        this.downloadMode = intent.getIntExtra("download_mode", 0);

        this.viewFileKey = intent.getStringExtra("view_file_key");
        Log.d(tag, ">>>>> mViewFileKey = " + this.viewFileKey);
        if (this.viewFileKey == null) {
            this.viewFileKey = "";
        }

        // If reading the cookie fails, the failure is logged and cookie stays null.
        try {
            this.cookie = intent.getStringExtra("cookie_key");
        } catch (Exception e) {
            XecureLog.info("Cookie not Receive");
        }

        Log.d(XecureSmartFileDownload.class.getSimpleName(), ">>>>> mSessionID = " + this.sessionId);
        // The Downloader is bound to the session id, and its getProgress feeds the code 2 updates.
        this.downloader = new Downloader(sessionId);

        headerView = (TextView)findViewById(R.id.textView_sign_title);
        titleView = (TextView)findViewById(R.id.description);
        if (this.downloadMode == 1) {
            headerView.setText(R.string.xecure_do_decrypt);
            titleView.setText(R.string.xecure_decrypt_file);
        }
        else {
            headerView.setText(R.string.xecure_do_download);
            titleView.setText(R.string.xecure_download_file);
        }

        progressBar = (ProgressBar)findViewById(R.id.progress);
        progressBar.setMax(100);
        progressBar.setProgress(0);
        countView = (TextView)findViewById(R.id.singed_data);
        percentView = (TextView)findViewById(R.id.progress_percent);
        cancelButton = (Button)findViewById(R.id.button_cancel);
        cancelButton.setOnClickListener(new DownloadCancelListener(this));

        // Must exist before startDownload runs, because startDownload sends code 1 through it.
        handler = new MessageHandler(this);

        // Shows the one-based position and the total, so index 0 with totalCount 3 renders 1 and
        // 3.
        countView.setText("( \ud604\uc7ac " + (index+1) + "\uac1c /\uc804\uccb4 " + totalCount + "\uac1c )");

        startDownload();
    }

    /**
     * Stops both worker threads and then reports. A non-null result that is not the cancel value
     * sends RESULT_OK. If this was the last file, for example totalCount 3 and index 2, the screen
     * finishes at once; otherwise, for example index 0, a ReturnDelayRunnable is posted to run one
     * second later. Any other result sends RESULT_CANCELED and finishes immediately. In every
     * branch the sender is released right after sending, before any delayed runnable runs.
     */
    public void finishWithResult() {

        Intent intent = new Intent(this, XecureSmartFileDownload.class);
        intent.putExtra("result_key", result);

        if (this.downloadThread != null && this.downloadThread.isAlive()) {
            this.downloadThread.interrupt();
        }
        if (this.progressThread != null && this.progressThread.isAlive()) {
            this.progressThread.interrupt();
        }

        if (result != null && !result.equals(cancelValue)) {
            Log.d(tag, ">>>>> mTotal = " + totalCount);
            Log.d(tag, ">>>>> mCurIdx = " + index);

            this.sender.sendResult(RESULT_OK, intent);
            if(totalCount == index + 1) {
                finish();
            }
            else {
                new Handler().postDelayed(new ReturnDelayRunnable(this), 1000);
            }
        }
        else {
            this.sender.sendResult(RESULT_CANCELED, intent);
            super.finish();
        }
        ResultHelper.release(this.sender);
    }

    public void dispatchMessage(Message message) {
        switch (message.what) {
            // download started: begin polling the progress
            case 1:
                // Each code 1 creates a new poller thread, and the field then points to the newest
                // one only.
                progressThread = new Thread(new ProgressPoller());
                progressThread.start();
                break;
            // progress update
            case 2:
                int cnt = index + 1;
                countView.setText("( \ud604\uc7ac " + cnt + "\uac1c /\uc804\uccb4 " + totalCount + "\uac1c )" + suffix);

                // The value is read straight from the Downloader on the main thread and shown as
                // is on a bar whose maximum is 100.
                int download = downloader.getProgress();
                Log.d(tag, ">>> mDownload percent = " + download);
                progressBar.setProgress(download);
                percentView.setText(String.valueOf(download) + "%");
                break;
            // download done
            case 3:

                Log.d(XecureSmartFileDownload.class.getSimpleName(), ">>>>> download status Done !");
                // Setting cancelled here is what stops ProgressPoller after a successful run.
                this.cancelled = true;

                // Forced to 100 because the last poll may have read a lower value;
                // DoneDelayRunnable then runs one second later while the full bar stays visible.
                progressBar.setProgress(100);
                new Handler().postDelayed(new DoneDelayRunnable(this), 1000);

                break;
            // download cancelled
            case 4:
                Log.d(XecureSmartFileDownload.class.getSimpleName(), ">>>>> download status Cancel !");
                cancelled = true;
                // cancelled is set first so that the poller loop ends, since finishWithResult's
                // interrupt alone does not end it.
                finishWithResult();
                break;
            // error: ask whether to retry
            case 10:
                Bundle bundle = message.getData();
                String errMessage = bundle.getString("errMessage");
                // A null or empty errMessage entry falls back to the ErrorInfo message; the dialog
                // appends a fixed question line and wires RetryYesListener and RetryNoListener.
                if(null == errMessage || "".equals(errMessage)) {
                    errMessage = errorMessages.getErrorMessage();
                }

                dialogHelper.showConfirmDialog(
                        "\uc624\ub958\uc548\ub0b4"
                        , errMessage + "\n\uc7ac\uc2dc\ub3c4 \ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?"
                        , "\uc608"
                        , "\uc544\ub2c8\uc624"
                        , new RetryYesListener(this)
                        , new RetryNoListener(this)
                );

                break;
            default:
                break;
        }
    }

    public final void onCancelClick(View view) {
        // Only asks the Downloader to cancel; neither cancelled nor result changes here.
        this.downloader.cancel();
    }

    public void startDownload() {

        // The message is queued on the main thread, so the poller starts only after the current
        // main-thread work, such as onCreate, has returned.
        handler.sendEmptyMessage(1);

        Log.d(XecureSmartFileDownload.class.getSimpleName(), "mXaddr = " + xAddress);
        Log.d(XecureSmartFileDownload.class.getSimpleName(), "mPath = " + path);
        Log.d(XecureSmartFileDownload.class.getSimpleName(), "mQueryString = " + queryString);
        Log.d(XecureSmartFileDownload.class.getSimpleName(), "mHostName = " + hostName);
        Log.d(XecureSmartFileDownload.class.getSimpleName(), "mPort = " + port);
        Log.d(XecureSmartFileDownload.class.getSimpleName(), "mTargetFilePath = " + targetFilePath);
        Log.d(XecureSmartFileDownload.class.getSimpleName(), "mDownloadPath = " + downloadFilePath);

        Log.d(tag, "===>>>>> mDownloadMode = " + this.downloadMode);

        if (downloadMode == 1) {
            Log.d(tag, "===>>>>> mDownloadPath > 없음 ");

            String preloadDirPath = CertificateUtil.getExtractDirectoryPath(downloadFilePath);
            Log.d(tag, ">>>>> mDownloadPath(getExtractDirectoryPath) = " + preloadDirPath);

            PreloadHelper preloadHelper = new PreloadHelper(this);
            String preloadFileName = preloadHelper.getPreloadFileName(this.viewFileKey);
            Log.d(tag, ">>>>> preloadFileName = " + preloadFileName);

            // Built from the extract directory of downloadFilePath followed by the preload name
            // that PreloadHelper gives for viewFileKey.
            String preloadFilePath = CertificateUtil.getExtractDirectoryPath(downloadFilePath) + preloadFileName;
            Log.d(tag, ">>>>> preloadFilePath = " + preloadFilePath);

            // The preload helper is cleared before the worker thread starts.
            preloadHelper.clear();
        }

        // The thread reference is kept so that finishWithResult can interrupt it.
        this.downloadThread = new Thread(new DownloadRunnable(this));
        this.downloadThread.start();
    }

    public Downloader getDownloader() {
        return downloader;
    }

    public String getXAddress() {
        return xAddress;
    }

    public String getPath() {
        return path;
    }

    public String getQueryString() {
        return queryString;
    }

    public String getHostName() {
        return hostName;
    }

    public int getPort() {
        return port;
    }

    public String getTargetFilePath() {
        return targetFilePath;
    }

    public String getDownloadFilePath() {
        return downloadFilePath;
    }

    public String getEncString() {
        return encString;
    }

    public MessageHandler getHandler() {
        return handler;
    }

    public ErrorInfo getErrorMessages() {
        return errorMessages;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public String getResult() {
        return result;
    }

    /**
     * Unlike Activity.setResult, this only stores the string that finishWithResult reports, and
     * then returns it.
     */
    public String setResult(String result) {
        this.result = result;
        return result;
    }

    public String getCookie() {
        return cookie;
    }

}
