/*
 * Maps each broadcast action onto a UPNSJobService call, and logs any failure instead of throwing
 * it.
 */
package m.client.push.library.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import m.client.push.library.service.UPNSJobService;

import unnamed.DebugLog;

/**
 * Starts, stops and restarts the push service (START/STOP/RESTART_PUSHSERVICE), and reconnects
 * when the screen comes on.
 */
public class ServiceHandleReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        DebugLog.infoMessage("[ServiceHandleReceiver] " + action);
        try {
            // endsWith matches the action whatever prefix precedes it, as long as the name ends as
            // shown.
            if (action.endsWith(".START_PUSHSERVICE")) {
                UPNSJobService.getInstance().startAction(context, intent);
            } else if (action.endsWith(".STOP_PUSHSERVICE")) {
                // Stopping goes through the static closeClient rather than the instance.
                UPNSJobService.closeClient();
            } else if (action.endsWith(".RESTART_PUSHSERVICE")) {
                // A restart whose ACTION extra is ".REALLOCATE_PUSHSERVICE" reallocates; any other
                // or missing extra reconnects.
                if (".REALLOCATE_PUSHSERVICE".equals(intent.getStringExtra("ACTION"))) {
                    UPNSJobService.getInstance().actionReallocate(context);
                } else {
                    UPNSJobService.getInstance().reconnect(context);
                }
            } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                UPNSJobService.getInstance().reconnect(context);
            }
        } catch (Exception e) {
            DebugLog.exceptionInfo(e);
        }
    }
}
