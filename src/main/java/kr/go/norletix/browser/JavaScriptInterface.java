/*
 * Bridges JavaScript in a WebView to native screens and APIs. Pages call callNativeApi with a JSON
 * string holding command, parameters and callback. Nine fixed commands go to executeActivity; any
 * other command is invoked by reflection as a same-named method on a fresh NativeApis instance.
 * executeActivity opens certificate and signing activities, previews files, starts image downloads
 * or closes screens, using whichever host activity the constructor stored. NativeApis results go
 * back to the page by posting a javascript: URL to the WebView, and signing-file downloads pass
 * through excuteDownload, which hands one SignFiles entry per call to a DownloadTaskController.
 */
package kr.go.norletix.browser;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.nortevia.xecure.XApplication;
import com.nortevia.xecure.XecureSmart;

import java.lang.reflect.Method;

import kr.go.norletix.R;
import kr.go.norletix.cert.MNpkiDeleteActivity;
import kr.go.norletix.cert.MNpkiManagerActivity;
import kr.go.norletix.cert.MNpkiPasswordActivity;
import kr.go.norletix.cert.receive.MNpkiShowCertActivity;
import kr.go.norletix.cert.send.MNpkiChoiceCertActivity;
import kr.go.norletix.sign.task.DownloadTaskController;
import kr.go.norletix.vo.ParseData;
import kr.go.norletix.vo.SignFiles;

import org.json.JSONObject;

import unnamed.DownloadCallback;
import unnamed.LoadUrlTask;
import unnamed.ParseDataTypeToken;
import unnamed.ActivityDownloadCallback;
import unnamed.MainPageLoader;
import unnamed.PreviewController;
import unnamed.GoHomeRunnable;

public class JavaScriptInterface {
    public final String TAG = "[" + JavaScriptInterface.class.getSimpleName() + "]";
    /**
     * Each constructor sets at most one of browser, confmDateActivity and realEstateInfoActivity.
     * Branches that only use browser need an instance built with an IROSBrowser.
     */
    public IROSBrowser browser;
    public ConfmDateActivity confmDateActivity;
    public RealEstateInfoActivity realEstateInfoActivity;
    public WebView webview;
    public XecureSmart xecureSmart;

    public JavaScriptInterface() {
    }

    /**
     * Chains to the two-argument constructor and then adds XecureSmart. The two-argument form on
     * its own leaves xecureSmart null, and that null is passed on unchanged to downloads and
     * previews.
     */
    public JavaScriptInterface(IROSBrowser activity, WebView webView, XecureSmart xecureSmart) {
        this(activity, webView);
        this.xecureSmart = xecureSmart;
    }

    public JavaScriptInterface(IROSBrowser activity, WebView webView) {
        this.browser = activity;
        this.webview = webView;
    }

    public JavaScriptInterface(ConfmDateActivity confmDateActivity, WebView webView, XecureSmart xecureSmart) {
        this.confmDateActivity = confmDateActivity;
        this.webview = webView;
        this.xecureSmart = xecureSmart;
    }

    public JavaScriptInterface(RealEstateInfoActivity realEstateInfoActivity, WebView webView, XecureSmart xecureSmart) {
        this.realEstateInfoActivity = realEstateInfoActivity;
        this.webview = webView;
        this.xecureSmart = xecureSmart;
    }

    /**
     * A리스트 파일 다운로드 수행
     *
     * @param index         : A리스트 index
     * @param downloadCallback      : 다운로드 callback 함수
     * @param totalDownloadCnt : A리스트 파일 전체 개수
     */
    public final void excuteDownload(final int index, DownloadCallback downloadCallback, int totalDownloadCnt, SignFiles signFiles) {

        // A new controller is built for each call, so each download carries its own index, total
        // count and single SignFiles entry. The context is always browser, so this path needs the
        // IROSBrowser constructor; f_confirmWrite starts it at index 0 with the first entry.
        DownloadTaskController downloadTaskController = new DownloadTaskController();
        downloadTaskController.setXecure(xecureSmart);
        downloadTaskController.setIndex(index);
        downloadTaskController.setTotalCount(totalDownloadCnt);
        downloadTaskController.setSignFiles(signFiles);
        downloadTaskController.addCallback(downloadCallback);
        downloadTaskController.setContext(browser);
        downloadTaskController.startDownload();
    }

