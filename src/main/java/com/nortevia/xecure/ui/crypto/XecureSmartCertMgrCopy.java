/*
 * Copies a certificate from a remote server in two background stages, each reporting a message
 * code to a ResultHandler built with this activity. onCreate starts FetchIdvTask behind a
 * cancelable progress dialog. That task renews the channel session, requests a token and sets
 * ready on success. When ready, the confirm button starts ImportCertTask, which runs a countdown,
 * fetches the certificate, writes its two blocks to temporary files, imports them and deletes the
 * files. The UI thread, worker threads and handler share these fields, and cancelled suppresses a
 * task's normal result.
 */
package com.nortevia.xecure.ui.crypto;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nortevia.xecure.R;
import com.nortevia.xecure.XApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.CertCopyCancelListener;
import unnamed.CopyButtonClickListener;
import unnamed.CertStorage;
import unnamed.CipherException;
import unnamed.ResultHandler;
import unnamed.CertCopyChannel;
import unnamed.XecureLog;

public class XecureSmartCertMgrCopy extends Activity {

	public int tickCount = 0;
	public CertCopyChannel client = null;
	public TextView statusView;
	public String idvResult = null;
	/**
	 * The import time limit is in milliseconds (180 s); with the 1 s tick it also sets the
	 * progress bar maximum to 180.
	 */
	public long timeout = 180*1000;
	public long tickInterval = 1 * 1000;

	public boolean cancelled = false;
	public Handler handler;
	public ProgressDialog pd;
	public Thread worker;
	public boolean ready = false;
	
	public int result = 0;
	public int error = 0;
	public IdvCountdownTimer countDownTimer;

	/**
	 * These codes are read by the handler; both a -209 session result and the countdown expiring
	 * post MESSAGE_IDV_ERROR2.
	 */
	public int MESSAGE_COMPLETE = 2;
	public int MESSAGE_IMPORT_FAIL = 3;
	public int MESSAGE_INVALID_STATE = 4;
	public int MESSAGE_WRITE_FAIL = 5;
	public int MESSAGE_IDV_SUCCESS = 6;
	public int MESSAGE_TIMEOUT = 7;
	public int MESSAGE_IDV_ERROR = 8;
	public int MESSAGE_KS_ERROR = 9;
	public int MESSAGE_IDV_ERROR2 = 10;
	public int MESSAGE_UNKNOWN_ERROR=11;
	
