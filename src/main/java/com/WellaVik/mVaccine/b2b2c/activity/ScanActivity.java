/*
 * Hosts a scan screen that loads a native engine, checks the device for rooting, runs one or two
 * scan engines and finally hands off to a result screen. onCreate reads many intent extras into
 * public fields, loads the native library and then starts a ScanThread. That thread drives
 * startScanTask and runUpdateTasks through the static accessors. Worker code reports progress only
 * by sending integer codes to the handler, which updates the UI. The static accessors, all taking
 * the activity as an argument, are how the handler, listeners and callbacks read and change this
 * shared state. The outcome returns to the caller when ResultLogActivity finishes and its result
 * code is forwarded.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.WellaVik.mVaccine.b2b2c.util.CommonUtil;
import com.WellaVik.mVaccine.b2b2c.util.DBManager;
import com.WellaVik.mVaccine.b2b2c.util.Global;
import com.WellaVik.mVaccine.b2b2c.util.ProgressWheel;
import com.solrelia.smartmedic.core.SmartMedicJni;
import com.solrelia.smartmedic.core.SmartMedicScannerImpl;
import com.solrelia.smartmedic.core.SmartMedicUpdaterImpl;
import com.solrelia.smartmedic.core.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.DisplayUtil;
import unnamed.ScanException;
import unnamed.NativeLibLoader;
import unnamed.ScanUpdater;
import unnamed.LogWriter;
import unnamed.ScanStrings;

/**
 * Almost all state is public and plain (not volatile), because it is written on the UI thread and
 * read by the background scan thread and helper classes.
 */
public final class ScanActivity extends Activity{
	/**
	 * Used by startResultLog and matched in onActivityResult, so only the result screen's answer
	 * is forwarded to this activity's caller.
	 */
	public static final int RESULT_REQUEST_CODE = 777;
	public static String TAG = "";
	/**
	 * Shared by every instance: it is created only when still null in onCreate and closed in
	 * onDestroy.
	 */
	public static DBManager dbManager;
	public static ReentrantLock scanLock = new ReentrantLock();
	/**
	 * Messages sent with integer codes (for example 92, 93 to 98, 5, 9 to 15, 200) are turned into
	 * UI actions by ScanActivityHandler.
	 */
	public Handler handler = new ScanActivityHandler(this);
	
	// SmartMedic 관련 변수 	
	public SmartMedicScannerImpl scanner;
	/**
	 * Assigned in onCreate before updatePath is applied, and used by runUpdateTasks.
	 */
	public ScanUpdater updater;
	/**
	 * Handed to the scanner in startScanTask before the engine is initialised.
	 */
	public String engineParam;
	/**
	 * Stamped just before a scan begins and exposed through getStartTime.
	 */
	public long startTime;
	public ProgressWheel progressWheel;
	
	// 검사 동작 수행 제어용 변수 
	public boolean showUi = true;
	/**
	 * When true, the "search start" message 5 is skipped and finishScan is called once scanning
	 * stops.
	 */
	public boolean autoRun;
	public boolean doUpdateCheck;
	public boolean checkMode;
	public boolean checkMalware;
	/**
	 * The rooting check in startScanTask runs only when this is true and at least one of
	 * rootingEnabled, rootingFlag or engineCheck is set. onCreate sets rootingFlag when none of
	 * them is.
	 */
	public boolean useRoot;
	public boolean rootingEnabled = false;
	public boolean rootingFlag = false;
	public boolean engineCheck = false;
	public boolean checkRoot;
	public boolean scanNeeded;
	public boolean showProgress;
	public boolean showNotice;
	public boolean showToast = true;
	public boolean showWarning = true;
	public boolean dualEngine = false;
	public boolean silent;
	public boolean showResult;
	public boolean fullCheck;
	public boolean checkOnly;
	public boolean useFileCheck;
	public boolean legacyMode;
	public boolean fromLegacy = false;
	public boolean scanAll = false;
	public boolean hidden = false;
	public boolean targetScan = false;
	public boolean forceMode = false;
	/**
	 * Copied into SmartMedicJni.checkSUFile right before checkRooting.
	 */
	public int sysFlag;
	/**
	 * Copied into SmartMedicJni.rooting_DelayExit right before checkRooting.
	 */
	public int rootingDelay;   // rooting 검사 후 지연 시간 
	public int scanType = 1;
	public int scanLevel = 1;
	
	public String packageName;
	public String scanTarget = "";
	public String extraParam = "";
	public String scanMode = "";
	public String updatePath = "";
	public String apkPath;
	public String hashValue;
	public String paramPath;
	public String tempPath = "";
	public String scanMessage = "";
	public String lastPath = "";
	public String rootingAppName = "";
	
	/**
	 * doneCount over progressMax gives the fraction shown by progressMaxTerm. The other two are
	 * only stored and incremented through the accessors.
	 */
	public int counter, doneCount, progressMax, progressCount;
	public int retryCount = 0;
	
	public boolean running = false;
	public boolean doUpdate = false;
	public boolean doRepair = false;
	public boolean scanActive = false;
	public boolean scanInProgress = false;
	public boolean inUse = false;
	/**
	 * startScanTask blocks until this is true. It is set directly when no rooting is found, and
	 * otherwise must be set from outside through setRootCheckDone.
	 */
	public boolean rootCheckDone = false;
	/**
	 * While true, the dual-engine scanAll wait loop keeps polling and does not call resumeScan.
	 * showExitDialog sets it.
	 */
	public boolean keepWaiting = false;
	public boolean pendingFlag = false;
	public boolean blocked = false;
	