    /**
     * Runs one of the fixed bridge commands; params is null when the page sent "N/A". Only the
     * four branches that assign target fall through to the slide-up transition at the end, and
     * every other branch returns first.
     */
    private void executeActivity(String command, JSONObject params) {
        Log.d(TAG, "[JS-Call] Call Activity");

        Intent intent;
        Activity target = null;

        if ("f_MCopy".equals(command)) {
            intent = new Intent(browser, MNpkiShowCertActivity.class);
            // The first three commands all open their screen from browser with request code 35.
            browser.startActivityForResult(intent, 35);
            target = browser;

        } else if ("f_PCopy".equals(command)) {
            intent = new Intent(browser, MNpkiChoiceCertActivity.class);
            browser.startActivityForResult(intent, 35);
            target = browser;

        } else if ("f_NDel".equals(command)) {
            intent = new Intent(browser, MNpkiDeleteActivity.class);
            browser.startActivityForResult(intent, 35);
            target = browser;

        } else if ("f_cert".equals(command)) {
            String pPem = null;
            // A missing key leaves pPem null, and that null is still passed to setCertFilter.
            try {
                pPem = params.getString("pPem");
            } catch (Exception e) {
                Log.e(TAG, "executeActivity:f_cert:" + e.getMessage());
            }
            XApplication.setCertFilter(pPem);
            // The host is tried in the order browser, then confmDateActivity. When only
            // realEstateInfoActivity is set, the filter is stored and the method returns without
            // opening a screen.
            if(browser != null){
                intent = new Intent(browser, MNpkiManagerActivity.class);
                browser.startActivityForResult(intent, 11);
                target = browser;
            }else if(confmDateActivity != null) {
                intent = new Intent(confmDateActivity, MNpkiManagerActivity.class);
                confmDateActivity.startActivityForResult(intent, 11);
                target = confmDateActivity;
            }else{
                return;
            }

        } else if ("f_fileView".equals(command)) {
            String fileNm = null;
            try {
                fileNm = params.getString("fileNm");
            } catch (Exception e) {
                Log.e(TAG, "executeActivity:f_fileView:" + e.getMessage());
            }
            // Returns before the transition; fileNm is null if the key was missing.
            PreviewController previewController = new PreviewController(browser, xecureSmart, webview);
            previewController.openPreview(fileNm);
            return;

        } else if ("f_confirmWrite".equals(command)) {
            // The whole params object is mapped onto parseData with Gson. If params is null,
            // toString throws and the exception reaches callNativeApi's catch, which only logs it.
            String jsonStr = params.toString();
            Gson gson = new Gson();
            Log.d(TAG, "json : " + jsonStr);
            browser.parseData = gson.fromJson(jsonStr, new ParseDataTypeToken(this).getType());
            Log.d(TAG, "getPerm : " + browser.parseData.getPerm());
            Log.d(TAG, "getSignedData : " + browser.parseData.getSignedData());
            Log.d(TAG, "getVID : " + browser.parseData.getVID());
            Log.d(TAG, ">>> mMeta.getList().size() = " + browser.parseData.getList().size());
            browser.signFiles = browser.parseData.getList();
            final DownloadCallback granted = new ActivityDownloadCallback(this);

            Log.d(TAG, "===>>> mlistSignFiles size(Real Download count) = " + browser.signFiles.size());

            // Example: a list of 3 files starts the download with index 0, total 3 and the first
            // entry. An empty list skips downloading and opens the password screen directly
            // (from=sign, request 12).
            if (browser.signFiles.size() > 0) {
                excuteDownload(0, granted, browser.signFiles.size(), browser.signFiles.get(0));
            }else{
                Intent i = new Intent(browser, MNpkiPasswordActivity.class);
                i.putExtra("from", "sign");
                browser.startActivityForResult(i, 12);
                browser.overridePendingTransition(R.anim.slide_up, R.anim.stay);
            }
            return;

        } else if ("callImg".equals(command)) {
            String strWebFileDir = null;
            String strIrOrIc = null;
            String iImgcnt = null;
            String strRealCls = null;

            // The keys are read in order inside one try, so the first missing key leaves that
            // variable and every later one null. For example, a missing iImgcnt also leaves
            // strRealCls null.
            try {
                strWebFileDir = params.getString("strWebFileDir");
                strIrOrIc = params.getString("strIrOrIc");
                iImgcnt = params.getString("iImgcnt");
                strRealCls = params.getString("strRealKncd");
            } catch (Exception e) {
                Log.e(TAG, "executeActivity:callImg:" + e.getMessage());
            }
            Log.d(TAG, ">>>>> strWebFileDir = " + strWebFileDir);
            Log.d(TAG, ">>>>> strIrOrIc = " + strIrOrIc);
            Log.d(TAG, ">>>>> iImgcnt = " + iImgcnt);
            Log.d(TAG, ">>>>> strRealCls = " + strRealCls);
            // The strRealKncd value is stored as devFileDir before the download starts. Exceptions
            // from startDownload are logged and swallowed.
            browser.devFileDir = strRealCls;
            try {
                browser.startDownload(strWebFileDir, strIrOrIc, iImgcnt);
            } catch (Exception e) {
                Log.d(TAG, "" + e.getMessage());
            }
            return;

        } else if ("f_close".equals(command)) {
            // The secondary screens are checked first and simply finished. Only an IROSBrowser
            // host runs MainPageLoader, and it is posted to the UI thread because bridge calls do
            // not arrive on that thread.
            if (confmDateActivity != null) {
                confmDateActivity.finish();
            } else if (realEstateInfoActivity != null) {
                realEstateInfoActivity.finish();
            } else {
                browser.runOnUiThread(new MainPageLoader(this));
            }
            return;

        } else if ("f_goHome".equals(command)) {
            // Uses the same order as f_close, but the IROSBrowser host runs GoHomeRunnable
            // instead.
            if (confmDateActivity != null) {
                confmDateActivity.finish();
            } else if (realEstateInfoActivity != null) {
                realEstateInfoActivity.finish();
            } else {
                browser.runOnUiThread(new GoHomeRunnable(this));
            }
            return;
        } else {
            return;
        }

        // target is non-null here because only the branches that assigned it reach this line.
        target.overridePendingTransition(R.anim.slide_up, R.anim.stay);
    }

