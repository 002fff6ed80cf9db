/*
 * Collects a VID and its confirmation from two secure keypad fields and checks them with
 * CertStorage for the certificate named in the launch intent. When
 * EnvironmentConfig.mMTransKeyEncryptionUsage is set, the keypad delivers encrypted strings
 * through onResult, and a random nonce is shared with both the keypad and the storage calls;
 * otherwise it delivers raw bytes through onData. Either onDone or the submit button's listener
 * runs verifyCredentials. For most media that method returns a result code to the caller and
 * finishes, while media 401 is handed on to PKCS11Password. The byte inputs and the nonce are
 * wiped on back press and after a completed verification.
 */
package com.nortevia.xecure.ui.transkey;

import com.nortevia.xecure.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevia.xecure.ui.XTopView;
import com.nortevia.xecure.ui.crypto.PKCS11Password;
import com.nortevia.xecure.ui.crypto.XecureSmartCertMgrUser;
import com.nortevia.xecure.util.EnvironmentConfig;

import java.security.SecureRandom;

import unnamed.CertFieldTable;
import unnamed.CertStorage;
import unnamed.ErrorInfo;
import unnamed.ResultListener;
import unnamed.SecureKeypadHelper;
import unnamed.VerifyVidSubmitListener;
import unnamed.XecureUtil;

public class XecureSmartVerifyVidWithTransKey extends Activity implements ResultListener {

	public int mediaId;
	public CertFieldTable certData;
	public byte[] vidBytes = null;
	public byte[] vidConfirmBytes = null;
	public String transKeyVid = null;
	public String transKeyVidConfirm = null;
	/**
	 * Filled from SecureRandom in onCreate only in encrypted keypad mode. The same bytes are given
	 * to the keypad as its PBKDF key and to checkEncryptedPassword and verifyEncryptedVid, so they
	 * must stay unchanged from keypad setup until submission.
	 */
	public byte[] nonce = new byte[20];
	public ErrorInfo coreHelper = new ErrorInfo();
	public SecureKeypadHelper keypad = new SecureKeypadHelper();
	/**
	 * Set to 0 only when verifyCredentials reaches the verifyVid step; onDone checks it afterwards
	 * to know the inputs can be wiped.
	 */
	public int pendingState = -1;

	/**
	 * These four arrays are parallel. Index 0 is the VID field and index 1 is the confirm field,
	 * and that index comes back as the requestCode in onData and onResult.
	 */
	public final int[] keypadViewIds = {R.id.xecure_smart_cert_password_data_field, R.id.xecure_smart_verify_vid_confirm_data_field};
	public final int[] keypadTextIds = {R.string.xecure_smart_verify_vid, R.string.xecure_smart_verify_vid_inlay};
	/**
	 * Per-field length limits at the same indexes as keypadViewIds: the VID field accepts 5 to 150
	 * characters and the confirm field 4 to 13.
	 */
	public final int[] keypadMaxLengths = {150, 13};
	public final int[] keypadMinLengths = {5, 4};

	// Entry point used by the submit button's click listener.
	public static void onSubmitClick(XecureSmartVerifyVidWithTransKey activity, View view) {
		activity.verifyCredentials(view);
	}

