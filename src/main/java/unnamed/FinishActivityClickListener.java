package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Dialog button that closes the activity it was made for.
 */
public class FinishActivityClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public FinishActivityClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new FinishOnClickListener(this).onClick(dialog, which);
    }
}
