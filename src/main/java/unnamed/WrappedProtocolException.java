/*
 * A BufferException built from either an int code or a cause, each passed straight to the
 * superclass.
 */
package unnamed;

public class WrappedProtocolException extends BufferException {


    public WrappedProtocolException(int code) {
        super(code);
    }

    public WrappedProtocolException(Throwable cause) {
        super(cause);
    }

}
