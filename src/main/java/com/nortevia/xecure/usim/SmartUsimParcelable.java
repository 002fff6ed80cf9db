package com.nortevia.xecure.usim;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.CertManager;

/**
 * Hands the USIM CertManager to a USIM screen as the "SmartUsim" extra. The manager is bound to the
 * USIM service in this process, so a parcel reads back the CertManager instance.
 */
public class SmartUsimParcelable implements Parcelable {
	public final CertManager certManager;

	public static final Parcelable.Creator<SmartUsimParcelable> CREATOR = new Parcelable.Creator<SmartUsimParcelable>() {
		@Override
		public SmartUsimParcelable createFromParcel(Parcel in) {
			return new SmartUsimParcelable(CertManager.instance);
		}

		@Override
		public SmartUsimParcelable[] newArray(int size) {
			return new SmartUsimParcelable[size];
		}
	};

	public SmartUsimParcelable(CertManager certManager) {
		this.certManager = certManager;
	}

	public CertManager getCertManager() {
		return certManager;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
