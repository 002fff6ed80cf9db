package unnamed;

import android.view.View;
import android.widget.ToggleButton;

import com.nortevia.xecure.ui.crypto.XecureSmartConfig;
import com.nortevia.xecure.util.EnvironmentConfig;

public class ExcludeExpiredClickListener implements View.OnClickListener {
    public final XecureSmartConfig config;

    public ExcludeExpiredClickListener(XecureSmartConfig config) {
        this.config = config;
    }

    @Override
    public void onClick(View v) {
        EnvironmentConfig.mExcludeExpiredCert = ((ToggleButton) v).isChecked();
    }
}
