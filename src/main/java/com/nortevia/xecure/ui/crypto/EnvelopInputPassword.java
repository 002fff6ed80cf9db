/*
 * Asks for a password and returns it through a ResultSender session created from the launching
 * Intent. Two listeners bound to this activity handle confirm and cancel. onConfirm rejects input
 * under eight characters with a toast; otherwise it sends RESULT_OK with the password under
 * input_password_password_key. finish releases the session.
 */
package com.nortevia.xecure.ui.crypto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.nortevia.xecure.R;

import unnamed.ResultHelper;
import unnamed.InputPasswordClickListener;
import unnamed.EnvelopCancelClickListener;
import unnamed.ResultSender;

public class EnvelopInputPassword extends Activity
{
    public ResultSender session;
    public String inputPassword;
    
    @Override
    public void finish()
    {
        ResultHelper.release(session);
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.envelop_input_password);
        
        session = ResultHelper.create(this, getIntent());
        
        Button confirm = (Button)findViewById(R.id.ok_button);
        Button cancel = (Button)findViewById(R.id.cancel_button);
        confirm.setOnClickListener(new InputPasswordClickListener(this));
        cancel.setOnClickListener(new EnvelopCancelClickListener(this));
    }

    public final void onConfirm(View v)
    {
        TextView textView = (TextView)findViewById(R.id.input_password);
        inputPassword = textView.getText().toString();
        
        // Example: a 7-character entry shows NOTIFY_PASSWORD_MIN_LENGTH and keeps the window open;
        // 8 or more characters are accepted with no other check.
        if (inputPassword == null || inputPassword.length() < 8)
        {
            Toast.makeText(this, R.string.NOTIFY_PASSWORD_MIN_LENGTH, Toast.LENGTH_SHORT).show();
            return;
        }
        
        Intent intent = new Intent();
        intent.putExtra("input_password_password_key", inputPassword);
        session.sendResultData(RESULT_OK, intent);
        finish();
    }
}
