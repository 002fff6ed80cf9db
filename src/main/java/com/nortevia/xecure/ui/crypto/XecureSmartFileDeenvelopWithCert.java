/*
 * Runs FileDeenveloper.deenvelopWithCert on one file in a background thread behind a progress
 * screen, then reports the outcome through a ResultSender obtained from ResultHelper. onCreate
 * reads the file paths, media id, subject DN and password from the intent and starts DeenvelopTask
 * straight away. The task posts numbered messages to progressHandler before and after the blocking
 * call. finish turns the stored result code into an activity result and releases the sender.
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

import unnamed.CertDeenvelopCancelListener;
import unnamed.CertDeenvelopHandler;
import unnamed.FileDeenveloper;
import unnamed.ResultHelper;
import unnamed.ResultSender;
import unnamed.XecureLog;

public class XecureSmartFileDeenvelopWithCert
	extends Activity {
	public TextView titleView = null;
	public ProgressBar progressBar = null;
	public TextView statusView = null;
	public TextView detailView = null;
	public Button cancelButton = null;

	public FileDeenveloper deenveloper = null;
	/**
	 * Loop flag for ProgressPoller, which keeps posting message 2 until this becomes true.
	 */
	public boolean finished = false;

	/**
	 * Starts at -1 and is overwritten on the worker thread with deenvelopWithCert's return, where
	 * 0 means success.
	 */
	public int resultCode = -1;

	public ResultSender resultHolder;

	public long sessionId;

	public String infilePath;
	public String outfilePath;
	public int mediaId;
	public String subjectDn;

	public byte[] password;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.certenv_progress);

		Intent intent = getIntent();

		resultHolder = ResultHelper.obtain(this, intent);

		// Missing extras leave the session id and media id at -1, and the strings and password
		// null.
		sessionId = intent.getLongExtra("session_id_key", -1L);
		infilePath = intent.getStringExtra("infile_path_key");
		outfilePath = intent.getStringExtra("outfile_path_key");
		mediaId = intent.getIntExtra("media_id_key", -1);
		subjectDn = intent.getStringExtra("subject_dn_key");
		password = intent.getByteArrayExtra("password_key");

		// Bound to the session id and shared by the worker thread and onCancelClick.
		this.deenveloper = new FileDeenveloper(this.sessionId);

		this.titleView = ((TextView) findViewById(R.id.generic_progress_title)
			);
		this.titleView.setText(R.string.smart_progress_title_deenvelop);
		this.progressBar = ((ProgressBar) findViewById(R.id.generic_progress_bar_id)
			);
		this.progressBar.setMax(100);
		this.progressBar.setProgress(0);

		this.statusView = ((TextView) findViewById(R.id.generic_progress_msg_id)
			);
		this.detailView = ((TextView) findViewById(R.id.genric_progress_submsg_id)
			);
		this.cancelButton = ((Button) findViewById(R.id.generic_progress_cancel)
			);
		this.cancelButton.setOnClickListener(new CertDeenvelopCancelListener(this));

		startDeenvelop();
	}

	public final void startDeenvelop() {
		new Thread(new DeenvelopTask()).start();
	}

	public final void onCancelClick(View v) {
		// Cancels through the same FileDeenveloper instance the worker is using.
		this.deenveloper.cancel();
	}

	@Override
	public void finish() {
		Intent intent = new Intent(this,
			XecureSmartFileDeenvelopWithCert.class);
		intent.putExtra("result_key", this.resultCode);
		// A code of 0 becomes -1, the value of Activity.RESULT_OK, and any other code becomes 0,
		// while result_key carries the raw code; finishing before the task returns sends 0 with
		// result_key -1.
		this.resultHolder.sendResult(
			this.resultCode == 0 ? -1 : 0, intent);
		// Released after its single sendResult and before super.finish.
		ResultHelper.release(this.resultHolder);
		super.finish();
	}

	public Handler progressHandler = new CertDeenvelopHandler(this);

	public class ProgressPoller implements Runnable {
		public ProgressPoller() {
		}

		@Override
		public void run() {
			while (!XecureSmartFileDeenvelopWithCert.this.finished) {
				XecureSmartFileDeenvelopWithCert.this.progressHandler
					.sendEmptyMessage(2);
				try {
					// Polls every 200 ms; an interrupt is only logged, so the loop keeps going
					// until finished is set.
					Thread.sleep(200L);
				} catch (InterruptedException e) {
					XecureLog.error("InterruptedException in progress");
				}
			}
		}
	}

	private class DeenvelopTask
		implements Runnable {
		public DeenvelopTask() {
		}

		@Override
		public void run() {
			// Message 1 is posted before the call, and message 3 or 4 after it signals success or
			// failure.
			XecureSmartFileDeenvelopWithCert.this.progressHandler
				.sendEmptyMessage(1);

			XecureSmartFileDeenvelopWithCert.this.resultCode = XecureSmartFileDeenvelopWithCert.this.deenveloper
				.deenvelopWithCert(
					XecureSmartFileDeenvelopWithCert.this.infilePath,
					XecureSmartFileDeenvelopWithCert.this.outfilePath,
					XecureSmartFileDeenvelopWithCert.this.mediaId,
					XecureSmartFileDeenvelopWithCert.this.subjectDn,
					XecureSmartFileDeenvelopWithCert.this.password);

			if (XecureSmartFileDeenvelopWithCert.this.resultCode == 0)
				XecureSmartFileDeenvelopWithCert.this.progressHandler
					.sendEmptyMessage(3);
			else if (XecureSmartFileDeenvelopWithCert.this.resultCode != 0)
				XecureSmartFileDeenvelopWithCert.this.progressHandler
					.sendEmptyMessage(4);
		}
	}
}
