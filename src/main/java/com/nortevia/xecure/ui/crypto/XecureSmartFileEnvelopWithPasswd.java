/*
 * Runs a password-based envelop operation from an input file to an output file on a worker thread
 * behind a progress screen, then hands a numeric result back through a ResultSender. onCreate
 * reads the session id, both paths and the password from the launching Intent, builds the
 * EnvelopSession and views, and starts EnvelopTask last. EnvelopTask stores session.envelop's
 * return value in resultCode and posts status messages to handler. finish() maps resultCode 0 to
 * RESULT_OK and any other value to RESULT_CANCELED.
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

import com.nortevia.xecure.R;

import unnamed.EnvelopButtonListener;
import unnamed.EnvelopProgressHandler;
import unnamed.EnvelopSession;
import unnamed.ResultHelper;
import unnamed.ResultSender;
import unnamed.XecureLog;

public class XecureSmartFileEnvelopWithPasswd extends Activity {

	public ResultSender				resultCallback;
	public long						sessionId;
	public String					inFilePath;
	public String					outFilePath;
	public byte[]					password;
	public EnvelopSession			session;
	public TextView					statusText;
	public ProgressBar				progressBar;
	public TextView					detailText;
	public TextView					resultText;
	public Button					button;
	public Handler					handler = new EnvelopProgressHandler(this);
	/**
	 * Loop condition of EnvelopProgressPoller, which keeps posting message 2 while this is false.
	 */
	public boolean					finished = false;
	/**
	 * Starts at -1, so calling finish() before EnvelopTask has stored a value reports
	 * RESULT_CANCELED with -1 under "result_key".
	 */
	public int						resultCode = -1;
	
	/**
	 * Runs EnvelopTask on its own thread so the blocking envelop call stays off the UI thread.
	 */
	public final void startWorker() {
		Thread thread = new Thread(new EnvelopTask());
		thread.start();
	}
	
	public final void onButtonClick(View v) {
		session.cancel();
	}
	
	@Override
	public void finish() {
		Intent resultIntent = new Intent(this, XecureSmartFileEnvelopWithPasswd.class);
		resultIntent.putExtra("result_key", resultCode);
		if(resultCode == 0) {
			resultCallback.sendResult(RESULT_OK, resultIntent);
		} else {
			resultCallback.sendResult(RESULT_CANCELED, resultIntent);
		}
		// Unregistered after its single send, so the sender obtained in onCreate is used once per
		// activity.
		ResultHelper.removeResultSender(resultCallback);
		super.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xecure_sign);
		
		Intent extras = getIntent();
		resultCallback = ResultHelper.getResultSender(this, extras);
		// A missing extra gives -1, which is passed unchanged to EnvelopSession.
		sessionId = extras.getLongExtra("session_id_key", -1);
		inFilePath = extras.getStringExtra("infile_path_key");
		outFilePath = extras.getStringExtra("outfile_path_key");
		password = extras.getByteArrayExtra("password_key");

		session = new EnvelopSession(sessionId);
		
		statusText = (TextView)findViewById(R.id.statusText);
		statusText.setText(R.string.env_title);
		progressBar = (ProgressBar)findViewById(R.id.progress_bar);
		progressBar.setMax(100);
		progressBar.setProgress(0);
		detailText = (TextView)findViewById(R.id.progressText);
		resultText = (TextView)findViewById(R.id.resultText);
		button = (Button)findViewById(R.id.cancelButton);
		button.setOnClickListener(new EnvelopButtonListener(this));
		startWorker();
	}
	
	// Sends progress updates (message 2) until the work is finished
	public class EnvelopProgressPoller implements Runnable {
		
		@Override
		public void run() {
			while (!finished) {
				handler.sendEmptyMessage(2);
				try {
					// 200 ms between updates, about five progress messages per second.
					Thread.sleep(200);
				} catch (InterruptedException e) {
					XecureLog.error("InterruptedException in progress");
				}
			}
		}
		
	}
	
	// Message 1: started, 3: done, 4: failed
	private class EnvelopTask implements Runnable {
		
		@Override
		public void run() {
			handler.sendEmptyMessage(1);
			// Blocks this worker thread; the returned int is both what finish() reports and the
			// switch between messages 3 and 4.
			resultCode = session.envelop(inFilePath, outFilePath, password);
			if(resultCode == 0) {
				handler.sendEmptyMessage(3);
			} else {
				handler.sendEmptyMessage(4);
			}
		}
		
	}
	
}
