/*
 * Shows the HTML text from the "html_data" extra in a zoomable WebView under a preview title.
 * Below API 14 the string is passed straight to loadData. Otherwise it is encoded as UTF-8 bytes,
 * converted to Base64 and loaded with the "base64" encoding, so characters such as '#' and '%' are
 * not read as URL syntax and non-ASCII text keeps its charset.
 */
package kr.go.norletix.sign.task;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;

import kr.go.norletix.BaseActivity;
import kr.go.norletix.R;

public class PreviewOpenActivity extends BaseActivity {

    public final String tag = PreviewOpenActivity.class.getSimpleName();


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_open);

        WebView wv = (WebView) findViewById(R.id.wv_preview);

        //웹뷰 기본 설정
        WebSettings set = wv.getSettings();
        set.setDefaultTextEncodingName("UTF-8");
        set.setSupportZoom(true);
        set.setBuiltInZoomControls(true);
        // Pinch zoom stays available, but the on-screen zoom buttons are hidden.
        set.setDisplayZoomControls(false);
        set.setJavaScriptEnabled(true);
        set.setLoadWithOverviewMode(true);
        // An initial scale of 1 percent, together with overview mode and a wide viewport, lets the
        // page open zoomed out so that it fits the screen width.
        wv.setInitialScale(1);
        set.setLoadWithOverviewMode(true);
        set.setUseWideViewPort(true);


        TextView title = (TextView) findViewById(R.id.home_title);
        title.setText(R.string.xmlfile_preview);

        // get arguments from intent.
        Intent intent = getIntent();
        // getStringExtra returns null when the intent has no "html_data" extra.
        String html = (String) intent.getStringExtra("html_data");

        // API level 14 is Android 4.0, as the log lines in both branches say.
        if (Build.VERSION.SDK_INT < 14) {
            // old method
            wv.loadData(html, "text/html", "UTF-8");

            Log.d(tag, "Webview load < 4.0");
        } else {
            byte[] data = null;
            String base64 = null;

            try {
                data = html.getBytes("UTF-8");
                // Base64.DEFAULT breaks the encoded output into lines of 76 characters.
                base64 = Base64.encodeToString(data, Base64.DEFAULT);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // The charset in the MIME type makes the decoded bytes be read as UTF-8.
            wv.loadData(base64, "text/html; charset=UTF-8", "base64");
            Log.d(tag, "Webview load >= 4.0");
        }
    }



}
