/*
 * Gathers certificate entries into a shared list when the activity is created, for subclasses to
 * show. onCreate picks the path code, which is 101, or 1401 on Android 10 and later without legacy
 * external storage. loadCertificates then asks the storage for ids under pathCode - 1 and parses
 * the entries found for each numeric id.
 */
package kr.go.norletix.cert;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import java.util.ArrayList;
import java.util.StringTokenizer;

import kr.go.norletix.BaseActivity;

import unnamed.CertFieldTable;
import unnamed.EntryParser;
import unnamed.CertStorage;

public class MNCertActivity extends BaseActivity {
    public int pathCode = 101;

    public ArrayList<CertFieldTable> certs;
    public CertStorage certStore;

    public void loadCertificates() {
        String requestId = certStore.queryCertIds(pathCode - 1, 1, 1);
        StringTokenizer tokenizer = new StringTokenizer(requestId, "\t\n");
        while(tokenizer.hasMoreTokens()){
            int certPathCode = Integer.parseInt(tokenizer.nextToken());
            String foundCertsString = certStore.findCertificates(certPathCode, 2, 0, 0, "", null);
            certs.addAll(EntryParser.parseEntriesWithRange(foundCertsString, 0, certPathCode));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped storage keeps certificates under a different path code
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            if(!Environment.isExternalStorageLegacy()) {
                pathCode = 1401;
            }
        }

        // The list and storage must exist before loadCertificates runs, because it appends to
        // certs and calls certStore without null checks.
        certs = new ArrayList<>();
        certStore = CertStorage.getInstance();
        loadCertificates();
    }
}
