/*
 * Shows a WebView whose first page is loaded by the XNavigator, and carries a certificate signing
 * round trip back into that page's script. A result for request 10 stores the chosen subject DN
 * and index on XApplication and opens MNpkiPasswordActivity as request 11. The result for request
 * 11 passes the returned vid and signed message to the page's f_goList function. The nested chrome
 * client drives the progress bar and alert dialogs. The view client keeps links on the configured
 * host inside the WebView and sends other links to external apps.
 */
package kr.go.norletix.browser;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevia.xecure.XApplication;
import com.nortevia.xecure.XecureSmart;
import com.nortevia.xecure.ui.browser.XNavigator;

import kr.go.norletix.BaseActivity;
import kr.go.norletix.R;
import kr.go.norletix.cert.MNpkiPasswordActivity;
import kr.go.norletix.util.CommonUtils;
import kr.go.norletix.util.IROSConfig;

import unnamed.AlertDialogHelper;
import unnamed.BridgeRemovalTask;
import unnamed.MainButtonClickListener;

public class ConfmDateActivity extends BaseActivity {

    public final String tag = ConfmDateActivity.class.getSimpleName();

    @BindView(R.id.mXNavigator)
    public XNavigator mXNavigator;

    @BindView(R.id.mWebView)
    public WebView mWebView;

    @BindView(R.id.mProgress)
    public ProgressBar mProgress;

    /**
     * Null until onCreate sets it to this activity, and alertHelper is built from it there.
     */
    public Context context = null;
    public AlertDialogHelper alertHelper;
    public XecureSmart xecureSmart;

