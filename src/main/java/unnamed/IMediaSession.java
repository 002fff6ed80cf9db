/*
 * Binder interface for a media session with three calls: registering a MediaCallback,
 * unregistering it and sending a KeyEvent. Stub.asInterface returns the object itself when the
 * binder lives in the same process and otherwise wraps it in Proxy. Proxy marshals each call into
 * a Parcel under the interface token, makes a blocking transact with a fixed code and rethrows any
 * exception the other side wrote into the reply. The codes 2, 3 and 4 and the parcel layout must
 * match what the receiving side reads.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.KeyEvent;

public interface IMediaSession extends IInterface {

    public abstract static class Stub extends Binder implements IMediaSession {
        private static class Proxy implements IMediaSession {
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public void registerCallbackListener(MediaCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Every request starts with the interface token, which the receiving side
                    // checks before it reads the arguments.
                    data.writeInterfaceToken("android.support.v4.media.session.IMediaSession");
                    // A null callback is sent as a null binder rather than failing here.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Flag 0 makes this a blocking two-way call, so reply is filled before
                    // readException runs.
                    this.remote.transact(3, data, reply, 0);
                    // Rethrows an exception reported by the remote side as a local exception.
                    reply.readException();
                } finally {
                    // Both parcels go back to the pool on every path, including when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean sendKeyEvent(KeyEvent keyEvent) throws RemoteException {
                boolean result = true;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.v4.media.session.IMediaSession");
                    // A leading int of 1 or 0 tells the reader whether a KeyEvent follows, so a
                    // null event is still a well-formed request.
                    if (keyEvent != null) {
                        data.writeInt(1);
                        keyEvent.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                    // The reply int is the handled flag: 0 maps to false and any other value to
                    // true.
                    if (reply.readInt() == 0) {
                        result = false;
                    }
                    reply.recycle();
                    data.recycle();
                    return result;
                } catch (Throwable throwable) {
                    reply.recycle();
                    data.recycle();
                    throw throwable;
                }
            }

            public void unregisterCallbackListener(MediaCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.v4.media.session.IMediaSession");
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Code 4 differs from register's code 3, and it is the only way the receiver
                    // can tell these two otherwise identical requests apart.
                    this.remote.transact(4, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public static IMediaSession asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("android.support.v4.media.session.IMediaSession");
            // An object from the same process is used directly with no marshalling; the instanceof
            // check falls back to Proxy when the local interface is of another type.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IMediaSession)) ? new Proxy(iBinder) : (IMediaSession) queryLocalInterface;
        }

    }
    void registerCallbackListener(MediaCallback callback) throws RemoteException;

    boolean sendKeyEvent(KeyEvent keyEvent) throws RemoteException;
    void unregisterCallbackListener(MediaCallback callback) throws RemoteException;

}
