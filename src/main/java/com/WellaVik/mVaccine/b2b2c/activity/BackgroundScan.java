/*
 * Shows one non-cancelable alert dialog, chosen from Intent extras, and reports a result code to
 * its caller. onCreate copies message, showAlways and cancelOnly from the intent. A boolean extra
 * then picks either a dialog typed by dialogType (1200, 1210, 1220, 1240 or 1250, each with its
 * own button listener) or a default restart/cancel dialog. Listeners call back through the static
 * accessors (exitApp, startResultLog, getMessage) and through setResultAndBroadcasting.
 * startResultLog opens ResultLogActivity, and onActivityResult forwards that activity's result
 * code and finishes.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.WellaVik.mVaccine.b2b2c.util.ResultBroadcaster;
import com.WellaVik.mVaccine.b2b2c.util.StringDecoder;

import unnamed.LogWriter;
import unnamed.ScanStrings;

public final class BackgroundScan extends Activity {
    /**
     * Request code used for ResultLogActivity; onActivityResult acts only when it gets this value
     * back.
     */
    public static final int REQUEST_CODE = 777;
    public static final String LOG_TAG = "";
    public static final int NOTIFICATION_ID_EXTRA = 123456;
    public static final int NOTIFICATION_ID = 12345;
    /**
     * Nothing here assigns this field except setNotificationManager, so it is null until that is
     * called.
     */
    public NotificationManager notificationManager;
    /**
     * Set from the intent only when the boolean extra is true; otherwise it stays 0.
     */
    public int dialogType;
    public String message;
    /**
     * showAlways and cancelOnly are copied from the launching intent in onCreate and passed on
     * unchanged to ResultLogActivity in startResultLog.
     */
    public boolean showAlways = false;
    public boolean cancelOnly = false;

    public static NotificationManager getNotificationManager(BackgroundScan scan) {
        return scan.notificationManager;
    }

    public static NotificationManager setNotificationManager(BackgroundScan scan, NotificationManager manager) {
        scan.notificationManager = manager;
        return manager;
    }

    /**
     * On API 16 and up, sets result 0 and calls finishAffinity, which finishes this activity and
     * the ones below it with the same affinity. Older versions call a static method through
     * reflection, and any failure falls back to ending the whole process.
     */
    private void exitApp() {
        if (Build.VERSION.SDK_INT >= 16) {
            setResult(0);
            finishAffinity();
            return;
        }
        try {
            Class<?> cls = Class.forName(ScanStrings.decode(""));
            // The first argument to invoke is ignored when the looked-up method is static; the
            // Activity is the real parameter.
            cls.getMethod(StringDecoder.decode(""), Activity.class).invoke(cls, this);
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback sends the task to the back and finishes before killProcess, which ends
            // the process immediately, so nothing after it runs.
            moveTaskToBack(true);
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    public static void exitApp(BackgroundScan scan) {
        scan.exitApp();
    }

    public static String getMessage(BackgroundScan scan) {
        return scan.message;
    }

    private void startResultLog() {
        Intent intent = new Intent(this, ResultLogActivity.class);
        intent.putExtra(StringDecoder.decode(""), this.message);
        intent.putExtra(ScanStrings.decode(""), false);
        intent.putExtra(StringDecoder.decode(""), this.showAlways);
        intent.putExtra(ScanStrings.decode(""), this.cancelOnly);
        // Started for result so that the code ResultLogActivity sets comes back through
        // onActivityResult.
        startActivityForResult(intent, REQUEST_CODE);
    }

    public static void startResultLog(BackgroundScan scan) {
        scan.startResultLog();
    }

    /**
     * Resolves a resource by name and type in this package and returns 0 when none exists;
     * getString(0) then throws Resources.NotFoundException.
     */
    public int getResourceId(String type, String name) {
        return getResources().getIdentifier(name, type, getPackageName());
    }

    @Override // android.app.Activity
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            // The child's result code is passed to both setResult and the broadcast before
            // finishing.
            setResultAndBroadcasting(resultCode);
            finish();
        }
    }

    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        AlertDialog.Builder builder;
        String value;
        super.onCreate(bundle);
        // 1 is Window.FEATURE_NO_TITLE, and it must be requested before any content is set.
        requestWindowFeature(1);
        // Passing 0, 0 turns off the open animation, and onPause does the same for the close
        // animation.
        overridePendingTransition(0, 0);
        Intent intent = getIntent();
        this.message = intent.getStringExtra(StringDecoder.decode(""));
        this.showAlways = intent.getBooleanExtra(ScanStrings.decode(""), false);
        this.cancelOnly = intent.getBooleanExtra(StringDecoder.decode(""), false);
        boolean booleanExtra = intent.getBooleanExtra(ScanStrings.decode(""), false);
        LogWriter.write(LOG_TAG, StringDecoder.decode("") + booleanExtra);
        if (booleanExtra) {
            String stringExtra = intent.getStringExtra(ScanStrings.decode(""));
            this.dialogType = intent.getIntExtra(StringDecoder.decode(""), 0);
            // Type 1250 uses a different title resource from every other type.
            if (this.dialogType == 1250) {
                value = getString(getResourceId(ScanStrings.decode(""), StringDecoder.decode("")));
            } else {
                value = getString(getResourceId(ScanStrings.decode(""), StringDecoder.decode("")));
            }
            builder = new AlertDialog.Builder(this).setTitle(value).setMessage(stringExtra).setCancelable(false);
            int i = this.dialogType;
            String string;
            DialogInterface.OnClickListener onClickListener;
            // Each known type gets its own button and listener; any other value adds no button at
            // all.
            if (i == 1200) {
                string = getString(getResourceId(ScanStrings.decode(""), StringDecoder.decode("")));
                onClickListener = new BackgroundScanOkListener(this);
                builder.setPositiveButton(string, onClickListener);
            } else if (i == 1210) {
                // Type 1210 is the only typed dialog with two buttons: the positive one is retry
                // and the negative one uses BackgroundScanNoFinishListener.
                builder.setPositiveButton(getString(getResourceId(ScanStrings.decode(""), StringDecoder.decode(""))), new RetryResultClickListener(this)).setNegativeButton(getString(getResourceId(ScanStrings.decode(""), StringDecoder.decode(""))), new BackgroundScanNoFinishListener(this));
            } else if (i == 1220) {
                string = getString(getResourceId(ScanStrings.decode(""), StringDecoder.decode("")));
                onClickListener = new BackgroundScanCancelListener(this);
                builder.setPositiveButton(string, onClickListener);
            } else if (i == 1240) {
                string = getString(getResourceId(ScanStrings.decode(""), StringDecoder.decode("")));
                onClickListener = new ExitScanClickListener(this);
                builder.setPositiveButton(string, onClickListener);
            } else if (i == 1250) {
                string = getString(getResourceId(ScanStrings.decode(""), StringDecoder.decode("")));
                onClickListener = new BackgroundScanDismissListener(this);
                builder.setPositiveButton(string, onClickListener);
            }
        } else {
            // Used when the boolean extra is false or missing: a title and message from resources,
            // restart as the positive button and CancelDialog as the negative.
            String string4 = getString(getResourceId(ScanStrings.decode(""), StringDecoder.decode("")));
            String string5 = getString(getResourceId(ScanStrings.decode(""), StringDecoder.decode("")));
            builder = new AlertDialog.Builder(this).setTitle(string4).setMessage(string5).setCancelable(false).setPositiveButton(getString(getResourceId(ScanStrings.decode(""), StringDecoder.decode(""))), new BackgroundScanRestartListener(this)).setNegativeButton(getString(getResourceId(ScanStrings.decode(""), StringDecoder.decode(""))), new CancelDialog(this));
        }
        builder.create();
        if (builder != null) {
            // show() builds the dialog and displays it.
            builder.show();
        }
    }

    @Override // android.app.Activity
    public void onPause() {
        super.onPause();
        overridePendingTransition(0, 0);
    }

    /**
     * Gives callers two ways to get the same code: one for callers that used
     * startActivityForResult, and one for receivers of ResultBroadcaster.
     */
    public void setResultAndBroadcasting(int resultCode) {
        setResult(resultCode);
        ResultBroadcaster.send(this, resultCode);
    }
}
