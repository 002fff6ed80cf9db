/*
 * Binder interface whose single method delivers an android.os.Message and may throw
 * RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.Message;
import android.os.RemoteException;

public interface RemoteMessageCallback extends IInterface {

    public void sendMessage(Message message) throws RemoteException;

}
