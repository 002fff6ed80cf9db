/*
 * Checked exception that carries only a message, passed unchanged to Exception.
 */
package unnamed;

public class AppException extends Exception {
	public AppException(String message) {
		super(message);
	}
}
