/*
 * When a check result arrives, copies the result map and logs it. It then sends an intent whose
 * action is the app package name plus ".ACTION_COMPLETED", with API_TYPE "GCM", the BUNDLE marker
 * and the map as text, through PushConfig using the receiver's context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import m.client.push.library.receiver.FcmActionReceiver;

public class GcmCheckCallback
  extends GcmPushRegistrar
{
  public final Context context;
  public final FcmActionReceiver receiver;
  
  public GcmCheckCallback(FcmActionReceiver gcmActionReceiver, Context appContext)
  {
    receiver = gcmActionReceiver;
    context = appContext;
  }
  
  @Override
  public void onResult(Map<String, String> resultMap)
  {
    String packageName = context.getPackageName();
    String action = packageName + ".ACTION_COMPLETED";
    Intent intent = new Intent(action);
    intent.putExtra("API_TYPE", "GCM");
    try
    {
      HashMap result = new HashMap();
      result.putAll(resultMap);
      String tag = FcmActionReceiver.getTag();
      String message = "[GCMActionReceiver] ACTION_GCM_CHECKON_SERVICE task Completed! taskNo: " + result.toString();
      Logger.log(tag, message);
      intent.putExtra("BUNDLE", ".IS_REGISTERED_SERVICE");
      // RESULT carries the HashMap's toString text, such as {key=value}, rather than the map
      // itself.
      intent.putExtra("RESULT", result.toString());
      Context receiverContext = FcmActionReceiver.getContext(receiver);
      PushConfig.dispatchIntent(receiverContext, intent);
      return;
    }
    catch (Exception e)
    {
      DebugLog.exceptionInfo(e);
    }
  }
}
