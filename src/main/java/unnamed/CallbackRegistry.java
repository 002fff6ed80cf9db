package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Callbacks handed to another screen by key (the "callback" extra); the screen takes its callback
 * out of the map.
 */
public class CallbackRegistry {
    public static final Map<String, Object> callbacks = new HashMap<String, Object>();
}
