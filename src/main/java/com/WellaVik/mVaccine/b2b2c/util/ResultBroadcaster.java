package com.WellaVik.mVaccine.b2b2c.util;

import android.content.Context;
import android.content.Intent;

import unnamed.ScanStrings;

// Broadcasts a scan result code to the app when broadcasting is on.
public final class ResultBroadcaster {
    public static void send(Context context, int resultCode) {
        if (!Global.useBroadcast) {
            return;
        }
        Intent intent = new Intent(context.getPackageName() + ScanStrings.get(""));
        intent.putExtra(ScanStrings.get(""), resultCode);
        context.sendBroadcast(intent);
    }
}
