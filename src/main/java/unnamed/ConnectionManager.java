package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The broker connection state of each push client id (1 once connected).
 */
public class ConnectionManager {
    public final Map<String, Integer> states = new HashMap<>();

    public synchronized void setConnectionState(String clientId, int state) {
        states.put(clientId, state);
    }
}
