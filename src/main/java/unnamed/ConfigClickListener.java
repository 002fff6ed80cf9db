package unnamed;

import android.view.View;

import com.nortevia.xecure.ui.crypto.XecureSmartConfig;

/**
 * Any click opens the SD card path dialog of the bound config screen.
 */
public class ConfigClickListener implements View.OnClickListener {
    public final XecureSmartConfig config;

    public ConfigClickListener(XecureSmartConfig config) {
        this.config = config;
    }

    @Override
    public void onClick(View view) {
        this.config.showSdcardPathDialog();
    }
}
