/*
 * Collects a VID through one secure keypad and hands it back to the caller through a ResultSender.
 * onData or onResult fill either vid or encryptedVid, depending on
 * EnvironmentConfig.mMTransKeyEncryptionUsage. confirm, run from the OK button or onDone, rejects
 * blank input; otherwise it sends RESULT_OK with either the random value plus encrypted text, or
 * the raw bytes. Back sends RESULT_CANCELED, and finish wipes vid and releases the sender.
 */
package com.nortevia.xecure.ui.transkey;

import com.nortevia.xecure.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.nortevia.xecure.ui.XTopView;
import com.nortevia.xecure.ui.crypto.XecureSmartInputVID;
import com.nortevia.xecure.util.EnvironmentConfig;

import java.security.SecureRandom;

import unnamed.ResultHelper;
import unnamed.XecureUtil;
import unnamed.ResultListener;
import unnamed.SecureKeypadHelper;
import unnamed.VidClickListener;
import unnamed.ResultSender;

public class XecureSmartInputVIDWithTransKey extends Activity implements ResultListener  {

	/**
	 * Created in onCreate from the launch intent and released in finish, so every send must happen
	 * before finish.
	 */
	public ResultSender resultSender;

	public byte[] vid = null;
	public String encryptedVid = null;
	/**
	 * Filled and given to the keypad only in encryption mode, then sent with encryptedVid under
	 * "random_value_key".
	 */
	public byte[] randomValue = new byte[20];
	
	public SecureKeypadHelper transKey = new SecureKeypadHelper(); 
    
	/**
	 * The arrays are parallel, with one keypad at index 0. This index is the one onData and
	 * onResult handle.
	 */
	public final int ID_VIEW_KEYPAD[] = { R.id.transkey_keypad_vid };
	public final int ID_VIEW_LABELS[] = { R.string.xecure_smart_vid_label };
	public final int ID_VIEW_SIZES[] = { 13 };
	public final int ID_VIEW_KEY_MODE[] = { 4 };

	// Called by the OK button's click listener
	public static void onConfirmClick(XecureSmartInputVIDWithTransKey activity, View view) {
		activity.confirm(view);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		resultSender = ResultHelper.create(this, getIntent());

		setContentView(R.layout.xecure_smart_input_vid);
		
		Button okButton = (Button) findViewById(R.id.button1);
		okButton.setOnClickListener(new VidClickListener(this));
		
		// for TransKeyView - basic setting
		if (EnvironmentConfig.mMTransKeyEncryptionUsage == true) {
			SecureRandom random = new SecureRandom();
			random.nextBytes(randomValue);
					
			transKey.setPbkdfRandKey(randomValue);
		}
		
		transKey.bindKeypads(this, ID_VIEW_KEYPAD, ID_VIEW_LABELS, ID_VIEW_SIZES, ID_VIEW_KEY_MODE); //vid length : 13
	}
	

	public final void confirm(View confirmButton) {
		XTopView topView = (XTopView) findViewById(R.id.topview);
		
		// Blankness is checked on the encrypted string or the plain bytes, whichever the current
		// mode fills.
		boolean blank = true;
		
		if (EnvironmentConfig.mMTransKeyEncryptionUsage == true) {
			blank = onBlank();
		}
		else {
			blank = onBlank(vid);
		}

		if (blank) {
			topView.setDescription(getString(R.string.enter_vid));
			return;
		}

		Intent intent = new Intent(this, XecureSmartInputVID.class);

		if(EnvironmentConfig.mMTransKeyEncryptionUsage == true) {
			intent.putExtra("random_value_key", randomValue);
			intent.putExtra("e_ncrypted_data_key", encryptedVid);
		} else {
			intent.putExtra("vid_key", vid);
		}

		// Sent before finish, because finish releases the sender.
		resultSender.send(RESULT_OK, intent);
		finish();
	}


	@Override
	public void finish() {
		XecureUtil.wipeArrays(vid);

		ResultHelper.release(resultSender);

		super.finish();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) 
	{
		transKey.handleResult(this, requestCode, resultCode, intent, ID_VIEW_KEYPAD);
	}
	
	@Override
	public void onBackPressed() 
	{
		XecureUtil.wipeArrays(vid, randomValue);
	
		// The cancel result carries an intent aimed at XecureSmartInputVID, with no VID data.
		Intent intent = new Intent(this, XecureSmartInputVID.class);		
		resultSender.send(Activity.RESULT_CANCELED, intent);
		super.onBackPressed();
	}
	
	@Override
	public void onDone() {
		boolean NonEmpty = false;

		if (EnvironmentConfig.mMTransKeyEncryptionUsage == true) {
			NonEmpty = transKey.allNonEmpty(encryptedVid);
		} else {
			NonEmpty = transKey.allNonEmptyBytes(vid);
		}

		if ( NonEmpty == true) {
			confirm(null);
			// vid and randomValue were already put into the sent intent. After empty input
			// randomValue stays the value handed to the keypad, for a later confirm.
			XecureUtil.wipeArrays(vid, randomValue);
		}
	}
	
	@Override
	public void onResult(int index, String encryptedData) {

		switch (index) {
		case 0:
			if (encryptedData != null)
				encryptedVid = encryptedData;
			break;
		default:
			break;

		}
	}
	
	@Override
	public void onData(int index, byte[] data) {

		switch (index) {
		case 0:
			if (data != null)
				vid = data.clone();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Null or a zero-length array counts as blank.
	 */
	private boolean onBlank(byte[] value)
	{
		boolean blank = true;
		if(value != null && value.length != 0)
		{
			blank = false;
		}
		
		return blank;
	}

	/**
	 * A null or empty encrypted string counts as blank.
	 */
	private boolean onBlank() {
		boolean blank = false;
		if (encryptedVid == null || encryptedVid.length() == 0) {
			blank = true;
		}
		return blank;
	}
}
