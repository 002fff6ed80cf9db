/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package unnamed;

public class UpdateException extends RuntimeException {
    public UpdateException(String message) {
        super(message);
    }
}
