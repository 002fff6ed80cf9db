/*
 * Shows one of several non-cancelable alerts, chosen by an int extra (0, 1, 2, 93 or 94), each
 * with a button listener that closes it. Types 0 to 93 use a shared title from resources. Type 94
 * uses its own title and message and ignores the string extras. SetResultAndBroadcasting reports a
 * result code when Global.useBroadcast is set. It sends explicit broadcasts to this package's
 * matching receivers, or an implicit one if there are none. closeNotifiationBar cancels the two
 * notification IDs. onActivityResult finishes when ResultLogActivity returns REQUEST_CODE.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.WellaVik.mVaccine.b2b2c.TextDecoder;
import com.WellaVik.mVaccine.b2b2c.util.Global;
import com.WellaVik.mVaccine.b2b2c.util.KeyDecoder;

import java.util.List;

import unnamed.LogWriter;

public final class BgRtCheck extends Activity {
    public static final int NOTIFICATION_ID = 12345;
    public static final int NOTIFICATION_ID_EXTRA = 123456;
    public static String LOG_TAG = "";
    public static final int REQUEST_CODE = 777;
    /**
     * Loaded in onCreate before the switch, so each dialog type can use it.
     */
    public String title = "";

    private void startResultLog() {
        // Sends no extras, unlike the BackgroundScan version.
        startActivityForResult(new Intent(this, ResultLogActivity.class), REQUEST_CODE);
    }

    public void SetResultAndBroadcasting(int resultCode) {
        // When useBroadcast is false, this does nothing, not even setResult.
        if (Global.useBroadcast) {
            setResult(resultCode);
            Intent intent = new Intent();
            String value = TextDecoder.decode("");
            intent.setAction(value);
            intent.putExtra(KeyDecoder.decode(""), resultCode);
            // Lists every receiver on the device that resolves the action, with no filter flags.
            List<ResolveInfo> queryBroadcastReceivers = getPackageManager().queryBroadcastReceivers(intent, 0);
            boolean delivered = false;
            for (ResolveInfo resolveInfo : queryBroadcastReceivers) {
                // Only receivers in this app's package, matched case-insensitively, get a copy.
                // Each match gets its own intent with an explicit component, which lets
                // manifest-declared receivers receive it.
                if (getPackageName().equalsIgnoreCase(resolveInfo.activityInfo.applicationInfo.packageName)) {
                    delivered = true;
                    LogWriter.write(LOG_TAG, TextDecoder.decode("") + getPackageName() + KeyDecoder.decode("") + value);
                    LogWriter.write(LOG_TAG, TextDecoder.decode("") + resolveInfo.activityInfo.applicationInfo.packageName + KeyDecoder.decode("") + resolveInfo.activityInfo.name);
                    Intent intent2 = new Intent(intent);
                    intent2.setComponent(new ComponentName(resolveInfo.activityInfo.applicationInfo.packageName, resolveInfo.activityInfo.name));
                    sendBroadcast(intent2);
                }
            }
            // Fallback when no receiver in this package matched: the action is the package name
            // plus a suffix, sent as an implicit broadcast with the same result extra.
            if (!delivered) {
                Intent intent3 = new Intent();
                String value2 = getPackageName() + TextDecoder.decode("");
                intent3.setAction(value2);
                intent3.putExtra(KeyDecoder.decode(""), resultCode);
                LogWriter.write(LOG_TAG, TextDecoder.decode("") + value2);
                sendBroadcast(intent3);
            }
        }
    }

    public void closeNotifiationBar() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(KeyDecoder.decode(""));
        // Cancels both IDs; cancelling an ID that has no posted notification does nothing.
        notificationManager.cancel(NOTIFICATION_ID);
        notificationManager.cancel(NOTIFICATION_ID_EXTRA);
    }

    public int getResourceId(String type, String name) {
        return getResources().getIdentifier(name, type, getPackageName());
    }

    @Override // android.app.Activity
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from any other request code are ignored, and the activity stays open.
        if (requestCode != REQUEST_CODE) {
            return;
        }
        finish();
    }

    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(1);
        Intent intent = getIntent();
        this.title = getString(getResourceId(TextDecoder.decode(""), KeyDecoder.decode("")));
        // A missing extra defaults to 0, so that case's dialog is shown.
        int intExtra = intent.getIntExtra(TextDecoder.decode(""), 0);
        String stringExtra = intent.getStringExtra(KeyDecoder.decode(""));
        String stringExtra2 = intent.getStringExtra(TextDecoder.decode(""));
        String stringExtra3 = intent.getStringExtra(KeyDecoder.decode(""));
        switch (intExtra) {
            case 0:
                AlertDialog create = new AlertDialog.Builder(this).setTitle(this.title).setMessage(stringExtra).setCancelable(false).setPositiveButton(getString(getResourceId(TextDecoder.decode(""), KeyDecoder.decode(""))), new BgRtCheckOkListener(this)).create();
                // Skips showing the dialog when the activity is already finishing, since a dialog
                // cannot be attached to a window that is going away.
                if (!isFinishing() && create != null) {
                    create.show();
                    return;
                }
                return;
            case 1:
                // Type 1 is the only two-button dialog: the positive button uses
                // BgRtCheckYesListener and the negative uses BgRtCheckDismissListener.
                AlertDialog create2 = new AlertDialog.Builder(this).setTitle(this.title).setMessage(stringExtra2).setCancelable(false).setPositiveButton(getString(getResourceId(TextDecoder.decode(""), KeyDecoder.decode(""))), new BgRtCheckYesListener(this)).setNegativeButton(getString(getResourceId(TextDecoder.decode(""), KeyDecoder.decode(""))), new BgRtCheckDismissListener(this)).create();
                if (!isFinishing() && create2 != null) {
                    create2.show();
                    return;
                }
                return;
            case 2:
                AlertDialog create3 = new AlertDialog.Builder(this).setTitle(this.title).setMessage(stringExtra3).setCancelable(false).setPositiveButton(getString(getResourceId(TextDecoder.decode(""), KeyDecoder.decode(""))), new BgRtCheckNoticeListener(this)).create();
                if (!isFinishing() && create3 != null) {
                    create3.show();
                    return;
                }
                return;
            case 93:
                String stringExtra4 = intent.getStringExtra(TextDecoder.decode(""));
                // The message joins the extra, a separator and a resource string; its button ends
                // the process through KillProcessClickListener.
                AlertDialog create4 = new AlertDialog.Builder(this).setTitle(this.title).setMessage(stringExtra4 + KeyDecoder.decode("") + getString(getResourceId(TextDecoder.decode(""), KeyDecoder.decode("")))).setCancelable(false).setPositiveButton(getString(getResourceId(TextDecoder.decode(""), KeyDecoder.decode(""))), new KillProcessClickListener(this)).create();
                if (!isFinishing() && create4 != null) {
                    create4.show();
                    return;
                }
                return;
            case 94:
                String string = getString(getResourceId(TextDecoder.decode(""), KeyDecoder.decode("")));
                // Takes both title and message from resources, ignoring the title field and the
                // intent strings, but reuses the type 0 OK listener.
                AlertDialog create5 = new AlertDialog.Builder(this).setTitle(getString(getResourceId(TextDecoder.decode(""), KeyDecoder.decode("")))).setMessage(string).setCancelable(false).setPositiveButton(getString(getResourceId(TextDecoder.decode(""), KeyDecoder.decode(""))), new BgRtCheckOkListener(this)).create();
                if (!isFinishing() && create5 != null) {
                    create5.show();
                    return;
                }
                return;
            default:
                // Any other value shows nothing and leaves the activity open, with no dialog.
                return;
        }
    }
}
