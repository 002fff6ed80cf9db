/*
 * Hosts the main WebView screen: it prepares the page view, runs a two-step integrity check over
 * HTTP before the home page loads, and routes navigation, downloads, permission results and
 * signing results. Blocking posts go through postAndWait, which starts a PostTask and polls the
 * shared volatile busy flag until the background thread stores a ResponseHolder in the response
 * field. The pageType and userId fields are consumed once by PageViewClient.onPageStarted to send
 * the WebView to a viewer servlet, then cleared. Helper classes reach private state through the
 * static get/set methods at the end.
 */
package kr.go.norletix.browser;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrenex.certrelay.android.global.CertCommUtil;
import com.telrenex.certrelay.android.global.PKIUtil;
import com.nortevia.xecure.XApplication;
import com.nortevia.xecure.ui.browser.TBrowser;
import com.nortevia.xecure.ui.browser.XNavigator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import kr.go.norletix.CallDrmImgA;
import kr.go.norletix.R;
import kr.go.norletix.sign.task.SignObservableController;
import kr.go.norletix.util.CommonUtils;
import kr.go.norletix.util.IROSConfig;
import kr.go.norletix.vo.ParseData;
import kr.go.norletix.vo.SignFiles;

import net.melvivio.ap.AppProtect;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import unnamed.PermissionChecker;
import unnamed.AlertDialogHelper;
import unnamed.CertificateUtil;
import unnamed.ResponseHolder;
import unnamed.FilePathInfo;
import unnamed.WebViewNavigator;
import unnamed.ServerPath;
import unnamed.InterruptHandler;
import unnamed.BrowserLaunchTask;
import unnamed.CertLoadHandler;
import unnamed.ImageLoadTask;
import unnamed.DownloadStartHandler;
import unnamed.BrowserDialogClickListener;
import unnamed.SecondDialogClickListener;
import unnamed.IrosBrowserDialogClickListener;
import unnamed.ObservableUpdateTask;
import unnamed.SslCancelListener;
import unnamed.ErrorHomeClickListener;
import unnamed.ErrorNeutralClickListener;
import unnamed.ErrorNegativeClickListener;
import unnamed.InterceptRunnable;

/**
 * Also acts as an Observer so the signing controller started for request code 12 can report
 * progress back to the page.
 */
public class IROSBrowser extends TBrowser implements Observer {
    public final String tag = IROSBrowser.class.getSimpleName();

    @BindView(R.id.webView)
    public WebView mWebView;

    @BindView(R.id.progress)
    public ProgressBar mProgress;

    @BindView(R.id.mXNavigator)
    public XNavigator mXNavigator;

    public AlertDialog dialog;

    /**
     * Filled lazily by initPermissionGroups on the first isPermissionGroupGranted call and keyed
     * by "ALL", "PHONE" and "STORAGE".
     */
    public Map<String, String[]> permissionGroups = null;

    //appProtect
    public final String initUrl = IROSConfig.getAppHostUrl() + "/m/common/PCOMAppProtectInitJ.jsp";
    /**
     * Both the init and verify addresses are built from the configured app host, so they follow
     * whatever host IROSConfig returns.
     */
    public final String verifyUrl = IROSConfig.getAppHostUrl() + "/m/common/PCOMAppProtectVerifyJ.jsp";

    /**
     * Passed as the sixth entry of the list that openImageViewer sends to the viewer activity.
     */
    public String devFileDir = "";

    public AlertDialogHelper alertHelper = new AlertDialogHelper(this);

    public SignObservableController signController;
    public ArrayList<SignFiles> signFiles;
    public ParseData parseData;
    public String password;
    public SharedPreferences.Editor editor;
    public String url;

    /**
     * Volatile because PostTask clears it on its worker thread while postAndWait polls it on the
     * caller's thread.
     */
    public volatile boolean busy;
    /**
     * Written by PostTask before busy is cleared, then read and reset to null by postAndWait.
     */
    public ResponseHolder response;

    public Activity activity;
    public Context context;
    public ProgressDialog progressDialog;

    public SharedPreferences preferences = null;
    public HttpClient httpClient;

    public Thread imageThread = null;
    public Thread downloadThread = null;

    public FilePathInfo imageInfo;

    // IROS img viewer
    public String pageType = "";
    /**
     * Read by onPageStarted when pageType is a viewer type, and cleared there after one use.
     */
    public String userId = "";

    public WebViewNavigator pageController;

    /**
     * 백그라운드 스레드를 데몬으로 시작한다
     */
    public final void startImageLoader() {
        // The InterruptHandler is handed to the BrowserLaunchTask, which runs on a separate daemon
        // thread held in imageThread.
        InterruptHandler runnable = new InterruptHandler(this);

        BrowserLaunchTask task = new BrowserLaunchTask(this, runnable);
        imageThread = new Thread(task);
        imageThread.setDaemon(true);

        imageThread.start();
    }

