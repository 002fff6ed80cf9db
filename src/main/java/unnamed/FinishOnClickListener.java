/*
 * Dialog click listener that finishes the owner's activity whichever button is pressed; the dialog
 * and which arguments are ignored.
 */
package unnamed;

import android.content.DialogInterface;

public class FinishOnClickListener implements DialogInterface.OnClickListener {

    public final FinishActivityClickListener owner;

    public FinishOnClickListener(FinishActivityClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.finish();
    }
}
