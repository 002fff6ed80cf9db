/*
 * Butter Knife click listener that passes a press of the send button on to onSend of the
 * MNpkiInputCodeActivity target.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import kr.go.norletix.cert.send.MNpkiInputCodeActivity;

public class OnSendClickListener extends DebouncingOnClickListener {
    public final CertInputCodeActivityBinding binding;
    public final MNpkiInputCodeActivity target;

    public OnSendClickListener(CertInputCodeActivityBinding binding, MNpkiInputCodeActivity target) {
        this.binding = binding;
        this.target = target;
    }

    /**
     * The debouncing base class calls doClick and drops further clicks that arrive before the
     * current one has been handled.
     */
    @Override
    public void doClick(View view) {
        this.target.onSend(view);
    }
}
