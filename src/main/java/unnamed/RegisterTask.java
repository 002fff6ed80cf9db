package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import java.util.Map;

/**
 * Runs one push server request of the given type code (the type fields of PushRegistrar3) in the
 * background and hands its result map to the registrar's onResult.
 */
public class RegisterTask extends AsyncTask<Void, Void, Void> {
    public final PushRegistrar3 registrar;
    public final int type;
    public final Context context;
    public final Object data;
    public Map<String, String> result;

    public RegisterTask(PushRegistrar3 registrar, int type, Context context, Object data) {
        this.registrar = registrar;
        this.type = type;
        this.context = context;
        this.data = data;
    }

    @Override
    public Void doInBackground(Void... params) {
        switch (type) {
            case 1: result = PushRegistrar3.callRegisterService(registrar, context, data); break;
            case 2: result = PushRegistrar3.callDeleteService(registrar, context, data); break;
            case 3: result = PushRegistrar3.callRegisterUser(registrar, context, data); break;
            case 4: result = PushRegistrar3.callUnregisterUser(registrar, context, data); break;
            case 5: result = PushRegistrar3.callRegisterUsergroupUser(registrar, context, data); break;
            case 6: result = PushRegistrar3.callDeleteUsergroupUser(registrar, context, data); break;
            case 7: result = PushRegistrar3.callRegisterMessage(registrar, context, data); break;
            case 8:
            case 16: result = PushRegistrar3.callRegisterSentAck(registrar, context, data); break;
            case 9: result = PushRegistrar3.callRegisterSendResult(registrar, context, data); break;
            case 10: result = PushRegistrar3.callFetchServerConfig(registrar, context); break;
            case 11: result = PushRegistrar3.callSendAppAlive(registrar, context, data); break;
            case 12: result = PushRegistrar3.callInitBadgeCount(registrar, context, data); break;
            case 13: result = PushRegistrar3.callRegisterServiceAndUser(registrar, context, data); break;
            case 14: result = PushRegistrar3.callReAllocateUpns(registrar, context); break;
            case 15: result = PushRegistrar3.callGetService(registrar, context, data); break;
            default: break;
        }
        return null;
    }

    @Override
    public void onPostExecute(Void unused) {
        if (result != null) {
            registrar.onResult(result);
        }
    }
}
