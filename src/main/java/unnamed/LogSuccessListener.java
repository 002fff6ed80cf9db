/*
 * Volley calls onResponse with the server's reply as a string, which passes unchanged to
 * LogResponseCallback.onSuccess.
 */
package unnamed;

import com.android.volley.Response;

/**
 * Hands the log server's answer to the upload's callback.
 */
public class LogSuccessListener implements Response.Listener<String> {
    public final AppLogger owner;
    public final LogResponseCallback callback;

    public LogSuccessListener(AppLogger owner, LogResponseCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        callback.onSuccess(response);
    }
}
