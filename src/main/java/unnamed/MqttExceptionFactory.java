/*
 * Logs and builds MqttException instances, choosing WrappedProtocolException for reason codes 4
 * and 5 and for causes whose class is exactly java.security.GeneralSecurityException.
 */
package unnamed;

public class MqttExceptionFactory {
    public static MqttException createFromReasonCode(int reasonCode) {
        String TAG = "MQTT";
        AppLogger2.logInfo(TAG, "createMqttException reasonCode: " + reasonCode);
        if ((reasonCode != 4) && (reasonCode != 5)) {
            return new MqttException(reasonCode);
        }
        return new WrappedProtocolException(reasonCode);
    }

    public static MqttException createFromCause(Throwable cause) {
        String TAG = "MQTT";
        AppLogger2.logInfo(TAG, "createMqttException cause: " + cause.getMessage());
        // The match is on the exact class name, so subclasses of GeneralSecurityException get a
        // plain MqttException.
        if (cause.getClass().getName().equals("java.security.GeneralSecurityException")) {
            return new WrappedProtocolException(cause);
        }
        return new MqttException(cause);
    }

    public static boolean isClassAvailable(String className) {
        boolean result = false;
        try {
            // Only ClassNotFoundException is caught, so other loading or initialization errors
            // still propagate.
            Class.forName(className);
            result = true;
        } catch (ClassNotFoundException localClassNotFoundException) {}
        return result;
    }
}
