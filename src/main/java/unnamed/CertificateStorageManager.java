/*
 * Sets up PKI certificate storage and keeps the chosen storage and its certificate list in static
 * fields that the getters return. On API 29 and up without legacy external storage it uses
 * HDDStorage with an NPKI folder in the app's files directory; otherwise it uses SDStorage with an
 * empty path. Exceptions are only logged, so the getters may return null after a failed first
 * call.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.telrenex.certrelay.android.global.PKIUtil;
import com.telrenex.certrelay.android.storage.SDStorage;

import java.util.ArrayList;
import java.util.List;

import belnenia.certificate.CertificateInfo;
import belnenia.certificate.media.HDDStorage;
import belnenia.certificate.media.IStorage;

public class CertificateStorageManager {

    public static CertificateStorageManager instance;
    public static ArrayList<CertificateInfo> certificates;
    public static String logTag = "[" + CertificateStorageManager.class.getName() + "]";
    public static IStorage storage;

    /**
     * Each call reruns the whole setup, though the singleton instance is created only once.
     */
    public static CertificateStorageManager initialize(Context conText) {
        if (instance == null) instance = new CertificateStorageManager();
        try {
            // Environment.isExternalStorageLegacy exists only from API 29, so the version test
            // must short-circuit first.
            if (Build.VERSION.SDK_INT >= 29 && !Environment.isExternalStorageLegacy()) {
                String certPath = conText.getFilesDir().getAbsolutePath() + "/NPKI";

                PKIUtil.initpki();

                IStorage.installStorage(HDDStorage.createInstance());
                storage = IStorage.getStorageWithID(HDDStorage.ID);
                IStorage.loadCert(certPath);

                // A new list on each call, so callers holding the previous list do not see the
                // reload.
                certificates = new ArrayList<>();
                certificates.addAll(storage.getCertInfoList());
            } else {
                String certPath = "";

                PKIUtil.initpki();

                IStorage.installStorage(SDStorage.createInstance());
                storage = IStorage.getStorageWithID("SDStorage");
                IStorage.loadCert(certPath);

                certificates = new ArrayList<>();
                certificates.addAll(storage.getCertInfoList());
            }
        } catch (Exception e) {
            Log.e(logTag, "인증서 저장소 관리자 초기화 오류", e);
        }

        return instance;
    }

    public static ArrayList<CertificateInfo> getCertificates() {
        return certificates;
    }

    public static IStorage getStorage() {
        return storage;
    }
}
