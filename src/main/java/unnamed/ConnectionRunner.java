/*
 * Runnable that, when run, calls e(0) on the ConnectionHandler it was built with.
 */
package unnamed;

public class ConnectionRunner implements Runnable {
  public final ConnectionHandler target;

  public ConnectionRunner(ConnectionHandler target) {
    this.target = target;
  }

  @Override
  public void run() {
    this.target.e(0);
  }
}
