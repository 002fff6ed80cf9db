/*
 * Rebuilds CoordinatorLayout.SavedState from a Parcel. The one-argument form passes a null class
 * loader, while the two-argument form forwards the caller's loader.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorSavedStateCreator implements Parcelable.ClassLoaderCreator<CoordinatorLayout.SavedState> {

    @Override
    public CoordinatorLayout.SavedState createFromParcel(final Parcel in) {
        return new CoordinatorLayout.SavedState(in, null);
    }

    @Override
    public CoordinatorLayout.SavedState createFromParcel(final Parcel in, final ClassLoader loader) {
        return new CoordinatorLayout.SavedState(in, loader);
    }

    @Override
    public CoordinatorLayout.SavedState[] newArray(final int size) {
        // Returns an array of the requested size with every slot null.
        return new CoordinatorLayout.SavedState[size];
    }
}
