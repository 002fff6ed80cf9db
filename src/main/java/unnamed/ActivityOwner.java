package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Dialog button that closes the activity it was made for.
 */
public class ActivityOwner implements DialogInterface.OnClickListener {
    public final Activity activity;

    public ActivityOwner(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new FinishOnClickListener(this).onClick(dialog, which);
    }
}
