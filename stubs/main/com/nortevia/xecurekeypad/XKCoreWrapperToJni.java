// Stand-in for the XecureKeypad SDK's native core (JNI, not served): key index tables and their decoding in Java.
package com.nortevia.xecurekeypad;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class XKCoreWrapperToJni {
    private static final String NUMBER_TABLE = "0123456789";
    private static final String QWERTY_TABLE = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
            + "!\"#$%&'()*+,-./:;<=>?@[\\]^_`{|}~ ";

    private final SecureRandom random = new SecureRandom();
    /** Per session key: the code handed out for a key, and the character it stands for. */
    private final Map<String, Map<Integer, Character>> sessions = new HashMap<String, Map<Integer, Character>>();

    /** The characters of the keypad type, in index order (one label each). */
    public String getIndexText(String type) {
        return "number".equals(type) ? NUMBER_TABLE : QWERTY_TABLE;
    }

    /** New random codes for every character of the type, comma separated in index order. */
    public String makeIndex(String key, String type) {
        Map<Integer, Character> codes = sessions.get(key);
        if (codes == null) {
            codes = new HashMap<Integer, Character>();
            sessions.put(key, codes);
        }
        String table = getIndexText(type);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < table.length(); i++) {
            int code;
            do {
                code = 100 + random.nextInt(1000000);
            } while (codes.containsKey(code));
            codes.put(code, table.charAt(i));
            if (i > 0) {
                sb.append(',');
            }
            sb.append(code);
        }
        return sb.toString();
    }

    /** "header|index|session|length" for an E2E keypad whose input goes to the given URL. */
    public String makeIndexE2E(String type, String url) {
        String session = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        String index = makeIndex(url, type);
        return Integer.toHexString(url.hashCode()) + "|" + index + "|" + session + "|" + getIndexText(type).length();
    }

    /** The typed text for comma separated codes of the session; null if a code is unknown. */
    public String getUnpackedData(String key, String items) {
        Map<Integer, Character> codes = sessions.get(key);
        if (codes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        if (items.length() == 0) {
            return "";
        }
        for (String item : items.split(",")) {
            Character c;
            try {
                c = codes.get(Integer.valueOf(item));
            } catch (NumberFormatException e) {
                return null;
            }
            if (c == null) {
                return null;
            }
            sb.append(c.charValue());
        }
        return sb.toString();
    }

    /** The typed text encrypted under seed, as XKEditText.getEncryptedData does it; null if it does not decode. */
    public String getEncryptedData(String key, String items, byte[] seed) {
        String data = getUnpackedData(key, items);
        return data == null ? null : XKEditText.encrypt(data, seed);
    }
}