	public ArrayList resultList;
	public Map resultMap;
	
	public ProgressDialog progressDialog;
	public AlertDialog exitDialog;
	public AlertDialog updateDialog;
	public AlertDialog secondDialog;
	public Dialog dialogHolder = null;
	
	public Button button;
	public Button actionButton = null;
	public TextView titleText;
	public TextView subText;
	public TextView statusText;
	public TextView versionText;
	public TextView percentText = null;
	
	/**
	 * Runs on the scan thread. It builds a fresh scanner, optionally refuses to run on certain
	 * displays, initialises the engine, runs the rooting check, then starts the scan and blocks by
	 * polling until scanning ends. Every early exit reports through a handler code instead of an
	 * exception.
	 */
	private void startScanTask(){
		scanner = new SmartMedicScannerImpl(ScanActivity.this);
	    // The display checks apply only on API 19 and up and only when useFileCheck was requested.
	    // Either check sends 200 and abandons the scan before the engine is initialised.
	    if (Build.VERSION.SDK_INT >= 19 && useFileCheck) {
	    	if (DisplayUtil.hasSecureDisplay(ScanActivity.this)) {
	    		LogWriter.write(ScanActivity.TAG, ScanStrings.decode(""));
    			handler.sendEmptyMessage(200);
    			return ;
	    	} else if (DisplayUtil.hasExternalDisplay(ScanActivity.this)) {
	    		LogWriter.write(ScanActivity.TAG, ScanStrings.decode(""));
    			handler.sendEmptyMessage(200);
    			return ;
	    	}
	   	}
		
	    // The listener and engine parameter are set before initEngine so that the engine's
	    // callbacks reach ScanCallback from the start.
	    scanner.setListener(new ScanCallback(this));
	    scanner.setEngineParam(engineParam);

		LogWriter.write(ScanActivity.TAG, ScanStrings.decode(""));
		// If initialisation fails, code 92 is sent and nothing else runs.
		if (!Util.initEngine(this.getApplicationContext(), true)) {
			handler.sendEmptyMessage(92);										// 초기화 실패 
			return ;			
		}
		
		if (useRoot && (rootingEnabled || rootingFlag || engineCheck))
		{
			// Code 15 is only a notification; the rooting check still goes ahead.
			if (checkOnly)
			{
				handler.sendEmptyMessage(15);
			}
			// Two-slot output array filled by checkRooting; only fu[0] is read afterwards, as the
			// name of a detected app.
			String fu[] = new String[2];
			SmartMedicJni.checkSUFile = sysFlag;
			SmartMedicJni.rooting_DelayExit = rootingDelay;
			
			String result 	= scanner.checkRooting(checkRoot, fu);

			// When Global.checkRootProcess is false, one specific result string is swapped for
			// another before it is interpreted.
			if (Global.checkRootProcess == false && ScanStrings.decode("").equals(result))
				result = ScanStrings.decode("");
			
			// For one specific result, the name in fu[0] is resolved through
			// CommonUtil.findRootingAppName. If that lookup returns null, the result is replaced.
			// An empty or null name leaves rootingAppName as "".
			if (ScanStrings.decode("").equals(result))
			{
				rootingAppName = fu[0];
				if (Global.debug)
					Log.d(ScanActivity.TAG, ScanStrings.decode("") + fu[0]);
				String appName = rootingAppName;
				if (appName != null && !appName.isEmpty())
				{
					rootingAppName = CommonUtil.findRootingAppName(this,
							appName);
					if(rootingAppName == null)
						result = ScanStrings.decode("");
				} else rootingAppName = "";
			}

			// The result must be a decimal integer string, because Integer.parseInt throws on
			// anything else. Only values above zero count as rooted.
			if (Integer.parseInt(result) > 0) {
				
				// 3 and 4 map to codes 94 and 93 and stop the scan. Otherwise rootingEnabled has
				// priority (98, stop), then rootingFlag (96), then engineCheck (95). The last two
				// return nothing and leave rootCheckDone false. For example, with result "2" and
				// only rootingFlag set, code 96 is sent and the thread waits in the loop below
				// until setRootCheckDone(true) is called elsewhere.
				if(Integer.parseInt(result) == 3) {
					handler.sendEmptyMessage(94);
					return ;
				}else if(Integer.parseInt(result) == 4) { 
					handler.sendEmptyMessage(93);
					return ;
				}else if (rootingEnabled) {
					handler.sendEmptyMessage(98);
					return ;
				} else if (rootingFlag) {
					handler.sendEmptyMessage(96);
				} else if (engineCheck) {
					handler.sendEmptyMessage(95);
				}
			} else {
				rootCheckDone = true;
			}
		}
		else 
		{			
			rootCheckDone = true;
		}

		// 루팅 검사 완료 대기
		while (!rootCheckDone) {
			try {
				Thread.sleep(1000);
			} catch (Exception e) {
			}
		}

		LogWriter.write(ScanActivity.TAG, ScanStrings.decode(""));

		// The start message is shown only for a screen that is neither going to scan now nor
		// running automatically.
		if (!scanNeeded && !autoRun) {
			handler.sendEmptyMessage(5);				// 검색 시작
		}
		
		startTime = System.currentTimeMillis();
		if (Global.debug)
			Log.d(ScanStrings.decode(""), ScanStrings.decode("") + startTime);

		if (scanNeeded) {
			// A single engine uses startScan. Dual engines first get the scan level, and scanAll
			// additionally waits here, resuming the scanner on each 500 ms tick unless keepWaiting
			// is set by the exit dialog.
			if (!dualEngine) {
				scanner.startScan();
			} else {
				scanner.setScanLevel(scanLevel);
				if (scanAll) {
					scanner.startEngineScan();
					while (scanner.isScanning() || keepWaiting) {
						try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						if (scanner.isScanning() && !keepWaiting) {
							scanner.resumeScan();
						}
					}
					System.currentTimeMillis();

				} else {
					scanner.startEngineScan();
				}
			}
		}

		// Whatever path was taken, the thread returns only after the scanner reports it is no
		// longer scanning.
		while (scanner.isScanning()) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		if (autoRun) {
			scanner.finishScan();
		}
	}	
	
