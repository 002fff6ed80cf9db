/*
 * Wraps the thread's previous uncaught-exception handler. A resource-not-found error whose message
 * mentions a drawable is passed on as a replacement exception with an added hint about vector
 * resources; every other throwable is passed on unchanged.
 */
package unnamed;

import android.content.res.Resources;

public class DrawableErrorHandler implements Thread.UncaughtExceptionHandler {

    public final Thread.UncaughtExceptionHandler defaultHandler;

    public DrawableErrorHandler(final Thread.UncaughtExceptionHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
    }

    /**
     * Matches both "drawable" and "Drawable". A null message returns false instead of failing.
     */
    public final boolean isDrawableNotFound(final Throwable throwable) {
        if (throwable instanceof Resources.NotFoundException) {
            final String msg = throwable.getMessage();
            return msg != null && (msg.contains("drawable") || msg.contains("Drawable"));
        } else {
            return false;
        }
    }

    @Override
    public void uncaughtException(final Thread thread, final Throwable throwable) {
        if (isDrawableNotFound(throwable)) {
            final Throwable enrichedThrowable = new Resources.NotFoundException(throwable.getMessage() +
                    ". If the resource you are trying to use is a vector resource, you may be referencing it in " +
                    "an unsupported way. See AppCompatDelegate.setCompatVectorFromResourcesEnabled() for more info.");
            // The replacement keeps the original's cause and stack trace, so crash reports still
            // point at the failing frame rather than at this handler.
            enrichedThrowable.initCause(throwable.getCause());
            enrichedThrowable.setStackTrace(throwable.getStackTrace());
            defaultHandler.uncaughtException(thread, enrichedThrowable);
        } else {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
