/*
 * Shows the selected certificate and collects its password, returning it to the calling activity
 * with setResult. initData builds a CertFieldTable from the Intent with a second argument of 3,
 * picks the icon from part 0 and fills the title and descriptions from parts 2 to 4. onConfirm
 * rejects an empty entry and otherwise returns the password bytes together with the certificate
 * index it was given.
 */
package com.nortevia.xecure.ui.crypto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevia.xecure.R;
import com.nortevia.xecure.ui.XTopView;

import unnamed.CertFieldTable;
import unnamed.XecureUtil;
import unnamed.PinConfirmClickListener;

/** 선택된 인증서의 패스워드를 입력받는 윈도우 */
public class InputPinWindow extends Activity
{
    public CertFieldTable certData;                 // 현재 선택된 인증서
    public String password = null;                  // 입력받은 패스워드
    /**
     * Defaults to -1 when the extra is missing and is echoed back unchanged under the same key,
     * sign_cert_index.
     */
    public int certIndex;                           // 전달받은 인증서 인덱스

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.input_pin);
        
        initData();
    }

    /** 초기 데이터 처리 */
    private void initData()
    {
        certData = new CertFieldTable(getIntent().getStringArrayExtra("sign_cert_password_selected_cert_data_key"), 3);
        
        certIndex = getIntent().getIntExtra("sign_cert_index", -1);
        
        ImageView imageView = (ImageView)findViewById(R.id.icon);
        TextView titleText = (TextView)findViewById(R.id.title);
        TextView descText1 = (TextView)findViewById(R.id.description_1);
        TextView descText2 = (TextView)findViewById(R.id.description_2);

        if ("0".equals(certData.getPart(0))) {
            imageView.setImageResource(R.drawable.crypto_gen_u);
        } else if ("1".equals(certData.getPart(0))) {
            imageView.setImageResource(R.drawable.crypto_gen_h);
        } else if ("2".equals(certData.getPart(0))) {
            imageView.setImageResource(R.drawable.crypto_gen_x);
        }

        titleText.setText(XecureUtil.extractCommonName(certData.getPart(2)));
        descText1.setText(certData.getLabel(3) + " : " + certData.getPart(3));
        descText2.setText(certData.getLabel(4) + " : " + certData.getPart(4));
        
        ((Button)findViewById(R.id.confirm_button)).setOnClickListener(new PinConfirmClickListener(this));
    }

    /** 확인 버튼에 대한 이벤트 처리 */
    public final void onConfirm(View v)
    {
        EditText textView = (EditText)findViewById(R.id.pin);
        XTopView description = (XTopView)findViewById(R.id.password_fail_menu);
        
        password = textView.getText().toString();
        
        // Only emptiness is checked here; no length or complexity rule applies, and the message
        // appears in the XTopView while the window stays open.
        if (password.length() == 0) {
            description.setDescription(getString(R.string.ACCESS_PASSWORD_ENTER_PASSWORD));
            return;
        }

        Intent intent = new Intent();
        // The password travels as a byte array in the platform default charset, not as a String.
        intent.putExtra("sign_cert_password_password_key", password.getBytes());
        intent.putExtra("sign_cert_index", certIndex);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
