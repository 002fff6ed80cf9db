/*
 * List activity that reads its media, certificate type, search value and call mode from the
 * intent, then queries CertStorage for matching certificates in format 4 and shows them through
 * CertListAdapter. Tapping a row remembers its position. confirm checks the selection and
 * password, plus the new password in renew mode, then returns the chosen certificate's DNs,
 * serial, raw entry and password bytes through resultSender. The finish override releases
 * resultSender on every close.
 */
package com.nortevia.xecure.ui.crypto;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nortevia.xecure.R;
import com.nortevia.xecure.ui.XTopView;

import java.util.ArrayList;

import unnamed.CertFieldTable;
import unnamed.CertListAdapter;
import unnamed.CertStorage;
import unnamed.EntryParser;
import unnamed.ErrorInfo;
import unnamed.ResultHelper;
import unnamed.ResultSender;
import unnamed.XecureUtil;

/**
 * Certificate picker that XecureSmart opens for sign, envelop, decryption, revoke, renew and file
 * sign info. It lists the certificates of the requested media, checks the chosen one's password
 * (in renew mode it also takes the new password twice) and hands the choice back through the
 * ResultSender: result code 2 after three wrong passwords, RESULT_CANCELED when the user backs out.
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
	/**
	 * Stays -1 until a row is tapped, and confirm refuses to go on while it is negative.
	 */
	public int selectedPosition = -1;
	/**
	 * Counts wrong passwords for the life of the screen; picking another certificate does not
	 * reset it.
	 */
	public int failCount = 0;
	public ErrorInfo errorInfo = new ErrorInfo();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sign_cert_select_window);

		Intent intent = getIntent();
		resultSender = ResultHelper.obtain(this, intent);
		// Defaults when the caller omits extras: media 1401, certificate type 2 and media type 0.
		// A null search value becomes empty and a null call mode becomes sign mode.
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

		// Only renew mode shows the two new-password fields, and confirm reads them only in that
		// mode.
		if (isRenew()) {
			findViewById(R.id.sign_cert_select_new_password).setVisibility(View.VISIBLE);
			findViewById(R.id.sign_cert_select_new_password_confirm).setVisibility(View.VISIBLE);
		}
		findViewById(R.id.sign_cert_select_confirm).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				confirm();
			}
		});

		loadCerts();
	}

	public final boolean isRenew() {
		return "call_mode_renew".equals(callMode);
	}

	/**
	 * Entries come in the selection format (4): part 2 is the subject DN, part 6 the issuer DN and
	 * part 7 the serial number.
	 */
	public final void loadCerts() {
		String certData = CertStorage.getInstance().queryCerts(mediaId, certType, mediaType, 4, searchValue, null);
		// confirm indexes certEntries and certList with the same position, so the raw split and
		// the parsed list must keep the same order and count.
		certEntries = certData.split("\t\n");
		certList = EntryParser.parseEntries(certData, 4);
		setListAdapter(new CertListAdapter(this, certList));

		// An empty result still sets an adapter with no rows; only the header message tells the
		// user.
		if (certList.isEmpty()) {
			showMessage(getString(R.string.sign_cert_select_empty));
		}
	}

	public final void showMessage(String message) {
		((XTopView) findViewById(R.id.sign_cert_select_top)).setDescription(message);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// This only records the selection; the password is checked when the confirm button is
		// pressed.
		selectedPosition = position;
		showMessage(getString(R.string.tts_enter_sign_cert_password));
	}

	public final void confirm() {
		if (selectedPosition < 0) {
			showMessage(getString(R.string.sign_cert_select_choose));
			return;
		}
		CertFieldTable selectedCert = certList.get(selectedPosition);
		TextView passwordView = (TextView) findViewById(R.id.sign_cert_select_password);
		String password = passwordView.getText().toString();
		// An empty password is rejected before any storage call, so it does not count toward the
		// failures.
		if (password.length() == 0) {
			showMessage(getString(R.string.tts_enter_sign_cert_password));
			return;
		}

		String newPassword = null;
		if (isRenew()) {
			newPassword = ((TextView) findViewById(R.id.sign_cert_select_new_password)).getText().toString();
			String confirmPassword = ((TextView) findViewById(R.id.sign_cert_select_new_password_confirm)).getText().toString();
			// Codes 3, 4 and 5 each map to their own message. Any other code goes on to the match
			// check, so a valid new password typed differently in the confirm field stops at the
			// mismatch message.
			int validation = XecureUtil.validatePassword(newPassword);
			if (validation == 3) {
				showMessage(getString(R.string.newpassword_limit_min_msg));
				return;
			} else if (validation == 4) {
				showMessage(getString(R.string.newpassword_limit_max_msg));
				return;
			} else if (validation == 5) {
				showMessage(getString(R.string.error_spacestring));
				return;
			} else if (!newPassword.equals(confirmPassword)) {
				showMessage(getString(R.string.confirmpassword_warning_msg));
				return;
			}
		}

		errorInfo.reset();
		// Verifies the password against the chosen row's subject DN (part 2); any non-zero return
		// counts as a failure.
		if (CertStorage.getInstance().verifyPassword(mediaId, 14, selectedCert.getPart(2), password) != 0) {
			showMessage(errorInfo.getMessage());
			passwordView.setText("");
			// After the first and second failures the screen stays open with the field cleared;
			// the third brings failCount to 3 and triggers the exit.
			if (++failCount >= 3) {
				resultSender.sendResult(2);
				finish();
			}
			return;
		}

		Intent result = new Intent();
		result.putExtra("media_id_key", mediaId);
		result.putExtra("subject_rdn_key", selectedCert.getPart(2));
		result.putExtra("issuer_rdn_key", selectedCert.getPart(6));
		result.putExtra("cert_serial_key", selectedCert.getPart(7));
		result.putExtra("sign_file_cert_info", certEntries[selectedPosition]);
		// Renew returns both passwords, the old one under old_password_key and the new one under
		// password_key. Other modes put the entered password under password_key. The bytes come
		// from the platform's default charset.
		if (isRenew()) {
			result.putExtra("old_password_key", password.getBytes());
			result.putExtra("password_key", newPassword.getBytes());
		} else {
			result.putExtra("password_key", password.getBytes());
		}
		resultSender.sendResult(RESULT_OK, result);
		finish();
	}

	@Override
	public void onBackPressed() {
		// Back sends RESULT_CANCELED and calls this class's finish instead of super, so the
		// release in finish still runs.
		resultSender.sendResult(Activity.RESULT_CANCELED);
		finish();
	}

	@Override
	public void finish() {
		// Success, the third failure and back all close through here, so resultSender is released
		// whichever way the screen ends.
		ResultHelper.release(resultSender);
		super.finish();
	}
}
