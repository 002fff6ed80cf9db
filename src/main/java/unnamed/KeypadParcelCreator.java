/*
 * Returns the static field XKParcelableParams.e without reading anything from the parcel; newArray
 * returns a new array of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.nortevia.xecurekeypad.XKParcelableParams;

public class KeypadParcelCreator implements Parcelable.Creator<XKParcelableParams> {
    @Override
    public XKParcelableParams createFromParcel(Parcel parcel) {
        return XKParcelableParams.e;
    }

    @Override
    public XKParcelableParams[] newArray(int i) {
        return new XKParcelableParams[i];
    }
}
