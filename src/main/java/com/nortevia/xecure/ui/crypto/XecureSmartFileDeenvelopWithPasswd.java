/*
 * Runs FileDeenveloper.deenvelopWithPasswd on one file in a background thread behind a progress
 * screen, needing only the two file paths and a password byte array from the intent. DeenvelopTask
 * brackets the blocking call with messages to progressHandler: 1 before, then 3 on a zero return
 * or 4 otherwise. finish converts the stored code into the activity result, sends it through the
 * ResultSender from ResultHelper, and then releases the sender.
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

import unnamed.FileDeenveloper;
import unnamed.PasswdDeenvelopCancelListener;
import unnamed.PasswdDeenvelopHandler;
import unnamed.ResultHelper;
import unnamed.ResultSender;
import unnamed.XecureLog;

public class XecureSmartFileDeenvelopWithPasswd
	extends Activity {
	public TextView titleView = null;
	public ProgressBar progressBar = null;
	public TextView statusView = null;
	public TextView detailView = null;
	public Button cancelButton = null;

	public FileDeenveloper deenveloper = null;
	public boolean finished = false;

	/**
	 * Stays -1 until the worker thread stores deenvelopWithPasswd's return; finish reads it on the
	 * UI thread.
	 */
	public int resultCode = -1;

	public ResultSender resultHolder;

	public long sessionId;

	public String infilePath;
	public String outfilePath;

	public byte[] password;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.certenv_progress);

		Intent intent = getIntent();

		this.resultHolder = ResultHelper.obtain(this,
			intent);

		// Without these extras the session id becomes -1 and the paths and password null, and all
		// are passed on unchanged.
		this.sessionId = intent.getLongExtra("session_id_key", -1L);
		this.infilePath = intent.getStringExtra("infile_path_key");
		this.outfilePath = intent.getStringExtra("outfile_path_key");
		this.password = intent.getByteArrayExtra("password_key");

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
		this.cancelButton.setOnClickListener(new PasswdDeenvelopCancelListener(this));

		// Started only after the views and the deenveloper are set up, and the worker begins at
		// once.
		startDeenvelop();
	}

	public final void startDeenvelop() {
		new Thread(new DeenvelopTask()).start();
	}

	public final void onCancelClick(View v) {
		// Delegates to the shared FileDeenveloper; this method does not finish the activity
		// itself.
		this.deenveloper.cancel();
	}

	@Override
	public void finish() {
		Intent intent = new Intent(this,
			XecureSmartFileDeenvelopWithPasswd.class);
		intent.putExtra("result_key", this.resultCode);
		// Zero maps to -1, the value of Activity.RESULT_OK, and any other code maps to 0; a return
		// of 5, for example, sends 0 with result_key 5.
		this.resultHolder.sendResult(
			this.resultCode == 0 ? -1 : 0, intent);
		// Released right after the one sendResult and before super.finish.
		ResultHelper.release(this.resultHolder);
		super.finish();
	}

	public Handler progressHandler = new PasswdDeenvelopHandler(this);

	public class ProgressPoller implements Runnable {
		public ProgressPoller() {
		}

		@Override
		public void run() {
			// Posts message 2 every 200 ms while finished is false; an interruption is logged and
			// the loop carries on.
			while (!XecureSmartFileDeenvelopWithPasswd.this.finished) {
				XecureSmartFileDeenvelopWithPasswd.this.progressHandler
					.sendEmptyMessage(2);
				try {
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
			XecureSmartFileDeenvelopWithPasswd.this.progressHandler
				.sendEmptyMessage(1);

			XecureSmartFileDeenvelopWithPasswd.this.resultCode = XecureSmartFileDeenvelopWithPasswd.this.deenveloper
				.deenvelopWithPasswd(
					XecureSmartFileDeenvelopWithPasswd.this.infilePath,
					XecureSmartFileDeenvelopWithPasswd.this.outfilePath,
					XecureSmartFileDeenvelopWithPasswd.this.password);

			// Any nonzero return, negative codes included, selects message 4.
			if (XecureSmartFileDeenvelopWithPasswd.this.resultCode == 0)
				XecureSmartFileDeenvelopWithPasswd.this.progressHandler
					.sendEmptyMessage(3);
			else
				XecureSmartFileDeenvelopWithPasswd.this.progressHandler
					.sendEmptyMessage(4);
		}
	}
}
