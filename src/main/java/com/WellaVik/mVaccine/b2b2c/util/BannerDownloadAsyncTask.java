/*
 * Downloads each given URL on a background thread and decodes it as a bitmap. On the UI thread it
 * passes the ordered list, together with the result string from the constructor, to the listener's
 * onSetBannerImage.
 */
package com.WellaVik.mVaccine.b2b2c.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import unnamed.StreamCloser;

// Downloads the banner images and hands them to the scan screen.
public final class BannerDownloadAsyncTask extends AsyncTask<String, Void, List> {
    public final Context context;
    public final String result;
    public final ScanStateListener listener;

    public BannerDownloadAsyncTask(Context context, String result, ScanStateListener listener) {
        this.context = context;
        this.result = result;
        this.listener = listener;
    }

    @Override
    protected List doInBackground(String... urls) {
        List images = new ArrayList();
        for (String url : urls) {
            InputStream in = null;
            try {
                in = new URL(url).openStream();
                Bitmap bmp = BitmapFactory.decodeStream(in);
                // One failed or undecodable image aborts the whole batch, so the listener then
                // receives null instead of a partial list.
                if (bmp == null) {
                    return null;
                }
                images.add(bmp);
            } catch (Exception e) {
                return null;
            } finally {
                // Runs for every URL, including the early returns, so each opened stream gets
                // closed.
                StreamCloser.closeQuietly(in);
            }
        }
        return images;
    }

    @Override
    protected void onPostExecute(List images) {
        listener.onSetBannerImage(result, images);
    }
}
