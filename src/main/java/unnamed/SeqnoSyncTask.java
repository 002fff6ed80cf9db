package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import m.client.push.library.PushHandler;

/**
 * After a token refresh, registers the stored user again so the push server gets the new token.
 */
public class SeqnoSyncTask extends AsyncTask<Void, Void, Void> {
    public final Context context;

    public SeqnoSyncTask(Context context) {
        this.context = context;
    }

    @Override
    public Void doInBackground(Void... params) {
        String cuid = PushConfig.getConfigString("CUID", context);
        if (!TextUtils.isEmpty(cuid)) {
            PushHandler.getInstance().registerWithPolicy(context, cuid, PushConfig.getConfigString("CNAME", context));
        }
        return null;
    }
}
