/*
 * Asks for a VID and returns it to the caller through a ResultSender obtained from the launching
 * intent. A non-empty entry is sent with RESULT_OK, an empty entry shows a prompt and keeps the
 * screen open, and back sends RESULT_CANCELED.
 */
package com.nortevia.xecure.ui.crypto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nortevia.xecure.R;
import com.nortevia.xecure.ui.XTopView;

import unnamed.ResultHelper;
import unnamed.ConfirmVidListener;
import unnamed.ResultSender;

public class XecureSmartInputVID extends Activity
{
	public ResultSender resultSender;

	public final void submitVid(View view)
	{
		XTopView msg = (XTopView)findViewById(R.id.topMesseage);
		String vid = ((TextView)findViewById(R.id.editText1)).getText().toString();

		if (vid.length() == 0)
		{
			msg.setDescription(getString(R.string.input_vid_004));
		}
		else
		{
			Intent intent = new Intent(this, XecureSmartInputVID.class);
			// getBytes uses the platform default charset; the cancel path puts a String, not
			// bytes, under the same key.
			intent.putExtra("vid_key", vid.getBytes());

			this.resultSender.sendResult(RESULT_OK, intent);
			finish();
		}
	}

	@Override
	public void finish()
	{
		// Releasing here covers both exits, since submitVid calls finish and the default
		// onBackPressed also finishes the activity.
		ResultHelper.releaseSender(resultSender);

		super.finish();
	}

	@Override
	public void onBackPressed()
	{
		Intent intent = new Intent(this, XecureSmartInputVID.class);
		intent.putExtra("vid_key", "");

		this.resultSender.sendResult(RESULT_CANCELED, intent);
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		this.resultSender = ResultHelper.obtainSender(this, intent);

		setContentView(R.layout.smartxecureinputvid_main);

		((Button)findViewById(R.id.ConfirmButton)).setOnClickListener(new ConfirmVidListener(this));
	}
}
