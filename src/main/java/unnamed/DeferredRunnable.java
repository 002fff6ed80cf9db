/*
 * Defers a delegate request until run. It holds the container, an AtomicReference and three
 * strings, looks up the delegate through container.host only when run, not at construction, and
 * passes the reference and strings to requestInto.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class DeferredRunnable implements Runnable {
    public final ServiceContainer container;
    public final AtomicReference pendingResult;
    public final String key;
    public final String value;
    public final String tag;

    public DeferredRunnable(ServiceContainer container, AtomicReference ref, String key, String value, String tag) {
        this.container = container;
        this.pendingResult = ref;
        this.key = key;
        this.value = value;
        this.tag = tag;
    }

    @Override
    public final void run() {
        this.container.host.getDelegate().requestInto(this.pendingResult, this.key, this.value, this.tag);
    }
}
