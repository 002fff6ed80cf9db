/*
 * Base Activity that gives each screen a slide-out back animation, top-bar back and home handlers
 * bound by ButterKnife, and a warning dialog helper. It registers a receiver for a finish action
 * in onCreate and unregisters it in onDestroy, and onClickHome broadcasts that same action.
 */
package kr.go.norletix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import unnamed.BaseActivityReceiver;
import unnamed.WarningClickListener;

public class BaseActivity extends Activity {

	public AlertDialog.Builder warnning;
	public BroadcastReceiver brReceiver = new BaseActivityReceiver(this);

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Set right after super.onBackPressed finishes the activity, so this pair of animations
		// replaces the default closing transition.
		overridePendingTransition(R.anim.anim_slide_in_left,
				R.anim.anim_slide_out_right);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
		IntentFilter filter = new IntentFilter("kr.go.norletix.act.finish");
		// Context.RECEIVER_NOT_EXPORTED exists from API level 33 and keeps the receiver from
		// getting broadcasts sent by other apps. Older versions use the two-argument overload.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(brReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(brReceiver, filter);
		}
	}

	@Override
	public void onDestroy() {
		// Pairs with the registration in onCreate. Unregistering a receiver that is not registered
		// throws IllegalArgumentException.
		unregisterReceiver(brReceiver);
		super.onDestroy();
	}

	@OnClick(R.id.ic_top_back)
	public void onClickBack(View view) {
		Intent intent = new Intent();
		intent.putExtra("isHome", "");
		// The result is set before onBackPressed finishes the activity, so the calling screen
		// receives RESULT_CANCELED.
		setResult(RESULT_CANCELED, intent);
		onBackPressed();
	}

	@OnClick(R.id.ic_top_home)
	public void onClickHome(View view) {
		Intent intent = new Intent();
		intent.putExtra("isHome", "");
		intent.setAction("kr.go.norletix.act.finish");
		setResult(RESULT_OK, intent);
		// The same intent carries the RESULT_OK result to the caller and, with the finish action
		// set, goes to every receiver registered for that action.
		sendBroadcast(intent);
		finish();
	}

	public void showWarnning(String trigger) {

		// Each call creates a new builder and keeps it in the warnning field. The OK button gets a
		// WarningClickListener built with this activity.
		warnning = new AlertDialog.Builder(this,
				R.style.CustomDialogTheme);

		warnning.setTitle(R.string.popup_title);

		warnning.setMessage(trigger);

		warnning.setPositiveButton(R.string.popup_button_ok,
				new WarningClickListener(this));

		warnning.show();

	}
}
