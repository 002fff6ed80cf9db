/*
 * Edits certificate-check and input settings: the CRL and OCSP toggles write into a
 * CertCheckConfig, while storage location, keypad type and the exclude-expired flag live in static
 * EnvironmentConfig fields. onCreate registers every listener before loadSettings runs, so the
 * check calls made while loading can pass through onCheckedChanged and write the same flags back.
 * The two keypad radio groups act as one four-way choice, and picking in either group clears the
 * other. A dialog edits the SD card path, and a separate PKCS11PasswordChange screen is launched
 * for a result.
 */
package com.nortevia.xecure.ui.crypto;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.nortevia.xecure.R;
import com.nortevia.xecure.util.EnvironmentConfig;

import unnamed.CertCheckConfig;
import unnamed.ConfigClickListener;
import unnamed.ErrorInfo;
import unnamed.ExcludeExpiredClickListener;
import unnamed.LocalPathCancelListener;
import unnamed.LocalPathConfirmListener;
import unnamed.Pkcs11ChangeClickListener;
import unnamed.SmartConfigClickListener;
import unnamed.XecureSmartConfigClickListener;

public class XecureSmartConfig extends Activity implements
	RadioGroup.OnCheckedChangeListener {
	/**
	 * Holds the CRL and OCSP settings as ints; loadSettings reads them and the two toggle handlers
	 * write them.
	 */
	public CertCheckConfig settings = null;

	public RadioGroup storageGroup = null;
	public RadioGroup keypadGroup = null;
	public RadioGroup keypadViewGroup = null;

	public ToggleButton firstToggle;
	public ToggleButton secondToggle;
	public ToggleButton excludeExpiredToggle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.config);

		settings = new CertCheckConfig();

		firstToggle = (ToggleButton) findViewById(R.id.crl_revocation_toggle_id);
		secondToggle = (ToggleButton) findViewById(R.id.ocsp_toggle_id);
		excludeExpiredToggle = (ToggleButton) findViewById(R.id.exclude_expired_toggle_id);

		storageGroup = (RadioGroup) findViewById(R.id.config_storage_select_id);
		// The activity listens to all three radio groups itself and tells them apart by identity
		// in onCheckedChanged.
		storageGroup.setOnCheckedChangeListener(this);

		keypadGroup = (RadioGroup) findViewById(R.id.config_input_select_id);
		keypadGroup.setOnCheckedChangeListener(this);

		keypadViewGroup = (RadioGroup) findViewById(R.id.config_input_view_select_id);
		keypadViewGroup.setOnCheckedChangeListener(this);

		bindToggleListeners();

		findViewById(R.id.config_localpath_id).setOnClickListener(
			new ConfigClickListener(this));

		findViewById(R.id.field_pkcs11pw_change_id)
			.setOnClickListener(new Pkcs11ChangeClickListener(this));

		loadSettings();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each storage choice sets its own flag and clears the other two, so at most one storage
		// flag is true; an unrecognised id, such as -1 from a cleared group, changes nothing.
		if (group == storageGroup) {
			if (checkedId == R.id.storage_sdcard_only_id) {
				EnvironmentConfig.mSDCardOnlyUse = true;
				EnvironmentConfig.mAppDataOnlyUse = false;
				EnvironmentConfig.mSDCardAppDataUse = false;
			} else if (checkedId == R.id.storage_app_only_id) {
				EnvironmentConfig.mAppDataOnlyUse = true;
				EnvironmentConfig.mSDCardOnlyUse = false;
				EnvironmentConfig.mSDCardAppDataUse = false;
			} else if (checkedId == R.id.storage_sdcard_app_id) {
				EnvironmentConfig.mSDCardAppDataUse = true;
				EnvironmentConfig.mAppDataOnlyUse = false;
				EnvironmentConfig.mSDCardOnlyUse = false;
			}
		} else if (group == keypadGroup) {
			// The listener is detached while the other group is cleared, because clearCheck
			// reports a change with id -1 that would otherwise re-enter here and clear this group
			// as well.
			keypadViewGroup.setOnCheckedChangeListener(null);
			keypadViewGroup.clearCheck();
			keypadViewGroup.setOnCheckedChangeListener(this);

			// Choosing keypad_basic_id or keypad_mtrans_id sets that flag and turns off the other
			// three keypad flags, both view flags included.
			if (checkedId == R.id.keypad_basic_id) {
				EnvironmentConfig.mBasicKeyUsage = true;
				EnvironmentConfig.mMTransKeyUsage = false;
				EnvironmentConfig.mXecureKeypadFullViewUsage = false;
				EnvironmentConfig.mXecureKeypadNormalViewUsage = false;
			} else if (checkedId == R.id.keypad_mtrans_id) {
				EnvironmentConfig.mBasicKeyUsage = false;
				EnvironmentConfig.mMTransKeyUsage = true;
				EnvironmentConfig.mXecureKeypadFullViewUsage = false;
				EnvironmentConfig.mXecureKeypadNormalViewUsage = false;
			}
		} else if (group == keypadViewGroup) {
			// Mirrors the step above, so selecting a view option unchecks keypadGroup without
			// running its handler.
			keypadGroup.setOnCheckedChangeListener(null);
			keypadGroup.clearCheck();
			keypadGroup.setOnCheckedChangeListener(this);

			if (checkedId == R.id.keypadView_full_id) {
				EnvironmentConfig.mBasicKeyUsage = false;
				EnvironmentConfig.mMTransKeyUsage = false;
				EnvironmentConfig.mXecureKeypadFullViewUsage = true;
				EnvironmentConfig.mXecureKeypadNormalViewUsage = false;
			} else if (checkedId == R.id.keypadView_normal_id) {
				EnvironmentConfig.mBasicKeyUsage = false;
				EnvironmentConfig.mMTransKeyUsage = false;
				EnvironmentConfig.mXecureKeypadFullViewUsage = false;
				EnvironmentConfig.mXecureKeypadNormalViewUsage = true;
			}
		}
	}

	public final void bindToggleListeners() {
		this.firstToggle.setOnClickListener(new XecureSmartConfigClickListener(
			this));
		this.secondToggle.setOnClickListener(new SmartConfigClickListener(this));
		this.excludeExpiredToggle.setOnClickListener(new ExcludeExpiredClickListener(this));
	}

	public final void onFirstToggle(View v) {
		// A checked toggle stores 1 and an unchecked one 0; loadSettings treats only 1 as on.
		this.settings.setCrlCheck(((ToggleButton) v).isChecked() ? 1
			: 0);
	}

	public final void onSecondToggle(View v) {
		this.settings.setOcspCheck(((ToggleButton) v).isChecked() ? 1
			: 0);
	}

	public final void showSdcardPathDialog() {
		final Dialog dlg = new Dialog(this);
		dlg.setContentView(R.layout.config_local_path);
		dlg.setTitle("SDCARD 경로를 입력하십시오");

		final TextView localPathInput = (TextView) dlg
			.findViewById(R.id.config_local_path_id);

		// An empty stored path is replaced by "/sdcard" so the field never opens blank.
		String path = ErrorInfo.getInstance().getLocalPath();
		if (path.length() == 0)
			path = "/sdcard";

		localPathInput.setText(path);

		// Both button listeners receive the dialog, and the confirm listener also receives the
		// input view holding the edited path.
		dlg.findViewById(R.id.config_local_path_next)
			.setOnClickListener(new LocalPathConfirmListener(this,
				localPathInput, dlg));

		dlg.findViewById(R.id.config_local_path_cancel)
			.setOnClickListener(new LocalPathCancelListener(this,
				dlg));

		dlg.show();
	}

	public final void loadSettings() {
		firstToggle.setChecked(this.settings.getCrlCheck() == 1 ? true
			: false);
		secondToggle.setChecked(this.settings.getOcspCheck() == 1 ? true
			: false);

		// Taken together, the two branches copy mExcludeExpiredCert onto the toggle.
		if (!EnvironmentConfig.mExcludeExpiredCert)
			this.excludeExpiredToggle.setChecked(false);
		else if (EnvironmentConfig.mExcludeExpiredCert)
			this.excludeExpiredToggle.setChecked(true);

		// Flags are tested in a fixed order, so if several are true the first one wins; if none is
		// true the group stays unchecked.
		if (EnvironmentConfig.mSDCardOnlyUse)
			this.storageGroup.check(R.id.storage_sdcard_only_id);
		else if (EnvironmentConfig.mAppDataOnlyUse)
			this.storageGroup.check(R.id.storage_app_only_id);
		else if (EnvironmentConfig.mSDCardAppDataUse)
			this.storageGroup.check(R.id.storage_sdcard_app_id);

		// Basic and mTrans belong to keypadGroup and the two view options to keypadViewGroup; only
		// one of them is checked, and when the checked id changes, onCheckedChanged clears the
		// other group.
		if (EnvironmentConfig.mBasicKeyUsage)
			this.keypadGroup.check(R.id.keypad_basic_id);
		else if (EnvironmentConfig.mMTransKeyUsage)
			this.keypadGroup.check(R.id.keypad_mtrans_id);
		else if (EnvironmentConfig.mXecureKeypadFullViewUsage)
			this.keypadViewGroup.check(R.id.keypadView_full_id);
		else if (EnvironmentConfig.mXecureKeypadNormalViewUsage)
			this.keypadViewGroup.check(R.id.keypadView_normal_id);
	}

	public final void startPasswordChangeActivity() {
		Intent intent = new Intent(this, PKCS11PasswordChange.class);
		// Opens the PKCS11PasswordChange screen for a result with request code 100000.
		startActivityForResult(intent, 100000);
	}
}
