/*
 * Fetches a JSON array of banners over HTTP on a background thread and replaces
 * Global.mainBtmBanners with one BannerItem per element. It stores the banner count in BannerPrefs
 * and returns the image URLs in the same order. On the UI thread it then passes those URLs to the
 * listener's onExeBannerDownloadAsyncTask.
 */
package com.WellaVik.mVaccine.b2b2c.util;

import android.content.Context;
import android.os.AsyncTask;

import com.solrelia.smartmedic.core.Constants;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.ScanStrings;
import unnamed.StreamCloser;

// Loads the banner list from the engine's server into Global.mainBtmBanners, then asks the screen to
// download the banner images.
public final class MainBannerAsyncTask extends AsyncTask<Integer, Void, String[]> {
    public final ScanStateListener listener;
    public final Context context;

    public MainBannerAsyncTask(ScanStateListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected String[] doInBackground(Integer... params) {
        InputStream in = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(Constants.updateUrl + ScanStrings.get("")).openConnection();
            // Connecting and reading each give up after 10 seconds; a timeout lands in the catch
            // and yields null.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n = in.read(buf); n > 0; n = in.read(buf)) {
                out.write(buf, 0, n);
            }
            JSONArray list = new JSONArray(out.toString("UTF-8"));
            String[] images = new String[list.length()];
            // Cleared only after the response has parsed as an array, so a network or parse
            // failure before this point keeps the previous banners.
            Global.mainBtmBanners.clear();
            for (int i = 0; i < list.length(); i++) {
                JSONObject o = list.getJSONObject(i);
                BannerItem item = new BannerItem(o.optString(ScanStrings.get("")), o.optString(ScanStrings.get("")),
                        o.optString(ScanStrings.get("")), o.optString(ScanStrings.get("")));
                Global.mainBtmBanners.add(item);
                // images[i] lines up with the i-th entry of Global.mainBtmBanners, so an image's
                // position maps back to its item.
                images[i] = item.imageUrl;
            }
            BannerPrefs.setBannerCount(context, list.length());
            return images;
        } catch (Exception e) {
            return null;
        } finally {
            StreamCloser.closeQuietly(in);
        }
    }

    @Override
    protected void onPostExecute(String[] images) {
        // Null (any failure) or an empty array skips the callback, so nothing is requested for
        // zero banners.
        if (images != null && images.length > 0) {
            listener.onExeBannerDownloadAsyncTask(ScanStrings.get(""), images);
        }
    }
}
