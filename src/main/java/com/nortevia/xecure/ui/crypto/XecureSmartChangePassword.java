/*
 * Drives a certificate password-change screen in two modes, chosen by the "call_mode_renew" intent
 * extra. onCreate decides which CertFieldTable parts are shown and which part serves as the
 * certificate alias, then hands this activity to PasswordChangeClickListener on the button.
 * processChange checks the current password through the CertStorage singleton, applies a
 * mode-specific rule to the new one, and requires the confirmation to match it and differ from the
 * current password. Renew mode hands both passwords back as the activity result, while the other
 * mode changes the password itself.
 */
package com.nortevia.xecure.ui.crypto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevia.xecure.R;
import com.nortevia.xecure.ui.XTopView;

import unnamed.CertFieldTable;
import unnamed.CertStorage;
import unnamed.ErrorInfo;
import unnamed.PasswordChangeClickListener;
import unnamed.XecureUtil;

/**
 * Screen for a certificate password: checks the current password, checks the new one, then either
 * returns both passwords (renew mode) or changes the password through CertStorage.
 */
public class XecureSmartChangePassword extends Activity {
	public int mediaId;
	public String callMode;
	public CertFieldTable changeData;
	/**
	 * Counts rejected current passwords during this screen's life; the third rejection closes the
	 * screen with result code 2.
	 */
	public int failCount = 0;
	public ErrorInfo errorInfo = new ErrorInfo();

	public String currentPassword;
	public String newPassword;
	public String confirmPassword;

	/**
	 * Passed to CertFieldTable along with the intent's string array: 0 by default, 3 in renew
	 * mode.
	 */
	public int changeMode = 0;
	/**
	 * Index of the part shown as the title and also used as the alias for checkPassword and
	 * changePassword: 7 by default, 2 in renew mode.
	 */
	public int titleIndex = 7;

