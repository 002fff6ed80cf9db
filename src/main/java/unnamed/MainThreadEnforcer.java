/*
 * Rejects any event handled off the main thread by throwing IllegalStateException; a thread with
 * no Looper also fails the check.
 */
package unnamed;

import android.os.Looper;

public final class MainThreadEnforcer implements ResultHandler2 {
    @Override
    public void handle(Event event) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Event bus " + event + " accessed from non-main thread " + Looper.myLooper());
        }
    }
}
