package unnamed;

import android.view.View;

import com.nortevia.xecure.ui.transkey.CopyCertToUsimWithTranskey;

/**
 * Confirm button of CopyCertToUsimWithTranskey: checks the password and PIN, then starts the copy.
 */
public class CopyClickListener implements View.OnClickListener {
    public final CopyCertToUsimWithTranskey owner;

    public CopyClickListener(CopyCertToUsimWithTranskey owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        CopyCertToUsimWithTranskey.performSubmit(owner, view);
    }
}
