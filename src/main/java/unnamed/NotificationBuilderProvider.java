/*
 * Supplies a fresh Notification.Builder to whoever needs to build a notification.
 */
package unnamed;

import android.app.Notification;

public interface NotificationBuilderProvider
{
  public Notification.Builder createBuilder();
}
