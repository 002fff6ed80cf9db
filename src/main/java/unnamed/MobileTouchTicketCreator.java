package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysanix.smarttouch.sem.tools.dao.mtouch.MobileTouchTicket;

/**
 * Rebuilds MobileTouchTicket objects from a Parcel by handing the Parcel to its own constructor.
 */
public class MobileTouchTicketCreator implements Parcelable.Creator<MobileTouchTicket> {
    @Override
    public MobileTouchTicket createFromParcel(Parcel source) {
        return new MobileTouchTicket(source);
    }

    @Override
    public MobileTouchTicket[] newArray(int size) {
        return new MobileTouchTicket[size];
    }
}
