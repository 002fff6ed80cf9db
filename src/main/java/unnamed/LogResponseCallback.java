package unnamed;

/**
 * Told how a log upload to the log server ended.
 */
public class LogResponseCallback {
    public void onSuccess(String response) {
        DebugLog.infoMessage("log sent: " + response);
    }

    public void onFailure(String message) {
        DebugLog.errorMessage("log not sent: " + message);
    }
}
