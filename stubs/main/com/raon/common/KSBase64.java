// Stand-in for the USIM vendor's common codec library (not served): Base64 over android.util.Base64.
package com.raon.common;

import android.util.Base64;

public class KSBase64 {
    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