    /**
     *  Image viewer 로 실행하기 위한 Activity 를 연다
     */
    public void openImageViewer(FilePathInfo pi, String devseperator ) {
        // The five path values are read from the FilePathInfo and combined with devFileDir into a
        // list whose positions the receiving activity depends on.
        String wdir = pi.getSourcePath();
        String total = pi.getSourceTag();
        String irOrIc = pi.getSourceLabel();
        String fileName = pi.getFileName();

        Log.d(tag, ">>> startActivityImageView > strWebFileDir = " + wdir);
        Log.d(tag, ">>> startActivityImageView > iImgTotalCnt = " + total);
        Log.d(tag, ">>> startActivityImageView > strIrOrIc = " + irOrIc);
        Log.d(tag, ">>> startActivityImageView > strFileNm = " + fileName);
        Log.d(tag, ">>> startActivityImageView > strDevFileDir = " + devseperator);

        // Order is fixed: 0 source path, 1 source tag, 2 source label, 3 file name, 4 the
        // separator argument, 5 devFileDir.
        ArrayList<String> value = new ArrayList<String>();
        value.add(0, wdir);
        value.add(1, total);
        value.add(2, irOrIc);
        value.add(3, fileName);
        value.add(4, devseperator);
        value.add(5, devFileDir);

        Intent intent = new Intent(getApplicationContext(), CallDrmImgA.class);
        intent.putStringArrayListExtra("value", value);
        startActivity(intent);
        // This screen is closed once the viewer is started, so the viewer does not return to it
        // through the back stack.
        finish();
    }

    /**
     상선소 이미지 다운로드 수행
     @param wdir
     @param irOrIc
     @param total
     */
    public void startDownload(String wdir, String irOrIc, String total) {
        Log.d(tag, "strWebFileDir = " + wdir);
        Log.d(tag, "strIrOrIc = " + irOrIc);
        Log.d(tag, "iImgcnt = " + total);
        
        // 메세지 처리 핸들러
        CertLoadHandler handler = new CertLoadHandler(this);
        
        // 다운로드 Progress 처리
        progressDialog = ProgressDialog.show(this, "", getString(R.string.alert_msg_downloading));

        // The progress dialog shown just before is kept in progressDialog so it can be reached
        // later through getProgressDialog; the task gets the handler for its messages.
        ImageLoadTask cis = new ImageLoadTask(this, wdir, irOrIc, total, handler);
        downloadThread = new Thread(cis);
        downloadThread.setDaemon(true);
        downloadThread.start();
    }

    /**
     * 등기기록 이미지를 다운로드한 다음 복호화한다
     */
    public final void downloadImageToArchive(URL url, String rdir) {
        // Both streams start as null so the finally block can tell which ones were actually
        // opened.
        InputStream is = null;
        FileOutputStream os = null;

        try {
            Log.d(tag, "downloadImageToArchive 등기기록 이미지 다운로드를 위한 웹 서버 연결");
            URLConnection urlConnection = url.openConnection();

            // 웹 서버와의 커넥션을 오픈한다
            urlConnection.connect();
            Log.d(tag, "downloadImageToArchive 등기기록 이미지 다운로드 임시 폴더 생성");

            // CertificateUtil creates the temporary folder before the file path below is resolved
            // inside the app's storage.
            String tempFolder = "d";
            CertificateUtil.createFolder(getApplicationContext(), tempFolder, null);

            // 임시 다운로드 위치
            String tmpFile = rdir + ".env";

            //InputStream 을 얻는다
            Log.d(tag, "downloadImageToArchive 등기기록 이미지 다운로드 시작" );
            is = urlConnection.getInputStream();

            // 다운로드 위치 지정
            File file = new File(CertificateUtil.getFilePath(getApplicationContext(), tmpFile));
            // The target is the given directory value with ".env" appended, for example "img/001"
            // becomes "img/001.env", resolved by CertificateUtil.getFilePath.
            os = new FileOutputStream(file);

            // 디스크 기록
            byte[] data = new byte[1024*2];
            // Copies in 2048-byte chunks; read returns -1 at end of stream, which ends the loop.
            int count = 0;
            while ((count = is.read(data)) > 0) {
                os.write(data, 0, count);
            }

            // 파일 복호화 호출
            Log.d(tag, "downloadImageToArchive 등기기록 이미지 복호화 시작" );
            // After the encrypted file is fully written, xecure.FileDeEnvelop is called on its
            // path; the result code is only logged, and callers get no success or failure value.
            int res = xecure.FileDeEnvelop("", "", file.getPath(), 0, "", 3);
            Log.d(tag, "downloadImageToArchive:res:" + res);
        } catch (FileNotFoundException e) {
            Log.e(tag, e.getMessage());
        } catch (IOException e) {
            Log.e(tag, e.getMessage());
        } catch (Exception e) {
            Log.e(tag, "" + e.getMessage());
        } finally {
            // Each stream is closed in its own try so a failure closing the input still lets the
            // output be closed.
            try {
                if (is != null) is.close();
            } catch (Exception e) {
                Log.e(tag, "" + e.getMessage());
            }
            try {
                if (os != null) os.close();
            } catch (Exception e) {
                Log.e(tag, "" + e.getMessage());
            }
        }
    }

