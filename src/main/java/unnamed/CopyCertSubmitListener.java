package unnamed;

import android.view.View;

import com.nortevia.xecure.usim.CopyCertToUsim;

/**
 * Confirm button of CopyCertToUsim: checks the password and PIN, then starts the copy.
 */
public class CopyCertSubmitListener implements View.OnClickListener {
    public final CopyCertToUsim owner;

    public CopyCertSubmitListener(CopyCertToUsim owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        CopyCertToUsim.onSubmitClick(owner, view);
    }
}
