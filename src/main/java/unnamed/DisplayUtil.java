/*
 * Reports whether the device currently has a secure display or an external display, using the
 * display list from DisplayManager.
 */
package unnamed;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.media.MediaRouter;
import android.os.Build;
import android.view.Display;

public final class DisplayUtil
{
  public static boolean hasSecureDisplay(Context context)
  {
    try
    {
      if (Build.VERSION.SDK_INT >= 19)
      {
        Display[] displays = ((DisplayManager) context.getSystemService(StringDecoder.decode(""))).getDisplays();
        // a display whose flags are exactly 2 counts as a secure one
        for (Display display : displays)
        {
          if (display.getFlags() == 2)
          {
            return true;
          }
        }
        return false;
      }
    }
    catch (Exception e)
    {
    }
    // Also the result below API 19, where no display is inspected, and whenever the lookup throws.
    return false;
  }

  public static boolean hasExternalDisplay(Context context)
  {
    // Unlike hasSecureDisplay, this method has no try/catch, so a failing system-service lookup
    // reaches the caller.
    if (Build.VERSION.SDK_INT >= 17)
    {
      Display[] displays = ((DisplayManager) context.getSystemService(StringDecoder.decode("")))
          .getDisplays(TextDecoder.decode(""));
      // Only the first display of the requested category is checked, and only by its name.
      if (displays.length > 0 && !displays[0].getName().equals(StringDecoder.decode("")))
      {
        return true;
      }
    }
    else
    {
      ((MediaRouter) context.getSystemService(TextDecoder.decode(""))).getSelectedRoute(2);
    }
    return false;
  }
}
