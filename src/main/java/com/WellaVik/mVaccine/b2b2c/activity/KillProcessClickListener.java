/*
 * Button handler for BgRtCheck's type 93 dialog: it cancels both notifications, sets result 1200,
 * finishes, moves the task to the back, and kills the current process.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

public final class KillProcessClickListener implements DialogInterface.OnClickListener {
    public final BgRtCheck check;

    public KillProcessClickListener(BgRtCheck bgRtCheck) {
        this.check = bgRtCheck;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        this.check.closeNotifiationBar();
        dialogInterface.dismiss();
        this.check.setResult(1200);
        this.check.finish();
        this.check.moveTaskToBack(true);
        this.check.finish();
        // killProcess ends the process immediately, so every step that must happen has to stay
        // above this line.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
