/*
 * Contract for objects that take session and connect listeners and can be reset.
 */
package unnamed;

public abstract interface Listener
{
  public abstract void setSessionListener(SessionListener listener);

  public abstract void setConnectListener(ConnectListener listener);

  public abstract void reset();
}
