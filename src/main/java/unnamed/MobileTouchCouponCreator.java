/*
 * Parcelable creator that rebuilds a MobileTouchCoupon through its Parcel constructor and makes
 * typed arrays when coupon arrays are read back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysanix.smarttouch.sem.tools.dao.mtouch.MobileTouchCoupon;

public class MobileTouchCouponCreator implements Parcelable.Creator<MobileTouchCoupon> {
    @Override
    public MobileTouchCoupon createFromParcel(Parcel source) {
        MobileTouchCoupon coupon = new MobileTouchCoupon(source);
        return coupon;
    }

    @Override
    public MobileTouchCoupon[] newArray(int size) {
        // The array slots start as null and are filled as coupons are read.
        MobileTouchCoupon[] coupons = new MobileTouchCoupon[size];
        return coupons;
    }
}
