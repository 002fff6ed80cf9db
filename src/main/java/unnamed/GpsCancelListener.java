/*
 * Dialog button handler that cancels its dialog whichever button was pressed. The stored
 * GPSTracker is not used by the click.
 */
package unnamed;

import android.content.DialogInterface;

import kr.go.norletix.util.GPSTracker;

public class GpsCancelListener implements DialogInterface.OnClickListener {

    public final GPSTracker tracker;

    public GpsCancelListener(GPSTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
