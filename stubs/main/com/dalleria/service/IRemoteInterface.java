// Stand-in for the USIM service's binder interface (vendor app, not served): the SIM is reached in this process.
package com.dalleria.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IRemoteInterface extends IInterface {
    abstract class Stub extends Binder implements IRemoteInterface {
        public static IRemoteInterface asInterface(IBinder binder) {
            return binder instanceof IRemoteInterface ? (IRemoteInterface) binder : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
