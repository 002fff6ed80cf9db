package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import m.client.push.library.PushHandler;
import m.client.push.library.receiver.FcmActionReceiver;

/**
 * ACTION_REG_USER 작업 완료 결과를 ACTION_COMPLETED 인텐트로 전달한다.
 */
public class GcmRegistrationListener extends PushServiceRegistrar
{
    public final FcmActionReceiver gcmReceiver;
    public final Context           context;

    public GcmRegistrationListener(FcmActionReceiver receiver,
                            Context           context)    {
        gcmReceiver   = receiver;
        this.context   = context          ;
    }

    /**
     * RESULT carries the copied map's toString text, not the map itself. A null map throws at
     * putAll before anything is logged.
     */
    @Override
    public void onResult(Map<String, String>  map)    {
        Intent    intent   = new Intent(context.getPackageName() + ".ACTION_COMPLETED");
        Map<String, String>  resultMap = new HashMap<>();
        resultMap.putAll(map);

        intent.putExtra("API_TYPE",   "GCM");
        Logger.log(FcmActionReceiver.getTag(), "[GcmActionReceiver] ACTION_REG_USER task Completed! map.toString(): " + resultMap.toString());

        // When the push type is ALL, nothing is dispatched. The completion is only logged, and the
        // prepared intent with API_TYPE is dropped.
        if("ALL".equals(PushHandler.getInstance().getOrInitConfig(context).getUserId()))   return;

        intent  .putExtra("BUNDLE",   ".REG_USER"       );
        intent  .putExtra("RESULT",   resultMap
                               .toString());

        PushConfig.dispatchIntent(FcmActionReceiver.getContext(gcmReceiver), intent);
    }
}
