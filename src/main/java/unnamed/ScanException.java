/*
 * Checked exception carrying only a message, thrown by ScanUpdater's update and repair.
 */
package unnamed;

public class ScanException extends Exception {
    public ScanException(String message) {
        super(message);
    }
}
