package unnamed;

import java.util.Map;
import java.util.Set;

public final class SubscriberLookup implements SubscriberFinder {
    @Override
    public Map<Class<?>, Set<SubscriberHandler>> findSubscribers(Object subscriber) {
        return SubscriberScanner.scanSubscribers(subscriber);
    }

    @Override
    public Map<Class<?>, ProducerHandler> findProducers(Object listener) {
        return SubscriberScanner.scanProducers(listener);
    }
}
