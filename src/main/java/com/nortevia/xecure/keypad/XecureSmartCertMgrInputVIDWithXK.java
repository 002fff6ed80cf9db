/*
 * Reads a value of up to 13 characters from the secure keypad and, once it reaches 13 bytes,
 * starts XecureSmartCertMgrCopy with the value as the vid_key extra. The result request is
 * forwarded, so the copy screen answers this activity's caller. Confirm taps reach onConfirmClick
 * through VidInputClickListener and onButtonClick. The raw byte buffer is wiped after a rejection
 * and after the hand-off.
 */
package com.nortevia.xecure.keypad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.nortevia.xecure.R;
import com.nortevia.xecure.ui.XTopView;
import com.nortevia.xecure.ui.browser.TBrowser;
import com.nortevia.xecure.ui.crypto.XecureSmartCertMgrCopy;
import com.nortevia.xecure.util.EnvironmentConfig;
import com.nortevia.xecurekeypad.XKEditText;

import unnamed.IntentCodes;
import unnamed.VidInputClickListener;
import unnamed.XecureUtil;

public class XecureSmartCertMgrInputVIDWithXK extends Activity {
	
	public byte[] vidBytes = null;
	
	public XKEditText vidInput = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.xecuresmartcertmgr_inputvid_xknative);
		
		setupKeypad();
		
	 	Button selectCertificate = (Button)findViewById(R.id.btnLoginClick);
    	selectCertificate.setOnClickListener(new VidInputClickListener(this));
    	
	}
	
	/**
	 * Unlike the password screen, this uses keypad type 0 and caps input at 13 characters. The
	 * view type is set before the full-view subtitle is replaced by the string resource.
	 */
	public final void setupKeypad() {
		vidInput = (XKEditText) findViewById(R.id.vidPassword);
		
		int viewID = 0;
		
		if (EnvironmentConfig.mXecureKeypadFullViewUsage == true) {
			vidInput.setSubTitle("주민등록번호");
			viewID = 1;
		}
		else if (EnvironmentConfig.mXecureKeypadNormalViewUsage == true) {
			vidInput.setLayoutIdentifier(R.id.layout_keypad_normal);
		}
		vidInput.setXKViewType(viewID);
		vidInput.setXKKeypadType(0);
		if (viewID == 1) {
			vidInput.setUseInputButton(true);
			vidInput.setSubTitle(getString(R.string.str_input_vid));
		}
		vidInput.setXKKeypadMaxLength(13);
	}
	
	public final void onConfirmClick(View v) {
		XTopView descLabel = (XTopView)findViewById(R.id.description);
		
		/* VID */
		vidBytes = vidInput.getData().getBytes();
		// The length-below-13 test already covers the empty case. For example, a 12-byte entry
		// shows the warning and is wiped, and the user stays on this screen.
		if (vidBytes == null || vidBytes.length == 0 || vidBytes.length < 13) {
			descLabel.setDescription(getString(R.string.str_warn_msg_usim_input_empty_vid));
			XecureUtil.wipeArrays(vidBytes);
			return;
		}
		
		Intent i = new Intent(this, XecureSmartCertMgrCopy.class);
		i.putExtra("vid_key", new String(vidBytes));
		// Forwarding the result lets XecureSmartCertMgrCopy reply to whoever started this screen,
		// so the finish below sends no result of its own.
		i.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
		startActivity(i);
		
		finish();
		
		// The String placed in the extra holds its own decoded copy, so only vidBytes is cleared
		// here.
		XecureUtil.wipeArrays(vidBytes);
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == IntentCodes.INDEX_REQUEST_CODE && resultCode == Activity.RESULT_CANCELED)
		{
			// nothing to do
		}
		else if (requestCode == IntentCodes.INDEX_REQUEST_CODE && resultCode == 200000) {
			// Any result other than a cancellation or 200000 for INDEX_REQUEST_CODE is ignored.
			Toast.makeText(this, "인덱스 생성에 실패하였습니다.", Toast.LENGTH_SHORT).show();
		}
	}
	
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		XecureUtil.wipeArrays(vidBytes);
		setResult(RESULT_CANCELED, new Intent(this, TBrowser.class));
	}
	
	
	/* called from the confirm button's click listener */
	public static void onButtonClick(XecureSmartCertMgrInputVIDWithXK context, View v) {
		context.onConfirmClick(v);
	}
}
