/*
 * An exception carrying a numeric error code and an optional argument array. getCause returns the
 * cause field set by the constructor, because super() is given none.
 */
package unnamed;

public class CodedException extends Exception{

	public long errorCode = 0;
	public Object[] args = null;
	public Throwable cause = null;

	public CodedException(final long errorCode, final Object[] args, final Throwable cause) {
		super();
		this.errorCode = errorCode;
		this.args = args;
		this.cause = cause;
	}

	@Override
	public Throwable getCause() {
		return cause;
	}
	
}
