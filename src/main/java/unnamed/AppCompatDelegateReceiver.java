/*
 * Broadcast receiver that, for any intent, calls d() on the AppCompatDelegateImpl.e it was built
 * with, ignoring the context and the intent contents.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatDelegateImpl;

public class AppCompatDelegateReceiver extends BroadcastReceiver {
    public final AppCompatDelegateImpl.e manager;

    public AppCompatDelegateReceiver(AppCompatDelegateImpl.e eVar) {
        this.manager = eVar;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.manager.d();
    }
}
