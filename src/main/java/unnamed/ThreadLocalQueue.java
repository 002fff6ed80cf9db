/*
 * Thread-local that gives each thread its own empty concurrent queue of event handlers on first
 * get.
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

public class ThreadLocalQueue extends ThreadLocal<ConcurrentLinkedQueue<Event.Handler>> {
  public final Event outer;

  public ThreadLocalQueue(Event outer) {
    this.outer = outer;
  }

  @Override
  public ConcurrentLinkedQueue<Event.Handler> initialValue() {
    return new ConcurrentLinkedQueue<>();
  }
}