    /**
     * Posting queues LoadUrlTask to run on the WebView's UI thread. callNativeApi runs on the
     * WebView's JavaScript bridge thread, and WebView methods must be called from the UI thread.
     */
    private void executeCallback(String callbackString) {
        this.webview.post(new LoadUrlTask(this, callbackString));
    }

    /**
     * Entry point exposed to page JavaScript. All three keys must be present, otherwise getString
     * throws; any exception in this method ends in the single catch, which logs it, and the call
     * is dropped.
     */
    @JavascriptInterface
    public void callNativeApi(String commandStr) {
        try {
            Log.d(TAG, "[JS-Call] Call Native API");
            Log.d(TAG, "        - Command String : " + commandStr);
            JSONObject jsonObject = new JSONObject(commandStr);
            String command = jsonObject.getString("command");
            String parameters = jsonObject.getString("parameters");
            String callback = jsonObject.getString("callback");
            Log.d(TAG, "        - Command  : " + command);
            Log.d(TAG, "        - Callback : " + callback);
            Log.d(TAG, "        - Params   : " + parameters);
            JSONObject params = null;
            // The literal "N/A" means no parameters, so the called method receives a null params.
            if (parameters != null && !"N/A".equals(parameters)) {
                params = new JSONObject(parameters);
            }

            if ("f_MCopy".equals(command) ||
                    "f_PCopy".equals(command) ||
                    "f_NDel".equals(command) ||
                    "f_cert".equals(command) ||
                    "f_fileView".equals(command) ||
                    "f_confirmWrite".equals(command) ||
                    "callImg".equals(command) ||
                    "f_close".equals(command) ||
                    "f_goHome".equals(command)) {
                executeActivity(command, params);
            } else {
                // Any other command is treated as the name of a NativeApis method that takes one
                // JSONObject. A new instance is created and initialized on every call, so no
                // instance state carries over between calls; an unknown name throws
                // NoSuchMethodException into the catch.
                Class<?> clazz = Class.forName("kr.go.norletix.browser.NativeApis");
                Object obj = clazz.newInstance();
                ((NativeApis) obj).initialize(browser, webview, xecureSmart);

                Method method = clazz.getMethod(command, new Class[]{JSONObject.class});
                // Example: {"command":"foo","parameters":"N/A","callback":"cb"} invokes foo(null).
                // A return of {"a":1} is inserted as-is, giving javascript:cb({"a":1});, so the
                // result must already be a valid JavaScript expression, and a null return becomes
                // the text null.
                String result = String.valueOf(method.invoke(obj, new Object[]{params}));

                if (!"N/A".equals(callback)) {
                    Log.d(TAG, "[JS-Call] Return Result To Callback Function");
                    Log.d(TAG, "        - callback : " + callback);
                    Log.d(TAG, "        - result   : " + result);
                    executeCallback(String.format("javascript:%s(%s);", new Object[]{callback, result}));
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "[JS-Call] Exception - " + e.getMessage());
        }
    }
}
