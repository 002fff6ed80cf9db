/*
 * Registry implementation that delegates both subscriber and producer discovery for an object to
 * the static scanners in SubscriberScanner.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public final class SubscriberLookup implements SubscriberRegistry {
    @Override
    public Map<Class<?>, Set<SubscriberMethod>> findSubscribers(Object subscriber) {
        return SubscriberScanner.scanSubscribers(subscriber);
    }

    @Override
    public Map<Class<?>, ProducerMethod> findProducers(Object listener) {
        return SubscriberScanner.scanProducers(listener);
    }
}
