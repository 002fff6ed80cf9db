/*
 * Looks up producer methods (one per class) and subscriber method sets (per class) on an object;
 * DEFAULT is a shared SubscriberLookup.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public interface SubscriberRegistry {
    public static final SubscriberRegistry DEFAULT = new SubscriberLookup();

    Map<Class<?>, ProducerMethod> findProducers(Object obj);

    Map<Class<?>, Set<SubscriberMethod>> findSubscribers(Object obj);
}
