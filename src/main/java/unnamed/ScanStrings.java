package unnamed;

// String table of the scan SDK: its texts are hidden in the first commit, so it returns what it is given.
public final class ScanStrings {
    public static String get(String s) {
        return s;
    }
    public static String decode(String s) {
        return s;
    }
    public static String value(String s) {
        return s;
    }
}
