/*
 * Shows a real-estate information page in a WebView with zoom, a progress bar and a JavaScript
 * bridge. onCreate configures the WebView, hands it and the isDeny flag to XNavigator, installs
 * ProgressChromeClient and RealEstateWebClient, and registers the bridge objects only for the
 * configured host. RealEstateWebClient keeps that host's links inside the WebView, sends other
 * links to external apps, posts a runnable for requests to unlisted hosts and shows a dialog on
 * SSL errors. Certificate results come back through onActivityResult, which chains to a password
 * screen and finally passes the signed data to the page's f_goList function.
 */
package kr.go.norletix.browser;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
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

import unnamed.SslCancelListener;
import unnamed.BlockedHostRunnable;
import unnamed.RealEstateInfoCloseListener;

public class RealEstateInfoActivity extends BaseActivity {
    public final String tag = RealEstateInfoActivity.class.getSimpleName();
    /**
     * Set to this in onCreate; the SSL dialog builder uses it as its context.
     */
    public Context context;
    @BindView(R.id.progressbar)
    public ProgressBar mProgress;
    @BindView(R.id.webview)
    public WebView mWebView;
    @BindView(R.id.navigator)
    public XNavigator mXNavigator;

    public XecureSmart xecureSmart;

    /**
     * Builds the version string from the package's versionName, adding the "ver " prefix only when
     * isVer is true. For example, 1.2.3 gives "ver 1.2.3" or "1.2.3"; if the package lookup fails,
     * the name stays empty and the result is "ver " or "".
     */
    public final String getAppVersion(boolean isVer) {
        String versionName = "";
        String prefix = "";
        try {
            versionName = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(tag, "" + e.getMessage());
        }
        StringBuilder sb = new StringBuilder();
        if (isVer) {
            prefix = "ver ";
        }
        sb.append(prefix);
        sb.append(versionName);
        return sb.toString();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Log.d(tag, "resultCode " + resultCode);
        Log.d(tag, "requestCode " + requestCode);
        // Only RESULT_OK results are handled. Request 10 carries the chosen certificate's dn and
        // index, which are stored in XApplication; the password screen is then opened with
        // from=verify under request 11, and its result lands in the next branch.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    XApplication.setSelectedSubjectDn(extras.getString("dn"));
                    XApplication.setSelectedCertIndex(extras.getInt("index"));
                    Intent passwordIntent = new Intent(this, MNpkiPasswordActivity.class);
                    passwordIntent.putExtra("from", "verify");
                    startActivityForResult(passwordIntent, 11);
                }
            } else if (requestCode == 11) {
                // Both values are placed inside single quotes. For example, vid V1 and signed data
                // S give javascript:f_goList('V1','S').
                String signedMsg = intent.getExtras().getString("signed");
                String vid = intent.getExtras().getString("vid");
                this.mWebView.loadUrl("javascript:f_goList('" + vid + "','" + signedMsg + "')");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly instead of stepping back through the WebView history.
        Log.d(RealEstateInfoActivity.class.getSimpleName(), ">>> RealEstateInfo > onBackPressed ~~~ ");
        finish();
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setContentView must come before ButterKnife.bind so that the bound views exist.
        setContentView(R.layout.activity_real_estate_info);
        ButterKnife.bind(this);
        this.xecureSmart = XecureSmart.getInstance();
        this.context = this;
        WebSettings settings = this.mWebView.getSettings();
        // Pages that declare no charset are decoded as MS949. An initial scale of 1, together with
        // overview mode and a wide viewport, makes pages start zoomed out to their overview.
        settings.setDefaultTextEncodingName("MS949");
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        this.mWebView.setInitialScale(1);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // Appends the app marker and the bare version name, from getAppVersion(false) with no "ver
        // " prefix, to the WebView's existing user agent.
        this.mWebView.getSettings().setUserAgentString(this.mWebView.getSettings().getUserAgentString() + "/Android/SCOURT_IROS_APP/" + getAppVersion(false));
        ((TextView) findViewById(R.id.title)).setText(R.string.title_real_estate_info);
        ((Button) findViewById(R.id.reload)).setVisibility(View.INVISIBLE);
        ((Button) findViewById(R.id.back_home)).setOnClickListener(new RealEstateInfoCloseListener(this));
        boolean isDeny = CommonUtils.getIsDeny();
        // isDeny is read from CommonUtils and passed to the navigator unchanged.
        this.mXNavigator.setWebViewAndLoadRealEstate(this.mWebView, isDeny);
        this.mWebView.setWebChromeClient(new ProgressChromeClient());
        this.mWebView.setWebViewClient(new RealEstateWebClient());
        // "bridge" and "XecureWeb" are exposed only when the WebView's current URL has the
        // configured host. Otherwise page scripts get neither, and that includes the getHtml call
        // made in onPageFinished.
        if (Uri.parse(this.mWebView.getUrl()).getHost().equals(IROSConfig.getHostDomain())) {
            JavaScriptInterface javaScriptInterface = new JavaScriptInterface(this, this.mWebView, this.xecureSmart);
            this.mWebView.addJavascriptInterface(javaScriptInterface, "bridge");
            this.mWebView.addJavascriptInterface(this.xecureSmart, "XecureWeb");
        }
    }

    /**
     * Mirrors the page load progress, from 0 to 100, into the progress bar.
     */
    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
            RealEstateInfoActivity.this.mProgress.setProgress(newProgress);
        }
    }

    public class RealEstateWebClient extends WebViewClient {

        /**
         * Overload for API 24 and later; both forms share the string version.
         */
        @TargetApi(24) @Override
        public boolean shouldOverrideUrlLoading(final WebView view, WebResourceRequest request) {
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Both branches return true, so the WebView never follows a link on its own. Same-host
            // URLs are loaded explicitly here, other URLs go to an ACTION_VIEW intent, and a
            // missing handler app is only logged.
            if (IROSConfig.getHostDomain().equals(Uri.parse(url).getHost())) {
                view.loadUrl(url);
                return true;
            } else {
                Intent deeplink = new Intent(Intent.ACTION_VIEW);
                deeplink.setData(Uri.parse(url));
                try {
                    startActivity(deeplink);
                } catch (ActivityNotFoundException e) {
                    Log.d(tag, "" + e.getMessage());
                }
                return true;
            }
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
            RealEstateInfoActivity.this.mProgress.setVisibility(View.VISIBLE);
            Log.d(tag, ">>> [[[ onPageStarted ]]]" + url);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // Hides the bar, then passes the html element's inner markup to window.bridge.getHtml.
            RealEstateInfoActivity.this.mProgress.setVisibility(View.GONE);
            Log.d(tag, ">>> [[[ onPageFinished ]]]" + url);
            webView.loadUrl("javascript:window.bridge.getHtml(document.getElementsByTagName('html')[0].innerHTML);");
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            Log.d(tag, "RealEstateWebClient WEB Error - " + description);
        }

        @Override
        @TargetApi(28)
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            Log.d(tag, "RealEstateWebClient WEB Error - " + webView);
            super.onReceivedError(webView, webResourceRequest, webResourceError);
        }

        @Override
        @TargetApi(21)
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
            return shouldInterceptRequest(webView, webResourceRequest.getUrl().toString());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
            // Runs off the UI thread, hence the runOnUiThread call. The configured host and three
            // fixed hosts pass silently, and any other host posts BlockedHostRunnable. Both paths
            // return null, so the request itself still loads normally.
            String host = Uri.parse(url).getHost();
            Log.d(tag, "[shouldInterceptRequest] HOST_URL : " + host);
            if (IROSConfig.getHostDomain().equals(host) ||
                    "www.vpay.co.kr".equals(host) ||
                    "mpi.dacom.net".equals(host) ||
                    "safe.ok-name.co.kr".equals(host)) {
                return null;
            }
            RealEstateInfoActivity.this.runOnUiThread(new BlockedHostRunnable(this, webView));
            return null;
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // Both buttons get a SslCancelListener over the same handler, and super is not called,
            // so the handler is acted on only through that listener.
            AlertDialog.Builder alert = new AlertDialog.Builder(context);
            alert.setMessage("연결하려는 홈페이지는 신뢰할 수 있는 보안 인증서가 설치되지 않았습니다.");
            alert.setPositiveButton("확인", new SslCancelListener(this, handler));
            alert.setNegativeButton("취소", new SslCancelListener(this, handler));
            alert.create().show();
        }
    }
}
