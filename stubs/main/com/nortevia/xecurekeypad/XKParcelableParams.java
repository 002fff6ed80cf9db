// Stand-in for the XecureKeypad SDK's keypad parameters parcel (vendor library, not served): one in-process instance.
package com.nortevia.xecurekeypad;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.KeypadParcelCreator;

public class XKParcelableParams implements Parcelable {
    public static final XKParcelableParams e = new XKParcelableParams();
    public static final Parcelable.Creator<XKParcelableParams> CREATOR = new KeypadParcelCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