	/**
	 * Runs the requested engine update, dual-engine update and repair while holding
	 * CommonUtil.checkRootLock, so it does not overlap other holders of that lock. Codes 10 and 11
	 * bracket each step for the UI.
	 */
	private void runUpdateTasks() {
		CommonUtil.checkRootLock.lock();
		LogWriter.write(ScanActivity.TAG, ScanStrings.decode(""));
		// Code 10 shows the update state only when an update check is requested while a scan is
		// already running. A matching 11 is sent further down.
		if (doUpdateCheck && running) {
			handler.sendEmptyMessage(10);
		}

		updater.setHandler(handler);
		if (dualEngine) {
			handler.sendEmptyMessage(10);
			updater.updateDualEngine();
			handler.sendEmptyMessage(11);
		}
		// Update and repair failures are only printed; code 11 is still sent so the UI leaves its
		// updating state.
		if (doUpdate) {
			try {
				updater.update();
			} catch (ScanException e) {
				e.printStackTrace();
			}
			handler.sendEmptyMessage(11);
		}
		if (doRepair) {
			try {
				updater.repair();
			} catch (ScanException e) {
				e.printStackTrace();
			}
			handler.sendEmptyMessage(11);
		}
		
		if (doUpdateCheck && running)
		{
			handler.sendEmptyMessage(11);
		}

		try{
			// Only when no scan is running: if the engine version differs from a fixed string,
			// code 13 is sent when checkMode is set and code 9 when checkMalware is set. Both may
			// fire. Any exception from the version lookup is swallowed.
			if (!running && doUpdateCheck && checkMode && !Util.getEngineVersion().equals(ScanStrings.decode(""))) {
				handler.sendEmptyMessage(13);
			}
			
			if (!running && doUpdateCheck && checkMalware && !Util.getEngineVersion().equals(ScanStrings.decode(""))) {
				handler.sendEmptyMessage(9);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		CommonUtil.checkRootLock.unlock();
		LogWriter.write(ScanActivity.TAG, ScanStrings.decode(""));
	}

	/**
	 * Sets scanInProgress and keepWaiting before stopping the scan. This holds the dual-engine
	 * wait loop in startScanTask without resuming while the user decides.
	 */
	private void showExitDialog() {
		scanInProgress = true;
		keepWaiting = true;
		if (Global.debug)
			Log.d(ScanActivity.TAG, ScanStrings.decode(""));
		
		// stopScan is called only for a scanner that exists and is marked active through
		// setScanActive.
		if (scanner != null && scanActive) { 
			if (Global.debug)
				Log.d(ScanActivity.TAG, ScanStrings.decode("") + scanner);
			if (Global.debug)
				Log.d(ScanActivity.TAG, ScanStrings.decode("") + scanActive);
			scanner.stopScan();						
		}		

		// The dialog cannot be cancelled, so it closes only through ConfirmClickListener or
		// CancelClickListener, which take over the flags set above.
		exitDialog = new AlertDialog.Builder(this)
				.setTitle(getString(getResourceId(ScanStrings.decode(""), ScanStrings.decode(""))))
				.setMessage(getString(getResourceId(ScanStrings.decode(""), ScanStrings.decode(""))))
				.setCancelable(false)
				.setPositiveButton(getString(getResourceId(ScanStrings.decode(""), ScanStrings.decode(""))), new ConfirmClickListener(this))
				.setNegativeButton(getString(getResourceId(ScanStrings.decode(""), ScanStrings.decode(""))), new CancelClickListener(this))
				.create();
		// Showing a dialog on a finishing activity would throw a window-token error, so it is
		// skipped then.
		if (!isFinishing() && exitDialog != null) {
			exitDialog.show();
		}
	}
	
	/**
	 * The static accessors below let helper classes read and change this activity's fields. Each
	 * setter returns the value it stored, so calls can be chained or used inside expressions.
	 */
	public static String getApkPath(ScanActivity restartActivity) {
		return restartActivity.apkPath;
	}

	public static int setProgressCount(ScanActivity restartActivity, int count) {
		restartActivity.progressCount = count;
		return count;
	}

	public static boolean isAutoRun(ScanActivity restartActivity) {
		return restartActivity.autoRun;
	}

	public static boolean setDoRepair(ScanActivity restartActivity, boolean b) {
		restartActivity.doRepair = b;
		return b;
	}

	public static TextView getTitleText(ScanActivity restartActivity) {
		return restartActivity.titleText;
	}

	public static int getScanType(ScanActivity restartActivity) {
		return restartActivity.scanType;
	}

	public static Map getResultMap(ScanActivity restartActivity) {
		return restartActivity.resultMap;
	}

	public static boolean setScanInUse(ScanActivity restartActivity,
			boolean b) {
		restartActivity.inUse = b;
		return b;
	}

	public static ProgressDialog getProgressDialog(ScanActivity restartActivity) {
		return restartActivity.progressDialog;
	}

	public static Button getActionButton(ScanActivity restartActivity) {
		return restartActivity.actionButton;
	}

	public static boolean isShowNotice(ScanActivity restartActivity) {
		return restartActivity.showNotice;
	}

	public static SmartMedicScannerImpl getScanner(ScanActivity restartActivity) {
		return restartActivity.scanner;
	}

	public static boolean setScanNeeded(ScanActivity restartActivity, boolean b) {
		restartActivity.scanNeeded = b;
		return b;
	}

	public static boolean isScanNeeded(ScanActivity restartActivity) {
		return restartActivity.scanNeeded;
	}

	public static String getScanMessage(ScanActivity restartActivity) {
		return restartActivity.scanMessage;
	}

	public static String setScanMessage(ScanActivity restartActivity, String b) {
		restartActivity.scanMessage = b;
		return b;
	}

	public static int getCounter(ScanActivity restartActivity) {
		return restartActivity.counter;
	}

	public static TextView getPercentText(ScanActivity restartActivity) {
		return restartActivity.percentText;
	}

	public static boolean setScanInProgress(ScanActivity restartActivity,
			boolean b) {
		restartActivity.scanInProgress = b;
		return b;
	}

	public static TextView getSubText(ScanActivity restartActivity) {
		return restartActivity.subText;
	}

	public static boolean isRunning(ScanActivity restartActivity) {
		return restartActivity.running;
	}

	public static AlertDialog getExitDialog(ScanActivity restartActivity) {
		return restartActivity.exitDialog;
	}

	public static void openExitDialog(ScanActivity restartActivity) {
		restartActivity.showExitDialog();
	}

	public static void startUpdateTasks(ScanActivity restartActivity) {
		restartActivity.runUpdateTasks();
	}

	public static int getProgressMax(ScanActivity restartActivity) {
		return restartActivity.progressMax;
	}

	public static ArrayList getResultList(ScanActivity restartActivity) {
		return restartActivity.resultList;
	}

	public static TextView getStatusText(ScanActivity restartActivity) {
		return restartActivity.statusText;
	}

	public static boolean isSilent(ScanActivity restartActivity) {
		return restartActivity.silent;
	}

	public static boolean isScanInProgress(ScanActivity restartActivity) {
		return restartActivity.scanInProgress;
	}

	public static boolean isShowProgress(ScanActivity restartActivity) {
		return restartActivity.showProgress;
	}

	/**
	 * Post-increment returns the value before the step. For example, doneCount 4 returns 4 and
	 * leaves 5.
	 */
	public static int incrementDoneCount(ScanActivity restartActivity) {
		return restartActivity.doneCount++;
	}

	public static boolean setKeepWaiting(ScanActivity restartActivity,
			boolean b) {
		restartActivity.keepWaiting = b;
		return b;
	}

	public static int setCounter(ScanActivity restartActivity, int count) {
		restartActivity.counter = count;
		return count;
	}

	public static ProgressDialog setProgressDialog(ScanActivity restartActivity,
			ProgressDialog progressDialog) {
		restartActivity.progressDialog = progressDialog;
		return progressDialog;
	}

	/**
	 * Reads a resource next to the given class, using a fixed prefix plus the name, and wraps the
	 * decoded bitmap without density information.
	 */
	public static Drawable loadDrawable(Class klass, String name)
	{
		InputStream is = klass.getResourceAsStream(ScanStrings.decode("") + name);
		Drawable d = new BitmapDrawable(is);
		return d;
	}	

	public static Button setActionButton(ScanActivity restartActivity,
			Button button) {
		restartActivity.actionButton = button;
		return button;
	}

	public static TextView setPercentText(ScanActivity restartActivity,
			TextView percentText) {
		restartActivity.percentText = percentText;
		return percentText;
	}

	public static DBManager getDbManager() {
		return dbManager;
	}

	public static String setApkPath(ScanActivity restartActivity, String b) {
		restartActivity.apkPath = b;
		return b;
	}

	public static ArrayList setResultList(ScanActivity restartActivity,
			ArrayList resultList) {
		restartActivity.resultList = resultList;
		return resultList;
	}

	public static Map setResultMap(ScanActivity restartActivity, Map b) {
		restartActivity.resultMap = b;
		return b;
	}

	public static boolean isCheckMode(ScanActivity restartActivity) {
		return restartActivity.checkMode;
	}

	public static boolean setRootCheckDone(ScanActivity restartActivity, boolean b) {
		restartActivity.rootCheckDone = b;
		return b;
	}

	public static String getScanTarget(ScanActivity restartActivity) {
		return restartActivity.scanTarget;
	}

	public static boolean isTargetScan(ScanActivity restartActivity) {
		return restartActivity.targetScan;
	}

	public static boolean setScanActive(ScanActivity restartActivity, boolean b) {
		restartActivity.scanActive = b;
		return b;
	}

	public static String getExtraParam(ScanActivity restartActivity) {
		return restartActivity.extraParam;
	}

	/**
	 * Like incrementDoneCount, this returns the counter's value from before the increment.
	 */
	public static int incrementCounter(ScanActivity restartActivity) {
		return restartActivity.counter++;
	}

	public static boolean isDualEngine(ScanActivity restartActivity) {
		return restartActivity.dualEngine;
	}

	public static boolean isCheckMalware(ScanActivity restartActivity) {
		return restartActivity.checkMalware;
	}

	public static Button getButton(ScanActivity restartActivity) {
		return restartActivity.button;
	}

	public static ScanUpdater getUpdater(ScanActivity restartActivity) {
		return restartActivity.updater;
	}

	public static boolean setRunning(ScanActivity restartActivity, boolean b) {
		restartActivity.running = b;
		return b;
	}

	public static String getScanMode(ScanActivity restartActivity) {
		return restartActivity.scanMode;
	}

	public static String getTargetPackage(ScanActivity restartActivity) {
		return restartActivity.packageName;
	}

	public static int getProgressCount(ScanActivity restartActivity) {
		return restartActivity.progressCount;
	}

	public static int setDoneCount(ScanActivity restartActivity, int count) {
		restartActivity.doneCount = count;
		return count;
	}

	public static String getTag() {
		return TAG;
	}

	public static String setLastPath(ScanActivity restartActivity, String b) {
		restartActivity.lastPath = b;
		return b;
	}

	public static boolean setDoUpdate(ScanActivity restartActivity, boolean b) {
		restartActivity.doUpdate = b;
		return b;
	}

	public static int setProgressMax(ScanActivity restartActivity, int max) {
		restartActivity.progressMax = max;
		return max;
	}

	public static TextView getVersionText(ScanActivity restartActivity) {
		return restartActivity.versionText;
	}

	public static void openResultLog(ScanActivity restartActivity, boolean rootEnd) {
		restartActivity.startResultLog(rootEnd);
	}

	public static boolean isDoUpdate(ScanActivity restartActivity) {
		return restartActivity.doUpdate;
	}

	/**
	 * Returns progressCount from before the increment.
	 */
	public static int incrementProgressCount(ScanActivity restartActivity) {
		return restartActivity.progressCount++;
	}

	public static boolean isScanInUse(ScanActivity restartActivity) {
		return restartActivity.inUse;
	}

	public static int getDoneCount(ScanActivity restartActivity) {
		return restartActivity.doneCount;
	}

	public static boolean isForceMode(ScanActivity restartActivity) {
		return restartActivity.forceMode;
	}

	public static boolean isScanActive(ScanActivity restartActivity) {
		return restartActivity.scanActive;
	}

	public static boolean isDoRepair(ScanActivity restartActivity) {
		return restartActivity.doRepair;
	}

	public static long getStartTime(ScanActivity restartActivity) {
		return restartActivity.startTime;
	}

	public static String getLastPath(ScanActivity restartActivity) {
		return restartActivity.lastPath;
	}

	/**
	 * Entry point the scan thread uses to run startScanTask on its own thread rather than the UI
	 * thread.
	 */
	public static void startScan(ScanActivity restartActivity) {
		restartActivity.startScanTask();
	}

	/**
	 * The dialogs are dismissed so their windows do not outlive the activity. The shared database
	 * is closed here, but the static reference stays set.
	 */
	@Override
	public void onDestroy() {
		if (exitDialog != null) exitDialog.dismiss();
		if (progressDialog != null) progressDialog.dismiss();
		if (dialogHolder != null) dialogHolder.dismiss();
		if (dbManager != null) dbManager.closeDatabase();
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {

		super.onActivityResult(requestCode, resultCode, intent);
		if(Global.debug) Log.d(ScanActivity.TAG, ScanStrings.decode("") + resultCode);
		if(Global.debug) Log.d(ScanActivity.TAG, ScanStrings.decode("") + requestCode);

		// Only answers from ResultLogActivity are relayed: their result code becomes this
		// activity's result, and the activity then closes.
		if (requestCode == RESULT_REQUEST_CODE) {
			setResult(resultCode);
			finish();
		}
	}

	/**
	 * Starts the result screen for a result, passing whether rooting ended the run, the target
	 * package and the showResult flag.
	 */
	private void startResultLog(boolean rootEnd) {
		if (Global.debug)
			Log.d(ScanActivity.TAG, ScanStrings.decode(""));
		Intent intent = new Intent(this,
				ResultLogActivity.class);
		intent.putExtra(ScanStrings.decode(""), rootEnd);
		intent.putExtra(ScanStrings.decode(""), packageName);
		intent.putExtra(ScanStrings.decode(""), showResult);
		startActivityForResult(intent, RESULT_REQUEST_CODE);
	}

	/**
	 * Resolves resources by name at runtime through getIdentifier, which returns 0 when no
	 * resource of that type and name exists in this package.
	 */
	public int getResourceId(String typeStr, String idStr) {
		int id = 0;
		id = this.getResources().getIdentifier(idStr, typeStr,
				this.getPackageName());
		return id;
	}
	
	/**
	 * The text views must already be looked up, so this is called only after the findViewById
	 * calls in onCreate.
	 */
	private void updateTexts() {
		titleText.setText(getString(getResourceId(ScanStrings.decode(""), ScanStrings.decode(""))));
		subText.setText(getString(getResourceId(ScanStrings.decode(""), ScanStrings.decode(""))));
		statusText.setText(getString(getResourceId(ScanStrings.decode(""), ScanStrings.decode(""))));
	}

	/**
	 * A debug aid that logs the screen size in pixels and shows it in a toast.
	 */
	public void DeviceInfo(){
		DisplayMetrics dm = getBaseContext().getResources().getDisplayMetrics();

		int width = dm.widthPixels;
		int height = dm.heightPixels;
		if (Global.debug) Log.d(ScanStrings.decode(""), ScanStrings.decode("")+width+ScanStrings.decode("")+height);

		if (Global.debug) Toast.makeText(getBaseContext(), ScanStrings.decode("") +width+ScanStrings.decode("")+height, Toast.LENGTH_SHORT).show();

	}
	
	/**
	 * Order matters here. The layout comes first, the native library must load before anything
	 * touches the engine, and the updater must exist before updatePath is applied. The intent
	 * extras are read before the flags derived from them are adjusted, and the scan thread starts
	 * last.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);		
		// The orientation comes from the system configuration, not this activity's. A value that
		// is neither portrait nor landscape leaves no content view set.
		int ornation = Resources.getSystem().getConfiguration().orientation;
		if (Configuration.ORIENTATION_PORTRAIT == ornation) {
			setContentView(getResourceId(ScanStrings.decode(""), ScanStrings.decode("")));
		} else if (Configuration.ORIENTATION_LANDSCAPE == ornation) {
			setContentView(getResourceId(ScanStrings.decode(""), ScanStrings.decode("")));
		}
		if (dbManager == null) { dbManager =  DBManager.getInstance(getApplicationContext(),ScanStrings.decode(""), null,1);	}
		
		// The V list is cleared on every creation, before any entry for paramPath is inserted
		// below.
		dbManager.deleteVList();
		
		CommonUtil.isRunFgOrBg = true;
		
		Intent intent = getIntent();		
		showUi = intent.getBooleanExtra(ScanStrings.decode(""), true);
		// The showUi extra is read first because it decides NativeLibLoader.verifyEnabled before
		// the library is loaded.
		NativeLibLoader.verifyEnabled = showUi;		
		
	    try {
			NativeLibLoader.loadLibrary(ScanActivity.this);
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		
		// If the native side did not load, the caller gets result 1000 and no view or extra is
		// touched.
		if (!SmartMedicJni.loaded) {
			setResult(1000);
			finish();
			return ;
		}
		
		if (Global.debug) DeviceInfo();
				
		updater = new SmartMedicUpdaterImpl(this);
				
		button = ((Button) findViewById(getResourceId(ScanStrings.decode(""), ScanStrings.decode(""))));
		// The button starts disabled and unclickable, and only the handler or helper code can
		// enable it.
		button.setEnabled(false);
		button.setFocusable(false);
		button.setClickable(false);
		
		button.setSoundEffectsEnabled(false);
	
		button.setOnClickListener(new ScanStartClickListener(this));
		
		titleText = ((TextView) findViewById(this.getResourceId(ScanStrings.decode(""),ScanStrings.decode(""))));		
		subText = ((TextView) findViewById(this.getResourceId(ScanStrings.decode(""),ScanStrings.decode(""))));	
		statusText = ((TextView) findViewById(this.getResourceId(ScanStrings.decode(""),ScanStrings.decode(""))));
		versionText = ((TextView) findViewById(this.getResourceId(ScanStrings.decode(""),ScanStrings.decode(""))));
		
		legacyMode = intent.getBooleanExtra(ScanStrings.decode(""),false);
		doUpdateCheck = intent.getBooleanExtra(ScanStrings.decode(""),true);
		checkMode = intent.getBooleanExtra(ScanStrings.decode(""),true);
		checkMalware = intent.getBooleanExtra(ScanStrings.decode(""),true);
		useRoot = intent.getBooleanExtra(ScanStrings.decode(""),true);
		sysFlag = intent.getIntExtra(ScanStrings.decode(""),0);
		
		scanNeeded = intent.getBooleanExtra(ScanStrings.decode(""), false);
		autoRun = intent.getBooleanExtra(ScanStrings.decode(""), false);
		fullCheck = intent.getBooleanExtra(ScanStrings.decode(""),false);
		showProgress = intent.getBooleanExtra(ScanStrings.decode(""),true);
	
		checkOnly = intent.getBooleanExtra(ScanStrings.decode(""),false);
		rootingEnabled = intent.getBooleanExtra(ScanStrings.decode(""),false);
		rootingFlag = intent.getBooleanExtra(ScanStrings.decode(""),false);
		engineCheck = intent.getBooleanExtra(ScanStrings.decode(""),false);
		packageName = intent.getStringExtra(ScanStrings.decode(""));
		showResult = intent.getBooleanExtra(ScanStrings.decode(""),true);
		checkRoot = intent.getBooleanExtra(ScanStrings.decode(""),true);
		
		showNotice = intent.getBooleanExtra(ScanStrings.decode(""),true);
		showToast = intent.getBooleanExtra(ScanStrings.decode(""),true);
		showWarning = intent.getBooleanExtra(ScanStrings.decode(""),true);
		dualEngine = intent.getBooleanExtra(ScanStrings.decode(""),false);
		fromLegacy = intent.getBooleanExtra(ScanStrings.decode(""),false);
		
		silent = intent.getBooleanExtra(ScanStrings.decode(""),true);
		
		targetScan = intent.getBooleanExtra(ScanStrings.decode(""),false);
		scanTarget = intent.getStringExtra(ScanStrings.decode(""));
		forceMode = intent.getBooleanExtra(ScanStrings.decode(""),false);
		extraParam = intent.getStringExtra(ScanStrings.decode(""));
		
		scanAll =  intent.getBooleanExtra(ScanStrings.decode(""),true);
		scanMode = intent.getStringExtra(ScanStrings.decode(""));
		scanType = intent.getIntExtra(ScanStrings.decode(""),1);
		scanLevel = intent.getIntExtra(ScanStrings.decode(""),1);
		
		rootingDelay = intent.getIntExtra(ScanStrings.decode(""), 0);	// 루팅 검사 delay 시간 설정
		
		useFileCheck = intent.getBooleanExtra(ScanStrings.decode(""), false);
		
		updatePath = intent.getStringExtra(ScanStrings.decode(""));
		if( updatePath != null ) {
			updater.setUpdatePath( updatePath );
		}
		
		Context ctx = getApplicationContext();
		// Debuggable builds test for a file in the library directory, while others ask
		// NativeLibLoader.isLibPresent. A true answer turns off both the dual engine and the
		// malware check before the later flag logic runs.
		if (!NativeLibLoader.isDebuggable(ctx) ? NativeLibLoader.isLibPresent(ctx)
				: new File(CommonUtil.getLibraryDir(ctx) + ScanStrings.decode("")).exists()) {
			dualEngine = false;
			checkMalware = false;
			LogWriter.write(ScanActivity.TAG, ScanStrings.decode(""));
		}

		// In this case only fromLegacy changes, since scanAll is already true.
		if(dualEngine && fromLegacy && scanAll){
			scanAll = true;
			fromLegacy = false;
		}
		
		if(dualEngine)
			Global.bDualEngine = true;
			
		hidden = intent.getBooleanExtra(ScanStrings.decode(""), false);
		
		Global.bShowToast = showToast;
		Global.bShowWarning = showWarning;
		
		LogWriter.write(ScanActivity.TAG, ScanStrings.decode("") + doUpdateCheck);
		LogWriter.write(ScanActivity.TAG, ScanStrings.decode("") + checkMode);
		LogWriter.write(ScanActivity.TAG, ScanStrings.decode("") + checkMalware);
		LogWriter.write(ScanActivity.TAG, ScanStrings.decode("") + useRoot);
		LogWriter.write(ScanActivity.TAG, ScanStrings.decode("") + sysFlag);
		LogWriter.write(ScanActivity.TAG, ScanStrings.decode("") + scanNeeded);
		LogWriter.write(ScanActivity.TAG, ScanStrings.decode("") + autoRun);
		LogWriter.write(ScanActivity.TAG, ScanStrings.decode("") + fullCheck);
		LogWriter.write(ScanActivity.TAG, ScanStrings.decode("") + showProgress);
		LogWriter.write(ScanActivity.TAG, ScanStrings.decode("") + checkOnly);
		LogWriter.write(ScanActivity.TAG, ScanStrings.decode("") + showResult);
		LogWriter.write(ScanActivity.TAG, ScanStrings.decode("") + checkRoot);
		LogWriter.write(ScanActivity.TAG, ScanStrings.decode("") + showNotice);
		LogWriter.write(ScanActivity.TAG, ScanStrings.decode("") + showToast);
		LogWriter.write(ScanActivity.TAG, ScanStrings.decode("") + showWarning);
		LogWriter.write(ScanActivity.TAG, ScanStrings.decode("") + targetScan);
		LogWriter.write(ScanActivity.TAG, ScanStrings.decode("") + scanTarget);
		LogWriter.write(ScanActivity.TAG, ScanStrings.decode("") + showUi);
		
		// A null or empty target package is normalised to "" so later code and the result intent
		// never get null.
		if (packageName == null || packageName.equals(""))
			packageName = "";
	
		if(hidden)
	    {
	    	button.setVisibility(View.GONE);
	    }
		
		// Makes sure a rooting check requested without a mode still reports through code 96.
		if(useRoot && !rootingEnabled && !rootingFlag && !engineCheck)
			rootingFlag = true;
		
		updateTexts();
		
		engineParam = fullCheck ? ""  : "";
		
		hashValue = intent.getStringExtra(ScanStrings.decode(""));
		paramPath = intent.getStringExtra(ScanStrings.decode(""));
		
		// A non-empty path extra switches to a record-only mode. The hash is stored once, with
		// duplicates skipped by checkVList, and code 97 is sent. onCreate then returns before the
		// progress wheel is set up or a ScanThread starts.
		if (paramPath != null && !"".equals(paramPath)) {
			if (!dbManager.checkVList(hashValue)) dbManager.insertVList("", hashValue, paramPath, ScanStrings.decode(""));
			handler.sendEmptyMessage(97);
			return;
		}
		progressWheel = ((ProgressWheel) findViewById(this.getResourceId(ScanStrings.decode(""),ScanStrings.decode(""))));
	    progressWheel.setText(ScanStrings.decode(""));
	    
	    // If CommonUtil marks a foreground or background scan activity as already running, this
	    // instance shows a toast, returns 1000 and finishes instead of starting a second
	    // ScanThread.
	    if(CommonUtil.isRunFromScanActivity || CommonUtil.isRunFromBackgroundScanActivity) {
			Toast.makeText(this, getString(getResourceId(ScanStrings.decode(""),ScanStrings.decode(""))), Toast.LENGTH_SHORT).show();
			setResult(1000);
			finish();
		} else {
			new ScanThread(ScanActivity.this).start();
		}
	}	
	
	/**
	 * Converts doneCount/progressMax into degrees of the wheel's 360-degree arc and a whole
	 * percent for its label. For example, 3 of 12 gives 0.25, so the arc is 90 degrees and the
	 * text is 25. Float division means a progressMax of 0 yields NaN or Infinity rather than an
	 * exception.
	 */
	public void progressMaxTerm(){
		// The wheel is looked up again on each call, so it still points at the current layout
		// after onConfigurationChanged replaces the views.
		progressWheel = ((ProgressWheel) findViewById(this.getResourceId(ScanStrings.decode(""),ScanStrings.decode(""))));
    	float percent = (float) doneCount / progressMax * 360.0F;
    	
    	int xn = (int)((float) doneCount / progressMax * 100.0F);
        if(Global.debug) {
        	Log.d(TAG, xn + ScanStrings.decode(""));
        	Log.d(TAG, (float) doneCount + ScanStrings.decode(""));
        	Log.d(TAG, (float) progressMax + ScanStrings.decode(""));
        }
        progressWheel.setProgress(percent);
	    progressWheel.setText(xn + ScanStrings.decode(""));
	}
	
    /**
     * Re-inflating the layout discards the old views, so the text views and button are looked up
     * again and reset to disabled. The button now gets ScanRestartClickListener instead of
     * ScanStartClickListener.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            setContentView(getResourceId(ScanStrings.decode(""), ScanStrings.decode("")));
        }
        else if(newConfig.orientation==Configuration.ORIENTATION_LANDSCAPE){
            setContentView(getResourceId(ScanStrings.decode(""), ScanStrings.decode("")));
        }
        if(Global.debug) Log.d(TAG,ScanStrings.decode("") +hidden);
       
        titleText 	= ((TextView) findViewById(this.getResourceId(ScanStrings.decode(""),ScanStrings.decode(""))));		
		subText 	= ((TextView) findViewById(this.getResourceId(ScanStrings.decode(""),ScanStrings.decode(""))));	
		statusText 	= ((TextView) findViewById(this.getResourceId(ScanStrings.decode(""),ScanStrings.decode(""))));
		versionText = ((TextView) findViewById(this.getResourceId(ScanStrings.decode(""),ScanStrings.decode(""))));
        
    	button = ((Button) findViewById(this.getResourceId(ScanStrings.decode(""),ScanStrings.decode(""))));
		button.setEnabled(false);
		button.setFocusable(false);
		button.setClickable(false);
		button.setSoundEffectsEnabled(false);
		button.setOnClickListener(new ScanRestartClickListener(this));
        
		// The hidden flag from the intent must be applied again because the new button is visible
		// by default.
		if(hidden) button.setVisibility(View.GONE);
    }
    
    @Override
    public void onStart()
	{
		if (Global.debug) Log.d("", ScanStrings.decode(""));
		super.onStart();
	}
	
    @Override
    public void onRestart()
	{
		if (Global.debug) 	Log.d("", ScanStrings.decode(""));

		super.onRestart();
	}
	
	@Override
	public void onResume()
	{
		if (Global.debug) Log.d("", ScanStrings.decode(""));		
		super.onResume();		
	}
	
	@Override
	public void onPause()
	{
		if (Global.debug) Log.d("", ScanStrings.decode(""));
		
		super.onPause();
		// Passing 0 for both animations suppresses the transition when the activity leaves the
		// foreground.
		overridePendingTransition(0, 0);
	}
	
	@Override
	public void onStop()
	{
		if (Global.debug) Log.d(TAG, ScanStrings.decode(""));
		
		super.onStop();
	}	
	
	/**
	 * Reads a package name from the map and adds the package's APK path, file size and label to
	 * the same map, which is returned. If any step throws, for example for an unknown package, the
	 * entries added before the failure remain.
	 */
	public Map loadBaseInfo(Map map)
	{
		String targetPackage = (String) map.get(ScanStrings.decode(""));

		try
		{
			ApplicationInfo appInfo = getPackageManager().getPackageInfo(
					targetPackage, 0).applicationInfo;
			map.put(ScanStrings.decode(""), appInfo.sourceDir);
			// The size comes from the file channel of the installed APK. try-with-resources closes
			// the stream even if reading the size throws.
			try (FileInputStream fis = new FileInputStream(appInfo.sourceDir)) {
				map.put(ScanStrings.decode(""), String.valueOf(fis.getChannel().size()));
			}
			map.put(ScanStrings.decode(""), appInfo.loadLabel(getPackageManager()).toString());
			
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		return map;
	}
	
	/**
	 * super is never called, so the back key does not close the screen while a scan runs.
	 */
	@Override
	public void onBackPressed() {
		if (Global.debug) Log.d(TAG, ScanStrings.decode(""));
	}
}
