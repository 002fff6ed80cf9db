/*
 * Turns messages posted to the scan screen into changes on its ScanActivity, on the thread of the
 * looper this handler was built on. A message carrying a Bundle advances the progress dialog,
 * while a null payload selects a branch by the message's what code. The branches refresh the scan
 * status labels, re-enable the start button, create or dismiss progress dialogs, show toasts,
 * raise non-cancelable alerts whose buttons hand control to listener classes given this handler,
 * or end the activity with a result code. State such as blocked, pendingFlag, retryCount,
 * dialogHolder and the progress dialog lives on the activity and is shared with those listeners.
 * Code 0 can open a countdown dialog that re-posts code 100 every second, and codes 10 or 12 must
 * create the progress dialog before Bundle payloads or code 11 have anything to act on.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.TextView;

import com.WellaVik.mVaccine.b2b2c.util.Global;

import java.util.ArrayList;

import unnamed.LogWriter;

/**
 * Keeps no state of its own: every branch reads and writes the activity through its fields and
 * ScanActivity's static accessors, so each message acts on whatever state the activity holds at
 * the moment it is handled.
 */
public final class ScanActivityHandler extends Handler
{
    /**
     * Public so that the dialog listeners, which are given this handler rather than the activity,
     * can reach the activity through it.
     */
    public final ScanActivity activity;

