/*
 * Click listener that, for any click, calls XSSSignatureWithByteArray.requestSignatureFor for the
 * screen it was built with.
 */
package unnamed;

import android.view.View;

import com.nortevia.xecure.ui.apitest.XSSSignatureWithByteArray;

public class SignatureClickListener implements android.view.View.OnClickListener {
    public final XSSSignatureWithByteArray signature;

    public SignatureClickListener(XSSSignatureWithByteArray signature) {
        this.signature = signature;

    }

    @Override
    public void onClick(View view) {
        XSSSignatureWithByteArray.requestSignatureFor(this.signature);
    }


}
