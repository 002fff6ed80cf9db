package unnamed;

/**
 * Retry, reconnect and reallocate timings of the push library, in milliseconds. PushHandler
 * overwrites some of them from the asset manifest.
 */
public class RetryConstants {
    public static int retryInterval = 10000;
    public static int retryIntervalNext = 30000;
    public static int retryIntervalLast = 60000;

    public static int reallocateInterval = 60000;
    public static int reallocateIntervalNext = 120000;
    public static int reallocateIntervalLast = 300000;
    public static int retryReallocateInterval = 60000;

    public static int reconnectInterval1 = 10000;
    public static int reconnectInterval2 = 30000;
    public static int reconnectInterval3 = 60000;

    public static int reallocateInterval1 = 60000;
    public static int reallocateInterval2 = 120000;
    public static int reallocateInterval3 = 300000;

    public static int restartInterval = 60000;

    // "auto" retries without a practical limit.
    public static String retryRegistCount = "2";

    public static String senderId = "";
}
