/*
 * Lets the Parcel machinery recreate ParcelImpl objects, and arrays of them, when reading them
 * back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

/**
 * Creator for ParcelImpls.
 */
public final class ParcelImplCreator implements Parcelable.Creator<ParcelImpl> {
    @Override
    public ParcelImpl createFromParcel(Parcel in) {
        return new ParcelImpl(in);
    }

    @Override
    public ParcelImpl[] newArray(int size) {
        return new ParcelImpl[size];
    }
}
