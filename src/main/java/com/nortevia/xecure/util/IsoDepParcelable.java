package com.nortevia.xecure.util;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.IsoDepParcelableCreator;

/**
 * Parcelable stand-in for the NFC IsoDep token set with XecureSmart.setmToken. The tag itself
 * cannot be written to a parcel and stays in this process, so every parcel reads back the one
 * instance.
 */
public class IsoDepParcelable implements Parcelable {
	public static final IsoDepParcelable instance = new IsoDepParcelable();
	public static final Parcelable.Creator<IsoDepParcelable> CREATOR = new IsoDepParcelableCreator();

	public static IsoDepParcelable getInstance() {
		return instance;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
