package com.solrelia.smartmedic.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.IntegrityChecker;
import unnamed.NativeLibLoader;
import unnamed.ScanListener;

// Scanner of the scan SDK: scans the installed apps' packages with the native engine, reports each file to
// the listener, and checks the device for root.
public final class SmartMedicScannerImpl {
    public final Context context;
    public ScanListener listener;
    public String scanOption = "";
    public int scanLevel = 1;
    public int dualScanMode = 1;
    public volatile boolean scanning = false;
    public volatile boolean paused = false;
    public volatile boolean stopped = false;
    public Thread scanThread;

    public SmartMedicScannerImpl(Context context) {
        this.context = context;
    }

    public void setScanListener(ScanListener listener) {
        this.listener = listener;
    }

    public void setListener(ScanListener listener) {
        this.listener = listener;
    }

    public void setScanOption(String option) {
        scanOption = option;
    }

    public void setEngineParam(String option) {
        scanOption = option;
    }

    public void setScanLevel(int level) {
        scanLevel = level;
    }

    public void setScanMode(String option) {
        scanOption = option;
    }

    public void setScanMode(int level) {
        scanLevel = level;
    }

    // The engine is loaded and licensed.
    public boolean checkRoot() {
        return Util.checkIntegrity(context, false);
    }

    public boolean isInitialized() {
        return SmartMedicJni.loaded;
    }

    // The engine has a version installed from an update.
    public boolean isUpdateComplete() {
        return SmartMedicJni.getEngineVersion().length() > 0;
    }

    // The engine's library files verify.
    public boolean isRepairComplete() {
        return IntegrityChecker.verifyDefaultFiles(context, NativeLibLoader.useSystemLib);
    }

    public void stop() {
        finishScan();
    }

    public void setDualScanMode(int mode) {
        dualScanMode = mode;
    }

    public void startScan() {
        start(scanOption);
    }

    public void startDualScan() {
        start(scanOption);
    }

    public void startEngineScan() {
        start(scanOption);
    }

    public void startClean() {
        start(scanOption);
    }

    public void pauseScan() {
        paused = true;
    }

    public void resumeScan() {
        paused = false;
    }

    public void stopScan() {
        stopped = true;
        paused = false;
    }

    public void finishScan() {
        stopScan();
        if (scanThread != null) {
            try {
                scanThread.join(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isScanning() {
        return scanning;
    }

    // Root check: "1" when an su binary is found on the command path (its path goes to suFiles[0]), else "0".
    public String checkRooting(boolean checkSuFile, String[] suFiles) {
        String path = System.getenv("PATH");
        if (!checkSuFile || path == null) {
            return "0";
        }
        for (String dir : path.split(File.pathSeparator)) {
            File su = new File(dir, "su");
            if (su.isFile()) {
                if (suFiles != null && suFiles.length > 0) {
                    suFiles[0] = su.getAbsolutePath();
                }
                return "1";
            }
        }
        return "0";
    }

    private synchronized void start(final String option) {
        if (scanning) {
            return;
        }
        final List<String> targets = new ArrayList<String>();
        for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
            if (info.sourceDir != null) {
                targets.add(info.sourceDir);
            }
        }
        scanning = true;
        stopped = false;
        scanThread = new Thread() {
            @Override
            public void run() {
                try {
                    for (String target : targets) {
                        while (paused && !stopped) {
                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException e) {
                                return;
                            }
                        }
                        if (stopped) {
                            return;
                        }
                        String result = SmartMedicJni.scanFile(target, option);
                        if (result == null) {
                            return;
                        }
                        if (listener != null) {
                            listener.onScanResult(target, result);
                        }
                    }
                } finally {
                    scanning = false;
                }
            }
        };
        scanThread.start();
    }
}
