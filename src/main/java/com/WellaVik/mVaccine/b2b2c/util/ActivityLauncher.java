package com.WellaVik.mVaccine.b2b2c.util;

import android.app.Activity;
import android.content.Intent;

// Starts the scan outcome screen from a scan screen.
public final class ActivityLauncher {
    public static void launch(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
