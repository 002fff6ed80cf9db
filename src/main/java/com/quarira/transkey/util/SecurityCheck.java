/*
 * Decides at construction whether the current app may use licensed features. It first rejects
 * callers that match package markers, then asks LicenseManager to verify a license asset and
 * collects the codes of licensed PatternType labels into flags. The outcome is kept in result,
 * where a negative value means failure. verifyFlag later tests a requested feature against flags
 * and lowers result to ERROR_RESULT when the feature's bits are missing. The static decode helper
 * does not touch this state and is called by other classes to produce strings.
 */
package com.quarira.transkey.util;

import android.content.Context;

import com.quarira.transkey.TranskeyStrings;
import com.quarira.transkey.pattern.zhanghai.StringLookup;

import unnamed.LicenseManager;

public class SecurityCheck {
    public static final int ERROR_RESULT = -1000;
    public static final String EMPTY = "";
    public final String tag;
    public final String[] packageMarkers;
    public final String key;
    public final Context context;
    public int result;
    public int flags;

    /*=================
     * start-up
     ================*/

    public SecurityCheck(Context context, String key) {
        this.tag = SecurityCheck.class.getSimpleName();
        this.packageMarkers = new String[]{
                StringLookup.lookup(EMPTY),
                TranskeyStrings.get(EMPTY),
                StringLookup.lookup(EMPTY),
                TranskeyStrings.get(EMPTY)
        };

        this.key = key;
        this.context = context;
        this.result = 0;
        this.flags = 0;

        // Runs the whole check at once, so key and context, which check reads, have to be assigned
        // above this call.
        check();
    }

    /**
     * Decodes a string by XOR-ing its characters from the end, alternating between two keys.
     */
    public static String decode(String encoded) {
        // Walks the indices from the last one downward in pairs. The character at i is XORed with
        // 0x5d and the one before it with 0x15, so the key depends on the position counted from
        // the end. For length 3, index 2 gets 0x5d, index 1 gets 0x15 and index 0 gets 0x5d.
        int length = encoded.length();
        char[] chars = new char[length];
        int i = length - 1;
        while (i >= 0) {
            char current = encoded.charAt(i);
            int next = i - 1;
            chars[i] = (char) (current ^ 0x5d);
            // A negative next means i was 0, which happens when the length is odd, so only that
            // one character was left to decode.
            if (next < 0) {
                break;
            }
            i = next - 1;
            chars[next] = (char) (encoded.charAt(next) ^ 0x15);
        }
        return new String(chars);
    }

    /**
     * Called only from the constructor. It fills result and flags, which verify and verifyFlag
     * read afterwards.
     */
    private void check() {
        boolean blocked = isBlockedCaller();
        AppLogger.debug(tag, TranskeyStrings.get(EMPTY) + blocked);
        if (blocked) {
            return;
        }

        AppLogger.debug(tag, StringLookup.lookup(EMPTY) + key);
        LicenseManager licenseManager = LicenseManager.getInstance(context);
        // The first attempt verifies a name built from key plus a suffix. A negative result
        // triggers one retry with a fixed name. If that is also negative, the method returns with
        // that negative result and flags still 0.
        result = licenseManager.verifyAssetLicense(key + TranskeyStrings.get(EMPTY));
        AppLogger.debug(tag, StringLookup.lookup(EMPTY) + result);

        if (result < 0) {
            result = licenseManager.verifyAssetLicense(TranskeyStrings.get(EMPTY));
            if (result < 0) {
                return;
            }
        }

        // Even after a non-negative verification, missing required fields set result to -1, and no
        // flags are collected.
        boolean hasRequiredFields = licenseManager.hasRequiredFields();
        AppLogger.debug(tag, StringLookup.lookup(EMPTY) + hasRequiredFields);

        if (hasRequiredFields) {
            String features = licenseManager.getFeatures();
            AppLogger.debug(tag, TranskeyStrings.get(EMPTY) + features);
            if (features != null) {
                // Each label from the split feature text is compared with every PatternType label,
                // and each match adds that type's code to flags. Because flags is a sum, a
                // duplicated PATTERN label (code 1) gives flags 2, and the bitwise test in
                // verifyFlag for code 1 then fails.
                String[] labels = features.split(StringLookup.lookup(EMPTY));
                int flag;
                for (String label : labels) {
                    for (PatternType feature : PatternType.values()) {
                        if (label.equals(feature.getLabel())) {
                            flag = PatternType.getCode(feature);
                            flags += flag;
                        }
                    }
                }
            }

            AppLogger.debug(tag, TranskeyStrings.get(EMPTY) + flags);
        } else {
            result = -1;
        }
    }

    public int getResult() {
        return result;
    }

    /*=================
     * verify
     ================*/

    public int verify() {
        // Passing null makes verifyFlag return the stored result without testing any feature.
        return verifyFlag(null);
    }

    /**
     * Returns result unchanged when no type is given or the license check already failed.
     * Otherwise every bit of the type's code must be set in flags. For PATTERN with code 1, flags
     * of 1 keeps result, while flags of 0 or 2 sets it to ERROR_RESULT. That value is negative, so
     * it sticks for all later calls.
     */
    public int verifyFlag(PatternType type) {
        // Common Check
        if (type == null || result < 0) {
            return result;
        }

        int code = type.getCode();
        if (code != (code & flags)) {
            result = ERROR_RESULT;
        }

        AppLogger.debug(tag, StringLookup.lookup(EMPTY) + result);
        return result;
    }

    /*=================
     * caller check
     ================*/

    public boolean isBlockedCaller() {
        // Caller Check
        for (String markStr : packageMarkers) {
            // Matches the app's own package name exactly against each marker first, and any match
            // blocks immediately.
            if (context.getPackageName().equals(markStr)) {
                return true;
            }
        }

        boolean blocked = false;
        // A new Exception captures the current call stack, and the text of each frame is searched
        // for every non-empty marker. Empty markers are skipped because every string contains the
        // empty string.
        Exception e = new Exception();
        for (StackTraceElement element : e.getStackTrace()) {
            for (String markStr : packageMarkers) {
                if (!markStr.isEmpty() && element.toString().contains(markStr)) {
                    blocked = true;
                    break;
                }
            }
        }

        return blocked;
    }
}
