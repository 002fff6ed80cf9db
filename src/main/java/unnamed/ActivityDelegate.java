/*
 * Defines an abstract delegate that takes an activity's or dialog's lifecycle, content-view, menu
 * and window-feature calls, with factories that build an AppCompatDelegateImpl for either host. A
 * static registry holds weak references to live delegates. Every change to the registry runs under
 * delegateLock, and cleared references are pruned whenever a delegate is registered or removed.
 * Subclasses implement the abstract callbacks, while attachBaseContext, onPanelClosed and the
 * night-mode getter have defaults.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegateImpl;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public abstract class ActivityDelegate {

    public static int localNightMode = -100;

    // Weak references to the delegates currently registered
    public static final ArraySet<WeakReference<ActivityDelegate>> activeDelegates = new ArraySet<>();
    public static final Object delegateLock = new Object();

    public static int getLocalNightMode() {
        return localNightMode;
    }

    public static ActivityDelegate createDelegate(Activity activity, AppCompatCallback compatCallback) {
        return new AppCompatDelegateImpl(activity, compatCallback);
    }

    public static ActivityDelegate createDelegate(Dialog dialog, AppCompatCallback compatCallback) {
        return new AppCompatDelegateImpl(dialog, compatCallback);
    }

    /**
     * Removing first keeps at most one reference per delegate, so registering the same delegate
     * twice leaves a single entry; the synchronized block inside removeDelegate re-enters the same
     * monitor.
     */
    public static void registerDelegate(ActivityDelegate delegate) {
        synchronized (delegateLock) {
            removeDelegate(delegate);
            activeDelegates.add(new WeakReference<>(delegate));
        }
    }

    public static void unregisterDelegate(ActivityDelegate delegate) {
        synchronized (delegateLock) {
            removeDelegate(delegate);
        }
    }

    // Drops the given delegate and any cleared references
    public static void removeDelegate(ActivityDelegate delegate) {
        synchronized (delegateLock) {
            final Iterator<WeakReference<ActivityDelegate>> i = activeDelegates.iterator();
            while (i.hasNext()) {
                final ActivityDelegate del = i.next().get();
                // The comparison uses ==, so only that exact instance matches; a null from get()
                // marks a reference whose delegate has already been garbage collected.
                if (del == delegate || del == null) {
                    i.remove();
                }
            }
        }
    }

    public abstract void onCreate(Bundle savedInstanceState);

    public abstract void onPostCreate(Bundle savedInstanceState);

    public abstract ActionBar getSupportActionBar();

    public abstract void setTitle(CharSequence title);

    public abstract void setContentViewRes(int resId);

    public abstract void setContentView(View view);

    public abstract void setContentViewWithParams(View view, ViewGroup.LayoutParams params);

    public abstract void addContentView(View view, ViewGroup.LayoutParams params);

    public abstract void onPostResume();

    public abstract <T extends View> T findViewById(int id);

    @Deprecated
    public void attachBaseContext(Context context) {
    }

    public abstract void onConfigurationChanged(Configuration newConfig);

    public abstract void onStart();

    public abstract void onStop();

    public abstract void onBackPressed();

    public abstract void invalidateOptionsMenu();

    public abstract void onSaveInstanceState(Bundle outState);

    public abstract void onDestroy();

    public abstract boolean requestWindowFeature(int featureId);

    public void onPanelClosed(int featureId) {
    }

    public abstract MenuInflater getMenuInflater();

    /**
     * Returns the same value that localNightMode starts with; subclasses may override it.
     */
    public int getDefaultNightMode() {
        return -100;
    }

    /**
     * Hands the context to attachBaseContext, which does nothing in this class, and returns it
     * unchanged, so overriding attachBaseContext is how a subclass sees the context being wrapped.
     */
    public Context wrapContext(Context context) {
        attachBaseContext(context);
        return context;
    }
}
