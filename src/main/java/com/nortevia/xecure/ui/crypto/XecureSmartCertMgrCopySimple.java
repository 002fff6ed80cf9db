/*
 * Gets a one-time number from a copy server, shows it, and after the user taps start, downloads a
 * certificate and key and installs them through CertStorage. onCreate builds the CertClient,
 * disables the start button and assigns the CopySimpleResultHandler, and only then starts
 * requestRandomNumber on a background thread. startImportWithDialog shows a cancelable progress
 * dialog and runs ImportCertTask on a second thread, which writes the two files under files/temp
 * and then calls importCert. Both threads report outcomes to the handler as message codes 2 to 7.
 * The fields code, message and randomNumber are written by those threads and reached from helper
 * classes through the static accessors.
 */
package com.nortevia.xecure.ui.crypto;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nortevia.xecure.R;
import com.nortevia.xecure.XApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

import unnamed.CancelListener;
import unnamed.CertCopyClickListener;
import unnamed.CertClient;
import unnamed.CertStorage;
import unnamed.ErrorLogger;
import unnamed.CopySimpleResultHandler;

public class XecureSmartCertMgrCopySimple extends Activity {
    /**
     * Receives results from both worker threads; null until onCreate assigns it just before the
     * number request starts.
     */
    public Handler handler = null;
    public CertClient certClient = null;
    /**
     * Set from the RANDOMNUMBER entry by requestRandomNumber; while it is null, ImportCertTask
     * does nothing.
     */
    public String randomNumber = null;
    public ProgressDialog progressDialog = null;
    /**
     * Last result code and message, overwritten by whichever request ran last on whichever thread,
     * and also writable through setCode and setResultMessage.
     */
    public String code = null;
    public String message = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.certmgr_copy_simple);

        // The port is fixed at 10500, and the host comes from the system property
        // xecure.copy.host, with a built-in default when the property is unset.
        certClient = new CertClient(System.getProperty("xecure.copy.host", "203.0.113.10"), 10500); // setting: the copy server

        Button btnCopyBegin = (Button) findViewById(R.id.btn_start_copy);
        btnCopyBegin.setOnClickListener(new CertCopyClickListener(this));
        // Stays disabled until requestRandomNumber sees SC200, so an import cannot start before a
        // number exists.
        btnCopyBegin.setEnabled(false);

        // Must be set before requestRandomNumber, because both its branches answer through this
        // handler. The number is fetched off the UI thread.
        handler = new CopySimpleResultHandler(this);
        new Thread(new Runnable() {
            public void run() {
                requestRandomNumber();
            }
        }).start();
    }

    @SuppressWarnings("unchecked")
    public final void requestRandomNumber() {
        Hashtable ht = new Hashtable();
        // Looked up here so that the posted Runnable can capture it as a final local.
        final TextView tvBeginMsg = (TextView) findViewById(R.id.tv_copy_simple);
        ht = certClient.fetchRandomNumber();
        code = ((String)ht.get("CODE"));
        message = ((String)ht.get("MESSAGE"));
        randomNumber = ((String)ht.get("RANDOMNUMBER"));

        if (code.equals("SC200")) {
            ErrorLogger.debug(XecureSmartCertMgrCopySimple.class.getName() + "::" + "import1 (Create cnum) Success" +
                    " [ResultCode : ResultMsg] [" + code + " : " + message + "]");
            // The view changes are posted to the handler rather than made here, because this
            // method runs on the worker thread.
            handler.post(new Runnable() {
                public void run() {
                    // Shows the fixed prefix text followed by the received number.
                    tvBeginMsg.setText("\uc778\uc99d\ubc88\ud638 : " + randomNumber);
                    findViewById(R.id.btn_start_copy).setEnabled(true);
                }
            });
        } else {
            handler.sendMessage(handler.obtainMessage(7));
        }
    }

    /**
     * Worker that pulls the certificate and key from the server and writes them under files/temp.
     * It then hands those paths to CertStorage. It does nothing when randomNumber is null.
     */
    private class ImportCertTask implements Runnable {

        @SuppressWarnings("unchecked")
        public void run() {
            // Both files go under the app's private files directory, for example
            // files/temp/SignCert.der and files/temp/SignPri.key.
            String apkPath = XApplication.getContext().getFilesDir().toString();
            String tempDirPath  = apkPath+"/temp";

            File tempDir;
            File signCert;
            File signKey;
            FileOutputStream certTarget = null;
            FileOutputStream keyTarget = null;

            // These strings name the same files as signCert and signKey below, and importCert
            // receives the strings.
            String strCertPath = tempDirPath+"/SignCert.der";
            String strKeyPath = tempDirPath+"/SignPri.key";

            // 인증서 가져오기 시작
            if (randomNumber != null) {
                try {
                    Hashtable ht = new Hashtable();
                    // The returned table carries CODE and MESSAGE and, on success, the CERT and
                    // KEY byte arrays.
                    ht = certClient.importCertificate();

                    code = ((String)ht.get("CODE"));
                    message = ((String)ht.get("MESSAGE"));

                    // Only SC201 goes on; any other code sends 6 and returns before any file is
                    // touched.
                    if (!code.equals("SC201")) {
                        // 인증서를 가져오기 실패시
                        ErrorLogger.debug(getClass().getName() + "::" + "import2 (Import Cert) Fail" +
                                " [ResultCode : ResultMsg] [" + code + " : " + message + "]");
                        handler.sendMessage(handler.obtainMessage(6));
                        return;
                    }

                    // 인증서를 가져오기 성공
                    ErrorLogger.debug(getClass().getName() + "::" + "import2 (Import Cert) Success" +
                            " [ResultCode : ResultMsg] [" + code + " : " + message + "]");

                    // 가져온 인증서를 복사
                    byte[] cert = (byte[])ht.get("CERT");
                    byte[] key = (byte[])ht.get("KEY");

                    tempDir = new File(tempDirPath);
                    // mkdir creates only the last directory level, so the files directory itself
                    // must already exist; failure sends 5.
                    if (!tempDir.exists()) {
                        boolean result = tempDir.mkdir();
                        ErrorLogger.debug(getClass().getName() + "::" + "Make directory result : " + result);

                        if (!result) {
                            handler.sendMessage(handler.obtainMessage(5));
                            return;
                        }
                    }

                    signCert = new File(tempDirPath, "SignCert.der");
                    signKey = new File(tempDirPath, "SignPri.key");
                    // FileOutputStream truncates any existing file with the same name, so files
                    // left from an earlier run are overwritten.
                    certTarget = new FileOutputStream(signCert);
                    keyTarget  = new FileOutputStream(signKey);
                    certTarget.write(cert);
                    keyTarget.write(key);

                    int result = CertStorage.getInstance().importCert(101, null, null, null, strCertPath, strKeyPath, null, null);
                    ErrorLogger.debug(getClass().getName() + "::" + "importCert result : " + result);

                    // importCert gets 101 and the two paths; a return of -1 sends 3, and any other
                    // value sends 2.
                    if (result == -1) {
                        handler.sendMessage(handler.obtainMessage(3));
                    } else {
                        handler.sendMessage(handler.obtainMessage(2));
                    }

                    // The files are removed before the directory, because File.delete on a
                    // directory succeeds only when it is empty.
                    signCert.delete();
                    signKey.delete();
                    tempDir.delete();
                } catch (IOException e) {
                    ErrorLogger.error("Could not write file");
                    handler.sendMessage(handler.obtainMessage(4));
                } finally {
                    // Runs on every exit from the try, and the null checks cover the early returns
                    // that happen before the streams are opened. A failure to close also sends 4.
                    try {
                        if (certTarget != null) certTarget.close();
                        if (keyTarget != null) keyTarget.close();
                    } catch (IOException e) {
                        ErrorLogger.error("Could not close file");
                        handler.sendMessage(handler.obtainMessage(4));
                    }
                }
            }
        }
    }

    /**
     * Reached from the start button through startImport. The thread is created before the dialog
     * so that CancelListener can hold it, and it starts only after the dialog is showing.
     */
    public final void startImportWithDialog(View view) {
        Thread t = new Thread(new ImportCertTask());

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(this.getString(R.string.cert_copy_dialog_title));
        progressDialog.setMessage("\uc778\uc99d\ubc88\ud638 : " + randomNumber);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(new CancelListener(this, t));
        progressDialog.show();

        t.start();
    }

    /**
     * Static accessors let helper classes reach this activity's fields; each one reads or writes
     * the field of the given instance, and the setters return the value they stored.
     */
    public static ProgressDialog getProgressDialog(XecureSmartCertMgrCopySimple activity) {
        return activity.progressDialog;
    }

    public static String setCode(XecureSmartCertMgrCopySimple activity, String code) {
        activity.code = code;
        return code;
    }

    public static void startImport(XecureSmartCertMgrCopySimple activity, View view) {
        activity.startImportWithDialog(view);
    }

    public static String getRandomNumber(XecureSmartCertMgrCopySimple activity) {
        return activity.randomNumber;
    }

    public static String setResultMessage(XecureSmartCertMgrCopySimple activity, String message) {
        activity.message = message;
        return message;
    }

    public static CertClient getCertClient(XecureSmartCertMgrCopySimple activity) {
        return activity.certClient;
    }

    public static String getCode(XecureSmartCertMgrCopySimple activity) {
        return activity.code;
    }

    public static String getResultMessage(XecureSmartCertMgrCopySimple activity) {
        return activity.message;
    }

    public static Handler getResultHandler(XecureSmartCertMgrCopySimple activity) {
        return activity.handler;
    }
}
