/*
 * Handler that reacts to any message, whatever its content. It loads the DRM image for the stored
 * text through CallDrmImgA and then interrupts the owner's download thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import kr.go.norletix.CallDrmImgA;

public class DrmHandler extends Handler {
    public final CallDrmImgA owner;
    public final String text;

    public DrmHandler(CallDrmImgA owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void handleMessage(Message msg) {
        CallDrmImgA.callLoadDrmImage(owner, text);
        owner.downloadThread.interrupt();
    }

}
