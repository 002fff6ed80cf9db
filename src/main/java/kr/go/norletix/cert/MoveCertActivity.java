/*
 * Prepares certificate storage when created: it initialises CertificateStorageManager with this
 * activity, then keeps its storage and certificate list in fields. Any exception is only logged,
 * and later fields then stay null. It sets no content view.
 */
package kr.go.norletix.cert;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;

import kr.go.norletix.BaseActivity;

import belnenia.certificate.CertificateInfo;
import belnenia.certificate.media.IStorage;

import unnamed.CertificateStorageManager;

public class MoveCertActivity extends BaseActivity {

	public IStorage storage;
	public ArrayList<CertificateInfo> certificates;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			CertificateStorageManager.initialize(this);
			storage = CertificateStorageManager.getStorage();
			certificates = CertificateStorageManager.getCertificates();
		} catch (Exception e) {
			Log.e("MoveCertActivity", "" + e.getMessage());
		}
	}
}
