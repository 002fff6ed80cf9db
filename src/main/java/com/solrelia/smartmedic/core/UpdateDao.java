/*
 * Downloads an update file from Constants.updateUrl, passes it through StreamCloser.process,
 * deletes it, and returns the map that Util.loadMap reads under Util.getBaseName(). readEntries
 * loads a map under a fixed name instead. Both return null rather than throwing when a step yields
 * nothing or raises NullPointerException, and fetchEntries also does so on IllegalStateException.
 */
package com.solrelia.smartmedic.core;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import unnamed.LogWriter;
import unnamed.StreamCloser;
import unnamed.StringDecoderA;
import unnamed.TextDecoder;

public final class UpdateDao {
    public static Properties properties;

    private Map getCache() {
        return null;
    }

    public Map fetchEntries(Context context) {
        try {
            Map map = null;
            try {
                // Only URLs containing this marker are gated. If Util.isAllowed rejects them, the
                // method returns null before any logging or download, and logs first only when
                // Constants.debug is set.
                if (Constants.updateUrl.contains(StringDecoderA.decode(""))) {
                    if (!Util.isAllowed(TextDecoder.decode(""))) {
                        if (Constants.debug) {
                            Log.d(StringDecoderA.decode(""), TextDecoder.decode(""));
                        }
                        return null;
                    }
                }
                LogWriter.write(StringDecoderA.decode(""), TextDecoder.decode("") + Constants.updateUrl + Util.getBaseName() + StringDecoderA.decode(""));
                // The two names passed to fetchFile share the base name with different suffixes. A
                // null file means nothing was fetched, and null is returned.
                File file = Util.fetchFile(context, Constants.updateUrl, String.valueOf(Util.getBaseName()) + TextDecoder.decode(""), String.valueOf(Util.getBaseName()) + StringDecoderA.decode(""));
                if (file == null) {
                    return null;
                }
                try {
                    StreamCloser streamCloser = new StreamCloser();
                    File file2 = new File(file.getAbsolutePath());
                    // An IOException from process is only printed, so the file is still deleted
                    // and the map still loaded.
                    try {
                        streamCloser.process(file2);
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The delete result is ignored. The map comes from Util.loadMap by base name,
                    // not from the downloaded File object.
                    file2.delete();
                    map = Util.loadMap(context, Util.getBaseName());
                }
                catch (NullPointerException e) {
                }
            }
            catch (NullPointerException e) {
                // empty catch block
            }
            return map;
        }
        catch (IllegalStateException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * If loadMap returns null, keySet throws NullPointerException, which is caught, and null is
     * returned. Otherwise the loop reads each value, casting keys and values to String, and the
     * whole map is returned unchanged.
     */
    public Map readEntries(Context context) {
        Map map = null;
        try {
            map = Util.loadMap(context, TextDecoder.decode(""));
            for (String key : (Set<String>) map.keySet()) {
                String value = (String)map.get(key);
            }
        }
        catch (NullPointerException e) {
            e.printStackTrace();
        }
        return map;
    }
}
