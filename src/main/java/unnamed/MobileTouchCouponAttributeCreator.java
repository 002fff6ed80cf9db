package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysanix.smarttouch.sem.tools.dao.mtouch.MobileTouchCouponAttribute;

/**
 * Rebuilds MobileTouchCouponAttribute objects from a Parcel by handing the Parcel to its own constructor.
 */
public class MobileTouchCouponAttributeCreator implements Parcelable.Creator<MobileTouchCouponAttribute> {
    @Override
    public MobileTouchCouponAttribute createFromParcel(Parcel source) {
        return new MobileTouchCouponAttribute(source);
    }

    @Override
    public MobileTouchCouponAttribute[] newArray(int size) {
        return new MobileTouchCouponAttribute[size];
    }
}
