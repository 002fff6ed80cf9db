package unnamed;

/**
 * Switches of the push library's DebugLog.
 */
public class DebugFlags {
    public static boolean logcatEnabled = true;
}