    /**
     * Reads versionName from PackageManager and adds "ver " when isVer is true, so "1.0" becomes
     * "ver 1.0" or stays "1.0". On NameNotFoundException it logs and returns "" or "ver ". A null
     * versionName comes out as the text "null" through string concatenation.
     */
    public final String getAppVersion(boolean isVer) {
        String versionName = "";
        try {
            PackageInfo pi = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(tag, "" + e.getMessage());
        }
        return (isVer == true) ? ("ver " + versionName) : "" + versionName;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Log.d(tag, "resultCode " + resultCode);
        Log.d(tag, "requestCode " + requestCode);

        // Only RESULT_OK results are handled, so a cancelled certificate or password screen leaves
        // the page as it is.
        if (resultCode == Activity.RESULT_OK) {
            // A returned isHome of "Y", in any letter case, ends handling before the request code
            // is checked.
            if ("Y".equalsIgnoreCase(intent.getStringExtra("isHome"))) {
                return;
            }
            // 인증서 목록 요청
            if (requestCode == 10) {
                // If the certificate list returns no extras, nothing is stored and the password
                // screen is not opened.
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    XApplication.setSelectedSubjectDn(extras.getString("dn"));
                    XApplication.setSelectedCertIndex(extras.getInt("index"));
                    Intent intent2 = new Intent(ConfmDateActivity.this, MNpkiPasswordActivity.class);
                    intent2.putExtra("from", "verify");
                    startActivityForResult(intent2, 11);
                }
            }
            // 인증서 SIGNATURE 정보 리턴
            else if (requestCode == 11) {
                String signnedMsg = intent.getExtras().getString("signed");
                String vid = intent.getExtras().getString("vid");
                // Hands the vid and signature to the page's f_goList function by loading a
                // javascript: URL, with each value wrapped in single quotes.
                mWebView.loadUrl("javascript:f_goList('" + vid + "','" + signnedMsg + "')");
            }
        }
    }

    @Override
    public void onBackPressed() {
        Log.d(tag, ">>> ConfmDate > onBackPressed ~~~ ");
        // Back always closes the activity; it does not step back through the WebView's history.
        finish();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_irosbrowser);

        ButterKnife.bind(this);

        xecureSmart = XecureSmart.getInstance();

        context = this;
        alertHelper = new AlertDialogHelper(context);

        WebSettings settings = mWebView.getSettings();

        // Used only for pages that declare no charset of their own.
        settings.setDefaultTextEncodingName("MS949");

        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);

        // A scale of 1 percent, together with overview mode and a wide viewport, makes pages open
        // zoomed out to the full page width.
        mWebView.setInitialScale(1);

        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        String userAgent = mWebView.getSettings().getUserAgentString();
        // Appends the bare version to the user agent, for example "<default
        // UA>/Android/SCOURT_IROS_APP/1.0".
        mWebView.getSettings().setUserAgentString(userAgent + "/Android/SCOURT_IROS_APP/" + getAppVersion(false));

        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText(R.string.btnJadGM);

        Button btnMRegRef = (Button) findViewById(R.id.btnMRegRef);
        // INVISIBLE hides the button but keeps its space in the toolbar layout.
        btnMRegRef.setVisibility(View.INVISIBLE);

        Button btnMRegMain = (Button) findViewById(R.id.btnMRegMain);
        btnMRegMain.setOnClickListener(new MainButtonClickListener(this));

        boolean isDeny = CommonUtils.getIsDeny();
        // The clients are set only after the navigator has started the first load, so that load's
        // earlier callbacks may reach the navigator's own handling instead of these clients.
        mXNavigator.setWebViewAndLoadConfirmDate(mWebView, isDeny);
        mWebView.setWebChromeClient(new ConfmDateChromeClient());
        mWebView.setWebViewClient(new ConfmDateViewClient());

        // The "bridge" and "XecureWeb" objects are exposed only when the URL the navigator loaded
        // is on the configured host domain. This check runs once here, not again on later pages.
        String host = Uri.parse(mWebView.getUrl()).getHost();
        if (host.equals(IROSConfig.getHostDomain())) {
            JavaScriptInterface jsi = new JavaScriptInterface(ConfmDateActivity.this, mWebView, xecureSmart);
            mWebView.addJavascriptInterface(jsi, "bridge");
            mWebView.addJavascriptInterface(xecureSmart, "XecureWeb");
        }
    }

    private class ConfmDateChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
            // newProgress runs from 0 to 100 and goes straight onto the bar.
            mProgress.setProgress(newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Confirms the JsResult at once, so the page's script continues without waiting for
            // the dialog to close. Returning true stops WebView from showing its own dialog.
            alertHelper.showAlert("알림", message);
            result.confirm();
            return true;
        }
    }

    public class ConfmDateViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mProgress.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mProgress.setVisibility(View.GONE);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, final WebResourceRequest request) {
            // Both overloads go through interceptRequest, so requests are handled the same way on
            // every API level.
            return interceptRequest(view, request.getUrl().toString());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return interceptRequest(view, url);
        }

        /**
         * Runs off the UI thread, so bridge removal is posted with runOnUiThread. It returns null
         * in every case, so every request still loads normally. A request to any host outside the
         * configured domain and the three listed hosts only triggers the removal.
         */
        public final WebResourceResponse interceptRequest(WebView webview, String url) {
            String HOST_URL = Uri.parse(url).getHost();
            Log.d(tag, "[shouldInterceptRequest] HOST_URL : " + HOST_URL);
            if(!IROSConfig.getHostDomain().equals(HOST_URL) && !"www.vpay.co.kr".equals(HOST_URL) && !"mpi.dacom.net".equals(HOST_URL) && !"safe.ok-name.co.kr".equals(HOST_URL)) {
                runOnUiThread(new BridgeRemovalTask(this, webview));
            }
            return null;
        }


        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Both overloads go through overrideUrl, so older and newer API levels route links the
            // same way.
            return overrideUrl(view, request.getUrl().toString());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return overrideUrl(view, url);
        }

        /**
         * Always returns true, so WebView never loads a link on its own. Links on the configured
         * host are reloaded here with loadUrl. Other links go to an ACTION_VIEW intent, and if no
         * app can take them they are logged and dropped.
         */
        public final boolean overrideUrl(WebView view, String url) {

            String host = Uri.parse(url).getHost();
            // 호스트가 없는 URL(tel:, mailto: 등)도 외부로 넘김
            if (!IROSConfig.getHostDomain().equals(host)) {
                Intent mIntent = new Intent(Intent.ACTION_VIEW);
                mIntent.setData(Uri.parse(url));
                try {
                    startActivity(mIntent);
                } catch (ActivityNotFoundException e) {
                    Log.d(tag, "" + e.getMessage());
                }
            } else {
                view.loadUrl(url);
                return true;
            }
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Keeps the default handling, which cancels a load that has a certificate error.
            super.onReceivedSslError(view, handler, error);
        }
    }
}
