/*
 * A Parcelable subclass of HsmBase with no parcel payload: writeToParcel writes nothing,
 * describeContents returns 0 to report no file descriptors, and CREATOR is a KSHsmNetCreator.
 */
package com.dalleria.mvaccine.crypto;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.HsmBase;
import unnamed.KSHsmNetCreator;

public final class KSHsmNet
extends HsmBase
implements Parcelable {
    public static final Parcelable.Creator CREATOR = new KSHsmNetCreator();
    public static KSHsmNet instance;

    public KSHsmNet() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
    }
}
