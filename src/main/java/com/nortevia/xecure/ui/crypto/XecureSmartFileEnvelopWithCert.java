/*
 * Envelops one input file into an output file for recipient certificates through
 * EnvelopSession.envelopWithCert, and shows progress while it runs. onCreate reads the session id,
 * the two paths, the media id list and the subject DN list from the Intent, then starts
 * EnvelopTask on a new thread. EnvelopTask and ProgressPoller post codes to an EnvelopHandler
 * built with this activity: 1 at the start, 2 for a progress refresh, 3 on a zero result and 4
 * otherwise. finish reports resultCode through the ResultSender and releases it.
 */
package com.nortevia.xecure.ui.crypto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import unnamed.CertCancelListener;
import unnamed.EnvelopHandler;
import unnamed.EnvelopSession;
import unnamed.ResultHelper;
import unnamed.ResultSender;
import unnamed.XecureLog;

public class XecureSmartFileEnvelopWithCert extends Activity {

    /**
     * @category EnvelopTask
     */
    private class EnvelopTask implements Runnable {

        @Override
        public void run() {

            handler.sendEmptyMessage(1);

            // Blocks the worker thread until the session returns. The code goes into the shared
            // field that finish later reads, and only 0 counts as success.
            resultCode = envelopSession.envelopWithCert(infilePath, outfilePath, mediaIdList, subjectDnList);

            // 3: envelop done, 4: envelop failed or cancelled
            if (resultCode == 0) {
                handler.sendEmptyMessage(3);
            }
            else {
                handler.sendEmptyMessage(4);
            }
        }
    }

    /**
     * @category ProgressPoller
     */
    public class ProgressPoller implements Runnable {
        @Override
        public void run() {
            // Sends code 2 every 200 ms until cancelled is true, which within this class only
            // setCancelled does; an interrupt is logged and polling goes on.
            while (!cancelled) {
                handler.sendEmptyMessage(2);
                try {
                    Thread.sleep(200);
                }
                catch (InterruptedException e) {
                    XecureLog.error("InterruptedException in progress");
                }
            }
        }
    }

    public ResultSender resultSender;

    public EnvelopSession envelopSession;

    // EnvelopSession
    public long sessionId;

    // EnvelopSession input path
    public String infilePath;

    // EnvelopSession output path
    public String outfilePath;

    // EnvelopSession media id list
    public String mediaIdList;

    // EnvelopSession subject DN list
    public String subjectDnList;

    // EnvelopHandler Object
    public Handler handler = new EnvelopHandler(this);

    public Button cancelButton;
    public TextView countView;
    public TextView percentView;
    public TextView titleView;
    public ProgressBar progressBar;

    // EnvelopSession api result
    public int resultCode = -1;

    // run progress bar thread
    public boolean cancelled = false;

    /**
     * @category onClick CancelButton
     * @param view
     */
    public final void onCancelClick(View view) {

        // Only asks the session to cancel; resultCode and cancelled are not touched here.
        envelopSession.cancel();
    }

    /**
     * @category finish
     */
    @Override
    public void finish() {
        Intent intent = new Intent(
                this, com.nortevia.xecure.ui.crypto.XecureSmartFileEnvelopWithCert.class);

        intent.putExtra("result_key", resultCode);

        // resultCode is still -1 if the task has not returned, and that lands in the
        // RESULT_CANCELED branch.
        if(resultCode == 0) {
            resultSender.sendResult(RESULT_OK, intent);
        }
        else {
            resultSender.sendResult(RESULT_CANCELED, intent);
        }

        // The sender is released after the result goes out and before the activity finishes.
        ResultHelper.release(resultSender);
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.nortevia.xecure.R.layout.xecure_envelop_with_cert);

        Intent intent = getIntent();
        resultSender = ResultHelper.obtain(this, intent);

        // A missing session id falls back to -1; the string extras are null when absent.
        this.sessionId = intent.getLongExtra("session_id_key", -1);
        this.infilePath = intent.getStringExtra("infile_path_key");
        this.outfilePath = intent.getStringExtra("outfile_path_key");
        this.mediaIdList = intent.getStringExtra("media_id_list_key");
        this.subjectDnList = intent.getStringExtra("subject_dn_list_key");

        // The session is built from the id before startEnvelop, because EnvelopTask calls it.
        envelopSession = new EnvelopSession(sessionId);

        titleView = (TextView)findViewById(com.nortevia.xecure.R.id.description);
        titleView.setText(com.nortevia.xecure.R.string.xecure_preparing_envelop);
        progressBar = (ProgressBar)findViewById(com.nortevia.xecure.R.id.progress);
        progressBar.setMax(100);
        progressBar.setProgress(0);
        countView = (TextView)findViewById(com.nortevia.xecure.R.id.singed_data);
        percentView = (TextView)findViewById(com.nortevia.xecure.R.id.progress_percent);
        cancelButton = (Button)findViewById(com.nortevia.xecure.R.id.button_cancel);
        cancelButton.setOnClickListener(new CertCancelListener(this));

        startEnvelop();
    }

    /**
     * @category startEnvelop
     */
    public final void startEnvelop() {
        // Each call starts a new thread, and no reference to it is kept, so nothing in this class
        // can interrupt it.
        new Thread(new XecureSmartFileEnvelopWithCert.EnvelopTask()).start();
    }

    // getter

    public boolean isCancelled() {
        return cancelled;
    }
    public Handler getHandler() {
        return handler;
    }
    public EnvelopSession getEnvelopSession() {
        return envelopSession;
    }
    public String getInfilePath() {
        return infilePath;
    }
    public String getOutfilePath() {
        return outfilePath;
    }
    public String getMediaIdList() {
        return mediaIdList;
    }
    public String getSubjectDnList() {
        return subjectDnList;
    }
    public TextView getCountView() {
        return countView;
    }
    public TextView getPercentView() {
        return percentView;
    }
    public ProgressBar getProgressBar() {
        return progressBar;
    }
    public int getResultCode() {
        return resultCode;
    }

    // setter

    public int setResultCode(int resultCode) {
        // Returns the stored value so that a caller can use the assignment inline.
        this.resultCode = resultCode;
        return resultCode;
    }
    public boolean setCancelled(boolean cancelled) {
        // Passing true is what ends the ProgressPoller loop.
        this.cancelled = cancelled;
        return cancelled;
    }
}
