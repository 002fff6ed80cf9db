/*
 * Encodes bytes as Base64 text with a chosen 64-character alphabet and optional padding. Input is
 * read in 3-byte groups that each become 4 characters. A trailing 1 or 2 bytes become 2 or 3
 * characters plus padding. encode applies the standard alphabet with "=" padding to a whole array.
 */
package unnamed;

import java.io.IOException;

public final class Base64Encoder {
    public static final char[] STANDARD_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
    public static final char[] URL_SAFE_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".toCharArray();

    public static String encode(byte[] bArr) {
        ArgumentValidator.checkNotNull(bArr);
        // Only a starting estimate: one byte gives 2 while the output is 4 characters, and the
        // StringBuilder grows as needed.
        StringBuilder sb = new StringBuilder(((bArr.length * 4) / 3) + 1);
        encodeTo(STANDARD_ALPHABET, bArr, 0, bArr.length, sb, "=");
        return sb.toString();
    }

    public static void encodeTo(char[] alphabet, byte[] data, int offset, int length, Appendable appendable, String padding) {
        ArgumentValidator.checkNotNull(data);
        int group = 0;
        ArgumentValidator.checkTrue(data.length >= offset);
        int end = offset + length;
        ArgumentValidator.checkTrue(data.length >= end);
        // An empty range appends nothing, not even padding.
        if (length == 0) {
            return;
        }
        try {
            // full three-byte groups
            while (group < length / 3) {
                // Example: "Man" packs to 0x4D616E, whose four 6-bit fields index to "TWFu".
                int bits = ((data[offset] & 0xff) << 16) | ((data[offset + 1] & 0xff) << 8) | (data[offset + 2] & 0xff);
                appendable.append(alphabet[(bits >> 18) & 0x3f]);
                appendable.append(alphabet[(bits >> 12) & 0x3f]);
                appendable.append(alphabet[(bits >> 6) & 0x3f]);
                appendable.append(alphabet[bits & 0x3f]);
                group++;
                offset += 3;
            }
            // Zero leftover bytes end the method; 1 or 2 take the branches below.
            int remaining = end - offset;
            if (remaining != 1) {
                if (remaining != 2) {
                    return;
                }
                int bits = ((data[offset + 1] & 0xff) << 8) | ((data[offset] & 0xff) << 16);
                appendable.append(alphabet[(bits >> 18) & 0x3f]);
                appendable.append(alphabet[(bits >> 12) & 0x3f]);
                appendable.append(alphabet[(bits >> 6) & 0x3f]);
                if (padding != null) {
                    // One leftover pair needs one padding unit; with null padding the output is
                    // left unpadded.
                    appendable.append(padding);
                }
                return;
            }
            int bits = (data[offset] & 0xff) << 16;
            appendable.append(alphabet[(bits >> 18) & 0x3f]);
            appendable.append(alphabet[(bits >> 12) & 0x3f]);
            if (padding != null) {
                appendable.append(padding);
                appendable.append(padding);
            }
        } catch (IOException e) {
            ErrorReporter.debugException(e);
            // An IOException from the Appendable is rethrown unchecked; a StringBuilder never
            // throws one.
            throw new RuntimeException(e.getMessage(), e);
        }
    }
}