    public ScanActivityHandler(ScanActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message)
    {
        // A payload that is not a Bundle makes this cast throw ClassCastException. A null payload,
        // as sendEmptyMessage leaves, falls through to the what-code branches, while a Bundle
        // payload ignores what entirely.
        Bundle msg = (Bundle)message.obj;
        String str = "";
        if(msg != null){
            // A bundle payload only carries a progress value for the progress dialog
            if(msg.containsKey(com.WellaVik.mVaccine.b2b2c.util.BannerItem.decode(""))){
                // getInt gives 0 when the key is absent, so a missing value resets the bar to zero
                // rather than failing.
                int progress = msg.getInt(com.WellaVik.mVaccine.b2b2c.util.DebugUtil.decode(""));
                // Progress updates that arrive before code 10 or 12 has created a dialog, or while
                // the activity is finishing, are dropped rather than queued.
                if(this.activity.isFinishing() || ScanActivity.getProgressDialog(this.activity) == null) return;
                // The horizontal dialog built by code 10 is not shown when created, so the first
                // progress update is what makes it appear.
                if(!ScanActivity.getProgressDialog(this.activity).isShowing())
                    ScanActivity.getProgressDialog(this.activity).show();
                ScanActivity.getProgressDialog(this.activity).setProgress(progress);
            }
        }else if(message.what == 0){
            // Once blocked is set, refreshes from code 0 stop re-enabling the start button. Code 1
            // re-enables it regardless.
            if(!this.activity.blocked){
                ScanActivity.getButton(this.activity).setEnabled(true);
                ScanActivity.getButton(this.activity).setFocusable(true);
                ScanActivity.getButton(this.activity).setClickable(true);
                ScanActivity.getButton(this.activity).setSoundEffectsEnabled(true);
            }
            this.activity.progressMaxTerm();
            if(ScanActivity.getApkPath(this.activity) != null){
                // Long paths are shortened to their first 10 and last 15 characters
                if(ScanActivity.getApkPath(this.activity).length() <= 28 || ScanActivity.getApkPath(this.activity).length() < 15){
                    str = ScanActivity.getApkPath(this.activity);
                }else{
                    str = new StringBuilder().insert(0, ScanActivity.getApkPath(this.activity).substring(0, 10)).append(com.WellaVik.mVaccine.b2b2c.util.BannerItem.decode("")).append(ScanActivity.getApkPath(this.activity).substring(ScanActivity.getApkPath(this.activity).length() - 15)).toString();
                }
            }
            // Each label is a string resource resolved by name through getResourceId, with the
            // live value appended after it.
            ScanActivity.getTitleText(this.activity).setText(new StringBuilder().insert(0, this.activity.getString(this.activity.getResourceId(com.WellaVik.mVaccine.b2b2c.util.DebugUtil.decode(""), com.WellaVik.mVaccine.b2b2c.util.BannerItem.decode("")))).append(str).toString());
            ScanActivity.getSubText(this.activity).setText(new StringBuilder().insert(0, this.activity.getString(this.activity.getResourceId(com.WellaVik.mVaccine.b2b2c.util.DebugUtil.decode(""), com.WellaVik.mVaccine.b2b2c.util.BannerItem.decode("")))).append(ScanActivity.getDoneCount(this.activity)).toString());
            ScanActivity.getVersionText(this.activity).setText(new StringBuilder().insert(0, this.activity.getString(this.activity.getResourceId(com.WellaVik.mVaccine.b2b2c.util.DebugUtil.decode(""), com.WellaVik.mVaccine.b2b2c.util.BannerItem.decode("")))).append(ScanActivity.getUpdater(this.activity).getVersion()).toString());
            // In dual-engine mode, the status line also carries the progress count, wrapped in
            // separator strings after the counter.
            if(!ScanActivity.isDualEngine(this.activity)){
                ScanActivity.getStatusText(this.activity).setText(new StringBuilder().insert(0, this.activity.getString(this.activity.getResourceId(com.WellaVik.mVaccine.b2b2c.util.DebugUtil.decode(""), com.WellaVik.mVaccine.b2b2c.util.BannerItem.decode("")))).append(ScanActivity.getCounter(this.activity)).toString());
            }else{
                ScanActivity.getStatusText(this.activity).setText(new StringBuilder().insert(0, this.activity.getString(this.activity.getResourceId(com.WellaVik.mVaccine.b2b2c.util.DebugUtil.decode(""), com.WellaVik.mVaccine.b2b2c.util.BannerItem.decode("")))).append(ScanActivity.getCounter(this.activity)).append(com.WellaVik.mVaccine.b2b2c.util.DebugUtil.decode("")).append(ScanActivity.getProgressCount(this.activity)).append(com.WellaVik.mVaccine.b2b2c.util.BannerItem.decode("")).toString());
            }
            // Only an empty string is filled from the updater; a null tempPath stays null. The
            // same holds for lastPath and the scan message below.
            if((this.activity.tempPath != null) && (this.activity.tempPath.length() == 0)){
                this.activity.tempPath = ScanActivity.getUpdater(this.activity).getVersion();
            }
            if((this.activity.lastPath != null) && (this.activity.lastPath.length() == 0)){
                this.activity.lastPath = ScanActivity.getUpdater(this.activity).getLastPath();
            }
            // The scan message is filled only in dual-engine mode, and only when it exists but is
            // still empty.
            if(ScanActivity.isDualEngine(this.activity) && ScanActivity.getScanMessage(this.activity) != null && ScanActivity.getScanMessage(this.activity).length() == 0){
                ScanActivity.setScanMessage(this.activity, ScanActivity.getUpdater(this.activity).getScanMessage());
            }
            // Elapsed whole seconds since the scan began. Integer division truncates, so 3999 ms
            // gives 3, which does not pass the runTime > 3 test.
            int runTime = (int) ((System.currentTimeMillis() - ScanActivity.getStartTime(this.activity)) / 1000L);
            // Integer percentage: 45 done of 50 gives 90, which fails percent < 90, while 44 of 50
            // gives 88 and passes.
            int percent = ScanActivity.getDoneCount(this.activity) * 100 / ScanActivity.getProgressMax(this.activity);
            // Opens the countdown dialog at most once, because the branch below sets pendingFlag.
            // When no scan is active, blocked is set instead, which also halts later code 100
            // ticks.
            if(this.activity.legacyMode && (!this.activity.pendingFlag) && (runTime > 3) && (percent < 90)){
                if(!ScanActivity.isScanActive(this.activity)){
                    this.activity.blocked = true;
                }else{
                    // Kept in dialogHolder because code 100 checks it before updating the
                    // remaining-count text.
                    this.activity.dialogHolder = new Dialog(this.activity);
                    this.activity.dialogHolder.setContentView(this.activity.getResourceId(com.WellaVik.mVaccine.b2b2c.util.DebugUtil.decode(""), com.WellaVik.mVaccine.b2b2c.util.BannerItem.decode("")));
                    // In Android's WindowManager.LayoutParams, 2 is FLAG_DIM_BEHIND and 32 is
                    // FLAG_NOT_TOUCH_MODAL, so the screen behind is not dimmed and touches outside
                    // the dialog pass to the activity.
                    this.activity.dialogHolder.getWindow().clearFlags(2);
                    this.activity.dialogHolder.getWindow().setFlags(32, 32);
                    // Set before the isFinishing check, so the dialog is not rebuilt even when it
                    // was never shown.
                    this.activity.pendingFlag = true;
                    if(!this.activity.isFinishing()){
                        this.activity.dialogHolder.show();
                    }
                    // findViewById returns null if the layout lacks the id, and code 100 then
                    // stops rescheduling itself.
                    ScanActivity.setPercentText(this.activity, (TextView) this.activity.dialogHolder.findViewById(this.activity.getResourceId(com.WellaVik.mVaccine.b2b2c.util.DebugUtil.decode(""), com.WellaVik.mVaccine.b2b2c.util.BannerItem.decode(""))));
                    // Starts the countdown handled by message 100
                    this.activity.handler.sendEmptyMessageDelayed(100, 1000L);
                    // The action button is re-enabled fully and given ScanDialogHideListener,
                    // which receives this handler.
                    ScanActivity.setActionButton(this.activity, (Button) this.activity.dialogHolder.findViewById(this.activity.getResourceId(com.WellaVik.mVaccine.b2b2c.util.DebugUtil.decode(""), com.WellaVik.mVaccine.b2b2c.util.BannerItem.decode(""))));
                    ScanActivity.getActionButton(this.activity).setEnabled(true);
                    ScanActivity.getActionButton(this.activity).setFocusable(true);
                    ScanActivity.getActionButton(this.activity).setClickable(true);
                    ScanActivity.getActionButton(this.activity).setSoundEffectsEnabled(true);
                    ScanActivity.getActionButton(this.activity).setOnClickListener(new ScanDialogHideListener(this));
                }
            }
        }else if(message.what == 1){
            // Like code 0, but it ignores blocked, takes its label prefixes directly from decoded
            // strings rather than resources, writes the version label last, and never opens the
            // countdown.
            ScanActivity.getButton(this.activity).setEnabled(true);
            ScanActivity.getButton(this.activity).setFocusable(true);
            ScanActivity.getButton(this.activity).setClickable(true);
            ScanActivity.getButton(this.activity).setSoundEffectsEnabled(true);
            this.activity.progressMaxTerm();
            if(ScanActivity.getApkPath(this.activity) != null){
                if(ScanActivity.getApkPath(this.activity).length() <= 28 || ScanActivity.getApkPath(this.activity).length() < 15){
                    str = ScanActivity.getApkPath(this.activity);
                }else{
                    str = new StringBuilder().insert(0, ScanActivity.getApkPath(this.activity).substring(0, 10)).append(com.WellaVik.mVaccine.b2b2c.util.DebugUtil.decode("")).append(ScanActivity.getApkPath(this.activity).substring(ScanActivity.getApkPath(this.activity).length() - 15)).toString();
                }
            }
            ScanActivity.getTitleText(this.activity).setText(new StringBuilder().insert(0, com.WellaVik.mVaccine.b2b2c.util.BannerItem.decode("")).append(str).toString());
            ScanActivity.getSubText(this.activity).setText(new StringBuilder().insert(0, com.WellaVik.mVaccine.b2b2c.util.DebugUtil.decode("")).append(ScanActivity.getDoneCount(this.activity)).toString());
            if(!ScanActivity.isDualEngine(this.activity)){
                ScanActivity.getStatusText(this.activity).setText(new StringBuilder().insert(0, com.WellaVik.mVaccine.b2b2c.util.BannerItem.decode("")).append(ScanActivity.getCounter(this.activity)).toString());
            }else{
                ScanActivity.getStatusText(this.activity).setText(new StringBuilder().insert(0, com.WellaVik.mVaccine.b2b2c.util.DebugUtil.decode("")).append(ScanActivity.getCounter(this.activity)).append(com.WellaVik.mVaccine.b2b2c.util.BannerItem.decode("")).append(ScanActivity.getProgressCount(this.activity)).append(com.WellaVik.mVaccine.b2b2c.util.DebugUtil.decode("")).toString());
            }
            ScanActivity.getVersionText(this.activity).setText(new StringBuilder().insert(0, com.WellaVik.mVaccine.b2b2c.util.BannerItem.decode("")).append(ScanActivity.getUpdater(this.activity).getVersion()).toString());
        }else if(message.what == 2){
            // Code 2 is accepted and deliberately does nothing.
            return;
        }else if(message.what == 3){
            // Only enables the button; focus, clickability and sound are left as they were.
            ScanActivity.getButton(this.activity).setEnabled(true);
        }else if(message.what == 4){
            // setCancelable(false) leaves ScanDismissListener, on the single button, as the only
            // way out of the dialog.
            AlertDialog dialog = new AlertDialog.Builder(this.activity).setTitle(com.WellaVik.mVaccine.b2b2c.util.DebugUtil.decode("")).setMessage(com.WellaVik.mVaccine.b2b2c.util.BannerItem.decode("")).setCancelable(false).setPositiveButton(com.WellaVik.mVaccine.b2b2c.util.DebugUtil.decode(""), new ScanDismissListener(this)).create();
            // Showing a dialog on a finishing activity can throw WindowManager.BadTokenException,
            // so each alert below is shown only while the activity is alive.
            if (!this.activity.isFinishing() && dialog != null) {
                dialog.show();
            }
        }else if(message.what == 5){
            // Toasts with the code itself as argument, then closes the screen with result 1000.
            Global.ToastMessage(this.activity.getBaseContext(), 5);
            this.activity.setResult(1000);
            this.activity.finish();
        }else if(message.what == 9){
            Global.ToastMessage(this.activity.getBaseContext(), 9);
        }else if(message.what == 10){
            // Style 1 is ProgressDialog.STYLE_HORIZONTAL. The dialog is only created here and
            // waits for the first Bundle progress message to be shown.
            ScanActivity.setProgressDialog(this.activity, new ProgressDialog(this.activity));
            ScanActivity.getProgressDialog(this.activity).setProgressStyle(1);
            ScanActivity.getProgressDialog(this.activity).setMessage(this.activity.getString(this.activity.getResourceId(com.WellaVik.mVaccine.b2b2c.util.BannerItem.decode(""), com.WellaVik.mVaccine.b2b2c.util.DebugUtil.decode(""))));
        }else if(message.what == 11){
            // Dismisses only an existing dialog on a live activity; otherwise the message is a
            // no-op.
            if(ScanActivity.getProgressDialog(this.activity) == null){
                return;
            }else if(this.activity.isFinishing()){
                return;
            }else{
                ScanActivity.getProgressDialog(this.activity).dismiss();
            }
        }else if(message.what == 12){
            // Style 0 is ProgressDialog.STYLE_SPINNER. Unlike code 10, this dialog is shown at
            // once.
            ScanActivity.setProgressDialog(this.activity, new ProgressDialog(this.activity));
            ScanActivity.getProgressDialog(this.activity).setProgressStyle(0);
            ScanActivity.getProgressDialog(this.activity).setMessage(this.activity.getString(this.activity.getResourceId(com.WellaVik.mVaccine.b2b2c.util.BannerItem.decode(""), com.WellaVik.mVaccine.b2b2c.util.DebugUtil.decode(""))));
            if(this.activity.isFinishing()){
                return;
            }else if(ScanActivity.getProgressDialog(this.activity) != null){
                ScanActivity.getProgressDialog(this.activity).show();
            }
        }else if(message.what == 13){
            Global.ToastMessage(this.activity.getBaseContext(), 13);
        }else if(message.what == 14){
            Global.ToastMessage(this.activity.getBaseContext(), 14);
        }else if(message.what == 15){
            Global.ToastMessage(this.activity.getBaseContext(), 15);
        }else if(message.what == 16){
            // Rebuilds the result list by passing the stored list through renewalVList with the
            // package manager. An empty or null result closes with 1230; otherwise the result log
            // opens with the scan-in-use flag.
            PackageManager pm = this.activity.getApplicationContext().getPackageManager();

            ScanActivity.setResultList(this.activity, ScanActivity.getDbManager().renewalVList(pm, ScanActivity.getDbManager().getVList()));

            if(ScanActivity.getResultList(this.activity) == null || ScanActivity.getResultList(this.activity).size() < 1){
                this.activity.setResult(1230);
                this.activity.finish();
            }else{
                ScanActivity.openResultLog(this.activity, ScanActivity.isScanInUse(this.activity));
            }
        }else if(message.what == 92){
            // The single button leads to ScanExitListener, and the dialog cannot be dismissed any
            // other way.
            str = this.activity.getString(this.activity.getResourceId(com.WellaVik.mVaccine.b2b2c.util.BannerItem.decode(""), com.WellaVik.mVaccine.b2b2c.util.DebugUtil.decode("")));
            AlertDialog dialog = new AlertDialog.Builder(this.activity).setTitle(this.activity.getString(this.activity.getResourceId(com.WellaVik.mVaccine.b2b2c.util.BannerItem.decode(""), com.WellaVik.mVaccine.b2b2c.util.DebugUtil.decode("")))).setMessage(str).setCancelable(false).setPositiveButton(this.activity.getString(this.activity.getResourceId(com.WellaVik.mVaccine.b2b2c.util.BannerItem.decode(""), com.WellaVik.mVaccine.b2b2c.util.DebugUtil.decode(""))), new ScanExitListener(this)).create();

            if (!this.activity.isFinishing() && dialog != null) {
                dialog.show();
            }
        }else if(message.what == 93){
            // When isShowNotice holds, the message starts with rootingAppName and a separator
            // before the resource text; otherwise only the resource text is used.
            if(ScanActivity.isShowNotice(this.activity)){
                str = new StringBuilder().insert(0, this.activity.rootingAppName).append(com.WellaVik.mVaccine.b2b2c.util.BannerItem.decode(""))
                        .append(this.activity.getString(this.activity.getResourceId(com.WellaVik.mVaccine.b2b2c.util.DebugUtil.decode(""), com.WellaVik.mVaccine.b2b2c.util.BannerItem.decode(""))))
                        .toString();
            }else{
                str = this.activity.getString(this.activity.getResourceId(com.WellaVik.mVaccine.b2b2c.util.DebugUtil.decode(""), com.WellaVik.mVaccine.b2b2c.util.BannerItem.decode("")));
            }
            AlertDialog dialog = new AlertDialog.Builder(this.activity).setTitle(this.activity.getString(this.activity.getResourceId(com.WellaVik.mVaccine.b2b2c.util.DebugUtil.decode(""), com.WellaVik.mVaccine.b2b2c.util.BannerItem.decode("")))).setMessage(str).setCancelable(false).setPositiveButton(this.activity.getString(this.activity.getResourceId(com.WellaVik.mVaccine.b2b2c.util.DebugUtil.decode(""), com.WellaVik.mVaccine.b2b2c.util.BannerItem.decode(""))), new FinishResultClickListener(this)).create();
            if (!this.activity.isFinishing() && dialog != null) {
                dialog.show();
            }
        }else if(message.what == 94){
            // Same one-button pattern as code 92, ending in ScanOkListener.
            str = this.activity.getString(this.activity.getResourceId(com.WellaVik.mVaccine.b2b2c.util.DebugUtil.decode(""), com.WellaVik.mVaccine.b2b2c.util.BannerItem.decode("")));

            AlertDialog dialog = new AlertDialog.Builder(this.activity).setTitle(this.activity.getString(this.activity.getResourceId(com.WellaVik.mVaccine.b2b2c.util.DebugUtil.decode(""), com.WellaVik.mVaccine.b2b2c.util.BannerItem.decode("")))).setMessage(str).setCancelable(false).setPositiveButton(this.activity.getString(this.activity.getResourceId(com.WellaVik.mVaccine.b2b2c.util.DebugUtil.decode(""), com.WellaVik.mVaccine.b2b2c.util.BannerItem.decode(""))), new ScanOkListener(this)).create();

            if (!this.activity.isFinishing() && dialog != null) {
                dialog.show();
            }
        }else if(message.what == 95){
            // Title, message and button all come from resources, and the button runs
            // ScanResultListener.
            AlertDialog dialog = new AlertDialog.Builder(this.activity).setTitle(this.activity.getString(this.activity.getResourceId(com.WellaVik.mVaccine.b2b2c.util.DebugUtil.decode(""), com.WellaVik.mVaccine.b2b2c.util.BannerItem.decode("")))).setMessage(this.activity.getString(this.activity.getResourceId(com.WellaVik.mVaccine.b2b2c.util.DebugUtil.decode(""), com.WellaVik.mVaccine.b2b2c.util.BannerItem.decode("")))).setCancelable(false).setPositiveButton(this.activity.getString(this.activity.getResourceId(com.WellaVik.mVaccine.b2b2c.util.DebugUtil.decode(""), com.WellaVik.mVaccine.b2b2c.util.BannerItem.decode(""))), new ScanResultListener(this)).create();

            if (!this.activity.isFinishing() && dialog != null) {
                dialog.show();
            }
        }else if(message.what == 96){
            // The only two-button alert: the positive button runs ScanCancelExitListener, the
            // negative one ScanNegativeClickListener.
            AlertDialog dialog = new AlertDialog.Builder(this.activity).setTitle(this.activity.getString(this.activity.getResourceId(com.WellaVik.mVaccine.b2b2c.util.DebugUtil.decode(""), com.WellaVik.mVaccine.b2b2c.util.BannerItem.decode("")))).setMessage(this.activity.getString(this.activity.getResourceId(com.WellaVik.mVaccine.b2b2c.util.DebugUtil.decode(""), com.WellaVik.mVaccine.b2b2c.util.BannerItem.decode("")))).setCancelable(false).setPositiveButton(this.activity.getString(this.activity.getResourceId(com.WellaVik.mVaccine.b2b2c.util.DebugUtil.decode(""), com.WellaVik.mVaccine.b2b2c.util.BannerItem.decode(""))), new ScanCancelExitListener(this)).setNegativeButton(this.activity.getString(this.activity.getResourceId(com.WellaVik.mVaccine.b2b2c.util.DebugUtil.decode(""), com.WellaVik.mVaccine.b2b2c.util.BannerItem.decode(""))), new ScanNegativeClickListener(this)).create();

            if (!this.activity.isFinishing() && dialog != null) {
                dialog.show();
            }
        }else if(message.what == 97){
            // In silent mode with a non-blank scan target, RootingAppTask runs on its own renewed
            // list, separate from the list stored for the result log below.
            if((ScanActivity.isSilent(this.activity)) && (ScanActivity.getScanTarget(this.activity) != null) && (!ScanActivity.getScanTarget(this.activity).equalsIgnoreCase(""))){
                ArrayList resultList = ScanActivity.getDbManager().renewalVList(this.activity.getPackageManager(), ScanActivity.getDbManager().getVList());

                new com.WellaVik.mVaccine.b2b2c.util.RootingAppTask(this.activity.getApplicationContext(), ScanActivity.getScanTarget(this.activity), resultList).start();
            }

            PackageManager pm = this.activity.getApplicationContext().getPackageManager();
            // Same refresh as code 16, except that an empty or null list closes with result 1000
            // instead of 1230.
            ScanActivity.setResultList(this.activity, ScanActivity.getDbManager().renewalVList(pm, ScanActivity.getDbManager().getVList()));

            LogWriter.log(ScanActivity.getTag(), new StringBuilder().insert(0, com.WellaVik.mVaccine.b2b2c.util.DebugUtil.decode("")).append(ScanActivity.getResultList(this.activity).size()).toString());
            if(ScanActivity.getResultList(this.activity) == null || ScanActivity.getResultList(this.activity).size() < 1){
                this.activity.setResult(1000);
                this.activity.finish();
            }else{
                ScanActivity.openResultLog(this.activity, ScanActivity.isScanInUse(this.activity));
            }
        }else if(message.what == 98){
            // The button label is a decoded string rather than a resource, and it runs
            // ScanFinishListener.
            AlertDialog dialog = new AlertDialog.Builder(this.activity).setTitle(this.activity.getString(this.activity.getResourceId(com.WellaVik.mVaccine.b2b2c.util.BannerItem.decode(""), com.WellaVik.mVaccine.b2b2c.util.DebugUtil.decode("")))).setMessage(this.activity.getString(this.activity.getResourceId(com.WellaVik.mVaccine.b2b2c.util.BannerItem.decode(""), com.WellaVik.mVaccine.b2b2c.util.DebugUtil.decode("")))).setCancelable(false).setPositiveButton(com.WellaVik.mVaccine.b2b2c.util.BannerItem.decode(""), new ScanFinishListener(this)).create();

            if (!this.activity.isFinishing() && dialog != null) {
                dialog.show();
            }
        }else if(message.what == 99){
            // Closes immediately with result 1100, without a dialog.
            this.activity.setResult(1100);
            this.activity.finish();
        }else if(message.what == 100){
            // Countdown tick: finishes after three ticks unless blocked
            this.activity.retryCount++;

            // retryCount is already incremented before this check, but a blocked tick returns
            // without re-posting, so the countdown ends here for good.
            if(this.activity.blocked){
                return;
            }else if(this.activity.retryCount > 3){
                this.activity.setResult(1000);
                this.activity.finish();
                return;
            }
            // The tick re-posts itself only while both the dialog and its text view exist; if
            // either is missing, the countdown stops without finishing the activity.
            if((this.activity.dialogHolder != null) && (ScanActivity.getPercentText(this.activity) != null)){
                // The int 3 - retryCount is joined to the resource string by string concatenation,
                // so retryCount 1 shows "2" followed by that text.
                ScanActivity.getPercentText(this.activity).setText(3 - this.activity.retryCount + this.activity.getResources().getString(this.activity.getResourceId(com.WellaVik.mVaccine.b2b2c.util.DebugUtil.decode(""), com.WellaVik.mVaccine.b2b2c.util.BannerItem.decode(""))));
                this.activity.handler.sendEmptyMessageDelayed(100, 1000L);
            }
        }else if(message.what == 200){
            // The single button runs ScanCancelListener, and the alert cannot be cancelled
            // otherwise.
            str = this.activity.getString(this.activity.getResourceId(com.WellaVik.mVaccine.b2b2c.util.DebugUtil.decode(""), com.WellaVik.mVaccine.b2b2c.util.BannerItem.decode("")));
            AlertDialog dialog = new AlertDialog.Builder(this.activity).setTitle(this.activity.getString(this.activity.getResourceId(com.WellaVik.mVaccine.b2b2c.util.DebugUtil.decode(""), com.WellaVik.mVaccine.b2b2c.util.BannerItem.decode("")))).setMessage(str).setCancelable(false).setPositiveButton(this.activity.getString(this.activity.getResourceId(com.WellaVik.mVaccine.b2b2c.util.DebugUtil.decode(""), com.WellaVik.mVaccine.b2b2c.util.BannerItem.decode(""))), new ScanCancelListener(this)).create();

            if (!this.activity.isFinishing() && dialog != null) {
                dialog.show();
            }
        }
    }
}
