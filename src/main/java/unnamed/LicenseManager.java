package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * Checks the keypad licence stored as an app asset. The project ships no licence and no key to
 * verify one with, so every licence asked for is refused: -1 when the asset is missing, -2 when
 * it is present but cannot be verified.
 */
public class LicenseManager {
    public static final int ERROR_NO_LICENSE = -1;
    public static final int ERROR_NOT_VERIFIED = -2;

    public final Context context;
    public boolean verified = false;
    public String features = null;

    public LicenseManager(Context context) {
        this.context = context;
    }

    public static LicenseManager getInstance(Context context) {
        return new LicenseManager(context);
    }

    public int verifyAssetLicense(String name) {
        verified = false;
        features = null;
        if (name == null || name.length() == 0) {
            return ERROR_NO_LICENSE;
        }

        InputStream in = null;
        try {
            in = context.getAssets().open(name);
        } catch (IOException e) {
            return ERROR_NO_LICENSE;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        return ERROR_NOT_VERIFIED;
    }

    public boolean hasRequiredFields() {
        return verified;
    }

    public String getFeatures() {
        return features;
    }
}
