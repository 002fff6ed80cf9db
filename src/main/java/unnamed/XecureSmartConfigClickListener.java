/*
 * Click listener that forwards each click, with its view, to onFirstToggle on the config object
 * given at construction.
 */
package unnamed;

import android.view.View;

import com.nortevia.xecure.ui.crypto.XecureSmartConfig;

public class XecureSmartConfigClickListener implements View.OnClickListener {
    public final XecureSmartConfig config;

    public XecureSmartConfigClickListener(XecureSmartConfig xecureSmartConfig) {
        this.config = xecureSmartConfig;
    }

    @Override
    public void onClick(View view) {
        this.config.onFirstToggle(view);
    }
}