    /**
     * HttpClient를 생성한다
     * @return HttpClient
     */
    public static DefaultHttpClient createHttpClient() {
        // The first client is created only to borrow its parameters and scheme registry; the
        // returned client reuses them with a ThreadSafeClientConnManager so the one shared
        // httpClient can be used from different AsyncTask threads.
        DefaultHttpClient client = new DefaultHttpClient();

        ClientConnectionManager conman = client.getConnectionManager();
        HttpParams params = client.getParams();
        HttpClient httpClient = new DefaultHttpClient(
                new ThreadSafeClientConnManager(params, conman
                        .getSchemeRegistry()), params);
        return (DefaultHttpClient) httpClient;
    }

    /**
     * Runs a POST and waits for its result on the calling thread; headers may be null, and the
     * returned holder has the status code, the Set-Cookie headers and the body.
     */
    public final ResponseHolder postAndWait(String urlStr, List<NameValuePair> params, Header[] headers) {

        PostTask pt = new PostTask();
        pt.setPostParams(params);
        pt.setHeaders(headers);
        // busy is set before execute so the wait loop cannot see a stale false left over from an
        // earlier request.
        busy = true;
        pt.execute(urlStr);

        // Polls every 20 ms; an interrupt is only logged and the loop keeps waiting until PostTask
        // clears busy.
        while (busy) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Log.e(tag, e.getMessage());
            }
        }

        // The field is cleared after it is read so the next call cannot see this response.
        ResponseHolder resp = response;
        response = null;

        return resp;
    }

    // Posting Thread
    private class PostTask extends AsyncTask<String, String, Void> {
        public List<NameValuePair> postParams;
        public Header[] headers;

        public void setPostParams(List<NameValuePair> params) {
            postParams = params;
        }


        public void setHeaders(Header[] _headers) { headers = _headers; }

        @Override
        public void onPreExecute() {
            // Repeats the reset done by postAndWait, so a task started on its own also begins with
            // busy true and no old response.
            busy = true;
            response = null;
            super.onPreExecute();
        }
        @Override
        public Void doInBackground(String... params) {
            String bodyStr = "";
            // Stays -1 and the headers stay null when the request fails, so callers can tell a
            // failed exchange by status -1.
            int statusCode = -1;
            Header[] headers = null;

            try {
                HttpParams httpParameters = new BasicHttpParams();
                // Both the connect timeout and the read timeout are 10000 ms (ten seconds).
                HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
                HttpConnectionParams.setSoTimeout(httpParameters, 10000);

                HttpPost httpPost = new HttpPost(params[0]);
                httpPost.setParams(httpParameters); // 요청에 대한 파라미터 표시

                final BasicResponseHandler handler = new BasicResponseHandler();

                try {
                    // Only set when given; verifyAppProtect passes the Set-Cookie headers from its
                    // first response here on the second call.
                    if (this.headers != null) {
                        httpPost.setHeaders(this.headers);
                    }

                    httpPost.setEntity(new UrlEncodedFormEntity(postParams));

                    HttpResponse resp = httpClient.execute(httpPost);
                    // Only the Set-Cookie headers are kept from the response; the others are
                    // dropped.
                    headers = resp.getHeaders("Set-Cookie");

                    StatusLine sl = resp.getStatusLine();
                    statusCode = sl.getStatusCode();

                    bodyStr= handler.handleResponse(resp);

                } catch (Exception e) {
                    Log.e(tag, e.getMessage());
                    // Any failure in sending or reading, not only a timeout, replaces the body
                    // with this marker string.
                    bodyStr  = "CONNECTION_TIMEOUT_ERROR";
                }

                // The holder is filled in before busy is cleared below, so postAndWait sees a
                // complete response when its loop ends.
                response = new ResponseHolder();
                response.setStatusCode(statusCode);
                response.setHeaders(headers);
                response.setBody(bodyStr);
            } catch(Exception e) {
                Log.e(tag, e.getMessage());
            }

            // Clearing busy here releases postAndWait on the caller's thread.
            busy = false;

            return null;
        }

    }

    /**
     * version string 을 반환한다
     * @param prefix
     */
    public final String getVersionLabel(boolean prefix) {
        // On lookup failure the version stays empty, so the result is "ver " or "" instead of,
        // say, "ver 1.2" or "1.2".
        String version = "";
        try {
            PackageInfo pi = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
            version = pi.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            Log.d(tag, e.getMessage() + "");
        }
        return (prefix ? "ver " : "") + version;
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Permission prompts exist only from API 23, so older devices skip the request.
        if (Build.VERSION.SDK_INT >= 23) {
            requestStartupPermissions();
        }

        // The layout must be set before ButterKnife.bind so the bound views can be found.
        setContentView(R.layout.activity_main);

        ButterKnife.bind(this);

        activity = this;
        // The loader thread starts before the result dialog is checked and before the HTTP client
        // exists.
        startImageLoader();
        // 결과값에 의해 perform 수행
        showResultDialog();

        // httpClient is created right after this line; it must exist before verifyAppProtect posts
        // through PostTask.
        context = this;

        // http client 생성
        httpClient = createHttpClient();
        // 사용자 에이전트 정보를 변경해 놓는다
        String ua = mWebView.getSettings().getUserAgentString();
        // The page sees the WebView's default agent followed by a suffix and the app's version
        // name.
        mWebView.getSettings().setUserAgentString(ua + "/Android/SCOURT_IROS_APP/" + getVersionLabel(false));

        AppProtect.setContext(context);

        if(Build.VERSION.SDK_INT >= 16) {
            mWebView.getSettings().setDomStorageEnabled(true);
        }

        // For the two viewer page types the check is skipped and false is passed; otherwise the
        // two posts run now and their deny result decides how the home page is loaded.
        boolean b = ("icis".equals(pageType) || "iris".equals(pageType)) ? false:verifyAppProtect();

        // Home 페이지 설정
        mXNavigator.setWebViewAndLoadHome(mWebView, b);

        // 웹뷰에 관련 초기화 수행
        setupWebView();

        // The editor is kept in the field for later writes; this commit has nothing pending yet.
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = preferences.edit();
        editor.commit();

        // Created last, so back presses and result code 35 depend on onCreate having finished.
        pageController = new WebViewNavigator(this, mWebView);
    }

    /**
     * Asks only when at least one of the four permissions in the "ALL" group is denied.
     */
    public void requestStartupPermissions() {
        // 권한을 요청하는 다이얼로그 표시
        // 여기에서 전체를 선언처리함
        if (isPermissionGroupGranted("ALL") == PackageManager.PERMISSION_DENIED) {
            requestPermissionGroup("ALL");
        }
    }


    /**
     * Returns PERMISSION_DENIED if any permission in the group is denied, for example one denied
     * phone permission makes "ALL" denied even when storage is granted.
     */
    public int isPermissionGroupGranted(String group) {

        if (this.permissionGroups == null) {
            // 권한 목록 생성
            initPermissionGroups();
        }

        String[] permissions = this.permissionGroups.get(group);
        int checkForGroup = PackageManager.PERMISSION_GRANTED;

        for (String s : permissions) {
            int ty = PermissionChecker.checkPermission(this, s);
            if (ty == PackageManager.PERMISSION_DENIED) checkForGroup = PackageManager.PERMISSION_DENIED;
        }

        return checkForGroup;
    }

    /**
     * The request code chosen here is the one onRequestPermissionsResult switches on; a name other
     * than the three known groups keeps code 0.
     */
    public void requestPermissionGroup(String group) {
        int reqcode = 0;

        switch (group) {
            case "ALL":
                reqcode = 0;
                break;
            case "PHONE":
                reqcode = 1;
                break;
            case "STORAGE":
                reqcode = 2;
                break;
        }
        // Depends on permissionGroups already being built; both callers in this class call
        // isPermissionGroupGranted first, which builds it.
        ActivityCompat.requestPermissions(this,
                this.permissionGroups.get(group),
                reqcode /* integer constant used to identify the request */
        );
    }

    /**
     * AppProtect 검증 수행
     */
    public boolean verifyAppProtect() {

        // First step: post a fixed data value with aplib 11 to the init URL; the trimmed body is
        // the input for building the verify data.
        String inputData = "A";
        List<NameValuePair> paramList = new ArrayList<NameValuePair>();
        paramList.add(new BasicNameValuePair("data", inputData));
        paramList.add(new BasicNameValuePair("aplib", "11"));

        ResponseHolder resp = postAndWait(initUrl, paramList, null);
        String apVerifyinput = resp.getBody().trim();
        Header[] headers = resp.getHeaders();
        // Each Set-Cookie value is stored for the app host so the WebView shares the session that
        // the check opened.
        if (headers != null) {
            for (int i = 0 ; i < headers.length; i++) {
                String headerValue = headers[i].getValue();
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setCookie(IROSConfig.getAppHostUrl(), headerValue); // 쿠키설정
            }
        } else {
            Log.d(tag, "doChecking:Cookie is null");
        }

        String apVerifyOutput = null;
        AppProtect.setContext(context);
        try {
            // If building the verify data throws, apVerifyOutput stays null and that null is still
            // sent in the second post.
            apVerifyOutput = AppProtect.getInstance().getApVerifyData(apVerifyinput, "DEFAULT", "", "", "", AppProtect.a.b);
        } catch(Exception ex) {
            Log.e(tag, "App Protect Make Verify Data Error : " + ex.getMessage());
        }

        //2. Verify 호출
        List<NameValuePair> paramList2 = new ArrayList<NameValuePair>();
        paramList2.add(new BasicNameValuePair("data", apVerifyOutput));

        // Second step: the verify post carries the first response's cookies as request headers so
        // the server can match the two calls.
        resp = postAndWait(verifyUrl, paramList2, headers);

        // Only a body starting with "VSY:" means the app passed; any other body, including the
        // failure marker from PostTask, counts as denied.
        String bodyStr  = resp.getBody().trim();
        // Should we disable this IROSBrowser activity?
        boolean isDeny = bodyStr.startsWith("VSY:")?false:true;

        // The result is stored globally as well as returned, so other code can read it through
        // CommonUtils.
        CommonUtils.setIsDeny(isDeny);

        return isDeny;
    }

    /**
     *  App 구동하면서 결과 값에 대한 처리를 한다
     */
    public final void showResultDialog() {
        String title = "경고";
        // Reads the result code from the current intent; a missing extra becomes 1000, which shows
        // no dialog.
        int resultCode = getIntent().getIntExtra("resultCode", 1000);
        DialogInterface.OnClickListener listener = null;
        String msg = "";
        // Only 1200, 1100 and 1230 produce a dialog, each with its own message and listener class.
        if(resultCode == 1200) {
            msg = getString(R.string.msg_incorrect_key);
            listener = new BrowserDialogClickListener(this);
        } else if (resultCode == 1100) {

            msg = getString(R.string.msg_no_user);
            listener = new SecondDialogClickListener(this);
        } else if (resultCode == 1230) {
            msg = getString(R.string.msg_close_iriseye);
            listener = new IrosBrowserDialogClickListener(this);
        } else {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setNeutralButton("확인", listener);

        // The created dialog is kept in the field so it can be reached after it is shown.
        dialog = builder.create();
        dialog.show();
    }

    public final void initCertRelay() {
        // The PKI library is initialised before the relay address and group ID are set; onStart
        // calls this on every start.
        PKIUtil.initpki();
        // 그룹 URL과 사용자 그룹이름을 설정
        CertCommUtil.setURL("http://certrelay.belnenia.net");
        CertCommUtil.setGroupID("irosGroup");
    }

    /**
     * 스마트폰에서 사용할 권한 그룹을 구성한다
     */
    @TargetApi(26) // or Build.VERSION_CODES.O
    public void initPermissionGroups() {

        // Keeps an existing map and overwrites the three entries, so a repeat call gives the same
        // content.
        if (this.permissionGroups == null) {
            this.permissionGroups = new HashMap<String, String[]>();
        }

        String [] phonePermissions = new String[] {
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_PHONE_NUMBERS
        };
        this.permissionGroups.put("PHONE", phonePermissions);


        String storage [] = new String[] {
                Manifest.permission.WRITE_EXTERNAL_STORAGE ,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        this.permissionGroups.put("STORAGE",storage);

        // Phone permissions come first and storage permissions third and fourth;
        // onRequestPermissionsResult reads grant results 2 and 3 for request code 0 based on this
        // order.
        String [] objects = new String[] {
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_PHONE_NUMBERS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE ,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        this.permissionGroups.put("ALL", objects);

    }


    /**
     * Permission Request의 콜백메소드이다.
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {

        String msg;
        switch (requestCode) {
            case 0:
                // 권한등록
                if (grantResults.length > 0
                        && grantResults[2] == PackageManager.PERMISSION_GRANTED
                        && grantResults[3] == PackageManager.PERMISSION_GRANTED) {
                   msg = "onRequestPermissionsResult:전체권한:승인";
                    Log.d(tag, msg);
                } else {
                    msg = "저장소 권한이 거부될 경우 부동산 등기열람, 법인 등기열람, 부동산등기 전자서명, 공인인증관리 메뉴를 이용하실 수 없습니다.";
                    alertHelper.showAlert("알림", msg);
                }

                break;
            case 1:
                // Code 1 is the "PHONE" group; only its first result is checked and the outcome is
                // only logged.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    msg = "onRequestPermissionsResult:전화권한:승인";
                    Log.d(tag, msg);
                } else {
                    msg = "onRequestPermissionsResult:전화권한:거부";
                    Log.d(tag, msg);
                }

                break;
            case 2:
                // Code 2 is the "STORAGE" group; a denied first result shows an alert that the
                // menu cannot be used.
                if ((grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED))
                {
                    msg = "onRequestPermissionsResult:외부저장소권한:승인";
                    Log.d(tag, msg);
                } else {
                    msg = "저장소 권한이 거부되어 해당 메뉴를 이용하실 수 없습니다.";
                    alertHelper.showAlert("알림", msg);
                }
                break;
            default:
                break;
        }
    }




    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    public final void setupWebView() {
        WebSettings webSettings = mWebView.getSettings();

        // Pages are decoded with the MS949 character set when they declare none.
        webSettings.setDefaultTextEncodingName("MS949");

        // Enable JS
        webSettings.setJavaScriptEnabled(true);

        // Scroll bar
        mWebView.setVerticalScrollBarEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 캐시 삭제
        mWebView.clearCache(true);

        mWebView.setWebChromeClient(new ChromeClient());
        // javascript script interface
        mWebView.addJavascriptInterface(xecure, "XecureWeb");

        // 보안서명 브릿지
        JavaScriptInterface jsi = new JavaScriptInterface(this, this.mWebView, xecure);
        mWebView.addJavascriptInterface(jsi, "bridge");

        mWebView.setWebViewClient(new PageViewClient());

        // WebView chrome remote debugging
        if (Build.VERSION.SDK_INT >= 19 && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        DownloadStartHandler downloadHandler = new DownloadStartHandler(this);
        mWebView.setDownloadListener(downloadHandler);

        // Third-party cookies must be allowed per WebView from API 21, so this is done only there.
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager mCookieManager = CookieManager.getInstance();
            mCookieManager.setAcceptThirdPartyCookies(mWebView, true);
        }
    }

    /**
     * Feeds page load progress to the bar and shows page alerts as native dialogs.
     */
    private class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            mProgress.setProgress(newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            alertHelper.showAlert("알림", message);
            // Confirming at once makes the page's alert() return without waiting for the user to
            // close the native dialog.
            result.confirm();

            return true;
        }
    }

    public class PageViewClient extends WebViewClient {
        /**
         * Holds the outer activity so listeners built with this client can reach it.
         */
        public final IROSBrowser browser = IROSBrowser.this;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            mProgress.setVisibility(View.VISIBLE);

            // Runs once for a viewer start: the WebView is sent to the servlet with sysGb r for
            // "iris" or c for "icis", and both fields are cleared so later pages load normally.
            if ("iris".equals(pageType)) {
                view.loadUrl(IROSConfig.getAppHostUrl() + "/ifrontservlet?cmd=MDRMControllerC&sysGb=r&userID=" + userId);
                pageType = "";
                userId = "";
            } else if ("icis".equals(pageType)) {
                view.loadUrl(IROSConfig.getAppHostUrl() + "/ifrontservlet?cmd=MDRMControllerC&sysGb=c&userID=" + userId);
                pageType = "";
                userId = "";
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            mProgress.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.d(tag, "WEB Error - "+description);

            // Uses the pre-API-23 callback; shows a toast and a dialog offering home, find-ID and
            // find-password actions.
            Toast.makeText(getApplicationContext(), "Your Internet Connection May not be active Or " + description, Toast.LENGTH_LONG).show();
            AlertDialog.Builder alert = new AlertDialog.Builder(getActivity(IROSBrowser.this));
            alert.setTitle(getString(R.string.notice));
            alert.setMessage(getString(R.string.msg_err_occur) + "\n" + description);
            alert.setPositiveButton(getString(R.string.btn_go_home), new ErrorHomeClickListener(this));
            alert.setNeutralButton(getString(R.string.find_id), new ErrorNeutralClickListener(this));
            alert.setNegativeButton(getString(R.string.find_pwd), new ErrorNegativeClickListener(this));

            alert.show();
        }

        @TargetApi(28)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // The newer overload keeps the default handling, so the dialog above is shown only
            // where the older callback is still delivered.
            super.onReceivedError(view, request, error);
        }
        @Override
        public void onReceivedSslError(WebView view,
                                       SslErrorHandler handler, SslError error) {
            // Neither button calls the handler directly; both pass it to an SslCancelListener,
            // which decides how the error is settled.
            AlertDialog.Builder b = new AlertDialog.Builder(context);
            b.setMessage("연결하려는 홈페이지는 신뢰할 수 있는 보안 인증서가 설치되지 않았습니다.");
            b.setPositiveButton("확인", new SslCancelListener(this, handler));
            b.setNegativeButton("취소", new SslCancelListener(this, handler));
            AlertDialog alertDialog = b.create();
            alertDialog.show();
        }

        /**
         * Both overloads pass the URL to handleUrlOverride so old and new API levels follow the
         * same rules.
         */
        @TargetApi(24)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            return handleUrlOverride(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleUrlOverride(view, url);
        }

        /**
         * Returns true when it handled the URL itself; it returns false only after an unexpected
         * exception, which lets the WebView load the URL.
         */
        public final boolean handleUrlOverride(WebView view, String url) {
            Log.d(tag, "[[[ shouldOverrideUrlLoading ]]]");
            Log.d(tag, "shouldOverrideUrlLoading - " + url);

            try {
                String host = Uri.parse(url).getHost();
                // Local Host Domain

                if (IROSConfig.getHostDomain().equals(host) || "safe.ok-name.co.kr".equals(host)) {

                    // Before an allowed URL is loaded, the current page decides the navigator
                    // mode: 0 after the ID confirmation page, 1 after the ID search page.
                    if (view.getUrl().contains("/m/pos1/jsp/mem/MMEMMembEnrConfIdPJ.jsp")) {
                        WebViewNavigator.mode = 0;
                    } else if (view.getUrl().contains("/m/pos1/jsp/mem/MMEMSrchIdLoginJ.jsp")) {
                        WebViewNavigator.mode = 1;
                    }

                    setLastUrl(IROSBrowser.this, url);
                    view.loadUrl(url);
                    return true;
                } else if(url.startsWith("intent")) {// intent 스킴은 설치된 앱으로 연결하고, 없으면 market으로 연결한다.
                    // The intent URL is split on ';' and the part containing "package" gives the
                    // name after '=', for example "package=com.example.app" gives
                    // "com.example.app".
                    String[]urlStr = url.split("\\;");
                    String packageName = "";
                    for ( int i = 0;i < urlStr.length; i++) {
                        Log.d(tag, "str :: "+urlStr[i]);
                        if ( urlStr[i].contains("package")) {
                            packageName = urlStr[i].split("\\=")[1];
                        }
                    }

                    if ( isPackageInstalled(packageName) ) {
                        // Clearing component and selector and adding BROWSABLE limits the parsed
                        // intent to a browsable launch of the named app.
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        view.getContext().startActivity(intent);
                    } else {
                        // When the app is missing, its store page is opened instead.
                        Uri uri = Uri.parse("market://details?id="+packageName);

                        Intent  intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }

                    return true;
                } else { // 로컬도메인도 아니고 intent도 아닌경우 외부 앱으로 연다.

                    // Any URL that is neither an allowed host nor an intent URL is handed to
                    // whichever app handles ACTION_VIEW.
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);

                    return true;
                }
            } catch (ActivityNotFoundException e) {
                Log.d(tag, "ActivityNotFoundException - "+e.getMessage());
                return true;
            } catch (Exception e) {
                Log.d(tag, "Exception - "+e.getMessage());
            }

            return false;
        }

        @TargetApi(21)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

            String intercept_url = request.getUrl().toString();
            return checkRequestHost(view, intercept_url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

            return checkRequestHost(view, url);
        }

        /**
         * Called for every resource request; it never changes the response and always returns
         * null, so loading goes on normally.
         */
        public final WebResourceResponse checkRequestHost(WebView view, String url) {

            String host = Uri.parse(url).getHost();
            Log.d(tag, "[shouldInterceptRequest] HOST_URL : " + host);

            // The configured domain and three further fixed hosts take no action; any other host
            // posts an InterceptRunnable to the UI thread.
            if (IROSConfig.getHostDomain().equals(host)) {

            }  else if("www.vpay.co.kr".equals(host)) {
            } else if("mpi.dacom.net".equals(host)) {
            } else if("safe.ok-name.co.kr".equals(host)) {
            } else {
                IROSBrowser.this.runOnUiThread(new InterceptRunnable(this, view));
            }

            return null;
        }

        /**
         * Installed means the package manager knows the name; NameNotFoundException yields false.
         */
        public boolean isPackageInstalled(String packagename) {
            PackageManager pm = getPackageManager();
            try {
                pm.getApplicationInfo(packagename, PackageManager.GET_META_DATA);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                Log.d(tag, ""+e.getMessage());
            }
            return false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        Log.d(tag, "]===>>> IROS Browser > onStart ~~~");

        initCertRelay();

        Log.d(tag, "]===>>> IROS Browser > onStart ~~~");

        // Runs only when a security level was set; the URL is loaded once and the level is reset
        // to NONE so a later onStart does not reload it.
        if (XApplication.getSecurityLevel() != ServerPath.NONE) {
            ServerPath level = XApplication.getSecurityLevel();
            String appToken = "";

            // The app token is appended only for the FROMIROS and FROMIRIS levels; other levels
            // load the built URL alone.
            if (level == ServerPath.FROMIROS || level == ServerPath.FROMIRIS) {
                appToken = XApplication.getAppToken();
            }
            url = XApplication.getSecurityLevel().buildUrl();

            Log.d(tag, "LoadUrl: " + url + appToken);
            mWebView.loadUrl(url + appToken);

            XApplication.setSecurityLevel(ServerPath.NONE);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The new intent is stored first so showResultDialog reads its result code, not the old
        // one.
        setIntent(intent);
        // 결과값에 의해 perform 수행
        showResultDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        Log.d(tag, "resultCode "+String.valueOf(resultCode));
        Log.d(tag, "requestCode "+String.valueOf(requestCode));

        if(resultCode == Activity.RESULT_OK) {

            // Code 11 passes the signed value and its id to the page's f_goList, each escaped as a
            // JavaScript string.
            if(requestCode == 11){
                Bundle extras = data.getExtras();
                String signed = extras.getString("signed");
                String vid = extras.getString("vid");
                String fun = "('"+escapeJsString(vid)+"','"+escapeJsString(signed)+"')";
                mWebView.loadUrl("javascript:f_goList" + fun);
            } else if (requestCode == 12) {
                Bundle extras = data.getExtras();
                // The password is kept in the field and is also handed to the signing controller
                // below.
                password = extras.getString("password");

                // 서명 결과를 검증한다.
                if (parseData.getSignedData().equals(xecure.signFileInfo(XApplication.getSelectedSubjectDn(), password, parseData.getFileInfo()).getSignedData())) {
                    Log.d(tag, "== equal signed data");

                    // On a match the controller gets the security object, JSON data, subject DN
                    // and password, then reports back through update.
                    signController = new SignObservableController(this);
                    signController.setXecure(xecure);
                    signController.setJsonData(parseData.getJsonData());
                    signController.setSubjectDN(XApplication.getSelectedSubjectDn());
                    signController.setSubjectPW(password);
                    signController.setObserver(this);
                    signController.proc();
                } else {
                    Log.d(tag, " == not equal signed data");
                    mWebView.loadUrl("javascript:f_certResult('fail1')");
                }
            } else if (requestCode == 35) {
                // Code 35 goes back through the navigator only when isHome is "Y", in any case.
                String isHome = data.getStringExtra("isHome");
                if ("Y".equalsIgnoreCase(isHome)) {
                    pageController.handleBackPress();
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED && requestCode == 10
                && XApplication.getSecurityLevel() == ServerPath.FROMIRIS_WITH_RIGHT) {
            String fun = "()";
            mWebView.loadUrl("javascript:f_callProgress"+fun);
        }
    }

    private static String escapeJsString(String value) {
        if (value == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                sb.append(c);
            } else {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int j = hex.length(); j < 4; j++) {
                    sb.append('0');
                }
                sb.append(hex);
            }
        }
        return sb.toString();
    }

    /**
     * Each static setter here writes one field of the given browser and returns the value it just
     * stored.
     */
    public static String setPageType(IROSBrowser browser, String value) {
        browser.pageType = value;

        return browser.pageType;
    }

    public static FilePathInfo setImageInfo(IROSBrowser browser, FilePathInfo pi) {
        browser.imageInfo = pi;

        return browser.imageInfo;
    }

    public static String setUserId(IROSBrowser browser, String value) {
        browser.userId = value;

        return browser.userId;
    }

    /**
     * Lets code outside the class run the download and decrypt step on a given browser.
     */
    public static void downloadToArchive(IROSBrowser browser, URL url, String rdir) {
        browser.downloadImageToArchive(url, rdir);
    }

    public static String getTag(IROSBrowser browser) {
        return browser.tag;
    }

    @Override
    public void onBackPressed() {
        Log.d(tag, ">>> pageInfoView > onBackPressed ~~~ ");
        // The navigator alone decides what back does; super is not called, so the activity is not
        // finished here.
        pageController.handleBackPress();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes the "IROS" and "SIGN" working folders when the screen is destroyed.
        CertificateUtil.deleteFolder(this, "IROS");
        CertificateUtil.deleteFolder(this, "SIGN");
    }

    public static ResponseHolder setResponse(IROSBrowser browser, ResponseHolder response) {
        browser.response = response;

        return browser.response;
    }

    /**
     * Clearing busy through this setter also ends a wait in postAndWait.
     */
    public static boolean setBusy(IROSBrowser browser, boolean value) {
        browser.busy = value;

        return browser.busy;
    }

    public static String getUserId(IROSBrowser browser) {
        return browser.userId;
    }

    public static AlertDialogHelper getAlertHelper(IROSBrowser browser) {
        return browser.alertHelper;
    }

    public static String setLastUrl(IROSBrowser browser, String url) {
        browser.url = url;

        return browser.url;
    }

    public static Activity getActivity(IROSBrowser browser) {
        return browser.activity;
    }

    public static WebViewNavigator getPageController(IROSBrowser browser) {
        return browser.pageController;
    }

    public static ProgressDialog getProgressDialog(IROSBrowser browser) {
        return browser.progressDialog;
    }

    public static FilePathInfo getImageInfo(IROSBrowser browser) {
        return browser.imageInfo;
    }

    public static String getPageType(IROSBrowser browser) {
        return browser.pageType;
    }

    public static ResponseHolder getResponse(IROSBrowser browser) {
        return browser.response;
    }

    public static HttpClient getHttpClient(IROSBrowser browser) {
        return browser.httpClient;
    }

    /**
     * Observable calls this on the notifying thread, so the message is handed to the UI thread;
     * the argument must be a String or the cast fails.
     */
    @Override
    public void update(Observable o, Object arg) {
        String message = (String)arg;

        runOnUiThread(new ObservableUpdateTask(this, message));
    }

    /**
     * Returns 1 when the group is already granted; otherwise it starts the request and returns 0
     * at once, without waiting for the user's answer.
     */
    public int checkPermissionGroup(String group) {
        int checked = 0;

        int check = isPermissionGroupGranted(group);
        if (check == PackageManager.PERMISSION_GRANTED) {
            checked = 1;
        } else {
            requestPermissionGroup(group);
        }

        return checked;
    }
}
