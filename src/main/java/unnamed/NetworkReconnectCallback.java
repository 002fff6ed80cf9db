/*
 * Network callback that restarts the push connection whenever the system reports a network as
 * available, by calling reconnect on the stored job service.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;

import m.client.push.library.service.UPNSJobService;

/**
 * Reconnects the push service when a network becomes available.
 */
public class NetworkReconnectCallback extends ConnectivityManager.NetworkCallback {
    public final UPNSJobService service;
    public final ConnectivityManager connectivityManager;

    public NetworkReconnectCallback(UPNSJobService service, ConnectivityManager connectivityManager) {
        this.service = service;
        this.connectivityManager = connectivityManager;
    }

    @Override
    public void onAvailable(Network network) {
        // onAvailable can be called once for each network that comes up, so reconnect may run
        // several times in a row.
        service.reconnect(UPNSJobService.getContext());
    }
}
