/*
 * Meant to run on an executor. It calls listener.a.a() only while listener.b is still the same
 * executor object this task was built with, compared by reference; otherwise it does nothing.
 */
package unnamed;

import androidx.core.location.LocationManagerCompat;

import java.util.concurrent.Executor;

public class LocationListenerNotifier implements Runnable {

    public final LocationManagerCompat.d listener;
    public final Executor executor;

    public LocationListenerNotifier(LocationManagerCompat.d listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public void run() {
        if (listener.b != executor) {
            // the listener no longer uses this executor
            return;
        }

        listener.a.a();
    }
}
