/*
 * Builds the result screen from the vlist rows that loadResultList fetches through DBManager,
 * shows them as text rows and wires the remove and close buttons. onCreate reads two intent
 * extras, presets the activity result from whether the list is empty, and posts message 20 to
 * ResultLogHandler. cureApp, showIsCureDialog and the notification methods all act on the same
 * resultList. The static accessors let the listener and handler classes read and change this
 * state.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.WellaVik.mVaccine.b2b2c.util.DBManager;
import com.WellaVik.mVaccine.b2b2c.util.NotificationHelper;
import com.WellaVik.mVaccine.b2b2c.util.ResultBroadcaster;

import java.util.ArrayList;
import java.util.Map;

import kr.go.norletix.R;
import unnamed.ScanStrings;

// Result log of a scan: lists the detected apps (the vlist), offers to remove them and hands back
// 1230 (removed), 1100 (left installed) or, with nothing found, 1230.
public final class ResultLogActivity extends Activity {
    /**
     * Set by notify; null until a notification has been posted.
     */
    public NotificationManager notificationManager;
    public AlertDialog dialog;
    public String resultKey = "";
    public boolean showStart = false;
    /**
     * Set by cureApp once the uninstall requests have been started.
     */
    public boolean cureNeeded = false;
    /**
     * Raw list of vlist rows, each read as a Map; loadResultList replaces it rather than clearing
     * it.
     */
    public ArrayList resultList = new ArrayList();
    public final ResultLogHandler handler = new ResultLogHandler(this);

    public static NotificationManager getNotificationManager(ResultLogActivity activity) {
        return activity.notificationManager;
    }

    public static NotificationManager setNotificationManager(ResultLogActivity activity, NotificationManager manager) {
        return activity.notificationManager = manager;
    }

    public static AlertDialog getDialog(ResultLogActivity activity) {
        return activity.dialog;
    }

    public static String getResultKey(ResultLogActivity activity) {
        return activity.resultKey;
    }

    public static ArrayList getResultList(ResultLogActivity activity) {
        return activity.resultList;
    }

    public static boolean shouldShowStart(ResultLogActivity activity) {
        return activity.showStart;
    }

    public static boolean isCureNeeded(ResultLogActivity activity) {
        return activity.cureNeeded;
    }

    // True when none of the listed apps is installed any more.
    public static boolean isCured(ResultLogActivity activity) {
        // Reloads the list before checking it, unlike isResultSuccess, which tests the list
        // already held.
        activity.loadResultList();
        return activity.resultList.isEmpty();
    }

    public static boolean isResultSuccess(ResultLogActivity activity) {
        return activity.resultList.isEmpty();
    }

    public static void setResultCode(ResultLogActivity activity, int resultCode) {
        activity.setResult(resultCode);
    }

    /**
     * Sets the result code and also broadcasts it through ResultBroadcaster, unlike setResultCode.
     */
    public static void setResultAndBroadcasting(ResultLogActivity activity, int resultCode) {
        activity.setResult(resultCode);
        ResultBroadcaster.send(activity, resultCode);
    }

    public static void broadcastAction(ResultLogActivity activity, String action) {
        activity.sendBroadcast(new Intent(action));
    }

    private void loadResultList() {
        DBManager db = DBManager.getInstance(getApplicationContext(), ScanStrings.get(""), null, 1);
        // renewalVList receives the PackageManager together with the stored rows, and its return
        // value replaces the list; a null return becomes an empty list, so later isEmpty calls and
        // loops never see null.
        resultList = db.renewalVList(getPackageManager(), db.getVList());
        if (resultList == null) {
            resultList = new ArrayList();
        }
    }

    private String packageOf(Object row) {
        // Reads the package name of a row from its Map, using the key that ScanStrings.get
        // returns.
        return (String) ((Map) row).get(ScanStrings.get(""));
    }

    // Asks the system to uninstall each listed app.
    public void cureApp() {
        // The flag is set before the loop, so it becomes true even when the list is empty.
        cureNeeded = true;
        for (Object row : resultList) {
            // Sends one ACTION_DELETE request per row, so three rows open three uninstall prompts.
            Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageOf(row)));
            startActivity(intent);
        }
    }

    // Asks whether to leave the listed apps installed; "Remove" goes back to the list.
    public void showIsCureDialog() {
        // Not cancelable, so only the close button (ResultLogExitListener) or the remove button
        // (ResultLogDismissListener) closes it.
        dialog = new AlertDialog.Builder(this).setTitle(R.string.scan_result_title).setMessage(R.string.scan_result_cure_ask)
                .setCancelable(false)
                .setPositiveButton(R.string.scan_result_close, new ResultLogExitListener(this))
                .setNegativeButton(R.string.scan_result_cure, new ResultLogDismissListener(this)).create();
        // Skipped while finishing, because showing a dialog on a finishing activity can fail with
        // a window token error.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    private void notify(int id, String text) {
        Intent intent = new Intent(this, ResultLogActivity.class);
        // Both notifications use request code 0 and the same target intent; FLAG_IMMUTABLE stops
        // the receiver of the PendingIntent from altering it.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        Notification notification = NotificationHelper.create(getApplicationContext(), contentIntent,
                getString(R.string.scan_result_title), text, text, 0, false, false);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(id, notification);
    }

    public void runStartNotification() {
        // Id 12345 differs from the result-log id 123456, so both notifications can be shown at
        // once; posting again with the same id replaces the earlier one.
        notify(12345, getString(R.string.scan_result_empty));
    }

    public void runResultLogNotification() {
        // The body text is just the count, for example "2" for two listed apps.
        notify(123456, String.valueOf(resultList.size()));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        String key = intent.getStringExtra(ScanStrings.get(""));
        resultKey = key == null ? "" : key;
        showStart = intent.getBooleanExtra(ScanStrings.get(""), false);
        setContentView(R.layout.scan_result_log);
        loadResultList();
        // Preset so that a back press before any choice returns 1230 for an empty list and 1100
        // otherwise.
        setResult(resultList.isEmpty() ? 1230 : 1100);
        handler.sendEmptyMessage(20);

        ArrayList<String> rows = new ArrayList<String>();
        for (Object row : resultList) {
            // Each row is shown as the toString of its Map values, such as "[x, y]" for a row
            // holding x and y.
            rows.add(String.valueOf(((Map) row).values()));
        }
        ((ListView) findViewById(R.id.scan_result_list)).setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
        if (resultList.isEmpty()) {
            ((TextView) findViewById(R.id.scan_result_message)).setText(R.string.scan_result_empty);
        }
        ((Button) findViewById(R.id.scan_result_cure)).setOnClickListener(new CureAppClickListener(this));
        ((Button) findViewById(R.id.scan_result_close)).setOnClickListener(new CureClickListener(this));
    }
}
