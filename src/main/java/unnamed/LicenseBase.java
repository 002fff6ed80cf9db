package unnamed;

/**
 * String table of the license helper. The strings handed in are already plain; each one is returned as given.
 */
public class LicenseBase {
    public static String decode(String value) {
        return value;
    }
}
