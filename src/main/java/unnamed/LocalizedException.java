/*
 * Exception carrying a numeric error code, message arguments and a cause, all passed to
 * CodedException.
 */
package unnamed;

public class LocalizedException extends CodedException {
    public LocalizedException(final long errorCode, final Object[] errorMessage, final Throwable cause) {
        super(errorCode, errorMessage, cause);
    }
}
