package com.nortevia.xecure.ui.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.nortevia.xecure.R;
import com.nortevia.xecure.ui.apitest.XSSSignatureWithByteArray;

/**
 * API test menu opened from the navigator's test button: each button starts one API test screen.
 */
public class XSSAPITestMenu extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xss_api_test_menu);

		Button signButton = (Button) findViewById(R.id.xss_api_test_sign_byte_array);
		signButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(XSSAPITestMenu.this, XSSSignatureWithByteArray.class));
			}
		});
	}
}
