package unnamed;

import android.os.Bundle;

/**
 * Receiver for analytics events and user properties.
 */
public interface AnalyticsListener {

    /**
     * Forwards an analytics event.
     *
     * @param appId      app id
     * @param eventName  event name
     * @param params     event parameters
     */
    void logEvent(String appId, String eventName, Bundle params);

    /**
     * Forwards a user property.
     *
     * @param appId     app id
     * @param name      property name
     * @param value     property value
     */
    void setUserProperty(String appId, String name, Object value);
}
