/*
 * Click listener that hands every click, with the clicked view, to the password envelope screen's
 * onButtonClick; it stores only that screen.
 */
package unnamed;

import android.view.View;

import com.nortevia.xecure.ui.crypto.XecureSmartFileEnvelopWithPasswd;

public class EnvelopButtonListener implements View.OnClickListener {
    public final XecureSmartFileEnvelopWithPasswd activity;

    public EnvelopButtonListener(XecureSmartFileEnvelopWithPasswd activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onButtonClick(v);
    }
}
