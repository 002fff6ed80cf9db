/*
 * Runnable that passes its stored int code to callbackHolder.a.a. It does so only if
 * callbackHolder.b is still the same executor instance given at construction; otherwise running it
 * does nothing.
 */
package unnamed;

import androidx.core.location.LocationManagerCompat;

import java.util.concurrent.Executor;

public class CallbackRunner implements Runnable {
  public final LocationManagerCompat.d callbackHolder;
  public final Executor executor;
  public final int code;

  public CallbackRunner(LocationManagerCompat.d callbackHolder, Executor executor, int code) {
    this.callbackHolder = callbackHolder;
    this.executor = executor;
    this.code = code;
  }

  @Override
  public void run() {
    // skip if the callback has since been bound to another executor
    if (this.callbackHolder.b != this.executor) {
      return;
    }

    this.callbackHolder.a.a(this.code);
  }
}
