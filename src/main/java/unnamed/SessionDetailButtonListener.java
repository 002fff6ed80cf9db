/*
 * Button listener that has the owning XecureSmartSessionDetail screen delete its session. The
 * button's view and the context field play no part in the call.
 */
package unnamed;

import android.view.View;

import com.nortevia.xecure.ui.crypto.XecureSmartSessionDetail;

public class SessionDetailButtonListener implements View.OnClickListener {
    public final XecureSmartSessionDetail context;
    public final XecureSmartSessionDetail owner;

    public SessionDetailButtonListener(XecureSmartSessionDetail context, XecureSmartSessionDetail owner) {
        this.context = context;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.deleteSession();
    }
}
