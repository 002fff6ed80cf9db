/*
 * Volley calls onErrorResponse when the upload fails. String.valueOf turns the error into its
 * text, or into "null" for a null error, before it reaches LogResponseCallback.onFailure.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Hands a failed log upload to the upload's callback.
 */
public class LogErrorListener implements Response.ErrorListener {
    public final AppLogger owner;
    public final LogResponseCallback callback;

    public LogErrorListener(AppLogger owner, LogResponseCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onFailure(String.valueOf(error));
    }
}
