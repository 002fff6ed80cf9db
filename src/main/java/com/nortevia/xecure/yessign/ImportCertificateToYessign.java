/*
 * Activity that receives certificate and key bytes pushed by another app and saves them.
 * handleImportIntent logs the request, copies the cert, key, kmcert, kmkey and result extras into
 * static fields, and starts CertificateImportTask on a worker thread unless both certificates are
 * empty; it then prepares a VIEW intent for the certpush URI as the reply. sendCertificates
 * instead stores a given reply intent, shows progress and fetches trust data through TrustUtil
 * with ImportCallback. UI work is posted through the Handler that showProgress creates, and
 * pressing back answers the caller with "11" as the reply's result before finishing.
 */
package com.nortevia.xecure.yessign;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;

import com.nortevia.xecure.R;

import unnamed.CertificateImportTask;
import unnamed.ImportCallback;
import unnamed.ShowMessageTask;
import unnamed.ShowYessignResultTask;
import unnamed.TrustUtil;
import unnamed.XecureUtil;
import unnamed.YessignClickListener;

public class ImportCertificateToYessign extends Activity {
    public static byte[] certData;
    public static byte[] keyData;
    public static byte[] kmCertData;
    public static byte[] kmKeyData;
    /**
     * The caller's "result" extra, kept as received; nothing here interprets it.
     */
    public static String resultString;
    /**
     * Only stored and read through the static accessors; this class never branches on it.
     */
    public static int choiceAction;
    /**
     * Reply returned on back press; set by handleImportIntent and sendCertificates, and while it
     * is null back finishes without setting a result.
     */
    public static Intent responseIntent;
    /** Media the pushed certificates are saved to (101 SD card, 1401 app data). */
    public static int mediaType;
    public ProgressDialog progressDialog;
    public Thread importThread;
    public String statusText;
    public Handler handler;

    public ImportCertificateToYessign() {
        this.statusText = "";
    }

    public static int getMediaType() {
        return mediaType;
    }

    public static void setMediaType(int mediaType) {
        ImportCertificateToYessign.mediaType = mediaType;
    }

    public static int getChoiceAction() {
        return choiceAction;
    }

    public static int setChoiceAction(int choiceAction) {
        ImportCertificateToYessign.choiceAction = choiceAction;
        return choiceAction;
    }

    public static ProgressDialog getProgressDialog(ImportCertificateToYessign activity) {
        return activity.progressDialog;
    }

    public static void handleImportIntentFor(ImportCertificateToYessign activity, Intent intent) {
        activity.handleImportIntent(intent);
    }

    public static void showProgressFor(ImportCertificateToYessign activity, String message) {
        activity.showProgress(message);
    }

    public static void sendCertificatesFor(ImportCertificateToYessign activity, String packageName, Intent intent) {
        activity.sendCertificates(packageName, intent);
    }

    public static void postResultFor(ImportCertificateToYessign activity, String header, String resultText, byte[] certData, byte[] keyData) {
        activity.postResult(header, resultText, certData, keyData);
    }

    public static String getResultString() {
        return resultString;
    }

    public static void postMessageFor(ImportCertificateToYessign activity, String message) {
        activity.postMessage(message);
    }

    public static Intent getResponseIntent() {
        return responseIntent;
    }

    public static byte[] getCertData() {
        return certData;
    }

    public static byte[] getKeyData() {
        return keyData;
    }

    public static byte[] getKmCertData() {
        return kmCertData;
    }

    public static byte[] getKmKeyData() {
        return kmKeyData;
    }

    public final void handleImportIntent(final Intent intent) {
        TrustUtil.logIntent("BANK-RECV-REQ", intent);
        // The extras are read as separate byte arrays; any that are missing are stored as null.
        certData     = intent.getExtras().getByteArray("cert");
        keyData      = intent.getExtras().getByteArray("key");
        kmCertData   = intent.getExtras().getByteArray("kmcert");
        kmKeyData    = intent.getExtras().getByteArray("kmkey");
        resultString = intent.getExtras().getString("result");
        // When both certificates are empty, a failure message is posted and no import
        // starts.
        if ((certData == null || certData.length < 1) && (kmCertData == null || kmCertData.length < 1)) {
            postMessage("인증서 저장에 실패하였습니다.");
        } else {
            startImport();
        }
        // Replaced on every call, including the failure case, so a later back press always has a
        // reply to send.
        responseIntent = new Intent("android.intent.action.VIEW", Uri.parse("yessign-cert-gw://localhost/certpush"));
    }

    /**
     * handler is assigned only in showProgress, so this method and postResult need it to have run
     * first.
     */
    public final void postMessage(final String message) {
        handler.post(new ShowMessageTask(this, message));
    }

    public final void sendCertificates(String packageName, Intent intent) {
        responseIntent = intent;
        statusText = "인증서를 저장하는 중 입니다.";
        showProgress(statusText);
        // The package name goes into ImportCallback, which is the callback for the trust fetch;
        // forceRefresh is shared with the other activities.
        TrustUtil.fetchYessignCerts(getApplicationContext(), ConnectToYessignApp.forceRefresh, new ImportCallback(this, packageName));
    }

    public final void postResult(String header, String resultText, byte[] certData, byte[] keyData) {
        handler.post(new ShowYessignResultTask(this, header, resultText, certData, keyData));
    }

    /**
     * A new Handler is bound to the calling thread each time, but the dialog is created once and
     * keeps its first message; it cannot be cancelled by the user.
     */
    public final void showProgress(final String message) {
        handler = new Handler();
        if (this.progressDialog == null) {
            this.progressDialog = ProgressDialog.show(this, "Waiting", message, true, false);
            this.progressDialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Starts the worker without showing progress; any dialog present comes from an earlier
     * showProgress call.
     */
    public void startImport() {
        importThread = new Thread(new CertificateImportTask(this));
        importThread.start();
    }

    @Override
    public void onBackPressed() {
        if (responseIntent != null) {
            // "11" is written into the reply before logging so the logged intent matches what the
            // caller receives.
            responseIntent.putExtra("result", "11");
            TrustUtil.logIntent("BANK-SEND-RESP", responseIntent);
            // Dismissed before finishing so the dialog does not outlive the activity's window.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            setResult(RESULT_OK, responseIntent);
        }
        finish();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.import_cert);
        // The button uses the exportcert_confirm_button id and is wired to YessignClickListener;
        // no import starts until that listener acts.
        XecureUtil.initialize(getApplicationContext(), false);
        ((Button) findViewById(R.id.exportcert_confirm_button)).setOnClickListener(new YessignClickListener(this));
    }

}
