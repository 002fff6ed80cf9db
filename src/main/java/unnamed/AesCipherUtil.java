/*
 * Encrypts and decrypts strings with AES/ECB/PKCS5Padding through the "BC" provider, using one
 * static key built lazily from a license asset. init reads the serial number and an index list,
 * from the license or else from the push configuration, and picks serial characters at those
 * indices into key. getInstance creates the shared instance and runs init until keyInitialized is
 * set; encrypt and decrypt then read the static key. Ciphertext travels as lowercase hex. With a
 * 32-character key, encrypt prefixes a version marker that decrypt detects to choose a 32- or
 * 16-character key.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.security.Key;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import m.client.push.library.PushHandler;

public class AesCipherUtil {

    public static AesCipherUtil instance;
    public static String key;
    public static boolean keyInitialized;
    public static String index = "";
    public static String serialNumber;
    public static ClientInfo pushConfig;
    public static String transformation = "AES/ECB/PKCS5Padding";

    /**
     * Masks each byte to 0..255, prepends "0" and keeps the last two characters, so 0x0A gives
     * "0a" and 0xFF gives "ff". A null or empty array yields null, not an empty string.
     */
    public static String toHex(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        StringBuffer sb = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; ++i) {
            String hex = "0" + Integer.toHexString(bytes[i] & 255);
            sb.append(hex.substring(hex.length() - 2));
        }
        return sb.toString();
    }

    /**
     * Only IOException from init is caught and logged; the instance is still returned, possibly
     * with no key. Runtime exceptions from init propagate to the caller.
     */
    public static AesCipherUtil getInstance(Context context) {
        if (instance == null) {
            instance = new AesCipherUtil();
        }
        try {
            if (!keyInitialized) {
                init(context);
            }
        } catch (IOException e) {
            Logger.log("AESUtil", "init key error.");
        }
        return instance;
    }

    public static void init(Context context) throws IOException {
        HashMap<String, String> licenseProps;
        if (keyInitialized) {
            DebugLog.infoMessage("" + keyInitialized);
            return;
        }

        // Any failure while reading the license turns the KEY_IS_SECURITY flag off and returns
        // without setting keyInitialized, so the next getInstance call tries again.
        try {
            String licensePath = "res/mcore.mobile.lic";
            licenseProps = AssetConfigReader.readAssetProperties(context, licensePath);
            serialNumber = licenseProps.get("sn");

            if (licenseProps.containsKey("index")) {
                index = licenseProps.get("index");
            } else {
                pushConfig = PushHandler.getInstance().getOrInitConfig(context);
            }
        } catch (Exception e) {
            Logger.log("AESUtil", "strLicenseFilePath error.");
            PushConfig.putBooleanValue("KEY_IS_SECURITY", false, context);
            return;
        }

        // The key is assembled from characters of the serial number picked by the index list
        String[] serial = serialNumber.split("");
        StringBuffer keyBuilder = new StringBuffer();
        // When the license gave no index, the list comes from the push configuration's key index.
        if (TextUtils.isEmpty(index)) {
            PushHandler handler = PushHandler.getInstance();
            index = handler.getOrInitConfig(context).getKeyIndex();
        }

        // The list is either comma-separated decimal positions, or space-separated hex tokens when
        // it starts with "0x".
        String[] elements = index.split(",");
        if (index.startsWith("0x")) {
            elements = index.split(" ");
        }

        // Depending on the runtime, split("") may or may not produce a leading empty element.
        // Forcing serial[0] to "" makes serial[k + 1] the k-th character either way. For example,
        // serial "ABCD" becomes ["", "A", "B", "C", "D"], so the index list "2,0" builds the key
        // "CA".
        if (!TextUtils.isEmpty(serial[0])) {
            String[] temp = new String[serial.length + 1];
            temp[0] = "";
            for (int i = 0; i < serial.length; i++) {
                temp[i + 1] = serial[i];
            }
            serial = temp;
        }

        for (int i = 0; i < elements.length; i++) {
            // A hex token such as "0x1f" parses to 31 and selects serial[32]. A bad hex token or
            // an out-of-range position throws out of init.
            if (elements[i].startsWith("0x")) {
                keyBuilder.append("" + serial[Integer.parseInt(elements[i].toLowerCase()
                        .replace("0x", ""), 16) + 1]);
            } else {
                // A decimal token that does not parse or is out of range is skipped silently and
                // adds nothing to the key.
                try {
                    keyBuilder.append("" + serial[Integer.parseInt(elements[i].trim()) + 1]);
                } catch (Exception e) {
                }
            }
        }
        key = keyBuilder.toString();
        if (!TextUtils.isEmpty(key) && key.length() == 32) {
            String mode = "AES/ECB/";
            String padding = "PKCS5Padding";
            transformation = mode + padding;
        }
        // The flag is set whatever the key's length, so a short or empty key is kept and never
        // rebuilt.
        keyInitialized = true;
    }

    /**
     * Reads two hex digits per byte, so "0aff" gives {0x0A, (byte) 0xFF}. A trailing odd digit is
     * dropped, and null or empty input yields null.
     */
    public static byte[] hexToBytes(String hex) {
        if (hex == null || hex.length() == 0) {
            return null;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /**
     * Mode 2 is Cipher.DECRYPT_MODE. Input starting with the hex form of the marker has the marker
     * stripped and uses the first 32 key characters; any other input uses the first 16. A key
     * shorter than the chosen length throws. The plaintext is decoded with the platform default
     * charset.
     */
    public String decrypt(String msg) throws Exception {
        String version = "AES256PD";
        String hexVersion = toHex(version.getBytes("utf-8"));

        if (msg.startsWith(hexVersion)) {
            msg = msg.replaceFirst(hexVersion, "");
            String cipherMode = "AES/ECB/";
            String padding = "PKCS5Padding";
            Cipher cipher = Cipher.getInstance(cipherMode + padding, "BC");

            String keyString = key.substring(0, 32);
            byte[] keyBytes = keyString.getBytes("utf-8");
            SecretKey secretKey = new SecretKeySpec(keyBytes, "AES");
            
            cipher.init(2, secretKey);
            byte[] encryptedBytes = hexToBytes(msg);
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
            
            return new String(decryptedBytes);
        } else {
            String cipherMode = "AES/ECB/";
            String padding = "PKCS5Padding";
            Cipher cipher = Cipher.getInstance(cipherMode + padding, "BC");

            String keyString = key.substring(0, 16);
            byte[] keyBytes = keyString.getBytes("utf-8");
            SecretKey secretKey = new SecretKeySpec(keyBytes, "AES");
            
            cipher.init(2, secretKey);
            byte[] encryptedBytes = hexToBytes(msg);
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
            
            return new String(decryptedBytes);
        }
    }

    /**
     * Uses the whole key string. AES accepts only 16, 24 or 32 key bytes, so any other length
     * fails at cipher init.
     */
    public final Key getKey() throws Exception {
        byte[] keyBytes = key.getBytes("utf-8");
        SecretKey secretKey = new SecretKeySpec(keyBytes, "AES");
        return secretKey;
    }

    public byte[] concat(byte[] a, byte[] b) {
        byte[] result = new byte[a.length + b.length];
        System.arraycopy(a, 0, result, 0, a.length);
        System.arraycopy(b, 0, result, a.length, b.length);
        return result;
    }

    /**
     * Encrypts the key string itself with the same key.
     */
    public String encryptWithDefaultKey() throws Exception {
        return encrypt(key);
    }

    /**
     * Mode 1 is Cipher.ENCRYPT_MODE. A 32-character key yields hex(marker bytes + ciphertext),
     * which is exactly the prefix decrypt strips. Any other key yields bare hex ciphertext, which
     * decrypt handles with the first 16 key characters.
     */
    public String encrypt(String msg) throws Exception {
        Cipher cipher = Cipher.getInstance(transformation, "BC");
        cipher.init(1, getKey());

        if (!TextUtils.isEmpty(key) && key.length() == 32) {
            byte[] encrypted = cipher.doFinal(msg.getBytes("utf-8"));

            String version = "AES256PD";
            byte[] versionBytes = version.getBytes("utf-8");
            byte[] combined = concat(versionBytes, encrypted);

            return toHex(combined);
        }

        byte[] encrypted = cipher.doFinal(msg.getBytes("utf-8"));
        return toHex(encrypted);
    }
}
