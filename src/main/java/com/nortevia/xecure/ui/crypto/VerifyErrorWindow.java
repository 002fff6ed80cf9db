/*
 * Alert-style dialog that reports a certificate verification error. onCreate parses the
 * certificate info string from the intent, shows part 7 of the first entry as the title and part 4
 * as the detail, and shows the error message below. The detail button opens
 * XecureSmartCertDetailInfo with the same fields, and the dialog stays underneath. OK and Cancel
 * report 0 or -1 under result_value_key through the ResultSender and finish; finish releases the
 * sender.
 */
package com.nortevia.xecure.ui.crypto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nortevia.xecure.R;

import unnamed.ResultHelper;
import unnamed.VerifyErrorDetailClickListener;
import unnamed.VerifyErrorOkClickListener;
import unnamed.VerifyErrorClickListener;
import unnamed.CertFieldTable;
import unnamed.EntryParser;
import unnamed.ResultSender;

public class VerifyErrorWindow extends Activity {
	public String certInfo;
	public String errorMsg;
	public TextView titleView;
	public TextView detailView;
	public TextView messageView;
	public Button detailButton;
	public Button okButton;
	public Button cancelButton;
	public CertFieldTable certData;
	public ResultSender resultSender;

	// Entry points for the button click listeners.
	public static void callShowDetail(VerifyErrorWindow window, View view) {
		window.showDetail(view);
	}

	public static void callOnOk(VerifyErrorWindow window, View view) {
		window.onOk(view);
	}

	public static void callOnCancel(VerifyErrorWindow window, View view) {
		window.onCancel(view);
	}

	/**
	 * Must run after setContentView, because the views are looked up in the inflated layout.
	 */
	public final void bindViews() {
		this.detailButton = (Button) findViewById(R.id.VerifyErrorWindow_Button_Detail_Button);
		this.okButton = (Button) findViewById(R.id.VerifyErrorWindow_Button_Ok_Button);
		this.cancelButton = (Button) findViewById(R.id.VerifyErrorWindow_Button_Cancel_Button);
		this.titleView = (TextView) findViewById(R.id.VerifyErrorWindow_TextView_Title);
		this.detailView = (TextView) findViewById(R.id.VerifyErrorWindow_TextView_Detail);
		this.messageView = (TextView) findViewById(R.id.VerifyErrorWindow_TextView_Message);

		this.detailButton.setOnClickListener(new VerifyErrorDetailClickListener(this));
		this.okButton.setOnClickListener(new VerifyErrorOkClickListener(this));
		this.cancelButton.setOnClickListener(new VerifyErrorClickListener(this));
	}
 
	/**
	 * onOk and onCancel set the result through the sender and then finish the window.
	 */
	public final void onOk(View view) {
		Intent intent = new Intent();
		intent.putExtra("result_value_key", 0);
		this.resultSender.setResultCode(RESULT_OK, intent);
		finish();
	}

	public final void onCancel(View view) {
		Intent intent = new Intent();
		intent.putExtra("result_value_key", -1);
		this.resultSender.setResultCode(RESULT_CANCELED, intent);
		finish();
	}

	public final void showDetail(View view) {
		// No cert_location_key is passed, so the detail screen falls back to its default location
		// of 101.
		Intent intent = new Intent(this, XecureSmartCertDetailInfo.class);
		intent.putExtra("parsed_xdetail_data_key",
				this.certData.copyParts());
		startActivity(intent);
	}

	@Override
	public void finish() {
		ResultHelper.release(this.resultSender);
		super.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Feature 3 is Window.FEATURE_LEFT_ICON; Android requires it to be requested before
		// setContentView. The icon drawable is set only afterwards.
		requestWindowFeature(3);

		setContentView(R.layout.verify_error_window);
		getWindow().setFeatureDrawable(3,
				getResources().getDrawable(R.drawable.icon_popup_alert));
		bindViews();

		Intent intent = getIntent();
		this.certInfo = intent.getStringExtra("cert_info_key");
		this.errorMsg = intent.getStringExtra("error_msg_key");
		// Only the first parsed entry is used, so an empty parse result would throw here.
		this.certData = EntryParser.parseEntries(this.certInfo, 0).get(0);

		// Attached before any button can be pressed, since onOk and onCancel both use it.
		this.resultSender = ResultHelper.attach(this, intent);

		this.titleView.setText(this.certData.getPart(7));
		this.detailView.setText(this.certData.getPart(4));
		this.messageView.setText(this.errorMsg);
	}
}
