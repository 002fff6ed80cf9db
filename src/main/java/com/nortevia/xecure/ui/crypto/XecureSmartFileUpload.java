/*
 * Runs one file upload on a background thread and shows its progress and outcome, with the
 * parameters taken from the launching intent. The upload thread posts code 1 to the handler. That
 * starts a poller thread, which posts code 2 every 300 ms, and each code 2 copies the uploader's
 * progress into the bar. When the upload returns, its error code and result string decide the next
 * step: code 3 posts FileUploadTask after one second, code 4 finishes with the result, and code 10
 * shows a retry dialog. The fields result and cancelled are written on one thread and read on the
 * other.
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

import java.lang.ref.WeakReference;

import unnamed.ResultHelper;
import unnamed.ErrorInfo;
import unnamed.FileUploadTask;
import unnamed.UploadRetryListener;
import unnamed.AlertDialogHelper;
import unnamed.UploadCancelListener;
import unnamed.CancelButtonListener;
import unnamed.FinishRunnable;
import unnamed.XecureLog;
import unnamed.Uploader;
import unnamed.ResultSender;

public class XecureSmartFileUpload extends Activity
{
	/**
	 * Obtained from the intent in onCreate and handed to ResultHelper.releaseSender at the end of
	 * finishUpload.
	 */
	public ResultSender resultHandle;

	/**
	 * Set only by code 4 and never reset, so once it is true any poller loop exits at its next
	 * check.
	 */
	public boolean cancelled = false;
	public ErrorInfo errorInfo;
	public AlertDialogHelper alertHelper;

	public ProgressBar progressBar;
	public TextView titleText;
	public TextView headerText;
	public TextView countText;
	public TextView percentText;

	public Button cancelButton;

	public long sessionId;
	public String xaddr;
	public String path;
	public String queryString;
	public String hostName;
	public int port;
	public String infilePath;
	public String encryptedString;
	public String cookie = null;
	/**
	 * Written by the upload thread with the uploader's return value and compared with "OK" in
	 * finishUpload.
	 */
	public String result = "";
	/**
	 * actionIndex is zero-based within wholeCount; for example, 0 of 3 displays as "현재 1개 /전체 3개".
	 */
	public int wholeCount;
	public int actionIndex;
	public UploadHandler handler;

	public Uploader uploader;

	private ProgressPoller progressPoller;

	/**
	 * The old poller thread may still be sleeping, so it can post one more code 2 before it sees
	 * stopped and exits.
	 */
	private void stopProgressPoller()
	{
		if (progressPoller != null)
		{
			progressPoller.stopped = true;
			progressPoller = null;
		}
	}

	/**
	 * Posts code 2 every 300 ms until cancelled or stopped is set. Only the cancel path (code 4)
	 * sets cancelled; completion, error and a new start set stopped. An
	 * interruption is logged and the loop goes on.
	 */
	private class ProgressPoller implements Runnable
	{
		/**
		 * Volatile because the main thread writes it while the poller thread reads it.
		 */
		public volatile boolean stopped = false;

		public ProgressPoller()
		{
		}

		@Override
		public void run()
		{
			while (!cancelled && !stopped)
			{
				handler.sendEmptyMessage(2);

				try
				{
					Thread.sleep(300);
				}
				catch (InterruptedException ex)
				{
					XecureLog.error("InterruptedException in progress");
				}
			}
		}
	}

	private class UploadTask implements Runnable
	{
		public UploadTask()
		{
		}

		@Override
		public void run()
		{
			// Cleared first so that the code checked after the upload reflects this attempt only.
			errorInfo.reset();

			// The poller is started before the blocking upload call, so progress updates while the
			// upload runs.
			handler.sendEmptyMessage(1);

			// 쿠키가 있으면 쿠키를 포함하여 업로드
			if (null!=cookie && !"".equals(cookie)) {
				result	= uploader.uploadWithCookie(xaddr, path, queryString, hostName, port, infilePath, encryptedString, cookie, 0);
			} else {
				result	= uploader.upload(xaddr, path, queryString, hostName, port, infilePath, encryptedString, 0);
			}

			Log.d(getClass().getSimpleName(), "mResult : " + result);
			Log.d(getClass().getSimpleName(), "lastErrCode : "
					+ errorInfo.getLastErrorCode());
			Log.d(getClass().getSimpleName(), "lastErrMsg : "
					+ errorInfo.getLastErrorMessage());

			// A zero error code means success regardless of the result string; a nonzero code with
			// "CANCEL" counts as a cancel, and any other nonzero code counts as an error.
			if (errorInfo.getLastErrorCode() == 0)
			{
				Log.d(getClass().getSimpleName(), "===>>>>> mStatusDone");
				handler.sendEmptyMessage(3);
			}
			else
			{
				Log.d(getClass().getSimpleName(), "===>>>>> mStatusDone");
				if (result.equals("CANCEL"))
				{
					Log.d(getClass().getSimpleName(), "===>>>>> mStatusCanceled");
					handler.sendEmptyMessage(4);
				}
				else
				{
					Log.d(getClass().getSimpleName(), "===>>>>> mStatusError");
					handler.sendEmptyMessage(10);
				}
			}
		}
	}

	/**
	 * Holds the activity only weakly, so a message that arrives after the activity is gone is
	 * dropped.
	 */
	public static class UploadHandler extends Handler
	{
		public WeakReference<XecureSmartFileUpload> uploadRef;

		public UploadHandler(XecureSmartFileUpload ref)
		{
			this.uploadRef = new WeakReference<>(ref);
		}

		@Override
		public void handleMessage(Message msg)
		{
			XecureSmartFileUpload upload = uploadRef.get();

			if (upload != null)
			{
				upload.handleUploadMessage(msg);
			}
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smartfileupload_main);

		errorInfo = new ErrorInfo();
		alertHelper = new AlertDialogHelper(this);

		Intent intent = getIntent();
		resultHandle = ResultHelper.obtainSender(this, intent);

		// A missing session id or port falls back to -1.
		this.sessionId		= intent.getLongExtra("session_id_key", -1L);
		this.xaddr			= intent.getStringExtra("xaddr_key");
		this.path			= intent.getStringExtra("path_key");
		this.queryString	= intent.getStringExtra("query_string_key");
		this.hostName		= intent.getStringExtra("host_name_key");
		this.port			= intent.getIntExtra("port_key", -1);
		this.infilePath		= intent.getStringExtra("infile_path_key");
		this.encryptedString= intent.getStringExtra("en_c_string_key");
		this.wholeCount		= intent.getIntExtra( "whole_cnt_key", 0 );
		this.actionIndex	= intent.getIntExtra( "action_index_key", -1 );

		// 쿠키정보
		try {
			// The cookie is optional; when it is null or empty, UploadTask uploads without it.
			cookie		= intent.getStringExtra( "cookie_key" );
		} catch(Exception e) {
			XecureLog.info("Cookie not Receive");
		}

		uploader = new Uploader(this.sessionId);

		titleText		= ((TextView)findViewById(R.id.fileUploadActionTitle));
		headerText		= ((TextView)findViewById(R.id.headerText));
		headerText.setText(R.string.upload_header);
		titleText.setText(R.string.act_fileupload);

		progressBar		= ((ProgressBar)findViewById(R.id.fileUploadProgressBar));
		progressBar.setMax(100);
		progressBar.setProgress(0);
		countText		= ((TextView)findViewById(R.id.NumOfFileText));
		percentText		= ((TextView)findViewById(R.id.progressPercentText));

		cancelButton = (Button)findViewById(R.id.fileUploadBarCancel);

		cancelButton.setOnClickListener(new CancelButtonListener(this));

		// Must be created before startUpload, because the upload thread sends code 1 right away.
		// The no-argument Handler binds to this thread's looper, so messages run on the main
		// thread.
		this.handler = new XecureSmartFileUpload.UploadHandler(this);
		startUpload();
	}

	public final void startUpload() {
		new Thread( new UploadTask() ).start();
	}

	public void finishUpload()
	{
		// Example: with result "OK", wholeCount 3 and actionIndex 0, RESULT_OK is sent and
		// FinishRunnable runs one second later; with actionIndex 2, the activity finishes at once.
		// A result other than "OK" sends RESULT_CANCELED.
		Intent result = new Intent(this, XecureSmartFileUpload.class);

		result.putExtra( "result_key", this.result );

		if ( this.result.equals( "OK" ) )
		{
			resultHandle.sendResult( Activity.RESULT_OK, result );
			if ( this.wholeCount != this.actionIndex + 1 )
			{
				new Handler().postDelayed( new FinishRunnable( this ), 1000 );
			}
			else
			{
				finish();
			}
		}
		else
		{
			resultHandle.sendResult(Activity.RESULT_CANCELED, result);
			finish();
		}

		// The sender is released in every branch, right after the result is sent, even when
		// finishing is delayed.
		ResultHelper.releaseSender( this.resultHandle );
	}

	// 1: 업로드 시작, 2: 진행률 갱신, 3: 완료, 4: 취소, 10: 오류
	public void handleUploadMessage(Message message)
	{
		switch (message.what)
		{
			case 1:
				// Stopping any earlier poller first keeps a repeated start from leaving two
				// pollers posting code 2.
				stopProgressPoller();
				progressPoller = new XecureSmartFileUpload.ProgressPoller();
				new Thread(progressPoller).start();
				break;
			case 2:
				int displayIndex = this.actionIndex + 1;
				this.countText.setText( "( 현재 " + displayIndex + "개 /전체 " + this.wholeCount + "개 )" );

				// The bar's maximum is 100, so the uploader's value is shown directly as a
				// percentage.
				int progress = this.uploader.getProgress();
				this.progressBar.setProgress( progress );
				this.percentText.setText( String.valueOf( progress ) + "%" );
				break;
			case 3:
				stopProgressPoller();
				(new Handler())
					.postDelayed(
						new FileUploadTask(this),
						1000);
				break;
			case 4:
				// Setting this before finishUpload also ends the poller loop, which is not stopped
				// through stopProgressPoller on this path.
				cancelled = true;
				finishUpload();
				break;
			case 10:
				stopProgressPoller();
				// The dialog text combines the last error message with a prompt asking whether to
				// retry.
				alertHelper.showConfirmDialog( "오류안내", errorInfo.getLastErrorMessage() + "\n" + "재시도 하시겠습니까?", "예", "아니오",
						new UploadRetryListener( this ), new UploadCancelListener(this)
						);
		}
	}

	/**
	 * The upload thread reports code 4 only if the uploader then returns "CANCEL" with a nonzero
	 * error code.
	 */
	public final void cancelUpload(View view) {
		uploader.cancel();
	}
}
