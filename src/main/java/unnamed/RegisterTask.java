/*
 * Runs one PushServerClient call chosen by the integer type off the main thread and hands its
 * result map to the registrar's onResult on the main thread. The constructor fixes the type,
 * context and payload, doInBackground stores the map in result, and onPostExecute reads it.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import java.util.Map;

/**
 * Runs one push server request of the given type code (the type fields of PushServerClient) in the
 * background and hands its result map to the registrar's onResult.
 */
public class RegisterTask extends AsyncTask<Void, Void, Void> {
    public final PushServerClient registrar;
    public final int type;
    public final Context context;
    public final Object data;
    /**
     * AsyncTask runs doInBackground before onPostExecute, so this field is always written before
     * it is read.
     */
    public Map<String, String> result;

    public RegisterTask(PushServerClient registrar, int type, Context context, Object data) {
        this.registrar = registrar;
        this.type = type;
        this.context = context;
        this.data = data;
    }

    @Override
    public Void doInBackground(Void... params) {
        // Types 10 and 14 ignore data, and types 8 and 16 make the same sent-ack call.
        switch (type) {
            case 1: result = PushServerClient.callRegisterService(registrar, context, data); break;
            case 2: result = PushServerClient.callDeleteService(registrar, context, data); break;
            case 3: result = PushServerClient.callRegisterUser(registrar, context, data); break;
            case 4: result = PushServerClient.callUnregisterUser(registrar, context, data); break;
            case 5: result = PushServerClient.callRegisterUsergroupUser(registrar, context, data); break;
            case 6: result = PushServerClient.callDeleteUsergroupUser(registrar, context, data); break;
            case 7: result = PushServerClient.callRegisterMessage(registrar, context, data); break;
            case 8:
            case 16: result = PushServerClient.callRegisterSentAck(registrar, context, data); break;
            case 9: result = PushServerClient.callRegisterSendResult(registrar, context, data); break;
            case 10: result = PushServerClient.callFetchServerConfig(registrar, context); break;
            case 11: result = PushServerClient.callSendAppAlive(registrar, context, data); break;
            case 12: result = PushServerClient.callInitBadgeCount(registrar, context, data); break;
            case 13: result = PushServerClient.callRegisterServiceAndUser(registrar, context, data); break;
            case 14: result = PushServerClient.callReAllocateUpns(registrar, context); break;
            case 15: result = PushServerClient.callGetService(registrar, context, data); break;
            // Any other type leaves result null, so no callback follows.
            default: break;
        }
        return null;
    }

    @Override
    public void onPostExecute(Void unused) {
        // A null map means no onResult call, whether it comes from an unknown type or from a call
        // that returned null.
        if (result != null) {
            registrar.onResult(result);
        }
    }
}
