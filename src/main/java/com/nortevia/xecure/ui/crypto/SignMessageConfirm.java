/*
 * Shows a plain-text message from the launching intent and waits for the user to confirm it.
 * onCreate attaches a ResultSender to the launching intent and binds the OK button, whose listener
 * calls confirm. confirm sets RESULT_OK through the sender and finishes, and finish releases the
 * sender.
 */
package com.nortevia.xecure.ui.crypto;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.nortevia.xecure.R;

import unnamed.SignMessageClickListener;
import unnamed.ResultHelper;
import unnamed.ResultSender;

public class SignMessageConfirm extends Activity {
	public ResultSender resultSender;

	// Entry point for the OK button's click listener.
	public static void callConfirm(SignMessageConfirm activity) {
		activity.confirm();
	}

	public final void bindButton() {
		Button btnOK = (Button) findViewById(R.id.XTopView_Button_Right);
		btnOK.setOnClickListener(new SignMessageClickListener(this, this));
	}

	@Override
	public void finish() {
		// Releasing in finish covers every way the window closes, not only the confirm path.
		ResultHelper.release(this.resultSender);
		super.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sign_message_confirm);

		TextView plainMessageView = (TextView) findViewById(R.id.SignMessageConfirm_TextView_Plain_Message);
		String plainMessage = getIntent().getStringExtra(
				"sign_message_confirm_plain_message_key");
		plainMessageView.setText(plainMessage);

		// The sender must exist before bindButton runs, because confirm uses it.
		this.resultSender = ResultHelper.attach(this, getIntent());

		bindButton();
	}

	public final void confirm() {
		this.resultSender.setResultCode(RESULT_OK);
		finish();
	}
}
