/*
 * Lets the user enter a VID and checks only its length: under 13 characters, including empty
 * input, the XTopView shows an error. Otherwise handleSubmit starts XecureSmartCertMgrCopy with
 * the value under vid_key and finishes this screen. Back sets RESULT_CANCELED.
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
import com.nortevia.xecure.ui.browser.TBrowser;

import unnamed.InputVidClickListener;

public class XecureSmartCertMgrInputVID extends Activity {
    public String vid;

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        setResult(Activity.RESULT_CANCELED, new Intent(XecureSmartCertMgrInputVID.this, TBrowser.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.certmgr_vid_req);

        Button btnRequestVid = (Button) findViewById(R.id.btn_request_vid);
        btnRequestVid.setOnClickListener(new InputVidClickListener(this));
    }

    public final void handleSubmit(View view) {
        XTopView topView = (XTopView)findViewById(R.id.info_vid_msg);

        TextView etInputVid = (TextView)findViewById(R.id.input_vid_number);
        vid = etInputVid.getText().toString();
        // Empty and short input get the same message; for example, 12 characters are rejected and
        // 13 are accepted.
        if (vid.length() == 0) {
            topView.setDescription(getString(R.string.invalid_vid_num));
        } else if (vid.length() < 13) {
            topView.setDescription(getString(R.string.invalid_vid_num));
        } else {
            Intent intent = new Intent(this, XecureSmartCertMgrCopy.class);
            intent.putExtra("vid_key", vid);
            // Forwards this screen's pending result request to the Copy activity, so the result
            // that activity sets reaches the caller that started this one.
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Static entry point for InputVidClickListener, which forwards the click to handleSubmit.
     */
    public static void onSubmitClicked(XecureSmartCertMgrInputVID activity, View view) {
        activity.handleSubmit(view);
    }
}
