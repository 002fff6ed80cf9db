package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysanix.smarttouch.sem.tools.dao.mtouch.MobileTouchMembership;

/**
 * Rebuilds MobileTouchMembership objects from a Parcel by handing the Parcel to its own constructor.
 */
public class MobileTouchMembershipCreator implements Parcelable.Creator<MobileTouchMembership> {
    @Override
    public MobileTouchMembership createFromParcel(Parcel source) {
        return new MobileTouchMembership(source);
    }

    @Override
    public MobileTouchMembership[] newArray(int size) {
        return new MobileTouchMembership[size];
    }
}
