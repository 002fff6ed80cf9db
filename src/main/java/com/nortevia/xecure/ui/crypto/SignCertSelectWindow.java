package com.nortevia.xecure.ui.crypto;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.nortevia.xecure.R;
import com.nortevia.xecure.ui.XTopView;

import java.util.ArrayList;

import unnamed.CertFieldTable;
import unnamed.CertListAdapter;
import unnamed.CertManager2;
import unnamed.EntryParser;
import unnamed.ResultHelper;
import unnamed.ResultSender;

/**
 * Certificate picker that XecureSmart opens for sign, envelop, decryption, revoke, renew and file
 * sign info. It lists the certificates of the requested media, asks the chosen one's password in
 * SignCertPasswordWindow (or, in renew mode, the old and new passwords in
 * XecureSmartChangePassword) and hands the choice back through the ResultSender: result code 2
 * when the password was refused three times, RESULT_CANCELED when the user backs out.
 */
public class SignCertSelectWindow extends ListActivity {
	public ResultSender resultSender;
	public int mediaId;
	public int certType;
	public int mediaType;
	public String searchValue;
	public String callMode;
	public ArrayList<CertFieldTable> certList;
	public String[] certEntries;
	public CertFieldTable selectedCert;
	public int selectedPosition = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sign_cert_select_window);

		Intent intent = getIntent();
		resultSender = ResultHelper.obtain(this, intent);
		mediaId = intent.getIntExtra("media_id_key", 1401);
		certType = intent.getIntExtra("cert_type_key", 2);
		mediaType = intent.getIntExtra("media_type_key", 0);
		searchValue = intent.getStringExtra("search_value_key");
		if (searchValue == null) {
			searchValue = "";
		}
		callMode = intent.getStringExtra("call_mode_key");
		if (callMode == null) {
			callMode = "call_mode_sign";
		}

		loadCerts();
	}

	/**
	 * Entries come in the selection format (4): part 2 is the subject DN, part 6 the issuer DN and
	 * part 7 the serial number, as the password windows expect.
	 */
	public final void loadCerts() {
		String certData = CertManager2.getInstance().queryCerts(mediaId, certType, mediaType, 4, searchValue, null);
		certEntries = certData.split("\t\n");
		certList = EntryParser.parseEntries(certData, 4);
		setListAdapter(new CertListAdapter(this, certList));

		if (certList.isEmpty()) {
			XTopView topView = (XTopView) findViewById(R.id.sign_cert_select_top);
			topView.setDescription(getString(R.string.sign_cert_select_empty));
		}
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		selectedPosition = position;
		selectedCert = certList.get(position);

		Intent intent;
		if ("call_mode_renew".equals(callMode)) {
			intent = new Intent(this, XecureSmartChangePassword.class);
			intent.putExtra("call_mode_key", callMode);
			intent.putExtra("xecure_smart_changepw_media_id_key", mediaId);
			intent.putExtra("xecure_smart_changepw_data_key", selectedCert.copyParts());
		} else {
			intent = new Intent(this, SignCertPasswordWindow.class);
			intent.putExtra("call_mode_key", callMode);
			intent.putExtra("sign_cert_password_media_id_key", mediaId);
			intent.putExtra("sign_cert_password_selected_cert_data_key", selectedCert.copyParts());
		}
		startActivityForResult(intent, 70500);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != 70500) {
			return;
		}

		if (resultCode == RESULT_OK && data != null) {
			Intent result = new Intent();
			result.putExtra("media_id_key", mediaId);
			result.putExtra("subject_rdn_key", selectedCert.getPart(2));
			result.putExtra("issuer_rdn_key", selectedCert.getPart(6));
			result.putExtra("cert_serial_key", selectedCert.getPart(7));
			result.putExtra("sign_file_cert_info", certEntries[selectedPosition]);
			if ("call_mode_renew".equals(callMode)) {
				result.putExtra("old_password_key", data.getByteArrayExtra("old_cert_password_password_key"));
			}
			result.putExtra("password_key", data.getByteArrayExtra("sign_cert_password_password_key"));
			resultSender.sendResult(RESULT_OK, result);
			finish();
		} else if (resultCode == 2) {
			resultSender.sendResult(2);
			finish();
		}
		// A cancelled password window leaves the list open for another choice.
	}

	@Override
	public void onBackPressed() {
		resultSender.sendResult(Activity.RESULT_CANCELED);
		finish();
	}

	@Override
	public void finish() {
		ResultHelper.release(resultSender);
		super.finish();
	}
}
