/*
 * Signs a file on a worker thread behind a progress screen and returns the string result through a
 * ResultSender, as one item of a batch. onCreate reads the signing inputs and batch position from
 * the Intent, builds the SignSession, views and SignHandler, then starts SignTask. SignTask posts
 * message 1, which starts SignProgressPoller posting message 2 until finished is set, and
 * processMessage applies these on the UI thread. After sign returns, the last error code and the
 * "CANCEL" result choose message 3, 4 or 10, and finishActivity sends the result and closes the
 * screen at once or after one second.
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

import com.nortevia.xecure.R;
import com.nortevia.xecure.XecureSmart;

import java.lang.ref.WeakReference;

import unnamed.AlertDialogHelper;
import unnamed.CancelDialogListener;
import unnamed.DelayedFinisher;
import unnamed.DelayedPoller;
import unnamed.ErrorInfo;
import unnamed.ResultHelper;
import unnamed.ResultSender;
import unnamed.RetryDialogListener;
import unnamed.SignSession;
import unnamed.SmartFileSignClickListener;
import unnamed.XecureLog;

public class XecureSmartFileSign extends Activity {

	public ResultSender resultCallback;
	public long sessionId;
	public int signOption;
	public String xaddr;
	public String inFilePath;
	public String outFilePath;
	public int mediaId;
	public String subjectDn;
	public byte[] password;
	public int wholeCount;
	/**
	 * actionIndex is zero-based within a batch of wholeCount items: the UI shows actionIndex + 1,
	 * and finishActivity treats actionIndex + 1 == wholeCount as the last item.
	 */
	public int actionIndex;
	public TextView titleText;
	public TextView statusText;
	public ProgressBar progressBar;
	public TextView countText;
	public TextView percentText;
	public Button button;
	public ErrorInfo errorInfo;
	public AlertDialogHelper dialogHelper;
	public SignHandler handler;
	public boolean finished = false;
	/**
	 * Empty until SignTask replaces it with session.sign's return value; finishActivity sends it
	 * under "result_key".
	 */
	public String result = "";
	public SignSession session;
	
	
	public final void startWorker() {
		Thread thread = new Thread(new SignTask());
		thread.start();
	}
	
	public final void onButtonClick(View v) {
		session.cancel();
	}
	
	@Override
	public void finishActivity(int resultCode) {
		
		// Set before sending so SignProgressPoller stops posting message 2 at its next check.
		finished = true;
		
		Intent resultIntent = new Intent(this, XecureSmartFileSign.class);
		resultIntent.putExtra("result_key", result);
		
		resultCallback.sendResult(resultCode, resultIntent);
		ResultHelper.removeResultSender(resultCallback);

		// With wholeCount 3, actionIndex 2 gives 3 == 3 and finishes now, while actionIndex 0
		// takes the delayed path. With both extras absent, -1 + 1 == 0 also finishes now.
		if(wholeCount == actionIndex + 1)
		{
			finish();
		}
		else
		{
			// Finish this activity after one second
			new Handler().postDelayed(new DelayedFinisher(this), 1000); 
		}
	}

	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.xecure_sign);
		errorInfo = new ErrorInfo();
		dialogHelper = new AlertDialogHelper(this);
		
		Intent extras = getIntent();
		resultCallback = ResultHelper.getResultSender(this, extras);
		sessionId = extras.getLongExtra("session_id_key", -1);
		signOption = extras.getIntExtra("sign_option_key", 0);
		xaddr = extras.getStringExtra("xaddr_key");
		inFilePath = extras.getStringExtra("infile_path_key");
		// The value under "out_dir_key", logged as aOutDir, is passed to sign as its output
		// argument.
		outFilePath = extras.getStringExtra("out_dir_key");
		mediaId = extras.getIntExtra("media_id_key", XecureSmart.mediaType);
		subjectDn = extras.getStringExtra("subject_dn_key");
		password = extras.getByteArrayExtra("password_key");
		wholeCount = extras.getIntExtra("whole_cnt_key", 0);
		actionIndex = extras.getIntExtra("action_index_key", -1);

		Log.d("XecureSmart", "aSessionId : " + sessionId);
		Log.d("XecureSmart", "aXgateAddr : " + xaddr);
		Log.d("XecureSmart", "aInFilePath : " + inFilePath);
		Log.d("XecureSmart", "aOutDir : " + outFilePath);
		Log.d("XecureSmart", "aMediaID : " + mediaId);
		Log.d("XecureSmart", "aSubjectDN : " + subjectDn);
		Log.d("XecureSmart", "mTotal : " + wholeCount);
		Log.d("XecureSmart", "mCurIdx : " + actionIndex);

		session = new SignSession(sessionId);
		
		titleText = (TextView)findViewById(R.id.titleText);
		statusText = (TextView)findViewById(R.id.statusText);
		progressBar = (ProgressBar)findViewById(R.id.progress_bar);
		progressBar.setMax(100);
		progressBar.setProgress(0);
		countText = (TextView)findViewById(R.id.progressText);
		titleText.setText(R.string.smartsign_title);
		percentText = (TextView)findViewById(R.id.resultText);
		button = (Button)findViewById(R.id.cancelButton);
		button.setOnClickListener(new SmartFileSignClickListener(this));

		// Built on the UI thread, so processMessage runs there; it must exist before startWorker
		// because SignTask posts to it at once.
		handler = new SignHandler(this);
		
		startWorker();		
	}
	
	// Message 1: start polling, 2: progress, 3: done, 4: canceled, 10: error
	public void processMessage(Message msg) {
		switch(msg.what) {
		case 2:
			// Process state 1 or 2 picks the signing or storing title; other states leave the
			// status text unchanged.
			if(session.getProcessState() == 1) {
				statusText.setText(R.string.sign_title_signing);
			} else if (session.getProcessState() == 2) {
				statusText.setText(R.string.sign_title_storing);
			}
			// Shows the one-based position and the total, e.g. actionIndex 0 of wholeCount 3 reads
			// 1 of 3.
			countText.setText("( 현재 " + ( actionIndex + 1 ) + "개 /전체 " + wholeCount + "개 )");
			int percentage = session.getProgress();
			progressBar.setProgress(percentage);
			percentText.setText(String.valueOf(percentage) + "%");
			break;
		case 3:
			// Success does not finish here; DelayedPoller is posted after 1000 ms.
			new Handler().postDelayed(new DelayedPoller(this), 1000);
			break;
		case 1:
			// The poller is started only on message 1, which SignTask sends once before signing.
			Thread thread = new Thread(new SignProgressPoller());
			thread.start();
			break;
		case 4:
			finishActivity(RESULT_CANCELED);
			break;
		case 10:
			String gaugeMessage = errorInfo.getLastErrorMessage();
			// Shows the last error message with a retry question; the answer goes to
			// RetryDialogListener or CancelDialogListener.
			dialogHelper.showConfirmDialog("오류안내", gaugeMessage + "\n재시도 하시겠습니까?", "예", "아니오", new RetryDialogListener(this), new CancelDialogListener(this));
			break;
		}
	}
	
	/**
	 * Holds the activity weakly so queued messages don't keep it reachable; messages arriving
	 * after it is collected are dropped.
	 */
	public static class SignHandler extends Handler {

		public WeakReference<XecureSmartFileSign> signRef;
		
		public SignHandler(XecureSmartFileSign sign) {
			signRef = new WeakReference<XecureSmartFileSign>(sign);
		}
		
		@Override
		public void handleMessage(Message msg) {
			XecureSmartFileSign sign = signRef.get();
			if(sign != null) {
				sign.processMessage(msg);
			}
		}

	}
	
	private class SignProgressPoller implements Runnable {
		
		@Override
		public void run() {
			while (!finished) {
				handler.sendEmptyMessage(2);
				try {
					Thread.sleep(300);
				} catch (InterruptedException e) {
					XecureLog.error("InterruptedException in progress");
				}
			}
		}
		
	}




	private class SignTask implements Runnable {

		@Override
		public void run() {
			// Cleared before signing because the outcome below is decided by the last error code
			// read after sign returns, not by result alone.
			errorInfo.clear();
		
			handler.sendEmptyMessage(1);
			Log.d(SignTask.class.getSimpleName(), "mSignOption = " + signOption);
			Log.d(SignTask.class.getSimpleName(), "mXaddr = " + xaddr);
			Log.d(SignTask.class.getSimpleName(), "mInFilePath = " + inFilePath);
			Log.d(SignTask.class.getSimpleName(), "mOutFilePath = " + outFilePath);
			Log.d(SignTask.class.getSimpleName(), "mMediaID = " + mediaId);
			Log.d(SignTask.class.getSimpleName(), "mSubjectDN = " + subjectDn);
			Log.d(SignTask.class.getSimpleName(), "m_P_assW_ord = <hidden>");

			// Blocks this worker thread; the returned string is kept for finishActivity and, on a
			// nonzero error code, tested for "CANCEL".
			result = session.sign(signOption, xaddr, inFilePath, 
							   outFilePath, mediaId, subjectDn, 
							   password);

			Log.d(SignTask.class.getSimpleName(), "mResult : " + result);
			Log.d(SignTask.class.getSimpleName(), "lastErrCode : " + errorInfo.getLastErrorCode());
			Log.d(SignTask.class.getSimpleName(), "lastErrMsg : " + errorInfo.getLastErrorMessage());

			if(errorInfo.getLastErrorCode() == 0) { 
				// Done success
				Log.d(SignTask.class.getSimpleName(), "===>>>>> mStatusDone");
				handler.sendEmptyMessage(3);
			} else {
				// Canceled/Error
				Log.d(SignTask.class.getSimpleName(), "===>>>>> mStatusDone");
				// Only the exact string "CANCEL" leads to message 4 and RESULT_CANCELED; any other
				// result with a nonzero code leads to message 10 and the retry dialog.
				if(result.equals("CANCEL")) {
					// Canceled
					Log.d(SignTask.class.getSimpleName(), "===>>>>> mStatusCanceled");
					handler.sendEmptyMessage(4);
				} else {
					// Sign Error
					Log.d(SignTask.class.getSimpleName(), "===>>>>> mStatusError");
					handler.sendEmptyMessage(10);
				}
			}
			
		}
	}
}
