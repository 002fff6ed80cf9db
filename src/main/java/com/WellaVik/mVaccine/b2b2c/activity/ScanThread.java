/*
 * Worker thread that prepares and starts a scan while holding ScanActivity's static scanLock, so a
 * second run waits until the first unlocks. It clears the running, update and repair flags, sets
 * the scanner mode, and when a scan or malware check is requested, uses checkRoot and the
 * scanner's completion state to decide on update and repair. It may send device info, posts
 * progress messages 12 and 11 one second apart, runs the update tasks, clears the flags again and
 * starts the scan before unlocking.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import com.WellaVik.mVaccine.b2b2c.util.CommonUtil;

public final class ScanThread extends Thread {
    public final ScanActivity activity;

    public ScanThread(ScanActivity scanActivity) {
        activity = scanActivity;
    }

    @Override
    public void run() {
        ScanActivity.setRunning(activity, false);
        ScanActivity.setDoUpdate(activity, false);
        ScanActivity.setDoRepair(activity, false);
        ScanActivity.scanLock.lock();
        CommonUtil.isRunFromScanActivity = true;
        // A non-null scanMode takes priority; otherwise the scan type is passed to setScanMode.
        if (ScanActivity.getScanMode(activity) != null) {
            ScanActivity.getScanner(activity).setScanMode(ScanActivity.getScanMode(activity));
        } else {
            ScanActivity.getScanner(activity).setScanMode(ScanActivity.getScanType(activity));
        }
        if (ScanActivity.isScanNeeded(activity) || ScanActivity.isCheckMalware(activity)) {
            try {
                boolean checkRoot = ScanActivity.getScanner(activity).checkRoot();
                if (!ScanActivity.getScanner(activity).isInitialized()) {
                    activity.handler.sendEmptyMessage(14);
                }
                // Both flags need checkRoot to be true; for example, scanNeeded true with the
                // update not complete sets doUpdate, while checkMalware alone can set only
                // doRepair.
                if (checkRoot && ScanActivity.isScanNeeded(activity) && !ScanActivity.getScanner(activity).isUpdateComplete()) {
                    ScanActivity.setDoUpdate(activity, true);
                }
                if (checkRoot && ScanActivity.isCheckMalware(activity) && !ScanActivity.getScanner(activity).isRepairComplete()) {
                    ScanActivity.setDoRepair(activity, true);
                }
                if (ScanActivity.isDoUpdate(activity) || ScanActivity.isDoRepair(activity)) {
                    ScanActivity.setRunning(activity, true);
                    ScanActivity.getDbManager().deleteVList();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Device info is sent only when the update or repair step marked the run as running and
        // force mode is on.
        if (ScanActivity.isRunning(activity) && ScanActivity.isForceMode(activity)) {
            CommonUtil.sendDeviceInfo(activity.getApplicationContext(), ScanActivity.getExtraParam(activity));
        }
        if (ScanActivity.isShowProgress(activity)) {
            activity.handler.sendEmptyMessage(12);
            try {
                sleep(1000);
            } catch (InterruptedException e2) {
                e2.printStackTrace();
            }
            activity.handler.sendEmptyMessage(11);
        }
        try {
            ScanActivity.startUpdateTasks(activity);
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        // The flags are reset before startScan and before the lock is released.
        ScanActivity.setRunning(activity, false);
        ScanActivity.setDoUpdate(activity, false);
        ScanActivity.setDoRepair(activity, false);
        ScanActivity.startScan(activity);
        ScanActivity.scanLock.unlock();
        CommonUtil.isRunFromScanActivity = false;
    }
}
