/*
 * Runs the scan engine's update on a background thread and reports the outcome through a
 * caller-supplied Handler, and answers version queries from the engine or from the entries
 * UpdateDao reads. update starts the fetch, finishUpdate blocks until it ends, and cancelUpdate
 * and stop interrupt it. setHandler must be called before the fetch ends for a result to be
 * posted; updatePath is only stored and read back.
 */
package com.solrelia.smartmedic.core;

import android.content.Context;
import android.os.Handler;

import java.util.Map;

import unnamed.ScanException;
import unnamed.ScanUpdater;
import unnamed.UpdateException;

// Updater of the scan SDK: fetches the engine's update list from Constants.updateUrl (through UpdateDao)
// and reports the installed engine's versions.
public final class SmartMedicUpdaterImpl implements ScanUpdater {
    public final Context context;
    public Handler handler;
    public String updatePath = "";
    /**
     * Volatile because the worker thread reads it after cancelUpdate sets it from another thread.
     */
    public volatile boolean cancelled = false;
    public Thread updateThread;

    public SmartMedicUpdaterImpl(Context context) {
        this.context = context;
    }

    // Fetches the update list in the background; the engine must be loaded.
    @Override
    public void update() throws ScanException {
        if (!SmartMedicJni.loaded) {
            throw new ScanException("scan engine not loaded");
        }
        // Reset so that a cancel of an earlier run does not silence this one.
        cancelled = false;
        updateThread = new Thread() {
            @Override
            public void run() {
                Map entries = new UpdateDao().fetchEntries(context);
                if (handler != null && !cancelled) {
                    // The message's what is 1 when fetchEntries returned null and 0 otherwise;
                    // nothing is sent if no handler is set or the run was cancelled.
                    handler.sendEmptyMessage(entries == null ? 1 : 0);
                }
            }
        };
        updateThread.start();
    }

    @Override
    public void updateDualEngine() {
        try {
            update();
        } catch (ScanException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void repair() throws ScanException {
        update();
    }

    @Override
    public void finishUpdate() throws UpdateException {
        // Returns at once when no update was started or it has already ended; an interrupt during
        // the wait surfaces as UpdateException.
        if (updateThread != null && updateThread.isAlive()) {
            try {
                updateThread.join();
            } catch (InterruptedException e) {
                throw new UpdateException(e.toString());
            }
        }
    }

    @Override
    public void cancelUpdate() throws UpdateException {
        cancelled = true;
        stop();
    }

    @Override
    public void stop() {
        if (updateThread != null) {
            // An interrupt alone does not end the thread; unlike cancelUpdate, stop leaves
            // cancelled false, so a fetch that still completes will post its result.
            updateThread.interrupt();
        }
    }

    @Override
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void setUpdatePath(String path) {
        updatePath = path;
    }

    @Override
    public void setUpdateUrl(String url) {
        // Writes the shared static Constants.updateUrl, so the change applies to every updater
        // instance, not just this one.
        Constants.updateUrl = url;
    }

    @Override
    public String getEngineVersion() {
        return SmartMedicJni.getEngineVersion();
    }

    @Override
    public String getDualEngineVersion() {
        return SmartMedicJni.getEngineVersion();
    }

    @Override
    public String getUpdateDate() {
        return readEntry("");
    }

    @Override
    public String getLibVersion() {
        return readEntry("");
    }

    @Override
    public String getSecondaryVersion() {
        return readEntry("");
    }

    @Override
    public String getVersion() {
        return readEntry("");
    }

    @Override
    public String getLastPath() {
        return updatePath;
    }

    @Override
    public String getScanMessage() {
        return readEntry("");
    }

    // One value of the installed update list (keys are hidden with the rest of the SDK's strings).
    private String readEntry(String key) {
        Map entries = new UpdateDao().readEntries(context);
        // A missing list and a missing key both give "", so callers never receive null.
        Object value = entries == null ? null : entries.get(key);
        return value == null ? "" : value.toString();
    }
}
