/*
 * Handles the reply to a one-way request. A true "ack" flag in the response bundle completes the
 * request with no value; a missing or false flag fails it with error code 4.
 */
package unnamed;

import android.os.Bundle;

public final class AckResponseRequest extends AbstractRequest<Void> {

    public AckResponseRequest(int serviceId, int apiId, Bundle request) {
        super(serviceId, 2, request);
    }

    @Override
    public final void handleResponse(Bundle bundle) {
        boolean ack = bundle.getBoolean("ack", false);
        
        if (ack) {
            complete((Void) null);
        } else {
            ErrorResult errorResult = new ErrorResult(4, "Invalid response to one way request");
            fail(errorResult);
        }
    }

    @Override
    public final boolean isOneWay() {
        return true;
    }
}
