/*
 * Click listener that forwards the clicked view to onSecondToggle on the held XecureSmartConfig
 * screen.
 */
package unnamed;

import android.view.View;

import com.nortevia.xecure.ui.crypto.XecureSmartConfig;

public class SmartConfigClickListener implements View.OnClickListener {
    public final XecureSmartConfig config;

    public SmartConfigClickListener(XecureSmartConfig config) {
        this.config = config;
    }

    @Override
    public void onClick(View v) {
        config.onSecondToggle(v);
    }
}
