/*
 * Recreates MaterialButton saved state from a Parcel for the Parcelable framework; the
 * one-argument form passes a null class loader, and newArray builds the typed array the framework
 * asks for.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.button.MaterialButton;

public final class MaterialButtonSavedStateCreator implements Parcelable.ClassLoaderCreator<MaterialButton.SavedState> {
    @Override
    public MaterialButton.SavedState createFromParcel(Parcel in) {
        return new MaterialButton.SavedState(in, null);
    }

    @Override
    public MaterialButton.SavedState createFromParcel(Parcel in, ClassLoader loader) {
        return new MaterialButton.SavedState(in, loader);
    }

    @Override
    public MaterialButton.SavedState[] newArray(int size) {
        return new MaterialButton.SavedState[size];
    }
}