	public final void verifyCredentials(View source) {
		CertStorage certManager = CertStorage.getInstance();
		XTopView topView = (XTopView)findViewById(R.id.xecure_smart_cert_top_group);
		TextView inputField = (TextView)findViewById(R.id.xecure_smart_cert_password_data_field);
		String certSubjectDN = certData.getPart(7);

		// Cleared before any check so that the error code and message read below describe only
		// this attempt.
		coreHelper.clear();

		// Media 401 skips the VID password check; it still needs a confirm value and then
		// continues in PKCS11Password.
		if (mediaId != 401) {
			boolean isEmpty;

			if (EnvironmentConfig.mMTransKeyEncryptionUsage) {
				isEmpty = (transKeyVid == null || transKeyVid.length() == 0);
			} else {
				isEmpty = (vidBytes == null || vidBytes.length == 0);
			}

			if (isEmpty) {
				topView.setDescription(getString(R.string.pin_empty));
				return;
			}

			int verifyResult;
			if (EnvironmentConfig.mMTransKeyEncryptionUsage) {
				verifyResult = certManager.checkEncryptedPassword(mediaId, certSubjectDN, nonce, transKeyVid);
			} else {
				verifyResult = certManager.checkPassword(mediaId, 14, certSubjectDN, vidBytes);
			}

			// A nonzero result is still accepted when coreHelper holds error code 22000015. Any
			// other failure shows coreHelper's message, empties the VID field and keeps the screen
			// open for another try.
			if (verifyResult != 0 && coreHelper.getErrorCode() != 22000015) {
				topView.setDescription(coreHelper.getErrorMessage());
				inputField.setText("");
				return;
			}
		}

		boolean isEmpty;
		if (EnvironmentConfig.mMTransKeyEncryptionUsage) {
			isEmpty = (transKeyVidConfirm == null || transKeyVidConfirm.length() == 0);
		} else {
			isEmpty = (vidConfirmBytes == null || vidConfirmBytes.length == 0);
		}

		if (isEmpty) {
			topView.setDescription(getString(R.string.pin_confirm_empty));
			return;
		}

		if (mediaId == 401) {
			Intent passwordIntent = new Intent(this, PKCS11Password.class);
			// Request code 90000 comes back through onActivityResult, which passes every result to
			// the keypad helper.
			startActivityForResult(passwordIntent, 90000);
		} else {
			pendingState = 0;

			Intent nextIntent = new Intent(this, XecureSmartCertMgrUser.class);
			int changeResult;

			if (EnvironmentConfig.mMTransKeyEncryptionUsage) {
				changeResult = certManager.verifyEncryptedVid(mediaId, certSubjectDN, nonce, transKeyVid, transKeyVidConfirm);
			} else {
				changeResult = certManager.verifyVid(mediaId, 14, certSubjectDN, vidBytes, vidConfirmBytes);
			}

			// A zero result returns RESULT_OK with result key 0, and any other value returns
			// result code 2.
			if (changeResult == 0) {
				nextIntent.putExtra("xecure_smart_cert_mgr_result_key", 0);
				setResult(RESULT_OK, nextIntent);
				finish();
			} else {
				setResult(2, nextIntent);
			}

			finish();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		keypad.handleResult(this, requestCode, resultCode, data, keypadViewIds);
	}

	@Override
	public void onBackPressed() {
		// Zeroes the entered bytes and the nonce before the screen closes, so they are not left in
		// this activity's arrays.
		XecureUtil.wipeArrays(vidBytes, vidConfirmBytes, nonce);
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xecure_smart_verify_vid);

		Intent launchIntent = getIntent();
		// Defaults to -1 when the extra is missing, which sends verification down the non-401
		// path.
		mediaId = launchIntent.getIntExtra("xecure_smart_verify_vid_media_id_key", -1);
		certData = new CertFieldTable(launchIntent.getStringArrayExtra("xecure_smart_verify_vid_data_key"), 0);

		// Media 401 has no confirm input, so its group is removed from the layout.
		if (mediaId == 401) {
			findViewById(R.id.xecure_smart_verify_vid_confirm).setVisibility(View.GONE);
		}

		ImageView certIcon = (ImageView)findViewById(R.id.cert_select_list_item_image);
		TextView certName = (TextView)findViewById(R.id.cert_select_list_item_name);
		TextView certIssuer = (TextView)findViewById(R.id.cert_select_list_item_sub1);
		TextView certExpiry = (TextView)findViewById(R.id.cert_select_list_item_sub2);

		// Part 0 picks the icon: "0", "1" and "2" select the three drawables, and any other value
		// sets no image.
		if ("0".equals(certData.getPart(0))) {
			certIcon.setImageResource(R.drawable.cert_vid);
		} else if ("1".equals(certData.getPart(0))) {
			certIcon.setImageResource(R.drawable.cert_personal);
		} else if ("2".equals(certData.getPart(0))) {
			certIcon.setImageResource(R.drawable.cert_corporate);
		}

		certName.setText(certData.getPart(7));
		certIssuer.setText(certData.getLabel(4) + " : " + certData.getPart(4));
		certExpiry.setText(certData.getLabel(6) + " : " + certData.getPart(6));

		((Button)findViewById(R.id.cert_password_change_confirm_button)).setOnClickListener(
				new VerifyVidSubmitListener(this));

		if (EnvironmentConfig.mMTransKeyEncryptionUsage) {
			new SecureRandom().nextBytes(nonce);
			keypad.setPbkdfRandKey(nonce);
		}

		keypad.bindKeypads(this, keypadViewIds, keypadTextIds, keypadMaxLengths, keypadMinLengths);
	}

	@Override
	public void onData(int requestCode, byte[] result) {
		switch (requestCode) {
			case 0:
				// Request code 0 fills the VID and 1 fills the confirmation, matching the
				// keypadViewIds index. A null result keeps the earlier value, and the array is
				// cloned so this activity owns the copy that it later wipes.
				if (result != null) {
					vidBytes = (byte[])result.clone();
				}
				break;

			case 1:
				if (result != null) {
					vidConfirmBytes = (byte[])result.clone();
				}
				break;
		}
	}

	@Override
	public void onDone() {
		boolean readyToSubmit;

		if (EnvironmentConfig.mMTransKeyEncryptionUsage) {
			readyToSubmit = keypad.allNonEmpty(transKeyVid, transKeyVidConfirm);
		} else {
			readyToSubmit = keypad.allNonEmptyBytes(vidBytes, vidConfirmBytes);
		}

		// Submits automatically once both fields hold data for the active mode; until then it
		// waits for the other field.
		if (readyToSubmit) {
			verifyCredentials(null);
		}

		// Wipes the inputs only after verification reached the verifyVid step. Earlier failures
		// keep them so the user can correct one field.
		if (pendingState == 0) {
			XecureUtil.wipeArrays(vidBytes, vidConfirmBytes, nonce);
		}
	}

	@Override
	public void onResult(int requestCode, String result) {
		switch (requestCode) {
			case 0:
				// Encrypted-mode counterpart of onData, with the same index mapping; a null result
				// leaves the stored string unchanged.
				if (result != null) {
					transKeyVid = result;
				}
				break;

			case 1:
				if (result != null) {
					transKeyVidConfirm = result;
				}
				break;
		}
	}
}
