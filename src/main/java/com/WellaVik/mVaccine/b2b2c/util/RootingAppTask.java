/*
 * Thread that turns each row of the given list, each a Map, into a JSON object. It wraps the rows
 * with the app's package name in one JSON body and sends it to target through ServerRequestThread.
 */
package com.WellaVik.mVaccine.b2b2c.util;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

import unnamed.ScanStrings;

// Reports the detected apps (the vlist rows) to the given report address.
public final class RootingAppTask extends Thread {
    public final Context context;
    public final String target;
    public final ArrayList list;

    public RootingAppTask(Context context, String target, ArrayList list) {
        this.context = context;
        this.target = target;
        this.list = list;
    }

    @Override
    public void run() {
        JSONArray rows = new JSONArray();
        // A null list still sends a body, with an empty array.
        if (list != null) {
            for (Object row : list) {
                rows.put(new JSONObject((Map) row));
            }
        }
        JSONObject body = new JSONObject();
        try {
            body.put(ScanStrings.get(""), context.getPackageName());
            body.put(ScanStrings.get(""), rows);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Calls run(), not start(), so the request executes on this thread, which is already off
        // the caller's.
        new ServerRequestThread(target, body.toString()).run();
    }
}
