/*
 * Runs one scan session as an activity. onCreate loads the native library, copies the launch
 * extras into fields and process-wide Global flags, and then does one of three things: builds an
 * about screen with banners, replays stored detections through message 97, or starts a
 * ScanStartThread. checkRootAndScan and initScanner do their checks and start the scanner, and
 * post numbered codes to uiHandler; handleMessage turns each code into a dialog, toast, progress
 * update or finish. Detections live in the static DBManager, which onCreate clears and onDestroy
 * closes. When the activity is already finishing, the error and rooting dialogs are handed to
 * BackgroundScan instead.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.WellaVik.mVaccine.b2b2c.AppStrings;
import com.WellaVik.mVaccine.b2b2c.util.ActivityLauncher;
import com.WellaVik.mVaccine.b2b2c.util.BannerDownloadAsyncTask;
import com.WellaVik.mVaccine.b2b2c.util.BannerItem;
import com.WellaVik.mVaccine.b2b2c.util.BannerPrefs;
import com.WellaVik.mVaccine.b2b2c.util.CommonUtil;
import com.WellaVik.mVaccine.b2b2c.util.DBManager;
import com.WellaVik.mVaccine.b2b2c.util.Global;
import com.WellaVik.mVaccine.b2b2c.util.MainBannerAsyncTask;
import com.WellaVik.mVaccine.b2b2c.util.NotificationHelper;
import com.WellaVik.mVaccine.b2b2c.util.RootingAppTask;
import com.WellaVik.mVaccine.b2b2c.util.ScanStateListener;
import com.solrelia.smartmedic.core.Constants;
import com.solrelia.smartmedic.core.SmartMedicJni;
import com.solrelia.smartmedic.core.SmartMedicScannerImpl;
import com.solrelia.smartmedic.core.SmartMedicUpdaterImpl;
import com.solrelia.smartmedic.core.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.DisplayUtil;
import unnamed.LogWriter;
import unnamed.NativeLibLoader;
import unnamed.ScanStrings;
import unnamed.ScanUpdater;
import unnamed.UpdateException;

public final class BackgroundScanActivity extends Activity implements ScanStateListener {
    /**
     * Tag for every Log and LogWriter call in this class; being static, it is shared by all
     * instances.
     */
    public static String logTag = "";
    /**
     * The progress notification uses SCAN_NOTIFICATION_ID and the result notification uses this
     * id. Each posting method cancels the other id, so at most one of the two stays up.
     */
    public static final int RESULT_NOTIFICATION_ID = 123456;
    /**
     * One database helper shared by every instance. onCreate creates it only while it is null and
     * clears its detection list. onDestroy closes it but keeps the reference.
     */
    public static DBManager dbManager;
    public static final int SCAN_NOTIFICATION_ID = 12345;
    /**
     * toastSeconds * millisPerSecond gives the 10000 ms that onCreate passes to showToast for a
     * foreground launch. A background launch passes millisPerSecond * 2, which is 2000 ms.
     */
    public static long toastSeconds = 10L;
    public static long millisPerSecond = 1000L;
    /**
     * Static, so a toast shown by one instance can be cancelled by another. dismissToast cancels
     * it and sets it back to null, and only then will showToast build a new one.
     */
    public static Toast toast;
    /**
     * Request code for ResultLogActivity; onActivityResult acts only on this code.
     */
    public static final int REQUEST_RESULT_LOG = 777;
    public static ReentrantLock scanLock = new ReentrantLock();
    public boolean checkRootOption;
    public ProgressDialog progressDialog;
    public boolean scanStarted;
    public boolean externalLaunch;
    public boolean suFileCheck;
    public boolean skipInit;
    public boolean rootingTrace;
    public boolean runFgOrBg;
    public TextView detectedCountText;
    public TextView scannedCountText;
    public boolean scanApps;
    public TextView engineInfoText;
    public int scannedCount;
    public int detectedCount;
    public TextView updateInfoText;
    public ImageButton actionButton;
    public boolean runScan;
    /**
     * Copied into the native interface's checkSUFile field just before the rooting check; the
     * launch extra defaults to 0.
     */
    public int checkSuFileMode;
    public boolean doClean;
    public String reportedVirus;
    /**
     * Rows returned by dbManager.renewalVList. showResultNotification casts each element to Map
     * and fills it in place through loadBaseInfo.
     */
    public ArrayList scanResultList;
    public boolean checkRoot;
    public AlertDialog resultDialog;
    public boolean altEngine;
    public AlertDialog startDialog;
    public Map resultMap;
    public SmartMedicScannerImpl scanner;
    public boolean notificationOption;
    public boolean checkDisplay;
    /**
     * Passed to setScanOption by both checkRootAndScan and initScanner; onCreate assigns it in
     * both the altEngine branch and the default branch.
     */
    public String engineParam;
    /**
     * Denominator of the ratio in progressMaxTerm; set through setTotalCount.
     */
    public int totalCount;
    public TextView statusText;
    /**
     * Path shown by progress codes 0 and 1; when it is null, an empty name is shown.
     */
    public String currentPath;
    public ScanStateListener stateListener;
    public NotificationManager notificationManager;
    public ImageView progressImage;
    public ScanUpdater updater;
    public String logFileName;
    public AlertDialog stopDialog;
    /**
     * Copied into the native interface's rooting_DelayExit field before the rooting check;
     * defaults to 0.
     */
    public int rootingDelayExit;
    public String reportedPackage;
    public TextView dualEngineText;
    public boolean virusDbEnabled;
    public boolean rootBlock = false;
    public boolean rootAsk = false;
    public boolean rootWarn = false;
    public boolean showMain = false;
    public boolean dualEngine = false;
    public boolean customNotification = false;
    public boolean autoCancelNotification = false;
    public String callerLabel = "";
    /**
     * Read from the launch extras with a default of 1; the scan calls here do not pass it on.
     */
    public int scanMode = 1;
    /**
     * Handed to setDualScanMode just before startDualScan when dualEngine is set.
     */
    public int dualScanMode = 1;
    public String updateServer = "";
    public boolean notificationEnabled = true;
    public boolean showToastFlag = true;
    public boolean showWarning = true;
    public boolean scanFinished = false;
    public boolean runningScan = false;
    public boolean scanCancelled = false;
    public boolean stopping = false;
    /**
     * Gate for the wait loop at the end of checkRootAndScan. That method sets it itself when no
     * rooting is reported or no check is needed; otherwise the loop polls until it is set from
     * outside, as setScanFinishedFlag can do.
     */
    public boolean rootCheckDone = false;
    public String rootBlockMessage = "";
    public String rootAskMessage = "";
    public String rootWarnMessage = "";
    public String dialogTitle = "";
    public boolean backgroundScan = false;
    public boolean showAbout = false;
    /**
     * Back presses work only on the about screen, because onCreate sets this flag only after
     * building that screen.
     */
    public boolean backEnabled = false;
    public boolean useCustomToast = true;
    /**
     * Set once finishWithResult or onActivityResult has chosen a result code, so the background
     * finish in initScanner does not overwrite it with 1000.
     */
    public boolean resultSet = false;
    public boolean forceRootBlock = false;
    public boolean reportVList = false;
    public String reportTarget = "";
    public boolean silentMode = false;
    public String callerName = "";
    public boolean verifyLibrary = true;
    public String rootingAppName = "";
    /**
     * The checks and cleanup in this class never touch views directly. They post a code to this
     * handler, and the static handleMessage(activity, msg) forwards a message to the private
     * switch that acts on it.
     */
    public final BackgroundScanHandler uiHandler = new BackgroundScanHandler(this);

    public static boolean isScanStarted(BackgroundScanActivity activity) {
        return activity.scanStarted;
    }

    /**
     * Post-increment: returns the count before adding one. The first call returns 0 and leaves
     * scannedCount at 1.
     */
    public static int incrementScannedCount(BackgroundScanActivity activity) {
        return activity.scannedCount++;
    }

    /**
     * Builds a fresh scanner, replacing the one checkRootAndScan made, then runs the optional
     * display check and starts whatever the launch flags ask for. runScan and doClean may both be
     * true, in which case the scan starts first and the clean right after on the same scanner.
     * With neither set, message 5 ends the activity and nothing is started.
     */
    private void initScanner() {
        scanner = new SmartMedicScannerImpl(this);

        // The display check runs only on API 19 and later and only when the launch asked for it. A
        // secure or external display posts message 200 and returns before any listener, option or
        // start call is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && checkDisplay) {
            if (DisplayUtil.hasSecureDisplay(this)) {
                LogWriter.write(logTag, AppStrings.get(""));
                uiHandler.sendEmptyMessage(200);
                return;
            }
            if (DisplayUtil.hasExternalDisplay(this)) {
                LogWriter.write(logTag, ScanStrings.get(""));
                uiHandler.sendEmptyMessage(200);
                return;
            }
        }
        // The listener and option are set before any start call below, so the scan and the clean
        // both run with them.
        scanner.setScanListener(new BackgroundScanListener(this));
        scanner.setScanOption(engineParam);
        if (!runScan && !doClean) {
            uiHandler.sendEmptyMessage(5);
        }

        // In background mode the activity finishes here with 1000 unless a result was already
        // chosen. finish() does not return, so the scan or clean below still starts on the scanner
        // this instance holds.
        if (Global.bBackgroundScan == 1) {
            if (!resultSet) {
                setResult(1000);
            }
            finish();
        }

        // dualEngine selects the two-engine entry point and first hands it dualScanMode from the
        // extras.
        if (runScan) {
            if (dualEngine) {
                scanner.setDualScanMode(dualScanMode);
                scanner.startDualScan();
            } else {
                scanner.startScan();
            }
        }

        if (doClean) {
            scanner.startClean();
        }
    }

    public static boolean checkRootAndScan(BackgroundScanActivity activity, boolean arg) {
        return activity.checkRootAndScan(arg);
    }

    /**
     * Opens the result log for the current logFileName with request code 777. onActivityResult
     * then copies the log's result code to this activity and finishes it.
     */
    private void launchResultLog() {
        Intent intent = new Intent(this, ResultLogActivity.class);
        intent.putExtra(ScanStrings.get(""), logFileName);
        intent.putExtra(AppStrings.get(""), false);
        startActivityForResult(intent, REQUEST_RESULT_LOG);
    }

    public static boolean isScanCancelled(BackgroundScanActivity activity) {
        return activity.scanCancelled;
    }

    /**
     * Despite its name, this writes rootCheckDone, the flag polled by the wait loop in
     * checkRootAndScan. Passing true lets that loop return. Like the other setters, it returns the
     * value it assigned.
     */
    public static boolean setScanFinishedFlag(BackgroundScanActivity activity, boolean value) {
        return activity.rootCheckDone = value;
    }

    public static String getLogFileName(BackgroundScanActivity activity) {
        return activity.logFileName;
    }

    public static String getCallerLabel(BackgroundScanActivity activity) {
        return activity.callerLabel;
    }

    public static void launchResultLogFrom(BackgroundScanActivity activity) {
        activity.launchResultLog();
    }

    public static DBManager getDbManager() {
        return dbManager;
    }

    public static boolean isVirusDbEnabled(BackgroundScanActivity activity) {
        return activity.virusDbEnabled;
    }

    /**
     * Writes scanFinished, which finishScanCleanup reads to decide on the spinner and the status
     * toasts.
     */
    public static boolean setFinishedFlag(BackgroundScanActivity activity, boolean value) {
        return activity.scanFinished = value;
    }

    public static Map getResultMap(BackgroundScanActivity activity) {
        return activity.resultMap;
    }

    public static ScanUpdater getUpdater(BackgroundScanActivity activity) {
        return activity.updater;
    }

    public static String getCallerName(BackgroundScanActivity activity) {
        return activity.callerName;
    }

    public static int incrementDetectedCount(BackgroundScanActivity activity) {
        return activity.detectedCount++;
    }

    public static BackgroundScanHandler getUpdateHandler(BackgroundScanActivity activity) {
        return activity.uiHandler;
    }

    /**
     * Posts the in-progress notification. Tapping it reopens this activity with the same option
     * flags, so the new launch parses the same settings in onCreate. The three texts come from
     * string resources found by name.
     */
    private void showNotification() {

        String text = getString(getResourceId(ScanStrings.get(""), AppStrings.get("")));
        String title = getString(getResourceId(ScanStrings.get(""), AppStrings.get("")));
        String ticker = getString(getResourceId(ScanStrings.get(""), AppStrings.get("")));

        // Every current option is written back as an extra of the same intent; the last extra is
        // always true.
        Intent intent = new Intent(this, BackgroundScanActivity.class);
        intent.putExtra(ScanStrings.get(""), scanApps);
        intent.putExtra(AppStrings.get(""), scanStarted);
        intent.putExtra(ScanStrings.get(""), virusDbEnabled);
        intent.putExtra(AppStrings.get(""), checkRoot);
        intent.putExtra(ScanStrings.get(""), altEngine);
        intent.putExtra(AppStrings.get(""), runScan);
        intent.putExtra(ScanStrings.get(""), doClean);
        intent.putExtra(AppStrings.get(""), skipInit);
        intent.putExtra(ScanStrings.get(""), notificationOption);
        intent.putExtra(AppStrings.get(""), checkRootOption);
        intent.putExtra(ScanStrings.get(""), rootAsk);
        intent.putExtra(AppStrings.get(""), rootWarn);
        intent.putExtra(ScanStrings.get(""), notificationEnabled);
        intent.putExtra(AppStrings.get(""), backgroundScan);
        intent.putExtra(ScanStrings.get(""), dualEngine);
        intent.putExtra(AppStrings.get(""), useCustomToast);
        intent.putExtra(ScanStrings.get(""), verifyLibrary);
        intent.putExtra(AppStrings.get(""), showAbout);
        intent.putExtra(ScanStrings.get(""), true);

        // NEW_TASK is needed because the PendingIntent starts the activity from outside an
        // activity context. CLEAR_TOP with SINGLE_TOP routes the tap to an instance already on top
        // instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Request code 0 with FLAG_CANCEL_CURRENT drops any earlier pending intent for this
        // activity, so the extras always match this call.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        Notification notificationNew;

        // With notifications disabled nothing is posted, but the delayed cancel below can still be
        // scheduled.
        if (notificationEnabled) {

            String iconName = AppStrings.get("");
            // API 21 and later use a different drawable name for the icon, resolved through
            // getResourceId when the notification is built.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) iconName = ScanStrings.get("");

            LogWriter.write(logTag, AppStrings.get("") + android.os.Build.VERSION.SDK_INT);

            notificationNew = NotificationHelper.create(getApplicationContext(), contentIntent, title, text, ticker, getResourceId(ScanStrings.get(""), iconName), customNotification, notificationOption);

            notificationManager = (NotificationManager) getSystemService(AppStrings.get(""));
            notificationManager.notify(SCAN_NOTIFICATION_ID, notificationNew);

            // Removes a result notification left by an earlier run, so only the progress
            // notification remains.
            notificationManager.cancel(RESULT_NOTIFICATION_ID);

        }

        // Message 20, two seconds later, cancels both notification ids.
        if (autoCancelNotification)
            uiHandler.sendEmptyMessageDelayed(20, 2000);
    }

    public static boolean setRunScanFlag(BackgroundScanActivity activity, boolean value) {
        return activity.runScan = value;
    }

    /**
     * Returns the stored banner index plus one, wrapping to 0 when it passes the last position.
     * With size 3: a stored 0 gives 1, and a stored 2 gives 3, which is above maxStart 2, so it
     * returns 0.
     */
    private int getStartBannerIndex(int size) {
        int index = BannerPrefs.getBannerIndex(getApplicationContext()) + 1;
        int maxStart = size - 1;
        if (maxStart < index) {
            return 0;
        }
        return index;
    }

    public static int setScannedCount(BackgroundScanActivity activity, int value) {
        return activity.scannedCount = value;
    }

    public static NotificationManager setNotificationManager(BackgroundScanActivity activity, NotificationManager value) {
        return activity.notificationManager = value;
    }

    /**
     * Opens a class-path resource under a fixed prefix and decodes it into a BitmapDrawable at
     * once, before closing the stream. A failure to close is only printed.
     */
    public static Drawable loadDrawable(Class cls, String path) {
        String fullPath = AppStrings.get("") + path;
        InputStream inputStream = cls.getResourceAsStream(fullPath);
        BitmapDrawable bd = new BitmapDrawable(inputStream);
        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bd;
    }

    public static SmartMedicScannerImpl getScanner(BackgroundScanActivity activity) {
        return activity.scanner;
    }

    public static String getLogTag() {
        return logTag;
    }

    public static String setCurrentPath(BackgroundScanActivity activity, String value) {
        return activity.currentPath = value;
    }

    public static ArrayList setScanResultList(BackgroundScanActivity activity, ArrayList value) {
        return activity.scanResultList = value;
    }

    public static Map setResultMap(BackgroundScanActivity activity, Map value) {
        return activity.resultMap = value;
    }

    /**
     * Shows a centered custom toast inflated from layoutId, but only while no toast is held in the
     * static field. The duration argument reaches only the debug log; the toast always uses
     * LENGTH_LONG. An OutOfMemoryError from inflating is caught and printed.
     */
    private void showToast(int layoutId, int duration) {

        if (Global.debug) Log.d(logTag, ScanStrings.get("") + duration);

        try {
            if (toast == null) {
                toast = new Toast(getApplicationContext());

                View view = LayoutInflater.from(getApplicationContext())
                        .inflate(layoutId, null);

                toast.setView(view);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_LONG);

                toast.show();
            }
        } catch (OutOfMemoryError err) {
            err.printStackTrace();
        }
    }

    /**
     * Hands BackgroundScan a dialog this activity can no longer show, with the log file name,
     * notification options, an errorCode and the message text. handleMessage uses 1250 for the
     * display check, 1240 for the integrity failure, 1210 for the ask dialog, 1220 for the
     * warning, and 1200 for the rooting-app, root-detected and block cases. Only 1200 adds
     * CLEAR_TOP.
     */
    private void startBackgroundScan(int errorCode, String message) {
        Intent intent = new Intent(this, BackgroundScan.class);
        intent.putExtra(AppStrings.get(""), true);
        intent.putExtra(ScanStrings.get(""), logFileName);
        intent.putExtra(AppStrings.get(""), false);
        intent.putExtra(ScanStrings.get(""), customNotification);
        intent.putExtra(AppStrings.get(""), autoCancelNotification);
        intent.putExtra(ScanStrings.get(""), errorCode);
        intent.putExtra(AppStrings.get(""), message);
        if (errorCode == 1200) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        ActivityLauncher.launch(this, intent);
    }

    // Handles the UI messages posted by the scan and update threads.
    private void handleMessage(Message msg) {
        // Codes posted in this class are: 5 and 200 from initScanner; 92 to 96 and 98 from
        // checkRootAndScan; 97 from onCreate; 9, 10, 11 and 13 from finishScanCleanup; and 20 from
        // showNotification. Unknown codes fall to default and do nothing.
        String fileName;
        String text;
        String title;
        AlertDialog dialog;
        switch (msg.what) {
            case 20:
                // Looks the manager up again instead of trusting the field, so both ids are
                // cancelled even when this instance never posted a notification.
                notificationManager = (NotificationManager) this.getSystemService(ScanStrings.get(""));

                if (notificationManager != null) {
                    notificationManager.cancel(SCAN_NOTIFICATION_ID);
                    notificationManager.cancel(RESULT_NOTIFICATION_ID);
                }

                break;
            // Display-check failure. While the activity is alive, any custom toast is cancelled
            // and the dialog is shown. If the activity is finishing, the same text goes to
            // BackgroundScan with code 1250.
            case 200:
                text = getString(getResourceId(ScanStrings.get(""), AppStrings.get("")));
                title = getString(getResourceId(ScanStrings.get(""), AppStrings.get("")));
                dialog = new AlertDialog.Builder(this)
                        .setTitle(title)
                        .setMessage(text).setCancelable(false)
                        .setPositiveButton(getString(getResourceId(ScanStrings.get(""), AppStrings.get(""))),
                                new ScanErrorClickListener(this)).create();

                if (!isFinishing() && dialog != null) {
                    dismissToast();
                    dialog.show();
                } else {
                    if (isFinishing()) startBackgroundScan(1250, text);
                }
                break;
            case 0:
                // Codes 0 and 1 need statusText, scannedCountText, detectedCountText and
                // progressImage to be non-null; onCreate does not set them.
                progressMaxTerm();
                fileName = "";
                // Long paths are shortened for the status line. A path of up to 28 characters is
                // shown whole; otherwise its first 10 characters, a separator and its last 15 are
                // shown. A 40-character path keeps indexes 0 to 9 and 25 to 39.
                if (currentPath != null) {
                    if (currentPath.length() <= 28) fileName = currentPath;
                    else fileName = currentPath.substring(0, 10) + ScanStrings.get("") + currentPath.substring(currentPath.length() - 15);
                }

                statusText.setText(AppStrings.get("") + fileName);
                scannedCountText.setText(ScanStrings.get("") + scannedCount);
                detectedCountText.setText(AppStrings.get("") + detectedCount);

                break;
            case 1:
                // Same as code 0, but the detected count is left as it is.
                progressMaxTerm();
                fileName = "";
                if (currentPath != null) {
                    if (currentPath.length() <= 28) fileName = currentPath;
                    else fileName = currentPath.substring(0, 10) + ScanStrings.get("") + currentPath.substring(currentPath.length() - 15);
                }

                statusText.setText(AppStrings.get("") + fileName);
                scannedCountText.setText(ScanStrings.get("") + scannedCount);

                break;
            case 2:
                // Accepted and does nothing.
                break;

            case 3:
                // Re-enables actionButton, which onCreate does not assign, so it must be non-null
                // before this code arrives.
                actionButton.setEnabled(true);
                break;

            case 4:
                // Dialog with fixed texts. Unlike the root dialogs it has no finishing fallback,
                // so it is dropped if the activity is finishing.
                dialog = new AlertDialog.Builder(this)
                        .setTitle(AppStrings.get(""))
                        .setMessage(ScanStrings.get(""))
                        .setCancelable(false)
                        .setPositiveButton(AppStrings.get(""), new BackgroundScanDismissResultListener(this)).create();
                if (!isFinishing() && dialog != null) dialog.show();
                break;

            case 5:
                // Nothing to scan or clean: show toast 5, set result 1000 and end the activity.
                Global.ToastMessage(getApplicationContext(), 5);
                setResult(1000);
                dismissToast();
                finish();
                break;

            case 6:
                showScanStartDialog();
                break;

            case 9:
                // Codes 9, 13, 14 and 15 each show Global's toast for the same number.
                Global.ToastMessage(getApplicationContext(), 9);
                break;

            case 10:
                // Spinner shown while finishScanCleanup waits. Each code 10 replaces the field
                // with a new dialog, so code 11 dismisses only the newest one.
                progressDialog = new ProgressDialog(this);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setMessage(ScanStrings.get(""));
                if (!isFinishing() && progressDialog != null) progressDialog.show();
                break;

            case 11:
                // Closes both the spinner and the start dialog, skipping whichever is null.
                if (progressDialog != null && !isFinishing()) progressDialog.dismiss();
                if (startDialog != null && !isFinishing())
                    startDialog.dismiss();

                break;

            case 12:
                // With the custom toast option, a toast is shown; without it, a spinner, which
                // code 11 can later close.
                if (useCustomToast) Global.ToastMessage(getApplicationContext(), 12);
                else {
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setMessage(AppStrings.get(""));
                    if (!isFinishing() && progressDialog != null)
                        progressDialog.show();

                }
                break;

            case 13:
                Global.ToastMessage(getApplicationContext(), 13);
                break;

            case 14:
                Global.ToastMessage(getApplicationContext(), 14);
                break;

            case 15:
                Global.ToastMessage(getApplicationContext(), 15);
                break;

            case 92:
                // Integrity failure from checkRootAndScan. The dialog uses
                // CheckFailedClickListener; if the activity is finishing, the text goes to
                // BackgroundScan with 1240.
                text = getString(getResourceId(AppStrings.get(""), ScanStrings.get("")));

                dialog = new AlertDialog.Builder(this).setTitle(dialogTitle).setMessage(text).setCancelable(false)
                        .setPositiveButton(getString(getResourceId(AppStrings.get(""), ScanStrings.get(""))), new CheckFailedClickListener(this)).create();

                if (!isFinishing() && dialog != null) {
                    dismissToast();
                    dialog.show();
                } else {
                    if (isFinishing()) startBackgroundScan(1240, text);
                }
                break;

            case 93:

                // A rooting app was found. With rootingTrace set, the message starts with the app
                // name resolved in checkRootAndScan; that name may be empty.
                if (rootingTrace) {
                    text = rootingAppName + AppStrings.get("");
                    text += getString(getResourceId(ScanStrings.get(""), AppStrings.get("")));
                } else {
                    text = getString(getResourceId(ScanStrings.get(""), AppStrings.get("")));
                }

                dialog = new AlertDialog.Builder(this).setTitle(dialogTitle).setMessage(text).setCancelable(false)
                        .setPositiveButton(getString(getResourceId(ScanStrings.get(""), AppStrings.get(""))), new RootingTraceClickListener(this)).create();

                if (!isFinishing() && dialog != null) {
                    dismissToast();
                    dialog.show();
                } else {
                    if (isFinishing()) startBackgroundScan(1200, text);
                }
                break;
            case 94:
                // Root detected (result code 3). Same show-or-forward pattern as the other root
                // dialogs, with fallback code 1200.
                text = getString(getResourceId(ScanStrings.get(""), AppStrings.get("")));

                dialog = new AlertDialog.Builder(this)
                        .setTitle(dialogTitle).setMessage(text).setCancelable(false)
                        .setPositiveButton(getString(getResourceId(ScanStrings.get(""), AppStrings.get(""))), new RootDetectedClickListener(this)).create();

                if (!isFinishing() && dialog != null) {
                    dismissToast();
                    dialog.show();
                } else {
                    if (isFinishing()) startBackgroundScan(1200, text);
                }
                break;
            case 95:
                // Warning dialog with rootWarnMessage, which a launch extra may have replaced. Its
                // single button goes to RootWarnClickListener; the fallback is 1220.
                dialog = new AlertDialog.Builder(this)
                        .setTitle(dialogTitle).setMessage(rootWarnMessage).setCancelable(false)
                        .setPositiveButton(getString(getResourceId(ScanStrings.get(""), AppStrings.get(""))), new RootWarnClickListener(this)).create();

                if (!isFinishing() && dialog != null) {
                    dismissToast();
                    dialog.show();
                } else {
                    if (isFinishing()) startBackgroundScan(1220, rootWarnMessage);
                }
                break;

            case 96:
                // Asks whether to go on. The positive button goes to ScanRetryClickListener and
                // the negative one to BackgroundScanDeniedListener; the fallback is 1210.
                dialog = new AlertDialog.Builder(this)
                        .setTitle(dialogTitle).setMessage(rootAskMessage).setCancelable(false)
                        .setPositiveButton(getString(getResourceId(ScanStrings.get(""), AppStrings.get(""))), new ScanRetryClickListener(this))
                        .setNegativeButton(getString(getResourceId(ScanStrings.get(""), AppStrings.get(""))),
                                new BackgroundScanDeniedListener(this)).create();

                if (!isFinishing() && dialog != null) {
                    dismissToast();
                    dialog.show();
                } else {
                    if (isFinishing()) startBackgroundScan(1210, rootAskMessage);
                }
                break;

            case 97: {
                // Reports, then shows, the stored detections. With reportVList set and a non-empty
                // reportTarget, a RootingAppTask gets its own freshly renewed copy of the list.
                // The list is then renewed again for this screen.
                if (reportVList) {
                    if (reportTarget != null && !reportTarget.equalsIgnoreCase("")) {
                        ArrayList list = dbManager.renewalVList(getPackageManager(), dbManager.getVList());
                        new RootingAppTask(getApplicationContext(), reportTarget, list).start();
                    }
                }

                dismissToast();

                PackageManager pm = getApplicationContext().getPackageManager();
                scanResultList = dbManager.renewalVList(pm, dbManager.getVList());

                // One or more rows open the result dialog. A null or empty list ends with 1000
                // through finishWithResult, which also sends the background broadcast.
                if (scanResultList != null && scanResultList.size() >= 1) {
                    showScanResultDialog();
                    break;
                }

                setResult(1000);
                finishWithResult(1000);
                finish();

                break;
            }
            case 98:
                // Block dialog with rootBlockMessage, possibly replaced by a launch extra. If the
                // activity is finishing, it goes to BackgroundScan with 1200.
                dialog = new AlertDialog.Builder(this)
                        .setTitle(dialogTitle)
                        .setMessage(rootBlockMessage)
                        .setCancelable(false)
                        .setPositiveButton(getString(getResourceId(ScanStrings.get(""), AppStrings.get(""))), new RootBlockClickListener(this)).create();

                if (!isFinishing() && dialog != null) {
                    dismissToast();
                    dialog.show();
                } else {
                    if (isFinishing()) startBackgroundScan(1200, rootBlockMessage);
                }
                break;
            case 99:
                // Ends with result 1100 and no dialog.
                setResult(1100);
                finish();
                break;
            default:
                break;
        }
    }

    public static void handleMessage(BackgroundScanActivity activity, Message msg) {
        activity.handleMessage(msg);
    }

    private void finishScanCleanup(boolean arg) {
        // Runs the end-of-scan steps under CommonUtil.checkRootLock. When arg is true, only the
        // step that finishes a running update runs; every UI, dual-engine, cancel and status step
        // is skipped.
        CommonUtil.checkRootLock.lock();
        LogWriter.write(logTag, AppStrings.get("") + arg);

        // After a finished app scan, the spinner is shown and the calling thread is held for one
        // second before the update steps. The code 11 further down closes the spinner.
        if (scanApps && scanFinished && !arg) {
            uiHandler.sendEmptyMessage(10);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // A running update is finished, with failures only printed, and then code 11 closes the
        // spinner and the start dialog.
        if (runningScan) {
            try {
                updater.finishUpdate();
            } catch (UpdateException e) {
                e.printStackTrace();
            }
            uiHandler.sendEmptyMessage(11);
        }

        // The dual-engine update runs only for a scan that was started.
        if (dualEngine && !arg && scanStarted) updater.updateDualEngine();
        // A cancelled scan cancels the update and again closes any open dialogs.
        if (scanCancelled && !arg) {
            try {
                updater.cancelUpdate();
            } catch (UpdateException e) {
                e.printStackTrace();
            }

            uiHandler.sendEmptyMessage(11);

        }

        if (scanApps && scanFinished && !arg) uiHandler.sendEmptyMessage(11);

        // While the app scan has not finished, a status that differs from each expected value
        // shows toast 13 (scan started) or toast 9 (virus DB on). Any exception here, for example
        // one from a null status, is swallowed so the unlock below is still reached.
        try {
            if (!scanFinished && scanApps && scanStarted && !arg && !Util.getStatus().equals(ScanStrings.get(""))) {
                uiHandler.sendEmptyMessage(13);
            }

            if (!scanFinished && scanApps && virusDbEnabled && !arg && !Util.getStatus().equals(AppStrings.get(""))) {
                uiHandler.sendEmptyMessage(9);
            }
        } catch (Exception e) {
        }

        CommonUtil.checkRootLock.unlock();

        LogWriter.write(logTag, ScanStrings.get("") + arg);
    }

    public static boolean setStopping(BackgroundScanActivity activity, boolean value) {
        return activity.stopping = value;
    }

    public static boolean isRunningScanFlag(BackgroundScanActivity activity) {
        return activity.runningScan;
    }

    public static void runInitScanner(BackgroundScanActivity activity) {
        activity.initScanner();
    }

    public static NotificationManager getNotificationManager(BackgroundScanActivity activity) {
        return activity.notificationManager;
    }

    public static boolean isDoClean(BackgroundScanActivity activity) {
        return activity.doClean;
    }

    public static boolean isSkipInit(BackgroundScanActivity activity) {
        return activity.skipInit;
    }

    public static ArrayList getScanResultList(BackgroundScanActivity activity) {
        return activity.scanResultList;
    }

    public static AlertDialog getStopDialog(BackgroundScanActivity activity) {
        return activity.stopDialog;
    }

    public static void finishScanCleanupFrom(BackgroundScanActivity activity, boolean arg) {
        activity.finishScanCleanup(arg);
    }

    public static int getScanMode(BackgroundScanActivity activity) {
        return activity.scanMode;
    }

    public static int setTotalCount(BackgroundScanActivity activity, int value) {
        return activity.totalCount = value;
    }

    /**
     * Cancels the shared toast and clears the field, which allows showToast to create a new one
     * later.
     */
    private void dismissToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    /**
     * Sets the result code and resultSet. In background mode with broadcasts enabled, it also
     * announces the code. Receivers declared in this app's own package get an explicit broadcast
     * each; receivers in other packages are skipped.
     */
    private void finishWithResult(int resultCode) {
        setResult(resultCode);
        resultSet = true;

        if (Global.bBackgroundScan == 1 && Global.useBroadcast) {
            Intent is = new Intent();

            String defaultAction = ScanStrings.get("");
            is.setAction(defaultAction);
            is.putExtra(AppStrings.get(""), resultCode);

            boolean existActivity = false;

            PackageManager pm = this.getPackageManager();
            // Flag 0 lists every receiver registered for the default action, from any package.
            List<ResolveInfo> buildscanReceivers = pm.queryBroadcastReceivers(is, 0);

            for (ResolveInfo receiver : buildscanReceivers) {
                if (getPackageName().equalsIgnoreCase(receiver.activityInfo.applicationInfo.packageName)) {
                    existActivity = true;
                    LogWriter.write(logTag, ScanStrings.get("") + this.getPackageName() + AppStrings.get("") + defaultAction);
                    LogWriter.write(logTag, ScanStrings.get("") + receiver.activityInfo.applicationInfo.packageName + AppStrings.get("") + receiver.activityInfo.name);

                    // Copying the base intent and naming the receiver's component makes the
                    // broadcast explicit. Manifest receivers still get explicit broadcasts on
                    // Android 8.0 and later.
                    Intent tempIntent = new Intent(is);
                    tempIntent.setComponent(new ComponentName(
                            receiver.activityInfo.applicationInfo.packageName,
                            receiver.activityInfo.name));

                    sendBroadcast(tempIntent);
                }
            }

            // Fallback when this package has no receiver for the default action: an implicit
            // broadcast whose action is the package name followed by a suffix.
            if (!existActivity) {
                Intent is2 = new Intent();
                String customAction = this.getPackageName() + ScanStrings.get("");
                is2.setAction(customAction);
                is2.putExtra(AppStrings.get(""), resultCode);
                LogWriter.write(logTag, ScanStrings.get("") + customAction);
                sendBroadcast(is2);
            }
        }
    }

    public static boolean isSilentMode(BackgroundScanActivity activity) {
        return activity.silentMode;
    }

    public static boolean setRunningScan(BackgroundScanActivity activity, boolean value) {
        return activity.runningScan = value;
    }

    // Checks the license and, when configured, the rooting state before the scan starts.
    private boolean checkRootAndScan(boolean isResume) {
        // Returns false when a check fails, and true once rooting is absent, not checked, or
        // accepted. With isResume true it posts no dialog: it returns false wherever a dialog
        // would have asked, and it only logs a passed integrity check.
        if (!Util.checkIntegrity(getApplicationContext(), true)) {
            if (!isResume) {
                uiHandler.sendEmptyMessage(92);
            }
            return false;
        } else {
            if (isResume) {
                LogWriter.write(logTag, AppStrings.get(""));
            }
        }

        LogWriter.write(logTag, ScanStrings.get(""));
        // A fresh scanner for the rooting check; initScanner later builds another one for the scan
        // itself.
        scanner = new SmartMedicScannerImpl(this);
        scanner.setScanOption(engineParam);

        // 루팅 검사 필요 시에만 수행
        if (checkRoot && (rootBlock || rootAsk || rootWarn)) {

            boolean rootOption = checkRootOption;
            LogWriter.write(logTag, AppStrings.get(""));
            // The native check settings are static fields, so they are set right before each call.
            SmartMedicJni.checkSUFile = checkSuFileMode;
            SmartMedicJni.rooting_DelayExit = rootingDelayExit;
            // Two output slots for checkRooting; suFiles[0] is read afterwards as the input to
            // findRootingAppName.
            String[] suFiles = new String[2];
            String resultCode = scanner.checkRooting(suFileCheck, suFiles);
            LogWriter.write(logTag, ScanStrings.get(""));

            // When Global.checkRootProcess is off, one result code is swapped for another before
            // the tests below.
            if (!Global.checkRootProcess && AppStrings.get("").equals(resultCode)) {
                resultCode = ScanStrings.get("");
            }

            // For the app-found code, suFiles[0] is resolved to an app name. A null or empty value
            // leaves the name empty; a failed lookup that returns null changes the result code.
            if (AppStrings.get("").equals(resultCode)) {
                rootingAppName = suFiles[0];

                if (Global.debug) Log.d(logTag, ScanStrings.get("") + suFiles[0]);
                if (rootingAppName == null || rootingAppName.equals(""))
                    rootingAppName = "";
                else {
                    rootingAppName = CommonUtil.findRootingAppName(this, rootingAppName);

                    if (rootingAppName == null) {
                        resultCode = AppStrings.get("");
                    }
                }
            }

            LogWriter.write(logTag, ScanStrings.get(""));

            // Result codes must be decimal strings, or parseInt throws NumberFormatException; a
            // value above 0 means rooting was reported. Codes 3 and 4 are tested before the mode
            // flags, so they show their own dialogs even when rootBlock is set. After that, block
            // wins over ask, and ask wins over warn.
            if (Integer.parseInt(resultCode) > 0) {

                if (Integer.parseInt(resultCode) == 3) {
                    if (!isResume) uiHandler.sendEmptyMessage(94);
                    return false;
                }

                if (Integer.parseInt(resultCode) == 4) {
                    if (!isResume) uiHandler.sendEmptyMessage(93);
                    return false;
                }

                if (rootBlock) {
                    if (!isResume) uiHandler.sendEmptyMessage(98);
                    return false;
                }
                // Ask and warn post a dialog and then fall through to the wait below with
                // rootCheckDone still false. The method returns true only after something sets
                // that flag.
                if (rootAsk) {
                    if (isResume) return false;
                    uiHandler.sendEmptyMessage(96);
                } else if (rootWarn) {
                    if (isResume) return false;
                    uiHandler.sendEmptyMessage(95);
                }
            } else {
                rootCheckDone = true;
            }

        } else {
            // No root check, or no mode chosen, counts as a pass. onCreate turns a bare checkRoot
            // into rootAsk, so this branch is reached mainly when checkRoot is false.
            rootCheckDone = true;
        }

        LogWriter.write(logTag, AppStrings.get(""));
        // Polls every 300 ms. The dialogs above are shown through uiHandler, so this wait only
        // ends when it runs on a different thread from the one that handles those messages.
        while (!rootCheckDone) {
            try {
                Thread.sleep(300);
            } catch (Exception ignored) {
            }
        }
        LogWriter.write(logTag, ScanStrings.get(""));
        return true;
    }

    public static int setDetectedCount(BackgroundScanActivity activity, int value) {
        return activity.detectedCount = value;
    }

    /**
     * Posts the result notification. Tapping it opens ResultLogActivity with the log file name and
     * the current option flags.
     */
    private void showResultNotification() {

        String text = getString(getResourceId(AppStrings.get(""), ScanStrings.get("")));
        String title = getString(getResourceId(AppStrings.get(""), ScanStrings.get("")));
        String ticker = getString(getResourceId(AppStrings.get(""), ScanStrings.get("")));

        Intent intent = new Intent(this, ResultLogActivity.class);

        if (scanResultList != null) {
            // Each result row is filled in place by loadBaseInfo before the notification is built.
            for (int i = 0; i < scanResultList.size(); i++) {
                loadBaseInfo((Map) scanResultList.get(i));
            }
        }

        intent.putExtra(AppStrings.get(""), logFileName);
        intent.putExtra(ScanStrings.get(""), false);
        intent.putExtra(AppStrings.get(""), scanApps);
        intent.putExtra(ScanStrings.get(""), scanStarted);
        intent.putExtra(AppStrings.get(""), virusDbEnabled);
        intent.putExtra(ScanStrings.get(""), checkRoot);
        intent.putExtra(AppStrings.get(""), altEngine);
        intent.putExtra(ScanStrings.get(""), runScan);
        intent.putExtra(AppStrings.get(""), doClean);
        intent.putExtra(ScanStrings.get(""), skipInit);
        intent.putExtra(AppStrings.get(""), notificationOption);
        intent.putExtra(ScanStrings.get(""), checkRootOption);
        intent.putExtra(AppStrings.get(""), rootAsk);
        intent.putExtra(ScanStrings.get(""), rootWarn);
        intent.putExtra(AppStrings.get(""), notificationEnabled);
        intent.putExtra(ScanStrings.get(""), customNotification);
        intent.putExtra(AppStrings.get(""), autoCancelNotification);
        intent.putExtra(ScanStrings.get(""), dualEngine);
        intent.putExtra(AppStrings.get(""), backgroundScan);
        intent.putExtra(ScanStrings.get(""), notificationEnabled);

        // Same flags as the progress notification, so a tap reuses a ResultLogActivity already on
        // top.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        String iconName = AppStrings.get("");
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) iconName = ScanStrings.get("");

        Notification notification = NotificationHelper.create(getApplicationContext(), contentIntent, title, text, ticker, getResourceId(AppStrings.get(""), iconName), customNotification, notificationOption);

        // Posted even when notificationEnabled is false, unlike in showNotification; the progress
        // notification is cancelled first.
        notificationManager = (NotificationManager) getSystemService(ScanStrings.get(""));
        notificationManager.cancel(SCAN_NOTIFICATION_ID);
        notificationManager.notify(RESULT_NOTIFICATION_ID, notification);
    }

    public static boolean isScanFinishedFlag(BackgroundScanActivity activity) {
        return activity.scanFinished;
    }

    public static boolean setScanCancelled(BackgroundScanActivity activity, boolean value) {
        return activity.scanCancelled = value;
    }

    /**
     * Takes the type first and the name second, the reverse of getIdentifier. It returns 0 when no
     * resource matches, and getString(0) then throws Resources.NotFoundException.
     */
    public int getResourceId(String type, String name) {
        return getResources().getIdentifier(name, type, getPackageName());
    }

    /**
     * Adds the app's install path, its file size and its label to a row keyed by package name,
     * then returns the same map.
     */
    public Map loadBaseInfo(Map map) {

        String packageName = (String) map.get(AppStrings.get(""));

        try {
            ApplicationInfo appInfo = getPackageManager().getPackageInfo(packageName, 0).applicationInfo;

            map.put(ScanStrings.get(""), appInfo.sourceDir);

            FileInputStream fis = new FileInputStream(appInfo.sourceDir);
            // The size comes from the open file's channel, in bytes, and is stored as a decimal
            // string.
            long scanSize = fis.getChannel().size();

            map.put(AppStrings.get(""), String.valueOf(scanSize));
            map.put(ScanStrings.get(""), appInfo
                    .loadLabel(this.getPackageManager()).toString());

            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return map;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_RESULT_LOG) {
            setResult(resultCode);
            resultSet = true;
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Ignored unless the about screen is showing.
        if (backEnabled) super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Constants.product_version = "";

        super.onCreate(savedInstanceState);
        // Must come before setContentView, which the about branch calls below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Zero animation ids suppress the opening transition.
        overridePendingTransition(0, 0);

        Intent intent = getIntent();
        if (intent == null) return;

        // The verification flag is placed on NativeLibLoader before loadLibrary, so that load uses
        // it; a load exception is only printed.
        verifyLibrary = intent.getBooleanExtra(ScanStrings.get(""), true);
        NativeLibLoader.verifyEnabled = verifyLibrary;

        try {
            NativeLibLoader.loadLibrary(this);
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        Log.d(logTag, AppStrings.get("") + SmartMedicJni.loaded);
        // Without the native code nothing else can run, so the activity sets 1000 and finishes
        // before any other extra is read.
        if (!SmartMedicJni.loaded) {
            setResult(1000);
            finish();
            return;
        }

        if (dbManager == null) dbManager = DBManager.getInstance(getApplicationContext(), ScanStrings.get(""), null, 1);
        // Each launch clears the stored detection list, so a replay later in onCreate only sees
        // rows inserted since then, such as a reported one.
        dbManager.deleteVList();

        // Default texts for the root dialogs; extras read further down can replace them.
        rootBlockMessage = getString(getResourceId(AppStrings.get(""), ScanStrings.get("")));
        rootAskMessage = getString(getResourceId(AppStrings.get(""), ScanStrings.get("")));
        rootWarnMessage = getString(getResourceId(AppStrings.get(""), ScanStrings.get("")));
        dialogTitle = getString(getResourceId(AppStrings.get(""), ScanStrings.get("")));

        dualEngine = intent.getBooleanExtra(AppStrings.get(""), false);
        // The updater is built before the about screen because that screen shows its engine
        // version, dual-engine version and update date.
        updater = new SmartMedicUpdaterImpl(this);

        showMain = intent.getBooleanExtra(ScanStrings.get(""), false);
        // The about screen needs both the showMain extra and Global.bShowAbout equal to 1.
        if (showMain && Global.bShowAbout == 1) {

            // The theme is applied only if it exists, since getResourceId returns 0 for an unknown
            // name.
            if (getResourceId(AppStrings.get(""), ScanStrings.get("")) != 0)
                setTheme(getResourceId(AppStrings.get(""), ScanStrings.get("")));
            setContentView(getResourceId(AppStrings.get(""), ScanStrings.get("")));

            TextView tv = (TextView) findViewById(getResourceId(AppStrings.get(""), ScanStrings.get("")));
            ImageView iconImageView = (ImageView) findViewById(getResourceId(AppStrings.get(""), ScanStrings.get("")));
            RelativeLayout layout = (RelativeLayout) findViewById(getResourceId(AppStrings.get(""), ScanStrings.get("")));

            tv.setText(CommonUtil.getAppLable(getApplicationContext()));
            iconImageView.setImageDrawable(getApplicationInfo().loadIcon(getPackageManager()));
            layout.setOnClickListener(new BannerClickListener(this));

            // This activity is handed to MainBannerAsyncTask as its ScanStateListener; its banner
            // callbacks are implemented below.
            stateListener = this;

            LogWriter.write(logTag, AppStrings.get("") + CommonUtil.getConnectivityStatus(getApplicationContext()));

            // Banners are fetched only when a connection is available.
            if (CommonUtil.getConnectivityStatus(getApplicationContext())) {
                MainBannerAsyncTask task = new MainBannerAsyncTask(stateListener, getApplicationContext());
                task.execute(0);
            }

            engineInfoText = (TextView) findViewById(getResourceId(ScanStrings.get(""), AppStrings.get("")));
            updateInfoText = (TextView) findViewById(getResourceId(ScanStrings.get(""), AppStrings.get("")));

            // With dual engine, its version is shown when the view exists; otherwise that view is
            // hidden.
            if (dualEngine) {
                this.dualEngineText = (TextView) findViewById(getResourceId(ScanStrings.get(""), AppStrings.get("")));
                if (dualEngineText != null)
                    dualEngineText.setText(ScanStrings.get("") + updater.getDualEngineVersion());
            } else {
                dualEngineText = (TextView) findViewById(getResourceId(AppStrings.get(""), ScanStrings.get("")));
                if (dualEngineText != null) dualEngineText.setVisibility(View.GONE);
            }

            updateInfoText.setText(AppStrings.get("") + updater.getUpdateDate());
            engineInfoText.setText(ScanStrings.get("") + updater.getEngineVersion());

            // Enables back presses for the about screen only.
            backEnabled = true;

        }

        externalLaunch = intent.getBooleanExtra(AppStrings.get(""), false);

        // A missing extra leaves the default given in each call; for string extras, null is the
        // default.
        scanApps = intent.getBooleanExtra(ScanStrings.get(""), true);

        scanStarted = intent.getBooleanExtra(AppStrings.get(""), true);
        virusDbEnabled = intent.getBooleanExtra(ScanStrings.get(""), true);
        checkRoot = intent.getBooleanExtra(AppStrings.get(""), true);

        checkSuFileMode = intent.getIntExtra(ScanStrings.get(""), 0);

        runScan = intent.getBooleanExtra(AppStrings.get(""), false);
        doClean = intent.getBooleanExtra(ScanStrings.get(""), false);

        altEngine = intent.getBooleanExtra(AppStrings.get(""), false);

        reportVList = intent.getBooleanExtra(ScanStrings.get(""), false);
        reportTarget = intent.getStringExtra(AppStrings.get(""));

        silentMode = intent.getBooleanExtra(ScanStrings.get(""), false);

        callerName = intent.getStringExtra(AppStrings.get(""));

        skipInit = intent.getBooleanExtra(ScanStrings.get(""), true);

        checkRootOption = intent.getBooleanExtra(AppStrings.get(""), false);
        notificationOption = intent.getBooleanExtra(ScanStrings.get(""), false);

        forceRootBlock = intent.getBooleanExtra(AppStrings.get(""), false);

        rootBlock = intent.getBooleanExtra(ScanStrings.get(""), false);

        rootAsk = intent.getBooleanExtra(AppStrings.get(""), false);

        rootWarn = intent.getBooleanExtra(ScanStrings.get(""), false);

        // A custom root message replaces the resource default only when a matching extra is
        // present.
        if (intent.getStringExtra(AppStrings.get("")) != null)
            rootBlockMessage = intent.getStringExtra(ScanStrings.get(""));
        if (intent.getStringExtra(AppStrings.get("")) != null)
            rootAskMessage = intent.getStringExtra(ScanStrings.get(""));
        if (intent.getStringExtra(AppStrings.get("")) != null)
            rootWarnMessage = intent.getStringExtra(ScanStrings.get(""));

        logFileName = intent.getStringExtra(AppStrings.get(""));
        runFgOrBg = intent.getBooleanExtra(ScanStrings.get(""), false);
        suFileCheck = intent.getBooleanExtra(AppStrings.get(""), true);

        rootingTrace = intent.getBooleanExtra(ScanStrings.get(""), true);

        dualEngine = intent.getBooleanExtra(AppStrings.get(""), false);

        notificationEnabled = intent.getBooleanExtra(ScanStrings.get(""), true);
        showToastFlag = intent.getBooleanExtra(AppStrings.get(""), true);
        showWarning = intent.getBooleanExtra(ScanStrings.get(""), true);

        backgroundScan = intent.getBooleanExtra(AppStrings.get(""), backgroundScan);

        callerLabel = intent.getStringExtra(ScanStrings.get(""));
        scanMode = intent.getIntExtra(AppStrings.get(""), 1);
        dualScanMode = intent.getIntExtra(ScanStrings.get(""), 1);
        rootingDelayExit = intent.getIntExtra(AppStrings.get(""), 0);

        checkDisplay = intent.getBooleanExtra(ScanStrings.get(""), false);
        updateServer = intent.getStringExtra(AppStrings.get(""));

        // A custom update URL reaches the updater only when the extra is present.
        if (updateServer != null) {
            updater.setUpdateUrl(updateServer);
        }

        customNotification = intent.getBooleanExtra(ScanStrings.get(""), false);
        autoCancelNotification = intent.getBooleanExtra(AppStrings.get(""), false);

        boolean derivedLibExists;
        Context context = getApplicationContext();

        // Non-debuggable builds ask NativeLibLoader whether the library is present; debuggable
        // builds check for a file in the library directory instead.
        if (!NativeLibLoader.isDebuggable(getApplicationContext())) {
            derivedLibExists = NativeLibLoader.isLibPresent(getApplicationContext());
        } else {
            String libDir = CommonUtil.getLibraryDir(context);
            File hiddenFile = new File(libDir + ScanStrings.get(""));
            derivedLibExists = hiddenFile.exists();
        }

        LogWriter.write(logTag, AppStrings.get("") + derivedLibExists);
        // When that library is present, dual engine and the virus DB are turned off before
        // dualEngine can force background mode below.
        if (derivedLibExists) {
            dualEngine = false;
            virusDbEnabled = false;
            LogWriter.write(logTag, ScanStrings.get(""));
        }

        // Dual engine always implies background mode.
        if (dualEngine) backgroundScan = true;

        // Global background mode is fixed by the first launch that finds it at -1; later launches
        // keep that value whatever their extras say.
        if (Global.bBackgroundScan == -1) {
            if (backgroundScan) Global.bBackgroundScan = 1;
            else Global.bBackgroundScan = 0;
        }

        showAbout = intent.getBooleanExtra(AppStrings.get(""), true);

        // Removes one extra from the launch intent, so a later getIntent() read of that key sees
        // its default.
        intent.removeExtra(ScanStrings.get(""));

        // The same first-launch rule applies to the about setting. bDualEngine is set only on that
        // launch, and only ever to true.
        if (Global.bShowAbout == -1) {
            if (showAbout) Global.bShowAbout = 1;
            else Global.bShowAbout = 0;
            if (dualEngine) Global.bDualEngine = true;
        }

        useCustomToast = intent.getBooleanExtra(AppStrings.get(""), true);

        // Unlike the two settings above, the toast and warning flags follow every launch.
        Global.bShowToast = showToastFlag;
        Global.bShowWarning = showWarning;

        if (Global.debug) {

            Log.d(logTag, ScanStrings.get("") + scanApps);
            Log.d(logTag, AppStrings.get("") + scanStarted);
            Log.d(logTag, ScanStrings.get("") + virusDbEnabled);
            Log.d(logTag, AppStrings.get("") + checkRoot);
            Log.d(logTag, ScanStrings.get("") + checkSuFileMode);
            Log.d(logTag, AppStrings.get("") + runScan);
            Log.d(logTag, ScanStrings.get("") + doClean);
            Log.d(logTag, AppStrings.get("") + altEngine);
            Log.d(logTag, ScanStrings.get("") + skipInit);
            Log.d(logTag, AppStrings.get("") + checkRootOption);
            Log.d(logTag, ScanStrings.get("") + notificationOption);
            Log.d(logTag, AppStrings.get("") + runFgOrBg);
            Log.d(logTag, ScanStrings.get("") + suFileCheck);
            Log.d(logTag, AppStrings.get("") + rootingTrace);
            Log.d(logTag, ScanStrings.get("") + notificationEnabled);
            Log.d(logTag, AppStrings.get("") + showToastFlag);
            Log.d(logTag, ScanStrings.get("") + showWarning);
            Log.d(logTag, AppStrings.get("") + showToastFlag);
            Log.d(logTag, ScanStrings.get("") + showMain);
            Log.d(logTag, AppStrings.get("") + customNotification);
            Log.d(logTag, ScanStrings.get("") + autoCancelNotification);
            Log.d(logTag, AppStrings.get("") + useCustomToast);
            Log.d(logTag, ScanStrings.get("") + reportVList);
            Log.d(logTag, AppStrings.get("") + reportTarget);
            Log.d(logTag, ScanStrings.get("") + verifyLibrary);
            Log.d(logTag, AppStrings.get("") + silentMode);
        }

        // A null log file name becomes an empty string.
        if (logFileName == null || logFileName.equals(""))
            logFileName = "";

        // The about screen, or a log file name that matches the value compared here, only records
        // the run mode. Any other launch shows the start toast and the progress notification.
        if (showMain || ScanStrings.get("").equals(logFileName)) {
            CommonUtil.isRunFgOrBg = runFgOrBg;
        } else {

            // Background launches pass 2000 ms and foreground launches 10000 ms, though showToast
            // only logs that value.
            if (useCustomToast) {
                if (Global.bBackgroundScan == 1) {
                    showToast(getResourceId(AppStrings.get(""), ScanStrings.get("")),
                            (int) (millisPerSecond * 2L));
                } else {
                    showToast(getResourceId(AppStrings.get(""), ScanStrings.get("")),
                            (int) (toastSeconds * millisPerSecond));
                }

            } else if (Global.bShowToast) {
                Toast.makeText(this, getString(getResourceId(AppStrings.get(""), ScanStrings.get(""))), Toast.LENGTH_SHORT).show();
            }

            showNotification();
        }

        // A root check with no mode chosen defaults to asking. forceRootBlock then adds blocking,
        // and checkRootAndScan tests block first.
        if (checkRoot) {
            if (!rootBlock && !rootAsk && !rootWarn) {
                rootAsk = true;
            }

            if (forceRootBlock) rootBlock = true;
        }

        if (altEngine) engineParam = "";
        else engineParam = "";

        // Extras naming a package and detection reported by the caller.
        reportedPackage = intent.getStringExtra(AppStrings.get(""));
        reportedVirus = intent.getStringExtra(ScanStrings.get(""));

        // A report that is non-empty and contains the marker is stored unless checkVList already
        // has the package, then shown through message 97. The scan is not started.
        if (reportedVirus != null && !"".equals(reportedVirus) && reportedVirus.indexOf(AppStrings.get("")) > -1) {
            if (!dbManager.checkVList(reportedPackage)) {
                dbManager.insertVList("", reportedPackage, reportedVirus, ScanStrings.get(""));
            }

            uiHandler.sendEmptyMessage(97);

            return;
        }

        if (Global.debug) {
            Log.d(logTag, AppStrings.get("") + Global.bShowAbout);
            Log.d(logTag, ScanStrings.get("") + CommonUtil.isRun);
        }

        // Launches flagged as coming from a scan screen, and the about screen, only replay stored
        // results; this branch never starts a scan.
        if (CommonUtil.isRunFromScanActivity || CommonUtil.isRunFromBackgroundScanActivity || showMain) {
            try {
                PackageManager pm = getApplicationContext().getPackageManager();
                scanResultList = dbManager.renewalVList(pm, dbManager.getVList());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // finish() only marks the activity. Message 97 still runs later, and because the
            // activity is then finishing, it shows the result only through the notification and,
            // in background mode, through BackgroundScan.
            if (scanResultList != null && scanResultList.size() > 0) {
                uiHandler.sendEmptyMessage(97);
                finish();
            }

            // Only the about screen keeps the activity open here. With about disabled globally, or
            // without showMain, the activity finishes with 1000.
            if (Global.bShowAbout == 0) {
                setResult(1000);
                finish();
            } else if (!showMain) {
                setResult(1000);
                finish();
            }

        } else {

            // A background launch without a root check finishes at once, but the scan thread below
            // is still started and outlives the activity.
            if (!checkRoot) {
                if (backgroundScan) {
                    setResult(1000);
                    finish();
                }
            }

            try {
                // The checks and the scan run on ScanStartThread; if creating it runs out of
                // memory, the activity ends with 1000.
                new ScanStartThread(this).start();
            } catch (OutOfMemoryError outOfMemoryError) {
                setResult(1000);
                finish();
            }

        }
    }

    @Override
    public void onDestroy() {
        // Dismisses dialogs that would otherwise leak the window, then closes the shared database;
        // the static dbManager reference is kept.
        LogWriter.write(logTag, AppStrings.get(""));

        if (stopDialog != null)
            stopDialog.dismiss();

        if (progressDialog != null)
            progressDialog.dismiss();

        if (dbManager != null)
            dbManager.closeDatabase();

        super.onDestroy();
    }

    @Override
    public void onExeBannerDownloadAsyncTask(String result, String bannerApps) {
        // Both overloads run BannerDownloadAsyncTask on the thread pool executor, so it does not
        // wait behind other AsyncTasks on the default serial executor.
        if (stateListener == null) stateListener = this;
        LogWriter.write(logTag, ScanStrings.get(""));

        BannerDownloadAsyncTask task = new BannerDownloadAsyncTask(getApplicationContext(), result, stateListener);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{bannerApps});
    }

    @Override
    public void onExeBannerDownloadAsyncTask(String result, String[] bannerApps) {
        LogWriter.write(logTag, AppStrings.get(""));
        if (stateListener == null) stateListener = this;

        BannerDownloadAsyncTask task = new BannerDownloadAsyncTask(getApplicationContext(), result, stateListener);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, bannerApps);
    }

    @Override
    public void onPause() {
        // Zero animation ids suppress the leaving transition as well.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSetBannerImage(String result, List bannerImages) {
        if (bannerImages == null || bannerImages.size() < 1) return;
        if (!result.equals(AppStrings.get(""))) return;

        LogWriter.write(logTag, ScanStrings.get(""));
        LinearLayout resultLayout = (LinearLayout) findViewById(getResourceId(AppStrings.get(""), ScanStrings.get("")));
        LinearLayout mainLayout = (LinearLayout) findViewById(getResourceId(AppStrings.get(""), ScanStrings.get("")));

        resultLayout.setVisibility(View.VISIBLE);
        mainLayout.setVisibility(View.VISIBLE);

        // With a banner count below 1, the method returns here and both layouts stay visible but
        // empty.
        if (BannerPrefs.getBannerCount(getApplicationContext()) < 1) return;

        // Images must line up one-to-one with Global.mainBtmBanners, or nothing is added.
        if (Global.mainBtmBanners.size() != bannerImages.size()) return;

        // Walks the banners in a circle from the start index, skipping those whose package is
        // installed. It adds up to the stored count and stops after one full lap. Example: 4
        // banners, stored index 1, count 2. Start at 2; if 2 is installed it is skipped, 3 is
        // shown, then 0 is shown and the loop breaks.
        int pos = getStartBannerIndex(bannerImages.size());
        int initPos = pos;
        int displayCount = 0;

        do {
            boolean installed = CommonUtil.isBannerUrlPkgInstalled(getApplicationContext(), ((BannerItem) Global.mainBtmBanners.get(pos)).getPackageName());
            if (!installed) {
                Bitmap bmp = (Bitmap) bannerImages.get(pos);
                BannerItem item = (BannerItem) Global.mainBtmBanners.get(pos);

                LayoutInflater inflater = getLayoutInflater();
                LinearLayout view = (LinearLayout) inflater.inflate(getResourceId(AppStrings.get(""),
                        ScanStrings.get("")), null);

                TextView bannerTitleTv = (TextView) view.findViewById(getResourceId(AppStrings.get(""),
                        ScanStrings.get("")));

                TextView bannerDescTv = (TextView) view.findViewById(getResourceId(AppStrings.get(""),
                        ScanStrings.get("")));

                ImageView bannerImageView = (ImageView) view.findViewById(getResourceId(AppStrings.get(""),
                        ScanStrings.get("")));

                // Clipping to the outline needs API 21 or later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    bannerImageView.setClipToOutline(true);
                }

                bannerTitleTv.setText(item.getTitle());
                bannerDescTv.setText(item.getDescription());
                bannerImageView.setImageBitmap(bmp);
                displayCount++;

                view.setOnClickListener(new BannerItemClickListener(this, item));
                resultLayout.addView(view);
            }

            // The current position is stored on every pass while exactly one banner has been
            // shown. It therefore ends at the last position checked before a second banner is
            // added or the loop ends. In the example above, 3 is saved, so the next call starts at
            // 0.
            if (displayCount == 1) {
                BannerPrefs.setBannerIndex(getApplicationContext(), pos);
            }

            if (displayCount >= BannerPrefs.getBannerCount(getApplicationContext())) {
                break;
            }

            pos++;
            if (pos >= bannerImages.size()) {
                pos = 0;
            }

        } while (pos != initPos);

        // If every banner's package is installed, both layouts are hidden again.
        if (displayCount < 1) {
            resultLayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    // Scales the progress bar width to the scanned ratio for the current screen.
    public void progressMaxTerm() {
        // Sets the progress bar width from the share of files scanned. A base length in dp is
        // chosen from the screen and scaled by density.
        DisplayMetrics displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) progressImage.getLayoutParams();
        int px = displayMetrics.widthPixels;
        float progressLength;

        // The tests run in order, so a 720 px screen gets 300 even on a model matched by the next
        // test. Any other screen gets 232.
        if (px == 720) {
            progressLength = 300.0F;
        } else if (px == 768 || Build.MODEL.contains(ScanStrings.get(""))) {
            progressLength = 632.0F;
        } else if (Build.MODEL.contains(AppStrings.get("")) || px == 800) {
            progressLength = 300.0F;
        } else {
            progressLength = 232.0F;
        }

        // Example: width 720, density 2.0, 50 of 200 scanned gives 0.25 * 300 = 75 dp, so 150 px.
        // The division is in float, so a totalCount of 0 gives infinity or NaN, and the int cast
        // turns these into Integer.MAX_VALUE or 0.
        float progressRatio = (float) scannedCount / totalCount * progressLength;
        layoutParams.width = (int) (progressRatio * displayMetrics.density);
        progressImage.setLayoutParams(layoutParams);
    }

    public void showScanResultDialog() {
        // The result notification is posted first, so it exists whichever path is taken below.
        showResultNotification();

        resultDialog = new AlertDialog.Builder(this).setTitle(getString(getResourceId(AppStrings.get(""), ScanStrings.get("")))).
                setMessage(getString(getResourceId(AppStrings.get(""), ScanStrings.get("")))).setCancelable(false)
                .setPositiveButton(AppStrings.get(""), new ScanResultClickListener(this))
                .setNegativeButton(ScanStrings.get(""),
                        new ScanCancelClickListener(this)).create();

        // In background mode, BackgroundScan takes over instead of the dialog, which is then built
        // but never shown. Otherwise the dialog is shown only while the activity is alive.
        if (Global.bBackgroundScan == 1) {
            Intent intent = new Intent(this, BackgroundScan.class);

            intent.putExtra(AppStrings.get(""), logFileName);
            intent.putExtra(ScanStrings.get(""), false);
            intent.putExtra(AppStrings.get(""), customNotification);
            intent.putExtra(ScanStrings.get(""), autoCancelNotification);

            ActivityLauncher.launch(this, intent);

        } else {
            if (!isFinishing() && resultDialog != null) resultDialog.show();
        }
    }

    public void showScanStartDialog() {
        // A dialog with no buttons that cannot be cancelled; message 11 is the way it is closed.
        startDialog = new AlertDialog.Builder(this).setTitle("").setMessage(getString(getResourceId(AppStrings.get(""), ScanStrings.get(""))))
                .setCancelable(false).create();

        if (!isFinishing() && startDialog != null) startDialog.show();
    }

    public void showScanStopDialog() {
        // Pauses the scanner only when stopping is set. The dialog then asks whether to stop,
        // handled by BackgroundScanStopListener, or to go on, handled by ScanStopCancelListener.
        if (scanner != null && stopping) {
            scanner.pauseScan();
        }

        stopDialog = new AlertDialog.Builder(this).setTitle(AppStrings.get("")).setMessage(ScanStrings.get(""))
                .setCancelable(false)
                .setPositiveButton(AppStrings.get(""),
                        new BackgroundScanStopListener(this))
                .setNegativeButton(ScanStrings.get(""),
                        new ScanStopCancelListener(this)).create();

        if (!isFinishing() && stopDialog != null) stopDialog.show();
    }
}
