/*
 * Runnable that hands the Context stored at construction to PushConfig.startBackgroundTask each
 * time it runs.
 */
package unnamed;

import android.content.Context;

/**
 * Tries the token registration again.
 */
public class TokenRetryRunnable implements Runnable {
    public final Context context;

    public TokenRetryRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        PushConfig.startBackgroundTask(context);
    }
}