	/**
	 * Indices of the two label/value lines under the title: 4 and 6 by default, 3 and 4 in renew
	 * mode.
	 */
	public int firstIndex = 4;
	public int secondIndex = 6;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changepw_change);

		// Stays -1 when the caller supplies no media id, and is passed unchanged to checkPassword
		// and changePassword.
		mediaId = getIntent().getIntExtra(
			"xecure_smart_changepw_media_id_key", -1);

		callMode = getIntent().getStringExtra("call_mode_key");

		// changeMode must be set before changeData is built, and the indices before they are read
		// below, because they decide which parts are shown and which part is the alias.
		if (callMode != null && callMode.equals("call_mode_renew")) {
			XTopView topTitle = (XTopView) findViewById(R.id.changepw_topview_id);

			topTitle.setSubject(getString(R.string.changepw_certmgr_title_newpw));
			topTitle.setDescription(getString(R.string.changepw_pgs_desc3));

			changeMode = 3;
			titleIndex = 2;
			firstIndex = 3;
			secondIndex = 4;

			TextView changeDesc = (TextView) findViewById(R.id.changepw_pgs_desc_id);

			changeDesc.setVisibility(TextView.VISIBLE);
		}

		changeData = new CertFieldTable(
			getIntent().getStringArrayExtra(
				"xecure_smart_changepw_data_key"), changeMode);

		ImageView certTypeImage = (ImageView) findViewById(R.id.certinfo_image_id);
		TextView title = (TextView) findViewById(R.id.changepw_title_id);
		TextView first = (TextView) findViewById(R.id.changepw_first_id);
		TextView second = (TextView) findViewById(R.id.changepw_second_id);

		// Part 0 picks the certificate-type icon for "0", "1" or "2"; any other value, null
		// included, leaves the layout's default image.
		if ("0".equals(changeData.getPart(0))) {
			certTypeImage.setImageResource(R.drawable.detail_pop_list_gpki_yes);
		} else if ("1".equals(changeData.getPart(0))) {
			certTypeImage.setImageResource(R.drawable.detail_pop_list_mac_yes);
		} else if ("2".equals(changeData.getPart(0))) {
			certTypeImage.setImageResource(R.drawable.detail_pop_list_pcs_yes);
		}
		title.setText(changeData.getPart(titleIndex));

		first.setText(changeData.getLabel(firstIndex) + " : " + changeData.getPart(firstIndex));
		second.setText(changeData.getLabel(secondIndex) + " : " + changeData.getPart(secondIndex));

		Button change = (Button) findViewById(R.id.changepw_change_button);
		change.setOnClickListener(new PasswordChangeClickListener(this));
	}

	public final void processChange(View v) {
		CertStorage certStorage = CertStorage.getInstance();
		String message = null;

		final XTopView topTitle = (XTopView) findViewById(R.id.changepw_topview_id);

		TextView currentPasswordView = (TextView) findViewById(R.id.changepw_current_id);
		TextView newPasswordView = (TextView) findViewById(R.id.changepw_new_id);
		TextView confirmPasswordView = (TextView) findViewById(R.id.changepw_confirm_id);

		String cert_alias = changeData.getPart(titleIndex);

		currentPassword = currentPasswordView.getText().toString();
		newPassword = newPasswordView.getText().toString();
		confirmPassword = confirmPasswordView.getText().toString();

		// Cleared first so an error code left by an earlier attempt cannot satisfy the 22000015
		// test below.
		errorInfo.clear();

		if (currentPassword.length() > 0) {
			// Passes when checkPassword returns 0 or errorInfo holds code 22000015; anything else
			// falls through to the rejection path.
			if (certStorage.checkPassword(mediaId, 14, changeData.getPart(titleIndex),
				currentPassword) == 0 || errorInfo.getErrorCode() == 22000015) {
				if (newPassword.length() != 0) {
					if (callMode != null && callMode.equals("call_mode_renew")) {
						// Renew mode maps validatePassword codes 3, 4 and 5 to messages; any other
						// code, such as 0, leaves message null so the checks go on.
						switch (XecureUtil.validatePassword(newPassword)) {
						case 0:
							break;
						case 3:
							message = getString(R.string.newpassword_limit_min_msg);
							break;
						case 4:
							message = getString(R.string.newpassword_limit_max_msg);
							break;
						case 5:
							message = getString(R.string.error_spacestring);
							break;
						}
					} else {
						switch (XecureUtil.checkPasswordComplexity(newPassword)) {
						case 0:
							break;
						case 1:
							message = getString(R.string.newpassword_warning_msg3);
							break;
						case 2:
							message = getString(R.string.newpassword_warning_msg2);
							break;
						}
					}

					// a broken password rule is reported before the confirmation checks
					if (message == null) {
						if (newPassword.equals(confirmPassword)) {
							// Confirm already equals new here, so this rejects a new password
							// identical to the current one.
							if (!currentPassword.equals(confirmPassword)) {
								if (callMode != null && callMode.equals("call_mode_renew")) {
									Intent oldCompleteIntent = new Intent();
									// Passwords go back as byte arrays from getBytes, which uses
									// the platform default charset.
									oldCompleteIntent.putExtra(
										"old_cert_password_password_key",
										currentPassword.getBytes());

									oldCompleteIntent.putExtra(
										"sign_cert_password_password_key",
										newPassword.getBytes());

									setResult(Activity.RESULT_OK, oldCompleteIntent);
									finish();
								} else {
									Intent intent = new Intent(this,
										XecureSmartCertMgrUser.class);

									int ret = certStorage.changePassword(mediaId, cert_alias,
										currentPassword.getBytes(), newPassword.getBytes());

									// A nonzero return sets result 2 without finishing in this
									// branch; the finish that follows the branch still closes the
									// screen.
									if (ret != 0) {
										setResult(2,
											intent);
									} else {
										intent.putExtra(
											"xecure_smart_cert_mgr_result_key",
											1 /* change password success */);
										// Unlike renew mode, the success result carries the new
										// password as a String rather than bytes.
										intent.putExtra(
											"sign_cert_password_password_key",
											newPassword);
										setResult(Activity.RESULT_OK, intent);

										finish();
									}
								}

								finish();
								return;
							} else
								message = getString(R.string.confirmpassword_warning_msg3);

						} else
							message = getString(R.string.confirmpassword_warning_msg);
					}

				} else
					message = getString(R.string.certmgr_input_currentpassword);

				topTitle.setDescription(message);
				return;
			}

			// For a rejected current password, shows errorInfo's message and empties the field so
			// the next attempt starts blank.
			topTitle.setDescription(errorInfo.getErrorMessage());

			currentPasswordView.setText("");
			currentPassword = "";

			failCount ++;

			if (failCount >= 3) {
				setResult(2);
				finish();
			}
		} else
			message = getString(R.string.certmgr_input_currentpassword);

		topTitle.setDescription(message);
	}
}
