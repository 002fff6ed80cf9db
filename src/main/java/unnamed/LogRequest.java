/*
 * Volley's StringRequest builds a POST or PUT body from getParams, so returning the map given at
 * construction sends those pairs form-encoded.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * A log upload: posts the given parameters as a form.
 */
public class LogRequest extends StringRequest {
    public final AppLogger owner;
    public final Map<String, String> params;

    public LogRequest(AppLogger owner, int method, String url, Response.Listener<String> listener,
                      Response.ErrorListener errorListener, Map<String, String> params) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.params = params;
    }

    @Override
    public Map<String, String> getParams() {
        // The same map instance is returned, so changes made to it before Volley builds the body
        // show up in what is sent.
        return params;
    }
}
