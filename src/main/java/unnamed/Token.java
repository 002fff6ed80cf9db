/*
 * Holds a cached token together with the app version and the time it was saved, and converts it to
 * and from a JSON string with the keys token, appVersion and timestamp. parse accepts that JSON
 * form as well as a bare token string, while toJson writes only the JSON form. Parse and encode
 * failures are logged and give null instead of an exception.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class Token {
    public static final long MAX_AGE_MILLIS;
    public final String token;
    public final String appVersion;
    public final long timestamp;

    static {
        // Seven days, which is 604,800,000 ms.
        MAX_AGE_MILLIS = TimeUnit.DAYS.toMillis(7L);
    }

    public Token(String token, String appVersion, long timestamp) {
        this.token = token;
        this.appVersion = appVersion;
        this.timestamp = timestamp;
    }

    public final boolean needsRefresh(String currentAppVersion) {
        // A refresh is due once the token is more than seven days old or was saved under another
        // app version; a token saved at T is still fresh at T+6 days if the versions match.
        return (System.currentTimeMillis() > this.timestamp + MAX_AGE_MILLIS) || !currentAppVersion.equals(this.appVersion);
    }

    public static Token parse(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        else if (!value.startsWith("{")) {
            // A value that does not start with a brace is a bare token with a null appVersion and
            // timestamp 0, so needsRefresh returns true for it, because equals(null) is false.
            return new Token(value, null, 0L);
        }
        else {
            try {
                JSONObject jsonToken = new JSONObject(value);
                // All three keys are required; a missing key or a non-numeric timestamp throws
                // JSONException and the method returns null.
                return new Token(jsonToken.getString("token"), jsonToken.getString("appVersion"), jsonToken.getLong("timestamp"));
            }
            catch (JSONException e) {
                StringBuilder msgBuilder = new StringBuilder(23 + String.valueOf(e).length()).append("Failed to parse token: ").append(String.valueOf(e));
                Log.w("FirebaseInstanceId", msgBuilder.toString());
                return null;
            }
        }
    }

    /**
     * Null-tolerant accessor: a null token gives null.
     */
    public static String getToken(Token token) {
        if (token == null) {
            return null;
        }
        return token.token;
    }

    public static String toJson(String token, String appVersion, long timestamp) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("token", token);
            obj.put("appVersion", appVersion);
            obj.put("timestamp", timestamp);
            return obj.toString();
        }
        catch (JSONException e) {
            StringBuilder msgBuilder = new StringBuilder(24 + String.valueOf(e).length()).append("Failed to encode token: ").append(String.valueOf(e));
            Log.w("FirebaseInstanceId", msgBuilder.toString());
            return null;
        }
    }
}
