/*
 * Saves certificate and key bytes held by ConnectToYessignApp into a temp folder under the app's
 * files directory, imports them into CertStorage by path, and then deletes the files. The signing
 * pair and the key-management pair are each written only when both their parts are present. On
 * success it dismisses the progress dialog, returns the launching intent with RESULT_OK and
 * finishes the activity; failures are reported with postResultFor(activity, "", 0). When neither
 * pair is complete, run does nothing and posts nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.nortevia.xecure.XApplication;
import com.nortevia.xecure.util.EnvironmentConfig;
import com.nortevia.xecure.yessign.ConnectToYessignApp;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveCertTask implements Runnable {

    public final ConnectToYessignApp activity;

    public SaveCertTask(ConnectToYessignApp activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int result;
        try {
            String filePath = XApplication.getContext().getFilesDir() + "/temp";
            // These string paths name the same files that new File(filePath, name) creates below,
            // since importCertificate receives paths rather than File objects.
            final String signCertPath = filePath + "/" + "SignCert.der";
            final String signKeyPath = filePath + "/" + "SignPri.key";
            final String kmSignCertPath = filePath + "/" + "KmSignCert.der";
            final String kmSignKeyPath = filePath + "/" + "KmSignPri.key";

            File tempDir = null;
            File signCertFile = null;
            File signKeyFile = null;
            File kmSignCertFile = null;
            File kmSignKeyFile = null;

            // && binds tighter than ||, so the block runs when the signing pair or the
            // key-management pair is fully present.
            if (ConnectToYessignApp.getCertData() != null && ConnectToYessignApp.getKeyData() != null ||
                    (ConnectToYessignApp.getKmCertData() != null && ConnectToYessignApp.getKmKeyData() != null)) {
                FileOutputStream signCertOut = null;
                FileOutputStream signKeyOut = null;
                FileOutputStream kmSignCertOut = null;
                FileOutputStream kmSignKeyOut = null;

                try {
                    tempDir = new File(filePath);
                    if (!tempDir.exists()) {
                        // mkdir makes only the last folder, so the files directory must already
                        // exist; a failed mkdir is reported as failure before any file is written.
                        boolean mkResult = tempDir.mkdir();
                        XecureLog.debug(getClass().getName() + "::Make directory result : " + mkResult);
                        if (!mkResult) {
                            ConnectToYessignApp.postResultFor(this.activity, "", 0);
                            return;
                        }
                    }
                    if (ConnectToYessignApp.getCertData() != null && ConnectToYessignApp.getKeyData() != null) {
                        signCertFile = new File(filePath, "SignCert.der");
                        signKeyFile = new File(filePath, "SignPri.key");
                        signCertOut = new FileOutputStream(signCertFile);
                        signKeyOut = new FileOutputStream(signKeyFile);
                        signCertOut.write(ConnectToYessignApp.getCertData());
                        signKeyOut.write(ConnectToYessignApp.getKeyData());
                    }
                    if (ConnectToYessignApp.getKmCertData() != null && ConnectToYessignApp.getKmKeyData() != null) {
                        kmSignCertFile = new File(filePath, "KmSignCert.der");
                        kmSignKeyFile = new File(filePath, "KmSignPri.key");
                        kmSignCertOut = new FileOutputStream(kmSignCertFile);
                        kmSignKeyOut = new FileOutputStream(kmSignKeyFile);
                        kmSignCertOut.write(ConnectToYessignApp.getKmCertData());
                        kmSignKeyOut.write(ConnectToYessignApp.getKmKeyData());
                    }
                    // The media id chosen here is read back by getMediaId as the import's first
                    // argument.
                    if (EnvironmentConfig.mSDCardOnlyUse) {
                        ConnectToYessignApp.setMediaId(this.activity, 101);
                    } else {
                        ConnectToYessignApp.setMediaId(this.activity, 1401);
                    }
                    // Since the outer check needs one complete pair, an incomplete key-management
                    // pair means the signing pair was written, so signCertFile and signKeyFile are
                    // set here.
                    if (ConnectToYessignApp.getKmCertData() == null || ConnectToYessignApp.getKmKeyData() == null) {
                        result = CertStorage.getInstance().importCertificate(
                                ConnectToYessignApp.getMediaId(this.activity), null, null, null, signCertPath, signKeyPath, null, null);
                        signCertFile.delete();
                        signKeyFile.delete();
                        tempDir.delete();
                    } else if (ConnectToYessignApp.getCertData() == null || ConnectToYessignApp.getKmCertData() == null) {
                        kmSignCertFile.delete();
                        kmSignKeyFile.delete();
                        tempDir.delete();
                        result = -1;
                    } else {
                        result = CertStorage.getInstance().importCertificate(
                                ConnectToYessignApp.getMediaId(this.activity), null, null, null, signCertPath, signKeyPath, kmSignCertPath, kmSignKeyPath);
                        signCertFile.delete();
                        signKeyFile.delete();
                        kmSignCertFile.delete();
                        kmSignKeyFile.delete();
                        tempDir.delete();
                    }
                    // -1 is the only result treated as failure; any other import result goes on to
                    // the success path.
                    if (result == -1) {
                        ConnectToYessignApp.postResultFor(this.activity, "", 0);
                        return;
                    }
                    if (ConnectToYessignApp.getProgressDialog(this.activity) != null) {
                        ConnectToYessignApp.getProgressDialog(this.activity).dismiss();
                    }
                    Intent intent = this.activity.getIntent();
                    intent.putExtra("xecure_smart_result_key", 2);
                    this.activity.setResult(Activity.RESULT_OK, intent);
                    this.activity.finish();
                    // The finally block still runs after this return and closes the streams opened
                    // above.
                    return;
                } catch (FileNotFoundException e) {
                    ConnectToYessignApp.postResultFor(this.activity, "", 0);
                    return;
                } catch (IOException e2) {
                    ConnectToYessignApp.postResultFor(this.activity, "", 0);
                    return;
                } finally {
                    try {
                        if (signCertOut != null) {
                            signCertOut.close();
                        }
                        if (signKeyOut != null) {
                            signKeyOut.close();
                        }
                        if (kmSignCertOut != null) {
                            kmSignCertOut.close();
                        }
                        if (kmSignKeyOut != null) {
                            kmSignKeyOut.close();
                        }
                    } catch (IOException e3) {
                        ConnectToYessignApp.postResultFor(this.activity, "", 0);
                    }
                }
            }
        } catch (NullPointerException e4) {
            ConnectToYessignApp.postResultFor(this.activity, "", 0);
        }
    }
}