	public ProgressBar pb;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.certmgr_copy);

		Button cancelBtn = (Button)findViewById(R.id.confirm_button);
		cancelBtn.setOnClickListener(new CopyButtonClickListener(this));

		handler = new ResultHandler(this);
		showProgressAndFetch();
	}

	public final void showProgressAndFetch() {
		// This thread is a local, not the worker field. It goes to the dialog's cancel listener,
		// while onBackPressed only sees the import thread.
		Thread worker = new Thread(new FetchIdvTask());

		pd = new ProgressDialog(this);
		pd.setTitle(this.getString(R.string.cert_copy_title));
		pd.setMessage("인증번호를 가져오는 중입니다.");
		pd.setIndeterminate(true);
		pd.setCancelable(true);
		pd.setOnCancelListener(new CertCopyCancelListener(this, worker));
		pd.show();
		worker.start();
	}

	private class IdvCountdownTimer extends CountDownTimer {

		public IdvCountdownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			handler.sendMessage(handler.obtainMessage(MESSAGE_IDV_ERROR2));
		}

		@Override
		public void onTick(long millisUntilFinished) {
			final TextView tv = (TextView)findViewById(R.id.copy_status_text);
			String tickContent = tv.getText().toString();
			
			// Example: millisUntilFinished = 125400 gives total 125, shown as "2분 05초". Under a minute only
			// seconds are shown, e.g. "09초".
			int total = (int)(millisUntilFinished/1000);
			int min = total/60;
			int sec = total % 60;
			
			String prefix ="인증서를 가져오고 있는 중입니다.\n남은 시간 : ";
			if(min != 0)
			{
				if(sec < 10)
					tickContent = prefix + min + "분 " + "0" + sec + "초";
				else	
					tickContent = prefix + min + "분 " + sec + "초";
			}
			else
			{
				if(sec < 10)
					tickContent = prefix + "0" + sec + "초";
				else	
					tickContent = prefix + sec + "초";
			}
			tv.setText(tickContent);
			// update progress bar
			tickCount  = tickCount + 1;
			pb.setProgress(tickCount);
		}
	}
	private class FetchIdvTask implements Runnable {

		@Override
		public void run() {
			
			String vid = getIntent().getStringExtra("vid_key");
			String host = System.getProperty("xecure.copy.host", "203.0.113.10"); // setting: the copy server
			client = new CertCopyChannel(host, 9_500,
										host, 9_500, vid);
			
			// A result of 0 leads to the token request, -211 and -209 map to separate errors and
			// anything else maps to MESSAGE_UNKNOWN_ERROR; once cancelled, MESSAGE_INVALID_STATE
			// is posted whatever the result.
			result = client.renewSession();
			XecureLog.debug(this.getClass().getName() + "::putIDV return value : " + result);
			if(!cancelled)
			{
				if(result == 0)
				{
					try {
						idvResult = client.requestToken();
						handler.sendMessage(handler.obtainMessage(MESSAGE_IDV_SUCCESS));
						ready = true;
					} catch (CipherException e) {
						XecureLog.error("KSException Error : " + e.getMessage());
						handler.sendMessage(handler.obtainMessage(MESSAGE_KS_ERROR));
					}
				}
				else if(result == -211)
					handler.sendMessage(handler.obtainMessage(MESSAGE_IDV_ERROR));
				else if(result == -209)
					handler.sendMessage(handler.obtainMessage(MESSAGE_IDV_ERROR2));
				else
					handler.sendMessage(handler.obtainMessage(MESSAGE_UNKNOWN_ERROR));
			}
			else
				handler.sendMessage(handler.obtainMessage(MESSAGE_INVALID_STATE));
		}
	}
	
	public final void onButtonClick(View v) {

		if (ready) {
			View rl = findViewById(R.id.copy_progress_row);
			rl.setVisibility(View.VISIBLE);
			Button cancelBtn = (Button)findViewById(R.id.confirm_button);
			cancelBtn.setVisibility(View.INVISIBLE);
			// The timer and pb are created before the worker starts, because ImportCertTask starts
			// the timer and onTick updates pb.
			countDownTimer = new IdvCountdownTimer(timeout, tickInterval);
			pb = (ProgressBar)findViewById(R.id.copy_progress_bar);
			pb.setMax((int)(timeout / 1000));

			worker = new Thread(new ImportCertTask());
			worker.start();
		} else {
			handler.sendMessage(handler.obtainMessage(MESSAGE_TIMEOUT));
		}
	}

	private class ImportCertTask implements Runnable {

		@Override
		public void run() {
			countDownTimer.start();
			String filesDirectory = XApplication.getContext().getFilesDir() + "/temp";
			String signCertFileName = filesDirectory + "/SignCert.der";
			String signKeyFileName = filesDirectory + "/SignPri.key";

			error = client.fetchCertificate();
			if (!cancelled) {
				Message msg;
				if (error == 0) {
					FileOutputStream tempOut = null;
					FileOutputStream tempKeyOut = null;
					try {
						byte[] block1 = client.getBlockOne();
						byte[] block2 = client.getBlockTwo();

						File dir = new File(filesDirectory);
						if (!dir.exists()) {
							boolean mkdir = dir.mkdir();
							XecureLog.debug(this.getClass().getName() + "::Make directory result : " + mkdir);
							if(!mkdir)
							{
								handler.sendMessage(handler.obtainMessage(MESSAGE_WRITE_FAIL));
								return;
							}
						}
						File tempCertFile = new File(filesDirectory, "SignCert.der");
						File tempKeyFile = new File(filesDirectory, "SignPri.key");

						tempOut = new FileOutputStream(tempCertFile);
						tempKeyOut = new FileOutputStream(tempKeyFile);
						tempOut.write(block1);
						tempKeyOut.write(block2);

						// The files just written are read back through the same paths held in
						// signCertFileName and signKeyFileName.
						int ret = CertStorage.getInstance().importCert(101, null, signCertFileName, signKeyFileName, null, null,1);
						XecureLog.debug(this.getClass().getName() + "::importCert result : " + ret);
						if (ret == 0) {
							msg = handler.obtainMessage(MESSAGE_COMPLETE);
						} else {
							msg = handler.obtainMessage(MESSAGE_IMPORT_FAIL);
						}
						
						// Cleanup happens only on the path where importCert returned; an
						// IOException raised earlier skips it.
						tempCertFile.delete();
						tempKeyFile.delete();
						dir.delete();

					} catch (IOException e) {
						XecureLog.error("Could not write file");
						msg = handler.obtainMessage(MESSAGE_WRITE_FAIL);
					} finally {
						try {
							if(tempOut != null)
								tempOut.close();
							if(tempKeyOut != null)
								tempKeyOut.close();
						} catch (IOException e) {
							XecureLog.error("Fail to close FileOutputStream.");
							// A close failure replaces any result already chosen, so
							// MESSAGE_WRITE_FAIL is posted.
							msg = handler.obtainMessage(MESSAGE_WRITE_FAIL);
						}
					}
				} else {
					// A nonzero fetch result is reported with the same code as a file error.
					msg = handler.obtainMessage(MESSAGE_WRITE_FAIL);
				}
				handler.sendMessage(msg);
			}
		}
	}

	/*
	 * Closes the connection and cancels a running import when the user goes back.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if(client != null)
			client.closeConnection();
		if (worker != null && worker.isAlive()) {
			// Setting cancelled makes the import task skip posting its result once
			// fetchCertificate returns.
			cancelled = true;
			countDownTimer.cancel();
			worker.interrupt();
		}
	}

	@Override
	public void finish() {
		// Each finish closes the channel whenever one was opened.
		super.finish();
		if(client != null)
			client.closeConnection();
	}
}
