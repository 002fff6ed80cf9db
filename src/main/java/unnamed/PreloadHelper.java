/*
 * Keeps key-to-file-name pairs in the private "preload" SharedPreferences file; writes use commit,
 * so the value is on disk when the call returns.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 파일 키(uid)별로 내려받은 파일 이름을 기억한다.
 */
public class PreloadHelper {
    public final SharedPreferences preferences;

    public PreloadHelper(Context context) {
        this.preferences = context.getSharedPreferences("preload", Context.MODE_PRIVATE);
    }

    public void putPreloadFileName(String key, String fileName) {
        preferences.edit().putString(key, fileName).commit();
    }

    public String getPreloadFileName(String key) {
        // An unknown key returns "" rather than null.
        return preferences.getString(key, "");
    }

    public void clear() {
        preferences.edit().clear().commit();
    }
}
