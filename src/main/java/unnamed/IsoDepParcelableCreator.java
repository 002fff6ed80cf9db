/*
 * Parcelable creator that reads nothing from the parcel. Every unparcel returns
 * IsoDepParcelable.getInstance(), and newArray allocates a null-filled array of the requested
 * size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.nortevia.xecure.util.IsoDepParcelable;

public final class IsoDepParcelableCreator implements Parcelable.Creator<IsoDepParcelable> {
	
	@Override
	public IsoDepParcelable createFromParcel(Parcel in) {
        return IsoDepParcelable.getInstance();
    }
   	
    @Override
    public IsoDepParcelable[] newArray(int size) {
        return new IsoDepParcelable[size];
    }
}
