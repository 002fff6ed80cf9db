/*
 * Passes a failed Google Play services connection result to the wrapped ApiClientWrapper's
 * handleConnectionFailure.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionFailedListener implements ApiClientBase.ConnectionFailedCallback {
    public final ApiClientWrapper client;

    public ConnectionFailedListener(ApiClientWrapper client) {
        this.client = client;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        this.client.handleConnectionFailure(connectionResult);
    }
}
