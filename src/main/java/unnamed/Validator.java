/*
 * Static precondition checks that log and then throw ValidationException. Each error is built from
 * a ValidationError entry's a method, with the current thread's stack trace formatted by
 * BytesFormatter.a. checkNotNull and checkNotNullPair use the null-check entry, with a sub-index
 * telling which argument failed; checkTrue uses the true-check entry.
 */
package unnamed;

public final class Validator {
  public static void checkNotNull(Object value) throws ValidationException {
    if (value == null) {
      // The sub-index 0 marks the single argument as the null one.
      ValidationException error = new ValidationException(
              ValidationError.ERR_VALIDATOR_NULL_CHECK_FAILURE.a(0, BytesFormatter.a(Thread.currentThread().getStackTrace())));
      ErrorLogger.logException(error);
      throw error;
    }
  }

  public static void checkNotNullPair(Object first, Object second) throws ValidationException {
    if (first == null || second == null) {
      // When both are null, the first takes precedence and the sub-index is 0; 1 means only the
      // second was null.
      int subError = (first == null) ? 0 : 1;
      ValidationException error = new ValidationException(
              ValidationError.ERR_VALIDATOR_NULL_CHECK_FAILURE.a(subError, BytesFormatter.a(Thread.currentThread().getStackTrace())));
      ErrorLogger.logException(error);
      throw error;
    }
  }

  public static void checkTrue(boolean condition) throws ValidationException {
    if (!condition) {
      ValidationException error = new ValidationException(
              ValidationError.ERR_VALIDATOR_TRUE_CHECK_FAILURE.a(BytesFormatter.a(Thread.currentThread().getStackTrace())));
      // Logging happens before the throw, so the failure is recorded even if a caller catches the
      // exception.
      ErrorLogger.logException(error);
      throw error;
    }
  }
}
