/*
 * Collects a vid value, limited to 13 with key type 4, on a secure keypad and forwards it as a
 * String to XecureSmartCertMgrCopy once it reaches the full length. The keypad callbacks store the
 * input in vid. checkVid is reached from the button or from onDone; it checks the length and shows
 * a message in the top view when the value is missing or too short. The copy screen is started
 * with FLAG_ACTIVITY_FORWARD_RESULT, so its result goes straight to this activity's caller.
 */
package com.nortevia.xecure.ui.transkey;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.nortevia.xecure.R;
import com.nortevia.xecure.ui.XTopView;
import com.nortevia.xecure.ui.browser.TBrowser;
import com.nortevia.xecure.ui.crypto.XecureSmartCertMgrCopy;

import unnamed.XecureUtil;
import unnamed.ResultListener;
import unnamed.SecureKeypadHelper;

public class XecureSmartCertMgrInputVIDWithTransKey extends Activity implements ResultListener
{
    public byte[] vid = null;
    
    /*=[TRANSKEY]=================================================*/
    public SecureKeypadHelper transKey = new SecureKeypadHelper();
    
    public final int[] inputIds = { R.id.vid_input };
    public final int[] titleIds = { R.string.transkey_input_vid_title };
    public final int[] maxLengths = { 13 };
    public final int[] keyTypes = { 4 };
	/*============================================================*/   		
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xecure_smart_cert_mgr_input_vid_with_transkey);
	
		Button btnCheckVid = (Button)findViewById(R.id.confirm_button);
		btnCheckVid.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				checkVid(v);
			}
		});

		/*=[TRANSKEY]==========================*/
		transKey.bindKeypads(this, inputIds, titleIds, maxLengths, keyTypes);
		/*======================================*/
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		transKey.handleResult(this, requestCode, resultCode, data, inputIds);
	}
	
	@Override
	public void onDone() {
		// Submits only when vid holds input, then passes vid to XecureUtil.wipeArrays in either
		// case.
		if (transKey.allNonEmptyBytes(vid)) {
			checkVid(null);
		}
		
        XecureUtil.wipeArrays(vid);
	}
	
	@Override
	public void onData(int errorCode, byte[] data) {
		if (errorCode == 0 && data != null) {
			vid = data.clone();
		}
	}

	@Override
	public void onResult(int errorCode, String data) {
		if (errorCode == 0 && transKey.decryptStoredData() != null) {
			vid = transKey.decryptStoredData().clone();
		}
	}
		
	public final void checkVid(View v)
	{
		XTopView topview = (XTopView)findViewById(R.id.topview);
		
		if (vid == null || vid.length == 0)
		{
		    topview.setDescription("주민등록 번호를 입력하세요");
			return;
		}
		
		// A value shorter than 13 only shows a message and keeps the screen open. With the keypad
		// limit of 13, only a value of exactly 13 proceeds.
		if (vid.length < 13)
		{
		    topview.setDescription("주민등록 번호 자리수가 맞지 않습니다.");
		}
		else
		{
			Intent intent = new Intent(XecureSmartCertMgrInputVIDWithTransKey.this, XecureSmartCertMgrCopy.class);
		    // The bytes are turned into a String with the platform default charset before the
		    // array is wiped, so the copy screen receives the value only in String form.
		    intent.putExtra("vid_key", new String(vid));
		    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
		    startActivity(intent);
		    XecureUtil.wipeArrays(vid);
		    finish();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
        // Returns RESULT_CANCELED with an intent whose component is TBrowser.
        XecureUtil.wipeArrays(vid);
        Intent intent = new Intent(this, TBrowser.class);
        setResult(RESULT_CANCELED, intent);
	}
}
